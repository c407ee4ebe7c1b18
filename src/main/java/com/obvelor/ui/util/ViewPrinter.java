package com.obvelor.ui.util;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.text.View;

/**
 *  Prints a View to a page, limited to the printable height, and draws the
 *  page number in the bottom right corner of the page.
 */
final class ViewPrinter implements Printable
{
	private View view;

	public ViewPrinter(View view)
	{
		this.view = view;
	}

	/**
	 * Always reports PAGE_EXISTS whatever pi is, so the caller must bound the page count.
	 */
	public final int print(Graphics g, PageFormat pf, int pi)
	{
		int h = PrintHelper.printableHeight(pf, PrintHelper.printFontMetrics.getHeight());
		Rectangle2D.Double allocation = new Rectangle2D.Double(pf.getImageableX(),
															   pf.getImageableY(),
															   pf.getImageableWidth(),
															   h
															   );
		view.paint(g, allocation);
		// The page number is 1-based, drawn 32 units left of the imageable right edge and 3 above
		// its bottom.
		g.drawString("[" + (pi + 1) + "]",
					(int)(pf.getImageableX() + pf.getImageableWidth() - 32),
					(int)(pf.getImageableY() + pf.getImageableHeight()-3)
				   );
		
		return Printable.PAGE_EXISTS;
	}
}
