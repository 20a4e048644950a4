/*
 * Shows two JYPropertyTables, "General" and "Layout", filled from a plain JLabel's current
 * properties and stacked in a panel where each table sits in a collapsible pane under a clickable
 * title link. The label is never added to the window and neither table gets a listener, so edits
 * change only the table values. GroupPanel.addComponent wraps one component per call, adding the
 * title link first and then the pane, so each title sits directly above its content.
 */
package de.javasoft.synthetica.democenter.examples.jypropertytable;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.propertytable.JYPropertyTable;

import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.jdesktop.swingx.JXCollapsiblePane;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.VerticalLayout;

public class GroupedPropertyTable extends JFrame {
	private JLabel testLabel;
		
	public GroupedPropertyTable() {
		super("Grouped Property Table");
		createAndAddComponents(getContentPane());
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(HiDpi.scaleDimension(400, 300));
		setLocationRelativeTo(null);
		setVisible(true);
	}
	
	private void createAndAddComponents(Container parent) {
		testLabel = new JLabel("Test");
		// The red background appears only as the Background row's value; the Opaque row shows
		// false because a JLabel is not opaque by default.
		testLabel.setBackground(Color.RED);
		JYPropertyTable generalTable = new JYPropertyTable();
		initGeneralTable(generalTable);
		
		JYPropertyTable layoutTable = new JYPropertyTable();
		initLayoutTable(layoutTable);
		
		GroupPanel propertyPane = new GroupPanel();
		// The order of these calls sets the vertical order of the groups.
		propertyPane.addComponent("General",generalTable);
		propertyPane.addComponent("Layout",layoutTable);

		
		parent.add(propertyPane);
	}
	
	private void initGeneralTable(JYPropertyTable table) {
		table.addProperty("Text", testLabel.getText());
		table.addProperty("Font", testLabel.getFont());
		table.addProperty("Foreground", testLabel.getForeground());
		table.addProperty("Background", testLabel.getBackground());
		table.addProperty("Opaque", testLabel.isOpaque());
	}
	
	private void initLayoutTable(JYPropertyTable table) {
		table.addProperty("HorizontalAlignment", testLabel.getHorizontalAlignment());
		table.addProperty("VerticalAlignment", testLabel.getVerticalAlignment());
		table.addProperty("PreferredSize", testLabel.getPreferredSize());
		table.addProperty("Visible", testLabel.isVisible());
	}
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					UIManager.setLookAndFeel("de.javasoft.synthetica.standard.SyntheticaStandardLookAndFeel");
					new GroupedPropertyTable();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	static class GroupPanel extends JPanel{
		public GroupPanel() {
			// VerticalLayout stacks each title link and pane top to bottom in the order they are
			// added.
			setLayout(new VerticalLayout());
			setOpaque(false);
		}

		public void addComponent(String title, JComponent component) {
		    JXCollapsiblePane jxcp = new JXCollapsiblePane();
		    jxcp.add(component);
		    // With animation off, toggling expands or collapses the pane immediately.
		    jxcp.setAnimated(false);

		    // Clicking the link runs the pane's own toggle action, which flips its collapsed
		    // state.
		    final Action action = jxcp.getActionMap().get("toggle"); //get predefined toggle-action
		    //use a custom LinkButton for the group-titles and bind it to the action
		    JXHyperlink bttn = new JXHyperlink(action) {
		        // updateUI runs again whenever the UI is refreshed, so the font, colors, border
		        // and icons are re-read from the current UIManager values rather than fixed once.
		        public void updateUI() {
		            super.updateUI();
		            //set a bold font in the label color and a bottom-line border
		            setFont(new FontUIResource(getFont().deriveFont(Font.BOLD)));
		            Color color = UIManager.getColor("Label.foreground");
		            setUnclickedColor(color);
		            // Using the label color for both states keeps the link from changing color
		            // after it has been clicked.
		            setClickedColor(color);
		            setBorder(HiDpi.createMatteBorder(0, 0, 1, 0, color));
		            setBorderPainted(true);
		            //override the icons to support synthetica's collapsed icons
		            action.putValue("collapseIcon", UIManager.getIcon("Tree.expandedIcon"));
		            action.putValue("expandIcon"  , UIManager.getIcon("Tree.collapsedIcon"));
		        }
		    };
		    // Setting the text after construction replaces any name taken from the action with the
		    // group title.
		    bttn.setText(title);
		    bttn.setFocusPainted(false);	// no focus painting

		    this.add(bttn);	// add button first
		    this.add(jxcp);
		}
		
	}
}
