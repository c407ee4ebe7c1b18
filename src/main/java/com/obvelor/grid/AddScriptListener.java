/*
 * Add button handler: passes a null script to ScriptActions.open, then reloads the panel's script
 * list from the controller.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddScriptListener implements ActionListener {
	private ScriptListPanel panel;

	AddScriptListener(ScriptListPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		ScriptActions.open((ShortcutScript)null);
		ScriptListPanel.reloadScripts(panel);
	}
}
