/*
 * Shows a small frame with one button that opens an about dialog whose owner is the window holding
 * that button. main sets the Synthetica Standard look and feel and builds the frame on the event
 * dispatch thread. If setting the look and feel fails, the frame is not created and the exception
 * is only printed.
 */
package de.javasoft.synthetica.democenter.examples.aboutdialog;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.AboutDialog;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class SimpleAboutDialog extends JFrame {

    public SimpleAboutDialog() {
        super( "Simple AboutDialog Demo" );
        setLayout( new FlowLayout() );

        //Create and add button to open about dialog
        JButton button = new JButton( "Open AboutDialog" );
        button.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent event ) {
                try {

                    // The owner window is looked up from the clicked button, not from this frame.
                    // The null second argument and the two strings go straight to showDialog,
                    // which declares IOException.
                    AboutDialog.showDialog( SwingUtilities.getWindowAncestor( (Component)event.getSource() ), null, "About this application.", "My About Text" );

                }
                catch( IOException e ) {
                    e.printStackTrace();
                }
            }
        } );
        add( button );

        setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        // The 320 by 240 base size passes through HiDpi.scaleDimension before it is applied.
        setSize( HiDpi.scaleDimension( 320, 240 ) );
        setLocationRelativeTo( null );
        setVisible( true );
    }

    public static void main( String[] args ) {
        EventQueue.invokeLater( new Runnable() {
            public void run() {
                try {
                    // The look and feel is set before any component is created so that the new
                    // frame is built with it.
                    UIManager.setLookAndFeel( "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel" );
                    new SimpleAboutDialog();
                }
                catch( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );
    }
}
