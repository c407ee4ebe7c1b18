/*
 * Mouse listener for a SuggestionPopup's list. A press sends the value at the lead selection to
 * the popup's listeners, then hides the popup and reports it dismissed.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ListSelectionMouseAdapter extends MouseAdapter {

    private SuggestionPopup owner;

    ListSelectionMouseAdapter(SuggestionPopup popup) {
        owner = popup;
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        int locIndex = this.owner.list.getLeadSelectionIndex();
        // A lead index below zero means nothing is selected. In that case it returns before any
        // event fires or the popup hides.
        if(locIndex < 0) {
            return;
        }
        Object locValue = this.owner.list.getModel().getElementAt(locIndex);
        // The chosen value fires before the hide and the dismissal, so listeners handle the choice
        // while the popup is still visible.
        SuggestionPopup.fireValueChosen(this.owner, locValue);

        this.owner.hide();

        SuggestionPopup.fireDismissed(this.owner, e);
    }
}
