/*
 * Displays one image blurred at five strengths with Synthetica2DUtils.createBlurredImage, one
 * label per strength, stacked vertically. The picture is loaded from the class's own package and
 * copied once into an ARGB image. Every blur is then computed from that same copy.
 */
package de.javasoft.synthetica.democenter.examples.tips.imageprocessing;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class BlurredIcon extends JFrame {
	

	public BlurredIcon() throws IOException {
		super("BlurredIcon");
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));

		BufferedImage sourceImage = ImageIO.read(getClass().getResource("talvora.png"));
		// Drawing the decoded PNG into a TYPE_INT_ARGB image gives each blur the same pixel
		// format, whatever image type ImageIO returned. If the resource cannot be read, the
		// constructor throws and main only prints the stack trace.
		BufferedImage image = new BufferedImage(sourceImage.getWidth(), sourceImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
		image.createGraphics().drawImage(sourceImage, 0, 0, null);

		// Blur sizes run from 1 through 5 inclusive, giving five labels, each with its text
		// leading the icon.
		for (int i=1; i<=5; i++) {
			JLabel blurredLabel = new JLabel(String.format("Used blur size: %d", i));
			blurredLabel.setHorizontalTextPosition(SwingConstants.LEADING);

			BufferedImage blurredImage = Synthetica2DUtils.createBlurredImage(image, i);
			blurredLabel.setIcon(HiDpi.createIcon(blurredImage));

			panel.add(blurredLabel);
		}
		getContentPane().add(panel);
        
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(HiDpi.scaleDimension(300, 250));
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new BlurredIcon();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
