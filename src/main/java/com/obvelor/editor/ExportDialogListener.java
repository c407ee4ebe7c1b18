/*
 * Opens a color palette when an action fires and writes the chosen color back to the panel only if
 * the palette returns OK. The constructor keeps the owner dialog, element state, project and
 * panel, and each event uses them to set up the palette.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class ExportDialogListener implements ActionListener {

    private JDialog dialog;
    private ElementState config;
    private Project layout;
    private ColorOptionsPanel controller;

    ExportDialogListener(ColorOptionsPanel controller, DeckDisplayOptionsDialog deckOptions, JDialog dialog, ElementState config, Project layout){
        this.controller = controller;
        this.dialog = dialog;
        this.config = config;
        this.layout = layout;
    }

    /**
     * Opens a palette preselected with the controller's color. Only an OK result writes the new
     * color back; cancelling leaves it unchanged.
     */
    public final void actionPerformed(ActionEvent event){
        ColorPaletteDialog chooser;

        // A new palette is built for every event, so no selection carries over from an earlier
        // click.
        chooser = new ColorPaletteDialog(dialog, config);
        chooser.setProject(layout);
        chooser.refresh();

        chooser.selectColor(controller.color);
        chooser.showCentered(true);
        // The result is read as soon as showCentered returns.
        if (chooser.getResult() == BaseDialog.RESULT_OK){
            controller.setColor(chooser.getSelectedColor());
        }
    }
}
