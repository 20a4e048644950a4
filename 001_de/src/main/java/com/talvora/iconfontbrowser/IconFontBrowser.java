/*
 * Builds a Swing window that lists icon-font enum classes by display name and shows every constant
 * of the selected class as a button. Clicking a button appends a sample createIcon call to the
 * code area and fills the preview column with that icon at eight sizes. The name-to-class map
 * feeds the list, and a selection resolves the class by reflection and rebuilds the inner icon
 * panel on the event thread. Hovering a button writes its name and code point into the top label.
 * The constructor must build the icon panel before the font list, because the list's first load
 * fills innerIconPane and resets its enclosing viewport.
 */
package com.talvora.iconfontbrowser;

import de.javasoft.iconfonts.IconChar;
import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * IconFontBrowser demonstration - to get an idea about the available IconFonts.
 *
 */
public class IconFontBrowser extends JFrame{

	private JLabel iconNameLabel;
	private JList<String> iconFontList;
	private JTextArea codeArea;
	/**
	 * One size, 24, drives the button icons, the WrapLayout argument, the generated code text and
	 * the base of the preview sizes.
	 */
	private int iconFontSize = 24;
	private JPanel previewPane;
	private JPanel innerIconPane;

	/**
	 * Creates a new instance of IconFontBrowser.
	 */
	public IconFontBrowser(){
		// start with preferred size
		setPreferredSize(new Dimension(1000, 800));

		// LinkedHashMap keeps insertion order, so the list shows the fonts in the order they are
		// put here.
		final Map<String, String> map = new LinkedHashMap<>();
		map.put("ElusiveIcons"       , "de.javasoft.iconfonts.ElusiveIcons"       );
		map.put("FontAwesome"        , "de.javasoft.iconfonts.FontAwesome"        );
		map.put("Icons525"           , "de.javasoft.iconfonts.Icons525"           );
		map.put("IcoMoonFree"        , "de.javasoft.iconfonts.IcoMoonFree"        );
		map.put("IonIcons"           , "de.javasoft.iconfonts.IonIcons"           );
		map.put("LigatureSymbols"    , "de.javasoft.iconfonts.LigatureSymbols"    );
		map.put("MaterialDesignIcons", "de.javasoft.iconfonts.MaterialDesignIcons");
		map.put("MaterialIcons"      , "de.javasoft.iconfonts.MaterialIcons"      );
		map.put("MfgLabsIcons"       , "de.javasoft.iconfonts.MfgLabsIcons"       );
		map.put("OpenIconic"         , "de.javasoft.iconfonts.OpenIconic"         );
		map.put("ThemifyIcons"       , "de.javasoft.iconfonts.ThemifyIcons"       );
		map.put("Typicons"           , "de.javasoft.iconfonts.Typicons"           );
		map.put("WeatherIcons"       , "de.javasoft.iconfonts.WeatherIcons"       );

		// fill pane
		add(createIconPane());
		add(createIconFontPane(map, innerIconPane), BorderLayout.WEST);
		previewPane = createPreviewPane();
		add(previewPane, BorderLayout.EAST);
		add(createCodePane(), BorderLayout.SOUTH);

		JPanel topPane = new JPanel();
		JLabel iconNameCaption = new JLabel("IconName: ");
		// Doubles the default label font size, for example 12 becomes 24f, and uses it for both
		// the caption and the name label.
		float fontSize = iconNameCaption.getFont().getSize()*2;
		iconNameCaption.setFont(iconNameCaption.getFont().deriveFont(fontSize));
		topPane.add(iconNameCaption);
		iconNameLabel = new JLabel("");
		iconNameLabel.setFont(iconNameLabel.getFont().deriveFont(fontSize));
		topPane.add(iconNameLabel);
		add(topPane, BorderLayout.NORTH);

		setTitle(getClass().getSimpleName());
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
		// Keeps the packed width plus 24 but fixes the height at 650, then passes both through
		// HiDpi.scaleDimension.
		setSize(HiDpi.scaleDimension(getWidth()+24, 650));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	private JPanel createIconFontPane(final Map<String, String> map, final JPanel iconPane){
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setBorder(new TitledBorder("IconFont"));

		iconFontList = new JList<String>(map.keySet().toArray(new String[0]));
		iconFontList.setSelectedIndex(0);
		// The first font is loaded synchronously during construction, so innerIconPane must
		// already exist and sit in its scroll pane.
		loadIcons(map.get(iconFontList.getSelectedValue()), iconPane, iconFontSize); 
		iconFontList.addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent evt){
				// Adjusting events are skipped, so dragging across the list loads only the final
				// selection. A cleared selection loads nothing.
				if(!evt.getValueIsAdjusting() && iconFontList.getSelectedIndex() >= 0){
					String name = iconFontList.getModel().getElementAt(iconFontList.getSelectedIndex());
					final String className = map.get(name);

					// The new thread only posts loadIcons back to the event queue, so the rebuild
					// runs on the event thread after this listener returns.
					new Thread(){
						@Override
						public void run(){
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run(){
									loadIcons(className, iconPane, iconFontSize);
								}
							});
						}
					}.start();
				}
			}
		});
		p.add(new JScrollPane(iconFontList));

		return p;
	}

	private JPanel createCodePane(){
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(new TitledBorder("Code"));

		codeArea = new JTextArea(8, 80);
		p.add(new JScrollPane(codeArea));

		return p;
	}

	private JPanel createPreviewPane(){
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.PAGE_AXIS));
		p.setBorder(new TitledBorder("Preview"));
		p.setPreferredSize(HiDpi.scaleDimension(80, 80));
		return p;
	}

	private JPanel createIconPane(){
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(new TitledBorder("Icons"));

		// The icon size, scaled with HiDpi, is passed to WrapLayout.
		innerIconPane = new JPanel(new WrapLayout(HiDpi.scale(iconFontSize)));
		// Matches the ID returned by SyntheticaPlainLookAndFeel.getID.
		if(UIManager.getLookAndFeel().getID().contains("SyntheticaPlain")){
			innerIconPane.setBackground(Color.WHITE);
		}
		p.add(new JScrollPane(innerIconPane));

		return p;
	}

	private void loadIcons(String className, JPanel p, int size){
		// remove all icons
		p.removeAll();

		// load icons from className
		Class<?> clazz = null;
		try{
			clazz = Class.forName(className);
		}catch(ClassNotFoundException e){
			// Wraps the checked exception, so an unknown class name in the map fails as an
			// unchecked exception.
			throw new RuntimeException(e);
		}

		// set icons
		for(final IconChar ichr : (IconChar[])clazz.getEnumConstants()){
			final JButton b = new JButton();
			b.addMouseMotionListener(new MouseAdapter() {
				
				@Override
				public void mouseMoved(MouseEvent evt) {
					iconNameLabel.setText(b.getAction().getValue(Action.NAME) + ", " +
											"Unicode: '\\u" + 
											Integer.toHexString(ichr.getChar()).toUpperCase() + "'");
				}
				
			});
			b.setAction(new IconAction(ichr, size, null));
			// The rollover icon is 6 larger than the normal one, 30 for size 24, and drawn in a
			// fixed magenta colour.
			b.setRolloverIcon(IconChar.createIcon(ichr, size+6, new Color(0xff00cc)));
			b.setHorizontalTextPosition(JButton.CENTER);
			b.setVerticalTextPosition(JButton.BOTTOM);
			b.setBorderPainted(false);
			p.add(b);
		}

		// After the rebuild the enclosing viewport is scrolled back to the top-left, which relies
		// on p being placed directly in a JScrollPane.
		p.revalidate();
		p.repaint();
		((JViewport)p.getParent()).setViewPosition(new Point());
	}

	@SuppressWarnings("serial")
	private class IconAction extends AbstractAction{
		private IconChar ic;
		public IconAction(IconChar ichr, int size, Color color){
			ic = ichr;
			putValue(NAME, ichr.toString());
			putValue(SMALL_ICON, IconChar.createIcon(ichr, size, color));
		}

		@Override
		public void actionPerformed(ActionEvent evt){
            // Uses the list's current selection as the class prefix and the constant's toString as
            // the name, for example "IconChar.createIcon(FontAwesome.X, 24);".
            String s = "IconChar.createIcon(" + iconFontList.getSelectedValue() + "." + getValue(NAME) + ", " + iconFontSize + ");" + "\n";
            
			codeArea.append(s);
                    previewPane.removeAll();
        	// i runs 0, 4, …, 28, so with size 24 the preview shows eight labels at sizes 16, 20,
        	// … up to 44.
        	for(int i=0; i < 32; i+=4){
    			previewPane.add(new JLabel(IconChar.createIcon(ic, iconFontSize - 8 + i)));
    		}
    		previewPane.revalidate();
    		previewPane.repaint();
		}
	}

	/**
	 * Entry point of IconFontBrowser.
	 *
	 * @param args command line parameter
	 * @throws Exception if the look and feel cannot be set
	 */
	public static void main(String[] args) throws Exception{

		String[] licenseInfo = new String[]{
				"Licensee=Sample Vendor",
				"LicenseRegistrationNumber=------",
				"Product=Synthetica",
				"LicenseType=For internal tests only",
				"ExpireDate=--.--.----",
				"MaxVersion=3.4.999"
		};
		UIManager.put("Synthetica.license.info", licenseInfo);
		UIManager.put("Synthetica.license.key", "YOUR-SYNTHETICA-LICENSE-KEY");

		String[] addonsLicenseInfo = new String[]{
				"Licensee=Sample Vendor",
				"LicenseRegistrationNumber=------",
				"Product=SyntheticaAddons",
				"LicenseType=For internal tests only",
				"ExpireDate=--.--.----",
				"MaxVersion=3.4.999"
		};
		UIManager.put("SyntheticaAddons.license.info", addonsLicenseInfo);
		UIManager.put("SyntheticaAddons.license.key", "YOUR-SYNTHETICA-ADDONS-LICENSE-KEY");

		UIManager.setLookAndFeel("de.javasoft.synthetica.plain.SyntheticaPlainLookAndFeel");
		EventQueue.invokeLater(new Runnable(){
			@Override
			public void run(){
				new IconFontBrowser();
			}
		});
	}
}
