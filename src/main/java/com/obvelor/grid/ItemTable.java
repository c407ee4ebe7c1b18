/*
 * Table of deck items whose columns come from an array of numeric column type codes. Every
 * constructor leads to one private constructor. It installs a shared cell renderer, creates an
 * ItemTableModel, builds the column model by hand from the codes, and loads a root item if one is
 * given. buildColumns sets the model's column count to the number of columns it added. Each column
 * reads the model index equal to its code's position in the array. Enter is bound to an empty
 * action, and setTitle can later rename the header of the title column.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Font;

import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class ItemTable extends JTable {
    /**
     * One renderer shared by all cells, linked to the same selection as the model.
     */
    ItemCellRenderer2 renderer;
    private DefaultTableColumnModel columnModel;
    /**
     * Last column built from code 15 or 24. It stays null if neither code appears.
     */
    private TableColumn titleColumn;
    ItemTableModel model;
    /**
     * Codes kept after buildColumns has used them.
     */
    int[] columnTypes;
    /**
     * The model's isCellEditable returns this flag for every cell.
     */
    boolean editable = false;
    /**
     * When this is non-null, the model fires a node event through it after a cell's name is
     * edited. No constructor here sets it.
     */
    Project changeBus;
    Selection source;

    public ItemTable(Selection selection, int[] columnTypes) {
        this(selection, columnTypes, null, false);
    }

    public ItemTable(Selection selection, int[] columnTypes, boolean showEmptyRow) {
        this(selection, columnTypes, null, false, showEmptyRow);
    }

    public ItemTable(Selection selection, int[] columnTypes, boolean showEmptyRow, boolean editable) {
        this(selection, columnTypes, null, false, true);
    }

    public ItemTable(Selection selection, int[] columnTypes, DeckNode root) {
        this(selection, columnTypes, root, false);
    }

    private ItemTable(Selection selection, int[] columnTypes, DeckNode root, boolean editable) {
        this(selection, columnTypes, root, editable, false);
    }

    /**
     * The order matters. The model must exist before buildColumns sets its column count, and it
     * must be installed before setItems loads the root.
     */
    private ItemTable(Selection source, int[] columnTypes, DeckNode item, boolean editable, boolean showEmptyRow) {
        this.source = source;
        this.editable = editable;
        this.renderer = new ItemCellRenderer2(true);
        ItemCellRenderer2 renderer = this.renderer;
        Selection source1 = this.source;
        ItemCellRenderer2 rendererAlias = renderer;
        renderer.owner = source1;
        // new Object().getClass() is Object.class, so this renderer is used for any cell class
        // that has no renderer of its own.
        setDefaultRenderer(new Object().getClass(), this.renderer);
        // With auto-creation off, setModel below does not replace the hand-built columns with ones
        // generated from the model.
        setAutoCreateColumnsFromModel(false);
        setCellSelectionEnabled(false);
        setRowSelectionAllowed(true);
        int i = 0;
        ItemTable table = this;
        this.renderer.setDrawBorder(false);
        this.setRowHeight(com.obvelor.snc.util.KeyModifiers.ROW_HEIGHT);
        this.getTableHeader().setReorderingAllowed(false);
        // The header text is 10 point, in a colour darker than the header background.
        this.getTableHeader().setFont(this.getTableHeader().getFont().deriveFont(10.0F));
        this.getTableHeader().setForeground(this.getTableHeader().getBackground().darker());
        this.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.setShowGrid(false);
        table = this;
        this.model = new ItemTableModel(this, this.source, showEmptyRow);
        this.setModel(this.model);
        this.buildColumns(columnTypes);
        // Without a root, the model holds no items until setItems is called on it.
        if (item != null) {
            this.model.setItems(item);
        }

        // Swallow Enter so it does not move the row selection
        InputMap inputMap;
        (inputMap = this.getInputMap(1)).put(KeyStroke.getKeyStroke("ENTER"), "ConsumeAction");
        // getInputMap(1) is the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map. Mapping Enter there means
        // Enter pressed inside the table runs the empty action, not JTable's default move to the
        // next row.
        this.getActionMap().put("ConsumeAction", new EnterConsumeAction(this));
    }

    public final void applyFont(Font font, Color color) {
        this.setFont(font);
        this.setForeground(color);
        int rowHeight = com.obvelor.snc.util.KeyModifiers.ROW_HEIGHT;
        Font textFont = font;
        ItemTable table = this;
        // Row height never falls below ROW_HEIGHT. A font whose line height is 20 gives
        // max(ROW_HEIGHT, 22).
        this.setRowHeight(Math.max(rowHeight, this.getFontMetrics(textFont).getHeight() + 2));
    }

    /**
     * Each code adds at most one column, and an unknown code adds none. The model index is still
     * the position in the array, so codes {1, 99, 15} give columns reading model indexes 0 and 2,
     * with a model column count of 2.
     */
    private void buildColumns(int[] columnTypes) {
        this.columnModel = new DefaultTableColumnModel();

        int columnIndex;
        for(columnIndex = 0; columnIndex < columnTypes.length; ++columnIndex) {
            switch(columnTypes[columnIndex]) {
                // Codes whose minimum and maximum width are equal give fixed-width columns, most
                // with a blank header.
                case 1:
                    this.addSizedColumn(" ", columnIndex, 19, 19);
                    break;
                case 12:
                    this.addSizedColumn("Type", columnIndex, 37, 37);
                    break;
                case 13:
                    this.addSizedColumn(" ", columnIndex, 19, 19);
                    break;
                case 14:
                    this.addSizedColumn(" ", columnIndex, 19, 19);
                    break;
                case 15:
                    this.titleColumn = this.addTitledColumn("Title", columnIndex);
                    break;
                case 16:
                    this.addTitledColumn("Description", columnIndex);
                    break;
                case 17:
                    this.addTitledColumn("Flag", columnIndex);
                    break;
                case 18:
                    this.addTitledColumn("Text", columnIndex);
                    break;
                case 19:
                    this.addTitledColumn("Location", columnIndex);
                    break;
                case 20:
                    this.addTitledColumn("Modified Date", columnIndex);
                    break;
                case 21:
                    this.addSizedColumn(" ", columnIndex, 19, 19);
                    break;
                case 22:
                    this.addSizedColumn(" ", columnIndex, 15, 15);
                    break;
                case 23:
                    this.addSizedColumn(" ", columnIndex, 19, 19);
                    break;
                case 24:
                    // Codes 15 and 24 both set the renamable title column, and the later one in
                    // the array wins.
                    this.titleColumn = this.addTitledColumn("Title", columnIndex);
                    break;
                // Codes 25 and 28 show a Title header but do not become the column that setTitle
                // renames.
                case 25:
                case 28:
                    this.addTitledColumn("Title", columnIndex);
                    break;
                case 26:
                case 29:
                    this.addTitledColumn("Description", columnIndex);
                    break;
                case 27:
                    this.addTitledColumn("Notes", columnIndex);
                    break;
                case 49:
                    this.addTitledColumn("Category Title", columnIndex);
                    break;
                case 50:
                    // The only sized column whose width can change, from 40 to 240 pixels.
                    this.addSizedColumn("Point in Time", columnIndex, 40, 240);
                    break;
            }
        }

        this.setColumnModel(this.columnModel);
        // The model reports only the columns actually added, not the length of the array.
        this.model.setColumnCount(this.columnModel.getColumnCount());
        this.columnTypes = columnTypes;
    }

    /**
     * Returns null if no column model exists yet. buildColumns creates one before it adds any
     * columns.
     */
    private TableColumn addTitledColumn(String columnLabel, int columnIndex) {
        TableColumn column;
        if (this.columnModel != null) {
            (column = new TableColumn(columnIndex)).setHeaderValue(columnLabel);
            column.setMinWidth(10);
            this.columnModel.addColumn(column);
            return column;
        } else {
            return null;
        }
    }

    private TableColumn addSizedColumn(String columnLabel, int columnIndex, int minWidth, int maxWidth) {
        TableColumn column;
        if (this.columnModel != null) {
            (column = new TableColumn(columnIndex)).setHeaderValue(columnLabel);
            column.setMinWidth(minWidth);
            column.setMaxWidth(maxWidth);
            this.columnModel.addColumn(column);
            return column;
        } else {
            return null;
        }
    }

    /**
     * Does nothing when there is no title column, when the title is null, or when the header
     * already equals the title.
     */
    public final void setTitle(String title) {
        if (this.titleColumn != null && title != null && !this.titleColumn.getHeaderValue().equals(title)) {
            this.titleColumn.setHeaderValue(title);
        }

    }
}
