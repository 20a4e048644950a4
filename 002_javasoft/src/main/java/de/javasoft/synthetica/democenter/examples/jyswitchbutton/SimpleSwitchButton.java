/*
 * Opens a frame with three JYSwitchButton controls stacked in one column of a panel whose
 * GridBagLayout ignores the size flag it is asked for. The first button starts selected and keeps
 * its default on/off texts. The second starts deselected, shows "1"/"0" and has a scaled text gap.
 * The third starts selected and shows "Yes"/"No". main sets the Synthetica Standard look and feel
 * on the event dispatch thread and only then builds the frame.
 */
package de.javasoft.synthetica.democenter.examples.jyswitchbutton;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.switchbutton.JYSwitchButton;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridBagLayoutInfo;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

// snippet-begin SimpleSwitchButton

/**
 * Demonstrates the usage of {@code JYSwitchButton}s with default and custom
 * on/off text labels.
 *
 * @see JYSwitchButton
 * @see JYSwitchButton#setOnText(String)
 * @see JYSwitchButton#setOffText(String)
 * @see JYSwitchButton#setTextGap
 */
public class SimpleSwitchButton extends JFrame {

    /**
     * Default constructor
     */
    public SimpleSwitchButton() {
        super("Simple JYSwitchButton Demo");

        // uses a GridBagLayout that always lays out the components
        // at their preferred size
        JPanel contentPanel = new JPanel();
        // The sizeflag argument is discarded, so a request for a minimum-size grid returns the
        // same grid as a preferred-size request.
        contentPanel.setLayout(new GridBagLayout() {
            @Override
            protected GridBagLayoutInfo getLayoutInfo(Container parent,
                    int sizeflag) {

                return super.getLayoutInfo(parent,
                        GridBagLayout.PREFERREDSIZE);
            }
        });

        // With both weights at zero, no cell receives extra space, so the three-row grid stays at
        // its natural size and GridBagLayout centers it in the panel. Anchor WEST and fill NONE
        // left-align each button inside its cell without stretching it. The one constraints object
        // is reused for all three buttons, and only gridy changes; this works because
        // GridBagLayout keeps its own copy of the constraints on each add.
        GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, HiDpi.scaleInsets(0, 0, 0, 0), 0, 0);

        JYSwitchButton onSwitchButton = new JYSwitchButton(
                "JYSwitchButton selected", true);
        contentPanel.add(onSwitchButton, constraints);

        JYSwitchButton lessWideButton = new JYSwitchButton(
                "JYSwitchButton deselected", false);
        lessWideButton.setOnText("1");
        lessWideButton.setOffText("0");
        lessWideButton.setTextGap(HiDpi.scale(12));
        // Moves to row 1. The third button uses row 2.
        constraints.gridy++;
        contentPanel.add(lessWideButton, constraints);

        JYSwitchButton wideTextButton = new JYSwitchButton(
                "JYSwitchButton selected", true);
        wideTextButton.setOnText("Yes");
        wideTextButton.setOffText("No");
        constraints.gridy++;
        contentPanel.add(wideTextButton, constraints);

        // The frame's content pane uses BorderLayout, so the panel fills the center.
        add(contentPanel);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(400, 250));
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Main entry point of the demo app.
     *
     * @param args
     *            Command line arguments are ignored
     */
    public static void main(String[] args) {

        // The look and feel is set first so that components built afterwards get its UI delegates.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleSwitchButton();
                } catch (Exception ex) {
                    // If setLookAndFeel throws, construction is skipped and no window appears.
                    ex.printStackTrace();
                }
            }
        });
    }
}
// snippet-end SimpleSwitchButton
