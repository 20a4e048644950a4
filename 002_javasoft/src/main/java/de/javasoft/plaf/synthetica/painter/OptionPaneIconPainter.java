/*
 * Paints a filled circle with a white bold letter centred on it. Error and warning use fixed
 * colours and other types use the palette accent; any type not listed gets the letter i.
 */
package de.javasoft.plaf.synthetica.painter;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import javax.swing.plaf.synth.SynthContext;

/**
 * The icons of the option pane: a disc with the sign of the message type, {@code "error"},
 * {@code "warning"}, {@code "question"} or {@code "information"}.
 */
public class OptionPaneIconPainter extends SyntheticaBasicIconPainter {

    private final String type;

    public OptionPaneIconPainter(String type) {
        super(null, 32, 32);
        this.type = type;
    }

    @Override
    public void paint2D(SynthContext ctx, Graphics2D g, float x, float y, float w, float h) {
        Color color = type.equals("error") ? new Color(0xd23c3c) : type.equals("warning") ? new Color(0xe8a317)
                : SyntheticaPainter.getPaletteColor("accent");
        g.setColor(color);
        g.fill(new Ellipse2D.Float(x + 1, y + 1, w - 2, h - 2));
        String sign = type.equals("error") ? "x" : type.equals("warning") ? "!" : type.equals("question") ? "?" : "i";
        g.setColor(Color.WHITE);
        // The font size is 65% of the height, which gives 21 points for h = 32.
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.round(h * 0.65f)));
        FontMetrics fm = g.getFontMetrics();
        // A baseline at (h + ascent - descent) / 2 puts the middle of the glyph box at the icon's
        // middle.
        g.drawString(sign, x + (w - fm.stringWidth(sign)) / 2, y + (h + fm.getAscent() - fm.getDescent()) / 2);
    }
}
