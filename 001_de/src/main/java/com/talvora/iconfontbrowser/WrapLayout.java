package com.talvora.iconfontbrowser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * FlowLayout whose preferred size wraps the rows at the width of the enclosing scroll pane's
 * viewport, so the pane scrolls vertically only.
 */
@SuppressWarnings("serial")
public class WrapLayout extends FlowLayout{

	private JScrollPane scrollPane;

	public WrapLayout(int gap){
		super(FlowLayout.LEFT, gap, gap);
	}

	@Override
	public Dimension preferredLayoutSize(final Container target){
		synchronized(target.getTreeLock()){
			int width = target.getWidth();
			JScrollPane sp = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, target);
			if(sp != null){
				if(sp != scrollPane){
					scrollPane = sp;
					// the preferred size is cached until the target is invalid, so a resized scroll pane
					// needs a new one
					sp.addComponentListener(new ComponentAdapter(){
						@Override
						public void componentResized(ComponentEvent evt){
							target.revalidate();
						}
					});
				}
				// The viewport's own width may still be stale when the scroll pane asks, so it is taken
				// from the scroll pane, less the vertical scroll bar.
				Insets i = sp.getInsets();
				width = sp.getWidth() - i.left - i.right - sp.getVerticalScrollBar().getPreferredSize().width;
				Border b = sp.getViewportBorder();
				if(b != null){
					i = b.getBorderInsets(sp.getViewport());
					width -= i.left + i.right;
				}
			}
			Insets insets = target.getInsets();
			int maxWidth = width > 0 ? width - insets.left - insets.right - 2*getHgap() : Integer.MAX_VALUE;
			int w = 0, h = 0, rowWidth = 0, rowHeight = 0;
			for(Component c : target.getComponents()){
				if(c.isVisible()){
					Dimension d = c.getPreferredSize();
					// as in FlowLayout, the gap before a component does not count for the wrap, so the
					// last one of a row may reach the right edge
					if(rowWidth > 0 && rowWidth + d.width > maxWidth){
						w = Math.max(w, rowWidth);
						h += rowHeight + getVgap();
						rowWidth = 0;
						rowHeight = 0;
					}
					rowWidth += (rowWidth > 0 ? getHgap() : 0) + d.width;
					rowHeight = Math.max(rowHeight, d.height);
				}
			}
			w = Math.max(w, rowWidth);
			h += rowHeight;
			w += insets.left + insets.right + 2*getHgap();
			return new Dimension(width > 0 ? Math.min(w, width) : w, h + insets.top + insets.bottom + 2*getVgap());
		}
	}
}
