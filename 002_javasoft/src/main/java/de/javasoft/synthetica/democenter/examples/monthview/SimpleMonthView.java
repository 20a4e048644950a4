/*
 * Shows a single month view with leading and trailing days, week numbers and both weekend days in
 * one shared colour, packed into a centred frame.
 */
package de.javasoft.synthetica.democenter.examples.monthview;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.Calendar;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXMonthView;

/**
 * Demonstrates usage of a simple MonthView.
 */
public class SimpleMonthView extends JFrame {

	public SimpleMonthView() {
		super("Simple MonthView");
		
		JPanel panel = new JPanel();
		panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
		createAndAddComponents(panel);
		add(panel);
		
		// Closing disposes only this frame rather than exiting the JVM.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// Sizes the frame to the preferred size of the panel and month view instead of a fixed
		// size.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private void createAndAddComponents(JPanel panel) {
		JXMonthView calendarView = new JXMonthView();
		calendarView.setShowingLeadingDays(true);
		calendarView.setShowingTrailingDays(true);
		calendarView.setShowingWeekNumber(true);
		calendarView.setDayForeground(Calendar.SATURDAY, new Color(0xE04020));
		calendarView.setDayForeground(Calendar.SUNDAY, new Color(0xE04020));
		
		panel.add(calendarView);
	}

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the event dispatch thread with the look and feel set first; any
                    // failure is printed and no frame is created.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleMonthView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
