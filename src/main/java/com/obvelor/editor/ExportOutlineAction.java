package com.obvelor.editor;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Exports the entire project outline.
 */
final class ExportOutlineAction implements ActionListener {
    private ExportPrintDialog dialog;
    private Frame frame;

    /**
     * Exports the entire outline.
     * 
     * @param exportDialogPanel
     *            ExportPrintDialog
     * @param mainWindow
     *            Frame
     */
    ExportOutlineAction(final ExportPrintDialog exportDialogPanel,
            final Frame mainWindow) {
        super();
        this.dialog = exportDialogPanel;
        this.frame = mainWindow;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(final ActionEvent event) {
        try {
            // The outline export goes through the workspace manager.
            dialog.item.getWorkspaceManager().exportRtf();
        } catch (final ProcessingException nq) {
            // Errors use the default message type with this frame as parent; the stack trace is
            // not printed.
            JOptionPane.showMessageDialog(frame,
                    "Error exporting project outline. \nDetails: "
                            + nq.getMessage());
        }
    }

}
