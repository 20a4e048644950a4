package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.synth.SynthContext;

/**
 * The painter of combo boxes. Where the theme sets a colour under the key of {@link #getUIKey},
 * {@code Synthetica.comboBox.border} with the state, the border is drawn over in it.
 */
public class ComboBoxPainter extends SyntheticaPainter {

    @Override
    public void paintComboBoxBorder(SynthContext ctx, Graphics g, int x, int y, int w, int h) {
        JComponent c = ctx.getComponent();
        Color border = SyntheticaLookAndFeel.getColor(getUIKey(c, "comboBox.border", new SyntheticaState(ctx.getComponentState())).get(), c);
        if (border != null) {
            g.setColor(border);
            g.drawRect(x, y, w - 1, h - 1);
        }
    }

    protected UIKey getUIKey(JComponent c, String uiKey, SyntheticaState state) {
        return new UIKey(uiKey, state);
    }
}
