/*
 * Exports the items the action target reports as selected through the workspace manager, reporting
 * a failure in an error dialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Exports the selected items.
 */
final class ExportItemsAction implements ActionListener {
    private ActionTarget target;

    /**
     * Handles the request.
     */
    ExportItemsAction(final ActionTarget aTarget) {
        target = aTarget;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        try {
            Snc.getApp().getWorkspaceManager().exportSelectedElements(target.selectedItems());
        } catch (ProcessingException nq) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error exporting selected item(s). \nDetails: " + 
                    nq.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            nq.printStackTrace();
        }
    }

}
