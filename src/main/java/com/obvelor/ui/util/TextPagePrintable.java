package com.obvelor.ui.util;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;

/**
 * Prints the pages of lines PrintHelper.printText has laid out, in
 * PrintHelper's print font.
 */
final class TextPagePrintable implements Printable
{
	public final int print(Graphics g, PageFormat pf, int pi)
	{
		if (PrintHelper.printPages == null || pi < 0 || pi >= PrintHelper.printPages.size())
			return Printable.NO_SUCH_PAGE;

		ArrayList lines = (ArrayList) PrintHelper.printPages.get(pi);
		int lineHeight = PrintHelper.printFontMetrics.getHeight();
		int x = (int) pf.getImageableX();
		// The first line sits one line height below the top, as the layout in printText counts it.
		int y = (int) pf.getImageableY() + lineHeight;
		g.setFont(PrintHelper.printFont);
		for (int i = 0; i < lines.size(); i++)
		{
			g.drawString((String) lines.get(i), x, y);
			y += lineHeight;
		}
		// 1-based page number at the bottom right, placed as ViewPrinter places it.
		g.drawString("[" + (pi + 1) + "]",
					(int)(pf.getImageableX() + pf.getImageableWidth() - 32),
					(int)(pf.getImageableY() + pf.getImageableHeight() - 3));
		return Printable.PAGE_EXISTS;
	}
}
