/*
 * Swing table over an ItemTableModel for one deck, whose columns are built by hand from an array
 * of integer type codes rather than from the model. One NodeCellRenderer2 draws every cell. The
 * constructors set the model first, then build columns, and only then load an optional bin item,
 * because buildColumns writes the column count into the model. Enter is rebound to NoOpAction2,
 * and setFontAndColor grows the row height to fit the chosen font.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import com.obvelor.ui.util.UiUtil;

public class CardTable extends JTable {
   
   NodeCellRenderer2 renderer;
   private DefaultTableColumnModel columnModel;
   private TableColumn titleColumn;
   ItemTableModel tableModel;
   /**
    * Kept after buildColumns; position i in this array is also the model index of any column built
    * from it.
    */
   int[] columnTypes;
   boolean sortable = false;
   Project selection;
   ElementState deck;

   public CardTable(ElementState deck, int[] columnTypes) { this(deck, columnTypes, null, false); }

   public CardTable(ElementState deck, int[] columnTypes, boolean b) { this(deck, columnTypes, null, false); }

   /**
    * The only public constructor that passes moveables on to ItemTableModel; every public
    * constructor passes sortable as false.
    */
   public CardTable(ElementState deck, int[] columnTypes, boolean b, boolean moveables) { this(deck, columnTypes, null, false, moveables); }

   public CardTable(ElementState deck, int[] columnTypes, TreeItem bin) { this(deck, columnTypes, bin, false); }

   private CardTable(ElementState deck, int[] columnTypes, TreeItem bin, boolean sortable) { this(deck, columnTypes, bin, sortable, false); }

   private CardTable(ElementState deck, int[] columnTypes, TreeItem bin, boolean sortable, boolean moveables) {
      this.deck = deck;
      this.sortable = sortable;
      this.renderer = new NodeCellRenderer2(true);
      this.renderer.setOwner(this.deck);
      // new Object().getClass() is Object.class, so this renderer covers every column class that
      // has no more specific renderer.
      setDefaultRenderer(new Object().getClass(), this.renderer);
      // Columns come only from buildColumns, so the table must not rebuild them from the model
      // when its structure changes.
      setAutoCreateColumnsFromModel(false);
      setCellSelectionEnabled(false);
      setRowSelectionAllowed(true);
      this.renderer.setShowBorder(false);
      setRowHeight(UiUtil.defaultGap);
      getTableHeader().setReorderingAllowed(false);
      getTableHeader().setFont(getTableHeader().getFont().deriveFont(10.0f));
      getTableHeader().setForeground(getTableHeader().getBackground().darker());
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setShowGrid(false);
      // The model must exist before buildColumns, which calls tableModel.setColumnCount.
      this.tableModel = new ItemTableModel(this, this.deck, moveables);
      setModel(this.tableModel);
      buildColumns(columnTypes);
      // The bin is set only after the columns exist, so the model already knows its column count.
      if (bin != null) {
         this.tableModel.setItem(bin);
      }
      // This map serves Enter while focus is anywhere inside the table, so NoOpAction2 replaces
      // JTable's default Enter binding, which moves the selection to the next row.
      InputMap inputMap = getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
      inputMap.put(KeyStroke.getKeyStroke("ENTER"), "ConsumeAction");
      getActionMap().put("ConsumeAction", new NoOpAction2(this));
   }

   public final void setFontAndColor(Font font, Color color) {
      setFont(font);
      setForeground(color);
      int gap = UiUtil.defaultGap;
      Font font2 = font;
      CardTable _this = this;
      FontMetrics fontMetrics;
      FontMetrics newMetrics = fontMetrics = getFontMetrics(font2);
      // The height never drops below the default gap; e.g. a font that is 14 pixels high gives 16,
      // unless defaultGap is larger.
      setRowHeight(Math.max(gap, fontMetrics.getHeight() + 2));
   }

   // Adds one column per entry, chosen by the column type code.
   private void buildColumns(int[] columnTypes) {
      // A fresh model on each call, so columns from an earlier build are discarded.
      this.columnModel = new DefaultTableColumnModel();
      // A code with no case adds no column but still uses up its index, so later columns keep
      // their array position as model index; e.g. {15, 99, 16} gives Title at model index 0 and
      // Description at model index 2.
      for(int i = 0; i < columnTypes.length; i++) {
         switch(columnTypes[i]) {
            case 1:
               // Equal minimum and maximum pin the width, here to 19 pixels.
               createSizedColumn(" ", i, 19, 19);
               break;
            case 12:
               createSizedColumn("Type", i, 37, 37);
               break;
            case 13:
               createSizedColumn(" ", i, 19, 19);
               break;
            case 14:
               createSizedColumn(" ", i, 19, 19);
               break;
            case 15:
               // Codes 15 and 24 both set the title column; if both occur, the later one is the
               // one setTitleText renames.
               this.titleColumn = createColumn("Title", i);
               break;
            case 16:
               createColumn("Description", i);
               break;
            case 17:
               createColumn("Flag", i);
               break;
            case 18:
               createColumn("Text", i);
               break;
            case 19:
               createColumn("Location", i);
               break;
            case 20:
               createColumn("Modified Date", i);
               break;
            case 21:
               createSizedColumn(" ", i, 19, 19);
               break;
            case 22:
               createSizedColumn(" ", i, 15, 15);
               break;
            case 23:
               createSizedColumn(" ", i, 19, 19);
               break;
            case 24:
               this.titleColumn = createColumn("Title", i);
               break;
            case 25:
            case 28:
               createColumn("Title", i);
               break;
            case 26:
            case 29:
               createColumn("Description", i);
               break;
            case 27:
               createColumn("Notes", i);
               break;
            case 49:
               createColumn("Category Title", i);
               break;
            case 50:
               // The only sized column with a range: it can be resized between 40 and 240 pixels.
               createSizedColumn("Point in Time", i, 40, 240);
               break;
            default:
               break;
         }
      }
      setColumnModel(this.columnModel);
      // The model is told how many columns were actually created, not how many codes were passed
      // in.
      this.tableModel.setColumnCount(this.columnModel.getColumnCount());
      this.columnTypes = columnTypes;
   }

   private TableColumn createColumn(String name, int index) {
      if (this.columnModel == null) {
         return null;
      }
      TableColumn col;
      TableColumn newColumn = col = new TableColumn(index);
      newColumn.setHeaderValue(name);
      // Only a 10-pixel minimum is set, so these columns share the remaining width.
      col.setMinWidth(10);
      this.columnModel.addColumn(col);
      return col;
   }

   private TableColumn createSizedColumn(String name, int index, int minWidth, int maxWidth) {
      if (this.columnModel == null) {
         return null;
      }
      TableColumn col;
      TableColumn newColumn = col = new TableColumn(index);
      newColumn.setHeaderValue(name);
      col.setMinWidth(minWidth);
      col.setMaxWidth(maxWidth);
      this.columnModel.addColumn(col);
      return col;
   }

   public final void setTitleText(String text) {
      if (this.titleColumn == null || text == null) { return; }
      // The header value is set by createColumn, so it is never null here; the header changes only
      // when the text differs.
      if (!this.titleColumn.getHeaderValue().equals(text))
         this.titleColumn.setHeaderValue(text);
   }
}
