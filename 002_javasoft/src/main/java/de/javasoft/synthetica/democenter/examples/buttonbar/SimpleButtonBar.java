/*
 * Builds a frame holding a ButtonBar with two grouped toggle buttons, a plain button with an icon,
 * and a drop-down button whose popup lists three menu items. createButton makes the three regular
 * buttons and widens their left and right margins. The bar sits in a vertically stacked panel with
 * an empty border. main sets the Synthetica Standard look and feel on the event dispatch thread
 * before constructing the frame.
 */
package de.javasoft.synthetica.democenter.examples.buttonbar;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.ButtonBar;
import de.javasoft.syntheticaaddons.SimpleDropDownButton;

import java.awt.EventQueue;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class SimpleButtonBar extends JFrame {

    public SimpleButtonBar() {
        super( "Simple ButtonBar Demo" );

        JPanel panel = new JPanel();
        panel.setLayout( new BoxLayout( panel, BoxLayout.PAGE_AXIS ) );

        //Create new ButtonBar
        ButtonBar buttonBar = new ButtonBar();

        //Create button via private method add button to the bar
        AbstractButton button = createButton( "Button1", true, true );
        buttonBar.add( button );

        //Create and add an other button
        AbstractButton secondButton = createButton( "Button2", true, true );
        buttonBar.add( secondButton );

        //Group the first button and the second button
        ButtonGroup buttonGroup = new ButtonGroup();
        // Putting both toggle buttons in one ButtonGroup lets only one of them be selected at a
        // time. The third button is a JButton and stays outside the group.
        buttonGroup.add( button );
        buttonGroup.add( secondButton );

        //Create third button - this time a JButton
        button = createButton( "Button3", true, false );
        // HiDpi.createIcon is given both a normal and an @2x resource path for the same image.
        button.setIcon( HiDpi.createIcon( getClass(), "/de/javasoft/synthetica/democenter/examples/buttonbar/talvora.png", "/de/javasoft/synthetica/democenter/examples/buttonbar/talvora@2x.png" ) );
        buttonBar.add( button );
        
        //Create dropdown-button to show a popupmenu
        SimpleDropDownButton splitButton = new SimpleDropDownButton( "Button5" );
        // Items go into the popup menu the drop-down button already owns, not into a new menu.
        JPopupMenu popupmenu = splitButton.getPopupMenu();
        popupmenu.add( new JMenuItem( "MenuItem 1" ) );
        popupmenu.add( new JMenuItem( "MenuItem 2" ) );
        popupmenu.add( new JMenuItem( "MenuItem 3" ) );
        buttonBar.add( splitButton );

        //Add the button bar to panel and panel to the frame
        panel.add( buttonBar );
        panel.setBorder( HiDpi.createEmptyBorder( 10, 10, 10, 10 ) );
        add( panel );

        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        setSize( HiDpi.scaleDimension(440, 180) );
        setLocationRelativeTo( null );
        setVisible( true );
    }

    /**
     * Returns a JToggleButton when toggle is true, otherwise a JButton. Both override getMargin so
     * that left and right become HiDpi.scale(10) while top and bottom keep the inherited values;
     * when the inherited margin is null, null is returned.
     */
    private AbstractButton createButton( String name, boolean enabled, boolean toggle ) {
        AbstractButton button = null;
        if( toggle ) {
            button = new JToggleButton( name ) {
                public Insets getMargin() {
                    if( super.getMargin() != null ) {
                        return new Insets( super.getMargin().top, HiDpi.scale(10), super.getMargin().bottom, HiDpi.scale(10) );
                    }
                    else return null;
                };
            };
        }
        else {
            button = new JButton( name ) {
                public Insets getMargin() {
                    if( super.getMargin() != null ) {
                        return new Insets( super.getMargin().top, HiDpi.scale(10), super.getMargin().bottom, HiDpi.scale(10) );
                    }
                    else return null;
                };
            };

        }
        button.setEnabled( enabled );
        // This margin is read through the override, so its sides are already widened. setMargin
        // then stores the same 10-unit scaled sides, so the stored value matches what getMargin
        // reports.
        Insets margin = button.getMargin();
        button.setMargin( new Insets( margin.top, HiDpi.scale(10), margin.bottom, HiDpi.scale(10) ) );
        return button;
    }

    public static void main( String[] args ) {
        EventQueue.invokeLater( new Runnable() {
                public void run() {
                    try {
                        UIManager.setLookAndFeel( "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                        new SimpleButtonBar();
                    }
                    catch( Exception e ) {
                        e.printStackTrace();
                    }
                }
            }
        );
    }
}
