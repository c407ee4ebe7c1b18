/*
 * Transparent vertical panel that paints a rounded, anti-aliased backdrop in the workspace edge
 * colour behind its children.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

public class RoundedPanel extends JPanel {
	public RoundedPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
		// This 8-pixel strut is itself a child, so it adds to the backdrop height.
		add(Box.createVerticalStrut(8));
	}

	public Color getBackgroundColor() {
		return WorkspaceSettings.getBackgroundEdgeColor();
	}

	@Override
	public void paintChildren(Graphics g) {
		g.setColor(getBackgroundColor());
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// The shape starts 6 pixels left of the panel, clipping its left corners, and its height
		// is 15 pixels per child; the strut plus three rows gives 4 × 15 = 60 pixels.
		g2d.fillRoundRect(-6, 2, getWidth() + 6, getComponentCount() * 15, 8, 8);
		// Anti-aliasing is switched back off before the children paint on the same Graphics.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		super.paintChildren(g);
	}
}
