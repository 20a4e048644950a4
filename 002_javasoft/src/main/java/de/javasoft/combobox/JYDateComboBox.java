package de.javasoft.combobox;

import de.javasoft.syntheticaaddons.DateComboBox;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxPopup;
import de.javasoft.syntheticaaddons.ui.datecombobox.DateComboBoxUI;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A date combo box whose popup has a button that picks today and one that clears the date.
 */
public class JYDateComboBox extends DateComboBox {

	private boolean todayButtonVisible = true;
	private boolean clearButtonVisible = true;

	/**
	 * Creates a date combo box holding the given time.
	 */
	public JYDateComboBox(long timeMillis) {
		super(Long.valueOf(timeMillis));
	}

	@Override
	public void updateUI() {
		setUI(new DateComboBoxUI() {
			@Override
			protected DateComboBoxPopup createDateComboBoxPopup(DateComboBox comboBox) {
				return new ButtonPopup(comboBox);
			}
		});
	}

	public boolean getTodayButtonVisible() {
		return todayButtonVisible;
	}

	/**
	 * Shows the today button from the next time the popup opens.
	 */
	public void setTodayButtonVisible(boolean visible) {
		todayButtonVisible = visible;
	}

	public boolean getClearButtonVisible() {
		return clearButtonVisible;
	}

	/**
	 * Shows the clear button from the next time the popup opens.
	 */
	public void setClearButtonVisible(boolean visible) {
		clearButtonVisible = visible;
	}

	private static class ButtonPopup extends DateComboBoxPopup {
		private final JPanel buttons = new JPanel(new FlowLayout());
		private final JButton todayButton = new JButton("Today");
		private final JButton clearButton = new JButton("Clear");

		ButtonPopup(final DateComboBox comboBox) {
			super(comboBox);
			todayButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					comboBox.setDate(new Date());
					hide();
				}
			});
			clearButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					comboBox.setDate(null);
					hide();
				}
			});
			buttons.add(todayButton);
			buttons.add(clearButton);
			add(buttons);
		}

		@Override
		public void show() {
			JYDateComboBox comboBox = (JYDateComboBox) this.comboBox;
			todayButton.setVisible(comboBox.getTodayButtonVisible());
			clearButton.setVisible(comboBox.getClearButtonVisible());
			buttons.setVisible(todayButton.isVisible() || clearButton.isVisible());
			super.show();
		}
	}
}
