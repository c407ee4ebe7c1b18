/*
 * Custom Swing tabbed-pane look that paints tabs and the content border in caller-supplied colours
 * on top of the basic UI delegate. The constructors only store colours; Swing then calls the
 * overridden paint hooks during tab layout and painting. A selected tab is filled with its own
 * background and edged in the accent colour, while other tabs use the fill and shadow colours.
 * Placement codes follow SwingConstants: 1 top, 2 left, 3 bottom, 4 right.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class ColorTabbedPaneUI extends BasicTabbedPaneUI
{

	/**
	 * Fill for unselected tabs; a selected tab uses its own background from the tabbed pane
	 * instead.
	 */
	private Color tabFillColor = Color.lightGray;
	/**
	 * Right/bottom edge colour of unselected tabs.
	 */
	private Color shadowColor = Color.gray;
	/**
	 * Left/top edge colour of unselected tabs; selected tabs use the inherited lightHighlight.
	 */
	private Color lightColor = Color.white;
	/**
	 * Right/bottom edge colour of the selected tab and colour of the content border's bottom line.
	 */
	private Color accentColor = Color.orange;
	
	/**
	 * Maps color1 to the tab fill, color3 to shadow and color4 to light, and sets the accent to
	 * gray.
	 */
	public ColorTabbedPaneUI(Color color1, Color color2, Color color3, Color color4)
	{
		this(color1, color2, color3, color4, Color.gray, Color.darkGray);
	}
	
	public ColorTabbedPaneUI(Color backgroundColor, Color activeBackgroundColor, Color shadowColor, Color lightColor, Color accentColor, Color borderColor)
	{
		tabFillColor = backgroundColor;
		this.shadowColor = shadowColor;
		this.lightColor = lightColor;
		this.accentColor = accentColor;
	}
	
	@Override
	protected void paintContentBorderTopEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
    {
        // selRect stays null when nothing is selected, and the check below tests selectedIndex
        // before touching it.
        Rectangle selRect = selectedIndex < 0 ? null : getTabBounds(selectedIndex, calcRect);

        g.setColor(lightHighlight);
        // For top tabs the line is split to leave a gap under the selected tab: with x=0, w=200
        // and a tab at x=50, width 40, it draws 0..49 and 90..198.
        if(tabPlacement != 1 || selectedIndex < 0 || selRect.x < x || selRect.x > x + w)
        {
            g.drawLine(x, y, (x + w) - 2, y);
            return;
        } else
        {
            g.drawLine(x, y, selRect.x - 1, y);
            // Skips the right segment when the selected tab reaches the border's right end.
            if(selRect.x + selRect.width < (x + w) - 2)
                g.drawLine(selRect.x + selRect.width, y, (x + w) - 2, y);
            return;
        }
    }
	
    @Override
    protected void paintContentBorderBottomEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
    {
        Rectangle selRect = selectedIndex < 0 ? null : getTabBounds(selectedIndex, calcRect);

        g.setColor(accentColor);
        // Mirrors the top edge for bottom tabs, leaving a gap above the selected tab and drawing
        // in the accent colour.
        if(tabPlacement != 3 || selectedIndex < 0 || selRect.x < x || selRect.x > x + w)
        {
            g.drawLine(x + 1, (y + h) - 1, (x + w) - 1, (y + h) - 1);
            return;
        } else
        {
            g.drawLine(x + 1, (y + h) - 1, selRect.x - 1, (y + h) - 1);
            if(selRect.x + selRect.width < (x + w) - 2)
                g.drawLine(selRect.x + selRect.width, (y + h) - 1, (x + w) - 2, (y + h) - 1);
            return;
        }
    }

    // The right edge of the content border is left unpainted.
    @Override
    protected void paintContentBorderRightEdge(Graphics g, int tabPlacement, int selectedIndex, int x, int y, int w, int h)
    {
    }
	
	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected)
	{
	    // getBackgroundAt gives the selected tab its own background colour.
	    g.setColor(isSelected ? tabPane.getBackgroundAt(tabIndex) : tabFillColor);
	    switch(tabPlacement)
	    {
	    case 2:
	        g.fillRect(x + 1, y + 1, w - 1, h - 2);
	        break;

	    case 3:
	        g.fillRect(x + 1, y, w - 2, h - 3);
	        g.drawLine(x + 2, (y + h) - 3, (x + w) - 3, (y + h) - 3);
	        g.drawLine(x + 3, (y + h) - 2, (x + w) - 4, (y + h) - 2);
	        break;

	    case 4:
	        g.fillRect(x, y + 1, w - 1, h - 2);
	        break;

	    case 1:
	    default:
	        // Starts the fill three pixels down; the two shorter lines above it step in by one and
	        // two pixels to round the top corners.
	        g.fillRect(x + 1, y + 3, w - 2, h - 3);
	        g.drawLine(x + 2, y + 2, (x + w) - 3, y + 2);
	        g.drawLine(x + 3, y + 1, (x + w) - 4, y + 1);
	        break;
	    }
	}
	
	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected)
	{
		// Left and top edges take the light colour; the right and bottom edges set below take the
		// accent or shadow colour.
		g.setColor(isSelected ? lightHighlight : lightColor);
	    switch(tabPlacement)
	    {
			case 2:
			{
			    g.drawLine(x, y + 2, x, (y + h) - 3);
			    g.drawLine(x + 1, y + 1, x + 1, y + 2);
			    g.drawLine(x + 2, y, x + 2, y + 1);
			    g.drawLine(x + 3, y, (x + w) - 1, y);
			    
			    g.setColor(isSelected ? accentColor : shadowColor);
			    g.drawLine(x + 1, (y + h) - 3, x + 1, (y + h) - 2);
			    g.drawLine(x + 2, (y + h) - 2, x + 2, (y + h) - 1);
			    g.drawLine(x + 3, (y + h) - 1, (x + w) - 1, (y + h) - 1);
			    break;
			}
			case 3:
			{
			    Graphics2D g2d = (Graphics2D)g;
			    // Antialiasing is enabled only for bottom tabs and switched off again at the end
			    // of this case.
			    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			    g2d.drawLine(x, y, x, (y + h) - 3);
			    g2d.drawLine(x + 1, (y + h) - 3, x + 1, (y + h) - 2);
			    g2d.drawLine(x + 2, (y + h) - 2, x + 2, (y + h) - 1);
			    
			    g2d.setColor(isSelected ? accentColor : shadowColor);
			    g2d.drawLine(x + 3, (y + h) - 1, (x + w) - 4, (y + h) - 1);
			    g2d.drawLine((x + w) - 3, (y + h) - 2, (x + w) - 3, (y + h) - 1);
			    g2d.drawLine((x + w) - 2, (y + h) - 3, (x + w) - 2, (y + h) - 2);
			    g2d.drawLine((x + w) - 1, y, (x + w) - 1, (y + h) - 3);
			    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			    break;
			}
			case 4:
			{
			    g.drawLine(x, y, (x + w) - 3, y);
			    
			    g.setColor(isSelected ? accentColor : shadowColor);
			    g.drawLine((x + w) - 3, y, (x + w) - 3, y + 1);
			    g.drawLine((x + w) - 2, y + 1, (x + w) - 2, y + 2);
			    g.drawLine((x + w) - 1, y + 2, (x + w) - 1, (y + h) - 3);
			    g.drawLine((x + w) - 2, (y + h) - 3, (x + w) - 2, (y + h) - 2);
			    g.drawLine((x + w) - 3, (y + h) - 2, (x + w) - 3, (y + h) - 1);
			    g.drawLine(x, (y + h) - 1, (x + w) - 3, (y + h) - 1);
			    break;
			}
			case 1:
			default:
			{
			    g.drawLine(x, y + 2, x, y + h - 1);
			    g.drawLine(x + 1, y + 1, x + 1, y + 2);
			    g.drawLine(x + 2, y, x + 2, y + 1);
			    g.drawLine(x + 3, y, (x + w) - 4, y);
			    
			    g.setColor(isSelected ? accentColor : shadowColor);
			    g.drawLine((x + w) - 3, y, (x + w) - 3, y + 1);
			    g.drawLine((x + w) - 2, y + 1, (x + w) - 2, y + 2);
			    g.drawLine((x + w) - 1, y + 2, (x + w) - 1, y + h - 1);
			    break;
			}
		}
	}
	
	@Override
	protected int getTabRunIndent(int tabPlacement, int run)
    {
        // Each further run is shifted by 3 pixels, so run 2 is indented 6.
        return run * 3;
    }
	
	@Override
	protected int getTabRunOverlay(int tabPlacement)
    {
        // The overlap is 22% of the tallest tab for top or bottom tabs and 10% of the widest tab
        // for side tabs. For example, maxTabHeight 30 gives round(6.6) = 7. The result is also
        // written to the inherited tabRunOverlay field.
        tabRunOverlay = tabPlacement != 2 && tabPlacement != 4 ? (int)Math.round((float)maxTabHeight * 0.22) : (int)Math.round((float)maxTabWidth * 0.1);
        switch(tabPlacement)
        {
        case 1:
            // Caps the overlap at the matching inset minus 2: with tabInsets.bottom 5 the 7 above
            // becomes 3.
            tabRunOverlay = tabRunOverlay <= tabInsets.bottom - 2 ? tabRunOverlay : tabInsets.bottom - 2;
            break;

        case 3:
            tabRunOverlay = tabRunOverlay <= tabInsets.top - 2 ? tabRunOverlay : tabInsets.top - 2;
            break;

        case 2:
            tabRunOverlay = tabRunOverlay <= tabInsets.right - 2 ? tabRunOverlay : tabInsets.right - 2;
            break;

        case 4:
            tabRunOverlay = tabRunOverlay <= tabInsets.left - 2 ? tabRunOverlay : tabInsets.left - 2;
            break;
        }
        return tabRunOverlay;
    }
	
}
