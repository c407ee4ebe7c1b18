/*
 * Builds and drives a card editing view. It has a strip above the card (deckPanel), a title row
 * with a rating, a stopwatch and up to ten color swatches, and a rich text editor that can share
 * its width with a pane showing the previous item's text. A related-items table sits below in a
 * vertical split. Project notices reach handleEvent, onViewChanged, onRowSelected and setContent,
 * and the last three do nothing until handleEvent with index 1 binds selectedSheet. onRowSelected
 * sets the shared card field that every refresh method reads. Reference edits go through
 * placeReference and removeReference, which update the card's owner, relatedCards, the table model
 * and the tabbed helper together, then can fire an SncEvent whose source is relatedTable.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.Flags;
import com.obvelor.snc.reference.References;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.PlainReference;
import com.obvelor.snc.reference.ReferenceDetailTypes;
import com.obvelor.snc.reference.TraitType;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.ColorUtils;
import com.obvelor.ui.util.DateFormatter;
import com.obvelor.ui.util.EndNoteXmlImporter;
import com.obvelor.ui.util.SpellChecker;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * 
 * Contains the current {@link TreeItem}'s view and edit capabilities
 *
 */
public final class CardEditorPanel extends AbstractFlagPanel implements SelectionListener {

    // the name of the editors current content class
    String elementType = new String();

    // content length
    String statusText = new String();

    // text panel above the editor
    KeywordInsertPane cardTextView;

    // timer shown for presentation projects
    StopwatchPanel dualDialogButton;

    // spacer shown together with the timer
    private Component strut;

    // panel above the card
    private DeckPanel deckPanel;

    // visual buffer for content panels
    private JPanel footerPanel;

    // split pane for editor panel and the related item (source references or target factors) panel
    ThinSplitPane mainSplit;

    // placeholder for when the related panel is toggled between hidden and visible states
    int savedDividerLocation = -1;

    // toggle between showing and hiding related panels
    boolean relatedShown = true;

    // supports the main document view and edit functions
    private JPanel editorPanel;

    // fancy screenwriting document view and edit pane
    TextEditor editor;

    // scroller for editor pane
    JScrollPane editorScroll;

    // text view of the previous item
    private TextScrollPane itemText;

    // panel of color buttons
    private FlagSelectorPanel flagSelector;

    int lastHeight = -1;

    // splits the editor and the previous item text
    ThinSplitPane detailSplit;

    // format toolbar, show related button, etc.
    private RoundedPanel formatBar;

    // table scroller
    JScrollPane cardTableScroll;

    // source reference and target factor table
    DragDropRowTable relatedTable;

    // methods for listing out related items as a panel of content nodes
    TabbedCardPane relatedTableModelHelper;

    // main panel
    private JPanel bodyPanel;

    // bottom panel
    private JPanel statusBar;

    // card tally
    private JLabel cardCountLabel;

    // card change date
    private JLabel modifiedLabel;

    // element type and word count of the editor text
    private JLabel statusLabel;

    // related items panel label
    VerticalLabel relatedHeader;

    // show related label
    private JLabel showRelatedLabel;

    // related item table plus the row edit toolbar
    JPanel relatedContent;

    // show related button panel
    private JPanel showRelatedPanel;

    // row edit toolbar
    private RoundedPanel relatedButtons;

    // upper panel
    private DragPanel cardRow;

    // factor card color indexes
    private SwatchPanel[] swatches;

    // spacing for swatch panel
    private Component swatchStrut;

    // star rating
    private WeightIndicator weightIndicator;

    // card text wire motif
    private static final ImageIcon linePaperIcon = IconLoader.getIcon("LINE_PAPER");

    // card text wire motif color
    private static final Color lineColor = new Color(255, 217, 217);

    // card text wire motif section
    private static final MatteBorder lineBorder = new MatteBorder(1, 0, 0, 0, lineColor);

    // padding around the wire motif
    private static final EmptyBorder paddingBorder = new EmptyBorder(6, 0, 8, 0);

    // a composite border of line and padding
    private static final CompoundBorder footerBorder = new CompoundBorder(paddingBorder, lineBorder);

    // a tint derived from the color chosen for the item
    Color backgroundTint = Color.white;

    // item type
    static final String entityKeyName = VerbiageStrings.entityKey;

    // item type: reference
    static final String referenceKeyName = VerbiageStrings.referenceKey;

    // item type: detail
    static final String detailVerbiage = VerbiageStrings.verbiage("DETAIL");

    // item type: trait
    static final String traitVerbiage = VerbiageStrings.verbiage("TRAIT");

    // refresh the content for the item
    private static final ImageIcon refreshIcon = IconLoader.getIcon("BTN_REFRESH_MINI");

    // related content panel heading for entities
    private static final String entitiesKeyName = VerbiageStrings.entitiesKey;

    // related content panel heading for references
    private static final String referencesKeyName = VerbiageStrings.referencesKey;

    // related items shown in the related table
    TreeItem relatedCards = null;

    // dialog for editing the notes of a related item
    private NotesDialog notesDialog = null;

    // dialog for editing an item
    private NoteEditorDialog noteEditorDialog = null;

    /**
     * Menu-shortcut plus K, taken from UiUtil so the modifier fits the platform; init binds it to
     * the "Comb" action in the editor's ancestor input map, and the find-references tooltip
     * advertises it through shortcutPrefix.
     */
    private static final KeyStroke combStroke = KeyStroke.getKeyStroke(KeyEvent.VK_K, UiUtil.getMenuShortcutMask());

    /**
     * The same K key with Shift added to the menu mask; the two masks are separate bits, so adding
     * them combines both modifiers, and init binds the result to "UnComb".
     */
    private static final KeyStroke uncombStroke = KeyStroke.getKeyStroke(KeyEvent.VK_K, UiUtil.getMenuShortcutMask()
            + KeyEvent.SHIFT_MASK);

    /**
     * Menu-shortcut plus Backspace; init puts it in the related table's WHEN_FOCUSED input map
     * under "RemoveRelative", next to the plain Backspace stroke.
     */
    private static final KeyStroke removeStroke = KeyStroke
            .getKeyStroke(KeyEvent.VK_BACK_SPACE, UiUtil.getMenuShortcutMask());

    /**
     * Backspace with no modifiers; it is registered only in the related table's WHEN_FOCUSED map,
     * so it acts only while the table itself has focus and leaves Backspace in the editor alone.
     */
    private static final KeyStroke removePlainStroke = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0);

    /**
     * Set once by the static block and joined into tooltip text, so a tooltip reads for example
     * "Bold (CTRL+B)" or "Show Related ... (CMD-R)".
     */
    private static String shortcutPrefix;

    static {
        // ProductFlags.isMac chooses the label text only; the actual key modifiers come from
        // UiUtil.getMenuShortcutMask.
        if (ProductFlags.isMac()) {
            shortcutPrefix = "CMD-";
        } else {
            shortcutPrefix = "CTRL+";
        }
    }

    /**
     * Menu-shortcut plus R, bound in init to "ToggleRelatives" on the editor's ancestor input map;
     * the show and hide related tooltips name it as shortcutPrefix + "R".
     */
    private static final KeyStroke relatedStroke = KeyStroke.getKeyStroke(KeyEvent.VK_R, UiUtil.getMenuShortcutMask());

    /**
     * button icons
     */
    static ImageIcon textIcon = IconLoader.getIcon("BTN_TEXT_SMALL");

    /**
     * Rollover image paired with textIcon on showAsTextButton; RolloverIconButton takes the normal
     * and the rollover icon in that order.
     */
    static ImageIcon textIconOver = IconLoader.getIcon("BTN_TEXT_SMALL_O");

    static ImageIcon tableIcon = IconLoader.getIcon("BTN_TABLE_SMALL");

    static ImageIcon tableIconOver = IconLoader.getIcon("BTN_TABLE_SMALL_O");

    /**
     * button labels
     */
    private final String addNewLabel = VerbiageStrings.verbiage("NEW") + " " + VerbiageStrings.cardKey;

    /**
     * format toolbar buttons
     */
    private RolloverIconButton boldButton; 
    
    /**
     * Like the other format buttons, this one is created in init with an orange rollover color,
     * stacked in formatBar between 1-pixel struts, and given a listener that holds this panel.
     */
    private RolloverIconButton italicButton; 
    
    private RolloverIconButton underlineButton; 
    
    private RolloverIconButton strikethroughButton; 
    
    private RolloverIconButton highlightButton;

    /**
     * related table button set
     */
    RolloverIconButton showAsTextButton;
    RolloverIconButton addButton;
    /**
     * updateButtonStates enables this together with moveUpButton, moveDownButton and removeButton
     * only while the related table has a selected row.
     */
    RolloverIconButton editButton;
    RolloverIconButton removeButton;
    RolloverIconButton findReferencesButton;
    RolloverIconButton moveUpButton;
    RolloverIconButton moveDownButton;
    /**
     * handleEvent index 1 makes this visible only for presentation projects, and
     * customStylesButton takes the opposite state, so once a project is bound one of the two
     * shows.
     */
    RolloverIconButton formatButton;

    /**
     * accordion button
     */
    private RolloverIconButton showRelatedButton;
    /**
     * Its tooltip and showRelatedButton's are rewritten in handleEvent index 1 to name the
     * project's items label and the R shortcut.
     */
    private RolloverIconButton hideRelatedButton;
    private RolloverIconButton searchButton;
    private RolloverIconButton customStylesButton;
    
    /**
     * mouse listener of the card text view
     */
    private SpellMenuListener spellMenuListener;

	final String addNewText = new String("Add New ");
	final String addText = new String("Add ");
	final String ellipsisText = new String("...");

    ReferenceContextMenu referenceMenu;

    CardContextMenu cardMenu;

    /**
     * The superclass receives contentPanel here; the child components are built in init, and the
     * event methods dereference them.
     */
    public CardEditorPanel(ElementState contentPanel) {
        super(contentPanel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final TextScrollPane getEditor() {
        // Returns the previous-item text pane (itemText), not the main TextEditor held in editor.
        return itemText;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final int getFlagY() {
        // The flag area starts below deckPanel when that strip is visible, so its height is the
        // offset; with the strip hidden the offset is 0.
        if (deckPanel.isVisible()) {
            return deckPanel.getHeight();
        } else {
            return 0;
        }
    }

    @Override
    final int getFlagHeight() {
        // Adds a fixed 17 pixels and UiUtil.compactLayout to the title view's height; for example
        // a 40-pixel title view with compactLayout 0 gives 57.
        return cardTextView.getHeight() + 17 + UiUtil.compactLayout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final void setPanelVisible(boolean b) {
        // Showing moves editorScroll out of editorPanel's center into detailSplit's left side and
        // replaces formatBar in the east slot with flagSelector; hiding reverses both swaps.
        if (b) {
            // Both BorderLayout slots are emptied first, so each slot holds only the newly added
            // component.
            editorPanel.remove(editorScroll);
            editorPanel.remove(formatBar);

            editorPanel.add(detailSplit, BorderLayout.CENTER);
            editorPanel.add(flagSelector, BorderLayout.EAST);

            detailSplit.setLeftComponent(editorScroll);

            // The inherited divider position is kept only if it leaves more than 170 pixels on
            // each side; otherwise the previous-item pane gets 170 pixels. Example: panel width
            // 800 and loc 100 fails the first test, so with editorScroll 600 wide the divider goes
            // to 430.
            int loc = getDividerPosition();
            if (loc > 170 && loc < (getWidth() - 170)) {
                detailSplit.setDividerLocation(loc);
            } else {
                detailSplit.setDividerLocation(editorScroll.getWidth() - 170);
            }
        } else {
            editorPanel.remove(detailSplit);
            editorPanel.remove(flagSelector);

            // editorScroll leaves the split and the split is invalidated before editorScroll goes
            // back to editorPanel, so the next layout pass does not size the split around it.
            detailSplit.remove(editorScroll);
            detailSplit.invalidate();

            editorPanel.add(editorScroll, BorderLayout.CENTER);
            editorPanel.add(formatBar, BorderLayout.EAST);

            requestFocus();
        }

        // Swapping children in a live container needs revalidate to redo the layout and repaint to
        // draw the new arrangement.
        revalidate();
        repaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final void onFlagRemoved() {
        // With content, the pane shows the previous item's name2, and the flag icon and the
        // selected flag button follow that item's foreground color. Without content, the icon and
        // text are cleared and the pane is hidden.
        if (card.hasContent()) {
            itemText.setTextSilently(card.getPrevious().getName2());

            // The caret goes to the start so a long previous-item text is shown from its
            // beginning.
            itemText.setCaretPosition(0);
            ImageIcon t = Flags.iconForColor(card.getPrevious().getForeground());
            customIcon = t;
            if (card.getPrevious().getForeground() != null) {
                flagSelector.selectFlagButton(card.getPrevious().getForeground());
            } else {
                // redColor is selected when the previous item has no foreground color.
                flagSelector.selectFlagButton(Flags.redColor);
            }

            // applyVisible(true) runs only while the inherited flag-open state is set, so loading
            // text alone does not open a closed pane.
            if (isFlagOpen()) {
                applyVisible(true);
            }

            // The repaint is queued with invokeLater, so it runs after the events already pending
            // on the Swing event thread.
            SwingUtilities.invokeLater(new PanelRepaintTask(this));
        } else {
            customIcon = null;
            itemText.setText("");
            applyVisible(false);
            // Only the inherited bounds rectangle is repainted, not the whole panel.
            repaint(bounds);
        }
    }

    public final void onViewChanged(SelectionEvent e) {
        if (selectedSheet == null) {
            return;
        }

        // The event is passed to the deck strip, the title view and the editor before this panel
        // updates its own status and title.
        deckPanel.onViewChanged(e);
        cardTextView.onSelection(e);

        editor.onViewChanged(e);
        // The word and character counts are replaced by a placeholder until countWords fills them
        // in again.
        statusText = "Words - Characters";
        refreshStatus();

        // The related table heading uses the references wording for non-fiction projects and the
        // entities wording for all others.
        if (selectedSheet.isNonFiction()) {
            relatedTable.setTitleText(referencesKeyName);
        } else {
            relatedTable.setTitleText(entitiesKeyName);
        }
    }

    public final void onRowSelected(RowEvent rowEvent) {
        if (selectedSheet == null) {
            return;
        }

        // The child views receive every row event, even when this panel ignores it below.
        deckPanel.onRowSelected(rowEvent);
        cardTextView.onRowEvent(rowEvent);

        editor.onRowSelected(rowEvent);

        // Only events whose model is 0 change the current card; for any other model the method
        // ends after forwarding.
        if (rowEvent.getModel() == 0) {
            // card is assigned before the refresh calls below, because each of them reads it; the
            // title row and the spell menu listener get the same card.
            card = rowEvent.getItem().getCard();
            cardRow.element = card;
            spellMenuListener.node = card;

            // The order is swatches, related table, previous-item pane, rating, then colors;
            // refreshBackground must see the new card to color every panel.
            refreshRelatedCards();
            refreshRelatedTable();
            onFlagRemoved();
            refreshCardLabel();
            refreshBackground();

            modifiedLabel.setText("Modified: " + DateFormatter.format(card.getDate()) + " ");

            // i counts expanded cards under the cards root, and s records i when the loop reaches
            // this.card. The loop variable hides the card field, so this.card is written out.
            // Example: A expanded, B collapsed, C expanded with C current gives i=2 and s=2. With
            // B current, s=1, the number of the expanded card before it.
            int i = 0;
            int s = 0;
            for (TreeItem card : (ArrayList<TreeItem>) selectedSheet.getCardsRoot().getChildList()) {
                if (card.isExpanded()) {
                    i++;
                }

                if (card == this.card) {
                    s = i;
                }
            }

            // The part in brackets uses the card's 1-based index in its parent and the parent's
            // child count, e.g. " Card 2 of 3  ( 4 of 7 )".
            String name = " Card " + s + " of " + i + "  ( " + (card.getParent().indexOfChild(card) + 1) + " of "
                    + card.getParent().getCount() + " )";

            cardCountLabel.setText(name);

            // Only a visible stopwatch, which handleEvent shows for presentation projects, is
            // loaded with the card's stored timestamp.
            if (dualDialogButton.isVisible()) {
                dualDialogButton.setElapsedMillis(card.getTimestamp());
            }

            // A card with a null, empty or "New" placeholder name (compared ignoring case) opens
            // its title for editing and returns before the editor takes focus; the null test comes
            // first so the other two calls never see null.
            if ((card.getName2() == null) || card.getName2().equalsIgnoreCase(addNewLabel) || (card.getName2().length() == 0)) {
                cardTextView.beginEditing();
                return;
            } else {
                try {
                    // Documents longer than 500 characters open with the caret at the top, shorter
                    // ones at the end. For example 320 characters puts it at 320 and 1200 puts it
                    // at 0. Any exception is swallowed and the editor still gets focus.
                    int length = editor.getDocument().getLength();
                    if (length > 500) {
                        editor.setCaretPosition(0);
                    } else {
                        editor.setCaretPosition(length);
                    }
                } catch (Exception e) {
                }
                editor.requestFocus();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void setContent(SncEvent sncEvent) {
        if (selectedSheet == null) {
            return;
        }

        // Both a current card and an event item are needed, because every branch below compares
        // against or reads them.
        if ((card == null) || sncEvent.getItem() == null) {
            return;
        }

        // Events raised by the title view are not echoed back to it; only kind 1 refreshes the
        // deck strip.
        if (sncEvent.getSource() == cardTextView) {
            if (sncEvent.getKind() == 1) {
                deckPanel.onRefreshRequested(sncEvent);
            }

            return;
        }

        // Events about other items: for type2 5517 items that contain the card, the table and
        // tabbed helper are refreshed, and kind 7 also reloads the editor through a kind 4 event
        // sourced from this panel. Type2 5503 ancestors only repaint, and other items linked to
        // the card refresh the deck strip.
        if (sncEvent.getItem() != card) {
            if (sncEvent.getItem().getType2() == 5517) {
                if ((card.isDescendantOf(sncEvent.getItem()))) {
                    DragDropRowTable view = relatedTable;
                    ((ItemTableModel2) view.getModel()).fireTableDataChanged();

                    relatedTableModelHelper.rebuild();

                    if (sncEvent.getKind() == 7) {
                        editor.onRefreshRequested(new SncEvent(this, getProject(), card, 4));
                    }
                }
            } else if (sncEvent.getItem().getType2() == 5503) {
                if ((card.isDescendantOf(sncEvent.getItem()))) {
                    repaint();
                }
            } else if (sncEvent.getItem().isLinkedTo(card)) {
                deckPanel.onRefreshRequested(sncEvent);
            }

            return;
        }

        // From here the event concerns the current card, so all three child views refresh and the
        // modified date is rewritten before the kind-specific step.
        deckPanel.onRefreshRequested(sncEvent);
        editor.onRefreshRequested(sncEvent);
        cardTextView.onSncEvent(sncEvent);

        modifiedLabel.setText("Modified: " + DateFormatter.format(sncEvent.getItem().getDate())
                + " ");

        // Kind 6 opens the flag area unless this panel raised the event, then reloads the
        // previous-item pane.
        if (sncEvent.getKind() == 6) {
            if (sncEvent.getSource() != this) {
                setFlagOpen(true);
            }

            onFlagRemoved();
        } else if (sncEvent.getKind() == 5) {
            refreshRelatedCards();
        } else if (sncEvent.getKind() == 4) {
            // placeReference and removeReference already refresh the table before they fire with
            // relatedTable as source, so rebuilding it again is skipped only for that source.
            if (sncEvent.getSource() != relatedTable) {
                refreshRelatedTable();
            }
        } else if (sncEvent.getKind() == 8) {
            // Kind 8 redraws the rating only; kind 9 recolors the panels and then queues a repaint
            // when a previous item exists.
            refreshCardLabel();
        } else if (sncEvent.getKind() == 9) {
            refreshBackground();

            if (card.getPrevious() != null) {
                SwingUtilities.invokeLater(new PanelRepaintTaskTwo(this));
            }
        } else if (sncEvent.getKind() == 1) {
            // The first test on the item is always true here; the branch really depends on the
            // target not being this panel's project. The source type then picks which view
            // reloads, and sources of any other type change nothing.
            if ((sncEvent.getItem() == card) && (sncEvent.getTarget() != getProject())) {
                if (sncEvent.getSource() instanceof TextEditor) {
                    editor.reloadDocument();
                } else if (sncEvent.getSource() instanceof ProjectEditorPane) {
                    cardTextView.reload();
                } else if ((sncEvent.getSource() instanceof TextScrollPane) || 
                        (sncEvent.getSource() instanceof FlagSelectorPanel)) {
                    onFlagRemoved();
                }
            } else {
                // setAccent fires kind 1 with flagSelector as the source and this panel's
                // element state as the target, so it ends up here: only the flag icon is refreshed
                // and repainted.
                if (sncEvent.getSource() instanceof FlagSelectorPanel) {
                    if (card.getPrevious() != null) {
                        ImageIcon t = Flags.iconForColor(
                                card.getPrevious().getForeground());
                        customIcon = t;

                        SwingUtilities.invokeLater(new EditorRepaintTask(this));

                        return;
                    }
                }
            }
        }
    }

    /**
     * An item's own window (MainWindow.setNode) shows its item's name and text; onRowSelected
     * loads the state's item in the main window.
     */
    @Override
    public final void setCard(TreeItem card) {
        // The title view gets the item and reloads before the editor switches its undo history to
        // this card and reloads its document.
        super.setCard(card);
        ((SpellCheckTextPane) editor).setProject(selectedSheet);
        cardTextView.setItem(card);
        cardTextView.reload();
        editor.setUndoManager(card);
        editor.reloadDocument();
    }

    public final void handleEvent(PageChangeEvent pageChangeEvent) {
        // The three child views receive every page change, whatever its index, before this panel
        // reacts.
        deckPanel.handleEvent(pageChangeEvent);
        cardTextView.handleEvent(pageChangeEvent);
        editor.handleEvent(pageChangeEvent);

        // Index 1 binds the project. Until then, project is null and onViewChanged, onRowSelected and
        // setContent return at once.
        if (pageChangeEvent.getIndex() == 1) {
            // The chosen project is handed to the editor, the previous-item pane, the title row
            // and the spell menu listener, so all of them work on the same project.
            selectedSheet = pageChangeEvent.getTarget().getSelectedProject();
            ((SpellCheckTextPane) editor).setProject(selectedSheet);
            
            itemText.setItem(selectedSheet);
            
            cardRow.controller = selectedSheet;
            
            // dirty is set only for presentation projects whose target has auto cap on.
            cardTextView
                    .dirty = selectedSheet.isPresentation() && pageChangeEvent.getTarget().isAutoCap();
            
            spellMenuListener.editor = selectedSheet;

            // The labels are built from the project's items label, e.g. "Hide Related X (CTRL+R)"
            // when getItemsLabel returns "X".
            relatedHeader.setText("Related " + selectedSheet.getItemsLabel());
            showRelatedLabel.setText("Show Related " + selectedSheet.getItemsLabel());
            hideRelatedButton.setToolTipText("Hide Related "
                    + selectedSheet.getItemsLabel() + " (" + shortcutPrefix + "R)");
            showRelatedButton.setToolTipText("Show Related "
                    + selectedSheet.getItemsLabel() + " (" + shortcutPrefix + "R)");

            // Presentation projects show the stopwatch, its spacer and formatButton and hide
            // customStylesButton; other projects get the reverse.
            dualDialogButton
                    .setVisible(selectedSheet.isPresentation());
            strut.setVisible(selectedSheet.isPresentation());
            formatButton
                    .setVisible(selectedSheet.isPresentation());
            customStylesButton.setVisible(!selectedSheet.isPresentation());
        } else if (pageChangeEvent.getIndex() == 6) {
            // Both paths of index 6 push the edit font and text color to the related table and the
            // notes dialog and reload the editor; they differ only in the dirty flag, which is
            // true only for auto-cap presentation projects.
            if ((selectedSheet != null) && selectedSheet.isPresentation()
                    && pageChangeEvent.getTarget().isAutoCap()) {
                cardTextView.dirty = true;
                
                relatedTable.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
                
                // getUncombTool creates the notes dialog on first use, so this call can be what
                // builds it.
                getUncombTool().setTextStyle(WorkspaceSettings.getEditFont(),
                        WorkspaceSettings.getTextColor());
                editor.reloadDocument();

                return;
            }

            cardTextView.dirty = false;
            relatedTable
                    .setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
            getUncombTool().setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
            editor.reloadDocument();
        } else if (pageChangeEvent.getIndex() == 7) {
            // The vertical divider is moved to two thirds of the split's height only while the
            // related panel is shown; when it is collapsed, showRelated keeps it pinned near the
            // bottom.
            if (relatedShown) {
                mainSplit.setDividerLocation(0.66666);
            }
        } else if (pageChangeEvent.getIndex() == 9) {
            refreshBackground();
        }
    }

    public final void onChanged(EndNoteXmlImporter elementChangeEvent) {
        // Starts from "Action" and tests the event's attribute set by identity against each
        // project style, so only the very style objects match; the first match wins.
        elementType = "Action";

        AttributeSet attr = elementChangeEvent.getAttributes();

        if (attr == selectedSheet.getHistory().doubleIndentStyle) {
            elementType = "Character";
        } else if (attr == selectedSheet.getHistory().leftMarginStyle) {
            elementType = "Dialogue";
        } else if (attr == selectedSheet.getHistory().rightAlignedStyle) {
            elementType = "Transition";
        } else if (attr == selectedSheet.getHistory().indentStyle) {
            elementType = "Parenthetical";
        }

        refreshStatus();
    }

    /**
     * refresh the related table data
     */
    private void refreshRelatedTable() {
        
        // The model is emptied and notified before the new list is set, so the table drops the old
        // card's rows first.
        relatedTable.tableModel.setItem(null);
        
        DragDropRowTable c = relatedTable;
        c.tableModel.fireTableDataChanged();
        
        // setModel2 gets the card's owner cast to PlainReference, so the owner must be of that
        // type or a ClassCastException is thrown.
        relatedTable.setModel2((PlainReference) card.getOwner());
        
        if (relatedCards != null) {
            relatedCards.getEntries().clear();
        }

        // The list comes from the card's link and sub-link groups and may be null; placeReference
        // rebuilds it in that case.
        relatedCards = findByNames(new String[] { CardType.LINK_GROUP, CardType.SUB_LINK_GROUP });

        ((ItemTableModel2) relatedTable.getModel()).setItem(relatedCards);
        ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();

        // The tabbed helper must be bound to the project and the new list before rebuild, or it
        // would rebuild from the old list.
        relatedTableModelHelper.bind(selectedSheet, relatedCards);
        relatedTableModelHelper.rebuild();
    }

    /**
     * find a tree item by names
     * 
     * @param names
     * @return the corresponding tree item
     */
    private TreeItem findByNames(String[] names) {
        // Delegates to card.withNames, so a current card must be set.
        TreeItem r = card.withNames(names);
        return r;
    }

    /**
     * add color swatches
     */
    private void refreshRelatedCards() {

        // All swatches and their strut are hidden first, so swatches left from the previous card
        // never stay visible.
        int i;
        for (i = 0; i < swatches.length; i++) {
            swatches[i].setVisible(false);
        }
        swatchStrut.setVisible(false);

        TreeItem nodeForKey = card.withKey(CardType.SWATCH_GROUP);
        // Only a present, non-empty swatch group shows any swatches.
        if ((nodeForKey != null) && (nodeForKey.getCount() > 0)) {
            i = 0;

            // Null entries are skipped without using a slot, and entries beyond the array's length
            // are ignored. Example: entries [L1, null, L2] fill swatches[0] with L1 and
            // swatches[1] with L2.
            for (Link c : (ArrayList<Link>) nodeForKey.getEntries()) {
                if (c != null && i < swatches.length) {
                    // i++ moves to the next slot, so the following two lines use i - 1 to reach
                    // the swatch just assigned.
                    swatches[i++].setModel(selectedSheet);
                    swatches[i - 1].setItem(c.touch());
                    swatches[i - 1].setVisible(true);
                }
            }

            swatchStrut.setVisible(true);
        }
    }

    /**
     * refresh count and icons
     */
    private void refreshCardLabel() {
        // The card's order becomes the indicator level. Level 0 gives the tooltip "<icon> - None
        // Selected", and order 3 with icon name "Star" gives "Star - 3".
        WeightIndicator z = weightIndicator;
        String icon = selectedSheet.getIconName();
        int order = card.getOrder();

        z.level = order;
        
        if (z.level == 0) {
            z.setToolTipText(icon + " - None Selected");
        } else {
            z.setToolTipText(icon + " - " + z.level);
        }

        weightIndicator.repaint();
    }

    /**
     * recolor the using background color
     */
    private void refreshBackground() {
        Color background;

        // The card's own color is used only when the app enables card background colors and a card
        // is set; every other case falls back to white.
        if (Snc.getApp().isEnableCardBgColor()) {
            if (card != null) {
                background = card.getForeground();
            } else {
                background = Color.white;
            }
        } else {
            background = Color.white;
        }

        bodyPanel.setBackground(background);
        statusBar.setBackground(background);
        mainSplit.setBackground(background);
        detailSplit.setBackground(background);
        footerPanel.setBackground(background);
        weightIndicator.setBackground(background);

        // The related header always gets a darker shade of the background, so it stays readable on
        // a tinted panel.
        relatedHeader.setForeground(ColorUtils.darken(background));

        // Colors are compared by RGB value, alpha included, so any white instance counts as white;
        // other colors give a tint 0.15 brighter through ColorUtils.brighten.
        if (background.getRGB() != Color.white.getRGB()) {
            backgroundTint = ColorUtils.brighten(background, 0.15f);
        } else {
            backgroundTint = Color.white;
        }
    }

    /**
     * Returns the tint from the last refreshBackground, which is white before any card has been
     * colored.
     */
    public final Color getAccent() {
        return backgroundTint;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    final void init() {
        setLayout(new BorderLayout(0, 0));

        // The custom traversal policy and focus cycle root keep Tab navigation inside this panel.
        setFocusTraversalPolicy(new FocusOrderPolicy(this));
        setFocusCycleRoot(true);

        deckPanel = new DeckPanel(this);
        deckPanel.setBorder(new EmptyBorder(0, 0, 6, 0));

        cardTextView = new KeywordInsertPane(getProject());
        
        spellMenuListener = new SpellMenuListener(getProject());
        
        cardTextView.addMouseListener(spellMenuListener);
        cardTextView.addFocusListener(new EditorFocusGainListener(this));
        cardTextView.addFocusListener(getFocusHandler());

        dualDialogButton = new StopwatchPanel();
        dualDialogButton.setActionListener(new EditorApplyListener(this));
        dualDialogButton.addFocusListener(getFocusHandler());
        // Preferred, maximum and minimum sizes are all set to 72×24, so BoxLayout in cardRow can
        // neither stretch nor shrink the stopwatch.
        Dimension d= new Dimension(72, 24);
        dualDialogButton.setPreferredSize(d);
        dualDialogButton.setMaximumSize(d);
        dualDialogButton.setMinimumSize(d);
        dualDialogButton.setVisible(false);

        strut = Box.createHorizontalStrut(6);
        strut.setVisible(false);

        weightIndicator = new WeightIndicator();
        weightIndicator.setBackground(Color.white);

        // labels
        cardCountLabel = new JLabel();
        // This 10-point font is copied to the modified, status and show-related labels through
        // cardCountLabel.getFont.
        cardCountLabel.setFont(cardCountLabel.getFont().deriveFont(10f));
        cardCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        modifiedLabel = new JLabel();
        modifiedLabel.setFont(cardCountLabel.getFont());
        modifiedLabel.setHorizontalAlignment(SwingConstants.RIGHT);

        statusLabel = new JLabel();
        // With the text placed to the left of the icon, the refresh icon sits at the right end of
        // the status text; clicks go to EditorMouseListener.
        statusLabel.setIcon(refreshIcon);
        statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        statusLabel.addMouseListener(new EditorMouseListener(this));
        statusLabel.setFont(cardCountLabel.getFont());
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);

        editor = new SpellCheckTextPane(getProject());
        
		editor.setFocusable(true);
		
		editor.addFocusListener(new EditorFocusListener2(this));
		editor.addCaretListener(new EditorCaretListener(this));
		// The editor reports back to this panel through searchResults, and the focus, caret and
		// scroll listeners each hold this panel as well.
		editor.searchResults = this;
		editor.addFocusListener(getFocusHandler());
		
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets these keys work while the editor or any
		// component inside it has focus; each InputMap name must match the ActionMap key put
		// beside it.
		InputMap im = editor.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap am = editor.getActionMap();
		
		am.put("Comb", new EditorAction(this));
		im.put(combStroke, "Comb");
		
		am.put("UnComb", new ResetAction2(this));
		im.put(uncombStroke, "UnComb");

		am.put("ToggleRelatives", new ToggleVisibilityAction(this));
		im.put(relatedStroke, "ToggleRelatives");
		
		editorScroll = new ThinScrollPane(editor);
		
		editorScroll.getVerticalScrollBar().addAdjustmentListener(
				new ScrollSyncListener(this));

        // itemText's component listener watches for size changes of the previous-item pane.
        itemText = new TextScrollPane(this);
        itemText.addComponentListener(new HeightChangeListener(this));

        flagSelector = new FlagSelectorPanel(this);

        // Resize weight 1 gives extra width to the left side, so the previous-item pane on the
        // right keeps its size; the left side is filled only by setPanelVisible(true).
        detailSplit = new ThinSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        detailSplit.setBackground(Color.white);
        detailSplit.setRightComponent(itemText);
        detailSplit.setResizeWeight(1);

        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
        JPanel linePaperPanel = new JPanel(flowLayout);
        linePaperPanel.setOpaque(false);
        linePaperPanel.add(new JLabel(linePaperIcon));
        linePaperPanel.setMaximumSize(new Dimension(17, 70));

        JPanel c = new JPanel(new BorderLayout(2, 0));
        // The title row gets 8 pixels of top inset on Mac and 6 elsewhere.
        if (ProductFlags.isMac()) {
            c.setBorder(new EmptyBorder(8, 0, 0, 0));
        } else {
            c.setBorder(new EmptyBorder(6, 0, 0, 0));
        }
        c.setOpaque(false);

        // The row is laid out left to right as title view, rating, spacer, stopwatch, swatch
        // strut, then the swatches.
        cardRow = new DragPanel(getProject());
        cardRow.setLayout(new BoxLayout(cardRow, BoxLayout.X_AXIS));
        cardRow.setOpaque(false);
        cardRow.add(cardTextView);
        cardRow.add(weightIndicator);
        cardRow.add(strut);
        cardRow.add(dualDialogButton);
        swatchStrut = Box.createHorizontalStrut(2);
        swatchStrut.setVisible(false);
        cardRow.add(swatchStrut);

        // Exactly ten swatches are created and added once; refreshRelatedCards only toggles their
        // visibility, so at most ten show.
        swatches = new SwatchPanel[10];
        for (int i = 0; i < 10; i++) {
            swatches[i] = new SwatchPanel();
            cardRow.add(swatches[i]);
        }

        cardRow.addComponentListener(new DividerResizeListener(this));

        // A fixed 19-pixel strut indents the title row, and the 25-pixel east strut carries its
        // own mouse listener.
        c.add(Box.createHorizontalStrut(19), BorderLayout.WEST);
        c.add(cardRow, BorderLayout.CENTER);

        JComponent east = (JComponent) Box.createHorizontalStrut(25);
        east.addMouseListener(new ConditionalMouseAdapter(this));
        c.add(east, BorderLayout.EAST);

        // The footer shows the top line border inside 6 and 8 pixel padding, under the title row.
        footerPanel = new JPanel(new BorderLayout(0, 0));
        footerPanel.setBackground(Color.white);
        footerPanel.setBorder(footerBorder);
        c.add(footerPanel, BorderLayout.SOUTH);

        // The tooltip joins shortcutPrefix with the key letter, e.g. "Bold (CTRL+B)"; each
        // button's listener holds this panel.
        boldButton = new RolloverIconButton(IconLoader.getIcon("BTN_BOLD_SMALL"), IconLoader.getIcon("BTN_BOLD_SMALL_O"), "Bold (" + shortcutPrefix + "B)", Color.orange);
        boldButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        boldButton.addActionListener(new SelectionReplaceListener(this));

        italicButton = new RolloverIconButton(IconLoader.getIcon("BTN_ITALIC_SMALL"), IconLoader.getIcon("BTN_ITALIC_SMALL_O"), "Italicize (" + shortcutPrefix + "I)", Color.orange);
        italicButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        italicButton.addActionListener(new WrapSelectionListener(this));

        underlineButton = new RolloverIconButton(IconLoader.getIcon("BTN_UNDERLINE_SMALL"), IconLoader.getIcon("BTN_UNDERLINE_SMALL_O"), "Underline (" + shortcutPrefix + "U)", Color.orange);
        underlineButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        underlineButton.addActionListener(new BracketSelectionListener(this));

        strikethroughButton = new RolloverIconButton(IconLoader.getIcon("BTN_STRIKETHROUGH_SMALL"), IconLoader.getIcon("BTN_STRIKETHROUGH_SMALL_O"), "Strikethrough", Color.orange);
        strikethroughButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        strikethroughButton.addActionListener(new InsertSelectionListener(this));

        highlightButton = new RolloverIconButton(IconLoader.getIcon("BTN_HIGHLIGHTER_SMALL"), IconLoader.getIcon("BTN_HIGHLIGHTER_SMALL_O"), "Highlight (" + shortcutPrefix + "J)", Color.orange);
        highlightButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        highlightButton.addActionListener(new SelectTextAction(this));

        // formatBar stacks the buttons vertically with 1-pixel gaps and a 12-pixel gap before
        // search; setPanelVisible swaps the whole bar for flagSelector.
        formatBar = new ColorSupplier(this);
        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(boldButton);
        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(italicButton);
        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(underlineButton);
        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(strikethroughButton);
        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(highlightButton);

        formatButton = new RolloverIconButton(IconLoader.getIcon("BTN_FORMAT_SMALL"), IconLoader.getIcon("BTN_FORMAT_SMALL_O"), "Format", Color.orange);
        formatButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        formatButton.addMouseListener(new ElementMenuAdapter(this));

        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(formatButton);

        customStylesButton = new RolloverIconButton(IconLoader.getIcon("BTN_FORMAT_SMALL"), IconLoader.getIcon("BTN_FORMAT_SMALL_O"), "Custom Styles", Color.orange);
        customStylesButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        customStylesButton.addActionListener(new ApplyStyleListener(this));

        formatBar.add(Box.createVerticalStrut(1));
        formatBar.add(customStylesButton);

        searchButton = new RolloverIconButton(IconLoader.getIcon("BTN_SEARCH_SMALL"), IconLoader.getIcon("BTN_SEARCH_SMALL_O"), "Search (F8)", Color.orange);
        searchButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        searchButton.addActionListener(new EditorRefreshListener(this));

        formatBar.add(Box.createVerticalStrut(12));
        formatBar.add(searchButton);

        // editorPanel starts without detailSplit: line-paper motif west, editor center, format bar
        // east.
        editorPanel = new JPanel(new BorderLayout(2, 0));
        editorPanel.setOpaque(false);
        editorPanel.add(linePaperPanel, BorderLayout.WEST);
        editorPanel.add(editorScroll, BorderLayout.CENTER);
        editorPanel.add(formatBar, BorderLayout.EAST);
        editorPanel.setBorder(new EmptyBorder(0, 0, 0, 6));

        // column ids of the related table
        relatedTable = new DragDropRowTable(this, getProject(), 
                new int[] { 14, 25, 27, 21 });

        // Both Backspace strokes go in the table's WHEN_FOCUSED map, so removal works only while
        // the table itself has focus.
        InputMap imm = relatedTable.getInputMap(JComponent.WHEN_FOCUSED);
        ActionMap amm = relatedTable.getActionMap();

        imm.put(removeStroke, "RemoveRelative");
        imm.put(removePlainStroke, "RemoveRelative");
        amm.put("RemoveRelative", new OpenRowAction(this));
		relatedTable.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
		// Single selection keeps the row methods below working on one row index at a time.
		relatedTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		relatedTable.addMouseListener(new TableMouseAdapter2(this));

        cardTableScroll = new ScriptDropListener(this, relatedTable);
        // The table's viewport takes the editor's background so empty table space matches the
        // editor.
        cardTableScroll.getViewport().setBackground(editor.getBackground());
        cardTableScroll.setPreferredSize(new Dimension(200, 100));

        // The helper starts unbound; refreshRelatedTable, placeReference, findNewReferences and
        // restoreRelatedCards bind it before they rebuild it.
        relatedTableModelHelper = new TabbedCardPane();

        showAsTextButton = new RolloverIconButton(textIcon, textIconOver, "Show as Text");
        showAsTextButton.addActionListener(new ViewToggleListener(this));

        addButton = new RolloverIconButton(IconLoader.getIcon("BTN_ADD_SMALL"), IconLoader.getIcon("BTN_ADD_SMALL_O"), "Add");
        addButton.addMouseListener(new TableRowPopupListener(this));

        editButton = new RolloverIconButton(IconLoader.getIcon("BTN_EDIT_SMALL"), IconLoader.getIcon("BTN_EDIT_SMALL_O"), "Edit");
        editButton.addActionListener(new RowSelectionListener(this));

        removeButton = new RolloverIconButton(IconLoader.getIcon("BTN_TRASH_SMALL"), IconLoader.getIcon("BTN_TRASH_SMALL_O"), "Remove");
        removeButton.addActionListener(new OpenSelectedListener(this));

        findReferencesButton = new RolloverIconButton(IconLoader.getIcon("BTN_COMB_SMALL"), IconLoader.getIcon("BTN_COMB_SMALL_O"),
                "Find New References (" + shortcutPrefix + "K)");
        findReferencesButton.addActionListener(new ToggleListener(this));

        moveUpButton = new RolloverIconButton(IconLoader.getIcon("BTN_MOVE_UP_SMALL"), IconLoader.getIcon("BTN_MOVE_UP_SMALL_O"), "Move Up");
        moveUpButton.addActionListener(new SelectRowEditListener(this));

        moveDownButton = new RolloverIconButton(IconLoader.getIcon("BTN_MOVE_DOWN_SMALL"), IconLoader.getIcon("BTN_MOVE_DOWN_SMALL_O"), "Move Down");
        moveDownButton.addActionListener(new SelectRowListener(this));

        hideRelatedButton = new RolloverIconButton(IconLoader.getIcon("BTN_CLOSE_SMALL"), IconLoader.getIcon("BTN_CLOSE_SMALL_O"), "Hide");
        hideRelatedButton.addActionListener(new HideListener(this));

        showRelatedButton = new RolloverIconButton(IconLoader.getIcon("BTN_OPEN_SMALL"), IconLoader.getIcon("BTN_OPEN_SMALL_O"), "Show Related Factors or References");
        showRelatedButton.addActionListener(new ClickActionListener(this));

        // Toolbar order is hide, gap, show as text, find references, add, edit, up, down, gap,
        // remove.
        relatedButtons = new ColorProvider(this);
        relatedButtons.add(hideRelatedButton);
        relatedButtons.add(Box.createVerticalStrut(6));
        relatedButtons.add(showAsTextButton);
        relatedButtons.add(findReferencesButton);
        relatedButtons.add(addButton);
        relatedButtons.add(editButton);
        relatedButtons.add(moveUpButton);
        relatedButtons.add(moveDownButton);
        relatedButtons.add(Box.createVerticalStrut(6));
        relatedButtons.add(removeButton);

        JPanel relatedPanel = new JPanel(new BorderLayout(4, 4));
        relatedPanel.setOpaque(false);

        relatedContent = new JPanel(new BorderLayout(2, 0));
        relatedContent.setOpaque(false);
        relatedContent.add(cardTableScroll, BorderLayout.CENTER);
        relatedContent.add(relatedButtons, BorderLayout.EAST);
        relatedContent.setBorder(new EmptyBorder(0, 0, 0, 6));

        showRelatedPanel = new JPanel(new BorderLayout(0, 0));
        showRelatedPanel.setOpaque(false);
        // The show-related bar starts hidden and appears only when showRelated(false) collapses
        // the table.
        showRelatedPanel.setVisible(false);
        showRelatedLabel = new JLabel("Show Related", JLabel.RIGHT);

        showRelatedLabel.setFont(cardCountLabel.getFont());
        showRelatedLabel.setForeground(Color.lightGray);
        showRelatedLabel.addMouseListener(new ClickAdapter(this));

        showRelatedPanel.add(showRelatedLabel, BorderLayout.CENTER);
        showRelatedPanel.add(showRelatedButton, BorderLayout.EAST);

        relatedHeader = new VerticalLabel("Related Factors");
        relatedHeader.setForeground(Color.lightGray);

        relatedPanel.add(relatedHeader, BorderLayout.WEST);
        relatedPanel.add(relatedContent, BorderLayout.CENTER);
        relatedPanel.add(showRelatedPanel, BorderLayout.SOUTH);

        // Editor on top and related panel below; resize weight 1 gives extra height to the editor.
        mainSplit = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT);
        mainSplit.setBackground(Color.white);
        mainSplit.add(editorPanel);
        mainSplit.add(relatedPanel);
        mainSplit.setResizeWeight(1);

        bodyPanel = new JPanel(new BorderLayout(0, 0));
        bodyPanel.setBackground(Color.white);
        bodyPanel.add(c, BorderLayout.NORTH);
        bodyPanel.add(mainSplit, BorderLayout.CENTER);
        bodyPanel.add(Box.createVerticalStrut(2), BorderLayout.SOUTH);

        statusBar = new JPanel(new BorderLayout(0, 0));
        statusBar.setBorder(new EmptyBorder(2, 2, 2, 2));
        statusBar.setBackground(Color.white);

        statusBar.add(cardCountLabel, BorderLayout.WEST);
        statusBar.add(statusLabel, BorderLayout.CENTER);
        statusBar.add(modifiedLabel, BorderLayout.EAST);

        // The deck strip goes on top, the body in the center and the status bar at the bottom.
        add(deckPanel, BorderLayout.NORTH);
        add(bodyPanel, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);
    }

    /**
     * The color is stored on the previous item. The event uses flagSelector as its source, so
     * setContent takes the flag-icon branch.
     */
    public final void setAccent(Color color) {
        // Needs both a current card and a previous item; no repaint happens here, because the
        // fired event does it.
        card.getPrevious().setBackground(color);
        selectedSheet.fireEvent(new SncEvent(flagSelector, getProject(), card, 1));
    }

    /**
     * enable or disable button list
     */
    protected final void updateButtonStates() {
        // getSelectedRow gives -1 when nothing is selected, which disables the row-specific
        // buttons; add, find and show-as-text stay enabled.
        boolean b = (relatedTable.getSelectedRow() >= 0);

        editButton.setEnabled(b);
        moveUpButton.setEnabled(b);
        moveDownButton.setEnabled(b);
        removeButton.setEnabled(b);
    }

    /**
     * show the wait cursor
     */
    final void beginWaiting() {
        // The wait cursor is set on both the editor and this panel, because the editor shows its
        // own cursor over its area.
        editor.setWaitCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    /**
     * restore the default cursor
     */
    final void endWaiting() {
        editor.setCursor(Cursor.getDefaultCursor());
        setCursor(Cursor.getDefaultCursor());
    }

    final void refreshStatus() {
        // Joins both parts, e.g. "Dialogue  |  Words: 120 - Characters: 640".
        statusLabel.setText(elementType + "  |  " + statusText);
    }

    /**
     * add a reference
     */
    void addNewReference(TreeItem target, TreeItem anchor, boolean canFush) {
        // Wraps the target in a new Link for the current project and places it with notification
        // on.
        Link x = new Link(selectedSheet, target);
        placeReference(x, anchor, canFush, true);
    }

    /**
     * add a reference
     */
    private void insertReference(Link x, TreeItem anchor, boolean canFush) {
        // Always places without the notes dialog and with notification on.
        placeReference(x, anchor, false, true);
    }

    /**
     * add a reference
     */
    final void placeReference(Link x, TreeItem anchor, boolean canFush, boolean notify) {
        // With canFush the notes dialog opens modally with its options panel hidden; unless it
        // returns APPROVE_OPTION, nothing is changed.
        if (canFush) {
            getUncombTool().getOptionsPanel().setVisible(false);
            getUncombTool().loadItem(x);
            getUncombTool().showDialog(true);

            if (getUncombTool().getResult() != NotesDialog.APPROVE_OPTION) {
                return;
            }
        }

        // The card's owner gets the link only if the card does not already hold it. It goes right
        // after the anchor, first when the card is selected, or as a sibling of the card
        // otherwise.
        if (!card.isDescendantOf(x)) {
            if (anchor != null) {
                int index = card.getOwner().indexOfChild(anchor);
                card.getOwner().insertChild(x, index + 1);
            } else if (card.isSelected()) {
                card.getOwner().insertChild(x, 0);
            } else {
                card.addSibling(x);
            }
        }

        // relatedCards is built lazily when no list exists yet, and the model and helper are bound
        // to it then.
        if (relatedCards == null) {
            relatedCards = findByNames(new String[] { CardType.LINK_GROUP, CardType.SUB_LINK_GROUP });

            ((ItemTableModel2) relatedTable.getModel()).setItem(relatedCards);
            relatedTableModelHelper.bind(selectedSheet, relatedCards);
        }

        relatedTable.setModel2((PlainReference) card.getOwner());
        
        // Rows are matched by link source. An existing row only takes the edited name when the
        // dialog was used; a new link goes right after the anchor, e.g. anchor at index 2 puts it
        // at 3, or at index 0 with no anchor.
        TreeItem reference = relatedCards.getChildAt(x.getSource());

        if (reference != null) {
            if (canFush) {
                reference.setName2(x.getName2());
            }
        } else {
            if (anchor != null) {
                int index = relatedCards.indexOfChild(anchor);
                relatedCards.getEntries().add(index + 1, x);
            } else {
                relatedCards.getEntries().add(0, x);
            }
        }

        ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();

        relatedTableModelHelper.rebuild();
        
        // Placed items of type 5506 are announced with kind 7 and all others with kind 4. The
        // relatedTable source lets setContent skip rebuilding the table for its own change.
        if (notify) {
            int type = 4;
            if (x.touch().getType2() == 5506) {
                type = 7;
            }
            
            selectedSheet.fireEvent(new SncEvent(relatedTable, getProject(), card, type));
        }
    }

    /**
     * remove a reference
     */
    private void removeReference(Link x, boolean notify) {
        // Only a link the card holds is removed from the card, which raises kind 7 by default.
        // Links keyed LINK_GROUP raise kind 4 instead and also remove each sub-entry the owner
        // holds from both the card and relatedCards.
        if (card.isDescendantOf(x)) {
            card.removeDescendant(x);

            int typ = 7;

            if (x.touch().getKey().equals(CardType.LINK_GROUP)) {
                typ = 4;

                for (TreeItem y : (ArrayList<TreeItem>) x.touch().getEntries()) {
                    TreeItem sub = card.getOwner().getChildAt(
                            y.getSource());

                    if (sub != null) {
                        card.removeDescendant(sub);
                        relatedCards.removeChild(sub);
                    }
                }
            }
            
            if (notify) {
                selectedSheet.fireEvent(new SncEvent(relatedTable, getProject(), card, typ));
            }
        } 

        // The row leaves relatedCards even when the card never held the link, so rows found only
        // by the text scan can be dropped this way.
        relatedCards.removeChild(x);
        ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();
        relatedTableModelHelper.rebuild();
    }

    /**
     * One note editor dialog per panel is created lazily with the application frame as owner and
     * reused afterwards.
     */
    final NoteEditorDialog getCombTool() {
        if (noteEditorDialog == null) {
            noteEditorDialog = new NoteEditorDialog(Snc.getFrame());
        }

        return noteEditorDialog;
    }

    /**
     * The notes dialog is created the same lazy way, so any caller may trigger its creation.
     */
    final NotesDialog getUncombTool() {
        if (notesDialog == null) {
            notesDialog = new NotesDialog(Snc.getFrame());
        }

        return notesDialog;
    }

    /**
     * count the words and characters of the editor text
     */
    void countWords() {
        // Characters are the document length, newlines included, and words are what the tokenizer
        // yields; "Hello big world" gives 3 words and 15 characters. A BadLocationException leaves
        // the old status, and the cursor is restored after the catch.
        beginWaiting();
        try {
            int length = editor.getDocument().getLength();
            StringWordTokenizer tokenizer = new StringWordTokenizer(editor.getDocument().getText(0, length));
            int count = 0;
            while (tokenizer.hasMoreWords()) {
                tokenizer.nextWord();
                count++;
            }
            statusText = new String("Words: " + count + " - Characters: " + length);
            refreshStatus();
        } catch (BadLocationException e) {
        }
        endWaiting();
    }

    /**
     * show the element type or font of the text at the given position
     */
    void updateElementType(int position) {
        // For presentation projects the paragraph at the caret is tested with containsAttributes,
        // so a paragraph holding extra attributes still matches; the order Character, Dialogue,
        // Transition, Parenthetical decides ties, with Action as default.
        if (selectedSheet.isPresentation()) {
            Element paragraph = editor.document.getParagraphElement(position);
            elementType = "Action";
            AttributeSet attributes = paragraph.getAttributes();
            if (attributes.containsAttributes(selectedSheet.getHistory().doubleIndentStyle)) {
                elementType = "Character";
            } else if (attributes.containsAttributes(selectedSheet.getHistory().leftMarginStyle)) {
                elementType = "Dialogue";
            } else if (attributes.containsAttributes(selectedSheet.getHistory().rightAlignedStyle)) {
                elementType = "Transition";
            } else if (attributes.containsAttributes(selectedSheet.getHistory().indentStyle)) {
                elementType = "Parenthetical";
            }
        } else {
            // Other projects read the character just before the caret and start from the workspace
            // edit font. Size and family attributes override it and true style flags are appended,
            // e.g. "Georgia 12pt - Bold Italic".
            Element character = editor.document.getCharacterElement(position - 1);
            Font font = WorkspaceSettings.getEditFont();
            String family = new String(font.getFamily());
            String size = String.valueOf(font.getSize());
            StringBuffer buffer = new StringBuffer();
            AttributeSet attributes = character.getAttributes();
            Enumeration names = attributes.getAttributeNames();
            while (names.hasMoreElements()) {
                Object name = names.nextElement();
                // Attribute keys are compared by their printed name, so any key whose toString is
                // "size", "family" and so on is treated alike.
                if (name.toString().equals("size")) {
                    size = ((Integer) attributes.getAttribute(name)).toString();
                    continue;
                }
                if (name.toString().equals("family")) {
                    family = (String) attributes.getAttribute(name);
                    continue;
                }
                if (name.toString().equals("bold")) {
                    if (attributes.getAttribute(name) == Boolean.TRUE) {
                        buffer.append(" Bold");
                    }
                    continue;
                }
                if (name.toString().equals("italic")) {
                    if (attributes.getAttribute(name) == Boolean.TRUE) {
                        buffer.append(" Italic");
                    }
                    continue;
                }
                if (name.toString().equals("underline")) {
                    if (attributes.getAttribute(name) == Boolean.TRUE) {
                        buffer.append(" Underline");
                    }
                    continue;
                }
                if (name.toString().equals("strikethrough") && attributes.getAttribute(name) == Boolean.TRUE) {
                    buffer.append(" Strike");
                }
            }
            if (buffer.length() > 0) {
                buffer.insert(0, " -");
            }
            buffer.insert(0, family + " " + size + "pt");
            elementType = buffer.toString();
        }
        refreshStatus();
    }

    /**
     * add the items whose names or keywords appear in the editor text to the related table
     */
    void findNewReferences() {
        // The scan runs only while the related table is shown, which is when the show-related bar
        // is hidden.
        if (!showRelatedPanel.isVisible()) {
            beginWaiting();
            if (relatedCards != null) {
                relatedCards.getEntries().clear();
            }
            // The card's own references are reloaded first, and scan matches are added to that
            // list.
            relatedCards = findByNames(new String[] { CardType.LINK_GROUP, CardType.SUB_LINK_GROUP });
            String text = editor.getText();
            References folder = (References) selectedSheet.getDecksRoot();
            ArrayList<TreeItem> matches = new ArrayList<>();
            // Items with keywords match only through a keyword found as a whole word, and the
            // continue skips their name. Other items match when any single word of their name
            // appears, so "Old Harbor" matches text containing just "Old".
            for (TreeItem item : (ArrayList<TreeItem>) folder.getEntries()) {
                if (item.hasKeywords()) {
                    for (TreeItem keyword : (ArrayList<TreeItem>) item.getKeywords().getEntries()) {
                        if (keyword.getName2() != null && SpellChecker.containsWholeWord(text, keyword.getName2(), true)) {
                            matches.add(item);
                            break;
                        }
                    }
                    continue;
                }
                if (item.getName2() != null) {
                    StringWordTokenizer tokenizer = new StringWordTokenizer(item.getName2());
                    while (tokenizer.hasMoreWords()) {
                        if (SpellChecker.containsWholeWord(text, tokenizer.nextWord(), true)) {
                            matches.add(item);
                            break;
                        }
                    }
                }
            }
            boolean added = false;
            for (TreeItem item : matches) {
                Link link = new Link(selectedSheet, item);
                // When the card has no link groups, a fresh PlainReference collects the matches.
                if (relatedCards == null) {
                    relatedCards = new PlainReference(null, null);
                }
                // A match whose source is already listed is skipped, so rows never repeat.
                if (relatedCards.getChildAt(link.getSource()) == null) {
                    relatedCards.getEntries().add(link);
                    added = true;
                }
            }
            ((ItemTableModel2) relatedTable.getModel()).setItem(relatedCards);
            ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();
            relatedTableModelHelper.bind(selectedSheet, relatedCards);
            relatedTableModelHelper.rebuild();
            // Focus moves to the table only when the scan added at least one row.
            if (added) {
                relatedTable.requestFocus();
            }
            endWaiting();
        }
    }

    /**
     * reload the related table from the card's own references
     */
    void restoreRelatedCards() {
        // Throws away rows added by the text scan by reloading the list from the card's link
        // groups alone.
        beginWaiting();
        if (relatedCards != null) {
            relatedCards.getEntries().clear();
        }
        relatedCards = findByNames(new String[] { CardType.LINK_GROUP, CardType.SUB_LINK_GROUP });
        ((ItemTableModel2) relatedTable.getModel()).setItem(relatedCards);
        ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();
        relatedTable.requestFocus();
        relatedTableModelHelper.bind(selectedSheet, relatedCards);
        relatedTableModelHelper.rebuild();
        endWaiting();
    }

    /**
     * show or collapse the related panel
     */
    void showRelated(boolean show) {
        // Hiding stores the divider and pins it 16 pixels above the bottom, e.g. 584 for a height
        // of 600, and disables dragging; showing puts the stored position back.
        if (show) {
            relatedContent.setVisible(true);
            relatedHeader.setVisible(true);
            showRelatedPanel.setVisible(false);
            mainSplit.setDividerLocation(savedDividerLocation);
            mainSplit.setEnabled(true);
            relatedShown = true;
        } else {
            relatedContent.setVisible(false);
            relatedHeader.setVisible(false);
            showRelatedPanel.setVisible(true);
            savedDividerLocation = mainSplit.getDividerLocation();
            mainSplit.setDividerLocation(mainSplit.getHeight() - 16);
            mainSplit.setEnabled(false);
            relatedShown = false;
        }
    }

    /**
     * remove a reference and notify the project
     */
    void removeRelated(Link link) {
        removeReference(link, true);
    }

    /**
     * open the item of the given related row
     */
    void openRelatedRow(int row) {
        // The row indexes relatedCards directly, so the table rows must follow that list's order.
        // Type2 5506 items open in the note editor and refresh the table; any other item is
        // selected in the project.
        if (row >= 0 && row < relatedTable.getRowCount()) {
            Link link = (Link) relatedCards.getChildAt(row);
            if (link != null) {
                TreeItem item = link.touch();
                if (item.getType2() == 5506) {
                    NoteEditorDialog dialog = getCombTool();
                    dialog.loadItem(item);
                    dialog.setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
                    dialog.showDialog(true);
                    ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();
                    relatedTableModelHelper.rebuild();
                    return;
                }
                selectedSheet.selectItem(item);
            }
        }
    }

    /**
     * edit the notes of the given related row
     */
    void editRelatedRow(int row) {
        // Reads the link from model column 0 and edits only links the card holds; unlike
        // placeReference it shows the options panel, and the table refreshes only on
        // APPROVE_OPTION.
        if (row >= 0 && row < relatedTable.getModel().getRowCount()) {
            Link link = (Link) relatedTable.getModel().getValueAt(row, 0);
            if (card.isDescendantOf(link)) {
                getUncombTool().getOptionsPanel().setVisible(true);
                getUncombTool().loadItem(link);
                getUncombTool().showDialog(true);
                if (getUncombTool().getResult() == NotesDialog.APPROVE_OPTION) {
                    ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();
                    relatedTableModelHelper.rebuild();
                }
            }
        }
    }

    /**
     * highlight the words of the given related row in the editor
     */
    void highlightRelatedRow(int row) {
        // Keyword names are searched when the item has keywords; otherwise each word of its name
        // is searched in the editor.
        if (row >= 0 && row < relatedTable.getRowCount()) {
            Link link = (Link) relatedCards.getChildAt(row);
            ArrayList<String> words = new ArrayList<>();
            if (link.touch().hasKeywords()) {
                for (TreeItem keyword : (ArrayList<TreeItem>) link.touch().getKeywords().getEntries()) {
                    words.add(keyword.getName2());
                }
            } else if (link.touch().getName2() != null) {
                StringWordTokenizer tokenizer = new StringWordTokenizer(link.touch().getName2());
                while (tokenizer.hasMoreWords()) {
                    words.add(tokenizer.nextWord());
                }
            }
            editor.findText(words, true, false);
        }
    }

    /**
     * attach the given related row to the card
     */
    void attachRelatedRow(int row) {
        // A listed row the card does not hold yet is attached at the default position, without the
        // notes dialog.
        if (row >= 0 && row < relatedTable.getRowCount()) {
            Link link = (Link) relatedCards.getChildAt(row);
            if (!card.isDescendantOf(link)) {
                insertReference(link, null, false);
            }
        }
    }

    /**
     * move the given related row up together with its child rows
     */
    void moveRelatedRowUp(int row) {
        // Row 0 cannot move up. A type2 5506 row only trades places with a type2 5506 row just
        // above it, by reinserting after the row two above. Example: moving row 4 with row 3 also
        // 5506 anchors on row 2, and the moved row ends at 3.
        if (row > 0 && row < relatedTable.getRowCount()) {
            Link link = (Link) relatedCards.getChildAt(row);
            if (link.touch().getType2() == 5506) {
                int previousRow = row - 1;
                Link previous = (Link) relatedCards.getChildAt(previousRow);
                if (previous.touch().getType2() == 5506) {
                    Link anchor = (Link) relatedCards.getChildAt(previousRow - 1);
                    removeReference(link, true);
                    insertReference(link, anchor, false);
                    relatedTable.setRowSelectionInterval(previousRow, previousRow);
                }
                return;
            }
            // Rows whose item's parent is this row's item move with it as a block, in their
            // current order.
            ArrayList<Link> children = new ArrayList<>();
            for (Link entry : (ArrayList<Link>) relatedCards.getEntries()) {
                if (entry.touch().getParent() == link.touch()) {
                    children.add(entry);
                }
            }
            // The anchor is the link two places back in the card's link group, then the last
            // listed child of that link. Example: group [A, B, C] moving C anchors on A, or on A's
            // last child. For B, at index 1, there is no anchor and the block goes to the top.
            TreeItem group = card.withKey(CardType.LINK_GROUP);
            Link anchor = null;
            int index = group.indexOfChild(link);
            if (index > 1) {
                anchor = (Link) group.getChildAt(index - 2);
            }
            if (anchor != null) {
                TreeItem anchorItem = anchor.touch();
                for (int i = relatedCards.getCount() - 1; i >= 0; i--) {
                    Link entry = (Link) relatedCards.getChildAt(i);
                    if (entry.touch().getParent() == anchorItem) {
                        anchor = entry;
                        break;
                    }
                }
            }
            // Every remove and place here runs with notify false, so the move fires no project
            // event.
            removeReference(link, false);
            for (Link child : children) {
                removeReference(child, false);
            }
            placeReference(link, anchor, false, false);
            Iterator<Link> iterator = children.iterator();
            Link previous = link;
            while (iterator.hasNext()) {
                Link child = iterator.next();
                placeReference(child, previous, false, false);
                previous = child;
            }
            // The selection follows the moved row to its new index.
            int newRow = relatedCards.indexOfChild(link);
            relatedTable.setRowSelectionInterval(newRow, newRow);
        }
    }

    /**
     * move the given related row down together with its child rows
     */
    void moveRelatedRowDown(int row) {
        // The last row cannot move down. A type2 5506 row only trades places with a type2 5506 row
        // just below it, by reinserting after that row.
        if (row >= 0 && row < relatedTable.getRowCount() - 1) {
            Link link = (Link) relatedCards.getChildAt(row);
            if (link.touch().getType2() == 5506) {
                int nextRow = row + 1;
                Link next = (Link) relatedCards.getChildAt(nextRow);
                if (next.touch().getType2() == 5506) {
                    removeReference(link, true);
                    insertReference(link, next, false);
                    relatedTable.setRowSelectionInterval(nextRow, nextRow);
                }
                return;
            }
            ArrayList<Link> children = new ArrayList<>();
            for (Link entry : (ArrayList<Link>) relatedCards.getEntries()) {
                if (entry.touch().getParent() == link.touch()) {
                    children.add(entry);
                }
            }
            // The anchor is the next link in the card's link group, then its last listed child.
            // Example: group [A, B, C] moving A places A and its children after B's last child, or
            // after B. When getChildAt gives null, placeReference uses its no-anchor position.
            TreeItem group = card.withKey(CardType.LINK_GROUP);
            int nextIndex = group.indexOfChild(link) + 1;
            Link anchor = (Link) group.getChildAt(nextIndex);
            if (anchor != null) {
                TreeItem anchorItem = anchor.touch();
                for (int i = relatedCards.getCount() - 1; i >= 0; i--) {
                    Link entry = (Link) relatedCards.getChildAt(i);
                    if (entry.touch().getParent() == anchorItem) {
                        anchor = entry;
                        break;
                    }
                }
            }
            removeReference(link, false);
            for (Link child : children) {
                removeReference(child, false);
            }
            placeReference(link, anchor, false, false);
            Iterator<Link> iterator = children.iterator();
            Link previous = link;
            while (iterator.hasNext()) {
                Link child = iterator.next();
                placeReference(child, previous, false, false);
                previous = child;
            }
            int newRow = relatedCards.indexOfChild(link);
            relatedTable.setRowSelectionInterval(newRow, newRow);
        }
    }

    /**
     * @return the last related item or null
     */
    TreeItem getLastRelatedCard(TreeItem item) {
        // Returns the last row of relatedCards, or null when there is no list or it is empty.
        TreeItem last = null;
        if (relatedCards != null && relatedCards.getCount() > 0) {
            last = relatedCards.getChildAt(relatedCards.getCount() - 1);
        }
        return last;
    }

    /**
     * attach an item and optionally let the user pick its children to attach as well
     */
    void attachReference(TreeItem item, TreeItem anchor, boolean canFush, boolean selectChildren) {
        // The item itself is placed first with notification on, so later child links can be
        // anchored on its link.
        Link link = new Link(selectedSheet, item);
        placeReference(link, anchor, canFush, true);
        if (selectChildren) {
            TreeItem templates = new BasicReference();
            Iterator iterator;
            String noun;
            // User-type levels offer reference detail templates under the detail noun; all other
            // levels offer trait templates under the trait noun.
            if (TextBounds.isUserType(item.getLevel())) {
                iterator = ReferenceDetailTypes.getAllDetails().iterator();
                noun = VerbiageStrings.detailKey;
            } else {
                iterator = TraitType.getAllDetails().iterator();
                noun = VerbiageStrings.traitKey;
            }
            while (iterator.hasNext()) {
                templates.getEntries().add((TreeItem) iterator.next());
            }
            TreeItem children = new BasicReference();
            for (TreeItem child : (ArrayList<TreeItem>) item.getEntries()) {
                boolean attached = false;
                // A child counts as attached when the card's owner already holds a link with its
                // source; with no owner, every child is offered.
                if (card.getOwner() != null && card.getOwner().getChildAt(child.getSource()) != null) {
                    attached = true;
                }
                if (!attached) {
                    children.getEntries().add(child);
                }
            }
            PickerDialog dialog = PickerDialog.show(selectedSheet, getProject(), children, templates, item,
                    "Select " + noun + "s to Attach to this Card?");
            Collection selection = dialog.getSelection();
            if (selection != null && selection.size() > 0) {
                for (TreeItem selected : (Collection<TreeItem>) selection) {
                    // A selection that is not already a child of the item is a template. A new
                    // item is created from its name and kind, given the item as parent, and opened
                    // for editing. It joins the item and the card only when its editor dialog
                    // reports RESULT_OK.
                    if (item.getChildAt(selected.getSource()) == null) {
                        TreeItem created = ReferenceDetailTypes.createDetail(selectedSheet, selected.getName2(), null, selected.getLevel());
                        NoteEditorDialog editorDialog = getCombTool();
                        editorDialog.setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
                        created.setParent(item);
                        editorDialog.loadItem(created);
                        editorDialog.showDialog(true);
                        if (editorDialog.getResult() == NoteEditorDialog.RESULT_OK) {
                            item.addChild(created);
                            addNewReference(created, link, dialog.isChecked());
                        }
                        continue;
                    }
                    // Each pick is anchored directly after the item's link, so later picks land in
                    // front of earlier ones: picking X then Y gives link, Y, X. isChecked decides
                    // whether each one goes through the notes dialog.
                    addNewReference(selected, link, dialog.isChecked());
                }
            }
        }
    }

    /**
     * add a reference to the given item
     */
    void addReference(TreeItem target, TreeItem anchor, boolean canFush) {
        // Same as addNewReference: a new Link is placed after the anchor with notification on.
        addNewReference(target, anchor, canFush);
    }
}
