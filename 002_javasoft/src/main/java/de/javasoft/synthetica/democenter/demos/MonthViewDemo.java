/*
 * Stacks two SwingX month calendars vertically with scaled spacing. The first shows days from the
 * neighboring months and colors the weekends, and the second uses a larger font.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.Font;
import java.util.Calendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXMonthView;

public class MonthViewDemo extends JPanel {

    public MonthViewDemo() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        JXMonthView monthEndColorView = new JXMonthView();
        monthEndColorView.setShowingLeadingDays(true);
        monthEndColorView.setShowingTrailingDays(true);
        // Saturday and Sunday get the same foreground color, keyed by Calendar day-of-week
        // constants.
        monthEndColorView.setDayForeground(Calendar.SATURDAY, new Color(0xE04020));
        monthEndColorView.setDayForeground(Calendar.SUNDAY, new Color(0xE04020));
        add( monthEndColorView );
        add( Box.createVerticalStrut(HiDpi.scale(10)) );
        JXMonthView monthFontView = new JXMonthView();
        // The 14 pt size passes through HiDpi.scale like the strut and border sizes.
        monthFontView.setFont(new Font("Dialog", Font.PLAIN, HiDpi.scale(14)));
        add( monthFontView );
        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
    }

}
