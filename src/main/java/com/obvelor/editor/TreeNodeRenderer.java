package com.obvelor.editor;

import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.CardType;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Colors or replaces the icon for a given tree node in a project tree view.
 */
public final class TreeNodeRenderer extends DefaultTreeCellRenderer {
	/**
	 * A shared item that collects the cross-referenced items whose colors are
	 * painted next to the node.
	 */
	private static TreeItem selection = new BasicReference();

	private Color highlightColor = null;

	private int indentX = 14;

	private int depth = 0;

	private ElementState context;

	public TreeNodeRenderer() {
		super();
		new Color(212, 212, 212);
	}

	public final void setHighlightColor(Color inColor) {
		highlightColor = inColor;
	}

	/**
	 * One renderer paints every row, so the shared selection is cleared on each call and paint
	 * draws marks for the row configured last. This call must run before paint for the same row.
	 */
	@Override
	public final Component getTreeCellRendererComponent(JTree tree,
			Object value, boolean selected, boolean isExpanded, boolean leaf,
			int row, boolean hasFocus) {
		// reset an empty item used to collect the cards that are going to be
		// selected based on the context.
		selection.getEntries().clear();
		// Values that are not tree items render with empty text and the default icon.
		String text = "";
		ImageIcon icon = null;
		setIconTextGap(4);
		if (value instanceof TreeItem) {
			TreeItem item = (TreeItem) value;
			if (item.getName2() != null) {
				text = item.getName2();
			}
			boolean styleItemsOnly = item.getType2() == 5501;
			// Type 5501 and title types get link marks, a number or path prefix, and flag icons.
			if (styleItemsOnly
					|| TextBounds.isTitleType(item.getType2())) {
				TreeItem content = item
						.withKey(CardType.LINKS);
				if (content != null) {
					// The linked items are painted as color marks; this does
					// not restrict what is visible, only what is colored.
					selection = content;
				}
				// Determines whether to show the context name or the number.
				if (Snc.getApp().isExplorerCardIndexVisible()
						&& item.isExpanded()
						&& item.getFlags() > 0) {
					// With flags 3 and name "Intro" this gives "3. Intro".
					text = item.getFlags() + ". " + text;
				} else if (Snc.getApp().isExplorerIndexVisible()
						&& !item.getHandler().isTopLevel(item)) {
					// Show the complete context.
					StringBuffer buffer2 = CardActions.buildPath(
							item.getHandler(), item,
							new StringBuffer());
					// The path comes first, then ". " and the name.
					text = buffer2.append(". " + text).toString();
				}
				if (TextBounds.isTitleType(item.getType2())) {
					icon = new FlagIcon(item, isContextEnabled());
				} else {
					icon = new ItemFlagIcon(item,
							isContextEnabled());
				}
			} else if (item.getType2() == 5517
					|| item.getType2() == 5508) {
				// Types 5517 and 5508 pass an extra argument of 1 to the color icon.
				icon = new ColorIcon(item.getIcon(),
						item.getForeground(), 1);
			} else {
				icon = new ColorIcon(item.getIcon(),
						item.getForeground());
			}
		}
		// The superclass sets default text, colors and icon; the icon chosen above replaces its
		// icon afterwards.
		super.getTreeCellRendererComponent(tree, text, selected, isExpanded,
				leaf, row, hasFocus);
		// colors
		if (selected) {
			setForeground(super.getTextSelectionColor());
		} else {
			setForeground(super.getTextNonSelectionColor());
		}
		// images
		if (icon != null) {
			setIcon(icon);
		}
		// font
		setFont(tree.getFont());
		return this;
	}

	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		// Each linked item with a foreground color draws a 5 by 3 bar along the top edge, stepping
		// 6 pixels from indentX. Bar 0 is at x 14 and bar 2 at x 26.
		for (int i1 = 0; i1 < selection.getCount(); i1++) {
			Link link = (Link) selection.getChildAt(i1);
			if (link != null) {
				TreeItem content = link.touch();
				if (content != null) {
					Color color;
					if ((color = (content).getForeground()) != null) {
						Color color1 = color;
						// While a highlight color is set, every mark of another color is drawn
						// white.
						if (highlightColor != null
								&& highlightColor.getRGB() != color1.getRGB()) {
							color1 = Color.white;
						}
						g.setColor(color1);
						g.fillRect(indentX + i1 * (5 + 1), 0, 5, 3);
					}
				}
			}
		}
	}

	/**
	 * Determines whether the context has a history.
	 * 
	 * @return false when no context is set
	 */
	private boolean isContextEnabled() {
		return context == null ? false : context.hasHistory();
	}

	/**
	 * @param settings
	 *            The context to set.
	 */
	public final void setContext(ElementState settings) {
		this.context = settings;
	}
}
