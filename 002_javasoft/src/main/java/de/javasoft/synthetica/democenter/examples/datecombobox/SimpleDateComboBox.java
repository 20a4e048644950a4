/*
 * Opens a window of labelled rows: five date combo boxes with different formats, then two plain
 * combo boxes for comparison, and at the bottom a titled panel that echoes the date chosen in the
 * fifth combo. All components are placed with one GridBagConstraints object that is changed
 * between adds, so each row sets only the fields it needs and inherits the rest. main sets the
 * look and feel on the event thread before the frame is built.
 */
package de.javasoft.synthetica.democenter.examples.datecombobox;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class SimpleDateComboBox extends JFrame {
  public SimpleDateComboBox() {
    super("Simple DateComboBox");
    JPanel pane = new JPanel();
    createAndAddComponents(pane);
    add(pane);

    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // pack runs before centering so the frame is centred at its final size.
    pack();
    setLocationRelativeTo(null);
    setVisible(true);
  }
  private void createAndAddComponents(JPanel pane) {
    // Final so the listener on combo5 can update it; it shows the placeholder until a non-null
    // date arrives.
    final JLabel dateLabel = new JLabel("---");
    /*
     * panel layout
     */
    pane.setLayout(new GridBagLayout());
    // Reused for every add below. GridBagLayout copies the constraints when a component is added,
    // so later edits do not move earlier components.
    GridBagConstraints cc = new GridBagConstraints();
    cc.gridx = 0;
    cc.gridy = 0;
    cc.gridwidth = 1;
    cc.gridheight = 1;
    cc.weightx = 1;
    cc.insets = HiDpi.scaleInsets(5, 5, 5, 5);
    cc.fill = GridBagConstraints.HORIZONTAL;
    /*
     * NonEditable DateComboBox: Format MM/dd/yy
     */
    cc.gridx = 0;
    cc.gridy = 0;
    pane.add(new JLabel("1. Non-editable, Format (MM/dd/yy)"), cc);
    cc.gridx = 1;
    DateComboBox combo1 = new DateComboBox();
    combo1.setDateFormat(new SimpleDateFormat("MM/dd/yy"));
    // Only this combo makes its popup calendar zoomable. It reaches the month view through the
    // popup, which must already exist right after construction.
    combo1.getPopup().getMonthView().setZoomable(true);
    pane.add(combo1, cc);

    /*
     * NonEditable DateComboBox: Format dd.MM.yyyy
     */
    cc.gridx = 0;
    cc.gridy = 1;
    pane.add(new JLabel("2. Non-editable, Format (dd.MM.yyyy)"), cc);
    cc.gridx = 1;
    DateComboBox combo2 = new DateComboBox();
    combo2.setDateFormat(new SimpleDateFormat("dd.MM.yyyy"));
    pane.add(combo2, cc);
    /*
     * NonEditable DateComboBox: Format DateFormat.LONG
     */
    cc.gridx = 0;
    cc.gridy = 2;
    pane.add(new JLabel("3. Non-editable, Format (DateFormat.LONG)"), cc);
    cc.gridx = 1;
    DateComboBox combo3 = new DateComboBox();
    combo3.setDateFormat(DateFormat.getDateInstance(DateFormat.LONG));
    pane.add(combo3, cc);
    /*
     * Editable DateComboBox with DateFormat.MEDIUM
     */
    cc.gridx = 0;
    cc.gridy = 3;
    pane.add(new JLabel("4. Editable, Format (DateFormat.MEDIUM)"), cc);
    cc.gridx = 1;
    DateComboBox combo4 = new DateComboBox();
    combo4.setEditable(true);
    combo4.setDateFormat(DateFormat.getDateInstance(DateFormat.MEDIUM));
    pane.add(combo4, cc);
    /*
     * Editable DateComboBox with custom DateFormats
     */
    cc.gridx = 0;
    cc.gridy = 4;
    pane.add(new JLabel("<html>5. Editable, accepts multiple formats<br>(EEE MM/dd/yy, MMddyy, MM/dd/yyyy)</html>"), cc);
    cc.gridx = 1;
    DateComboBox combo5 = new DateComboBox();
    combo5.setEditable(true);
    // Three patterns that differ in weekday prefix, separators, and two-digit versus four-digit
    // years.
    combo5.setDateFormats(new DateFormat[]{
      new SimpleDateFormat("EEE MM/dd/yy"),
      new SimpleDateFormat("MMddyy"),
      new SimpleDateFormat("MM/dd/yyyy")
    });
    // Each action event copies the combo's date into the bottom label. A null date leaves the
    // previous text, or the placeholder, in place.
    combo5.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        DateComboBox cmb = (DateComboBox)e.getSource();
        if (cmb.getDate()!= null) dateLabel.setText(cmb.getDate().toString());
      }
    });
    pane.add(combo5, cc);
    /*
     * JComboBox
     */
    cc.insets = HiDpi.scaleInsets(25, 5, 5, 5);
    cc.gridx = 0;
    cc.gridy = 5;
    pane.add(new JLabel("Non-editable JComboBox"), cc);
    cc.gridx = 1;
    pane.add(new JComboBox(new Object[]{"Item 1", "Item 2", "Another Item"}), cc);
    /*
     * Editable JComboBox
     */
    cc.insets = HiDpi.scaleInsets(5, 5, 5, 5);
    cc.gridx = 0;
    cc.gridy = 6;
    pane.add(new JLabel("Editable JComboBox"), cc);
    cc.gridx = 1;
    JComboBox combo6 = new JComboBox(new Object[]{"Item 1", "Item 2", "Another Item"});
    combo6.setEditable(true);
    pane.add(combo6, cc);
    /*
     * Label to display date of 'combo5'
     */
    cc.insets = HiDpi.scaleInsets(15, 5, 5, 5);
    cc.gridx = 0;
    cc.gridy = 7;
    // The result panel spans both columns; as the last row, it needs no reset afterward.
    cc.gridwidth = 2;
    JPanel panel = new JPanel();
    panel.setBorder(new TitledBorder("Selected date (5-th comboBox)"));
    panel.add(dateLabel);
    pane.add(panel, cc);
    // add a margin
    pane.setBorder(HiDpi.createEmptyBorder(10, 10, 10, 10));
  }

  /**
   * If setLookAndFeel throws, the exception is printed and no window is shown.
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      @Override
      public void run() {
        try {
          UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
          new SimpleDateComboBox();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }
}
