/*
 * Inserts a new card into the tree next to the current selection, through a Swing Action whose
 * enabled flag is kept locally. Work happens only when a controller is present and reports
 * isCanIndent. The selection comes from the context given at construction, or else from the
 * controller. After insertion the card may take a wrapper element's style, and events are fired so
 * that views follow the change.
 */
package com.obvelor.editor;

import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.HttpConnector;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

public class CardAction extends ContextAction implements Action {
    private boolean enabled = true;

    public CardAction(ElementState context) {
        super(context);
    }

    public void actionPerformed(ActionEvent ae) {
        TreeItem folder;
        // With no controller, or when indenting is not allowed, the action returns without doing
        // anything.
        if (controller != null && controller.isCanIndent()) {
            ElementState selection = this.context != null ? this.context : controller.getSelection();
            TreeItem selected = selection.getCurrent();
            if (selected != null) {
                // parent starts as the selected item and moves to the reference element's parent
                // below when that element differs from it.
                TreeItem parent = selected;
                // The expanded state decides which child count the trial check uses, and whether
                // the new card becomes the selection at the end.
                boolean expanded = selected.isExpanded();
                if (ProductFlags.isTrialVersion()) {
                    boolean promptRegister = false;
                    // An expanded item is judged by its parent's child count, a collapsed one by
                    // its own; a count of 8 or more leads to the registration check.
                    if (expanded) {
                        if (selected.getParent().getCount() > 7) {
                            promptRegister = true;
                        }
                    } else if (selected.getCount() > 7) {
                        promptRegister = true;
                    }
                    if (promptRegister) {
                        Snc.checkRegistration(false);
                    }
                }
                Span style = null;
                TreeItem[] selectedElements = selection.getSelectedElements();
                if (selectedElements != null && selectedElements.length > 0) {
                    // In presentation mode with auto-capitalisation on, the label is upper-cased;
                    // each card gets a fresh id from the controller's generator.
                    if (controller.isPresentation() && Snc.getApp().isAutoCap()) {
                        folder = new Card(controller, controller.getIdGenerator().nextId(), CardActions.cardLabel.toUpperCase(), null);
                    } else {
                        folder = new Card(controller, controller.getIdGenerator().nextId(), CardActions.cardLabel, null);
                    }
                    // The style is cleared before insertion; a wrapper's style found below is
                    // applied only after insertElement.
                    folder.setStyle((Span) null);
                    // The last selected element is the reference that the new card is inserted
                    // relative to.
                    TreeItem selectedLast = selectedElements[selectedElements.length - 1];
                    // a styled wrapper element: take its style and insert relative to its first child
                    if (selectedLast == null || selectedLast.getType2() != 5505) {
                        style = null;
                    } else {
                        style = selectedLast.getStyle();
                        // An empty wrapper leaves no reference element, so selectedLast becomes
                        // null and parent stays the selected item.
                        if (selectedLast.getCount() > 0) {
                            selectedLast = selectedLast.getChildAt(0);
                        } else {
                            selectedLast = null;
                        }
                    }
                    if (selectedLast != null && parent != selectedLast) {
                        parent = selectedLast.getParent();
                    }
                    // CardActions.beginEdit runs before any tree change, so it must stay ahead of
                    // insertElement.
                    CardActions.beginEdit(controller);
                    controller.insertElement(selection, parent, selectedLast, folder, expanded);
                    boolean treeChanged = false;
                    // With a wrapper style the card takes that style, and resolveNumberConflict
                    // reports whether the tree changed; otherwise the result of insertBefore does.
                    // Either true result fires one SelectionEvent of kind 3.
                    if (style != null) {
                        folder.setStyle(style);
                        treeChanged = HttpConnector.resolveNumberConflict(parent, style);
                    } else if (HttpConnector.insertBefore(parent, folder, false)) {
                        treeChanged = true;
                    }
                    if (treeChanged) {
                        controller.fireEvent(new SelectionEvent(controller, controller, 3));
                    }
                    // For a collapsed item the new card becomes the sole selection (mode 2), the
                    // state is recorded and a RowEvent is fired; for an expanded item the
                    // selection is left as it is.
                    if (!expanded) {
                        selection.setSelectionElements(new TreeItem[]{folder}, 2);
                        controller.recordState(selection);
                        controller.fireEvent(new RowEvent(this, controller, selection, 3));
                    }
                }
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean bNewValue) {
        enabled = bNewValue;
    }

    /**
     * Every key yields the string "na"; putValue and the listener methods below do nothing, so no
     * Action properties are stored or announced.
     */
    public Object getValue(String key) {
        return "na";
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void putValue(String key, Object newValue) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }
}
