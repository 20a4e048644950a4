/*
 * Opens the file chooser, directory chooser and details dialog examples and answers their modal
 * dialogs from the test thread. A click that opens a modal dialog blocks the event dispatch thread
 * call that made it, so each click is queued with invokeLater. whenShown then polls the showing
 * dialogs until one holds the wanted component, runs the given action on it, and waits until that
 * call has returned.
 */
package de.javasoft.syntheticaaddons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.javasoft.UiTestHelper;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.demos.DirectoryChooserDemo;
import de.javasoft.synthetica.democenter.demos.FileChooserDemo;
import de.javasoft.synthetica.democenter.examples.detailsdialog.ErrorDetailsDialog;
import de.javasoft.synthetica.democenter.examples.detailsdialog.SimpleDetailsDialog;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DialogsTest {

    /**
     * A fresh directory for each test, filled with a subdirectory and a file to choose.
     */
    @TempDir
    Path dir;

    @BeforeEach
    void setLookAndFeel() throws Exception {
        UiTestHelper.setStandardLookAndFeel();
    }

    @AfterEach
    void disposeWindows() throws Exception {
        UiTestHelper.disposeWindows();
    }

    /** Waits for the modal dialog that holds a component of the class and hands that component to the action on the EDT. */
    private static <T> void whenShown(Class<T> clazz, Consumer<T> action) throws Exception {
        // Up to 100 tries, 100 ms apart, give the dialog about 10 seconds to appear.
        for (int i = 0; i < 100; i++) {
            Object[] found = new Object[1];
            // Searches the content pane of each showing JDialog and stops at the first one holding
            // a component of the class.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w instanceof javax.swing.JDialog)
                        found[0] = SyntheticaLookAndFeel.findComponent(clazz, ((javax.swing.JDialog) w).getContentPane());
                    if (found[0] != null)
                        return;
                }
            });
            if (found[0] != null) {
                // The action must close the dialog, or the queued click never returns.
                SwingUtilities.invokeAndWait(() -> action.accept(clazz.cast(found[0])));
                // the button's click returns once the dialog is gone
                SwingUtilities.invokeAndWait(() -> {
                });
                return;
            }
            Thread.sleep(100);
        }
        // Fails when no such dialog appeared in time.
        throw new AssertionError("no dialog with " + clazz.getSimpleName());
    }

    private static <T extends JComponent> T find(Class<T> clazz, JComponent in) {
        return SyntheticaLookAndFeel.findComponent(clazz, in);
    }

    /**
     * Shows the demo in a packed frame, so its buttons can open dialogs over it.
     */
    private static JPanel show(JPanel demo) {
        JFrame frame = new JFrame();
        frame.add(demo);
        frame.pack();
        frame.setVisible(true);
        return demo;
    }

    /** Both demos: cancel leaves the field empty, approve shows the chosen path, and the lists hold this machine's files. */
    @Test
    void choosersReturnTheChosenFileOrDirectoryOnApproveOnly() throws Exception {
        File sub = Files.createDirectory(dir.resolve("sub")).toFile();
        File file = Files.createFile(dir.resolve("a.txt")).toFile();
        // The first pass runs the directory chooser demo, and the second the file chooser demo.
        for (boolean directory : new boolean[] { true, false }) {
            JPanel[] demo = new JPanel[1];
            // Each demo is built and shown on the event dispatch thread.
            SwingUtilities.invokeAndWait(() -> demo[0] = show(directory ? new DirectoryChooserDemo() : new FileChooserDemo()));
            // Each demo's first button opens the chooser, and its first text field shows the
            // result.
            JButton button = find(JButton.class, demo[0]);
            JTextField field = find(JTextField.class, demo[0]);

            SwingUtilities.invokeLater(button::doClick);
            whenShown(JFileChooser.class, JFileChooser::cancelSelection);
            // Cancelling leaves the field empty.
            assertEquals("", field.getText());

            File chosen = directory ? sub : file;
            SwingUtilities.invokeLater(button::doClick);
            whenShown(JFileChooser.class, fc -> {
                // Each demo sets its own selection mode, directories only or files only.
                assertEquals(directory ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY, fc.getFileSelectionMode());
                fc.setCurrentDirectory(dir.toFile());
                // The chooser gives both entries an icon, and the directory's icon differs from
                // the file's.
                assertTrue(fc.getIcon(sub) != null && fc.getIcon(file) != null && fc.getIcon(sub) != fc.getIcon(file));
                fc.setSelectedFile(chosen);
                fc.approveSelection();
            });
            // The field holds the canonical path of the approved choice.
            assertEquals(chosen.getCanonicalPath(), field.getText());
        }
    }

    private static JLabel messageOf(javax.swing.JDialog dialog) {
        return find(JLabel.class, (JComponent) dialog.getContentPane());
    }

    /** The simple example shows the information icon, the error example the error icon with the stack trace in its details. */
    @Test
    void detailsDialogShowsInformationOrErrorWithTrace() throws Exception {
        // The first pass runs the simple example, and the second the error example.
        for (boolean error : new boolean[] { false, true }) {
            JFrame[] frame = new JFrame[1];
            SwingUtilities.invokeAndWait(() -> frame[0] = error ? new ErrorDetailsDialog() : new SimpleDetailsDialog());
            // The frame's first button opens the dialog, and the details editor pane identifies
            // that dialog.
            SwingUtilities.invokeLater(find(JButton.class, (JComponent) frame[0].getContentPane())::doClick);
            whenShown(JEditorPane.class, details -> {
                DetailsDialog dialog = (DetailsDialog) SwingUtilities.getWindowAncestor(details);
                // The icon must be the exact UIManager instance for the message type.
                assertSame(UIManager.getIcon(error ? "OptionPane.errorIcon" : "OptionPane.informationIcon"), messageOf(dialog).getIcon());
                assertEquals(error ? "Error" : "My Information Dialog", dialog.getTitle());
                if (error)
                    assertTrue(details.getText().startsWith("java.lang.Exception: This is an exception..."), details.getText());
                // Disposing the dialog returns from the modal show, so the queued click finishes.
                dialog.dispose();
            });
        }
    }
}
