/*
 * Registers the editor's keyboard shortcuts on a component, binding each keystroke to a name in
 * the input map and that name to an action in the action map. The input map is the
 * WHEN_IN_FOCUSED_WINDOW one, so the shortcuts fire while any component in this component's window
 * has focus, once this component has been added to that window. Most actions are built with this
 * component and the main menu bar's action target; the new card and new deck keys reuse actions
 * the target already holds.
 */
package com.obvelor.editor;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import com.obvelor.ui.util.UiUtil;

public final class Context extends JComponent {

	public Context() {
		// The main menu bar is read once here, so it must exist before this component is built.
		ActionTarget target = Snc.getMainMenuBar();
		InputMap inputMap = getInputMap(WHEN_IN_FOCUSED_WINDOW);
		ActionMap actionMap = getActionMap();

		// Adding 1 to the shortcut mask adds InputEvent.SHIFT_MASK: with a Ctrl mask of 2 the sum
		// 3 is Ctrl+Shift, so this is the shifted N while plain N below inserts a card. The sum
		// equals a bitwise OR only while the mask lacks the Shift bit.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, UiUtil.getMenuShortcutMask() + 1), "new");
		actionMap.put("new", new NewProjectAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, UiUtil.getMenuShortcutMask()), "open");
		actionMap.put("open", new OpenProjectAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_W, UiUtil.getMenuShortcutMask()), "close");
		actionMap.put("close", new CloseProjectAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, UiUtil.getMenuShortcutMask()), "save");
		actionMap.put("save", new SaveProjectAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, UiUtil.getMenuShortcutMask()), "print");
		actionMap.put("print", new PrintProjectAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, UiUtil.getMenuShortcutMask()), "cut");
		actionMap.put("cut", new CutItemsAction(target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, UiUtil.getMenuShortcutMask()), "copy");
		actionMap.put("copy", new CopyItemsAction(target));
		// Plain C copies and the shifted C has its own name; each name must be unique in both
		// maps, since putting a name again replaces the earlier entry.
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, UiUtil.getMenuShortcutMask() + 1), "copyVisible");
		actionMap.put("copyVisible", new CopyVisibleAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, UiUtil.getMenuShortcutMask()), "paste");
		actionMap.put("paste", new PasteItemsAction(target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, UiUtil.getMenuShortcutMask() + 1), "movef");
		actionMap.put("movef", new MoveForwardAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, UiUtil.getMenuShortcutMask() + 1), "moveb");
		actionMap.put("moveb", new MoveBackAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, UiUtil.getMenuShortcutMask() + 1), "moveup");
		actionMap.put("moveup", new MoveUpAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, UiUtil.getMenuShortcutMask() + 1), "movein");
		actionMap.put("movein", new MoveToNewDeckAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, UiUtil.getMenuShortcutMask()), "newcard");
		actionMap.put("newcard", target.insertCardAction);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_M, UiUtil.getMenuShortcutMask()), "newdeck");
		actionMap.put("newdeck", target.insertDeckAction);

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, UiUtil.getMenuShortcutMask() + 1), "flag");
		actionMap.put("flag", new FlagItemAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_E, UiUtil.getMenuShortcutMask()), "pe");
		actionMap.put("pe", new ProjectExplorerAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_H, UiUtil.getMenuShortcutMask() + 1), "home");
		actionMap.put("home", new ProjectHomeAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_G, UiUtil.getMenuShortcutMask() + 1), "goback");
		actionMap.put("goback", new BackAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, UiUtil.getMenuShortcutMask()), "prev");
		actionMap.put("prev", new ShowPreviousAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, UiUtil.getMenuShortcutMask()), "next");
		actionMap.put("next", new ShowNextAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, UiUtil.getMenuShortcutMask()), "viewParent");
		actionMap.put("viewParent", new ShowParentAction(this, target));

		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, UiUtil.getMenuShortcutMask()), "find");
		actionMap.put("find", new FindReplaceAction(this, target));
	}
}
