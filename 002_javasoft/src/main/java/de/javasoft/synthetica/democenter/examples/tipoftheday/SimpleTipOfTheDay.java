/*
 * Opens a plain main window and then shows a SwingX tip-of-the-day dialog. showTipOfTheDay builds
 * the tips from in-memory Properties entries rather than a file. The constructor calls it only
 * after setVisible, so the main frame is already on screen when the dialog opens.
 */
package de.javasoft.synthetica.democenter.examples.tipoftheday;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.EventQueue;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTipOfTheDay;
import org.jdesktop.swingx.tips.TipLoader;
import org.jdesktop.swingx.tips.TipOfTheDayModel;

public class SimpleTipOfTheDay extends JFrame {

    public SimpleTipOfTheDay() {
        super("Simple TipOfTheDay Demo");
        add(new JLabel("Main Application"));

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(640, 480));
        setLocationRelativeTo(null);
        setVisible(true);

        showTipOfTheDay();
    }

    private void showTipOfTheDay() {
        Properties p = new Properties();
        // TipLoader reads entries keyed tip.N.description. Here N is 1 and 2, giving two tips, and
        // the first carries html tags to show markup in a tip.
        p.put("tip.1.description", "<html>'Tip of the Day' supports simple <b>HTML</b> tags.</html>");
        p.put("tip.2.description", "SyntheticaAddons provides additional Swing components optimized for the use with Synthetica.");
        TipOfTheDayModel model = TipLoader.load(p);
        JXTipOfTheDay tipOfTheDay = new JXTipOfTheDay(model);
        tipOfTheDay.showDialog(null);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleTipOfTheDay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
