package de.javasoft;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The EDT, look and feel and window helpers the UI tests share.
 */
public final class UiTestHelper {

    private UiTestHelper() {
    }

    public static void setStandardLookAndFeel() throws Exception {
        onEdt(() -> {
            UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
            return null;
        });
    }

    public static void disposeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /**
     * Runs the call on the EDT and returns its result; an exception of the call is thrown here.
     */
    public static <T> T onEdt(Callable<T> call) throws Exception {
        Object[] result = new Object[1];
        Exception[] error = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        if (error[0] != null)
            throw error[0];
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /**
     * Asks the condition on the EDT until it answers neither null nor false (for about ten seconds)
     * and returns that answer.
     */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            T t = onEdt(condition);
            if (t != null && !Boolean.FALSE.equals(t))
                return t;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /**
     * The components of the type in the container's tree, the container included.
     */
    public static <T extends Component> List<T> find(Class<T> type, Container c) {
        List<T> found = new ArrayList<>();
        SyntheticaLookAndFeel.findComponents(type, c, found);
        return found;
    }
}
