/*
 * Opens the ReportView's color dialog preset with the card's level and foreground color; on OK it
 * writes the chosen level and color back to the card, fires a code 9 SncEvent and rebuilds the
 * color button's icon.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmDialogListener implements ActionListener {
    private ReportView owner;

    ConfirmDialogListener(ReportView content) {
        owner = content;
    }

    public final void actionPerformed(ActionEvent evt) {
        ColorTypeDialog dialog;
        (dialog = ReportView.getColorDialog(owner)).setTypeAndColor(owner.project, owner.project.getTypes(), owner.card.getLevel(), owner.card.getForeground());
        dialog.showCentered(true);
        // Any other dialog result leaves the card and the button untouched.
        if (dialog.getResult() == BaseDialog.RESULT_OK) {
            owner.card.setLevel(((TreeItem) dialog.content.typeCombo.getModel().getSelectedItem()).getLevel());
            owner.card.setBackground(dialog.content.color);
            owner.project.fireEvent(new SncEvent(owner, owner.getCard(), owner.card, 9));
            owner.colorButton.setIcon(new ColorIcon(owner.card.getIcon(), owner.card.getForeground(), 1));
        }
    }
}
