/*
 * Shows the selected script's command in the panel's text area whenever the list selection
 * changes; when the selection becomes empty, the previous text stays.
 */
package com.obvelor.grid;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ScriptSelectionListener implements ListSelectionListener {
	private ScriptListPanel panel;

	ScriptSelectionListener(ScriptListPanel panel) {
		this.panel = panel;
	}

	public final void valueChanged(ListSelectionEvent e) {
		ShortcutScript script = (ShortcutScript)panel.scriptList.getSelectedValue();
		if (script != null) {
			panel.scriptText.setText(script.getCommand());
		}
	}
}
