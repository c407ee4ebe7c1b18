/*
 * Scroll pane that, when the product flag for custom scroll bars is on, installs transparent
 * fixed-increment scroll bars with a custom UI on both axes. With drawBorder also set, it adds a
 * one-pixel light gray matte border. The insets override reports 2 pixels per side whenever
 * drawBorder is set, whatever the scroll bar flag.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import com.obvelor.product.ProductFlags;

public class ThinScrollPane extends JScrollPane
{
	public ThinScrollPane(JComponent component)
	{
		super(component);
		styleScrollBars();
	}

	public ThinScrollPane()
	{
		super();
		styleScrollBars();
	}

	private void styleScrollBars()
	{
		if(ProductFlags.useCustomScrollBars())
		{
			FixedIncrementScrollBar vBar = new FixedIncrementScrollBar(this);
			vBar.setOrientation(SwingConstants.VERTICAL);
			vBar.setUI(new CustomScrollBarUI());
			vBar.setOpaque(false);
			setVerticalScrollBar(vBar);

			FixedIncrementScrollBar hBar = new FixedIncrementScrollBar(this);
			hBar.setOrientation(SwingConstants.HORIZONTAL);
			hBar.setUI(new CustomScrollBarUI());
			hBar.setOpaque(false);
			setHorizontalScrollBar(hBar);

			if(ProductFlags.drawBorder)
			{
				this.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.lightGray));
			}
		}
	}

	@Override
	public Insets getInsets()
	{
		// drawBorder is read on every call, so the insets follow the flag's current value even
		// when the border was never installed.
		if(ProductFlags.drawBorder)
		{
			return new Insets(2, 2, 2, 2);
		}
		else
		{
			return super.getInsets();
		}
	}
}
