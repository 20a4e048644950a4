package de.javasoft.switchbutton;

import de.javasoft.switchbutton.ui.BasicJYSwitchButtonUI;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

/**
 * A toggle button drawn as a switch with an on and an off text, followed by its text. A click or
 * dragging the switch toggles it.
 */
public class JYSwitchButton extends AbstractButton {

	private static final long serialVersionUID = -3095316385961547466L;
	public static final String uiClassID = "JYSwitchButtonUI";
	private String onText;
	private String offText;
	private int textGap = -1;

	public JYSwitchButton() {
		this(null, false);
	}

	public JYSwitchButton(String text) {
		this(text, false);
	}

	public JYSwitchButton(String text, boolean selected) {
		setModel(new JToggleButton.ToggleButtonModel());
		init(text, null);
		setSelected(selected);
		setRolloverEnabled(true);
		setFocusPainted(true);
	}

	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		setUI(BasicJYSwitchButtonUI.createUI(this));
	}

	/**
	 * The text shown in the switch while it is on; the look and feel's text unless one is set.
	 */
	public String getOnText() {
		if (onText != null) {
			return onText;
		}
		String text = UIManager.getString("JYSwitchButton.onText", getLocale());
		return text == null ? "ON" : text;
	}

	public void setOnText(String onText) {
		String old = getOnText();
		this.onText = onText;
		firePropertyChange("onText", old, getOnText());
		revalidate();
		repaint();
	}

	public String getOffText() {
		if (offText != null) {
			return offText;
		}
		String text = UIManager.getString("JYSwitchButton.offText", getLocale());
		return text == null ? "OFF" : text;
	}

	public void setOffText(String offText) {
		String old = getOffText();
		this.offText = offText;
		firePropertyChange("offText", old, getOffText());
		revalidate();
		repaint();
	}

	/**
	 * The space on either side of the on and off texts inside the switch.
	 */
	public int getTextGap() {
		if (textGap >= 0) {
			return textGap;
		}
		Object gap = UIManager.get("JYSwitchButton.textGap");
		return gap instanceof Integer ? (Integer) gap : 6;
	}

	public void setTextGap(int textGap) {
		int old = getTextGap();
		this.textGap = textGap;
		firePropertyChange("textGap", old, getTextGap());
		revalidate();
		repaint();
	}

}
