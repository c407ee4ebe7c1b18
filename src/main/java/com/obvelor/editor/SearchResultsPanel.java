/*
 * Explorer panel that shows a project's item tree and, once a search runs, splits the tree off
 * below a table of matching items. runSearch fills a fresh results deck, turns the explorer's
 * other area on and announces a page change of kind 12; handleEvent answers kind 12 by moving the
 * tree into the split pane, or back out of it. Other page-change kinds update the close box, the
 * background, tree painting or fonts. Row, view and refresh events are passed to the tree with
 * some filtering.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Deck;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public final class SearchResultsPanel extends JPanel implements DeckEventListener, ProjectListener {
	final WorkspaceSettings context;
    final Project project;
    final ElementState root;
    private JTextField searchField;
    private DraggableTree resultTable;
    CardTable searchTable;
    private ThinSplitPane splitPane;
    private JScrollPane resultsScroll;
    private JPanel topPanel;
    private JCheckBox closeBox;
    /**
     * True while the split pane, and not the bare tree scroll pane, fills the center.
     */
    private boolean showingResults = false;
	JScrollPane resultsScrollPane;
    private JLabel noResultsLabel = new JLabel(" no results found");
    JLabel statusLabel = new JLabel(" ");
    /**
     * True only when this panel's root is the project's first selection; only then is the search
     * bar shown and the split layout used.
     */
    private boolean inlineMode = false;
    /**
     * Set by ViewerPanel for the explorer window's view. Every tree of a project listens to the
     * same model, so kind 2 (insert/remove) is passed on only by the docked view, whose fire
     * updates this tree as well; a second fire would repeat the inserts and removes.
     */
    boolean windowView = false;
	
    public SearchResultsPanel(
    		WorkspaceSettings context, 
    		Project project,
			ElementState root)
    {
        super(new BorderLayout(0, 8));
        this.context = context;
        this.project = project;
        this.root = root;
        if (project != null && root != null)
        {
        	// Assumes the project has at least one selection.
        	inlineMode = (root == this.project.getSelections()[0]);
        }
        setBorder(
			BorderFactory.createEmptyBorder(UiUtil.contentInsets.top,
													UiUtil.contentInsets.left,
													UiUtil.contentInsets.bottom,
													UiUtil.contentInsets.right));
        
        splitPane = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setBackground(WorkspaceSettings.getBackgroundColor());
        splitPane.setDividerLocation(.4);
        // This runs before any top or bottom component is added, and child 0 is taken as the
        // divider; double-clicks on it go to a DoubleClickAdapter.
        Component divider = splitPane.getComponent(0);
        divider.addMouseListener(new DoubleClickAdapter(this));
        
        resultTable = new DraggableTree(this.root);
        resultTable.setModel(this.project);
        resultsScroll = new ThinScrollPane(resultTable);
        resultsScroll.setPreferredSize(new Dimension(100, 100));
        
        // Search results table, placed at the top of the split pane
        JPanel searchPanel = createSearchPane();
        topPanel = searchPanel;
        // For now only the search table sits in the split pane; the tree joins it as the bottom
        // component when results are shown.
        splitPane.setTopComponent(topPanel);
        searchField = new JTextField(10);
        // Remove the field's default key bindings
        InputMap iMap = searchField.getInputMap();
        iMap.clear();
        searchField.addActionListener(new DelegatingActionListener(this));
        searchField.getDocument().addDocumentListener(new EmptyDocumentListener(this));
        closeBox = new JCheckBox(IconLoader.getIcon("BTN_CLOSE"));
        closeBox.setOpaque(false);
        closeBox.setPressedIcon(IconLoader.getIcon("BTN_CLOSE_DOWN"));
        closeBox.setMargin(new Insets(0, 4, 0, 0));
        closeBox.setToolTipText("Close " + VerbiageStrings.verbiage("PROJECT_EXPLORER"));
        closeBox.setFocusPainted(false);
        closeBox.addActionListener(new CloseActionListener(this));
        JPanel text = new JPanel();
        text.setOpaque(false);
        // One constraints object is reused, so each cell inherits earlier settings; fill and
        // weight are reset before the close box's column. The field in column 2 takes all extra
        // width, and column 3 stays empty.
        GridBagConstraints cb = new GridBagConstraints();
        text.setLayout(new GridBagLayout());
        cb.anchor = GridBagConstraints.CENTER;
        text.add(new JLabel(IconLoader.getIcon("BTN_MAGNIFIER")), cb);
        cb.gridx = 1;
        text.add(Box.createHorizontalStrut(5), cb);
        cb.gridx = 2;
        cb.fill = GridBagConstraints.HORIZONTAL;
        cb.weightx = 1.0f;
        text.add(searchField, cb);
        cb.gridx = 4;
        cb.fill = GridBagConstraints.NONE;
        cb.weightx = 0.0f;
        cb.anchor = GridBagConstraints.NORTH;
        text.add(Box.createHorizontalStrut(2), cb);
        cb.gridx = 5;
        text.add(closeBox, cb);
        if (inlineMode)
        {
            add(text, BorderLayout.NORTH);
        }
        add(resultsScroll, BorderLayout.CENTER);
        // The close box shows only in explorer view mode 1.
        setCloseVisible(this.context.getExplorerViewMode());
        Font font = WorkspaceSettings.getTreeFont();
        Color color = WorkspaceSettings.getTextColor();
        searchTable.setFontAndColor(font, color);
        resultTable.setFontAndColor(font, color);
    }
    
    /**
     * Builds the results table with columns 15 and 16, plus a mini close button in the scroll
     * pane's upper-right corner that is handled by ReloadAction.
     */
    private JPanel createSearchPane()
    {
        JPanel panel = new JPanel(new BorderLayout(4, 4));
        searchTable = new CardTable(
        		root, new int[] {15, 16});
        searchTable.addMouseListener(new RowSelectMouseAdapter(this));
        resultsScrollPane = new ThinScrollPane(searchTable);
        resultsScrollPane.getViewport().setBackground(searchTable.getBackground());
        resultsScrollPane.setPreferredSize(new Dimension(100, 100));
        
        JCheckBox closeButton = new JCheckBox(IconLoader.getIcon("BTN_CLOSE_MINI"));
        closeButton.setMargin(new Insets(0, 3, 0, 0));
        closeButton.setToolTipText("Close Search Results");
        closeButton.setFocusPainted(false);
        closeButton.addActionListener(new ReloadAction(this));
        resultsScrollPane.getViewport().setBackground(searchTable.getBackground());
        resultsScrollPane.setCorner(ScrollPaneConstants.UPPER_RIGHT_CORNER,
    			closeButton);
        panel.add(resultsScrollPane, BorderLayout.CENTER);
        return panel;
    }
    
    public final void handleEvent(PageChangeEvent j)
    {
    	if (j.getIndex() == 7)
    		setCloseVisible(j.getTarget().getExplorerViewMode());
    	else if (j.getIndex() == 9)
    	{
    		splitPane.setBackground(WorkspaceSettings.getBackgroundColor());
    	}
    	else if (j.getIndex() == 11)
    	{
    		resultTable.repaint();
    	}
    	else if (j.getIndex() == 12)
    	{
    		// Acts only in inline mode and only when the visible state actually changes, so a
    		// repeated event does not move the scroll pane twice.
    		boolean newState = j.getTarget().isExplorerOtherVisible();
    		if (newState != showingResults && inlineMode)
    		{
    			showingResults = newState;
	    		if (newState == true)
	            {
	            	// Moves the tree's scroll pane into the split pane, below the search table,
	            	// and puts the split pane in the center.
	            	this.remove(resultsScroll);
	            	splitPane.add(resultsScroll);
	            	add(splitPane, BorderLayout.CENTER);
	            }
	            else
	            {
	            	// Takes the tree back out of the split pane and puts it directly in the
	            	// center.
	            	splitPane.remove(resultsScroll);
	            	splitPane.invalidate();
	            	this.remove(splitPane);
	            	add(resultsScroll, BorderLayout.CENTER);
	            }
	            revalidate();
	            getParent().repaint();
	            // Select the whole search text when the results are shown
	    		if (newState == true && this.isVisible())
	    		{
	            	// Setting the caret at the end and then moving it to 0 selects the whole text
	            	// with the caret at the start; for "cat" the mark is 3 and the dot is 0.
	            	this.searchField.setCaretPosition(this.searchField.getText().length());
	            	this.searchField.moveCaretPosition(0);
	    		}
    		}
    	}
    	else if (j.getIndex() == 6)
    	{
            Font font = WorkspaceSettings.getTreeFont();
            Color color = WorkspaceSettings.getTextColor();
            searchTable.setFontAndColor(font, color);
            resultTable.setFontAndColor(font, color);
    	}
    }
    
    public final void onViewChanged(SelectionEvent event)
    {
    	// View changes reach the tree only while this panel is on screen.
    	if (this.isShowing() && this.isVisible())
    		resultTable.onViewChanged(event);
    }
    
    public final void onRowSelected(RowEvent event)
    {
        ElementState node = event.getItem();
        // Row events for other items are not passed to the tree.
        if (node == root)
        {
            resultTable.onRowSelected(event);
        }
        // A kind 0 event raised by another source clears the search table's selection.
        if (event.getKind() == 0 && event.getSource() != this)
        {

            searchTable.getSelectionModel().clearSelection();
        }
    }
    
    public final void onRefreshRequested(SncEvent d)
    {
        if (d.getKind() != 2 || !windowView)
            resultTable.onRefreshRequested(d);
        // For kind 1, the item's index among the children of the deck shown in the search table is
        // used as its row, and only that row is redrawn; for example, the third child repaints row
        // 2 alone. If there is no deck, or the item is not in it, nothing changes.
        if (d.getKind() == 1)
        {
            CardTable table = searchTable;
            ItemTableModel2 model = (ItemTableModel2)table.getModel();
            TreeItem cc = model.getItem();
            if (cc == null)
            {
                return;
            }
            int c = cc.indexOfChild(d.getItem());
            if (c >= 0)
            {
                model.fireTableRowsUpdated(c, c);
            }
        }
    }
    
    private void setCloseVisible(int i)
    {
        closeBox.setVisible(i == 1);
    }
    
    protected final void runSearch() {
        // Without a project there is nothing to search, and the table stays as it was.
        if (project == null) return;
        // Each search builds a new results deck, so earlier matches are dropped.
        TreeItem p = new Deck(null, null, "results", "results");
        // Clear the results table before searching
        resultsScrollPane.getViewport().removeAll();
        resultsScrollPane.getViewport().add(searchTable);
        CardTable d = searchTable;
        ItemTableModel2 model = (ItemTableModel2)d.getModel();
        model.setItem(p);
        model.fireTableDataChanged();
        
        // Kind 12 is the event that handleEvent uses to show the split pane, and it is fired
        // before the matches are added.
        this.context.setExplorerOtherVisible(true);
        this.context.notifyListeners(new PageChangeEvent(this, context, 12));
        p.getEntries().addAll(this.project.getSelections2(searchField.getText()));
        // The model was pointed at the deck while the deck was empty, so data-changed is fired
        // again after it is filled; with no matches the viewport shows the no-results label
        // instead, and the next search removes that label.
        if (p.getCount() > 0)
        {
            // Show results
            resultsScrollPane.getViewport().removeAll();
            resultsScrollPane.getViewport().add(searchTable);
            model.setItem(p);
            model.fireTableDataChanged();
        }
        else
        {
            resultsScrollPane.getViewport().removeAll();
            resultsScrollPane.getViewport().add(noResultsLabel);
        }
    }
}
