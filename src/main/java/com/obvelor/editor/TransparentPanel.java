/*
 * JPanel made non-opaque at construction, with or without a given layout manager, so the parent's
 * background shows through.
 */
package com.obvelor.editor;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public final class TransparentPanel extends JPanel {
	public TransparentPanel() {
		setOpaque(false);
	}
	public TransparentPanel(LayoutManager layout) {
		super(layout);
		setOpaque(false);
	}
}
