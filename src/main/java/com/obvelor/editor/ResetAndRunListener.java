/*
 * On action, clears the project selection's hidden flag, marks the selected sheet modified and
 * records its state. It then posts a row event with code 10, calls DeckView.restoreNumberingToggle
 * with true, and finally posts a row event with code 3.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetAndRunListener implements ActionListener
{
    private DeckView owner;

    ResetAndRunListener(DeckView owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        this.owner.getProject().getSelection().setHidden(false);
        this.owner.selectedSheet.setModified(true);
        this.owner.selectedSheet.recordState(this.owner.getProject());
        this.owner.selectedSheet.postCommand(new RowEvent(this, this.owner.selectedSheet, this.owner.getProject(), 10));
        DeckView.restoreNumberingToggle(owner, true);
        this.owner.selectedSheet.postCommand(new RowEvent(this, this.owner.selectedSheet, this.owner.getProject(), 3));
    }
}
