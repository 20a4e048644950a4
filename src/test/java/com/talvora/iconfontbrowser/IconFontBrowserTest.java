/*
 * Starts the browser through its main method, picks its showing frame, and selects each font of
 * its list in turn. After each selection it checks that the icon pane holds one button per
 * constant of the enum named like the font, starts at the top and draws its first glyph. With the
 * last font still selected it hovers and clicks the first button and checks the Unicode label, the
 * generated code line and the labels with icons, then narrows the frame and checks that the pane
 * fits its viewport. Windows are disposed after each test, so a later test does not find this
 * frame.
 */
package com.talvora.iconfontbrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.iconfonts.IconChar;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IconFontBrowserTest {

    @AfterEach
    void disposeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    void everyFontFillsThePaneWithGlyphs() throws Exception {
        IconFontBrowser.main(new String[0]);
        JFrame[] frame = new JFrame[1];
        // A one-element array lets the lambda hand the frame out; get fails the test if no showing
        // browser frame exists.
        SwingUtilities.invokeAndWait(() -> frame[0] = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof IconFontBrowser && f.isShowing()).findFirst().get());
        @SuppressWarnings("unchecked")
        JList<String> fonts = SyntheticaLookAndFeel.findComponent(JList.class, frame[0]);
        for (int i = 0; i < fonts.getModel().getSize(); i++) {
            int index = i;
            SwingUtilities.invokeAndWait(() -> fonts.setSelectedIndex(index));
            // The checks run about 300 ms after the selection, on the event thread.
            Thread.sleep(300);
            SwingUtilities.invokeAndWait(() -> {
                String name = fonts.getSelectedValue();
                List<JButton> buttons = iconButtons(frame[0]);
                Object[] glyphs = classFor(name).getEnumConstants();
                assertEquals(glyphs.length, buttons.size(), name);
                JButton first = buttons.get(0);
                assertEquals(glyphs[0].toString(), first.getText());
                assertEquals(0, first.getParent().getY(), name + " is scrolled to the top");
                // Any non-zero ARGB pixel in the 24 by 24 image counts as drawn; every font is
                // expected to draw except MfgLabsIcons, which must leave the image empty.
                BufferedImage img = new BufferedImage(24, 24, BufferedImage.TYPE_INT_ARGB);
                first.getIcon().paintIcon(first, img.getGraphics(), 0, 0);
                boolean drawn = Arrays.stream(img.getRGB(0, 0, 24, 24, null, 0, 24)).anyMatch(rgb -> rgb != 0);
                assertEquals(!name.equals("MfgLabsIcons"), drawn, name + " glyph drawn");
            });
        }
        SwingUtilities.invokeAndWait(() -> {
            JButton b = iconButtons(frame[0]).get(0);
            b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_MOVED, 0, 0, 2, 2, 0, false));
            List<JLabel> labels = new ArrayList<>();
            SyntheticaLookAndFeel.findComponents(JLabel.class, frame[0].getContentPane(), labels);
            IconChar glyph = (IconChar) classFor(fonts.getSelectedValue()).getEnumConstants()[0];
            String unicode = Integer.toHexString(glyph.getChar()).toUpperCase();
            assertTrue(labels.stream().anyMatch(l -> l.getText().equals(b.getText() + ", Unicode: '\\u" + unicode + "'")));
            b.doClick();
            JTextArea code = SyntheticaLookAndFeel.findComponent(JTextArea.class, frame[0]);
            assertEquals("IconChar.createIcon(" + fonts.getSelectedValue() + "." + b.getText() + ", 24);\n", code.getText());
            labels.clear();
            SyntheticaLookAndFeel.findComponents(JLabel.class, frame[0].getContentPane(), labels);
            assertEquals(8, labels.stream().filter(l -> l.getIcon() != null).count());
            // The frame shrinks to 500 wide, and after 300 ms the icon pane must be no wider than
            // its viewport.
            frame[0].setSize(500, 600);
            frame[0].validate();
        });
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> {
            JButton b = iconButtons(frame[0]).get(0);
            JViewport viewport = (JViewport) b.getParent().getParent();
            assertTrue(b.getParent().getWidth() <= viewport.getWidth(), "the icon pane wraps");
        });
    }

    private static List<JButton> iconButtons(JFrame frame) {
        List<JButton> buttons = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(JButton.class, frame.getContentPane(), buttons);
        // Only buttons with an Action count as icon buttons.
        buttons.removeIf(b -> b.getAction() == null);
        return buttons;
    }

    private static Class<?> classFor(String name) {
        try {
            return Class.forName("de.javasoft.iconfonts." + name);
        } catch (ClassNotFoundException e) {
            // A font whose name has no class in de.javasoft.iconfonts fails the test.
            throw new AssertionError(e);
        }
    }
}
