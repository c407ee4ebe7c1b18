/*
 * Component that registers the editor's keyboard shortcuts: each keystroke gets a string name in
 * its WHEN_IN_FOCUSED_WINDOW input map, and the same name is mapped to an action in its action
 * map, so a key fires while any component in the window holding this one has focus. Most actions
 * are new wrappers that forward to one ProjectMenuBar method, while newcard and newdeck reuse
 * action objects owned by the menu bar. The component must be added to that window for the
 * bindings to take effect.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.KeyModifiers;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * This component holds the keyboard shortcuts for the editor. All shortcuts are created and bound
 * in the constructor.
 */
public final class EditorShortcuts extends JComponent {

	public EditorShortcuts() {
		// One menu bar is read here and shared by every action, so Snc must already hold it; the
		// reads of addCardAction and addDeckAction below would otherwise fail.
		ProjectMenuBar menuBar = Snc.getMenuBar();
		/*
		 * the input map gives each keystroke a name which is used to retrieve the 
		 * action instance from the action map.
		 */
		InputMap inputMap = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// The names in the input map and action map must match exactly; a keystroke whose name has
		// no action does nothing.
		ActionMap actionMap = getActionMap();
		
		// New
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "new");
		// Shortcut mask plus Shift separates this from newcard, which uses the same N key with the
		// mask alone; the masks are distinct bits, so adding them equals or-ing them.
		actionMap.put("new", new NewAction(this, menuBar));
		
		// Open
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyModifiers.shortcutMask()), "open");
		actionMap.put("open", new OpenAction(this, menuBar));
		
		// Close
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyModifiers.shortcutMask()), "close");
		actionMap.put("close", new CloseAction2(this, menuBar));
		
		// Save
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyModifiers.shortcutMask()), "save");
		actionMap.put("save", new SaveAction(this, menuBar));
		
		// Print
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyModifiers.shortcutMask()), "print");
		actionMap.put("print", new PrintAction(this, menuBar));
		
		// Cut
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyModifiers.shortcutMask()), "cut");
		actionMap.put("cut", new CutAction(this, menuBar));
		
		// Copy
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.shortcutMask()), "copy");
		actionMap.put("copy", new CopyAction(this, menuBar));
		
		// CopyVisible
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "copyVisible");
		// Shift plus C goes to copyVisible while plain shortcut C goes to copy; the same pairing
		// splits the brackets (prev and next card versus move back and forward) and F (find versus
		// flag).
		actionMap.put("copyVisible", new CopyVisibleAction(this, menuBar));
		
		// Paste
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyModifiers.shortcutMask()), "paste");
		actionMap.put("paste", new PasteAction(this, menuBar));
		
		// MoveForward
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "movef");
		actionMap.put("movef", new MoveForwardAction(this, menuBar));
		
		// MoveBack
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "moveb");
		actionMap.put("moveb", new MoveBackAction(this, menuBar));
		
		// MoveUp
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "moveup");
		actionMap.put("moveup", new MoveUpAction(this, menuBar));
		
		// MoveIn
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "movein");
		actionMap.put("movein", new MoveInAction(this, menuBar));
				
		// NewCard
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyModifiers.shortcutMask()), "newcard");
		// The menu bar's own action instance is bound rather than a new one, so state set on that
		// action, such as disabling it, also governs this shortcut.
		actionMap.put("newcard", menuBar.addCardAction);

		// NewDeck
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyModifiers.shortcutMask()), "newdeck");
		actionMap.put("newdeck", menuBar.addDeckAction);
		
		// Flag
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "flag");
		actionMap.put("flag", new FlagAction(this, menuBar));

		// Edit
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyModifiers.shortcutMask()), "pe");
		actionMap.put("pe", new EditAction(this, menuBar));
		
		// Home
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "home");
		actionMap.put("home", new HomeAction(this, menuBar));
		
		// GoBack
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK), "goback");
		actionMap.put("goback", new GoBackAction(this, menuBar));

		// PrevCard
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyModifiers.shortcutMask()), "prev");
		actionMap.put("prev", new PrevCardAction(this, menuBar));

		// NextCard
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyModifiers.shortcutMask()), "next");
		actionMap.put("next", new NextCardAction(this, menuBar));
		
		// ViewParent
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyModifiers.shortcutMask()), "viewParent");
		actionMap.put("viewParent", new ViewParentAction(this, menuBar));

		// Find
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyModifiers.shortcutMask()), "find");
		actionMap.put("find", new FindAction(this, menuBar));
	}
	
	
}
