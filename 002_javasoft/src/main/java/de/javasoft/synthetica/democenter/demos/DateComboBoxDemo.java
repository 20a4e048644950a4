/*
 * Shows two DateComboBoxes that start at the current time with a long date format: a non-editable
 * one with a zoomable month view and an editable one. Both share one listener that writes the
 * selected date into a label inside a titled panel. A GridBagLayout puts each caption beside its
 * combo box in two rows, and the result panel spans both columns in a third row.
 */
package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.syntheticaaddons.DateComboBox;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class DateComboBoxDemo extends JPanel
{
	public DateComboBoxDemo()
	{
		final JLabel label = new JLabel();
		label.setText("---");
		JPanel labelPanel = new JPanel();
		labelPanel.setBorder(new TitledBorder("Selected Date"));
		labelPanel.add(label);
		ActionListener dateAction = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The listener casts its source, which holds because it is registered only on the
				// two DateComboBoxes. Concatenating with "" turns a null date into the text
				// "null".
				DateComboBox comboBox = (DateComboBox) e.getSource();
				label.setText(comboBox.getDate() + "");
			}
		};
		
		JLabel uneditableComboBoxLabel = new JLabel("Non-editable DateComboBox");
		DateComboBox dateComboBox1 = new DateComboBox(Long.valueOf(System.currentTimeMillis()));
		dateComboBox1.setDateFormat(DateFormat.getDateInstance(DateFormat.LONG));
		dateComboBox1.addActionListener(dateAction);
		dateComboBox1.getPopup().getMonthView().setZoomable(true);
		
		JLabel editableComboBoxLabel = new JLabel("Editable DateComboBox");
		DateComboBox dateComboBox2 = new DateComboBox(Long.valueOf(System.currentTimeMillis()));
		dateComboBox2.setEditable(true);
		dateComboBox2.setDateFormat(DateFormat.getDateInstance(DateFormat.LONG));
		dateComboBox2.addActionListener(dateAction);
		
		JPanel datePanel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// A single constraints object is reused for every add; GridBagLayout stores a copy per
		// component, so changing it afterwards does not affect components already added.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.weightx = 1;
		c.insets = HiDpi.scaleInsets(5,5,5,5);
		c.fill = GridBagConstraints.HORIZONTAL;
		datePanel.add(uneditableComboBoxLabel, c);
		c.gridx = 1;
		c.gridy = 0;
		datePanel.add(dateComboBox1, c);
		c.gridx = 0;
		c.gridy = 1;
		datePanel.add(editableComboBoxLabel, c);
		c.gridx = 1;
		c.gridy = 1;
		datePanel.add(dateComboBox2, c);
		c.gridx = 0;
		c.gridy = 2;
		// The result panel spans both columns; nothing is added after it, so the changed gridwidth
		// affects nothing else.
		c.gridwidth = 2;
		datePanel.add(labelPanel, c);
		
		datePanel.setBorder(HiDpi.createLineBorder(new Color(0x40000000, true)));
		// Fixes the panel at 300x150 scaled for the display density.
		datePanel.setPreferredSize(HiDpi.scaleDimension(300, 150));
		add(datePanel);
	}
}
