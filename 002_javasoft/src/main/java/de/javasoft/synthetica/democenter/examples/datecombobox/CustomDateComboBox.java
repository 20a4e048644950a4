package de.javasoft.synthetica.democenter.examples.datecombobox;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXMonthView;

/**
 * This is a second example for the DateComboBox to show the customization
 * of the View. If the application all the time needs a special Dateformat,
 * this can be set. For a better readability, week-numbers can be shown
 * and layout of some days set. 
 *
 * In this example, the month view shows leading and trailing days of
 * the neighbouring months and some Days in a different color. 
 *
 */
public class CustomDateComboBox extends JFrame {

    public CustomDateComboBox() {
        super( "CustomDateComboBox" );
        JPanel panel = new JPanel();
        createAndAddComponents( panel );
        add( panel );
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // pack sizes the frame from preferred sizes, including the panel border, so
        // createAndAddComponents must run before it.
        pack();
        setLocationRelativeTo( null );
        setVisible( true );
    }

    private void createAndAddComponents( JPanel panel ) {
        panel.setLayout( new GridBagLayout() );
        GridBagConstraints constraints = new GridBagConstraints();
        // add label and DateComboBox
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.insets = HiDpi.scaleInsets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add( new JLabel( "Customized DateComboBox" ), constraints );
        // The combo goes in column 1 and reuses the same constraints, so weightx, insets and fill
        // carry over from the label.
        constraints.gridx = 1;
        //add a new DateComboBox. 
        DateComboBox dateComboBox = new DateComboBox();
        //set a special format for the component   
        dateComboBox.setDateFormat( new SimpleDateFormat( "MM/dd/yyyy" ) );
        //get the monthview to set some values, to better show the
        //dateformat and make it easier to read
        JXMonthView monthview = dateComboBox.getPopup().getMonthView();
        //show leading and trailing days and the week numbers
        monthview.setShowingLeadingDays( true );
        // Leading and trailing days are the days of the neighbouring months that share the first
        // and last week rows.
        monthview.setShowingTrailingDays( true );
        monthview.setShowingWeekNumber( true );
        // set foreground color in red for every Saturday and Sunday
        monthview.setDayForeground( Calendar.SATURDAY, new Color( 0xE00020) );
        monthview.setDayForeground( Calendar.SUNDAY, new Color( 0xE00020) );
        // enable zooming
        monthview.setZoomable( true );
        
        panel.add( dateComboBox, constraints );
        // The 200 bottom inset makes the packed frame much taller than its single row of
        // components.
        panel.setBorder( HiDpi.createEmptyBorder(10, 10, 200, 10) );
    }

    public static void main( String[] args ) {
        EventQueue.invokeLater( new Runnable() {
            public void run() {
               try {
                    UIManager.setLookAndFeel( "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new CustomDateComboBox();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
