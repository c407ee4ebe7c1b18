/*
 * Renders a row held as a String array, showing the element whose index equals the column index,
 * with row striping and a gray grid border on the focused cell.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.IntRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public final class StringArrayCellRenderer extends DefaultTableCellRenderer
{
    private final Border gridBorder = BorderFactory.createMatteBorder(1,1,1,1, Color.gray);
    private boolean showBorder = true;
    private final Color backgroundColor = new Color(245,245,245);
    private boolean striped = true;

    // Loads the check icon once with the class
    static
    {
        IconLoader.getIcon("CHECK");
    }

    public StringArrayCellRenderer(boolean striped)
    {
        this.striped = striped;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int columnIndex)
    {
        super.getTableCellRendererComponent(table, "", isSelected, false, row, columnIndex);
        if (!isSelected && this.striped)
        {
            // When striping is on, column 0 always gets the stripe color, so the first column
            // forms a uniform band on unselected rows.
            if (!IntRange.isDivisible(row, 2) || columnIndex == 0)
                setBackground(this.backgroundColor);
            else
                setBackground(table.getBackground());
        }
        
        if (!isSelected)
            this.setForeground(table.getForeground());
            
        if (hasFocus && showBorder) setBorder(gridBorder);
        if (value != null && value instanceof String[])
        {
            String[] values = (String[])value;
            // The array needs at least columnIndex + 1 elements, or an
            // ArrayIndexOutOfBoundsException is thrown; because the view column index is used,
            // reordered columns show elements by their position on screen.
            setText(values[columnIndex]);
        }
        return this;
    }
    
    public final void setShowBorder(boolean showBorder)
    {
        this.showBorder = showBorder;
    }
    
    public final void setStriped(boolean striped)
    {
        this.striped = striped;
    }
}
