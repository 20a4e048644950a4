package de.javasoft.synthetica.democenter.examples.datecombobox;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * This is the first example for the Use of the DateComboBox. 
 * An editable DateComboBox is created whose date format also shows
 * the time. The selected date/time is shown in a label below.
 *
 */
public class DateTimeComboBox extends JFrame {

    public DateTimeComboBox() {
        super( "Date/Time DateComboBox" );
        JPanel panel = new JPanel();
        createAndAddComponents( panel );
        add( panel );
        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        // pack is sized from the components and borders set up in createAndAddComponents, so that
        // call must come first.
        pack();
        setLocationRelativeTo( null );
        setVisible( true );
    }

    private void createAndAddComponents( JPanel panel ) {
        // This is final because the anonymous listener below refers to it.
        final JLabel dateLabel = new JLabel("---");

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
        panel.add( new JLabel( "Date, Time DateComboBox" ), constraints );
        // This moves to column 1 of row 0, next to the label.
        constraints.gridx++;
        //set up the DateComboBox
        final DateComboBox dateComboBox = new DateComboBox();
        //allow direct Editing in the component
        dateComboBox.setEditable( true );
        //change defaultformat to show time   
        dateComboBox.setDateFormat( new SimpleDateFormat( "MM/dd/yyyy HH:mm" ) );
        //add an ActionListener to react on changes in the component
        dateComboBox.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                //get the DateComboBox itself
                DateComboBox combo = (DateComboBox)event.getSource();
                // The label text comes from toString() of getDateTime(), independent of the date
                // format set on the combo.
                dateLabel.setText( combo.getDateTime().toString() );
            };
        });
        
        panel.add( dateComboBox, constraints );
        // GridBagLayout copies the constraints when a component is added, so these changes affect
        // only components added from now on.
        constraints.insets = HiDpi.scaleInsets(15, 5, 5, 5);
        constraints.gridx = 0;
        // The second row spans both columns, so the titled sub-panel sits under the label and the
        // combo.
        constraints.gridy++;
        constraints.gridwidth = 2;
        JPanel subPanel = new JPanel();
        subPanel.setBorder( new TitledBorder( "Selected date/time" ) );
        
        subPanel.add( dateLabel );
        panel.add( subPanel, constraints );
        
        panel.setBorder( HiDpi.createEmptyBorder( 10, 10, 10, 10 ) );        
    }

    public static void main( String[] args ) {
        EventQueue.invokeLater( new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel( "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new  DateTimeComboBox();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
