/*
 * Shows the DemoCenter about dialog. An HTML template is loaded, and its {placeholder} tokens are
 * filled with the demo version from a resource bundle, the add-ons version and details of the
 * active look and feel. The result is shown through the inherited dialog, and any failure on the
 * way is shown in a details dialog instead.
 */
package de.javasoft.synthetica.democenter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.synthetica.democenter.utils.Utils;
import de.javasoft.syntheticaaddons.DetailsDialog;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;
import de.javasoft.util.IVersion;

import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.UIManager;

/**
 * An {@code AboutDialog} that shows all informations about the system and the
 * software.
 * 
 */
public class AboutDialog extends de.javasoft.syntheticaaddons.AboutDialog {

	private static final String description = "<html><b>About DemoCenter</b><br>"
			+ "<br>Click on the tabs below to get informations about the software and the system."
			+ "<br></html>";

	public AboutDialog(Window owner, boolean modal) {
		super(owner, modal, null);
	}

	public static void showDialog(Window owner) {
		try {
			// A missing key or a non-numeric value in resources/version throws here and ends in
			// the catch below.
			IVersion version = getVersion();
			String text = Utils.loadTextResource("/resources/about.html");
			// replaceAll reads the token as a regex, so the braces are escaped, and every
			// occurrence of the token is replaced.
			String aboutText = text.replaceAll("\\{major\\}",    version.getMajor()    + "");
			aboutText        = aboutText.replaceAll("\\{minor\\}",    version.getMinor()    + "");
			aboutText        = aboutText.replaceAll("\\{revision\\}", version.getRevision() + "");
			IVersion lafVersion  = null;
			IVersion addonsVersion = SyntheticaAddonsUtilities.getVersion(); 
			IVersion syntheticaVersion = null; 
			String lafName = null;
			// Synthetica and look-and-feel versions are only available from a
			// SyntheticaLookAndFeel. For any other look and feel both version slots get "---" and
			// only its name is filled in.
			if(UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel){
				SyntheticaLookAndFeel laf = (SyntheticaLookAndFeel) UIManager.getLookAndFeel();
				syntheticaVersion = laf.getSyntheticaVersion();
				lafName = laf.getName();
				lafVersion = laf.getVersion();
				aboutText = aboutText.replaceAll("\\{syntheticaVersion\\}",    syntheticaVersion.toString());
				aboutText = aboutText.replaceAll("\\{lafName\\}",    lafName);
				aboutText = aboutText.replaceAll("\\{lafVersion\\}",    lafVersion.toString());
			} else {
				aboutText = aboutText.replaceAll("\\{syntheticaVersion\\}",    "---");
				aboutText = aboutText.replaceAll("\\{lafName\\}",    UIManager.getLookAndFeel().getName());
				aboutText = aboutText.replaceAll("\\{lafVersion\\}",    "---");
			}
			aboutText = aboutText.replaceAll("\\{addonsVersion\\}",    addonsVersion.toString());
			// Calls the inherited four-argument static overload, not this method.
			AboutDialog.showDialog(owner, null, description, aboutText);
        } catch (Exception ex) {
                DetailsDialog.showDialog(owner, null, null, ex);
        }
	}

	private static IVersion getVersion() {

		ResourceBundle rb = ResourceBundle.getBundle("resources/version");
		final int major = Integer.parseInt(rb.getString("major"));
		final int minor = Integer.parseInt(rb.getString("minor"));
		final int revision = Integer.parseInt(rb.getString("revision"));
		final int build = Integer.parseInt(rb.getString("build"));

		// Anonymous IVersion that captures the four parsed values. For major 3, minor 1, revision
		// 0 and build 12, toString gives "3.1.0 Build 12".
		return new IVersion() {

			public int getMajor() {
				return major;
			}

			public int getMinor() {
				return minor;
			}

			public int getRevision() {
				return revision;
			}

			public int getBuild() {
				return build;
			}

			public String toString() {
				return major + "." + minor + "." + revision + " Build " + build;
			}
		};
	}
}
