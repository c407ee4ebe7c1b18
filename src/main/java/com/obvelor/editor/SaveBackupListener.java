package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class SaveBackupListener implements ActionListener {
    private ActionTarget controller;

    SaveBackupListener(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Runs save-as on the active project; a cancelled save ends quietly, and any other ProcessingException
     * is reported to the user in an error dialog.
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            controller.getApp().getWorkspaceManager().saveActiveProjectAs();
        } catch (CancelledException ex) {
        } catch (ProcessingException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Save As", JOptionPane.ERROR_MESSAGE);
        }
    }
}
