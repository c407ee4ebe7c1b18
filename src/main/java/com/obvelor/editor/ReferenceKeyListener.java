/*
 * Handles keys typed in the spreadsheet table. Backspace or delete removes a card: a single card
 * of type 5505 is handled by shifting spans and refreshing, and other selections go to the trash.
 * Enter opens a card or creates one in an empty cell, and other characters open the cell editor
 * with that character. The view's dragActive flag is set on the first keyTyped and cleared on
 * keyReleased, so one press is handled only once.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.HttpConnector;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

final class ReferenceKeyListener extends KeyAdapter {
    private SpreadsheetTable view;

    ReferenceKeyListener(SpreadsheetTable view) {
        this.view = view;
    }

    @Override
    public final void keyReleased(KeyEvent event) {
        // Clears the flag so the next typed key is handled again.
        this.view.dragActive = false;
    }

    @Override
    public final void keyTyped(KeyEvent event) {
        // Auto-repeat sends more keyTyped events before any keyRelease, and this guard skips them
        // until the key is released.
        if (!this.view.dragActive) {
            this.view.dragActive = true;
            // Keys pressed with Alt, Ctrl or Meta are ignored here, which leaves them to other
            // bindings.
            if (!event.isAltDown() && !event.isControlDown() && !event.isMetaDown()) {
                // Both backspace and delete take the removal path.
                if (event.getKeyChar() == '\b' || event.getKeyChar() == '\u007f') {
                    TreeItem[] selected;
                    IntPair lastCell;
                    // One selected card of type 5505 is handled by adjusting spans rather than by
                    // trashing.
                    if ((selected = this.view.getSelectedElements()).length == 1 && selected[0].getType() == 5505) {
                        // For that card the key does nothing when the model is auto-numbered.
                        if (this.view.getModel2().isAutoNumbered()) {
                            return;
                        }
                        lastCell = this.view.getLastCell();
                        TreeItem card = selected[0];
                        TreeItem current = this.view.getProject().getCurrent();
                        Span span = card.getSpan();
                        // Gets the references for the current item that match the end of the
                        // card's span.
                        ArrayList references = HttpConnector.itemsWithNumber(current, span.end);
                        Iterator it = references.iterator();

                        while (it.hasNext()) {
                            Span next;
                            // Each span other than the card's own that starts at or after the
                            // card's span start moves back by 2. For example, with the card span
                            // starting at 10, a span at 14 moves to 12.
                            if ((next = (Span) it.next()).start >= span.start & next != span) {
                                next.start -= 2;
                            }
                        }

                        // Tells listeners the current item changed before the old cell is selected
                        // again.
                        this.view.getModel2().fireEvent(new SncEvent(this, this.view.getProject(), this.view.getProject().getCurrent(), 2));
                        // Re-adds the last cell so that the cell under the cursor can still be
                        // selected after the change.
                        this.view.selectedCells.add(lastCell);
                        TreeItem[] newSelected;
                        // If there is no selection now, the method returns before any state is
                        // recorded.
                        if ((newSelected = this.view.getSelectedElements()) == null) {
                            return;
                        }

                        this.view.getProject().setSelectionElements(newSelected, 2);
                        this.view.getModel2().recordState(this.view.getProject());
                        this.view.getModel2().fireEvent(new RowEvent(this.view.getProject().getCurrent(), this.view.getModel2(), this.view.getProject(), 3));
                    } else if (!this.view.getModel2().isAutoNumbered()) {
                        lastCell = this.view.getLastCell();
                        // The last cell is captured before the trash, because trashing changes the
                        // rows.
                        CardActions.trashCards(this.view.getModel2(), this.view.getProject(), this.view.getSelectedElements(), true);
                        this.view.selectedCells.clear();
                        this.view.selectedCells.add(lastCell);
                        TreeItem[] newSelected;
                        if ((newSelected = this.view.getSelectedElements()) == null) {
                            return;
                        }

                        this.view.getProject().setSelectionElements(newSelected, 2);
                        this.view.getModel2().recordState(this.view.getProject());
                        this.view.getModel2().fireEvent(new RowEvent(this.view.getProject().getCurrent(), this.view.getModel2(), this.view.getProject(), 3));
                    } else {
                        // In an auto-numbered model the selection is trashed without reselecting
                        // or recording any state.
                        CardActions.trashCards(this.view.getModel2(), this.view.getProject(), selected, true);
                    }
                } else {
                    IntPair selection;
                    // Non-removal keys act only when a cell is active.
                    if ((selection = this.view.getLastCell()) != SpreadsheetTable.NO_CELL) {
                        TreeItem value;
                        if ((value = (TreeItem) this.view.getModel().getValueAt(selection.row, selection.column)) == null) {
                            // Enter on an empty cell creates a card through a CardAction that
                            // shares this view's model; any other key on an empty cell is ignored.
                            if (event.getKeyChar() == '\n') {
                                CardAction action = new CardAction(this.view.getProject());
                                action.controller = this.view.getModel2();
                                action.actionPerformed(new ActionEvent(this, 0, ""));
                            }
                        } else if (event.getKeyChar() == '\n') {
                            // Enter on a filled cell makes that card current, records the state
                            // and fires a row event of kind 0.
                            this.view.getProject().setCurrent(value);
                            this.view.getModel2().recordState(this.view.getProject());
                            this.view.getModel2().fireEvent(new RowEvent(event, this.view.getModel2(), this.view.getProject(), 0));
                        } else {
                            // Any other character starts editing with that character as the
                            // initial text.
                            this.view.showEditorAt(value, selection.row, selection.column, String.valueOf(event.getKeyChar()));
                        }
                    }
                }

            }
        }
    }
}
