/*
 * Asks the target's workspace manager to export the current elements. A ProcessingException is not
 * passed on but shown to the user as its message in a modal error dialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JOptionPane;

final class ExportRtfListener implements ActionListener {
    
    private ActionTarget owner;

    ExportRtfListener(ActionTarget caller) {
        super();
		this.owner = caller;
    }

    public final void actionPerformed(ActionEvent e) {
        WorkspaceManager manager;
        try {
            // The manager is fetched through the target's app on each event rather than stored, so
            // it follows whatever the target returns at that time.
            manager = this.owner.getApp().getWorkspaceManager();
            manager.exportCurrentElements();
        }
        catch (ProcessingException e2) {
            // Export failures are reported to the user in an error dialog.
            JOptionPane.showMessageDialog(null, String.valueOf(e2.getMessage()),
                    "Export failed", JOptionPane.ERROR_MESSAGE);
            return;
        }
    }
}
