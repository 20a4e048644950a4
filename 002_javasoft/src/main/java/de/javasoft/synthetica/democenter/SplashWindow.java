/*
 * Shows one shared, undecorated splash image centered on screen and makes the caller wait until
 * the image has been painted once. paint signals the waiting splash call through wait/notifyAll on
 * the window. disposeSplash, also run on a mouse click, disposes the owner frame.
 */
package de.javasoft.synthetica.democenter;

import de.javasoft.plaf.synthetica.ScalableImage;
import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

@SuppressWarnings("serial")
public class SplashWindow extends Window {

	private static SplashWindow instance = new SplashWindow();
	private static Image image;
	private boolean imagePainted;
	
    private SplashWindow() {
		super(new Frame());
		addMouseListener(new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent evt) {
				disposeSplash();
			}
		});
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
		// Set before notifyAll so the loop in splash sees it and stops waiting.
		imagePainted = true;
		synchronized (this) {
			notifyAll();
		}
	}
	
	public static void splash(Class<?> resourceBase, String ... imageURL){
		splash(new ScalableImage(resourceBase, imageURL));
	}

	public static void splash(ScalableImage image) {
		SyntheticaLookAndFeel.setWindowOpaque(instance, false);
		SplashWindow.image = image;
		instance.setSize(image.getScaledWidth(), image.getScaledHeight());
		instance.setLocationRelativeTo(null);
		instance.setVisible(true);
		synchronized (instance) {
			// Looping on the flag guards against spurious wakeups and against a paint that
			// happened before wait was entered.
			while(!instance.imagePainted){
				try {
					instance.wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/** closes the splash window */
	public static void disposeSplash() {
		SplashWindow splash = instance;
		if (splash == null)
			return;
		// Cleared first, so later calls return at once instead of disposing again.
		instance = null;
		splash.getOwner().dispose();
	}
}
