package com.obvelor.ui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Displays a bar chart with gridlines.
 * Clicking on bars fires an action with
 * the source as the bar graph panel.
 *
 */
public final class BarChartPanel extends JPanel
{
	/**
	 * Package-private so the mouse listeners can set it; -1 means no bar is selected.
	 */
	int selectedIndex = -1;
	private ActionListener actionListener;

	// data values
	private float[] values;
	private float maxValue = 0;
	/**
	 * Indexed by bar, in step with values.
	 */
	Object[] tooltips;

	private String label = null;
	private Color barColor = Color.white;
	private Color highlightColor = Color.orange;
	private int barWidth = 6;
	private int barGap = 4;

	private int gridLineCount = 7;
	private float unitHeight = 0;

	private int barX;
	private int barY;
	private float scale;

	private Color gridColor = null;

	public BarChartPanel()
	{
		super(new BorderLayout(0, 0));
		this.addMouseListener(new ChartMouseListener(this));
		this.addMouseMotionListener(new ChartMotionListener(this));
	}

	/** Gets the index of the selected bar in the values array.
	 * If no bars are selected, return -1;
	 *
	 * @return bar index
	 */
	public final int getSelectedIndex()
	{
		return selectedIndex;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final void setActionListener(ActionListener actionListener)
	{
		this.actionListener = actionListener;
	}

	public final void fireAction()
	{
		if (actionListener != null)
		{
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
		}
	}

	/**
	 * values must be non-null. E.g. max 40 gives maxValue 42 and unitHeight 42/7 = 6; 10 bars give
	 * a preferred width of 10*(6+4)+4 = 104.
	 */
	public final void setValues(float[] values)
	{
		this.values = values;
		maxValue = 0;
		for (int i = 0; i < values.length; i++)
		{
			float value = values[i];
			if (value > maxValue)
			{
				maxValue = value;
			}
		}
		// top of char 5% beyond longest value
		maxValue = maxValue + (.05f * maxValue);
		selectedIndex = -1;
		unitHeight = maxValue / gridLineCount;
		setPreferredSize(new Dimension((this.values.length * (barWidth + barGap)) + barGap, 70));
	}

	public final void setTooltips(Object[] tooltips)
	{
		this.tooltips = tooltips;
	}

	public final void setGridColor(Color gridColor)
	{
		this.gridColor = gridColor;
	}

	protected final int indexAt(final Point p)
	{
		// E.g. x=25 gives (25-4)/10 = 2; the gap after a bar maps to that bar's index.
		return (p.x - barGap) / (barWidth + barGap);
	}

	protected final boolean isOverBar(final Point p)
	{
		int index = indexAt(p);
		// An index past the last bar clears the selection.
		if ((values == null) || (index >= values.length))
		{
			selectedIndex = -1;
			return false;
		}
		selectedIndex = index;

		int x = (index * (barWidth + barGap)) + barGap;
		// E.g. bar 2 spans x 24 to 30 inclusive.
		boolean isOverBar = ((p.x >= x) && (p.x <= x + barWidth));

		return isOverBar;
	}

	public final synchronized void paint(Graphics g)
	{
		// Nothing is painted while the panel is hidden.
		if (isShowing() == false || isVisible() == false)
		{
			return;
		}

		// background
		g.setColor(getBackground());
		g.fillRoundRect(0, 0, getWidth(), getHeight(), 5, 5);

		// draw grid
		//
		scale = getScale();
		int height = getHeight() - 1; //trim off

		g.setColor(gridColor);

		// draw grid lines
		//
		int y = 0;
		for (int i = 1; i < gridLineCount + 1; i++)
		{
			// Line i sits unitHeight*i/scale above the bottom; the top line falls at height/1.15,
			// about 87% of the panel.
			y = height - (int) (unitHeight * i / scale);
			if (y >= 0)
			{
				g.drawLine(0, y, getWidth() - 4, y);
			}
		}

		// draw border
		//
		g.setColor(getBackground());
		// Background is painted over the bottom two rows under the bars.
		g.drawLine(0, height - 1, getWidth(), height - 1);
		g.drawLine(0, height, getWidth(), height);

		// draw label
		//
		if (label != null)
		{
			g.setFont(getFont().deriveFont(10F));
			FontMetrics fm = g.getFontMetrics();
			int w = fm.stringWidth(label);
			int x = getWidth() - w - 8;
			g.setColor(getBackground());
			// Background box behind the label so grid lines do not show through it.
			g.fillRect(x - 4, 2, w + 10, 10);
			g.setColor(Color.white);
			g.drawString(label, x, 11);
		}

		// draw values
		//
		drawBars(g, scale);
	}

	final float getScale()
	{
		// scale the chart to fill the height of the panel,
		// with 15 percent overhead for spacing between the
		// top value and the top border
		float scale = (maxValue * 1.15f) / getHeight();
		return scale;
	}

	final void drawBars(Graphics g, float scale)
	{
		if (values == null)
		{
			return;
		}
		g.setColor(barColor);
		// Baseline is 2 px above the bottom edge.
		int height = getHeight() - 2; //trim off

		for (int i = 0; i < values.length; i++)
		{
			int barHeight = (int) (values[i] / scale);
			barX = (i * (barWidth + barGap)) + barGap;
			barY = height - barHeight;

			if (i == selectedIndex)
			{
				g.setColor(highlightColor);
			}
			else
			{
				g.setColor(barColor);
			}
			// A zero value gets a line just above the baseline, so its bar stays visible.
			if (values[i] == 0)
			{
				g.drawLine(barX, barY - 1, barX + barWidth, barY - 1);
			}
			// draw bar
			g.fillRect(barX, barY, barWidth, barHeight);
		}
	}
}
