/*
 * Shows a 30-column text field with three leading components: an icon-only button, a selected
 * check box and a 4-pixel gap. The field's prompt shows only while it is empty. Neither the button
 * nor the check box takes focus, so typing and Tab stay with the text field.
 */
package de.javasoft.synthetica.democenter.examples.jytextfield;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.textfield.JYTextField;

import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class TextFieldWithLeadingButton extends JFrame {

    public TextFieldWithLeadingButton() {
        super( "JYTextField With Leading Button" );
	 	
	 	setLayout(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));

	 	 	
        JYTextField textField=new JYTextField(30);
        
        JButton button=new JButton();
        button.setFocusable(false);
        button.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
        button.setBorderPainted(false);
        // With border and fill turned off, only the icon is drawn.
        button.setContentAreaFilled(false);
        button.setIcon(HiDpi.createIcon(this.getClass(),"/resources/icons/star14x14.png"));
        
        JCheckBox checkBox=new JCheckBox();
        checkBox.setFocusable(false);
        // Non-opaque so the field's own background shows behind the check box.
        checkBox.setOpaque(false);
        checkBox.setSelected(true);
        
        // Added in this order: button, check box, then the gap.
        textField.addLeadingComponent(button);
        textField.addLeadingComponent(checkBox);
        textField.addLeadingComponent((JComponent)Box.createHorizontalStrut(4));
        textField.setPromptText("JYTextField - type your text...");
//    	Show the prompt only while the field has no text.
        textField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);	        

        add(textField);
	 	
        
	 	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	 	setSize(HiDpi.scaleDimension(400, 250));
	 	setLocationRelativeTo(null);
	 	setVisible(true);
 }

 public static void main(String args[]) {
	 
	EventQueue.invokeLater(new Runnable(){
		public void run(){
			try {
				// If setting the look and feel throws, the frame is never built and the trace is
				// printed.
				UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
				new TextFieldWithLeadingButton();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	});
 }
}
