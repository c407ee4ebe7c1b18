/*
 * Renders a TextStyle row of an ItemListTable, taking each column's type from the table's
 * columnTypes array. Type 1 centers a check icon on selected rows, type 2 shows the style name,
 * and type 3 shows the size and font name drawn in the style's own font and color. Unselected rows
 * are striped, and the focused cell gets a gray grid border.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.IntRange;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public final class FontCellRenderer extends DefaultTableCellRenderer
{
    private final Border gridBorder = BorderFactory.createMatteBorder(1,1,1,1, Color.gray);
    private boolean showBorder = true;
    private final Color backgroundColor = new Color(245,245,245);
    private boolean striped = true;
    private static final ImageIcon checkIcon = IconLoader.getIcon("CHECK");

    public FontCellRenderer(boolean striped)
    {
        this.striped = striped;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int columnIndex)
    {
        // The base call gets an empty value and no focus, so it applies the default colors and
        // border and blanks the text; unknown column types therefore stay empty.
        super.getTableCellRendererComponent(table, "", isSelected, false, row, columnIndex);
        if (!isSelected && this.striped)
        {
            if (!IntRange.isDivisible(row, 2))
                setBackground(this.backgroundColor);
            else
                setBackground(table.getBackground());
        }
        
        if (!isSelected)
            this.setForeground(table.getForeground());
            
        if (hasFocus && showBorder) setBorder(gridBorder);
        // A TextStyle value requires the table to be an ItemListTable, or the cast throws
        // ClassCastException.
        if (value != null && value instanceof TextStyle)
        {
            TextStyle style = (TextStyle)value;
            ItemListTable fonts = (ItemListTable)table;
            int[] columnTypes = fonts.columnTypes;
            if (columnIndex < columnTypes.length)
            {
                // Cleared for every cell because one renderer instance paints them all.
                this.setIcon(null);
                this.setHorizontalAlignment(SwingConstants.LEFT);
                switch(columnTypes[columnIndex])
                {
                    case 1:
                        this.setHorizontalAlignment(SwingConstants.CENTER);
                        if (isSelected)
                        {
                            this.setOpaque(true);
                            this.setIcon(checkIcon);
                            this.setForeground(table.getSelectionForeground());
                            this.setBackground(table.getSelectionBackground());
                        }
                        break;
                    case 2:
                        setText(style.name);
                        break;
                    case 3:
                        if (style.font != null)
                        {
                            setFont(style.font);
                            setForeground(style.color);
                            // A 12 point font whose getFontName is Serif shows as "12pt Serif"; a
                            // style without a font leaves the cell blank.
                            this.setText(style.font.getSize() + "pt " + style.font.getFontName());
                        }
                        break;
                }
            }
        }
        return this;
    }
    
    public final void setShowBorder(boolean showBorder)
    {
        this.showBorder = showBorder;
    }
}
