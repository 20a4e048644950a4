/*
 * Tints one printer image red at eleven strengths with Synthetica2DUtils.createColorizedImage and
 * stacks the results vertically, each label showing its alpha before the icon. The image is read
 * once from the class's package and reused as the source for every tint. pack then sizes the frame
 * to fit all rows.
 */
package de.javasoft.synthetica.democenter.examples.tips.imageprocessing;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.plaf.synthetica.util.Synthetica2DUtils;

import java.awt.Color;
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

public class ColorizeIcon extends JFrame {
	
	public ColorizeIcon() throws IOException {
		super("ColorizedIcon");
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));

		BufferedImage image = ImageIO.read(getClass().getResource("printer.png"));
		// One label per colorizing alpha, counting up from 0 to 1 in steps of 0.1.
		for (int step=0; step<=10; step++) {
			// Each alpha is computed fresh from the integer step, for example 3 / 10f giving 0.30,
			// so the last row lands on 1.00 without accumulated rounding.
			float a = step / 10f;
			JLabel colorizedLabel = new JLabel(String.format("Alpha value for colorizing: %.2f", a));
			colorizedLabel.setHorizontalTextPosition(SwingConstants.LEADING);

			// Every tint uses red and starts from the same untouched source image, so rows differ
			// only in alpha; row 0 uses alpha 0.00.
			BufferedImage colorizedImage = Synthetica2DUtils.createColorizedImage(image, Color.RED, a);
			colorizedLabel.setIcon(HiDpi.createIcon(colorizedImage));

			panel.add(colorizedLabel);
		}
		getContentPane().add(panel);
        
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new ColorizeIcon();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
