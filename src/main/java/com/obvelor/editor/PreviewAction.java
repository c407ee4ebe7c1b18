/*
 * Opens an export dialog previewing the host's selected items from the current workspace, titled
 * with the selected project's title. Any exception while building or showing it becomes a
 * ProcessingException with a fixed message, so the user sees that message instead of the original
 * cause, and its stack trace is printed.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PreviewAction implements ActionListener {
	private ActionTarget host;
	PreviewAction(ActionTarget aitarget) {
		this.host = aitarget;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			WorkspaceManager wsm = Snc.getApp().getWorkspaceManager();
			TreeItem[] items = host.selectedItems();
			try {
				ExportDialog dialog = new ExportDialog(Snc.getFrame(), wsm.workspace, items);
				dialog.setTitle("Previewing Items from: " + wsm.workspace.getSelectedProject().getTitle());
				dialog.showCentered(true);
			} catch (Exception e2) {
				throw new ProcessingException("Error previewing selected items.");
			}
		} catch (ProcessingException e1) {
			JOptionPane.showMessageDialog(Snc.getFrame(), "Error previewing selected item(s). \nDetails: " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e1.printStackTrace();
		}
	}
}
