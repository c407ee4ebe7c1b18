/*
 * Shows color folders on the left, the cards filed in the chosen folder on the right, and the
 * cards related to the chosen card below, all kept in step with a shared selection. Incoming kind
 * 3 changes reach onFolderChanged: a node with rank 5503 and depth 10 counts as a folder pick and
 * rebinds the card table, and any other node counts as a card pick and rebinds the related table.
 * Two maps cache wrapper nodes: nodeByFolder, filled by rebuildFolderTree, and nodeByKey, filled
 * by rebuildFolderNodes. Commands change the model through project and ItemActions, rebuild these
 * maps, then publish a new selection with setSelectionState and updateButtonStates. A kind 0
 * change sets deckRoot before both rebuilds run, because both rebuilds read it.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.ColorFolder;
import com.obvelor.snc.model.Layout;
import com.obvelor.snc.model.Reference;
import com.obvelor.snc.model.Tag;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.ScreenUtils;
import com.obvelor.product.BuildInfo;
import com.obvelor.product.Resources;

/**
 * The folder view for browsing cards organized into color-coded folders.
 *
 * <p>The top half is a split pane with the folder list on the left and the cards of the
 * selected folder on the right. The bottom half lists the cards related to the selected card.
 */
 public final class FolderBrowser
        extends ButtonBarPanel              
        implements BrowserCommands  {

        /**
         * Maps each deck card's getCard() value to a FolderNode wrapper. The wrapper's children
         * are the nodes that point at that card through a LINKED_FOLDERS child. rebuildFolderNodes
         * clears and refills this map, and the related table uses the wrapper as its root.
         */
        private HashMap nodeByKey=new HashMap();
        /**
         * Maps each folder's card, and UNFILED's own card, to a FolderNode wrapper that holds the
         * deck cards filed in that folder. rebuildFolderTree clears and refills it. The card table
         * uses these wrappers as its root for every folder except ALL_FOLDERS.
         */
        private HashMap nodeByFolder=new HashMap();

        CardTableView relatedTable;             // Table listing the cards related to the selected card
        CardTable2 cardTable;                    // The main table that lists the cards of the selected folder
        FolderTable folderTable;                // Table for displaying the list of color-coded folders
        /**
         * When the card table has no row, this holds NO_SELECTION rather than null. onTrash and a
         * kind 1 selection change set it to null. onEdit, onEditWindow and showFolderCards ignore
         * both null and NO_SELECTION.
         */
        DeckNode selectedFolder;             // Card selected in the card table
        /**
         * Set only in onFolderChanged, when a folder pick arrives. onSort, kind 0 changes and deck
         * refreshes select it again, and use ALL_FOLDERS while it is still null.
         */
        DeckNode pendingFolder;             // Folder selected in the folder list
        private SplitPane mainSplit;            // Vertical split: folders and cards on top, related cards below
        private SplitPane topSplit;             // Horizontal split: folder list and card list
        private JLabel relatedLabel;            // Title label for the related cards table
        private JLabel folderLabel;             // Title label for the folder list
        private IconButton editFolderButton;    // Button to edit the folder selected in the folder list
        private IconButton deleteFolderButton;  // Button to delete the folder selected in the folder list
        private IconButton moveUpButton;        // Button to move the selected folder up one position in the list
        private IconButton moveDownButton;
        private IconButton addItemButton;
        private IconButton editItemButton;
        private IconButton openWindowButton;
        private IconButton deleteItemButton;
        private IconButton addRelatedButton;
        private IconButton editRelatedButton;
        private IconButton removeRelatedButton;  
        RowPopupMenu rowPopup;
        ItemPopupMenu itemPopup;
        FolderPopupMenu folderPopup;
        JWindow popupWindow;                    // Popup window hosting the node editor
        Component glassPane;                    // Frame glass pane shown while the popup is open
        /**
         * Created lazily with the popup window, and reused on every later showEditorPopup call.
         */
        DeckEditor folderEditor=null;           // Editor shown in the popup window
        /**
         * showEditorPopup sets this. onNodeUpdated only applies edits whose target equals it.
         */
        DeckNode dragFolder=null;                    // Node being edited in the popup window

        /**
         * Sentinel compared by identity. onFolderChanged puts it in place of a null first selected
         * item, and several commands treat it as no selection.
         */
        static final Reference NO_SELECTION=new Reference(null,null,"no select","");
        /**
         * Pseudo-folder with its own Card(-1), which gives it a key in nodeByFolder.
         * rebuildFolderTree files every empty deck card without a LINKED_CARDS child under it.
         */
        static final Tag UNFILED=new Tag(null,new Card(-1),"Unfiled","");
        /**
         * Pseudo-folder with a null card. Choosing it binds the card table straight to deckRoot,
         * with no wrapper. rebuildFolderTree always places it in the first folder-table row.
         */
        static final Tag ALL_FOLDERS=new Tag(null,null,"All","");
        static {
                // Depth 10 is the depth onFolderChanged requires, together with rank 5503, before
                // it treats a selected node as a folder. Icon, color and label are cleared on both
                // pseudo-folders.
                UNFILED.setDepth(10) ;
                UNFILED.setIcon((ImageIcon)null);
                UNFILED.setColor((Color)null);
                UNFILED.setLabel("");
                ALL_FOLDERS.setDepth(10) ;
                ALL_FOLDERS.setIcon((ImageIcon)null);
                ALL_FOLDERS.setColor((Color)null);
                ALL_FOLDERS.setLabel("");
        }

        /**
         * Constructor creates the folder list with its title and buttons, the card list with
         * add/edit/open/delete buttons, and the related cards list below them.
         */
        public FolderBrowser(Selection deck) {
                // Only builds and wires the components. The tables stay empty until a kind 0
                // change sets deckRoot and rebuilds both maps.
                super(deck);

                // Create a table to list the color folders
                createButtons(new int[]{1,7}); 
                // The model root starts unset. rebuildFolderTree creates a ColorFolder root the
                // first time it runs.
                folderTable=new FolderTable(this,getSelection(),new int[]{15});
                folderTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("Folders");
                folderTable.addMouseListener(new FolderTableMouseListener(this));
                folderTable.addKeyListener(new DeleteKeyListener(this));
                ScrollPane folderScroll=new ScrollPane(folderTable);
                // Matching the viewport to the table keeps the area below the last row the same
                // color as the rows.
                folderScroll.getViewport().setBackground(folderTable.getBackground());
                // Add/delete buttons for folders
                IconButton addFolderButton=new IconButton(Resources.getIcon("BTN_ADD_SMALL"),Resources.getIcon("BTN_ADD_SMALL_O"),"Add Folder");
                addFolderButton.addActionListener(new AddActionListener(this));
                editFolderButton=new IconButton(Resources.getIcon("BTN_EDIT_SMALL"),Resources.getIcon("BTN_EDIT_SMALL_O"),"Edit Folder");
                editFolderButton.addActionListener(new ToggleActionListener(this));
                moveUpButton=new IconButton(Resources.getIcon("BTN_MOVE_UP_SMALL"),Resources.getIcon("BTN_MOVE_UP_SMALL_O"),"Move Folder Up");
                moveUpButton.addActionListener(new UpActionListener(this));
                moveDownButton=new IconButton(Resources.getIcon("BTN_MOVE_DOWN_SMALL"),Resources.getIcon("BTN_MOVE_DOWN_SMALL_O"),"Move Folder Down");
                moveDownButton.addActionListener(new DownActionListener(this));
                 // Delete current folder button
                deleteFolderButton=new IconButton(Resources.getIcon("BTN_TRASH_SMALL"),Resources.getIcon("BTN_TRASH_SMALL_O"),"Delete");
                deleteFolderButton.addActionListener(new RemoveActionListener(this));
                ButtonPanel fOptions=new ButtonPanel();
                fOptions.add(addFolderButton);
                fOptions.add(editFolderButton);
                fOptions.add(moveUpButton);
                fOptions.add(moveDownButton);
                // The strut spaces the delete button apart from the other folder buttons.
                fOptions.add(Box.createVerticalStrut(12));
                fOptions.add(deleteFolderButton);
                JPanel folderPane=new JPanel(new BorderLayout(2,2));
                folderPane.setOpaque(false);
                // The minimum size limits how far the split pane divider can shrink this pane.
                folderPane.setMinimumSize(new Dimension(100,60));
                folderLabel=new TitleLabel(this,"Folders");
                folderLabel.setForeground(Theme.getForeground());
                folderPane.add(folderLabel,"West");
                folderPane.add(folderScroll,"Center");
                folderPane.add(fOptions,"East");
                // Card list
                cardTable=new CardTable2(this,getSelection(),new int[]{12,24,16});
                Snc.getController();
                Font font=Theme.getFont();
                Snc.getController();
                cardTable.applyFont(font,Theme.getTextColor());
                cardTable.addKeyListener(new EnterKeyListener2(this));
                cardTable.addMouseListener(new TableMouseListener(this));
                // onFolderChanged and updateRelatedButtons read getSelectedRow, so this table
                // allows at most one selected row.
                cardTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                CardScrollPane mainScroll=new CardScrollPane(this,cardTable,cardTable);
                mainScroll.getViewport().setBackground(cardTable.getBackground());
                // Buttons for the card list
                addItemButton=new IconButton(Resources.getIcon("BTN_ADD_SMALL"),Resources.getIcon("BTN_ADD_SMALL_O"),"Add");
                addItemButton.addActionListener(new AddItemActionListener(this));
                editItemButton=new IconButton(Resources.getIcon("BTN_EDIT_SMALL"),Resources.getIcon("BTN_EDIT_SMALL_O"),"Edit");
                editItemButton.addActionListener(new EditItemActionListener(this));
                openWindowButton=new IconButton(Resources.getIcon("BTN_POP_SMALL"),Resources.getIcon("BTN_POP_SMALL_O"),"Open Item in New Window");
                openWindowButton.addActionListener(new OpenWindowActionListener(this));
                deleteItemButton=new IconButton(Resources.getIcon("BTN_TRASH_SMALL"),Resources.getIcon("BTN_TRASH_SMALL_O"),"Delete");
                deleteItemButton.addActionListener(new DeleteItemActionListener(this));
                ButtonPanel iOptions=new ButtonPanel();
                iOptions.add(addItemButton);
                iOptions.add(editItemButton);
                iOptions.add(openWindowButton);
                iOptions.add(Box.createVerticalStrut(12));
                iOptions.add(deleteItemButton);
                JPanel cardPane=new JPanel(new BorderLayout(2,2));
                cardPane.setOpaque(false);
                cardPane.add(mainScroll,"Center");
                cardPane.add(iOptions,"East");
                // Table to display the cards related to the card selected in the main list
                relatedTable=new CardTableView(this,getSelection(),new int[]{15,16},null);
                Snc.getController();
                Font font1=Theme.getFont();
                Snc.getController();
                relatedTable.applyFont(font1,Theme.getTextColor());
                relatedTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                relatedTable.addKeyListener(new EditKeyListener(this));
                ScrollPane relatedScroll=new ScrollPane(relatedTable);
                relatedScroll.getViewport().setBackground(relatedTable.getBackground());
                // Buttons for the related cards list
                addRelatedButton=new IconButton(Resources.getIcon("BTN_ADD_SMALL"),Resources.getIcon("BTN_ADD_SMALL_O"),"Add Related Cards");
                addRelatedButton.addActionListener(new DeleteActionListener2(this));
                editRelatedButton=new IconButton(Resources.getIcon("BTN_EDIT_SMALL"),Resources.getIcon("BTN_EDIT_SMALL_O"),"Edit Selected Card");
                editRelatedButton.addActionListener(new LinkActionListener(this));
                removeRelatedButton=new IconButton(Resources.getIcon("BTN_TRASH_SMALL"),Resources.getIcon("BTN_TRASH_SMALL_O"),"Remove Selected Card");
                removeRelatedButton.addActionListener(new EditActionListener2(this));
                ButtonPanel lOptions=new ButtonPanel();
                lOptions.add(addRelatedButton);
                lOptions.add(editRelatedButton);
                lOptions.add(Box.createVerticalStrut(12));
                lOptions.add(removeRelatedButton);

                relatedLabel=new TitleLabel(this,"Related Cards");
                relatedLabel.setForeground(Theme.getForeground());
                JPanel relatedPane=new JPanel(new BorderLayout(2,2));
                relatedPane.setOpaque(false);
                relatedPane.setMinimumSize(new Dimension(100,60));
                relatedPane.add(relatedLabel,"West");
                relatedPane.add(relatedScroll,"Center");
                relatedPane.add(lOptions,"East");

                // Folder list beside the card list
                topSplit=new SplitPane(JSplitPane.HORIZONTAL_SPLIT);
                topSplit.setBackground(Theme.getBackground());
                topSplit.add(folderPane);
                topSplit.add(cardPane);
                // The folder pane starts 225 pixels wide, and the card pane takes the rest.
                topSplit.setDividerLocation(225);
                topSplit.setPreferredSize(new Dimension(400,300));
                
                // Folders and cards on top, related cards below
                mainSplit=new SplitPane(JSplitPane.VERTICAL_SPLIT);
                mainSplit.setBackground(Theme.getBackground());
                mainSplit.add(topSplit);
                mainSplit.add(relatedPane);
                // The top inset is 6 pixels on macOS and 2 pixels on other platforms.
                if (BuildInfo.isMacOs())
                        mainSplit.setBorder(new EmptyBorder(6,0,0,0));
                else mainSplit.setBorder(new EmptyBorder(2,0,0,0));
                add(mainSplit,"Center");
                // Set after the children are added. This gives the folder and card region a
                // starting height of 200 pixels above the related cards.
                mainSplit.setDividerLocation(200);
        }
        
         /**
         * Enables the related card buttons based on the selection in the related table
         * and in the main card list.
         */
        protected final void updateRelatedButtons() {
                // Edit and remove need a selected row in the related table. Add depends only on
                // whether a card row is selected in the main table.
                boolean r=(relatedTable.getSelectedRow()>=0);
                editRelatedButton.setEnabled(r);
                removeRelatedButton.setEnabled(r);
                addRelatedButton.setEnabled((cardTable.getSelectedRow()>=0));
        }

        /**
         * Applies the node to the parent and each of its children, then rebuilds the
         * related card nodes and refreshes the current selection.
         * @param dnode model being moved
         * @param parent new parent
         */
        protected final void reparentFolder(DeckNode dnode,DeckNode parent) {
                dnode.isDescendantOf(parent);
                for (Iterator i=parent.getChildren().iterator();i.hasNext();) 
                        dnode.isDescendantOf((DeckNode)i.next());
                // nodeByKey is rebuilt first, so that republishing the current card makes the
                // related table read fresh wrappers. showFolderCards does nothing when
                // selectedFolder is null or NO_SELECTION.
                rebuildFolderNodes();
                showFolderCards(selectedFolder);
        }

        /**
         * Hides the glass pane and the popup window and returns the focus to the related table.
         */
        public final void dismissPopups() {
                // Both components are created lazily by showEditorPopup, so either may still be
                // null here.
                if (glassPane!=null && glassPane.isVisible()) glassPane.setVisible(false);
                if (popupWindow!=null && popupWindow.isVisible()) popupWindow.setVisible(false);
                relatedTable.requestFocus();
                // RefreshTask runs after the events already queued on the Swing event thread.
                SwingUtilities.invokeLater(new RefreshTask(this));
        }
                
        /**
         * Copies the title, the label and a cloned layout from the edited node onto dragFolder,
         * then fires a kind 1 NodeEvent.
         */
        public final void onNodeUpdated(DeckNode target,DeckNode updatedNode) {

                // Only edits of the node shown in the popup window are applied
                if (dragFolder==null || !target.equals(dragFolder)) return;

                dragFolder.setName(updatedNode.getTitle());
                dragFolder.setLabel(updatedNode.getLabel());
                // Cloning keeps dragFolder from sharing a layout object with updatedNode. Any
                // exception here, including a null layout, is swallowed and leaves the previous
                // layout in place.
                try { dragFolder.setLayout((Layout)updatedNode.getLayout().clone());} 
                catch (Exception e) {}

                // project is null until a project has been loaded, and then no event is fired.
                if (project!=null)
                        project.fireEvent(new NodeEvent(this,getSelection(),dragFolder,1));
        }

        @Override
        public final void onTrash() {
                // The deck root and the no-selection sentinel cannot be trashed.
                if (selectedFolder==deckRoot || selectedFolder==NO_SELECTION) return;
                DeckNode delete=selectedFolder;
                // Clearing the field before toggleSelection makes onEdit and onEditWindow ignore
                // the removed card until a new selection arrives.
                selectedFolder=null;
                ItemActions.toggleSelection(project,getSelection(),delete,false);
        }

        @Override
        public final void onEdit() {
                if (selectedFolder==null || selectedFolder==NO_SELECTION) return;
                // addFolderAt only selects the node and publishes that selection. It creates
                // nothing.
                addFolderAt(selectedFolder);
        }

        @Override
        public final void onSort() {
                SortActions.sort(project,getSelection());
                // Sorting can reorder the folders, so the folder rows are rebuilt before the same
                // folder is selected again.
                rebuildFolderTree();
                selectFolder((pendingFolder!=null)?pendingFolder:ALL_FOLDERS);
        }

        /**
         * Selects the given node with the selection's default mode, then publishes it with change
         * kind 0 and this browser as the source.
         */
        private void addFolderAt(DeckNode parent) {
                getSelection().select(parent);
                project.setSelectionState(getSelection());
                project.updateButtonStates(new ChangeEvent(this,project,getSelection(),0));
        }
                
        @Override
        public final void onEditWindow() {
                if (selectedFolder==null || selectedFolder==NO_SELECTION) return;
                project.openFrame(selectedFolder);
        }

        @Override
        public final void onAdd() {
                // New cards are always added directly under deckRoot, whichever folder is shown.
                DeckNode parent=deckRoot;
                DeckNode empty=ItemActions.createNewItem(project,parent);
                ItemActions.enableEditing(project);
                parent.addChild(empty);
                // If a folder is selected, link the new node to it so it shows up in that folder
                if (pendingFolder!=ALL_FOLDERS && pendingFolder!=UNFILED) {
                        empty.linkNode(new CardReference(project,pendingFolder));
                }
                // A kind 2 NodeEvent on deckRoot is the case onRefreshEvent answers by resetting
                // the card table and rebuilding both maps.
                project.fireEvent(new NodeEvent(new Object(),getSelection(),parent,2));
                getSelection().select(empty);
                project.setSelectionState(getSelection());
                project.updateButtonStates(new ChangeEvent(this,project,getSelection(),0));
        }

        private void selectFolder(DeckNode select) {
                // Mode 2 and kind 3 are exactly what onFolderChanged accepts. The fresh Object
                // source passes its source != this test, so this browser also handles its own
                // selection.
                getSelection().select(new DeckNode[]{select},2);
                project.setSelectionState(getSelection());
                project.updateButtonStates(new ChangeEvent(new Object(),project,getSelection(),3));
        }

        /**
         * Moves a folder one row up or down in the folder list
         */
        private void moveFolder(int row,DeckNode left,int direction) {
                // Folder rows are laid out as ALL_FOLDERS, then the folders of
                // project.getEmptyItem(), then UNFILED, so row r holds folder index r-1. With 3
                // folders there are 5 rows: down is allowed only for rows 1 and 2, and up only for
                // rows 2 and 3. left must be the folder at that row, because it is reinserted
                // after the child at index is removed.
                if ((direction>0 && row>0    && row<folderTable.getRowCount()-2) ||
                        (direction<0 && row>1    && row<folderTable.getRowCount()-1)) {
                        int index=row-1;
                        // For example, moving row 2 up removes index 1 and reinserts the folder at
                        // index 0.
                        project.getEmptyItem().removeChildAt(index);
                        project.getEmptyItem().insertChild(left,index+direction);
                        rebuildFolderTree();
                        selectFolder(left);
                }
        }
        protected final void moveFolderUp(int row,DeckNode left) { moveFolder(row,left,-1); }
        protected final void moveFolderDown(int row,DeckNode left) { moveFolder(row,left,1); }
        
        final void selectFolderRow() {
                // The row comes from the card's position among the children of the card table's
                // current root. That position equals its table row.
                int row=((DeckTableModel)cardTable.getModel()).getRoot().indexOfChild(selectedFolder);
                cardTable.changeSelection(row,0,false,false);
        }

        /**
         * Builds a node for each card of the deck holding the cards linked to it
         */
        final void rebuildFolderNodes() {
                // Nothing is built before a project and its deck root are loaded.
                if (deckRoot==null || project==null) return;

                Collection linkNodes=project.getRootItem().getAllNodes();
                DeckNode parent=deckRoot;
                DeckNode node,folder;
                // Every deck card gets a fresh wrapper, even one nothing links to, so a missing
                // map entry means the card is not a direct child of deckRoot.
                nodeByKey.clear();
                for (Iterator i=parent.getChildren().iterator(); i.hasNext();) {
                        node=(DeckNode)i.next();
                        folder=new FolderNode(this,node);
                        nodeByKey.put(node.getCard(),folder);
                }

                Iterator lists=linkNodes.iterator();
                while (lists.hasNext()) {
                        node=(DeckNode)lists.next();
                        // Only empty nodes with a LINKED_FOLDERS child are considered. Each
                        // CardReference in that child names a deck card. For example, a node
                        // linking to cards A and B is added under both A's and B's wrappers, so it
                        // is listed as related for each. References to cards without a wrapper are
                        // skipped.
                        if (node.isEmpty() && node.hasName(BaseUtils.LINKED_FOLDERS)) {
                                Iterator linkFolders=node.findChild(BaseUtils.LINKED_FOLDERS).getChildren().iterator();
                                while (linkFolders.hasNext()) {
                                        CardReference linkTo=(CardReference)linkFolders.next();
                                        folder=(DeckNode)nodeByKey.get(linkTo.getNode().getCard());
                                        if (folder!=null) folder.getChildren().add(node);
                                }
                        }
                }
        }
        
         /**
         * Builds a pseudo-folder node tree for the left-hand color folder panel.
         */
        final void rebuildFolderTree() {
                // Cleared first, so folders that were deleted lose their wrappers.
                nodeByFolder.clear();

                // Reset the folder wrapper tree
                DeckNode folder;
                DeckNode root=((DeckTableModel)folderTable.getModel()).getRoot();
                // The first call creates the root. Later calls reuse it and only replace its
                // children.
                if (root==null) {
                        root=new ColorFolder();
                        ((DeckTableModel)folderTable.getModel()).setRoot(root);
                }
                // Children are rebuilt in the order ALL_FOLDERS, the project's folders, then
                // UNFILED. moveFolder's row arithmetic and the move-button checks in
                // onFolderChanged depend on this order.
                root.getChildren().clear();
                root.addChild(ALL_FOLDERS);

                for (Iterator i=project.getEmptyItem().getChildren().iterator();i.hasNext();)  {
                        folder=(DeckNode)i.next();
                        root.getChildren().add(folder);
                        // A later folder whose card key equals an earlier one replaces the earlier
                        // wrapper in the map.
                        nodeByFolder.put(folder.getCard(),new FolderNode(this,folder));
                }
                
                // Add unfiled
                root.addChild(UNFILED);
                nodeByFolder.put(UNFILED.getCard(),new FolderNode(this,UNFILED));

                // Assign the cards to their folders
                for (Iterator i=deckRoot.getChildren().iterator(); i.hasNext();) {
                        DeckNode empty=(DeckNode)i.next();
                        if (empty.isEmpty()) {
                                if (!empty.hasName(BaseUtils.LINKED_CARDS)) {
                                        folder=(DeckNode)nodeByFolder.get(UNFILED.getCard());
                                        if (folder!=null) folder.getChildren().add(empty);
                                }
                                else {
                                        for (Iterator j=empty.findChild(BaseUtils.LINKED_CARDS).getChildren().iterator();j.hasNext();)  {
                                                // Add to element provided it exists
                                                CardReference link=(CardReference)j.next();
                                                folder=(DeckNode)nodeByFolder.get(link.getNode().getCard());
                                                if (folder!=null) folder.getChildren().add(empty);
                                        }
                                }
                        }
                }
                ((DeckTableModel)folderTable.getModel()).fireTableDataChanged();
        }

        /**
         * Updates the tables and buttons when the project, the font or the theme changes.
         */
        @Override
        public final void onSelectionChanged(ActionCommand t) {
                // Code 1 rebinds each table's changeBus to the new project, clears the current
                // card and rewrites the tooltips with the project's item name. Code 6 reapplies
                // the theme font. Code 9 reapplies the theme colors.
                super.onSelectionChanged(t);
                if (t.getCode()==1) {
                        Project project=t.getModel().getProject();
                        cardTable.changeBus=project;
                        relatedTable.changeBus=project;
                        folderTable.changeBus=project;
                        selectedFolder=null;
                        addItemButton.setToolTipText("Add "+project.getItemName());
                        editItemButton.setToolTipText("Edit Selected "+project.getItemName());
                        openWindowButton.setToolTipText("Edit Selected "+project.getItemName()+" in New Window");
                        setContentVisible(project.isShowWelcome());
                }

                else if (t.getCode()==6) {
                        cardTable.applyFont(Theme.getFont(),Theme.getTextColor());
                        relatedTable.applyFont(Theme.getFont(),Theme.getTextColor());
                        folderTable.applyFont(Theme.getFont(),Theme.getTextColor());
                }

                else if (t.getCode()==9) {
                        mainSplit.setBackground(Theme.getBackground());
                        topSplit.setBackground(Theme.getBackground());
                        folderLabel.setForeground(Theme.getForeground());
                        relatedLabel.setForeground(Theme.getForeground());
                }
        }

        public final void onToggleEvent(ProjectEvent event) { 
                // For kind 4, the content is shown exactly when the project's isShowWelcome
                // returns true.
                if (event.getKind()==4) {
                        if (event.getProject().isShowWelcome()) setContentVisible(true);
                        else setContentVisible(false);
                }
        }


        /**
         * Called when the selection changes or a project is loaded.
         */
        @Override
        public final void onFolderChanged(ChangeEvent t) {
        
                // Kind 3 changes from other sources are handled here. Changes this browser
                // publishes use a fresh Object as source, so they pass as well.
                if (t.getKind()==3 && t.getSource()!=this) {
                
                        // Should be a list selection
                        if (t.getSelection().getMode()!=2) return;

                        // Only the first selected item is used.
                        DeckNode folder=t.getSelection().getItems()[0];
                        if (folder==null) folder=NO_SELECTION;

                        // Selected rank and depth will be 5503,10 for folders
                        if (folder.getRank()==5503 && folder.getDepth()==10) {
                                pendingFolder=folder;
                                // Select the row in the folders table
                                for (int i=0;i<folderTable.getRowCount();i++) {
                                        DeckNode row=(DeckNode)folderTable.getModel().getValueAt(i,0);
                                        if ((folder.getCard()==null && row.getCard()==null && folder==row) ||
                                                (folder.getCard()!=null && row.getCard()!=null && row.getCard().id==folder.getCard().id)) {
                                                folderTable.setRowSelectionInterval(i,i);
                                                break;
                                        }
                                }

                                // For a real folder, up is disabled at index 0 and down at the
                                // last index, so a single folder disables both. The pseudo-folders
                                // also disable editing and deleting.
                                boolean state=true;
                                if (folder!=UNFILED && folder!=ALL_FOLDERS && folder!=null) {
                                        DeckNode parent=project.getEmptyItem();
                                        int index=parent.indexOfChild(folder);
                                        if (index==0) moveUpButton.setEnabled(false);
                                        else moveUpButton.setEnabled(true);
                                        if (index==parent.getCount()-1) moveDownButton.setEnabled(false);
                                        else moveDownButton.setEnabled(true);
                                }
                                else {
                                        state=false;
                                        moveUpButton.setEnabled(false);
                                        moveDownButton.setEnabled(false);
                                }
                                editFolderButton.setEnabled(state);
                                deleteFolderButton.setEnabled(state);

                                // Starts from the current card, so the selection can survive a
                                // change of folder.
                                DeckNode selected=selectedFolder;
                                // Re-order pointers on cards so "next" is the next card in this folder
                                if (folder==ALL_FOLDERS) {
                                        ((DeckTableModel)cardTable.getModel()).setRoot(deckRoot);
                                        for (Iterator i=deckRoot.getChildren().iterator(); i.hasNext();) 
                                                ((DeckNode)i.next()).setNextSibling(null);
                                        // When no card is selected, the first card of the deck is
                                        // chosen.
                                        if (deckRoot.getCount()>0 && selected==NO_SELECTION) selected=deckRoot.getChildAt(0);
                                }
                                else {

                                        // The wrapper is looked up by the folder's card. If the
                                        // current card is not in this folder (matched by card
                                        // through withCard), the folder's first card is chosen
                                        // instead. For example, switching to a folder that lacks
                                        // card C selects that folder's first child. An empty
                                        // folder gives NO_SELECTION.
                                        DeckNode dlist=(DeckNode)nodeByFolder.get(folder.getCard());
                                        ((DeckTableModel)cardTable.getModel()).setRoot(dlist);

                                        for (Iterator i=dlist.getChildren().iterator(); i.hasNext();) 
                                                ((DeckNode)i.next()).setNextSibling(folder);
                                        if (dlist.getCount()>0) {
                                                if (selected==null || dlist.withCard(selected.getCard())==null)
                                                        selected=dlist.getChildAt(0);
                                        }
                                        else selected=NO_SELECTION;
                                }
                                ((DeckTableModel)cardTable.getModel()).fireTableDataChanged();
                                // Publishes the chosen card, which brings a card pick back through
                                // this method. The return stops the card branch below from running
                                // for a folder pick.
                                showFolderCards(selected);
                                return;
                        }

                        // A card was selected: select its row in the card table
                        int row=((DeckTableModel)cardTable.getModel()).getRoot().indexOfChild(folder);
                        if (row>=0) {
                                cardTable.setRowSelectionInterval(row,row);
                                cardTable.scrollRectToVisible(cardTable.getCellRect(row,0,true));
                        }
                        
                        // With no card chosen, the related table is emptied.
                        if (folder==NO_SELECTION) {
                                ((DeckTableModel)relatedTable.getModel()).setRoot(null);
                                ((DeckTableModel)relatedTable.getModel()).fireTableDataChanged();
                                selectedFolder=NO_SELECTION;
                        }
                        else {
                                // Rebuild nodes if needed
                                if (nodeByKey.isEmpty()) rebuildFolderNodes();
                                ((DeckTableModel)relatedTable.getModel()).setRoot((DeckNode)nodeByKey.get(folder.getCard()));
                                ((DeckTableModel)relatedTable.getModel()).fireTableDataChanged();
                                selectedFolder=folder;
                        }

                        // The edit, delete and open buttons follow whether the card table has a
                        // selected row.
                        boolean state=cardTable.getSelectedRow()>=0;
                        editItemButton.setEnabled(state);
                        deleteItemButton.setEnabled(state);
                        openWindowButton.setEnabled(state);
                        updateRelatedButtons();
                        return;
                }
                
                // Kind 0 loads a project. deckRoot is set before the two rebuilds, which both read
                // it, and then the remembered folder or ALL_FOLDERS is selected.
                if (t.getKind()==0) {
                        deckRoot=t.getProject().getDeckRoot();
                        getListView().setRoot(deckRoot,null);
                        rebuildFolderNodes();
                        rebuildFolderTree();
                        selectFolder((pendingFolder!=null)?pendingFolder:ALL_FOLDERS);
                }
        }

        @Override
        public final void onRefreshEvent(NodeEvent t) {        
                // A hidden browser ignores refreshes. It rebuilds from scratch on its next kind 0
                // change.
                if (!isVisible()) return;

                if (deckRoot==null || t.getNode()==null) return;

                // A node of rank 5504 or 5500 changed in another view
                if (t.getDeck()!=getSelection() && (t.getNode().getRank()==5504 || t.getNode().getRank()==5500)) {
                         rebuildFolderNodes();
                         showFolderCards(selectedFolder);
                }

                // The deck root or one of its cards changed
                else if (t.getNode()==deckRoot || t.getNode().getParent()==deckRoot) {
                        // Kind 2 means the deck's structure changed. Both maps are rebuilt and the
                        // folder is selected again, before the current card is located in the new
                        // card-table root. Kind 1 only redraws the card rows.
                        if (t.getKind()==2) {
                                ((DeckTableModel)cardTable.getModel()).setRoot(deckRoot);
                                ((DeckTableModel)cardTable.getModel()).fireTableDataChanged();
                                rebuildFolderNodes();
                                rebuildFolderTree();
                                DeckNode select=(pendingFolder!=null)?pendingFolder:ALL_FOLDERS;
                                getSelection().select(new DeckNode[] {select},2);
                                project.setSelectionState(getSelection());
                                project.updateButtonStates(new ChangeEvent(new Object(),project,getSelection(),3));
                                // Looks the card up in the card table's current root, so the child
                                // index of the card equals its table row.
                                selectFolderRow();
                        }
                        else if (t.getKind()==1) {
                                ((DeckTableModel)cardTable.getModel()).fireTableDataChanged();
                        }
                }

        }

        final void showFolderCards(DeckNode folder) {
                // Null and NO_SELECTION are ignored. Otherwise the node is published with mode 2
                // and kind 3, and onFolderChanged handles it as a card pick unless it is a folder.
                if (folder==null || folder==NO_SELECTION) return;
                getSelection().select(new DeckNode[] {folder},2);
                project.setSelectionState(getSelection());
                project.updateButtonStates(new ChangeEvent(new Object(),project,getSelection(),3));
        }

        static void showFolder(FolderBrowser browser,DeckNode folder) {
                // Static entry point that takes the browser explicitly and forwards to
                // selectFolder.
                browser.selectFolder(folder);
        }

        /**
         * Asks for a new name for the folder and applies it.
         */
        static void editFolderName(FolderBrowser browser,DeckNode folder) {
                // The pseudo-folders cannot be renamed.
                if (folder==UNFILED || folder==ALL_FOLDERS) return;
                browser.folderTable.getSelectedRow();
                FolderNameDialog dialog=new FolderNameDialog(new Dimension(250,130),Snc.getFrame(),Snc.getController(),folder,null,"Edit Folder Name");
                dialog.display(true,true);
                // Only OK applies the text from the dialog's name field. Cancel leaves the folder
                // untouched. The tree is rebuilt because the folder table shows the names.
                if (dialog.getResult()==FolderNameDialog.OK_OPTION) {
                        folder.setName(dialog.nameField.getText());
                        browser.rebuildFolderTree();
                        browser.selectFolder(folder);
                }
        }

        static void deleteFolder(FolderBrowser browser,DeckNode folder) {
                // The pseudo-folders and null cannot be deleted.
                if (folder==UNFILED || folder==ALL_FOLDERS || folder==null) return;
                ItemActions.enableEditing(browser.project);
                for (Iterator i=browser.project.getDeckRoot().getChildren().iterator();i.hasNext();)
                        ((DeckNode)i.next()).isDescendantOf(folder);
                // Editing is enabled before deleteNodes runs.
                browser.project.deleteNodes(browser.getSelection(),new DeckNode[]{folder},false,false);
                browser.rebuildFolderTree();
                // The deleted folder is no longer listed, so ALL_FOLDERS is selected and published
                // with mode 2 and kind 3.
                browser.getSelection().select(new DeckNode[]{ALL_FOLDERS},2);
                browser.project.setSelectionState(browser.getSelection());
                browser.project.updateButtonStates(new ChangeEvent(new Object(),browser.project,browser.getSelection(),3));
        }

        /**
         * Creates a folder after asking for its name.
         */
        static void addFolder(FolderBrowser browser) {
                DeckNode parent=browser.project.getEmptyItem();
                // Depth 10 makes the new node pass the folder check in onFolderChanged.
                DeckNode folder=ItemActions.createNewItem(browser.project,parent);
                folder.setDepth(10);
                folder.setName("New Folder");
                folder.setColor((Color)null);
                FolderNameDialog dialog=new FolderNameDialog(new Dimension(250,130),Snc.getFrame(),Snc.getController(),folder,null,"New Folder Name");
                dialog.display(true,true);
                // addChild runs only when OK is chosen, so a cancelled folder is never placed
                // under the project's folder parent. Editing is enabled before the folder is
                // added.
                if (dialog.getResult()==FolderNameDialog.OK_OPTION) {
                        folder.setName(dialog.nameField.getText());
                        ItemActions.enableEditing(browser.project);
                        parent.addChild(folder);
                        browser.rebuildFolderTree();
                        browser.selectFolder(folder);
                }
        }

        static void editNode(FolderBrowser browser,DeckNode node) {
                // Static entry point that takes the browser explicitly and forwards to
                // addFolderAt.
                browser.addFolderAt(node);
        }

        /**
         * Opens the node editor in a popup window near the given point of the related table.
         */
        static void showEditorPopup(FolderBrowser browser,Point point,DeckNode node) {
                // Set before the editor opens, so onNodeUpdated accepts edits to this node.
                browser.dragFolder=node;
                int width=Snc.getController().getPopupWidth();
                Dimension screen=ScreenUtils.getScreenSize();
                Point location=browser.relatedTable.getLocationOnScreen();
                // Keeps the popup's right edge on screen. With a screen 1920 wide, width 300 and a
                // target x of 1800, x becomes 1620.
                location.x=Math.min(screen.width-width,location.x+point.x);
                int y=location.y+point.y;
                // Open above the point when the popup would run off the bottom of the screen
                if (y+250+20>screen.height) location.y=y-250-20;
                else location.y=y+20;
                // The glass pane is fetched, and its mouse listener added, only once per browser.
                if (browser.glassPane==null) {
                        browser.glassPane=Snc.getFrame().getGlassPane();
                        browser.glassPane.addMouseListener(new GlassPaneMouseListener(browser));
                }
                browser.glassPane.setVisible(true);
                // The window and editor are created once. The size is set only then, and later
                // calls only move the window.
                if (browser.popupWindow==null) {
                        browser.popupWindow=new JWindow(Snc.getFrame());
                        if (browser.folderEditor==null) browser.folderEditor=new DeckEditor(browser,width);
                        browser.popupWindow.getContentPane().add(browser.folderEditor);
                        browser.popupWindow.setBounds(location.x,location.y,width,250);
                }
                else browser.popupWindow.setLocation(location);
                browser.popupWindow.setVisible(true);
                // The editor is loaded after the window is shown, with the project and the node
                // being edited.
                browser.folderEditor.edit(browser.project,node,"");
        }

}
