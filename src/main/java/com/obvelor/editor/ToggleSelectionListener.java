/*
 * Copies the hierarchy toggle's state into the project selection's selected flag. When the toggle
 * is on and the selection is both allowed and active, it first clears highlight and mark, records
 * the sheet state and posts a row event with code 4. In every case it then sets the flag, records
 * state, marks the sheet modified and posts code 8.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleSelectionListener implements ActionListener
{
    private DeckView owner;

    ToggleSelectionListener(DeckView owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        boolean mode = owner.hierarchyToggle.isSelected();
        if (mode)
        {
            if ((this.owner.getProject().getSelection().isAllowed()) && (this.owner.getProject().getSelection().isActive()))
            {
                this.owner.getProject().getSelection().setHighlighted(false);
                this.owner.getProject().getSelection().setMarked(false);
                this.owner.selectedSheet.recordState(this.owner.getProject());
                this.owner.selectedSheet.postCommand(new RowEvent(this, this.owner.selectedSheet, this.owner.getProject(), 4));
            }
        }
        this.owner.getProject().getSelection().setSelected(mode);
        this.owner.selectedSheet.recordState(this.owner.getProject());
        this.owner.selectedSheet.setModified(true);
        this.owner.selectedSheet.postCommand(new RowEvent(this, this.owner.selectedSheet, this.owner.getProject(), 8));
    }
}
