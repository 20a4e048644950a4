package de.javasoft.synthetica.democenter.demos;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.widgets.JYScrollPaneMap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class JYScrollPaneMapDemo extends JPanel{

	/**
	 * Creates a new instance of this class
	 */
	@SuppressWarnings("unchecked")
	public JYScrollPaneMapDemo(){
		String[] items = new String[]{
				"Item1",
				"Item2",
				"Item3",
				"Item4",
				"Item5",
				"Item6",
				"Item7",
				"Item8"};
		setLayout(new BorderLayout());
		// Create list of items
		JList list = new JList(items);
		list.setPreferredSize(HiDpi.scaleDimension(150, 150));
		// add the list
		add(list, BorderLayout.LINE_START);
		// set preferred size
		setPreferredSize(HiDpi.scaleDimension(1600, 1200));

		// The scroll pane exists only once this panel sits in a viewport, so the map is created
		// here. The cast assumes viewport, then scroll pane. Each time the panel or a container
		// above it is added or shown again, a new map replaces the corner.
		addAncestorListener(new AncestorListener(){

			/**
			 * This panel has been added to the component hierarchy (of a scrollpane).
			 * The JYScrollPaneMap is added here as a corner component.
			 */
			@Override
			public void ancestorAdded(AncestorEvent event) {
				// the parent of the viewport is the scroll pane
				JScrollPane scrollPane = (JScrollPane)getParent().getParent();
				// always show both scroll bars
				scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				// A lower corner is shown only when both scroll bars are visible, so both are
				// forced on.
				scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				// create the JYScrollPaneMap component with the scroll pane
				JYScrollPaneMap scrollPaneMap = new JYScrollPaneMap(scrollPane);
				scrollPaneMap.setToolTipText("Keep the mouse button pressed to display the map.");
				scrollPane.setCorner(ScrollPaneConstants.LOWER_TRAILING_CORNER, scrollPaneMap);
			}

			@Override
			public void ancestorRemoved(AncestorEvent event) {
			}

			@Override
			public void ancestorMoved(AncestorEvent event) {
			}

		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Paints on a copy so the gradient does not carry over to the caller's Graphics. The copy
		// is disposed after use.
		Graphics2D g2 = (Graphics2D)g.create();
		// The gradient runs diagonally from the top-left to the bottom-right across the full
		// panel.
		g2.setPaint(new GradientPaint(
				0,0,new Color(0x40FF40),
				getWidth(),getHeight(),new Color(0xFF4040))
		);
		g2.fillRect(0,0,getWidth(),getHeight());
		g2.dispose();
	}

}
