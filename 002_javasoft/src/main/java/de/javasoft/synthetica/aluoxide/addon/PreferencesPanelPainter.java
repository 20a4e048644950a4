/*
 * Paints tabbed-pane tabs: a selected tab gets a narrow image centred on the tab, and every other
 * tab is painted by the inherited tab painter. The image path and insets are looked up per
 * component from the look and feel's settings each time a tab is painted.
 */
package de.javasoft.synthetica.aluoxide.addon;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.ImagePainter;
import de.javasoft.tabpane.ui.painter.JYTabbedPanePainter;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * Tab painter for the Synthetica AluOxide add-on.
 */
public class PreferencesPanelPainter extends JYTabbedPanePainter {

    public void paintTabbedPaneTab(JComponent c, SyntheticaState state, int tabIndex,
                                int tabPlacement, int position, int tabCount,
                                Graphics g, int x, int y, int w, int h) {
        // Only the selected state swaps in the custom image; hover, pressed and plain tabs keep
        // the inherited look.
        if(state.isSet(SyntheticaState.State.SELECTED)) {
            String path = SyntheticaLookAndFeel.resolveImagePath("Synthetica.tabbedPane.tab.selected.top", c);
            Insets insets = SyntheticaLookAndFeel.getInsets("Synthetica.tabbedPane.tab.selected.insets", c);
            // Centres a strip of 21 scaled pixels on the tab, e.g. x 0, w 100 at scale 1 gives xx
            // 40, so the strip covers 40 to 60 around the centre at 50.
            int xx = x + w/2-SyntheticaLookAndFeel.getInstance().scaleInteger(10);
            int ww = SyntheticaLookAndFeel.getInstance().scaleInteger(21);
            // The same insets serve as both source and destination insets, so the image's edges
            // are not stretched.
            new ImagePainter(c, g, xx, y, ww, h, path, insets, insets, 0, 0).draw();
        } else {
            // Passes every argument through unchanged so unselected tabs look exactly as the base
            // painter draws them.
            super.paintTabbedPaneTab(c, state, tabIndex, tabPlacement, position, tabCount, g, x, y, w, h);    
        }
    }
}
