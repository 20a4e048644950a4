/*
 * Shows a modal SwingX login dialog, and builds and shows the main frame only if login succeeds.
 * The login, password and user-name services created in login all read the static users map. The
 * login service records success in the authenticated field, which the constructor checks once the
 * dialog has closed.
 */
package de.javasoft.synthetica.democenter.examples.logindialog;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.EventQueue;
import java.awt.Frame;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXLoginPane;
import org.jdesktop.swingx.JXLoginPane.JXLoginDialog;
import org.jdesktop.swingx.auth.LoginService;
import org.jdesktop.swingx.auth.PasswordStore;
import org.jdesktop.swingx.auth.UserNameStore;

/**
 * Demonstrates usage of the login dialog.
 */
public class SimpleLoginDialog extends JFrame {

	/**
	 * Maps user names to password characters; shared by every instance and by the services built
	 * in login.
	 */
	private static HashMap<String, char[]> users = new HashMap<String, char[]>();
	private boolean authenticated = false;
	
	static {
		users.put("Adam",	"Sandler".toCharArray()		);
		users.put("Tom",	"Hanks".toCharArray()		);
		users.put("Will",	"Smith".toCharArray()		);
	}
	
	public SimpleLoginDialog() {
		super("Simple LoginDialog Demo");
		login();
		// The modal dialog has closed by now; on failure the frame is never sized or shown.
		if(!authenticated) {
			return;
		}

		add(new JLabel("Main Application"));
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(640, 480));
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	private void login() {
		LoginService loginService = new LoginService() {
			@Override
			public boolean authenticate(String username, char[] password, String server) throws Exception {
				// An unknown name gives null and fails; Arrays.equals compares array contents, not
				// identities.
				if(users.get(username)!=null && Arrays.equals(password, users.get(username))) {
					authenticated = true;
				}
				return authenticated;
			}
		};
		PasswordStore passwordStore = new PasswordStore() {
			@Override
			public boolean set(String username, String server, char[] password) {
				// Adds or replaces the entry, storing the given array itself as the password.
				users.put(username, password);
				return true;
			}
			@Override
			public char[] get(String username, String server) {
				return users.get(username);
			}
			@Override
			public void removeUserPassword(String username) {
			}
		};
		UserNameStore userNameStore = new UserNameStore() {
			@Override
			public String[] getUserNames() {
				return users.keySet().toArray(new String[]{});
			}
			@Override
			public void setUserNames(String[] userNames) {
			}
			@Override
			public void loadUserNames() {
			}
			@Override
			public void saveUserNames() {
			}
			@Override
			public boolean containsUserName(String username) {
				return users.containsKey(username);
			}
			@Override
			public void addUserName(String username) {
			}
			@Override
			public void removeUserName(String username) {
			}
		};
		JXLoginDialog d = new JXLoginDialog((Frame) null, new JXLoginPane(loginService, passwordStore, userNameStore));
		// Modality makes setVisible block until the dialog closes, which the constructor's check
		// after login relies on.
		d.setModal(true);
		d.setVisible(true);
	}
	
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before any component is created so the dialog and frame use it; any
                    // failure here is printed and skips creating the window.
                    UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
                    new SimpleLoginDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
