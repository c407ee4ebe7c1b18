/*
 * Edit button handler: opens the selected script with ScriptActions.open, then reloads the panel's
 * list; it does nothing when no script is selected.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditScriptListener implements ActionListener {
	private ScriptListPanel panel;

	EditScriptListener(ScriptListPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		ShortcutScript script = (ShortcutScript)panel.scriptList.getSelectedValue();
		if (script != null) {
			ScriptActions.open(script);
			ScriptListPanel.reloadScripts(panel);
		}
	}
}
