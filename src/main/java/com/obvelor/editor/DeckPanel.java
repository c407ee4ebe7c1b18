package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Toolbar for the deck view: the path bar fills the centre and the button row sits to the east.
 * Button enabled and visible states are driven only by incoming events. A row change of kind 8
 * reads selectedDeck, so a page change with index 1 must come first.
 */
public final class DeckPanel extends JPanel implements DeckEventListener, ProjectListener {

    /**
     * AbstractFlagPanel context.
     */
    AbstractFlagPanel context;

    /**
     * Selected deck.
     */
    Project selectedDeck;

    /**
     * Selected item.
     */
    TreeItem selectedItem;

    /**
     * Flag button.
     */
    IconButton2 flagButton;

    /**
     * Category button.
     */
    IconButton2 categoryButton;

    /**
     * Weight button.
     */
    IconButton2 weightButton;

    /**
     * Color button.
     */
    IconButton2 colorButton;

    /**
     * Add Deck button.
     */
    private MarginIconButton addDeckButton;

    /**
     * Add Card button.
     */
    private MarginIconButton addCardButton;

    /**
     * Back button.
     */
    private MarginIconButton previousButton;

    /**
     * Forward button.
     */
    private MarginIconButton nextButton;

    /**
     * Add card listener.
     */
    private CardAction cardAddListener;

    /**
     * Add deck listener.
     */
    private SplitItemAction deckAddListener;

    /**
     * Path bar.
     */
    private PathBar cardTable;

    /**
     * Menu holding the keyword menu.
     */
    KeywordMenu contextHolder;

    /**
     * Menu holding the insert menu.
     */
    ItemColorPopupMenu viewHolder;

    /**
     * Menu holding the extra menu.
     */
    FlagPopupMenu modelHolder;

    /**
     * Menu holding the view rule menu.
     */
    PriorityMenu stateHolder;

    /**
     * Constructs a deck pane.
     *
     * @param bs AbstractFlagPanel.
     */
    public DeckPanel(AbstractFlagPanel bs) {

        // Make transparent.
        setOpaque(false);

        // Save reference to AbstractFlagPanel.
        context = bs;

        // Set layout.
        setLayout(new BorderLayout(0, 0));

        // Create button panel.
        JPanel buttons = new JPanel();
        // X_AXIS lays the buttons out left to right in the order they are added below.
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        buttons.setOpaque(false);
        // BorderLayout gives EAST its preferred width, so the path bar in CENTER gets whatever
        // width the buttons leave.
        add(buttons, BorderLayout.EAST);

        // Create path bar.
        cardTable = new PathBar(context.getProject());
        add(cardTable, BorderLayout.CENTER);

        // Expand button panel.
        buttons.add(Box.createHorizontalGlue());

        // Create the weight button.
        weightButton =
                new IconButton2(IconLoader.getIcon("BTN_WEIGHT"),
                        "Assign " + VerbiageStrings.weightKey, false);
        // The assignment actions receive this panel rather than a project, while the add actions
        // further down hold a project reference.
        weightButton.addActionListener(
                new CheckedMenuAction(this));
        // Starts disabled until a row change of kind 0 or 3 sets it from isCanEdit.
        weightButton.setEnabled(false);
        buttons.add(weightButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(2));

        // Create the category button.
        categoryButton =
                new IconButton2(IconLoader.getIcon("BTN_CATEGORY"),
                        "Manage " + VerbiageStrings.categoryKey + " Assignments", false);
        categoryButton.addActionListener(new AssignMenuListener(this));
        // Starts disabled until a row change of kind 0 or 3 sets it from isCanMoveDown.
        categoryButton.setEnabled(false);
        buttons.add(categoryButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(2));

        // Create the flag button.
        flagButton =
                new IconButton2(IconLoader.getIcon("BTN_FLAG"),
                        "Add Flag", false);
        flagButton.addActionListener(new FlagAction(this));
        // Starts disabled until a row change of kind 0 or 3 sets it from isCanMoveUp.
        flagButton.setEnabled(false);
        buttons.add(flagButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(2));

        // Create the color button.
        colorButton =
                new IconButton2(IconLoader.getIcon("BTN_COLOR"),
                        "Assign Color", false);
        // Unlike the three buttons above, this one is not disabled here, so it stays enabled until
        // the first row change of kind 0 or 3.
        colorButton.addActionListener(new ListMenuAction(this));
        buttons.add(colorButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(8));

        // Add deck button.
        addDeckButton =
                new MarginIconButton(IconLoader.getIcon("BTN_DECK_ADD"),
                        VerbiageStrings.verbiage("ADD") + " " + VerbiageStrings.verbiage("NEW") + " " + VerbiageStrings.deckKey);
        // The listener starts with the context's project, and handleEvent replaces its project
        // field whenever page event 1 selects a deck.
        deckAddListener = new SplitItemAction(context.getProject());
        addDeckButton.addActionListener(deckAddListener);
        buttons.add(addDeckButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(2));

        // Add card button.
        addCardButton =
                new MarginIconButton(IconLoader.getIcon("BTN_CARD_ADD"),
                        VerbiageStrings.verbiage("ADD") + " " + VerbiageStrings.verbiage("NEW") + " " + VerbiageStrings.cardKey);
        // Same as the deck listener: the project is replaced on page event 1.
        cardAddListener = new CardAction(context.getProject());
        addCardButton.addActionListener(cardAddListener);
        buttons.add(addCardButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(2));

        // Add back button.
        previousButton =
                new MarginIconButton(IconLoader.getIcon("BTN_PREVIOUS"),
                        VerbiageStrings.verbiage("BTN_PREVIOUS"));
        previousButton.addActionListener(new RefreshAction3(this));
        buttons.add(previousButton);

        // Add spacer.
        buttons.add(Box.createHorizontalStrut(2));

        // Add forward button.
        nextButton =
                new MarginIconButton(IconLoader.getIcon("BTN_NEXT"),
                        VerbiageStrings.verbiage("BTN_NEXT"));
        nextButton.addActionListener(new ClearAction2(this));
        buttons.add(nextButton);
    }

    /**
     * Gets AbstractFlagPanel.
     *
     * @return AbstractFlagPanel.
     */
    public final BasePanel getContext() {

        // Return context.
        return context;
    }

    /**
     * Handles page change events.
     *
     * @param e Deck event.
     */
    public final void handleEvent(PageChangeEvent e) {

        // On event 1, take over the selected deck.
        if (e.getIndex() == 1) {

            // Get selected deck.
            selectedDeck = e.getTarget().getSelectedProject();

            // Update listeners.
            deckAddListener.controller = selectedDeck;
            // Both add listeners are pointed at the newly selected deck, so new decks and cards go
            // into it. The path bar gets the event whatever its index.
            cardAddListener.controller = selectedDeck;

            // Set tool tip indicating what is being assigned.
            weightButton.setToolTipText(
                    "Assign " + selectedDeck.getIconName());

            // Update widget's visibility.
            setVisible(selectedDeck.isAutoNumbering());
        }

        // Pass event down.
        cardTable.handleEvent(e);
    }

    /**
     * Handle visibility events.
     *
     * @param e Selection event.
     */
    public final void onViewChanged(SelectionEvent e) {

        // On event 4, update the panel's visibility.
        if (e.getIndex() == 4) {

            // Get selected category.
            Project selectedCategory =
                    e.getSelection();

            // Show panel only if the Category auto-numbers
            if (selectedCategory.isAutoNumbering()) {

                // Show widget.
                setVisible(true);
            } else {

                // Hide widget.
                setVisible(false);
            }
        }
    }

    /**
     * Handles state change events.
     *
     * @param e Row event.
     */
    public final void onRowSelected(RowEvent e) {

        // On change kind 0, take over the selection.
        if (e.getModel() == 0) {

            // Get selected item.
            selectedItem = e.getItem().getSelectedItem();

            // Update deck buttons' state.
            categoryButton.setEnabled(e.getIndex().isCanMoveDown());
            // Category follows isCanMoveDown and flag follows isCanMoveUp.
            flagButton.setEnabled(
                    e.getIndex().isCanMoveUp());

            // Update card buttons' state.
            weightButton.setEnabled(
                    e.getIndex().isCanEdit());
            // Colour follows isCanInsertAfter.
            colorButton.setEnabled(
                    e.getIndex().isCanInsertAfter());

            // If in detail mode.
            if (e.getIndex()
                    .isTopLevel(selectedItem)) {

                // Hide deck buttons.
                addDeckButton.setVisible(false);
                // In detail mode all four panel buttons are hidden. Every kind 0 event sets
                // visibility again, so it follows each new selection.
                addCardButton.setVisible(false);
                previousButton.setVisible(false);
                nextButton.setVisible(false);
            } else {

                // Show deck buttons.
                addDeckButton.setVisible(true);
                addCardButton.setVisible(true);
                previousButton.setVisible(true);
                nextButton.setVisible(true);
            }

            // Update panel buttons.
            addDeckButton.setEnabled(
                    e.getIndex().isCanOutdent());
            // Enabled state is set even while the buttons are hidden, so they reappear with the
            // current state when detail mode ends.
            addCardButton.setEnabled(
                    e.getIndex().isCanIndent());
            previousButton.setEnabled(
                    e.getIndex().isCanRestore());
            nextButton.setEnabled(
                    e.getIndex().isCanEmptyTrash());

            // Show breadcrumb.
            cardTable.showPath(selectedItem,
                    e.getIndex().getCardsRoot());

        // On change kind 3, update the assignment buttons.
        } else if (e.getModel() == 3) {

            // Update deck buttons' state.
            categoryButton.setEnabled(e.getIndex().isCanMoveDown());
            // Kind 3 refreshes only the four assignment buttons. Selection, panel buttons and path
            // bar are left as they are.
            flagButton.setEnabled(
                    e.getIndex().isCanMoveUp());

            // Update card buttons' state.
            weightButton.setEnabled(
                    e.getIndex().isCanEdit());
            colorButton.setEnabled(
                    e.getIndex().isCanInsertAfter());

        // On change kind 8, update the panel buttons from the deck.
        } else if (e.getModel() == 8) {

            // Update panel buttons.
            addDeckButton.setEnabled(
                    selectedDeck.isCanOutdent());
            // Kind 8 takes these states from selectedDeck, not from the event, so page event 1
            // must have set it.
            addCardButton.setEnabled(
                    selectedDeck.isCanIndent());
            previousButton.setEnabled(
                    selectedDeck.isCanRestore());
            nextButton.setEnabled(
                    selectedDeck.isCanEmptyTrash());
        }
    }

    /**
     * Handles item change events.
     *
     * @param e Item event.
     */
    public final void onRefreshRequested(SncEvent e) {

        // If no deck selected, do nothing.
        if (selectedDeck == null) {

            // Exit method.
            return;
        }

        // Only react to the selected item or the deck's cards root.
        if (e.getItem() == selectedItem
                || (e.getItem() == selectedDeck.getCardsRoot())) {

            // Event kind 1.
            if (e.getKind() == 1) {

                // Set button as root.
                cardTable.setRootButton(selectedItem);

            // Event kind 6.
            } else if (e.getKind() == 6) {

                // Set button as root.
                cardTable.setRootButton(selectedItem);

            // Event kind 9.
            } else if (e.getKind() == 9) {

                // Repaint path bar.
                cardTable.repaint();

            // Event kind 2.
            } else if (e.getKind() == 2) {

                // Show the path again.
                cardTable.showPath(selectedItem,
                        selectedDeck.getCardsRoot());
            }
        }
    }
}
