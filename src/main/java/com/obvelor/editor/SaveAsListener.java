package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class SaveAsListener implements ActionListener {
    private ActionTarget controller;

    SaveAsListener(ActionTarget controller2) {
        controller = controller2;
    }

    /**
     * Saves the active project; a cancelled save ends quietly, and any other ProcessingException
     * is reported to the user in an error dialog.
     */
    public final void actionPerformed(ActionEvent e) {
        try {
            controller.getApp().getWorkspaceManager().saveActiveProject();
        } catch (CancelledException ex) {
        } catch (ProcessingException ex) {
            JOptionPane.showMessageDialog(null, ex.getMessage(), "Save failed", JOptionPane.ERROR_MESSAGE);
        }
    }
}
