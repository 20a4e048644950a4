/*
 * Shows a vertical stack of ButtonBars: three bars of three buttons each (enabled plain, enabled
 * toggle, disabled plain), then a custom bar mixing plain, toggle, icon and drop-down buttons. The
 * stack is framed by a line border with padding. Every button comes from createButton, which fixes
 * its left and right margins at a scaled 10 pixels while keeping the look and feel's top and
 * bottom margins.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.ButtonBar;
import de.javasoft.syntheticaaddons.SimpleDropDownButton;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;

public class ButtonBarDemo extends JPanel
{
	public ButtonBarDemo()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		// Arguments are enabled, toggle and button count.
		panel.add(createButtonBar(true,false,3));
		panel.add(Box.createVerticalStrut(HiDpi.scale(10)));
		panel.add(createButtonBar(true,true,3));
		panel.add(Box.createVerticalStrut(HiDpi.scale(10)));
		panel.add(createButtonBar(false,false,3));
		panel.add(Box.createVerticalStrut(HiDpi.scale(25)));
		ButtonBar customButtonBar = new ButtonBar();
		customButtonBar.add(createButton("Button1",true,false));
		customButtonBar.add(createButton("Button2",true,true));
		AbstractButton testButton = createButton("Button3",true,false);
		// Passes a normal and an @2x icon resource so HiDpi can supply an icon for the current
		// scale.
		testButton.setIcon(HiDpi.createIcon(getClass(),"/resources/icons/large/talvora.png", "/resources/icons/large/talvora@2x.png"));
		customButtonBar.add(testButton);
		SimpleDropDownButton dropDownButton = new SimpleDropDownButton("Button4");
		// The three menu items go into the button's own popup menu, which it shows when the button
		// is used.
		JPopupMenu popupMenu = dropDownButton.getPopupMenu();
		popupMenu.add(new JMenuItem("MenuItem 1"));
		popupMenu.add(new JMenuItem("MenuItem 2"));
		popupMenu.add(new JMenuItem("MenuItem 3"));
		customButtonBar.add(dropDownButton);		
		panel.add(customButtonBar);		
		panel.setBorder(new CompoundBorder(HiDpi.createLineBorder(new Color(0x40000000, true)),
				HiDpi.createEmptyBorder(10, 10, 10, 10)));
		add(panel);
	}
	
   private ButtonBar createButtonBar(boolean enabled, boolean toggle, int numButtons) 
   {
      final ButtonBar buttonBar = new ButtonBar();
      String name = "Button";
      // With toggle and three buttons the labels are "ToggleButton0", "ToggleButton1" and
      // "ToggleButton2".
      if(toggle)
      	name = "Toggle" + name;
      for(int i = 0; i < numButtons; i++) 
      	buttonBar.add(createButton(name + i,enabled,toggle));
      return buttonBar;
   }
   
   private AbstractButton createButton(String text, boolean enabled, boolean toggle) 
   {
   	// Both button variants override getMargin in the same way: top and bottom come from the stored
   	// margin, left and right are always a scaled 10, and null is returned while no margin is
   	// stored.
   	final AbstractButton button = 
   		toggle ? new JToggleButton(text) 
   		{
   			@Override
   			public Insets getMargin() 
   			{
   				if(super.getMargin() != null)
   					return new Insets(	super.getMargin().top,HiDpi.scale(10),
   													super.getMargin().bottom,HiDpi.scale(10));
   				return null;
   			}
			} : 
   		new JButton(text)
         {
            @Override
            public Insets getMargin() 
            {
               if(super.getMargin() != null) 
               	return new Insets( super.getMargin().top, HiDpi.scale(10), 
               									 super.getMargin().bottom, HiDpi.scale(10));
               return null;
            }
         };
      button.setEnabled(enabled);
      // Reads the already overridden margin and stores it, so the stored margin also carries the
      // scaled horizontal value.
      Insets margin = button.getMargin();
      button.setMargin(new Insets(margin.top,HiDpi.scale(10),margin.bottom,HiDpi.scale(10)));
      return button;
   }
}
