package com.obvelor.editor;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

final class MenuStateListener implements MenuListener {
	private ActionTarget window;

	MenuStateListener(ActionTarget actionwindow) {
		window = actionwindow;
	}

	/**
	 * On opening, edit state is refreshed first; the category menus are built only when the project reports
	 * isCanMoveDown.
	 */
	public final void menuSelected(MenuEvent menuevent) {
		ActionTarget.updateEditMenu(window);

		if (window.getProject().isCanMoveDown())
			ActionTarget.buildCategoryMenus(window);
	}

	/**
	 * On closing, both calls run every time.
	 */
	public final void menuDeselected(MenuEvent menuevent) {
		ActionTarget.enableEditItems(window);
		ActionTarget.clearCategoryMenus(window);
	}

	public final void menuCanceled(MenuEvent menuevent) {
	}
}
