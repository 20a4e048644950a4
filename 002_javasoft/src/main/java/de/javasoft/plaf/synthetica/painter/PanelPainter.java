package de.javasoft.plaf.synthetica.painter;

/**
 * The painter of panels; themes bind a subclass to the panel region.
 */
public class PanelPainter extends SyntheticaPainter {

    private static final PanelPainter instance = new PanelPainter();

    public static PanelPainter getInstance() {
        return instance;
    }
}
