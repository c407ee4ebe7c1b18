/*
 * While the pointer is over a bar, redraws the bars straight onto the chart so the hovered one is
 * highlighted, and shows that bar's tooltip.
 */
package com.obvelor.ui.util;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class ChartMotionListener extends MouseMotionAdapter
{
	private BarChartPanel chart;

	ChartMotionListener(BarChartPanel chart)
	{
		this.chart = chart;
	}

	public final void mouseMoved(MouseEvent evt)
	{
		if (chart.isOverBar(evt.getPoint()) == true)
		{
			Graphics g = chart.getGraphics();
			chart.drawBars(g, chart.getScale());
			g.dispose();
			chart.setToolTipText((String) chart.tooltips[chart.selectedIndex]);
		}
	}
}
