package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * 
 * @see PreviewDialog
 */
final class PreviewListener implements ActionListener {
	
	private ProjectMenuBar menuBar;
	
	PreviewListener(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}
	
	public final void actionPerformed(ActionEvent e) {
		try {
			/*
			 * open a workspace for this project and store it in a workspace manager.
			 */
			WorkspaceManager manager = menuBar.getController().openProject();

			try {
				PreviewDialog dialog;
				/*
				 * preview the project using a workspace created from this project.
				 */
				Workspace workspace = manager.workspace;

				dialog = new PreviewDialog(Snc.getFrame(), workspace);
				dialog.setTitle("Preview: " + workspace.project().getTitle());
				dialog.display(true);
			} catch (Exception ex) {
				// Any failure while building or showing the dialog is rewrapped, so one handler
				// reports both cases.
				throw new ManagerException(
						"Error preparing project for preview. Details: " + ex.toString()
				);
			}
		} catch (ManagerException ex) {
			// The user sees the message in a dialog, while the full trace goes to standard error
			// below.
			JOptionPane.showMessageDialog(
				Snc.getFrame(), 
				"Error previewing project. \nDetails: " + ex.getMessage(), 
				"Error", 
				JOptionPane.ERROR_MESSAGE
			);
			ex.printStackTrace();
		}
	}
}
