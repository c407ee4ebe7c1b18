/*
 * On press, selects the bar column under the pointer, even a gap between bars, then fires the
 * chart's action.
 */
package com.obvelor.ui.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ChartMouseListener extends MouseAdapter
{
	private BarChartPanel chart;

	ChartMouseListener(BarChartPanel chart)
	{
		this.chart = chart;
	}

	public final void mousePressed(MouseEvent evt)
	{
		chart.selectedIndex = chart.indexAt(evt.getPoint());
		chart.fireAction();
	}
}
