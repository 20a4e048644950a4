package de.javasoft.plaf.synthetica.painter;

/**
 * The painter of tabbed panes; themes bind a subclass to the tabbed pane regions.
 */
public class TabbedPanePainter extends SyntheticaPainter {

    private static final TabbedPanePainter instance = new TabbedPanePainter();

    public static TabbedPanePainter getInstance() {
        return instance;
    }
}
