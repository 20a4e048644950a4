package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * The painter of text fields. The border takes the colour that the key of {@link #getUIKey}
 * holds, {@code Synthetica.textField.border} with the state, where the theme sets one.
 */
public class TextFieldPainter extends SyntheticaPainter {

    @Override
    public void paintTextFieldBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        JComponent c = ctx.getComponent();
        Color border = SyntheticaLookAndFeel.getColor(getUIKey(c, "textField.border", new SyntheticaState(ctx.getComponentState())).get(), c);
        if (border == null) {
            super.paintTextFieldBorder(ctx, g, x, y, w, h);
        } else {
            g.setColor(border);
            g.drawRect(x, y, w - 1, h - 1);
        }
    }

    protected UIKey getUIKey(JComponent c, String uiKey, SyntheticaState state) {
        return new UIKey(uiKey, state);
    }
}
