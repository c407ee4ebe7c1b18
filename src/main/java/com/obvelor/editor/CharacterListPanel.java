package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import com.obvelor.snc.reference.BasicReference;

/**
 * Lists tree items in a selectable table, optionally
 * narrowed by a filter box.
 */
public final class CharacterListPanel extends JPanel {
  /**
   * Reference list.
   */
  private JScrollPane scroll;
  /**
   * Main choices table.
   */
  protected CardTable table;
  /**
   * Change listener.
   */
  ActionListener listener = null;
  
  /**
   * Supplies the per-level template lists that refresh uses to order and preselect rows.
   */
  private RichTextFormatter renderer = new CitationStyle();
  
  private TreeItem source;
  private TreeItem base;
  TreeItem current;
  FilterComboBox filter;
  ArrayList selectedRows = new ArrayList();
  
  private boolean filtering = true;
  /**
   * setElement clears this while it moves the filter box and sets it back afterwards.
   */
  boolean showAll = true;
  
  /**
   * Creates a new panel.
   *
   * @param state      table selection settings
   * @param source     items offered by the filter box
   * @param base       selectable choices
   * @param filtering  true to show the filter box
   * @param multi      true if multiple selections are possible
   */
  public CharacterListPanel(ElementState state, TreeItem source, TreeItem base,
		  boolean filtering, boolean multi) {
    super(new BorderLayout(8, 8));
    
    this.source = source;
    this.base = base;
    this.filtering = filtering;
    // Without filtering, filter stays null and refresh always shows the full base list.
    if (this.filtering) {
    	this.filter = new FilterComboBox(source);
    	this.filter.setActionListener(new ToggleActionListener(this));
    	JPanel dialogPanel = new JPanel();
    	dialogPanel.setLayout(new BoxLayout(dialogPanel, BoxLayout.X_AXIS));
    	dialogPanel.add(new JLabel("Filter: "));
    	dialogPanel.add(this.filter);
    	this.add(dialogPanel, BorderLayout.NORTH);
    }
    
    // Create key and value columns.
    int[] template = {1, 15};
    this.table = new CardTable(state, template);
    // Registered for Object, so it covers every column that has no more specific renderer.
    this.table.setDefaultRenderer(new Object().getClass(),
                                      new IconCellRenderer(this));
    // No header is shown, only the cells.
    this.table.setTableHeader(null);
    this.table.addKeyListener(new EnterKeyListener2(this));
    
    // Assign font style and table model element.
    this.table.setFontAndColor(WorkspaceSettings.getEditFont(),
                                   WorkspaceSettings.getTextColor());
    ((ItemTableModel2)this.table.getModel()).setItem(base);
    ((ItemTableModel2)this.table.getModel()).fireTableDataChanged();
    
    // Set single selection or multiple selections.
    if (multi) {
      this.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    } else {
      this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    
    // Create table panel.
    this.scroll = new ThinScrollPane(this.table);
    this.scroll.setFocusable(false);
    // The viewport takes the table background, so the area below the last row matches the rows.
    this.scroll.getViewport().setBackground(this.table.getBackground());
    // Provides initial miniscule height to maximize main panel.
    this.scroll.setPreferredSize(new Dimension(100, 100));
    
    // Add to layout.
    this.add(this.scroll, BorderLayout.CENTER);
  }
  
  public final void setElement(TreeItem current) {
	 if (this.filtering) {
	  this.showAll = false;
      // Box indexes start at 1 here, so the third source entry maps to index 3.
      int index = 1;
      for (TreeItem component : (ArrayList<TreeItem>)this.source.getEntries()) {
    	  // current must be non-null while filtering. Every matching level is selected in turn, so
    	  // the last match stays selected.
    	  if (component.getLevel() == current.getLevel()) {
    		  this.filter.setSelectedIndex(index);
    	  }
    	  index += 1;
      }
      this.showAll = true;
	 }
      refresh(current);
  }
  
  final void refresh(TreeItem current) {
    this.current = current;
	// Rows to preselect are rebuilt from nothing on every refresh.
	this.selectedRows.clear();
    TreeItem filteredList;
    // Items of level 150 and the all-items entry show the full list.
    if (current == null || !this.filtering || current == FilterComboBox.ALL || current.getLevel() == 150) {
    	filteredList = this.base; 
    } else {
      filteredList = new BasicReference();
      
      // Templates are walked in list order, and for each one the matching base entries in their
      // own order, so rows come grouped by template.
      List levelList = this.renderer.getOrCreateList(current.getLevel());
      TemplateInfo ti;
      int ct = 0;
      for (Iterator<TemplateInfo> i = levelList.iterator(); i.hasNext(); ) {
    	ti = i.next();
        // Marked templates add no rows.
        if (!ti.isMarked()) {
            for (TreeItem el : (ArrayList<TreeItem>)this.base.getEntries()) {
              if (ti.order == el.getLevel()) {
                filteredList.getEntries().add(el);
                if (ti.isVisible()) {
                  // ct counts the rows already added, so it is this entry's row; with two rows
                  // added, the next one is row 2.
                  this.selectedRows.add(new Integer(ct));
                }
                ct += 1;
              }
            }
        }
      }
    }
    
    ((ItemTableModel2)this.table.getModel()).setItem(filteredList);
    ((ItemTableModel2)this.table.getModel()).fireTableDataChanged();
    // Cleared first so rows from the previous list do not stay selected.
    this.table.clearSelection();
    // Preselection only happens in multiple mode; in single mode nothing is left selected.
    if (this.table.getSelectionModel().getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION) {
      for (Iterator i = this.selectedRows.iterator(); i.hasNext(); ) {
        int j = ((Integer)i.next()).intValue();
        // Toggling turns each row on because the selection was just cleared and each index appears
        // only once.
        this.table.changeSelection(j, 0, true, false);
      }
    }

   // Scroll after table layout is complete.
    SwingUtilities.invokeLater(new ScrollToTopTask(this));
  }
  
  /**
   * Selects only the first row whose level matches, replacing any existing selection; a null
   * element or no match leaves the selection unchanged.
   */
  public final void selectElement(TreeItem element) {
	if (element != null) {
	    int i = 0;
	    for (TreeItem component : (ArrayList<TreeItem>)getModelElement().getEntries()) {
	      if (component.getLevel() == element.getLevel()) {
	    	table.getSelectionModel().setSelectionInterval(i, i);
	        return;
	      }
	      i += 1;
	    }
	}
  }
  
  private TreeItem getModelElement() {
    return ((ItemTableModel2)this.table.getModel()).getItem();
  }

  /**
   * Gets a collection containing the elements
   * selected in the table.  Only elements present
   * in the current filter are assumed.
   * 
   * @return list of elements
   */
  public final Collection getSelectedElements() {
    // Create container for results.
    ArrayList elements = new ArrayList();
    
    // Populate with elements based on table settings.
    int[] selectedRows = this.table.getSelectedRows();
    for (int i = 0; i < selectedRows.length; i++) {
      // Rows come in ascending order and are used directly as child positions of the model item;
      // no selection gives an empty list.
      elements.add(this.getModelElement().getChildAt(selectedRows[i]));
    }
    
    return elements;
  }

  /**
   * Adds a listener.
   *
   * @param listener  listener to add
   */
  public final void setListener(ActionListener listener) {
    // Only one listener is kept; a new call replaces the previous one.
    this.listener = listener;
  }

  /**
   * Adds a mouse listener to the table.
   * 
   * @param l listener to add
   */
  @Override
  public final void addMouseListener(MouseListener l) {
    // Mouse listeners are routed to the table, and the panel itself never receives them.
    this.table.addMouseListener(l);
  }
}
