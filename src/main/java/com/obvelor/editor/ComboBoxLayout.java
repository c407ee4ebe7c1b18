/*
 * Lays out a combo box for a custom UI, using a fixed 2-pixel inset on every side. The arrow
 * button sits at the right edge with the UI's fixedHeight as its width, and the editor fills the
 * UI's current-value rectangle. Size queries defer to the container's own preferred and minimum
 * sizes.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JComboBox;

final class ComboBoxLayout implements LayoutManager
{

	public ComboBoxLayout(CustomComboBoxUI owner)
	{
		this.owner = owner;
	}

	private CustomComboBoxUI owner;

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return parent.getPreferredSize();
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return parent.getMinimumSize();
	}

	public void layoutContainer(Container parent)
	{
		JComboBox cb = (JComboBox) parent;
		int width = cb.getWidth();
		int height = cb.getHeight();
		Insets insets = new Insets(2, 2, 2, 2);
		// For a combo 100 wide and 24 high with fixedHeight 18, the button is 20 high and starts
		// at x = 100 - (2 + 18) = 80.
		int buttonHeight = height - (insets.top + insets.bottom);
		if(owner.getArrowButton() != null)
		{
			owner.getArrowButton().setBounds(width - (insets.right + owner.fixedHeight), insets.top,
					owner.fixedHeight, buttonHeight);
		}
		if(owner.getEditorComponent() != null)
		{
			Rectangle cvb;
			cvb = owner.rectangleForCurrentValue();
			owner.getEditorComponent().setBounds(cvb);
		}
	}
}
