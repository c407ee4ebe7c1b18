/*
 * Lets the user pick a new accent color for the owner's card from a palette dialog that opens on
 * the card's current accent. On confirmation, it stores the color on the card, fires event 9 on
 * the selected sheet and redraws the color button's icon.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ColorChooserAction implements ActionListener {
    private ColorAssignPanel owner;

    ColorChooserAction(ColorAssignPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        ColorPaletteDialog dialog;
        (dialog = new ColorPaletteDialog(Snc.getFrame(), this.owner.getProject())).setProject(this.owner.selectedSheet);
        dialog.refresh();
        dialog.selectColor(this.owner.card.getAccent());
        dialog.showCentered(true);
        // Any other result leaves the card unchanged, fires no event and keeps the old button
        // icon.
        if(dialog.getResult() == BaseDialog.RESULT_OK) {
            Color selectedColor = dialog.getSelectedColor();
            // The accent is set before the event fires so listeners see the new color; the button
            // icon is refreshed last.
            this.owner.card.setAccent(selectedColor);
            this.owner.selectedSheet.fireEvent(new SncEvent(this.owner, this.owner.getProject(), this.owner.card, 9));
            // The icon is built from the owner's blank icon tinted with the new color.
            this.owner.colorButton.setIcon(new ColorIcon(this.owner.blankIcon, selectedColor, 0));
        }

    }
}
