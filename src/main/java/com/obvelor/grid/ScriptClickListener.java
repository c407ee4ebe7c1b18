/*
 * A double press on the script list opens the selected script through ScriptActions.open; unlike
 * the Edit button, it does not reload the list afterwards.
 */
package com.obvelor.grid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ScriptClickListener extends MouseAdapter {
	private ScriptListPanel panel;

	ScriptClickListener(ScriptListPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		int clicked = e.getClickCount();
		if (clicked >= 2) {
			ShortcutScript script = (ShortcutScript)panel.scriptList.getSelectedValue();
			if (script != null) ScriptActions.open(script);
		}
	}
}
