package com.obvelor.editor;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuStateListener implements MenuListener {
	private ActionTarget window;

	MenuStateListener(ActionTarget actionwindow) {
		window = actionwindow;
	}

	/**
	 * On opening, edit state is refreshed first; copySelected runs only when the project reports
	 * isCanMoveDown.
	 */
	public final void menuSelected(MenuEvent menuevent) {
		window.performEdit();

		if (window.getProject().isCanMoveDown())
			window.copySelected();
	}

	/**
	 * On closing, both calls run every time.
	 */
	public final void menuDeselected(MenuEvent menuevent) {
		window.createEmailLayout();
		window.viewProject();
	}

	public final void menuCanceled(MenuEvent menuevent) {
	}
}
