/*
 * Stacks three JYButton instances vertically, each with its own icon and one rotation value (NONE,
 * LEFT, RIGHT) so the rotations can be compared. A 10-unit strut separates consecutive buttons,
 * and an empty border pads the whole column.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.button.JYButton;
import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.IRotatableComponent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Demonstration for the {@link JYButton} component
 */
public class JYButtonDemo extends JPanel {

    public JYButtonDemo() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

        final JYButton button1 = new JYButton("Normal button");
        button1.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
        // NONE is set explicitly so the first button serves as the unrotated reference for the
        // other two.
        button1.setRotation(IRotatableComponent.Rotation.NONE);
        add(button1);
        add(Box.createVerticalStrut(10));

        final JYButton button2 = new JYButton("Rotation.LEFT");
        button2.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/wizard.png"));
        button2.setRotation(IRotatableComponent.Rotation.LEFT);
        add(button2);
        add(Box.createVerticalStrut(10));

        final JYButton button3 = new JYButton("Rotation.RIGHT");
        button3.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/clock.png"));
        button3.setRotation(IRotatableComponent.Rotation.RIGHT);
        add(button3);

        setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
    }
}
