/*
 * Builds and runs the card editing view: a title row with flag, timer and tag cells above a ruled
 * line, a rich text editor with a column of format buttons, a related-cards table with its own
 * button column under a vertical split, and a status bar with position, element or font, counts
 * and modified date. initLayout creates every widget and wires it to a handler object holding this
 * panel. The event methods first pass each event to the toolbar, title field and editor, then
 * refresh the panel's own parts. Most methods read the inherited card and project and the
 * relatedCards list, which the table model and the relation view share.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.Kinds;
import com.obvelor.product.Resources;
import com.obvelor.snc.model.CardIndex;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.ColorIcons;
import com.obvelor.snc.model.FactorTemplates;
import com.obvelor.snc.model.Link;
import com.obvelor.snc.model.NodeList;
import com.obvelor.snc.model.NoteFactory;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.DateText;
import com.obvelor.snc.util.DateUtil;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;
import com.obvelor.snc.util.TextSearch;
import com.swabunga.spell.event.StringWordTokenizer;

public final class CardEditorPanel extends FlagNotePanel implements CardEventListener {
    /**
     * First half of the status label: a screenplay element name or a font description, set by
     * onElementChanged and updateElementType and joined with statsText by updateStatusLabel.
     */
    String elementType = new String();
    /**
     * Second half of the status label; onDocumentChanged resets it to a placeholder and
     * updateWordCount fills in real word and character counts.
     */
    String statsText = new String();
    CardTitleField headerBar;
    /**
     * Timer field shown only for screenplay projects; onCardSelected loads the card's creation
     * value into it only while it is visible.
     */
    StopWatchPanel miniField;
    /**
     * Spacer before the timer field, shown and hidden together with it by onSceneEvent.
     */
    private Component relatedStrut;
    private CardToolbar toolbar;
    private JPanel bottomPanel;
    /**
     * Vertical split with the editor row above the related section; setRelatedVisible parks its
     * divider 16 pixels above the bottom edge while the section is hidden.
     */
    SplitPane mainSplit;
    /**
     * Divider position saved when the related section is hidden and restored when it is shown; -1
     * until the first hide.
     */
    int savedDividerLocation = -1;
    /**
     * True while the related section is shown; a kind 7 scene event resets the divider only in
     * that state.
     */
    boolean relatedExpanded = true;
    private JPanel editorRow;
    RichTextEditor editor;
    JScrollPane editorScroll;
    /**
     * Side pane returned by getEditor; refresh fills it with the folder text when the card is a
     * folder and empties it otherwise.
     */
    private TextEditorPane outlinePanel;
    /**
     * Colour chooser placed east of the editor split while the panel is open, taking the place of
     * the format button column.
     */
    private FlagColorPanel colorPanel;
    int dividerPosition = -1;
    /**
     * Holds the editor scroll on the left and the outline pane on the right, and is in the layout
     * only while the panel is open.
     */
    SplitPane editorSplit;
    private ButtonPanel buttonPanel;
    JScrollPane relatedScroll;
    /**
     * Table of related cards; its model holds the relatedCards node and gets fireTableDataChanged
     * after every change to that list.
     */
    RelatedTable cardTable;
    /**
     * Second view of relatedCards, given the same node as the table and refreshed alongside it.
     */
    RelationView relationTree;
    private JPanel mainPanel;
    private JPanel statusBar;
    private JLabel countLabel;
    private JLabel modifiedLabel;
    private JLabel refreshLabel;
    SectionLabel relatedTitle;
    private JLabel showRelatedLabel;
    JPanel relatedPanel;
    JPanel showRelatedPanel;
    private ButtonPanel relatedButtons;
    /**
     * Horizontal row with the title field, flag indicator, timer spacer, timer, tag spacer and ten
     * tag cells, in that order.
     */
    private HeaderRow lineRow;
    /**
     * Fixed pool of ten cells; refreshRelatedFields shows one per tag reference and hides the
     * rest, so tags past the tenth are not shown.
     */
    private TagCell[] tagFields;
    private Component tagStrut;
    private FlagIndicator statusIndicator;
    private static final ImageIcon linePaperIcon = Resources.getIcon("LINE_PAPER");
    /**
     * Pale red rule drawn as a one-pixel top border; the compound border puts 6 pixels of space
     * above it and 8 below, and frames bottomPanel under the title row.
     */
    private static final Color ruledColor = new Color(255, 217, 217);
    private static final MatteBorder ruleBorder = new MatteBorder(1, 0, 0, 0, CardEditorPanel.ruledColor);
    private static final EmptyBorder paddingBorder = new EmptyBorder(6, 0, 8, 0);
    private static final CompoundBorder compoundBorder = new CompoundBorder(CardEditorPanel.paddingBorder,
            CardEditorPanel.ruleBorder);
    /**
     * Colour handed out by getHighlightColor and highlightColorOf; refreshBackground sets it to
     * white, or to the card colour lightened by 0.15 when that colour is not white.
     */
    Color backgroundColor = Color.white;

    /**
     * Label strings filled from Labels in the static block, so they follow the loaded label
     * resources.
     */
    static final String actionName;

    static final String characterName;

    static final String detailName;

    static final String traitName;

    private static final ImageIcon refreshIcon;
    /**
     * Column titles for the related table: onDocumentChanged uses pluralName for non-fiction
     * projects and singularName otherwise.
     */
    private static final String singularName;
    private static final String pluralName;
    /**
     * List node shared by the table model and relation view; null until refreshRelatedTable or
     * insertRelatedCard resolves it from the card, and replaced by combReferences and
     * uncombReferences.
     */
    DeckNode relatedCards = null;
    /**
     * Dialogs created on first use by getPicker and getCardDialog and reused after that.
     */
    private NotesDialog pickerPanel = null;
    private LinkEditorPanel cardDialog = null;

    /**
     * Keystrokes built once in the static block; combKey and uncombKey use the same key code and
     * differ by one modifier bit.
     */
    private static final KeyStroke combKey;

    private static final KeyStroke uncombKey;

    private static final KeyStroke removeRelativeKey;

    private static final KeyStroke backspaceKey;

    /**
     * Prefix written before the shortcut letter in tooltips: CMD- on Mac builds, CTRL+ elsewhere.
     */
    private static String shortcutPrefix;

    private static final KeyStroke toggleRelativesKey;

    /**
     * Small text icon and its mouse-over version, used by the show-as-text button; the table pair
     * is loaded alongside them.
     */
    static ImageIcon textSmallIcon;

    static ImageIcon textSmallOverIcon;

    static ImageIcon tableSmallIcon;

    static ImageIcon tableSmallOverIcon;

    /**
     * Placeholder title of a new card; onCardSelected starts title editing when the title matches
     * it, ignoring case.
     */
    private final String addNewLabel = Labels.get("NEW") + " " + Labels.cardLabel;

    private IconButton boldButton;

    private IconButton italicButton;

    private IconButton underlineButton;

    private IconButton strikethroughButton;

    private IconButton highlightButton;

    IconButton showAsTextButton;

    IconButton addButton;

    IconButton editButton;

    IconButton removeButton;

    IconButton findReferencesButton;

    IconButton moveUpButton;

    IconButton moveDownButton;

    IconButton formatButton;

    private IconButton showRelatedButton;

    private IconButton hideRelatedButton;

    private IconButton searchButton;

    private IconButton customStylesButton;

    /**
     * Mouse listener on the title field; onCardSelected and onSceneEvent keep its current item and
     * context in step with the panel's card and project.
     */
    private SpellPopupListener selectionHandler;

    static {
        // Runs once when the class loads. KeyModifiers.menuMask supplies the platform's menu
        // modifier, so the same bindings work on Mac and other builds.
        String heading = Labels.headingLabel;
        actionName = Labels.actionLabel;

        String factors = Labels.factorsLabel;
        characterName = Labels.characterLabel;

        String references = Labels.referencesLabel;
        detailName = Labels.get("DETAIL");

        traitName = Labels.get("TRAIT");

        refreshIcon = Resources.getIcon("BTN_REFRESH_MINI");

        singularName = Labels.factorsLabel;
        pluralName = Labels.referencesLabel;

        combKey = KeyStroke.getKeyStroke(75, KeyModifiers.menuMask());
        // Adds modifier bit 1 to the menu mask, so this binding stays distinct from combKey on the
        // same key.
        uncombKey = KeyStroke.getKeyStroke(75, KeyModifiers.menuMask() + 1);
        removeRelativeKey = KeyStroke.getKeyStroke(8, KeyModifiers.menuMask());
        // Unmodified key which, like removeRelativeKey, is bound to the table's remove action in
        // initLayout.
        backspaceKey = KeyStroke.getKeyStroke(8, 0);
        if (BuildInfo.isMac()) {
            shortcutPrefix = "CMD-";
        } else {
            shortcutPrefix = "CTRL+";
        }
        toggleRelativesKey = KeyStroke.getKeyStroke(82, KeyModifiers.menuMask());
        textSmallIcon = Resources.getIcon("BTN_TEXT_SMALL");
        textSmallOverIcon = Resources.getIcon("BTN_TEXT_SMALL_O");
        tableSmallIcon = Resources.getIcon("BTN_TABLE_SMALL");
        tableSmallOverIcon = Resources.getIcon("BTN_TABLE_SMALL_O");
    }

    final String addNewPrefix = new String("Add New ");
    final String addPrefix = new String("Add ");
    final String ellipsis = new String("...");
    SceneHandler sceneListener;
    ActionHandler actionListener;

    /**
     * Passes the selection to the superclass; every widget field stays null until initLayout runs.
     */
    public CardEditorPanel(Selection paramSelection) {
        super(paramSelection);
    }

    /**
     * Exposes the outline pane, not the rich text editor, through the inherited getEditor hook.
     */
    @Override
    final TextEditorPane getEditor() {
        return this.outlinePanel;
    }

    /**
     * Vertical offset of the title row: the toolbar height while the toolbar is visible, else 0.
     */
    @Override
    final int getRowTop() {
        if (this.toolbar.isVisible()) {
            return this.toolbar.getHeight();
        }
        return 0;
    }

    /**
     * Adds a fixed 17 pixels and the title inset to the header height; a 22-pixel header and an
     * inset of 4 give 43.
     */
    @Override
    final int getRowHeight() {
        return this.headerBar.getHeight() + 17 + KeyModifiers.titleInset;
    }

    /**
     * Switches the editor row between two arrangements. When opening, the editor scroll moves into
     * editorSplit beside the outline pane and colorPanel replaces the format buttons. When
     * closing, the scroll goes back to the row centre, the buttons return and focus comes back to
     * this panel.
     */
    @Override
    final void onOpenChanged(boolean paramBoolean) {
        if (paramBoolean) {
            this.editorRow.remove(this.editorScroll);
            this.editorRow.remove(this.buttonPanel);
            this.editorRow.add(this.editorSplit, "Center");
            this.editorRow.add(this.colorPanel, "East");
            this.editorSplit.setLeftComponent(this.editorScroll);

            int i;

            // A stored divider position is kept only if it leaves more than 170 pixels on each
            // side; in a 900-pixel panel 400 is kept, but 800 fails the check and the divider goes
            // to the editor width minus 170.
            if ((i = preferredDividerLocation()) > 170 && i < getWidth() - 170) {
                this.editorSplit.setDividerLocation(i);
            } else {
                this.editorSplit.setDividerLocation(this.editorScroll.getWidth() - 170);
            }
        } else {
            this.editorRow.remove(this.editorSplit);
            this.editorRow.remove(this.colorPanel);
            this.editorSplit.remove(this.editorScroll);
            this.editorSplit.invalidate();
            this.editorRow.add(this.editorScroll, "Center");
            this.editorRow.add(this.buttonPanel, "East");

            requestFocus();
        }
        // The component tree changed, so layout has to be redone and the panel repainted before
        // the new arrangement shows.
        revalidate();
        repaint();
    }

    /**
     * Syncs the outline pane, icon and colour panel with the card. A folder card shows its folder
     * text with the caret at the start and its folder colour, or the default colour when none is
     * set. A non-folder card clears the icon and text, hides the pane and repaints only the icon
     * area.
     */
    @Override
    final void refresh() {
        if (this.card.isFolder()) {
            this.outlinePanel.setTextSilently(this.card.getFolder().getText());
            this.outlinePanel.moveCaret(0);

            Color color = this.card.getFolder().getColor();

            ImageIcon imageIcon = ColorIcons.forColor(color);
            this.customIcon = imageIcon;
            if (color != null) {
                this.colorPanel.setColor(color);
            } else {
                this.colorPanel.setColor(ColorIcons.defaultColor);
            }

            // The pane is shown only if the panel is already open, so a refresh never opens it.
            if (isOpen()) {
                setShown(true);
            }

            // FolderRefreshRunnable runs later on the event dispatch thread, after this method
            // returns and pending events are handled.
            SwingUtilities.invokeLater(new FolderRefreshRunnable(this));
        } else {
            ImageIcon imageIcon1 = null;
            this.customIcon = imageIcon1;
            this.outlinePanel.replaceText("");

            setShown(false);
            repaint(this.iconBounds);
        }
    }

    /**
     * Passes the project event to the toolbar, title field and editor, resets the counts to a
     * placeholder until the next word count, and retitles the table column by project kind.
     */
    public final void onDocumentChanged(ProjectEvent paramProjectEvent) {
        if (this.project == null) {
            return;
        }
        this.toolbar.onProjectEvent(paramProjectEvent);
        this.headerBar.onProjectEvent(paramProjectEvent);
        this.editor.onProjectEvent(paramProjectEvent);

        this.statsText = "Words - Characters";
        updateStatusLabel();

        if (this.project.isNonFiction()) {
            this.cardTable.setColumnTitle(pluralName);
        } else {
            this.cardTable.setColumnTitle(singularName);
        }
    }

    /**
     * All three editor parts see the selection event first; only kind 0 loads a new card. After
     * that the tags, related table, outline, flag and background are refreshed in this order, the
     * modified and position labels are rebuilt, and focus goes either to the title or to the body
     * text.
     */
    public final void onCardSelected(ChangeEvent paramChangeEvent) {
        if (this.project == null) {
            return;
        }
        this.toolbar.onEditEvent(paramChangeEvent);
        this.headerBar.onEditEvent(paramChangeEvent);
        this.editor.onEditEvent(paramChangeEvent);

        if (paramChangeEvent.getKind() == 0) {
            // The card has to be set here and handed to the header row and popup listener before
            // the refreshes below, which all read it.
            this.card = paramChangeEvent.getSelection().getCard();
            this.lineRow.card = this.card;
            this.selectionHandler.currentItem = this.card;

            refreshRelatedFields();
            refreshRelatedTable();
            refresh();
            refreshStatusIndicator();

            refreshBackground();

            this.modifiedLabel.setText("Modified: " + DateText.format(this.card.getDate()) + " ");

            // Walks all project nodes in order, counting cards; i takes the running count when the
            // current card is reached, giving its 1-based position. With cards A, B, C and B
            // current, i is 2 and j is 3.
            int i = 0;
            int j = 0;
            for (Iterator iterator = this.project.getRootItem().getAllNodes().iterator(); iterator.hasNext();) {
                DeckNode deckNode = (DeckNode) iterator.next();
                if (deckNode.isCard()) {
                    j++;
                }
                if (deckNode == this.card) {
                    i = j;
                }
            }

            // Adds the place among siblings: indexOfChild is 0-based, so the third of five
            // children shows "( 3 of 5 )".
            String str = " Card " + i + " of " + j + "  ( " + (this.card.getParent().indexOfChild(
                    this.card) + 1) + " of " + this.card.getParent().getCount() + " )";

            this.countLabel.setText(str);

            if (this.miniField.isVisible()) {
                this.miniField.setElapsedMillis(this.card.getCreated());
            }

            // A null, empty or placeholder title sends focus to title editing and skips the caret
            // placement below.
            if (this.card.getTitle() == null || this.card
                    .getTitle().equalsIgnoreCase(this.addNewLabel) || this.card
                    .getTitle().length() == 0) {
                this.headerBar.startEditing();
                return;
            }
            // Texts longer than 500 characters open at the top, shorter ones with the caret at the
            // end; any error while placing the caret is ignored and focus still moves to the
            // editor.
            try {
                int length;
                if ((length = this.editor.getDocument().getLength()) > 500) {
                    this.editor.setCaretPosition(0);
                } else {
                    this.editor.setCaretPosition(length);
                }
            } catch (Exception exception) {
            }
            this.editor.requestFocus();
        }
    }

    /**
     * Routes node events. Events from the title field reach only the toolbar, and only for kind 1.
     * Events about other nodes update the table and tree for descendants of type 5517, repaint for
     * descendants of type 5503, and reach the toolbar for siblings. Events about the card itself
     * go to the toolbar, editor and title field, update the modified label and then branch on
     * kind.
     */
    @Override
    public final void onCardEvent(NodeEvent paramNodeEvent) {
        if (this.project == null) {
            return;
        }

        if (this.card == null || paramNodeEvent.getNode() == null) {
            return;
        }

        if (paramNodeEvent.getSource() == this.headerBar) {
            if (paramNodeEvent.getKind() == 1) {
                this.toolbar.onNodeEvent(paramNodeEvent);
            }

            return;
        }
        if (paramNodeEvent.getNode() != this.card) {
            if (paramNodeEvent.getNode().getType() == 5517) {
                if (this.card.isAncestorOf(paramNodeEvent.getNode())) {
                    ((DeckTableModel) this.cardTable.getModel()).fireTableDataChanged();
                    this.relationTree.refresh();

                    // Kind 7 on such a descendant reaches the editor as a new kind 4 event for the
                    // card itself, with this panel as source.
                    if (paramNodeEvent.getKind() == 7) {
                        this.editor.onNodeEvent(new NodeEvent(this, selection(), this.card, 4));
                    }
                }
            } else if (paramNodeEvent.getNode().getType() == 5503) {
                if (this.card.isAncestorOf(paramNodeEvent.getNode())) {
                    repaint();
                }
            } else if (paramNodeEvent.getNode().isSiblingOf(this.card)) {
                this.toolbar.onNodeEvent(paramNodeEvent);
            }

            return;
        }

        this.toolbar.onNodeEvent(paramNodeEvent);
        this.editor.onNodeEvent(paramNodeEvent);
        this.headerBar.onNodeEvent(paramNodeEvent);

        this.modifiedLabel.setText("Modified: " + DateText.format(paramNodeEvent.getNode().getDate()) + " ");

        // Kind 6 opens the panel unless this panel sent the event, then refreshes the outline
        // pane.
        if (paramNodeEvent.getKind() == 6) {
            if (paramNodeEvent.getSource() != this) {
                setOpen(true);
            }
            refresh();
        } else if (paramNodeEvent.getKind() == 5) {
            refreshRelatedFields();
        } else if (paramNodeEvent.getKind() == 4) {
            // Skipped when the table is the source, because insertRelatedCard and
            // removeRelatedCard update the list and the table before firing with cardTable as
            // source.
            if (paramNodeEvent.getSource() != this.cardTable) {
                refreshRelatedTable();
            }
        } else if (paramNodeEvent.getKind() == 8) {
            refreshStatusIndicator();
        } else if (paramNodeEvent.getKind() == 9) {
            refreshBackground();

            // The deferred background refresh is queued only for cards that have a folder.
            if (this.card.getFolder() != null) {
                SwingUtilities.invokeLater(new BackgroundRefreshRunnable(this));
            }
        } else if (paramNodeEvent.getKind() == 1) {
            // A kind 1 event for this card from another selection refreshes only the part that
            // matches the source type: editor styles, title, or outline pane; any other source is
            // ignored.
            if (paramNodeEvent.getNode() == this.card && paramNodeEvent
                    .getSelection() != selection()) {
                if (paramNodeEvent.getSource() instanceof RichTextEditor) {
                    this.editor.refreshStyles();
                    return;
                }
                if (paramNodeEvent.getSource() instanceof TitleBar) {
                    this.headerBar.refreshTitle();
                    return;
                }
                if (paramNodeEvent.getSource() instanceof TextEditorPane || paramNodeEvent
                        .getSource() instanceof FlagColorPanel) {
                    refresh();
                    return;
                }
                return;
            }
            // From this selection, only a colour panel change on a folder card matters;
            // setHighlightColor fires exactly this event, and the icon is rebuilt from the new
            // colour and repainted later on the event queue.
            if (paramNodeEvent.getSource() instanceof FlagColorPanel &&
                    this.card.getFolder() != null) {
                ImageIcon imageIcon = ColorIcons.forColor(this.card.getFolder().getColor());
                this.customIcon = imageIcon;
                SwingUtilities.invokeLater(new IconRepaintRunnable(this));
            }
        }
    }

    /**
     * Handles deck commands after passing them to the toolbar, title field and editor. Kind 1
     * binds a new project and sets up labels and screenplay-only widgets, kind 6 reapplies theme
     * fonts, kind 7 resets the divider and kind 9 recolours the background.
     */
    public final void onSceneEvent(ActionCommand paramActionCommand) {
        this.toolbar.onDeckChanged(paramActionCommand);
        this.headerBar.onDeckChanged(paramActionCommand);
        this.editor.handleEvent(paramActionCommand);

        if (paramActionCommand.getKind() == 1) {
            // The outline pane, header row and popup listener each keep their own project
            // reference, so all of them are updated here together.
            this.project = paramActionCommand.getContext().getProject();
            this.outlinePanel.setModel(this.project);

            this.lineRow.project = this.project;
            // Screenplay mode needs both a screenplay project and a context that uses script
            // format.
            this.headerBar.screenplayMode = (this.project.isScreenplay()
                    && paramActionCommand.getContext().usesScriptFormat());
            this.selectionHandler.context = this.project;

            this.relatedTitle.setText("Related " + this.project.getRelatedName());

            this.showRelatedLabel.setText("Show Related " + this.project.getRelatedName());
            this.hideRelatedButton.setToolTipText("Hide Related " + this.project
                    .getRelatedName() + " (" + shortcutPrefix + "R)");

            this.showRelatedButton.setToolTipText("Show Related " + this.project
                    .getRelatedName() + " (" + shortcutPrefix + "R)");

            // The timer, its spacer and the format button show only for screenplays and the custom
            // styles button only for other projects, so exactly one of the two style buttons is
            // visible.
            this.miniField.setVisible(this.project.isScreenplay());
            this.relatedStrut.setVisible(this.project.isScreenplay());

            this.formatButton.setVisible(this.project.isScreenplay());

            this.customStylesButton.setVisible(!this.project.isScreenplay());
        } else if (paramActionCommand.getKind() == 6) {
            if (this.project != null && this.project.isScreenplay() && paramActionCommand
                    .getContext().usesScriptFormat()) {
                this.headerBar.screenplayMode = true;
                this.cardTable.applyFont(Theme.getFont(), Theme.getTextColor());
                getPicker().applyFont(Theme.getFont(), Theme.getTextColor());
                this.editor.refreshStyles();
                return;
            }
            this.headerBar.screenplayMode = false;
            this.cardTable.applyFont(Theme.getFont(), Theme.getTextColor());
            getPicker().applyFont(Theme.getFont(), Theme.getTextColor());
            this.editor.refreshStyles();
        } else if (paramActionCommand.getKind() == 7) {
            if (this.relatedExpanded) {
                // Puts the divider two thirds of the way down, leaving the bottom third to the
                // related section.
                this.mainSplit.setDividerLocation(0.66666D);
            }
        } else if (paramActionCommand.getKind() == 9) {
            refreshBackground();
        }
    }

    /**
     * Names the element by comparing the event's attribute set with the project's style objects by
     * identity; any other set, including null, gives Action. An equal but separate attribute set
     * does not match.
     */
    public final void onElementChanged(ElementEvent paramElementEvent) {
        this.elementType = "Action";

        AttributeSet attributeSet;
        if ((attributeSet = paramElementEvent.getAttributes()) == this.project.getSettings().characterStyle) {
            this.elementType = "Character";
        } else if (attributeSet == this.project.getSettings().dialogueStyle) {
            this.elementType = "Dialogue";
        } else if (attributeSet == this.project.getSettings().transitionStyle) {
            this.elementType = "Transition";
        } else if (attributeSet == this.project.getSettings().parentheticalStyle) {
            this.elementType = "Parenthetical";
        }

        updateStatusLabel();
    }

    /**
     * Rebuilds the related list from the card. The model is emptied and notified first and the
     * card's link copy goes to the table. The list is then looked up again through the related and
     * items keys and given to both the table model and the relation view.
     */
    private void refreshRelatedTable() {
        ItemTable itemTable;
        (itemTable = this.cardTable).model.setItems(null);
        itemTable.model.fireTableDataChanged();
        this.cardTable.setLinks((Link) this.card.getCopy());

        if (this.relatedCards != null) {
            this.relatedCards.getChildren().clear();
        }
        // relatedCards may be null afterwards; insertRelatedCard checks for that and looks it up
        // again.
        this.relatedCards = lookupCards(new String[] { BaseUtils.relatedKey, BaseUtils.itemsKey });

        ((DeckTableModel) this.cardTable.getModel()).setItems(this.relatedCards);
        ((DeckTableModel) this.cardTable.getModel()).fireTableDataChanged();

        this.relationTree.setData(this.project, this.relatedCards);
        this.relationTree.refresh();
    }

    /**
     * Resolves a path of child keys on the current card, one key per level; all callers pass the
     * related and items keys.
     */
    private DeckNode lookupCards(String[] paramArrayOfString) {
        DeckNode deckNode;
        return deckNode = this.card.resolvePath(paramArrayOfString);
    }

    /**
     * Hides all ten tag cells and the spacer, then fills cells in order from the card's tags
     * child, one per non-null reference, up to ten. The spacer shows only when that child exists
     * and has entries; with twelve references, the last two are not shown.
     */
    private void refreshRelatedFields() {
        for (int i = 0; i < this.tagFields.length; i++) {
            this.tagFields[i].setVisible(false);
        }

        this.tagStrut.setVisible(false);

        DeckNode itemNode;
        if ((itemNode = this.card.findChild(BaseUtils.tagsKey)) != null && itemNode
                .getCount() > 0) {
            int i = 0;
            for (CardReference cardReference : (ArrayList<CardReference>) itemNode.getChildren()) {
                if (cardReference != null && i < this.tagFields.length) {
                    // Each reused cell gets the current project before its item is set.
                    TagCell tagCell;
                    (tagCell = this.tagFields[i++]).project = this.project;
                    tagCell.setItem(cardReference.getTarget());
                    tagCell.setVisible(true);
                }
            }

            this.tagStrut.setVisible(true);
        }
    }

    /**
     * Copies the card's flag value into the indicator and sets the tooltip to the project's flag
     * label plus "None Selected" for 0, or plus the number, for example "Status - 3".
     */
    private void refreshStatusIndicator() {
        FlagIndicator indicator = this.statusIndicator;
        String str = this.project.getFlagLabel();

        indicator.flags = this.card.getFlags();

        if (indicator.flags == 0) {
            indicator.setToolTipText(str + " - None Selected");
        } else {
            indicator.setToolTipText(str + " - " + indicator.flags);
        }

        this.statusIndicator.repaint();
    }

    /**
     * Uses the card colour when the controller enables card colours and a card is set, otherwise
     * white, and paints six containers with it. The section title gets a contrasting foreground so
     * it stays readable.
     */
    private void refreshBackground() {
        Color color = Snc.getController().useCardColors() ? ((this.card != null) ? this.card.getColor() :
                Color.white) : Color.white;

        this.mainPanel.setBackground(color);
        this.statusBar.setBackground(color);
        this.mainSplit.setBackground(color);
        this.editorSplit.setBackground(color);
        this.bottomPanel.setBackground(color);
        this.statusIndicator.setBackground(color);

        this.relatedTitle.setForeground(DateUtil.contrastColor(color));

        // Compares RGB values, so any white Color counts as white; other colours are lightened by
        // 0.15 for the highlight.
        if (color.getRGB() != Color.white.getRGB()) {
            this.backgroundColor = DateUtil.lighten(color, 0.15F);
        } else {
            this.backgroundColor = Color.white;
        }
    }

    /**
     * Returns the colour computed by refreshBackground, not the folder colour written by
     * setHighlightColor.
     */
    public final Color getHighlightColor() {
        return this.backgroundColor;
    }

    /**
     * Builds the widget tree once and wires each widget to its handler. From top to bottom come
     * the toolbar; then mainPanel with the title row, the ruled bottom panel and the split of
     * editor row over related section; then the status bar. The panel is its own focus cycle root
     * with a custom traversal policy.
     */
    @Override
    final void initLayout() {
        setLayout(new BorderLayout(0, 0));
        setFocusTraversalPolicy(new EditorFocusPolicy(this));
        setFocusCycleRoot(true);

        this.toolbar = new CardToolbar(this);
        this.toolbar.setBorder(new EmptyBorder(0, 0, 6, 0));

        // The title field and its popup listener share the panel's selection; the title, timer and
        // editor all also get the shared focusListener().
        this.headerBar = new CardTitleField(selection());
        this.selectionHandler = new SpellPopupListener(selection());
        this.headerBar.addMouseListener(this.selectionHandler);
        this.headerBar.addFocusListener(new TitleFocusHandler(this));
        this.headerBar.addFocusListener(focusListener());

        (this.miniField = new StopWatchPanel()).changeListener = new MiniFieldChangeHandler(this);
        this.miniField.addFocusListener(focusListener());
        // Preferred, maximum and minimum sizes are all 72 by 24, so BoxLayout cannot stretch or
        // shrink the timer field.
        Dimension dimension = new Dimension(72, 24);
        this.miniField.setPreferredSize(dimension);
        this.miniField.setMaximumSize(dimension);
        this.miniField.setMinimumSize(dimension);
        this.miniField.setVisible(false);

        this.relatedStrut = Box.createHorizontalStrut(6);
        this.relatedStrut.setVisible(false);

        this.statusIndicator = new FlagIndicator();
        this.statusIndicator.setBackground(Color.white);

        // The 10-point font set here is reused by the other status labels and the show-related
        // label.
        this.countLabel = new JLabel();
        this.countLabel.setFont(this.countLabel.getFont().deriveFont(10.0F));
        this.countLabel.setHorizontalAlignment(4);

        this.modifiedLabel = new JLabel();
        this.modifiedLabel.setFont(this.countLabel.getFont());
        this.modifiedLabel.setHorizontalAlignment(4);

        this.refreshLabel = new JLabel();
        this.refreshLabel.setIcon(refreshIcon);
        this.refreshLabel.setHorizontalTextPosition(2);
        this.refreshLabel.addMouseListener(new WordCountClickHandler(this));
        this.refreshLabel.setFont(this.countLabel.getFont());
        this.refreshLabel.setHorizontalAlignment(0);

        (this.editor = new BaseDeckPanel(selection())).setFocusable(true);
        // The editor is a BaseDeckPanel. It gets focus and caret handlers, and its searchResults
        // field is set to this panel.
        this.editor.addFocusListener(new EditorFocusHandler(this));

        this.editor.addCaretListener(new EditorCaretHandler(this));
        this.editor.searchResults = this;
        this.editor.addFocusListener(focusListener());

        // Bindings go into the input map used while the editor or one of its children has focus
        // (condition 1), and map the three keystrokes to named actions in the editor's action map.
        InputMap inputMap = this.editor.getInputMap(1);
        ActionMap actionMap;
        (actionMap = this.editor.getActionMap()).put("Comb", new CombAction(this));
        inputMap.put(combKey, "Comb");
        actionMap.put("UnComb", new UnCombAction(this));
        inputMap.put(uncombKey, "UnComb");
        actionMap.put("ToggleRelatives", new ToggleRelativesAction(this));
        inputMap.put(toggleRelativesKey, "ToggleRelatives");

        this.editorScroll = new ScrollPane(this.editor);
        this.editorScroll.getVerticalScrollBar().addAdjustmentListener(new EditorScrollHandler(this));

        this.outlinePanel = new TextEditorPane(this);
        this.outlinePanel.addComponentListener(new OutlineResizeHandler(this));

        this.colorPanel = new FlagColorPanel(this);

        (this.editorSplit = new SplitPane(1)).setBackground(Color.white);
        // Resize weight 1.0 gives added width to the left component, which is the editor scroll
        // once onOpenChanged puts it there, so the outline pane keeps its width.
        this.editorSplit.setRightComponent(this.outlinePanel);
        this.editorSplit.setResizeWeight(1.0D);

        // Left margin column with the line paper icon, capped at 17 by 70 pixels.
        JPanel itemStrut;
        (itemStrut = new JPanel(new FlowLayout(0, 0, 0))).setOpaque(false);
        itemStrut.add(new JLabel(linePaperIcon));
        itemStrut.setMaximumSize(new Dimension(17, 70));

        JPanel itemPanel = new JPanel(new BorderLayout(2, 0));
        // Mac builds get 8 pixels of top padding above the title row, others 6.
        if (BuildInfo.isMac()) {
            itemPanel.setBorder(new EmptyBorder(8, 0, 0, 0));
        } else {
            itemPanel.setBorder(new EmptyBorder(6, 0, 0, 0));
        }
        itemPanel.setOpaque(false);
        (this.lineRow = new HeaderRow(selection())).setLayout(new BoxLayout(this.lineRow, 0));
        this.lineRow.setOpaque(false);
        this.lineRow.add(this.headerBar);
        this.lineRow.add(this.statusIndicator);
        this.lineRow.add(this.relatedStrut);
        this.lineRow.add(this.miniField);

        this.lineRow.add(this.tagStrut = Box.createHorizontalStrut(2));
        this.tagStrut.setVisible(false);

        // The ten cells are created once and stay in the row; later code only changes their
        // visibility.
        this.tagFields = new TagCell[10];
        for (int i = 0; i < 10; i++) {
            TagCell tagCell = new TagCell();
            this.tagFields[i] = tagCell;
            this.lineRow.add(tagCell);
        }
        this.lineRow.addComponentListener(new HeaderResizeHandler(this));

        // A 19-pixel spacer on the left and a 25-pixel clickable spacer on the right frame the
        // title row.
        itemPanel.add(Box.createHorizontalStrut(19), "West");
        itemPanel.add(this.lineRow, "Center");

        JComponent hGlue = (JComponent) Box.createHorizontalStrut(25);
        hGlue.addMouseListener(new HeaderClickHandler(this));
        itemPanel.add(hGlue, "East");

        this.bottomPanel = new JPanel(new BorderLayout(0, 0));
        this.bottomPanel.setBackground(Color.white);
        this.bottomPanel.setBorder(compoundBorder);
        itemPanel.add(this.bottomPanel, "South");

        // The five format buttons follow one pattern: normal and mouse-over icons, a tooltip with
        // the platform shortcut where one exists, orange highlight, centred alignment, and an
        // action object holding this panel.
        this.boldButton = new IconButton(
                Resources.getIcon("BTN_BOLD_SMALL"), Resources.getIcon("BTN_BOLD_SMALL_O"),
                "Bold (" + shortcutPrefix + "B)",
                Color.orange);
        this.boldButton.setAlignmentX(0.5F);
        this.boldButton.addActionListener(new BoldAction(this));

        this.italicButton = new IconButton(
                Resources.getIcon("BTN_ITALIC_SMALL"), Resources.getIcon("BTN_ITALIC_SMALL_O"),
                "Italicize (" + shortcutPrefix + "I)",
                Color.orange);
        this.italicButton.setAlignmentX(0.5F);
        this.italicButton.addActionListener(new ItalicAction(this));

        this.underlineButton = new IconButton(
                Resources.getIcon("BTN_UNDERLINE_SMALL"), Resources.getIcon("BTN_UNDERLINE_SMALL_O"),
                "Underline (" + shortcutPrefix + "U)",
                Color.orange);
        this.underlineButton.setAlignmentX(0.5F);
        this.underlineButton.addActionListener(new UnderlineAction(this));

        this.strikethroughButton = new IconButton(
                Resources.getIcon("BTN_STRIKETHROUGH_SMALL"), Resources.getIcon("BTN_STRIKETHROUGH_SMALL_O"),
                "Strikethrough",
                Color.orange);
        this.strikethroughButton.setAlignmentX(0.5F);
        this.strikethroughButton.addActionListener(new StrikethroughAction(this));

        this.highlightButton = new IconButton(
                Resources.getIcon("BTN_HIGHLIGHTER_SMALL"),
                Resources.getIcon("BTN_HIGHLIGHTER_SMALL_O"), "Highlight (" + shortcutPrefix + "J)",
                Color.orange);
        this.highlightButton.setAlignmentX(0.5F);
        this.highlightButton.addActionListener(new HighlightAction(this));

        // Buttons are stacked with 1-pixel spacers between them; search is set apart below a
        // 12-pixel gap.
        this.buttonPanel = new FormatButtonPanel(this);
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.boldButton);
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.italicButton);
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.underlineButton);
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.strikethroughButton);
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.highlightButton);

        // Format and Custom Styles share icons and onSceneEvent shows only one of them. Format
        // reacts to mouse events and Custom Styles to action events.
        this.formatButton = new IconButton(
                Resources.getIcon("BTN_FORMAT_SMALL"), Resources.getIcon("BTN_FORMAT_SMALL_O"), "Format",
                Color.orange);
        this.formatButton.setAlignmentX(0.5F);
        this.formatButton.addMouseListener(new FormatMenuHandler(this));
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.formatButton);

        this.customStylesButton = new IconButton(
                Resources.getIcon("BTN_FORMAT_SMALL"), Resources.getIcon("BTN_FORMAT_SMALL_O"), "Custom Styles",
                Color.orange);
        this.customStylesButton.setAlignmentX(0.5F);
        this.customStylesButton.addActionListener(new CustomStylesAction(this));
        this.buttonPanel.add(Box.createVerticalStrut(1));
        this.buttonPanel.add(this.customStylesButton);

        this.searchButton = new IconButton(
                Resources.getIcon("BTN_SEARCH_SMALL"), Resources.getIcon("BTN_SEARCH_SMALL_O"), "Search (F8)",
                Color.orange);
        this.searchButton.setAlignmentX(0.5F);
        this.searchButton.addActionListener(new SearchAction(this));
        this.buttonPanel.add(Box.createVerticalStrut(12));
        this.buttonPanel.add(this.searchButton);

        // Closed arrangement at start: margin column west, editor scroll centre, format buttons
        // east; onOpenChanged swaps the centre and east parts.
        this.editorRow = new JPanel(new BorderLayout(2, 0));
        this.editorRow.setOpaque(false);
        this.editorRow.add(itemStrut, "West");
        this.editorRow.add(this.editorScroll, "Center");
        this.editorRow.add(this.buttonPanel, "East");
        this.editorRow.setBorder(new EmptyBorder(0, 0, 0, 6));

        this.cardTable = new RelatedTable(this, selection(), new int[] { 14, 25, 27, 21 });

        // Remove bindings use the map that applies while the table itself has focus (condition 0);
        // the menu-modified key and the plain key both run RemoveRelativeKeyAction.
        InputMap inputMap1;
        (inputMap1 = this.cardTable.getInputMap(0)).put(removeRelativeKey, "RemoveRelative");
        inputMap1.put(backspaceKey, "RemoveRelative");
        ActionMap actionMap1;
        (actionMap1 = this.cardTable.getActionMap()).put("RemoveRelative", new RemoveRelativeKeyAction(this));

        Snc.getController();
        Font font = Theme.getFont();
        Snc.getController();
        this.cardTable.applyFont(font, Theme.getTextColor());
        // Selection mode 0 allows one row at a time, which fits the static helpers that each act
        // on a single row index.
        this.cardTable.setSelectionMode(0);
        this.cardTable.addMouseListener(new RelatedTableMouseHandler(this));

        this.relatedScroll = new RelatedScrollPane(this, this.cardTable);
        // The viewport takes the editor's background, so empty table space matches the editor.
        this.relatedScroll.getViewport().setBackground(this.editor.getBackground());
        this.relatedScroll.setPreferredSize(new Dimension(200, 100));

        this.relationTree = new RelationView();

        // Related-section buttons each carry an action or mouse handler holding this panel; Add
        // reacts to mouse events, the others to action events.
        this.showAsTextButton = new IconButton(textSmallIcon, textSmallOverIcon, "Show as Text");
        this.showAsTextButton.addActionListener(new ShowAsTextAction(this));

        this.addButton = new IconButton(
                Resources.getIcon("BTN_ADD_SMALL"), Resources.getIcon("BTN_ADD_SMALL_O"), "Add");
        this.addButton.addMouseListener(new AddRelatedMouseHandler(this));

        this.editButton = new IconButton(
                Resources.getIcon("BTN_EDIT_SMALL"), Resources.getIcon("BTN_EDIT_SMALL_O"), "Edit");
        this.editButton.addActionListener(new EditRelatedAction(this));

        this.removeButton = new IconButton(
                Resources.getIcon("BTN_TRASH_SMALL"), Resources.getIcon("BTN_TRASH_SMALL_O"), "Remove");
        this.removeButton.addActionListener(new RemoveRelatedAction(this));

        this.findReferencesButton = new IconButton(
                Resources.getIcon("BTN_COMB_SMALL"), Resources.getIcon("BTN_COMB_SMALL_O"),
                "Find New References (" + shortcutPrefix + "K)");

        this.findReferencesButton.addActionListener(new FindReferencesAction(this));

        this.moveUpButton = new IconButton(
                Resources.getIcon("BTN_MOVE_UP_SMALL"), Resources.getIcon("BTN_MOVE_UP_SMALL_O"), "Move Up");
        this.moveUpButton.addActionListener(new MoveUpAction(this));

        this.moveDownButton = new IconButton(
                Resources.getIcon("BTN_MOVE_DOWN_SMALL"), Resources.getIcon("BTN_MOVE_DOWN_SMALL_O"), "Move Down");
        this.moveDownButton.addActionListener(new MoveDownAction(this));

        this.hideRelatedButton = new IconButton(
                Resources.getIcon("BTN_CLOSE_SMALL"), Resources.getIcon("BTN_CLOSE_SMALL_O"), "Hide");
        this.hideRelatedButton.addActionListener(new HideRelatedAction(this));

        this.showRelatedButton = new IconButton(
                Resources.getIcon("BTN_OPEN_SMALL"), Resources.getIcon("BTN_OPEN_SMALL_O"),
                "Show Related Factors or References");
        this.showRelatedButton.addActionListener(new ShowRelatedAction(this));

        // Column order: hide, gap, show as text, find references, add, edit, move up, move down,
        // gap, remove.
        this.relatedButtons = new RelatedButtonPanel(this);

        this.relatedButtons.add(this.hideRelatedButton);
        this.relatedButtons.add(Box.createVerticalStrut(6));
        this.relatedButtons.add(this.showAsTextButton);
        this.relatedButtons.add(this.findReferencesButton);
        this.relatedButtons.add(this.addButton);
        this.relatedButtons.add(this.editButton);
        this.relatedButtons.add(this.moveUpButton);
        this.relatedButtons.add(this.moveDownButton);
        this.relatedButtons.add(Box.createVerticalStrut(6));
        this.relatedButtons.add(this.removeButton);

        JPanel titledContent = new JPanel(new BorderLayout(4, 4));
        titledContent.setOpaque(false);

        this.relatedPanel = new JPanel(new BorderLayout(2, 0));
        this.relatedPanel.setOpaque(false);
        this.relatedPanel.add(this.relatedScroll, "Center");
        this.relatedPanel.add(this.relatedButtons, "East");
        this.relatedPanel.setBorder(new EmptyBorder(0, 0, 0, 6));

        // Bar shown below the related section only while it is hidden; setRelatedVisible switches
        // it against relatedPanel and the title.
        this.showRelatedPanel = new JPanel(new BorderLayout(0, 0));
        this.showRelatedPanel.setOpaque(false);
        this.showRelatedPanel.setVisible(false);

        // Reads "Show Related" until a kind 1 scene event appends the project's related name.
        this.showRelatedLabel = new JLabel("Show Related", 4);
        this.showRelatedLabel.setFont(this.countLabel.getFont());
        this.showRelatedLabel.setForeground(Color.lightGray);
        this.showRelatedLabel.addMouseListener(new ShowRelatedLabelHandler(this));

        this.showRelatedPanel.add(this.showRelatedLabel, "Center");
        this.showRelatedPanel.add(this.showRelatedButton, "East");

        // Starts as "Related Factors"; a kind 1 scene event renames it and refreshBackground
        // recolours it.
        this.relatedTitle = new SectionLabel("Related Factors");
        this.relatedTitle.setForeground(Color.lightGray);

        titledContent.add(this.relatedTitle, "West");
        titledContent.add(this.relatedPanel, "Center");
        titledContent.add(this.showRelatedPanel, "South");

        this.mainSplit = new SplitPane(0);
        this.mainSplit.setBackground(Color.white);
        this.mainSplit.add(this.editorRow);
        this.mainSplit.add(titledContent);
        // Resize weight 1.0 gives added height to the editor row and keeps the related section's
        // height.
        this.mainSplit.setResizeWeight(1.0D);

        this.mainPanel = new JPanel(new BorderLayout(0, 0));
        this.mainPanel.setBackground(Color.white);
        this.mainPanel.add(itemPanel, "North");
        this.mainPanel.add(this.mainSplit, "Center");
        this.mainPanel.add(Box.createVerticalStrut(2), "South");

        // Status bar: position counts west, element and count text centre, modified date east.
        this.statusBar = new JPanel(new BorderLayout(0, 0));
        this.statusBar.setBorder(new EmptyBorder(2, 2, 2, 2));
        this.statusBar.setBackground(Color.white);
        this.statusBar.add(this.countLabel, "West");
        this.statusBar.add(this.refreshLabel, "Center");
        this.statusBar.add(this.modifiedLabel, "East");

        add(this.toolbar, "North");
        add(this.mainPanel, "Center");
        add(this.statusBar, "South");
    }

    /**
     * Writes the colour to the card's folder and fires a kind 1 event with colorPanel as source,
     * which onCardEvent turns into a new icon. The card must have a folder, since getFolder() is
     * used without a check.
     */
    public final void setHighlightColor(Color paramColor) {
        this.card.getFolder().setColor(paramColor);

        this.project.fireEvent(new NodeEvent(this.colorPanel, selection(), this.card, 1));
    }

    /**
     * Pairs with clearWaitCursor: the editor gets its busy state and the panel the predefined wait
     * cursor (3). clearWaitCursor resets both to the default, so the helpers call the two around
     * their work.
     */
    final void showWaitCursor() {
        this.editor.showBusy();
        setCursor(Cursor.getPredefinedCursor(3));
    }

    final void clearWaitCursor() {
        this.editor.setCursor(Cursor.getDefaultCursor());
        setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Joins the two parts, for example "Dialogue  |  Words: 120 - Characters: 640".
     */
    final void updateStatusLabel() {
        this.refreshLabel.setText(this.elementType + "  |  " + this.statsText);
    }

    /**
     * Wraps a node in a new reference and inserts it after the given entry, opening the picker
     * first when asked, and always fires an event.
     */
    private void insertCard(DeckNode paramNoteItemNode1, DeckNode paramNoteItemNode2, boolean paramBoolean) {
        CardReference cardReference = new CardReference(this.project, paramNoteItemNode1);

        insertRelatedCard(cardReference, paramNoteItemNode2, paramBoolean, true);
    }

    /**
     * Inserts an existing reference without the picker and with an event.
     */
    private void insertRelated(CardReference paramCardReference, DeckNode paramNoteItemNode, boolean paramBoolean) {
        insertRelatedCard(paramCardReference, paramNoteItemNode, false, true);
    }

    /**
     * Adds a reference to the card and to relatedCards. With paramBoolean1 set, the picker opens
     * with its options hidden first, and any result but OK stops before any change. paramBoolean2
     * controls whether a node event is fired at the end.
     */
    final void insertRelatedCard(CardReference paramCardReference, DeckNode paramNoteItemNode, boolean paramBoolean1,
            boolean paramBoolean2) {
        if (paramBoolean1) {
            getPicker().getOptionsPanel().setVisible(false);

            getPicker().setReference(paramCardReference);
            getPicker().display(true);

            if (getPicker().getResult() != NotesDialog.OK) {
                return;
            }
        }

        // A reference not yet linked goes into the card's copy right after the anchor entry, at
        // the front when the card is selected, or through linkNode otherwise.
        if (!this.card.isAncestorOf(paramCardReference)) {
            if (paramNoteItemNode != null) {
                this.card.getCopy().insertChild(paramCardReference,
                        this.card.getCopy().indexOfChild(paramNoteItemNode) + 1);
            } else if (this.card.isSelected()) {
                this.card.getCopy().insertChild(paramCardReference, 0);
            } else {
                this.card.linkNode(paramCardReference);
            }
        }

        // relatedCards is used unconditionally below, so when it is still null it is looked up
        // here and handed to the table and tree.
        if (this.relatedCards == null) {
            this.relatedCards = lookupCards(new String[] { BaseUtils.relatedKey, BaseUtils.itemsKey });

            ((DeckTableModel) this.cardTable.getModel()).setItems(this.relatedCards);

            this.relationTree.setData(this.project, this.relatedCards);
        }

        this.cardTable.setLinks((Link) this.card.getCopy());

        // An entry already present with the same id is not added twice; in edit mode only its name
        // takes the edited title.
        DeckNode noteNode = this.relatedCards.findById(paramCardReference.getId());

        if (noteNode != null) {
            if (paramBoolean1) {
                noteNode.setName(paramCardReference.getTitle());
            }
        } else if (paramNoteItemNode != null) {
            // Placed right after the anchor in relatedCards: an anchor at index 2 puts the
            // reference at 3.
            this.relatedCards.getChildren().add(this.relatedCards
                    .indexOfChild(paramNoteItemNode) + 1, paramCardReference);
        } else {
            this.relatedCards.getChildren().add(0, paramCardReference);
        }

        ((DeckTableModel) this.cardTable.getModel()).fireTableDataChanged();
        this.relationTree.refresh();

        // Kind 7 for type 5506 targets, otherwise 4; with the table as source, onCardEvent skips
        // its own table refresh for kind 4.
        if (paramBoolean2) {
            int kind = 4;
            if (paramCardReference.getTarget().getType() == 5506) {
                kind = 7;
            }
            this.project.fireEvent(new NodeEvent(this.cardTable, selection(), this.card, kind));
        }
    }

    /**
     * Unlinks the reference when the card holds it and fires an event if asked, then always drops
     * it from relatedCards and refreshes the table and tree. A target whose category is the
     * related key gives kind 4 and takes its linked children along; any other gives kind 7.
     */
    private void removeRelatedCard(CardReference paramCardReference, boolean paramBoolean) {
        if (this.card.isAncestorOf(paramCardReference)) {
            this.card.unlinkNode(paramCardReference);

            int kind = 7;
            if (paramCardReference.getTarget().getCategory().equals(BaseUtils.relatedKey)) {
                kind = 4;
                // entries linked through the removed one go with it
                for (DeckNode child : (ArrayList<DeckNode>) paramCardReference.getTarget().getChildren()) {
                    DeckNode linked;
                    if ((linked = this.card.getCopy().findById(child.getId())) != null) {
                        this.card.unlinkNode(linked);
                        this.relatedCards.removeChild(linked);
                    }
                }
            }

            if (paramBoolean) {
                this.project.fireEvent(new NodeEvent(this.cardTable, selection(), this.card, kind));
            }
        }
        // Runs even for a reference that was never linked, so an entry held only in the list, such
        // as a comb match, can still be removed.
        this.relatedCards.removeChild(paramCardReference);

        ((DeckTableModel) this.cardTable.getModel()).fireTableDataChanged();
        this.relationTree.refresh();
    }

    /**
     * Creates the link editor on the application frame on first call and returns the same instance
     * afterwards.
     */
    final LinkEditorPanel getCardDialog() {
        if (this.cardDialog == null) {
            this.cardDialog = new LinkEditorPanel(Snc.getFrame());
        }

        return this.cardDialog;
    }

    /**
     * Same lazy pattern; callers that display the picker set its options panel visibility first,
     * hidden for inserts and shown for edits.
     */
    final NotesDialog getPicker() {
        if (this.pickerPanel == null) {
            this.pickerPanel = new NotesDialog(Snc.getFrame());
        }

        return this.pickerPanel;
    }

    /**
     * Counts words with the spell checker's string tokenizer over the whole editor text. The
     * character count is the document length, so spaces and line breaks count too.
     */
    static void updateWordCount(CardEditorPanel panel) {
        panel.showWaitCursor();
        try {
            int length = panel.editor.getDocument().getLength();
            StringWordTokenizer tokenizer = new StringWordTokenizer(panel.editor.getDocument().getText(0, length));
            int count = 0;
            while (tokenizer.hasMoreWords()) {
                tokenizer.nextWord();
                count++;
            }
            panel.statsText = new String("Words: " + count + " - Characters: " + length);
            panel.updateStatusLabel();
        } catch (BadLocationException exception) {
        }
        // On BadLocationException the earlier count text stays; the wait cursor is cleared in
        // either case.
        panel.clearWaitCursor();
    }

    // Shows the screenplay element, or else the font and style, at the given caret position.
    static void updateElementType(CardEditorPanel panel, int position) {
        // Screenplay paragraphs match by containment, checked as Character, Dialogue, Transition,
        // then Parenthetical; the first style whose attributes the paragraph contains wins, and
        // none gives Action.
        if (panel.project.isScreenplay()) {
            Element paragraphElement = panel.editor.styledDoc.getParagraphElement(position);
            panel.elementType = "Action";
            AttributeSet attributes = paragraphElement.getAttributes();
            if (attributes.containsAttributes(panel.project.getSettings().characterStyle)) {
                panel.elementType = "Character";
            } else if (attributes.containsAttributes(panel.project.getSettings().dialogueStyle)) {
                panel.elementType = "Dialogue";
            } else if (attributes.containsAttributes(panel.project.getSettings().transitionStyle)) {
                panel.elementType = "Transition";
            } else if (attributes.containsAttributes(panel.project.getSettings().parentheticalStyle)) {
                panel.elementType = "Parenthetical";
            }
        } else {
            // Reads the character before the caret, so the style shown is that of the text just
            // typed.
            Element characterElement = panel.editor.styledDoc.getCharacterElement(position - 1);
            Snc.getController();
            Font font = Theme.getFont();
            // The theme font's family and size are defaults, replaced by any family or size
            // attribute found on the element.
            String family = new String(font.getFamily());
            String size = String.valueOf(font.getSize());
            StringBuffer buffer = new StringBuffer();
            AttributeSet attributes = characterElement.getAttributes();
            Enumeration attributeNames = attributes.getAttributeNames();
            while (attributeNames.hasMoreElements()) {
                Object name = attributeNames.nextElement();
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
            // Style words follow a " -" separator: Serif at 12 with bold and italic reads "Serif
            // 12pt - Bold Italic", with no styles just "Serif 12pt". Word order follows the
            // attribute enumeration.
            if (buffer.length() > 0) {
                buffer.insert(0, " -");
            }
            buffer.insert(0, family + " " + size + "pt");
            panel.elementType = buffer.toString();
        }
        panel.updateStatusLabel();
    }

    // Adds references to every card whose title words or aliases occur in the editor text.
    static void combReferences(CardEditorPanel panel) {
        // Does nothing while the related section is hidden.
        if (!panel.showRelatedPanel.isVisible()) {
            panel.showWaitCursor();
            // The list is first reloaded from the card, so matches from an earlier comb that were
            // never linked are gone before new ones are added.
            if (panel.relatedCards != null) {
                panel.relatedCards.getChildren().clear();
            }
            panel.relatedCards = panel.lookupCards(new String[] { BaseUtils.relatedKey, BaseUtils.itemsKey });
            String text = panel.editor.getText();
            CardIndex index = (CardIndex) panel.project.getAllCards();
            ArrayList list = new ArrayList();
            for (DeckNode node : (ArrayList<DeckNode>) index.getChildren()) {
                // A card with aliases is matched only by its aliases, never by its title; the
                // first alias found by containsWord adds the card once.
                if (node.hasAliases()) {
                    for (DeckNode alias : (ArrayList<DeckNode>) node.getAliases().getChildren()) {
                        if (alias.getTitle() != null && TextSearch.containsWord(text, alias.getTitle(), true)) {
                            list.add(node);
                            break;
                        }
                    }
                    continue;
                }
                // Without aliases, any single title word is enough: for a title "Old Mill", text
                // containing only "Mill" adds the card when containsWord finds it.
                if (node.getTitle() != null) {
                    StringWordTokenizer tokenizer = new StringWordTokenizer(node.getTitle());
                    while (tokenizer.hasMoreWords()) {
                        if (TextSearch.containsWord(text, tokenizer.nextWord(), true)) {
                            list.add(node);
                            break;
                        }
                    }
                }
            }
            // Matches already listed by id are skipped; found becomes true only when something new
            // is added, and only then does focus move to the table.
            boolean found = false;
            for (DeckNode node : (ArrayList<DeckNode>) list) {
                CardReference reference = new CardReference(panel.project, node);
                // With no related list on the card, a new Link holds the matches so they can still
                // be shown.
                if (panel.relatedCards == null) {
                    panel.relatedCards = new Link(null, null);
                }
                if (panel.relatedCards.findById(reference.getId()) == null) {
                    panel.relatedCards.getChildren().add(reference);
                    found = true;
                }
            }
            ((DeckTableModel) panel.cardTable.getModel()).setItems(panel.relatedCards);
            ((DeckTableModel) panel.cardTable.getModel()).fireTableDataChanged();
            panel.relationTree.setData(panel.project, panel.relatedCards);
            panel.relationTree.refresh();
            if (found) {
                panel.cardTable.requestFocus();
            }
            panel.clearWaitCursor();
        }
    }

    /**
     * Reloads the list from the card, dropping entries that were only added to the list, and
     * focuses the table; unlike combReferences it runs whether or not the section is shown.
     */
    static void uncombReferences(CardEditorPanel panel) {
        panel.showWaitCursor();
        if (panel.relatedCards != null) {
            panel.relatedCards.getChildren().clear();
        }
        panel.relatedCards = panel.lookupCards(new String[] { BaseUtils.relatedKey, BaseUtils.itemsKey });
        ((DeckTableModel) panel.cardTable.getModel()).setItems(panel.relatedCards);
        ((DeckTableModel) panel.cardTable.getModel()).fireTableDataChanged();
        panel.cardTable.requestFocus();
        panel.relationTree.setData(panel.project, panel.relatedCards);
        panel.relationTree.refresh();
        panel.clearWaitCursor();
    }

    /**
     * Showing restores the saved divider and turns dragging back on.
     */
    static void setRelatedVisible(CardEditorPanel panel, boolean visible) {
        if (visible) {
            panel.relatedPanel.setVisible(true);
            panel.relatedTitle.setVisible(true);
            panel.showRelatedPanel.setVisible(false);
            panel.mainSplit.setDividerLocation(panel.savedDividerLocation);
            panel.mainSplit.setEnabled(true);
            panel.relatedExpanded = true;
            return;
        }
        // Hiding saves the divider, parks it 16 pixels above the split's bottom so only the show
        // bar is left, and turns dragging off.
        panel.relatedPanel.setVisible(false);
        panel.relatedTitle.setVisible(false);
        panel.showRelatedPanel.setVisible(true);
        panel.savedDividerLocation = panel.mainSplit.getDividerLocation();
        panel.mainSplit.setDividerLocation(panel.mainSplit.getHeight() - 16);
        panel.mainSplit.setEnabled(false);
        panel.relatedExpanded = false;
    }

    /**
     * Gives handler classes the same colour as getHighlightColor.
     */
    static Color highlightColorOf(CardEditorPanel panel) {
        return panel.backgroundColor;
    }

    /**
     * Gives handler classes the shared list, which may be null.
     */
    static DeckNode relatedCardsOf(CardEditorPanel panel) {
        return panel.relatedCards;
    }

    /**
     * Removes with notification, so listeners get the kind 4 or 7 event.
     */
    static void removeRelated(CardEditorPanel panel, CardReference reference) {
        panel.removeRelatedCard(reference, true);
    }

    /**
     * The row indexes relatedCards directly, so table rows must stay in list order.
     */
    static void openRelated(CardEditorPanel panel, int row) {
        if (row >= 0 && row < panel.cardTable.getRowCount()) {
            CardReference reference;
            if ((reference = (CardReference) panel.relatedCards.getChild(row)) != null) {
                DeckNode target;
                // A type 5506 target opens in the link editor with the theme font, and the table
                // and tree refresh after it closes; any other target is shown through the project.
                if ((target = reference.getTarget()).getType() == 5506) {
                    LinkEditorPanel dialog;
                    (dialog = panel.getCardDialog()).setNode(target);
                    Snc.getController();
                    Font font = Theme.getFont();
                    Snc.getController();
                    dialog.applyFont(font, Theme.getTextColor());
                    dialog.display(true);
                    ((DeckTableModel) panel.cardTable.getModel()).fireTableDataChanged();
                    panel.relationTree.refresh();
                    return;
                }
                panel.project.showCard(target);
            }
        }
    }

    /**
     * Reads the reference from the table model rather than the list.
     */
    static void editRelated(CardEditorPanel panel, int row) {
        if (row >= 0 && row < panel.cardTable.getModel().getRowCount()) {
            CardReference valueAt = (CardReference) panel.cardTable.getModel().getValueAt(row, 0);
            // Only entries linked on this card are edited; the picker opens with options visible,
            // and the table and tree refresh only after OK.
            if (panel.card.isAncestorOf(valueAt)) {
                panel.getPicker().getOptionsPanel().setVisible(true);
                panel.getPicker().setReference(valueAt);
                panel.getPicker().display(true);
                if (panel.getPicker().getResult() == NotesDialog.OK) {
                    ((DeckTableModel) panel.cardTable.getModel()).fireTableDataChanged();
                    panel.relationTree.refresh();
                }
            }
        }
    }

    /**
     * Highlights in the editor the words that combReferences matches on for this row: every alias
     * title when the target has aliases, else each title word.
     */
    static void highlightRelated(CardEditorPanel panel, int row) {
        if (row >= 0 && row < panel.cardTable.getRowCount()) {
            CardReference reference = (CardReference) panel.relatedCards.getChild(row);
            ArrayList words = new ArrayList();
            if (reference.getTarget().hasAliases()) {
                for (DeckNode alias : (ArrayList<DeckNode>) reference.getTarget().getAliases().getChildren()) {
                    words.add(alias.getTitle());
                }
            } else if (reference.getTarget().getTitle() != null) {
                StringWordTokenizer tokenizer = new StringWordTokenizer(reference.getTarget().getTitle());
                while (tokenizer.hasMoreWords()) {
                    words.add(tokenizer.nextWord());
                }
            }
            panel.editor.highlightWords(words, true, false);
        }
    }

    /**
     * Turns a list-only entry, such as a comb match, into a linked one: insertRelated puts it at
     * the front of the card's copy or links it through linkNode, and fires an event. Linked
     * entries are left as they are.
     */
    static void linkRelated(CardEditorPanel panel, int row) {
        if (row >= 0 && row < panel.cardTable.getRowCount()) {
            CardReference reference = (CardReference) panel.relatedCards.getChild(row);
            if (!panel.card.isAncestorOf(reference)) {
                panel.insertRelated(reference, null, false);
            }
        }
    }

    /**
     * Moves a row up; row 0 and rows outside the table are ignored. Entries that are not type 5506
     * move as a group together with the entries whose target has the moved target as parent.
     */
    static void moveRelatedUp(CardEditorPanel panel, int row) {
        if (row > 0 && row < panel.cardTable.getRowCount()) {
            CardReference reference;
            if ((reference = (CardReference) panel.relatedCards.getChild(row)).getTarget().getType() == 5506) {
                // type 5506 entries only swap with a neighbour of the same type
                int above = row - 1;
                CardReference previous;
                // With rows 3 and 4 both type 5506, moving row 4 removes it and reinserts it after
                // row 2, so it lands at row 3, which is then selected. If the row above is another
                // type, nothing moves.
                if ((previous = (CardReference) panel.relatedCards.getChild(above)).getTarget().getType() == 5506) {
                    CardReference before = (CardReference) panel.relatedCards.getChild(above - 1);
                    panel.removeRelatedCard(reference, true);
                    panel.insertRelated(reference, before, false);
                    panel.cardTable.setRowSelectionInterval(above, above);
                }
                return;
            }
            // entries whose parent is the moved card move along with it
            ArrayList children = new ArrayList();
            for (CardReference child : (ArrayList<CardReference>) panel.relatedCards.getChildren()) {
                if (child.getTarget().getParent() == reference.getTarget()) {
                    children.add(child);
                }
            }
            // The anchor is taken from the card's related child, two places above the reference,
            // so reinsertion after it moves the reference up by one. At index 4 the anchor is the
            // entry at 2; at index 0 or 1 there is none and the reference goes to the front.
            DeckNode relatedList = panel.card.findChild(BaseUtils.relatedKey);
            CardReference anchor = null;
            int index;
            if ((index = relatedList.indexOfChild(reference)) > 1) {
                anchor = (CardReference) relatedList.getChild(index - 2);
            }
            if (anchor != null) {
                DeckNode anchorTarget = anchor.getTarget();
                // The anchor then moves on to the last listed entry whose parent is the anchor's
                // target, so the moved group lands after that whole group.
                for (int i = panel.relatedCards.getCount() - 1; i >= 0; i--) {
                    CardReference candidate;
                    if ((candidate = (CardReference) panel.relatedCards.getChild(i)).getTarget()
                            .getParent() == anchorTarget) {
                        anchor = candidate;
                        break;
                    }
                }
            }
            // All parts are removed and reinserted without events: the reference after the anchor,
            // then each child after the one before, keeping their order.
            panel.removeRelatedCard(reference, false);
            for (CardReference child : (ArrayList<CardReference>) children) {
                panel.removeRelatedCard(child, false);
            }
            panel.insertRelatedCard(reference, anchor, false, false);
            Iterator iterator = children.iterator();
            CardReference last = reference;
            while (iterator.hasNext()) {
                CardReference child = (CardReference) iterator.next();
                panel.insertRelatedCard(child, last, false, false);
                last = child;
            }
            // Selection follows the reference to its new row.
            int newRow = panel.relatedCards.indexOfChild(reference);
            panel.cardTable.setRowSelectionInterval(newRow, newRow);
        }
    }

    /**
     * Mirror of moveRelatedUp; the last row and rows outside the table are ignored. The anchor is
     * the next entry in the card's related child, moved on to the last listed entry of its group,
     * so the moved group lands after it.
     */
    static void moveRelatedDown(CardEditorPanel panel, int row) {
        if (row >= 0 && row < panel.cardTable.getRowCount() - 1) {
            CardReference reference;
            if ((reference = (CardReference) panel.relatedCards.getChild(row)).getTarget().getType() == 5506) {
                // type 5506 entries only swap with a neighbour of the same type
                int below = row + 1;
                CardReference next;
                // With rows 2 and 3 both type 5506, moving row 2 removes it, so the old row 3
                // moves up to 2; reinsertion after it puts the reference at 3, which is selected.
                if ((next = (CardReference) panel.relatedCards.getChild(below)).getTarget().getType() == 5506) {
                    panel.removeRelatedCard(reference, true);
                    panel.insertRelated(reference, next, false);
                    panel.cardTable.setRowSelectionInterval(below, below);
                }
                return;
            }
            // entries whose parent is the moved card move along with it
            ArrayList children = new ArrayList();
            for (CardReference child : (ArrayList<CardReference>) panel.relatedCards.getChildren()) {
                if (child.getTarget().getParent() == reference.getTarget()) {
                    children.add(child);
                }
            }
            DeckNode relatedList;
            // One past the reference in the card's related child; the entry there becomes the
            // anchor when getChild returns one.
            int index = (relatedList = panel.card.findChild(BaseUtils.relatedKey)).indexOfChild(reference) + 1;
            CardReference anchor;
            if ((anchor = (CardReference) relatedList.getChild(index)) != null) {
                DeckNode anchorTarget = anchor.getTarget();
                for (int i = panel.relatedCards.getCount() - 1; i >= 0; i--) {
                    CardReference candidate;
                    if ((candidate = (CardReference) panel.relatedCards.getChild(i)).getTarget()
                            .getParent() == anchorTarget) {
                        anchor = candidate;
                        break;
                    }
                }
            }
            // Removes and reinserts without events, the reference first and then its children in
            // order, as in moveRelatedUp.
            panel.removeRelatedCard(reference, false);
            for (CardReference child : (ArrayList<CardReference>) children) {
                panel.removeRelatedCard(child, false);
            }
            panel.insertRelatedCard(reference, anchor, false, false);
            Iterator iterator = children.iterator();
            CardReference last = reference;
            while (iterator.hasNext()) {
                CardReference child = (CardReference) iterator.next();
                panel.insertRelatedCard(child, last, false, false);
                last = child;
            }
            int newRow = panel.relatedCards.indexOfChild(reference);
            panel.cardTable.setRowSelectionInterval(newRow, newRow);
        }
    }

    /**
     * Returns the last entry of relatedCards, or null when the list is missing or empty.
     */
    static DeckNode lastRelated(CardEditorPanel panel, DeckNode node) {
        DeckNode last = null;
        if (panel.relatedCards != null) {
            if (panel.relatedCards.getCount() > 0) {
                last = panel.relatedCards.getChild(panel.relatedCards.getCount() - 1);
            }
        }
        return last;
    }

    /**
     * Inserts a reference to node after the given entry, opening the picker first when edit is
     * set, and fires an event. With attach set, it then offers node's children not yet linked on
     * this card, together with templates, in AttachDialog and inserts every chosen item after the
     * new reference.
     */
    static void addRelated(CardEditorPanel panel, DeckNode node, DeckNode after, boolean edit, boolean attach) {
        CardReference reference = new CardReference(panel.project, node);
        panel.insertRelatedCard(reference, after, edit, true);
        if (attach) {
            DeckNode templates = new NodeList();
            Iterator iterator;
            String label;
            // Note kinds use note templates and the note label in the prompt; all other kinds use
            // factor templates and the factor label.
            if (Kinds.isNoteKind(node.getKind())) {
                iterator = NoteFactory.getTemplates().iterator();
                label = Labels.noteLabel;
            } else {
                iterator = FactorTemplates.getTemplates().iterator();
                label = Labels.factorLabel;
            }
            while (iterator.hasNext()) {
                templates.getChildren().add((DeckNode) iterator.next());
            }
            // children of the node that are not linked to this card yet
            DeckNode candidates = new NodeList();
            for (DeckNode child : (ArrayList<DeckNode>) node.getChildren()) {
                boolean linked = false;
                // A child counts as linked when the card's copy holds a node with its id; when the
                // card has no copy, every child is offered.
                if (panel.card.getCopy() != null) {
                    if (panel.card.getCopy().findById(child.getId()) != null) {
                        linked = true;
                    }
                }
                if (!linked) {
                    candidates.getChildren().add(child);
                }
            }
            AttachDialog dialog = AttachDialog.open(panel.project, panel.selection(), candidates, templates, node,
                    "Select " + label + "s to Attach to this Card?");
            Collection selected;
            // Nothing more happens when the dialog returns no selection or an empty one.
            if ((selected = dialog.selected) != null && selected.size() > 0) {
                for (DeckNode item : (Collection<DeckNode>) selected) {
                    // A chosen item that is not a child of the node is a template. A new node is
                    // created from it and edited in the link dialog, and it is only added and
                    // linked when the link dialog's result is OK. Its parent is set before editing,
                    // but it only joins the node's children afterwards.
                    if (node.findById(item.getId()) == null) {
                        // The new node takes the template's title and kind, and the link editor
                        // gets the theme font before it opens.
                        DeckNode created = NoteFactory.create(panel.project, item.getTitle(), null, item.getKind());
                        LinkEditorPanel editor = panel.getCardDialog();
                        Snc.getController();
                        Font font = Theme.getFont();
                        Snc.getController();
                        editor.applyFont(font, Theme.getTextColor());
                        created.setParent(node);
                        editor.setNode(created);
                        editor.display(true);
                        if (editor.getResult() == LinkEditorPanel.OK) {
                            node.addChild(created);
                            panel.insertCard(created, reference, dialog.shouldEdit());
                        }
                        continue;
                    }
                    // Each chosen child is inserted right after reference, so choosing A and then
                    // B yields reference, B, A; shouldEdit decides once whether every insert opens
                    // the picker.
                    panel.insertCard(item, reference, dialog.shouldEdit());
                }
            }
        }
    }

    /**
     * Static entry to the private insertCard for handler classes; always fires an event.
     */
    static void insertCardInto(CardEditorPanel panel, DeckNode node, DeckNode after, boolean edit) {
        panel.insertCard(node, after, edit);
    }
}
