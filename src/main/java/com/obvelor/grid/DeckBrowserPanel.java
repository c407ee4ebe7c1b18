/*
 * Builds a two-tab browser: the first tab splits a deck list (deckTree) from the cards of the
 * chosen deck (cardTable), and the second lists timeline rows. The project's type root is cloned
 * into displayedDeck with an "All" row first and an "Unassigned" row last. rebuildModels then
 * files every project node under the rows it references in sortedRows and fills the timeline from
 * them. Project events (onFolderChanged, onNodeEvent, onSelectionChanged) refresh these models,
 * while button callbacks and the listener classes act through selectCard, transferCard and
 * showPopup. pendingCard links the popup editor to updateCard, which writes edits back.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.Resources;
import com.obvelor.snc.model.CardItem;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.ColorFolder;
import com.obvelor.snc.model.Layout;
import com.obvelor.snc.model.Tag;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;

public final class DeckBrowserPanel extends ButtonBarPanel implements ButtonBarListener {

    /**
     * 1 while the deck/card tab is active and 0 while the timeline tab is, as set by
     * TabStateUpdater; isTimelineView tests for 0.
     */
    int viewMode;
    /**
     * Multiplier of 1 or -1 that CardOrder applies to each comparison; onSort flips it in timeline
     * view.
     */
    int sortDirection;
    Icon sortIcon;
    private ImageIcon sortUpIcon;
    private ImageIcon sortDownIcon;
    /**
     * Holds the two placeholder rows plus one DeckRow for each child of currentDeck, in CardOrder
     * order; rebuildModels empties and refills it.
     */
    private TreeSet sortedRows;
    CardItemTable cardTable;
    DeckTree deckTree;
    /**
     * The node whose cards the card table shows, which may be one of the placeholders.
     */
    DeckNode selectedCard;
    /**
     * Clone of currentDeck shown in the deck list, with All at index 0 and Unassigned last, so its
     * child indexes equal table rows.
     */
    private DeckNode displayedDeck;
    TypeSelectionPanel timelineTable;
    JButton addButton;
    JButton sortButton;
    JButton removeButton;
    JButton reviewButton;
    private static String namePrefix;
    /**
     * Static, so every panel instance shares these placeholders; their children are cleared and
     * refilled on each rebuild.
     */
    static final Tag unassignedDeck;
    static final Tag allDecks;
    private SplitPane splitPane;
    ContextMenu contextMenu;
    JWindow popupWindow;
    Component glassPane;
    DeckEditor popupPanel;
    /**
     * The node the popup editor is open for; updateCard only applies edits aimed at it.
     */
    DeckNode pendingCard;
    private DeckTabs tabs;

    public DeckBrowserPanel(Selection selection) {
        super(selection);
        this.viewMode = 1;
        this.sortDirection = 1;
        this.popupPanel = null;
        this.pendingCard = null;
        // CardOrder keeps a reference to this panel, so a change to sortDirection affects the next
        // comparison.
        this.sortedRows = new TreeSet(new CardOrder(this));
        // Buttons are taken by position in the returned array: add, remove, review and sort come
        // from slots 0, 1, 2 and 5.
        JButton[] buttons = this.createButtons(new int[]{8, 6, 2, 20, 1, 7});
        this.addButton = buttons[0];
        this.sortButton = buttons[5];
        this.removeButton = buttons[1];
        this.reviewButton = buttons[2];
        this.sortIcon = Resources.getIcon("BTN_SORT");
        this.sortUpIcon = Resources.getIcon("BTN_SORT_TOGGLE_UP");
        this.sortDownIcon = Resources.getIcon("BTN_SORT_TOGGLE_DOWN");
        this.tabs = new DeckTabs(this);
        this.tabs.setForeground(Theme.getForegroundColor());
        DeckTabs tabs = this.tabs;
        String title = "Decks & Cards";
        DeckTabs tabsRef = tabs;
		tabs.title = title;
        this.tabs.addMouseListener(new TabSelectListener(this));
        this.tabs.setFocusable(false);
        this.deckTree = new DeckTree(this, this.getSelection(), new int[]{49, 16});
        this.deckTree.addMouseListener(new DeckTreeClickListener(this));
        this.deckTree.applyFont(Snc.getController().getPopupFont(), Snc.getController().getTextColor());
        JScrollPane deckScroll;
        (deckScroll = new ScrollPane(this.deckTree)).getViewport().setBackground(this.deckTree.getBackground());
        deckScroll.setPreferredSize(new Dimension(150, 200));
        this.cardTable = new CardItemTable(this, this.getSelection(), new int[]{15, 16}, (String)null);
        this.cardTable.setSelectionMode(0);
        this.cardTable.applyFont(Snc.getController().getPopupFont(), Snc.getController().getTextColor());
        this.cardTable.addKeyListener(new CardTypeListener(this));
        ScrollPane cardScroll;
        (cardScroll = new ScrollPane(this.cardTable)).getViewport().setBackground(this.cardTable.getBackground());
        this.splitPane = new SplitPane(0);
        this.splitPane.setBackground(Theme.getBackgroundColor());
        this.splitPane.add(deckScroll);
        this.splitPane.add(cardScroll);
        this.timelineTable = new TypeSelectionPanel(this.getSelection());
        this.timelineTable.setSelectionMode(0);
        this.timelineTable.applyFont(Snc.getController().getPopupFont(), Snc.getController().getTextColor());
        this.timelineTable.addMouseListener(new TimelineClickListener(this));
        ScrollPane timelineScroll;
        (timelineScroll = new ScrollPane(this.timelineTable)).getViewport().setBackground(this.timelineTable.getBackground());
        // Tab 0 holds the deck/card split and tab 1 the timeline; TabStateUpdater relies on this
        // order when it sets viewMode.
        this.tabs.addTab((String)null, Resources.getIcon("TAB_ALL"), (Component)this.splitPane);
        this.tabs.addTab((String)null, Resources.getIcon("TAB_TIMELINE"), timelineScroll);
        // macOS gets a 6-pixel top inset above the tabs, other systems 2.
        if (BuildInfo.isMacOs()) {
            this.tabs.setBorder(new EmptyBorder(6, 0, 0, 0));
        } else {
            this.tabs.setBorder(new EmptyBorder(2, 0, 0, 0));
        }

        this.add((Component)this.tabs, "Center");
        this.splitPane.setDividerLocation(250);
    }

    /**
     * Hides the glass pane and popup window if they are showing and returns focus to the card
     * table. It then queues PopupHideTask, so the editor's dismiss runs after the current event
     * has been handled.
     */
    public final void dismissPopups() {
        if (this.glassPane != null && this.glassPane.isVisible()) {
            this.glassPane.setVisible(false);
        }

        if (this.popupWindow != null && this.popupWindow.isVisible()) {
            this.popupWindow.setVisible(false);
        }

        this.cardTable.requestFocus();
        SwingUtilities.invokeLater(new PopupHideTask(this));
    }

    /**
     * Copies title, label, creation time, depth and a clone of the layout from updated onto
     * pendingCard, but only when original equals it. Any exception while cloning is swallowed,
     * leaving the old layout in place. The NodeEvent of kind 1 then makes onNodeEvent copy the
     * colour and name onto the displayed row.
     */
    public final void updateCard(DeckNode original, DeckNode updated) {
        if (this.pendingCard != null && original.equals(this.pendingCard)) {
            this.pendingCard.setName(updated.getTitle());
            this.pendingCard.setLabel(updated.getLabel());
            this.pendingCard.setCreated(updated.getCreated());
            this.pendingCard.setDepth(updated.getDepth());

            try {
                this.pendingCard.setLayout((Layout)updated.getLayout().clone());
            } catch (Exception ignored) {
            }

            if (this.project != null) {
                this.project.fireEvent(new NodeEvent(this, this.getSelection(), this.pendingCard, 1));
            }

        }
    }

    @Override
    public final void onDelete() {
        // Placeholders and the current deck itself are never removed. selectedCard is cleared only
        // when tryRemoveItem reports success, so a refused removal leaves the card table as it
        // was.
        if (this.selectedCard != unassignedDeck && this.selectedCard != allDecks && this.selectedCard != this.currentDeck && ItemActions.tryRemoveItem(this.project, this.getSelection(), this.selectedCard)) {
            this.selectedCard = null;
        }

    }

    @Override
    public final void onEdit() {
        // Only real rows can be edited; the placeholders have no node to edit.
        if (this.selectedCard != unassignedDeck && this.selectedCard != allDecks) {
            this.transferCard(this.selectedCard);
        }

    }

    @Override
    public final void onAdd() {
        // The new node is created under currentDeck, which must be a CardItem for the card value
        // cast. In timeline view it is stamped with the current time and depth 5, the depth
        // rebuildModels picks for the timeline.
        DeckNode deck = this.currentDeck;
        ItemActions.enableEditing(this.project);
        DeckNode newNode;
        (newNode = ItemActions.createNewItem(this.project, deck)).withCard(((CardItem)deck).getCardValue());
        if (this.isTimelineView()) {
            newNode.setCreated((new Date()).getTime());
            newNode.setDepth(5);
        }

        deck.addChild(newNode);
        // The kind 2 event makes onNodeEvent rebuild the lists before the editor opens, so the new
        // row is listed while it is being edited.
        this.project.fireEvent(new NodeEvent(new Object(), this.getSelection(), deck, 2));
        boolean added;
        // editItem's result decides the outcome: only an accepted edit selects the node and
        // publishes the selection to the project.
        if (added = ItemActions.editItem(this.project, this.getSelection(), newNode)) {
            this.getSelection().select(newNode);
            this.project.setSelectionState(this.getSelection());
            this.project.updateButtonStates(new ChangeEvent(this, this.project, this.getSelection(), 0));
        } else {
            // the edit was cancelled, so the new item is taken out again
            deck.removeChild(newNode);
            // A second kind 2 event makes the lists drop the removed node again.
            this.project.fireEvent(new NodeEvent(new Object(), this.getSelection(), deck, 2));
        }

    }

    @Override
    public final void onDeleteAll() {
    }

    @Override
    public final void onEditWindow() {
        // Opens a separate frame for the node; placeholders are skipped.
        if (this.selectedCard != unassignedDeck && this.selectedCard != allDecks) {
            this.project.openFrame(this.selectedCard);
        }

    }

    @Override
    public final void onSort() {
        // Timeline order comes from sortedRows, so a flipped sortDirection only takes effect once
        // rebuildModels empties and refills the set. The deck/card tab sorts through ItemSorter
        // instead.
        if (this.isTimelineView()) {
            this.sortDirection = -this.sortDirection;
            this.rebuildModels();
            this.updateSortIcon();
        } else {
            ItemSorter.sort(this.project, this.getSelection());
        }
    }

    final void updateSortIcon() {
        if (this.sortDirection > 0) {
            this.sortButton.setIcon(this.sortUpIcon);
        } else {
            this.sortButton.setIcon(this.sortDownIcon);
        }

    }

    /**
     * Deck-list rows are one past the child index because All sits at row 0, so the third child
     * (index 2) is highlighted at row 3. A node that is not found (-1) falls back to row 0.
     */
    final void selectCurrentRow() {
        int row;
        if ((row = this.currentDeck.indexOfChild(this.selectedCard)) < 0) {
            row = 0;
        } else {
            ++row;
        }

        this.deckTree.changeSelection(row, 0, false, false);
    }

    /**
     * Does nothing until both currentDeck and project are set. Refilling the set from empty lets
     * the current sortDirection reorder every row, and a child whose card id matches an earlier
     * row collapses into it because CardOrder treats the two as equal.
     */
    private void rebuildModels() {
        if (this.currentDeck != null && this.project != null) {
            Collection allNodes = this.project.getRootItem().getAllNodes();
            DeckNode deck = this.currentDeck;
            this.sortedRows.clear();
            unassignedDeck.getChildren().clear();
            allDecks.getChildren().clear();
            this.sortedRows.add(unassignedDeck);
            this.sortedRows.add(allDecks);
            Iterator cardRows = deck.getChildren().iterator();

            while(cardRows.hasNext()) {
                DeckNode child = (DeckNode)cardRows.next();
                DeckRow deckRow = new DeckRow(this, child);
                this.sortedRows.add(deckRow);
            }

            // every node goes under each row it references, or under "Unassigned", and always under "All"
            DeckNode c = null;
            Iterator cr;
            DeckNode dr;
            for(cr = allNodes.iterator(); cr.hasNext(); allDecks.getChildren().add(dr)) {
                dr = (DeckNode)cr.next();
                // A node with an ATTR_NAME child is filed, for each reference, under the first row
                // with a matching card id. A reference that matches no row adds nothing, which can
                // leave the node only under All.
                if (dr.hasName(BaseUtils.ATTR_NAME)) {
                    Iterator references = dr.findChild(BaseUtils.ATTR_NAME).getChildren().iterator();

                    label72:
                    while(true) {
                        while(true) {
                            if (!references.hasNext()) {
                                break label72;
                            }

                            CardReference reference = (CardReference)references.next();
                            Iterator rows = this.sortedRows.iterator();

                            while(rows.hasNext()) {
                                // This is a linear scan of sortedRows for every reference, so the
                                // cost grows with nodes times references times rows.
                                if ((c = (DeckNode)rows.next()).getCard() != null && c.getCard().id == reference.getItem().getCard().id) {
                                    c.getChildren().add(dr);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    unassignedDeck.getChildren().add(dr);
                }
            }

            // Flattens the timeline into one ColorFolder: each depth-5 row, in sortedRows order,
            // followed by every node filed under it, so sortDirection decides the timeline order.
            // For example, depth-5 rows A and B holding two nodes and one node give A, a1, a2, B,
            // b1.
            ColorFolder colorFolder = new ColorFolder();
            cr = this.sortedRows.iterator();

            while(true) {
                do {
                    // The timeline model gets the folder and redraws only after all rows have been
                    // collected.
                    if (!cr.hasNext()) {
                        ((DeckTableModel)this.timelineTable.getModel()).setDeck(colorFolder);
                        ((DeckTableModel)this.timelineTable.getModel()).fireTableDataChanged();
                        return;
                    }
                } while((dr = (DeckNode)cr.next()).getDepth() != 5);

                colorFolder.addChild(dr);
                Iterator it = dr.getChildren().iterator();

                while(it.hasNext()) {
                    colorFolder.getChildren().add(it.next());
                }
            }
        }
    }

    @Override
    public final void onSelectionChanged(ActionCommand action) {
        super.onSelectionChanged(action);
        if (action.getKind() == 1) {
            Project changeBus = action.getEvent().getProject();
            this.deckTree.changeBus = changeBus;
            this.cardTable.changeBus = changeBus;
            this.selectedCard = null;
        } else if (action.getKind() == 6) {
            this.deckTree.applyFont(Theme.getPopupFont(), Theme.getTextColor());
            this.cardTable.applyFont(Theme.getPopupFont(), Theme.getTextColor());
            this.timelineTable.applyFont(Theme.getPopupFont(), Theme.getTextColor());
        } else if (action.getKind() == 9) {
            this.splitPane.setBackground(Theme.getBackgroundColor());
            this.tabs.setForeground(Theme.getForegroundColor());
        }

    }

    public final void onFlagEvent(ProjectEvent pe) {
        // For kind 4 the content is shown exactly when the project's isShowWelcome flag is set.
        if (pe.getKind() == 4) {
            if (pe.getProject().isShowWelcome()) {
                this.setContentVisible(true);
            } else {
                this.setContentVisible(false);
            }
        }

    }

    @Override
    public final void onFolderChanged(ChangeEvent ce) {
        // For kind 0, currentDeck becomes the project's type root and the deck list gets a fresh
        // clone with All first and Unassigned last. If cloning fails, the deck list keeps its
        // previous model. The rows are rebuilt before a row is chosen for selection.
        if (ce.getKind() == 0) {
            DeckNode previous;
            DeckNode target = previous = ce.getSelection().getNode();
            this.currentDeck = ce.getProject().getTypeRoot();

            try {
                this.displayedDeck = (DeckNode)this.currentDeck.clone();
                this.displayedDeck.insertChild(allDecks, 0);
                this.displayedDeck.addChild(unassignedDeck);
                ((DeckTableModel)this.deckTree.getModel()).setDeck(this.displayedDeck);
                ((DeckTableModel)this.deckTree.getModel()).fireTableDataChanged();
            } catch (CloneNotSupportedException ignored) {
            }

            this.getListView().setDeck(this.currentDeck, (Icon)null);
            this.rebuildModels();
            // If the selected node is not the type root, that node is shown. If the type root
            // itself is selected, the last selectedCard is kept when it is a real row, otherwise
            // All is used. If the selection has no node, nothing is selected.
            if (this.currentDeck != previous) {
                target = previous;
            } else if (this.selectedCard != null && this.selectedCard != this.currentDeck) {
                target = this.selectedCard;
            } else {
                target = allDecks;
            }

            if (target != null) {
                this.selectCard(target);
                this.selectCurrentRow();
            }
        }

    }

    @Override
    public final void onNodeEvent(NodeEvent ce) {
        // Ignored while the panel is hidden, before a deck is loaded, or when the event carries no
        // node.
        if (this.isVisible() && this.currentDeck != null && ce.getNode() != null) {
            DeckNode dn;
            // A structural change (kind 2) to a node of rank 5504 or 5500, whose event deck is not
            // this panel's selection, only refiles the nodes and redisplays the selected card.
            if (ce.getKind() == 2 && ce.getDeck() != this.getSelection() && (ce.getNode().getRank() == 5504 || ce.getNode().getRank() == 5500)) {
                this.rebuildModels();
                if (this.selectedCard != null) {
                    this.selectCard(this.selectedCard);
                }
                return;
            }

            // All other events matter only when they concern currentDeck or one of its direct
            // children.
            if (this.currentDeck == ce.getNode() || this.currentDeck == ce.getNode().getParent()) {
                // Kind 2 re-clones the deck list as onFolderChanged does, then refiles the rows.
                // Here the model is reset even if cloning failed, reusing the old displayedDeck.
                if (ce.getKind() == 2) {
                    try {
                        this.displayedDeck = (DeckNode)this.currentDeck.clone();
                        this.displayedDeck.insertChild(allDecks, 0);
                        this.displayedDeck.addChild(unassignedDeck);
                    } catch (CloneNotSupportedException ignored) {
                    }
                    ((DeckTableModel)this.deckTree.getModel()).setDeck(this.displayedDeck);
                    ((DeckTableModel)this.deckTree.getModel()).fireTableDataChanged();
                    this.rebuildModels();
                    return;
                }

                if (ce.getKind() != 1 && ce.getKind() != 3) {
                    // Kind 9 copies the colour onto the displayed row with the same card and
                    // repaints that row. The card table redraws as well when it is showing that
                    // card.
                    if (ce.getKind() == 9) {
                        dn = ce.getNode();
                        DeckNode row;
                        if ((row = this.displayedDeck.withCard(dn.getCard())) == null) {
                            return;
                        }
                        row.setColor(dn.getColor());
                        DeckTableModel model = (DeckTableModel)this.deckTree.getModel();
                        // The child index in displayedDeck is the table row, because the
                        // placeholders are its children too.
                        int dni = model.getDeck().indexOfChild(row);
                        model.fireTableRowsUpdated(dni, dni);
                        if (this.selectedCard != null && this.selectedCard.getCard() != null && this.selectedCard.getCard().id == row.getCard().id) {
                            ((DeckTableModel)this.cardTable.getModel()).fireTableDataChanged();
                        }
                    }

                    return;
                }

                // Kind 3 carries a label, which is copied onto the displayed row; kind 1 copies
                // colour and title and repaints the row. An event whose card has no displayed row
                // is dropped.
                dn = ce.getNode();
                DeckNode dl;
                if ((dl = this.displayedDeck.withCard(dn.getCard())) == null) {
                    return;
                }

                if (ce.getKind() == 3) {
                    dl.setLabel(dn.getLabel());
                    return;
                }

                dl.setColor(dn.getColor());
                dl.setName(dn.getTitle());
                DeckTableModel model = (DeckTableModel)this.deckTree.getModel();
                int dli = model.getDeck().indexOfChild(dl);
                model.fireTableRowsUpdated(dli, dli);
            }
        }

    }

    /**
     * For a real deck the card table shows the sortedRows entry with the same card id, whose
     * children rebuildModels filled. If no entry matches, the table and selectedCard stay
     * unchanged, but the buttons are still enabled.
     */
    void selectCard(DeckNode deck) {
        if (deck != unassignedDeck && deck != allDecks) {
            Iterator rows = this.sortedRows.iterator();

            while(rows.hasNext()) {
                DeckNode row;
                if ((row = (DeckNode)rows.next()).getCard() != null && row.getCard().id == deck.getCard().id) {
                    ((DeckTableModel)this.cardTable.getModel()).setDeck(row);
                    ((DeckTableModel)this.cardTable.getModel()).fireTableDataChanged();
                    this.selectedCard = deck;
                    break;
                }
            }

            this.reviewButton.setEnabled(true);
            this.addButton.setEnabled(true);
            this.removeButton.setEnabled(true);
            return;
        }

        ((DeckTableModel)this.cardTable.getModel()).setDeck(deck);
        ((DeckTableModel)this.cardTable.getModel()).fireTableDataChanged();
        this.selectedCard = deck;
        this.reviewButton.setEnabled(false);
        this.addButton.setEnabled(false);
        this.removeButton.setEnabled(false);
    }

    /**
     * Opens the editor whatever its outcome, then selects the node and publishes the selection and
     * button states to the project.
     */
    void transferCard(DeckNode currDeck) {
        ItemActions.editItem(this.project, this.getSelection(), currDeck);
        this.getSelection().select(currDeck);
        this.project.setSelectionState(this.getSelection());
        this.project.updateButtonStates(new ChangeEvent(this, this.project, this.getSelection(), 0));
    }

    private boolean isTimelineView() {
        return this.viewMode == 0;
    }

    void showPopup(Point location, DeckNode deck) {
        // pendingCard is set first, so updateCard later applies the editor's changes to this node.
        this.pendingCard = deck;
        int width = Snc.getController().getPopupWidth();
        Dimension screen = KeyModifiers.getScreenSize();
        Point topLeft;
        (topLeft = this.cardTable.getLocationOnScreen()).x = Math.min(screen.width - width, topLeft.x + location.x);
        // open below the row, or above it when it would run off the screen
        int screenY;
        // With the 250-pixel height and 20-pixel gap, a screen height of 800 and a screenY of 600
        // give 870 > 800, so y becomes 330.
        if ((screenY = topLeft.y + location.y) + 250 + 20 > screen.height) {
            topLeft.y = screenY - 250 - 20;
        } else {
            topLeft.y = screenY + 20;
        }

        // The glass pane and its listener are set up only once; showing the pane lets
        // GlassPaneListener2 catch presses outside the popup.
        if (this.glassPane == null) {
            this.glassPane = Snc.getFrame().getGlassPane();
            this.glassPane.addMouseListener(new GlassPaneListener2(this));
        }

        this.glassPane.setVisible(true);
        // The window and editor are built once with the first width and bounds; later calls only
        // move the window, so it keeps its first size.
        if (this.popupWindow == null) {
            this.popupWindow = new JWindow(Snc.getFrame());
            if (this.popupPanel == null) {
                this.popupPanel = new DeckEditor(this, width);
            }

            this.popupWindow.getContentPane().add(this.popupPanel);
            this.popupWindow.setBounds(topLeft.x, topLeft.y, width, 250);
        } else {
            this.popupWindow.setLocation(topLeft);
        }

        this.popupWindow.setVisible(true);
        this.popupPanel.show(this.project, deck, "");
    }

    static {
        namePrefix = Labels.DECK_NAME;
        // placeholder rows for cards without a deck and for all cards
        (unassignedDeck = new Tag((String)null, (String)null, "Unassigned", "")).setIcon((ImageIcon)null);
        unassignedDeck.setColor((Color)null);
        unassignedDeck.setLabel("");
        (allDecks = new Tag((String)null, (String)null, "All", "")).setIcon((ImageIcon)null);
        allDecks.setColor((Color)null);
        allDecks.setLabel("");
        new String(namePrefix + " Description");
    }
}
