/*
 * Fixed 30x24 color swatch for a tree item, hidden until shown. It paints a white rounded backing,
 * the item's foreground color inset by two pixels, a grey rounded border and, for level-5 items, a
 * pit indicator icon. Presses, releases and drags are passed on to the parent's listeners. A
 * double click asks the project to select the root entry whose source matches the item's. setItem
 * must be called before painting, because painting reads the item unchecked.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.CategoryDefaults;
import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public final class SwatchPanel extends JPanel implements MouseListener, MouseMotionListener {

	private Color borderColor = new Color(153,153,153);
	private Project model;
	private TreeItem item;
    private static final ImageIcon pitIcon;
	private int margin = 3;
	/**
	 * Set to 1 in the static block when ProductFlags asks for a paint offset; it shrinks the white
	 * backing by that many pixels in width and height.
	 */
	private static int offset = 0;
	
	static {
	    IconLoader.getIcon("BTN_CATEGORY");
	    pitIcon = IconLoader.getIcon("CATEGORY_PIT_INDICATOR");
	    if (ProductFlags.needsPaintOffset()) {
	    	offset = 1;
	    }
	}
	
	public SwatchPanel() {
		setOpaque(false);
		setVisible(false);
		Dimension d = new Dimension(30, 24);
		this.setPreferredSize(d);
		this.setMaximumSize(d);
		this.setMinimumSize(d);
		
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	public void mouseExited(MouseEvent arg0) {
	}

	public void mouseEntered(MouseEvent arg0) {
	}

	/**
	 * getParent is used without a check, so the swatch must already be inside a container when
	 * events arrive.
	 */
	public void mouseReleased(MouseEvent arg0) {
		// propagate the event up to the parent container
		MouseListener[] ls = this.getParent().getMouseListeners();
		for (int i = 0; i < ls.length; i++) {
			ls[i].mouseReleased(arg0);
		}		
	}

	public void mouseClicked(MouseEvent e) {
		// a double click selects the root entry with the same source as this item
		if (e.getClickCount() >= 2 && model != null && item != null) {
			TreeItem root = model.getEntitiesRoot();
			for (TreeItem p : (ArrayList<TreeItem>) root.getEntries()) {
				// Sources are compared by their value field with ==, and only the first matching
				// entry is selected.
				if (p.getSource().value == item.getSource().value) {
					model.selectItem(p);
					break;
				}
			}
			
		}
	}

	public void mousePressed(MouseEvent arg0) {
		// propagate the event up to the parent container
		MouseListener[] ls = this.getParent().getMouseListeners();
		for (int i = 0; i < ls.length; i++) {
			ls[i].mousePressed(arg0);
		}
	}

	public void mouseDragged(MouseEvent arg0) {
		// propagate the event up to the parent container
		MouseMotionListener[] ls = this.getParent().getMouseMotionListeners();
		for (int i = 0; i < ls.length; i++) {
			ls[i].mouseDragged(arg0);
		}		
	}

	public void mouseMoved(MouseEvent arg0) {
	}

	public void setModel(Project controller) {
		this.model = controller;
	}
	
	public TreeItem getItem() {
		return this.item;
	}
	
	public void setItem(TreeItem item) {
		this.item = item;
		// Level-5 items get a tooltip that starts with their timestamp, formatted by
		// CategoryDefaults.dateFormat.
		if (item.getLevel() == 5) {
			setToolTipText(CategoryDefaults.dateFormat.format(new Date(item.getTimestamp())) 
					+ " - " + item.getName2());
		}
		else {
			setToolTipText(item.getName2());
		}
	}
	
	@Override
	public void paintChildren(Graphics g) {
		int w = getWidth() - margin;
		int h = getHeight();
		Graphics2D g2 = (Graphics2D)g;
		
		g.setColor(Color.white);
		// With margin 3 and a width of 30, w is 27. The backing spans x 3 to 30, the color fill
		// spans x 5 to 28, and the border spans x 4 to 28.
		g.fillRoundRect(margin, 0, w - offset, h - offset, 4, 4);

		g.setColor(item.getForeground());
		g.fillRect(2 + margin, 2, w - 4, h - 4);
		
		g.setColor(borderColor);
		g.drawRoundRect(margin + 1, 1, w - 3, h - 3, 4, 4);

		if (item.getLevel() == 5) {
			g2.drawImage(pitIcon.getImage(), 5, h - 16, pitIcon.getImageObserver());	
		}
	}
	
}
