/*
 * Shows a project's decks and the cards filed under them: a deck table and a card table share a
 * split pane on one tab, and a timeline table sits on a second tab. handleUpdate sets the
 * inherited card field from a RowEvent. The deck table shows a copy of card framed by the All and
 * Unassigned pseudo-decks, and rebuildCardList files every card of the sheet under the decks its
 * category links match. selectCard fills the card table and sets selectedCard, which the handlers
 * act on. setContent keeps deck rows in step with change events, and showXray floats a card's text
 * over a glass pane.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Categories;
import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.NodeList;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public final class DeckBrowserPanel extends ToolbarPanel
    implements ColorTableListener
{
    /**
     * Starts at 1, so onSelect opens the SorterDialog; only when it is 0 does onSelect flip
     * sortDirection instead, and only then does onRefresh stamp new cards.
     */
    int sortMode = 1;
    /**
     * Starts at 1 and onSelect negates it, so it alternates 1, -1, 1; updateSortIcon shows the up
     * icon for positive values and the down icon for zero or less.
     */
    int sortDirection = 1;
    Icon sortIcon;

    // private fields
    private ImageIcon sortUpIcon;
    private ImageIcon sortDownIcon;
    /**
     * Ordered by a RowComparator holding this panel; rebuildCardList refills it with the two
     * pseudo-decks and one DelegatingCard per deck, and selectCard searches it by source value.
     */
    private TreeSet rows;

    DragColorTable cardTable;
    ScriptDragDropTable deckTable;
    /**
     * Deck whose cards the card table shows, possibly a pseudo-deck; cleared on a project change
     * and by onInit after a successful cut.
     */
    TreeItem selectedCard;
    /**
     * Item behind the deck table: a clone of card with allDeck first and unassignedDeck last, so a
     * deck's row is its child position in card plus one.
     */
    private TreeItem workingCopy;
    private ThinSplitPane splitPane;
    SmallTable timelineTable;
    JButton editButton;
    JButton sortButton;
    JButton deleteButton;
    JButton moveButton;

    private static String baseTitle = VerbiageStrings.categoryKey;
    /**
     * The two pseudo-decks are static, so all DeckBrowserPanel instances share them. Code checks them by
     * identity (==), and each rebuild clears and refills their entries.
     */
    static final Category unassignedDeck;
    static final Category allDeck;

    static {
        unassignedDeck = new Category(null, null, "Unassigned", "");
        unassignedDeck.setIcon( (ImageIcon) null );
        unassignedDeck.setBackground( (Color) null );
	unassignedDeck.setLabel("");
	allDeck = new Category(null, null, "All", "");
        allDeck.setIcon( (ImageIcon) null );
        allDeck.setBackground( (Color) null );
	allDeck.setLabel("");
        new String(baseTitle + " Description");
    }

    ItemPopupMenu3 detailPanel;
    /**
     * The popup window, glass pane and popup panel are made on the first showXray call and reused
     * after; refresh hides the window and the glass pane.
     */
    JWindow popupWindow;
    Component glassPane;
    TextEditPanel popupPanel = null;
    TreeItem popupCard = null;
    private DeckTabbedPane deckTabs;

    public DeckBrowserPanel(ElementState folderState) {
        super(folderState);
        rows = new TreeSet(new RowComparator(this));
        // Buttons are taken by position in the returned array: 0 edit, 1 delete, 2 move and 5
        // sort; positions 3 and 4 are not kept in fields.
        JButton toolbarButtons[] = createButtons(
            new int[] {
                8, 6, 2,
                20, 1,
                7
            });
        editButton = toolbarButtons[0];
        sortButton = toolbarButtons[5];
        deleteButton = toolbarButtons[1];
        moveButton = toolbarButtons[2];
        sortIcon = IconLoader.getIcon(
            "BTN_SORT");
        sortUpIcon = IconLoader.getIcon(
            "BTN_SORT_TOGGLE_UP");
        sortDownIcon = IconLoader.getIcon(
            "BTN_SORT_TOGGLE_DOWN");

        deckTabs = new DeckTabbedPane(this);
        deckTabs.setForeground(WorkspaceSettings.getBackgroundDeepColor());
        deckTabs.verticalTitle = "Decks & Cards";
        deckTabs.addMouseListener(new DeferredMouseAdapter(this));
        deckTabs.setFocusable(false);

        JScrollPane tableScroller1;
        JScrollPane cardScroller;
        deckTable = new ScriptDragDropTable(this, getProject(),
            new int[] { 49, 16 });
        deckTable.addMouseListener(new TreeMouseAdapter(this));
        deckTable.setFontAndColor(WorkspaceSettings.getEditFont(),
                                  WorkspaceSettings.getTextColor());
        tableScroller1 = new ThinScrollPane(deckTable);
        tableScroller1.getViewport().setBackground(deckTable.getBackground());
        tableScroller1.setPreferredSize(new Dimension(150, 200));

        cardTable = new DragColorTable(this, getProject(),
            new int[] { 15, 16 }, null);
        cardTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        cardTable.setFontAndColor(WorkspaceSettings.getEditFont(),
                                  WorkspaceSettings.getTextColor());
        cardTable.addKeyListener(new EditKeyAdapter(this));
        cardScroller = new ThinScrollPane(cardTable);
        cardScroller.getViewport().setBackground(cardTable.getBackground());

        splitPane = new ThinSplitPane(0);
        splitPane.setBackground(WorkspaceSettings.getBackgroundColor());
        splitPane.add(tableScroller1);
        splitPane.add(cardScroller);

        ThinScrollPane timelineScroller;
        timelineTable = new SmallTable(getProject());
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, as set by name on the card table.
        timelineTable.setSelectionMode(0);
        timelineTable.setFontAndColor(WorkspaceSettings.getEditFont(),
                                      WorkspaceSettings.getTextColor());
        timelineTable.addMouseListener(new TableMouseAdapter3(this));
        timelineScroller = new ThinScrollPane(timelineTable);
        timelineScroller.getViewport().setBackground(timelineTable.getBackground());

        deckTabs.addTab(null, IconLoader.getIcon("TAB_ALL"), splitPane);	//$NON-NLS-1$
        deckTabs.addTab(null, IconLoader.getIcon("TAB_TIMELINE"), timelineScroller);	//$NON-NLS-1$

        if (ProductFlags.isEnabled()) {
            deckTabs.setBorder(new EmptyBorder(6, 0, 0, 0));
        } else {
            deckTabs.setBorder(new EmptyBorder(2, 0, 0, 0));
        }

        this.add(deckTabs, BorderLayout.CENTER);

        splitPane.setDividerLocation(250);

    }

    /**
     * Hides the popup and glass pane left by showXray, focuses the card table, and posts
     * RefreshTask2 with invokeLater so it runs after the events already queued on the Swing event
     * thread.
     */
    public final void refresh()
    {
        if((glassPane != null) && (glassPane.isVisible()))
            glassPane.setVisible(false);
        if((popupWindow != null) && (popupWindow.isVisible()))
            popupWindow.setVisible(false);
        cardTable.requestFocus();
        SwingUtilities.invokeLater(new RefreshTask2(this));
    }

    public final void replaceItem(TreeItem oldItem, TreeItem newItem)
    {
        // Acts only when oldItem equals the popup card; that same object is kept and takes
        // newItem's name, label, timestamp, level and a clone of its permissions.
        if((popupCard != null) && (oldItem.equals(popupCard))) {
            popupCard.setName2(newItem.getName2());
            popupCard.setLabel(newItem.getLabel());
            popupCard.setTimestamp( newItem.getTimestamp() );
            popupCard.setLevel( newItem.getLevel() );
            // Any exception here, such as from null permissions or a failed clone, leaves the old
            // permissions while the fields above are already copied.
            try {
                popupCard.setPermissions(
                    (NodeList) newItem.getPermissions().clone() );
            }
            catch ( Exception x ) {}
            if(selectedSheet != null) {
                // Kind 1 is the kind setContent handles by copying colour and name onto the
                // matching deck row.
                selectedSheet.fire(new SncEvent(this, getProject(), popupCard,
                                                1));
            }
        }
    }

    // template methods
    @Override
    public final void onInit()
    {
        // The pseudo-decks and card itself are not passed to tryCutCard; selectedCard is cleared
        // only when it reports true.
        if(selectedCard == unassignedDeck || selectedCard == allDeck) {
            return;
        }
        if(selectedCard == card)
            return;
        if(CardActions.tryCutCard(selectedSheet, getProject(), selectedCard))
            selectedCard = null;
    }

    @Override
    public final void onClose()
    {}

    @Override
    public final void onSelect()
    {
        // Example: sortDirection 1 becomes -1 and the sort button shows the down icon; the next
        // call brings back 1 and the up icon.
        if(isSortModeDefault()) {
            sortDirection = -sortDirection;
            // A TreeSet orders elements only as they are inserted, so the rows are refilled for a
            // new order to take effect.
            rebuildCardList();
            updateSortIcon();
        }
        else if(selectedSheet != null) {
            (new SorterDialog(Snc.getFrame(), selectedSheet,
                getProject()))
                    .showCentered(true);
        }
    }

    final void updateSortIcon()
    {
        sortButton.setIcon(sortDirection <= 0 ? sortDownIcon : sortUpIcon);
    }

    final void selectCurrentRow()
    {
        // Row 0 of the deck table is allDeck, so a child at position 2 of card is row 3; a
        // selectedCard that is not a child of card gives -1 and selects row 0.
        int index = card.indexOfChild(selectedCard);
        if(index < 0)
            index = 0;
        else
            index += 1;
        deckTable.changeSelection(index, 0, false, false);
    }

    private void rebuildCardList()
    {
        // Does nothing until both card and selectedSheet are set; the pseudo-deck entry lists are
        // shared statics, so they are cleared before refilling.
        if(card != null && selectedSheet != null) {
            Collection collection = selectedSheet.getCardsRoot()
                                                 .getChildList();
            TreeItem card = this.card;

            rows.clear();
            unassignedDeck.getEntries().clear();
	    allDeck.getEntries().clear();

            rows.add(unassignedDeck);
            rows.add(allDeck);

            //load decks
            Iterator itr = card.getEntries().iterator();
            while(itr.hasNext()) {
                TreeItem card2 = (TreeItem)itr.next();
                DelegatingCard dc = new DelegatingCard(this, card2);
                // TreeSet keeps one of any elements its comparator ranks equal, so a deck that
                // RowComparator ranks equal to one already present is not added.
                rows.add(dc);
            }

            //sort cards into their decks
            itr = collection.iterator();

            ArrayList tmp;
            while(itr.hasNext()) {
                TreeItem card2 = (TreeItem)itr.next();
                // Each category link files the card under the first row with a matching source
                // value, so a card linked to two decks lands in both; a link matching no row files
                // it nowhere but All.
                if(card2.hasTag(CardType.CATEGORY_TAG)) {
                    tmp = card2.withKey(CardType.CATEGORY_TAG).getEntries();
                    Iterator dkEntries = tmp.iterator();
                    while(dkEntries.hasNext()) {
                        Link link = (Link)dkEntries.next();
                        Iterator decks = rows.iterator();
                        while(decks.hasNext()) {
                            TreeItem dk = (TreeItem)decks.next();
                            if(dk.getSource() != null && dk.getSource().value ==
                                link.touch().getSource().value) {
                                dk.getEntries().add(card2);
                                break;
                            }
                        }
                    }
                }
                else
                    unassignedDeck.getEntries().add(card2);
                // Every card, tagged or not, goes into allDeck; only untagged cards also go into
                // unassignedDeck.
                allDeck.getEntries().add(card2);
            }

            // the timeline shows the decks of level 5 with all their cards
            TreeItem item = new BasicReference();
            Iterator itr2 = rows.iterator();
            while(itr2.hasNext()) {
                TreeItem item2 = (TreeItem)itr2.next();
                // Level 5 is the level onRefresh gives new cards in sort mode 0; each such row
                // becomes a child of the timeline item and all its cards are copied into the
                // item's entries.
                if(item2.getLevel() == 5) {
                    item.addChild(item2);
                    Iterator itr3 = item2.getEntries().iterator();
                    while(itr3.hasNext())
                        item.getEntries().add(itr3.next());
                }
            }
            ((ItemTableModel2)timelineTable.getModel()).setItem(item);
            ((ItemTableModel2)timelineTable.getModel()).fireTableDataChanged();
        }
    }

    // event handlers
    @Override
    public final void handleEvent(PageChangeEvent pageChangeEvent)
    {
        // The superclass sees the event first; index 1 hands the selected project to the deck and
        // card tables and drops selectedCard, 6 reapplies font and text colour to all three
        // tables, and 9 the split pane background and tab foreground.
        super.handleEvent(pageChangeEvent);
        if(pageChangeEvent.getIndex() == 1) {
            Project ws = pageChangeEvent.getTarget().getSelectedProject();
            deckTable.selection = ws;
            cardTable.selection = ws;
            selectedCard = null;
        } else if(pageChangeEvent.getIndex() == 6) {
            deckTable.setFontAndColor(WorkspaceSettings.getEditFont(),
                                      WorkspaceSettings.getTextColor());
            cardTable.setFontAndColor(WorkspaceSettings.getEditFont(),
                                      WorkspaceSettings.getTextColor());
            timelineTable.setFontAndColor(WorkspaceSettings.getEditFont(),
                                          WorkspaceSettings.getTextColor());
        } else if(pageChangeEvent.getIndex() == 9) {
            splitPane.setBackground(WorkspaceSettings.getBackgroundColor());
            deckTabs.setForeground(WorkspaceSettings.getBackgroundDeepColor());
        }
    }

    public final void onViewChanged(SelectionEvent selectionEvent)
    {
        // Only index 4 is acted on: editing is on exactly when the selection uses auto numbering.
        if(selectionEvent.getIndex() == 4) {
            if(selectionEvent.getSelection().isAutoNumbering())
                setEditing(true);
            else
                setEditing(false);
        }
    }

    private void reloadDeckTable()
    {
        try {
            // Resulting rows are allDeck, then card's children in order, then unassignedDeck; if
            // cloning is refused, workingCopy and the table keep their previous contents.
            workingCopy = (TreeItem) card.clone();
            workingCopy.insertChild(allDeck, 0);
            workingCopy.addChild(unassignedDeck);
            ((ItemTableModel2)deckTable.getModel()).setItem(workingCopy);
            ((ItemTableModel2)deckTable.getModel()).fireTableDataChanged();
        } catch (CloneNotSupportedException x) {
        }
    }

    @Override
    public final void handleUpdate(RowEvent rowEvent)
    {
        // Only model 0 events are handled; card must be set before reloadDeckTable and
        // rebuildCardList, which both read it.
        if(rowEvent.getModel() == 0) {
            TreeItem item = rowEvent.getItem().getCurrent();
    	    card = rowEvent.getIndex().getEntitiesRoot();
            reloadDeckTable();
            getListView().showPath(card, null);
            rebuildCardList();

            TreeItem selectedItem;
            // Selection falls back in order: the event's current item if it is not card, then the
            // previous selectedCard if set and not card, then allDeck; it is null only when the
            // current item is null.
            if(card != item)
                selectedItem = item;
            else
            if(selectedCard != null && selectedCard != card)
                selectedItem = selectedCard;
            else
                selectedItem = allDeck;
            if(selectedItem != null) {
                // selectCard runs first because selectCurrentRow reads the selectedCard it sets.
                selectCard(selectedItem);
        	selectCurrentRow();
            }
        }
    }

    @Override
    public final void setContent(SncEvent sncEvent)
    {
        TreeItem item;
        if(!isVisible())
            return;
        if(card == null || sncEvent.getItem() == null)
            return;

        // Kind 2 events from another project for items of type 5504 or 5500 only refill the card
        // lists and reselect the current deck.
        if((sncEvent.getKind() == 2) &&
           (sncEvent.getTarget() != getProject()) && ((sncEvent.getItem().getType2() == 5504) ||
        (sncEvent.getItem().getType2() == 5500))) {

            rebuildCardList();
            if(selectedCard != null)
                selectCard(selectedCard);
            return;
        }
        // Other events count only when their item is card itself or a direct child of it.
        if(card != sncEvent.getItem() &&
                card != sncEvent.getItem().getParent())
            return;

        if(sncEvent.getKind() == 2) {
            reloadDeckTable();
            rebuildCardList();
        }
        else if(sncEvent.getKind() == 1 || sncEvent.getKind() == 3) {
            // Deck rows are found in workingCopy by source; kind 3 copies only the label and fires
            // no row update, while kind 1 copies the item's foreground into the row's background,
            // copies its name and repaints that row.
            if((item = workingCopy
                .withSource(sncEvent.getItem().getSource())) !=
                null) {
                if(sncEvent.getKind() == 3) {
                    item.setLabel(sncEvent.getItem().getLabel());
                }
                else {
                    item.setBackground(sncEvent.getItem().getForeground());
                    item.setName2(sncEvent.getItem().getName2());
                    int row = ((ItemTableModel2)deckTable
                        .getModel()).getItem().indexOfChild(item);
                    ((ItemTableModel2)deckTable
                        .getModel()).fireTableRowsUpdated(row, row);
                }
            }
        }
        else if(sncEvent.getKind() == 9) {
            if((item = workingCopy.withSource(sncEvent.getItem().getSource())) == null)
                return;
            item.setBackground(sncEvent.getItem().getForeground());
            // The child index in workingCopy is the table row, since allDeck sits at index 0 in
            // both.
            int row = ((ItemTableModel2)deckTable.getModel()).getItem()
                                                             .indexOfChild(item);
            ((ItemTableModel2)deckTable.getModel()).fireTableRowsUpdated(row,
                row);

            if(selectedCard != null && selectedCard.getSource() != null &&
               selectedCard.getSource().value == item.getSource().value)
                ((ItemTableModel2)cardTable.getModel()).fireTableDataChanged();
        }
    }

    void selectCard(TreeItem selectedItem)
    {
        // Pseudo-decks show their own entry lists and disable move, edit and delete; onInit,
        // onDetach and onAttach also return early for them.
        if(selectedItem == unassignedDeck || selectedItem == allDeck) {
            ((ItemTableModel2)cardTable.getModel()).setItem(selectedItem);
            ((ItemTableModel2)cardTable.getModel()).fireTableDataChanged();
            selectedCard = selectedItem;
            moveButton.setEnabled(false);
            editButton.setEnabled(false);
            deleteButton.setEnabled(false);
            return;
        }
        Iterator i = rows.iterator();
        while(i.hasNext()) {
            TreeItem itr2 = (TreeItem)i.next();
            // The card table gets the matching row, whose entries rebuildCardList filled, while
            // selectedCard keeps the item passed in; with no match both stay as they were and the
            // buttons below are still enabled.
            if(itr2.getSource() != null && itr2.getSource().value == selectedItem.getSource().value) {
                ((ItemTableModel2)cardTable.getModel()).setItem(itr2);
                ((ItemTableModel2)cardTable.getModel()).fireTableDataChanged();
                selectedCard = selectedItem;
                break;
            }
        }
        moveButton.setEnabled(true);
        editButton.setEnabled(true);
        deleteButton.setEnabled(true);
    }

    private boolean isSortModeDefault()
    {
        return sortMode == 0;
    }

    final void moveTo(TreeItem item)
    {
	    // The item is made current and announced whatever editCard returns; a RowEvent with model
	    // 0 is the kind handleUpdate acts on.
	    CardActions.editCard(selectedSheet, getProject(), item);
        getProject().setCurrent(item);
        selectedSheet.fire(getProject());
        selectedSheet.fire( new RowEvent(this, selectedSheet, getProject(), 0) );
    }

    @Override
    public final void onRefresh()
    {
        // The new card takes a colour no other category has. In sort mode 0 the
        // card is stamped with the current time and level 5, the level the timeline shows.
        TreeItem parent = card;
        CardActions.beginEdit(selectedSheet);
        TreeItem newCard = CardActions.createChild(selectedSheet, parent);
        // The cast needs card to be a Categories; otherwise a ClassCastException is thrown after
        // beginEdit and createChild have run.
        newCard.setBackground(((Categories) parent).touch());
        if(isSortModeDefault()) {
            newCard.setTimestamp(new Date().getTime());
            newCard.setLevel(5);
        }
        parent.addChild(newCard);
        // A kind 2 event for card makes setContent reload the deck table and card lists, so the
        // new deck appears in the table.
        selectedSheet.fire(new SncEvent(new Object(), getProject(), parent, 2));
        if(CardActions.editCard(selectedSheet, getProject(), newCard)) {
            getProject().setCurrent(newCard);
            selectedSheet.fire(getProject());
            selectedSheet.fire( new RowEvent(this, selectedSheet, getProject(), 0) );
            return;
        }
        // editing was cancelled, so the new card is taken out again
        parent.removeChild(newCard);
        // This second kind 2 event rebuilds the tables again, now without the removed card.
        selectedSheet.fire(new SncEvent(new Object(), getProject(), parent, 2));
    }

    @Override
    public final void onDetach()
    {
        if(selectedCard == unassignedDeck || selectedCard == allDeck) {
            return;
        }
        moveTo(selectedCard);
    }

    @Override
    public final void onAttach()
    {
        if(selectedCard == unassignedDeck || selectedCard == allDeck)
            return;
        selectedSheet.openItem(selectedCard);
    }

    // shows the text popup for a card below the clicked point, or above it
    // when there is no room left on the screen
    void showXray(Point point, TreeItem item)
    {
        popupCard = item;
        // Example: screen width 1920, popup width 300 and a click 50 pixels into a table at x 1700
        // gives min(1620, 1750) = 1620, keeping the right edge on screen.
        int width = Snc.getApp().getQpWidth();
        Dimension screen = UiUtil.getScreenWorkArea();
        Point location = cardTable.getLocationOnScreen();
        location.x = Math.min(screen.width - width, location.x + point.x);
        int y;
        // The popup is 250 high and set 20 away from the click: with screen height 1080 and y 900,
        // 900 + 270 exceeds 1080, so it opens at 630 and ends 20 above the click.
        if((y = location.y + point.y) + 250 + 20 > screen.height)
            location.y = y - 250 - 20;
        else
            location.y = y + 20;
        if(glassPane == null) {
            // The frame's glass pane is fetched once and given a PopupMouseAdapter; while visible
            // it lies over the whole frame until refresh hides it.
            glassPane = Snc.getFrame().getGlassPane();
            glassPane.addMouseListener(new PopupMouseAdapter(this));
        }
        glassPane.setVisible(true);
        if(popupWindow == null) {
            popupWindow = new JWindow(Snc.getFrame());
            if(popupPanel == null)
                popupPanel = new TextEditPanel(this, width);
            popupWindow.getContentPane().add(popupPanel);
            // Bounds are set only when the window is first made; later calls only move it, so its
            // size keeps the first width.
            popupWindow.setBounds(location.x, location.y, width, 250);
        }
        else
            popupWindow.setLocation(location);
        popupWindow.setVisible(true);
        popupPanel.showItem(selectedSheet, item, "");
    }
}
