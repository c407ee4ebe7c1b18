package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import com.obvelor.product.ReferenceImporter;
import com.obvelor.product.Resources;

/**
 * A renderer that stripes the rows, borders the focused cell and draws
 * the content of each column according to its type.
 */
public final class StyledCellRenderer extends DefaultTableCellRenderer{

    private final Border border;
    private boolean showBorder = true;
    private final Color altBackground;
    private boolean striped;

    /** For checked cells */
    private static final ImageIcon checkIcon = Resources.getIcon("CHECK");

    /**
     * Creates the border for the focused cell and the color for alternate rows.
     * The argument is not used.
     */
    public StyledCellRenderer (boolean showBorder) {

        this.border = BorderFactory.createMatteBorder (1, 1, 1, 1, Color.gray);
        this.altBackground = new Color (245, 245, 245);
        this.striped = true;
    }

    /**
     * Adds a border to the focused cell and draws the content of cell formats.
     */
    @Override
    public final Component getTableCellRendererComponent (
                        JTable table, Object value, boolean isSelected,
                        boolean hasFocus, int row, int column) {

        // Passes blank text and no focus so the base class resets the text and leaves off its own
        // focus border; text is set again below only for column types that show it.
        super.getTableCellRendererComponent (table, "", isSelected, false, row, column);

        //Decides what color to use when the row is not selected.
        if (!isSelected && striped) {

            //Makes sure there is a different color from row to row.
            if (!ReferenceImporter.isDivisible (row, 2)) {
                // Both branches set a color because one renderer draws every cell and would
                // otherwise keep the previous row's background.
                setBackground (altBackground);
            } else {
                setBackground (table.getBackground());
            }
        }

        if (!isSelected)  setForeground (table.getForeground());
        // The matte border replaces the base border only on the focused cell, and only while
        // setShowBorder has not turned it off.
        if (hasFocus && showBorder) setBorder (border);

        setIcon (null);
        setHorizontalAlignment (SwingConstants.LEFT);

        //draw custom content on the cell.
        if ((value != null) && (value instanceof CellFormat)) {

            CellFormat format = (CellFormat) value;
            // Assumes the table is a ColumnTypeTable; any other JTable throws ClassCastException
            // once a CellFormat value arrives.
            int[] types  = ((ColumnTypeTable) table).columnTypes;

            // Columns past the end of columnTypes keep the blank text from the base call.
            if (column < types.length) {
                // Clears the icon and alignment that the previously drawn cell may have set on
                // this shared renderer.
                setIcon (null);
                setHorizontalAlignment (SwingConstants.LEFT);

                switch (types [column]) {
                    
                    //Displays a check mark icon.
                    case 1  :   setHorizontalAlignment (SwingConstants.CENTER);

                                // Unselected type 1 cells show neither text nor icon.
                                if (isSelected) {

                                    setOpaque (true);
                                    setIcon (checkIcon);
                                    setForeground (table.getSelectionForeground());
                                    setBackground (table.getSelectionBackground());

                                }
                                break;

                    //Shows the text of the format.
                    case 2  :   setText(format.text);
                                break;

                    //Shows the size and name of the font, drawn in that font.
                    case 3  :   if (format.font != null) {
                                    setFont (format.font);
                                    setForeground (format.color);
                                    setText (format.font.getSize() + "pt " +
                                             format.font.getFontName());
                                }
                                break;
                }
            }
        }

        //Always return the renderer to paint
        return this;
    }

    /**
     * Sets whether or not to show a border on the focused cell
     */
    public final void setShowBorder (boolean showBorder) {
        this.showBorder = showBorder;
    }
}
