package de.javasoft.plaf.synthetica;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.util.IVersion;
import de.javasoft.util.Version;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Window;
import java.io.InputStream;
import java.text.ParseException;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;
import javax.swing.plaf.synth.SynthStyle;

/**
 * Base class of the themes. Loads the core's XML, then the theme's XML relative to the theme
 * class, the core's opaque flags, then the addon XML files that {@code <theme package>.addon.XMLProvider} names.
 */
public abstract class SyntheticaLookAndFeel extends SynthLookAndFeel {

    private static final IVersion VERSION = new Version(3, 4, 0, 1);

    private static SyntheticaLookAndFeel instance;

    protected SyntheticaLookAndFeel(String xmlPath) throws ParseException {
        // the theme XML creates renderers that call getInstance() while it is parsed
        instance = this;
        load(SyntheticaLookAndFeel.class.getResourceAsStream("xml/synth.xml"), SyntheticaLookAndFeel.class);
        load(getClass().getResourceAsStream(xmlPath), getClass());
        load(SyntheticaLookAndFeel.class.getResourceAsStream("xml/opaque.xml"), SyntheticaLookAndFeel.class);
        try {
            Class<?> provider = Class.forName(getClass().getPackage().getName() + ".addon.XMLProvider");
            for (String name : ((AddonsXMLProvider) provider.getDeclaredConstructor().newInstance()).getXMLFileNames()) {
                InputStream in = provider.getResourceAsStream(name);
                if (in != null)
                    load(in, provider);
            }
        } catch (ReflectiveOperationException e) {
            // a theme without an addon provider
        }
    }

    public static SyntheticaLookAndFeel getInstance() {
        return instance;
    }

    @Override
    public void initialize() {
        instance = this;
        super.initialize();
    }

    @Override
    public UIDefaults getDefaults() {
        UIDefaults defaults = super.getDefaults();
        String pkg = SyntheticaLookAndFeel.class.getPackage().getName() + ".";
        defaults.put("ListUI", pkg + "SyntheticaListUI");
        defaults.put("TreeUI", pkg + "SyntheticaTreeUI");
        defaults.put("ComboBoxUI", pkg + "SyntheticaComboBoxUI");
        defaults.put("RootPaneUI", pkg + "SyntheticaRootPaneUI");
        // the NetBeans tab control's start-up looks here for the UI delegates of 005_netbeans
        defaults.put("Nb.LFCustoms", new UIDefaults.ProxyLazyValue("de.javasoft.synthetica.netbeans.SyntheticaLFCustoms"));
        putBasicDefaults(defaults);
        putSwingXDefaults(defaults);
        return defaults;
    }

    /**
     * Puts the fonts and colours of the theme under the keys of the basic look and feel, which
     * components outside Synth (SwingX among them) read.
     */
    private static void putBasicDefaults(UIDefaults defaults) {
        JComponent dummy = new JComponent() {
        };
        SynthStyle style = getStyleFactory().getStyle(dummy, Region.LABEL);
        FontUIResource font = new FontUIResource(style.getFont(new SynthContext(dummy, Region.LABEL, style, 0)));
        ColorUIResource bg = new ColorUIResource(defaults.getColor("Synthetica.color.background"));
        ColorUIResource fg = new ColorUIResource(defaults.getColor("Synthetica.color.foreground"));
        ColorUIResource field = new ColorUIResource(defaults.getColor("Synthetica.color.field"));
        ColorUIResource selection = new ColorUIResource(defaults.getColor("Synthetica.color.selection"));
        ColorUIResource border = new ColorUIResource(defaults.getColor("Synthetica.color.border"));
        for (String c : new String[] { "Button", "CheckBox", "CheckBoxMenuItem", "ComboBox", "EditorPane", "FormattedTextField", "Label",
                "List", "Menu", "MenuBar", "MenuItem", "OptionPane", "Panel", "PasswordField", "PopupMenu", "ProgressBar", "RadioButton",
                "RadioButtonMenuItem", "ScrollPane", "Slider", "Spinner", "TabbedPane", "Table", "TableHeader", "TextArea", "TextField",
                "TextPane", "TitledBorder", "ToggleButton", "ToolBar", "ToolTip", "Tree", "Viewport" }) {
            boolean text = c.startsWith("Text") || c.endsWith("Field") || c.equals("EditorPane") || c.equals("List") || c.equals("Table")
                    || c.equals("Tree");
            defaults.put(c + ".font", font);
            defaults.put(c + ".foreground", fg);
            defaults.put(c + ".background", text ? field : bg);
            defaults.put(c + ".selectionBackground", selection);
            defaults.put(c + ".selectionForeground", fg);
        }
        defaults.put("TitledBorder.titleColor", fg);
        Object[] system = { "control", bg, "controlText", fg, "text", field, "textText", fg, "window", field, "windowText", fg,
                "textHighlight", selection, "textHighlightText", fg, "controlShadow", border, "controlDkShadow", border.darker(),
                "controlHighlight", field, "controlLtHighlight", field, "menu", bg, "menuText", fg, "info", field, "infoText", fg };
        defaults.putDefaults(system);
    }

    /**
     * Puts the UI delegates of the SwingX components that the theme painters draw, their insets,
     * and the SwingX colours taken from the theme's palette. SwingX adds its own values only
     * where a key is empty, so these win; a theme's addon XML may replace each of them.
     */
    private static void putSwingXDefaults(UIDefaults defaults) {
        String ui = "de.javasoft.syntheticaaddons.ui.";
        Color bg = defaults.getColor("Synthetica.color.background");
        Color fg = defaults.getColor("Synthetica.color.foreground");
        Color field = defaults.getColor("Synthetica.color.field");
        Color control = defaults.getColor("Synthetica.color.control");
        Color accent = defaults.getColor("Synthetica.color.accent");
        Color border = defaults.getColor("Synthetica.color.border");
        Color selection = defaults.getColor("Synthetica.color.selection");
        Color faint = mix(fg, field, 0.55f);
        Color red = mix(new Color(0xE04040), fg, 0.25f);
        Object[] values = { "StatusBarUI", ui + "SyntheticaStatusBarUI", "swingx/TaskPaneContainerUI", ui + "SyntheticaTaskPaneContainerUI",
                "swingx/TaskPaneUI", ui + "SyntheticaTaskPaneUI", "TitledPanelUI", ui + "SyntheticaTitledPanelUI",
                "Synthetica.statusBar.insets", new Insets(3, 4, 2, 12), "Synthetica.rootPane.border.insets", new Insets(0, 0, 0, 0), "Synthetica.titledPanel.border.insets", new Insets(1, 1, 1, 1),
                "JXHeader.background", bg, "JXHeader.startBackground", mix(bg, field, 0.5f), "JXHeader.titleForeground", fg,
                "JXHeader.descriptionForeground", fg, "JXTitledPanel.titleForeground", fg, "JXTitledPanel.borderColor", border,
                "TaskPaneContainer.background", mix(bg, border, 0.25f), "TaskPane.background", bg, "TaskPane.foreground", fg,
                "TaskPane.borderColor", border, "TaskPane.titleForeground", fg, "TaskPane.titleOver", mix(fg, accent, 0.5f),
                "TaskPane.specialTitleForeground", fg, "TaskPane.specialTitleOver", mix(fg, accent, 0.5f),
                "TaskPane.specialTitleBackground", mix(control, accent, 0.45f), "TaskPane.titleBackgroundGradientStart", control,
                "TaskPane.titleBackgroundGradientEnd", bg, "Hyperlink.linkColor", mix(accent, fg, 0.3f), "Hyperlink.visitedColor", mix(accent, fg, 0.45f),
                "Hyperlink.hoverColor", mix(accent, fg, 0.6f), "Hyperlink.activeColor", mix(accent, fg, 0.6f),
                "JXMonthView.background", field, "JXMonthView.foreground", fg, "JXMonthView.monthStringBackground", control,
                "JXMonthView.monthStringForeground", fg, "JXMonthView.daysOfTheWeekForeground", fg, "JXMonthView.weekOfTheYearForeground",
                faint, "JXMonthView.selectedBackground", selection, "JXMonthView.leadingDayForeground", faint,
                "JXMonthView.trailingDayForeground", faint, "JXMonthView.flaggedDayForeground", red, "JXMonthView.unselectableDayForeground",
                red, "JXLoginPane.bannerDarkBackground", mix(control, accent, 0.6f), "JXLoginPane.bannerLightBackground", control,
                "JXLoginPane.bannerForeground", fg, "JXLoginPane.errorBackground", mix(field, red, 0.3f), "TipOfTheDay.background", field,
                "TipOfTheDay.foreground", fg };
        for (int i = 0; i < values.length; i += 2) {
            if (defaults.get(values[i]) == null)
                defaults.put(values[i], values[i + 1] instanceof Color ? new ColorUIResource((Color) values[i + 1]) : values[i + 1]);
        }
    }

    private static Color mix(Color a, Color b, float f) {
        return new Color(Math.round(a.getRed() + (b.getRed() - a.getRed()) * f), Math.round(a.getGreen() + (b.getGreen() - a.getGreen()) * f),
                Math.round(a.getBlue() + (b.getBlue() - a.getBlue()) * f));
    }

    /**
     * The version of the look and feel core.
     */
    public IVersion getSyntheticaVersion() {
        return VERSION;
    }

    /**
     * The version of the theme; themes share the core's version.
     */
    public IVersion getVersion() {
        return VERSION;
    }

    @Override
    public String getID() {
        return getClass().getSimpleName();
    }

    public int scaleInteger(int value) {
        return HiDpi.scaleInteger(value);
    }

    public Border createEmptyBorder(int top, int left, int bottom, int right, boolean scaled) {
        return HiDpi.createEmptyBorder(top, left, bottom, right, scaled);
    }

    /**
     * Looks a value up for a component: its client property, then the UI default with the
     * component's name appended ({@code key.name}), then the UI default itself.
     */
    public static Object get(String key, Component c) {
        if (c instanceof JComponent) {
            Object value = ((JComponent) c).getClientProperty(key);
            if (value != null)
                return value;
        }
        if (c != null && c.getName() != null) {
            Object value = UIManager.get(key + "." + c.getName());
            if (value != null)
                return value;
        }
        return UIManager.get(key);
    }

    public static String getString(String key, Component c) {
        Object value = get(key, c);
        return value == null ? null : value.toString();
    }

    public static boolean getBoolean(String key, Component c) {
        return getBoolean(key, c, false);
    }

    public static boolean getBoolean(String key, Component c, boolean def) {
        Object value = get(key, c);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public static int getInt(String key, Component c, int def) {
        Object value = get(key, c);
        return value instanceof Integer ? (Integer) value : def;
    }

    public static Color getColor(String key, Component c) {
        return getColor(key, c, null);
    }

    public static Color getColor(String key, Component c, Color def) {
        Object value = get(key, c);
        return value instanceof Color ? (Color) value : def;
    }

    /**
     * Returns a copy of the insets, so a caller never changes the defaults.
     */
    public static Insets getInsets(String key, Component c) {
        return getInsets(key, c, false);
    }

    /**
     * @param scaled true scales the insets by the HiDPI factor
     */
    public static Insets getInsets(String key, Component c, boolean scaled) {
        Object value = get(key, c);
        if (!(value instanceof Insets))
            return null;
        return scaled ? HiDpi.scaleInsets((Insets) value) : (Insets) ((Insets) value).clone();
    }

    /**
     * The insets under {@code Synthetica.<key>.<subKey>}, or under the same key with the
     * component name inserted before the sub key where that exists.
     */
    public static Insets getInsets(String key, String subKey, String name, boolean scaled) {
        Object value = name == null ? null : UIManager.get("Synthetica." + key + "." + name + "." + subKey);
        if (value == null)
            value = UIManager.get("Synthetica." + key + "." + subKey);
        if (!(value instanceof Insets))
            return null;
        return scaled ? HiDpi.scaleInsets((Insets) value) : (Insets) ((Insets) value).clone();
    }

    /**
     * @param mirrored true swaps left and right for a right-to-left component
     */
    public static Insets getInsets(String key, Component c, boolean scaled, boolean mirrored) {
        Insets insets = getInsets(key, c, scaled);
        if (insets != null && mirrored && !c.getComponentOrientation().isLeftToRight())
            insets.set(insets.top, insets.right, insets.bottom, insets.left);
        return insets;
    }

    public static Insets getInsets(String key, Component c, Insets def) {
        Insets insets = getInsets(key, c);
        return insets != null ? insets : def;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getClientProperty(String key, Component c, T def) {
        Object value = c instanceof JComponent ? ((JComponent) c).getClientProperty(key) : null;
        return value != null ? (T) value : def;
    }

    /**
     * Looks an icon up like {@link #get}; with {@code fromStyle} set, the component's style
     * is asked last.
     */
    public static Icon getIcon(String key, Component c, boolean fromStyle) {
        Object value = get(key, c);
        if (value == null && fromStyle && c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            value = getStyle(jc, getRegion(jc)).get(new SynthContext(jc, getRegion(jc), getStyle(jc, getRegion(jc)), 0), key);
        }
        return value instanceof Icon ? (Icon) value : null;
    }

    /**
     * The icon of the UI default key; null when there is none.
     */
    public static Icon loadIcon(String key) {
        return loadIcon(key, null);
    }

    public static Icon loadIcon(String key, Component c) {
        Object value = get(key, c);
        if (value instanceof Icon)
            return (Icon) value;
        String path = resolveImagePath(key, c);
        return path == null ? null : HiDpi.createIcon(SyntheticaLookAndFeel.class, path);
    }

    /**
     * The image path that the UI default key holds; null when there is none.
     */
    public static String resolveImagePath(String key, Component c) {
        return getString(key, c);
    }

    public static boolean isOpaque(JComponent c) {
        return c.isOpaque() && !Boolean.FALSE.equals(c.getClientProperty("Synthetica.opaque"));
    }

    /**
     * Returns the first component of the class in the container's subtree, the container
     * included; null when there is none.
     */
    public static <T> T findComponent(Class<T> clazz, Container container) {
        if (clazz.isInstance(container))
            return clazz.cast(container);
        for (Component c : container.getComponents()) {
            if (c instanceof Container) {
                T found = findComponent(clazz, (Container) c);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * Returns the first component with the name in the container's subtree; null when there is
     * none.
     */
    public static Component findComponent(String name, Container container) {
        if (name.equals(container.getName()))
            return container;
        for (Component c : container.getComponents()) {
            if (c instanceof Container) {
                Component found = findComponent(name, (Container) c);
                if (found != null)
                    return found;
            } else if (name.equals(c.getName())) {
                return c;
            }
        }
        return null;
    }

    public static <T> void findComponents(Class<T> clazz, Container container, List<T> result) {
        if (clazz.isInstance(container))
            result.add(clazz.cast(container));
        for (Component c : container.getComponents()) {
            if (c instanceof Container)
                findComponents(clazz, (Container) c, result);
        }
    }

    /**
     * Returns the nearest ancestor of the class if it is opaque, else null.
     *
     * @param includeSelf true tests the component itself first
     */
    public static <T> T findOpaqueParentOfClass(Class<T> clazz, Component c, boolean includeSelf) {
        Component p = includeSelf ? c : c.getParent();
        while (p != null && !clazz.isInstance(p))
            p = p.getParent();
        return p != null && p.isOpaque() ? clazz.cast(p) : null;
    }

    /**
     * Makes an undecorated window translucent (false) or opaque (true), where the screen
     * supports it.
     */
    public static void setWindowOpaque(Window w, boolean opaque) {
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        if (!device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT))
            return;
        Color bg = w.getBackground() == null ? Color.WHITE : w.getBackground();
        w.setBackground(new Color(bg.getRed(), bg.getGreen(), bg.getBlue(), opaque ? 255 : 0));
    }
}
