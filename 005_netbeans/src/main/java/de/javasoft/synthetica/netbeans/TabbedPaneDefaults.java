package de.javasoft.synthetica.netbeans;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthConstants;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * Reads tab metrics from the active Synth style, using a hidden JTabbedPane as the lookup
 * component.
 */
class TabbedPaneDefaults {
    /**
     * Created once when the class loads and never shown.
     */
    static final JTabbedPane tabPane = new JTabbedPane() ;

    static Insets getTabAreaInsets() {
        SynthStyle ss = SynthLookAndFeel.getStyle(tabPane, Region.TABBED_PANE_TAB_AREA);
        SynthContext sc = new SynthContext(tabPane, Region.TABBED_PANE_TAB_AREA, ss, 0);
        return ss.getInsets(sc, null) ;
    }

    static Font getTabFont() {
        SynthStyle ss = SynthLookAndFeel.getStyle(tabPane, Region.TABBED_PANE_TAB) ;
        SynthContext sc = new SynthContext(tabPane, Region.TABBED_PANE_TAB, ss, 0);

        return ss.getFont(sc) ;
    }

    private static Insets getTabInsets() {
        SynthStyle ss = SynthLookAndFeel.getStyle(tabPane, Region.TABBED_PANE_TAB);
        SynthContext sc = new SynthContext(tabPane, Region.TABBED_PANE_TAB, ss, 0);
        return ss.getInsets(sc, null) ;
    }

    /**
     * Returns the tab insets: unselected tabs get two extra pixels at the top,
     * selected tabs two extra pixels at the bottom, adjusted by the text insets
     * configured for the look and feel.
     */
    @SuppressWarnings("deprecation")
	static Insets getTabInsets(boolean selected) {
        // Both variants add 2 to the vertical total, so selected and unselected tabs have equal
        // height; selection only moves those 2 pixels from top to bottom. Example: style insets
        // top 2 and bottom 2 give 4 and 2 unselected, 2 and 4 selected.
        Insets tabInsets = getTabInsets() ;
        tabInsets.top += 2 ;
        tabInsets.left += 1 ;
        tabInsets.right += 1 ;
        if (selected) {
            tabInsets.top -= 2 ;
            tabInsets.bottom += 2 ;
            if (SyntheticaLookAndFeel.get("Synthetica.tabbedPane.tab.selected.text.insets", tabPane) != null) {
                Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.tabbedPane.tab.selected.text.insets", tabPane) ;
                // Only the top of the text insets is used, moved from bottom to top, so the
                // vertical total stays the same.
                tabInsets.top += insets.top ;
                tabInsets.bottom -= insets.top ;
            }
        } else {
            if (SyntheticaLookAndFeel.get("Synthetica.tabbedPane.tab.text.insets", tabPane) != null) {
                Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.tabbedPane.tab.text.insets", tabPane) ;
                // Only the top of the text insets is used, moved from bottom to top, so the
                // vertical total stays the same.
                tabInsets.top += insets.top ;
                tabInsets.bottom -= insets.top ;
            }
        }
        return tabInsets ;
    }

    static Color getTabForeground(boolean selected) {
        SynthStyle ss = SynthLookAndFeel.getStyle(tabPane, Region.TABBED_PANE_TAB);
        SynthContext sc = new SynthContext(tabPane, Region.TABBED_PANE_TAB, ss, selected ? SynthConstants.SELECTED : 0);

        return ss.getColor(sc, ColorType.TEXT_FOREGROUND) ;
    }

    /**
     * Returns {@code true} if the selected tab should be bold, {@code false} otherwise.
     * The value is set in the {@code UIManager} with the key
     * {@code "Synthetica.tabbedPane.tab.selected.bold"}.
     *
     * @return      {@code true} if the selected tab should be bold, {@code false} otherwise
     */
    static boolean isSelectedTabBold() {
        // Returns false when the key is absent or not a Boolean.
        return UIManager.getBoolean("Synthetica.tabbedPane.tab.selected.bold");
    }
}
