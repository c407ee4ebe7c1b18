package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel painted as a rounded box in its background color, with an optional outline and an
 * optional title in its top left corner. Children go in a BorderLayout by default; the space the
 * title needs is left to the border the users set.
 */
public class LabeledBorderPanel extends JPanel {

	private int arc;
	private String title;
	private boolean borderVisible = true;

	public LabeledBorderPanel(int arc) {
		this(arc, null);
	}

	public LabeledBorderPanel(int arc, String title) {
		super(new BorderLayout());
		this.arc = arc;
		this.title = title;
		// The corners outside the rounded box show the parent.
		setOpaque(false);
	}

	public void setBorderVisible(boolean visible) {
		borderVisible = visible;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int w = getWidth() - 1;
		int h = getHeight() - 1;
		g2.setColor(getBackground());
		g2.fillRoundRect(0, 0, w, h, arc * 2, arc * 2);
		if (borderVisible) {
			g2.setColor(WorkspaceSettings.getBackgroundEdgeColor());
			g2.drawRoundRect(0, 0, w, h, arc * 2, arc * 2);
		}
		if (title != null) {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setFont(getFont().deriveFont(Font.BOLD));
			FontMetrics fm = g2.getFontMetrics();
			g2.setColor(getForeground());
			g2.drawString(title, arc + 6, 6 + fm.getAscent());
		}
		g2.dispose();
	}
}
