/*
 * Shows a formatted text field for an amount, with an OK button beside it in a centered flow. The
 * field has a borderless star button and a small gap as leading components, and a prompt while it
 * is empty. The formatter factory shows a committed Float as currency, so 1234.5 appears as "$
 * 1,234.50", and switches to plain decimals, "1234.5", while the value is being edited.
 */
package de.javasoft.synthetica.democenter.examples.jytextfield;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.textfield.JYFormattedTextField;
import de.javasoft.textfield.JYTextField;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.text.DecimalFormat;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class FormattedTextFieldWithLeadingButton extends JFrame {

    public FormattedTextFieldWithLeadingButton() {
        super("JYFormattedTextField With Leading Button");

        // Horizontal gap 10 and vertical gap 20, both scaled for the display.
        setLayout(new FlowLayout(FlowLayout.CENTER, HiDpi.scale(10), HiDpi.scale(20)));
        
   	 	JYFormattedTextField formattedTextField=new JYFormattedTextField();
   	 	formattedTextField.setColumns(30);
   	 	
   	 	
   	 	JButton formattedTextFieldButton=new JButton();
   	 	// Not focusable, so Tab skips it and clicking it leaves focus in the text field.
   	 	formattedTextFieldButton.setFocusable(false);
   	 	// Border, border painting and content fill are all turned off so only the icon shows.
   	 	formattedTextFieldButton.setBorder(HiDpi.createEmptyBorder(0, 0, 0, 0));
   	 	formattedTextFieldButton.setBorderPainted(false);
   	 	formattedTextFieldButton.setContentAreaFilled(false);
   	 	
   	 	formattedTextFieldButton.setIcon(HiDpi.createIcon(this.getClass(),"/resources/icons/star14x14.png"));
   	 		     	
   	 	formattedTextField.addLeadingComponent(formattedTextFieldButton);
   	 	// Added after the button, giving a fixed 4-pixel gap between the leading parts and the
   	 	// text.
   	 	formattedTextField.addLeadingComponent((JComponent)Box.createHorizontalStrut(4));
   	 	formattedTextField.setPromptText("Input Amount...");
   	 	
		// Default formatter, used when neither the display nor the edit formatter applies. "#.##"
		// keeps at most two fraction digits, so 1.239 becomes 1.24.
		NumberFormatter numericTextFormatter=new NumberFormatter(new DecimalFormat("#.##"));
		numericTextFormatter.setValueClass(Float.class);
		
		NumberFormatter displayFormatter=new NumberFormatter(new DecimalFormat("$ #,###.00"));
		displayFormatter.setValueClass(Float.class);
		
		NumberFormatter editFormatter=new NumberFormatter(new DecimalFormat("#.##"));
		editFormatter.setValueClass(Float.class);
		
		// DefaultFormatterFactory takes its arguments in the order default, display, edit.
		formattedTextField.setFormatterFactory(new DefaultFormatterFactory(
				numericTextFormatter,displayFormatter,editFormatter));
		
//		Show the prompt only while the field has no text.
		
		formattedTextField.setPromptStrategy(JYTextField.PromptStrategy.NO_TEXT);
   	 	add(formattedTextField);
        
   	 	JButton ok = new JButton("OK");
   	 	add(ok);
   	 	
   	 	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
   	 	setSize(HiDpi.scaleDimension(400, 250));
   	 	setLocationRelativeTo(null);
   	 	setVisible(true);
    }

    public static void main(String args[]) {
    	
    	EventQueue.invokeLater(new Runnable(){
    		public void run(){
    			try {
    				UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
    				new FormattedTextFieldWithLeadingButton();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	});
    }
}
