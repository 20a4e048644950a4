package de.javasoft.synthetica.democenter.examples.titledseparator;

import de.javasoft.plaf.synthetica.util.HiDpi;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXTitledSeparator;

/**
 * An example illustrating initialization of a {@code JXTitledSeparator}
 * instance with manually added text, icons, color and font settings
 */
public class SimpleTitledSeparator extends JFrame {

  /**
   * Creates a new instance of {@code SimpleTitledSeparator}
   */
  public SimpleTitledSeparator() {
    super("Simple TitledSeparator Demo"); //call super

    //setup layout
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
    //simple titled separator with left aligned title
    JXTitledSeparator ts1 = new JXTitledSeparator();
    ts1.setTitle("Customer Info");
    panel.add(ts1);
    //simple titled separator with left aligned title and icon
    JXTitledSeparator ts2 = new JXTitledSeparator();
    ts2.setTitle("Customer Info");
    ts2.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
    panel.add(ts2);
    //titled separator with customized font, color and centered title
    JXTitledSeparator ts3 = new JXTitledSeparator();
    ts3.setTitle("Customized Color and Font");
    ts3.setIcon(HiDpi.createIcon(getClass(), "/resources/icons/tip.png"));
    ts3.setHorizontalAlignment(SwingConstants.CENTER);
    // LEADING places the text before the icon, so the centered title reads with the icon on its
    // trailing side.
    ts3.setHorizontalTextPosition(SwingConstants.LEADING);
    ts3.setForeground(Color.RED);
    // The font size goes through HiDpi.scale so the 14-point title keeps its visual size on scaled
    // displays.
    ts3.setFont(new Font("Dialog", Font.BOLD, HiDpi.scale(14)));
    panel.add(ts3);
    
    //display
    add(panel);
    // DISPOSE_ON_CLOSE releases only this frame instead of exiting the JVM.
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    setSize(HiDpi.scaleDimension(400, 300));
    setLocationRelativeTo(null);
    setVisible(true);
  }
  
  /**
   * Application startup
   */
  public static void main(String[] args) {
    // The look and feel must be set and the frame built on the event dispatch thread.
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        try {
          //initialize Synthetica with the standard LookAndFeel
          UIManager.setLookAndFeel(
            "de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
          new SimpleTitledSeparator();
        } catch (Exception e) {
          // If the look and feel cannot be set, the error is only printed and the frame is never
          // created, because both steps share this try.
          e.printStackTrace();
        }
      }
    });
  }

}
