package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

import com.obvelor.snc.util.KeyModifiers;

/**
 * Base class of the rich text editors. It binds keyboard shortcuts for the
 * search action, the character styles and the insert action, and the tab keys
 * for screenplay projects.
 */
public abstract class RichTextEditor extends SpellingTextPane
{
    SearchResults searchResults = null;
	Selection element;

	/**
	 * Standard constructor.
	 * 
	 * @param item the item for which this editor has been created
	 */
	public RichTextEditor(Selection item)
	{
		this.element = item;

		// Associate F8 with the search action
		InputMap iMap = this.getInputMap();
		// F8 with no modifiers maps to the "Search" key, and that key must match the ActionMap
		// entry below or the stroke does nothing.
		iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "Search");
		ActionMap aMap = this.getActionMap();
		aMap.put("Search", new SearchAction(this));

		RichTextEditor editor = this;

		InputMap inputMap = editor.getInputMap();
		ActionMap actionMap = editor.getActionMap();

		// Create shortcuts
		editor.highlightStroke = KeyStroke.getKeyStroke(KeyEvent.VK_J, KeyModifiers.getMenuShortcutMask());
		// Only the highlight stroke is also kept in a field; the field and the InputMap entry must
		// stay the same stroke.
		inputMap.put(editor.highlightStroke, "Highlight");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyModifiers.getMenuShortcutMask()), "Italicize");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyModifiers.getMenuShortcutMask()), "Bold");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyModifiers.getMenuShortcutMask()), "Underline");

		// Bind to actions
		actionMap.put("Highlight", new ApplyStyleOneAction(editor));
		actionMap.put("Italicize", new ApplyStyleTwoAction(editor));
		actionMap.put("Bold", new ApplyStyleThreeAction(editor));
		// "Underline" uses ApplyStyleAction, which applies the project's underline settings and
		// does nothing when the editor has no project.
		actionMap.put("Underline", new ApplyStyleAction(editor));

		// Add character entity insert shortcut
		editor = this;
		InputMap iMap2 = editor.getInputMap();
		// The menu shortcut mask plus L opens the insert action; this stroke must not collide with
		// the four style strokes above.
		iMap2.put(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyModifiers.getMenuShortcutMask()), "Insert");
		ActionMap aMap2 = editor.getActionMap();
		aMap2.put("Insert", new InsertAction(editor));

		// Add key and focus listeners
		this.addKeyListener(new EditorKeyListener(this));

		// The listeners are added only after every key binding is in place.
		this.addFocusListener(new EditorFocusListener(this));
	}

	/**
	 * Determines if the editor is enabled. Subclasses implement this.
	 * 
	 * @return <code>true</code> if the editor is enabled
	 */
	public abstract boolean isEditorEnabled();

	/**
	 * Determines if the editor is busy. The return value of this method may be
	 * used by subclasses to temporarily inhibit swaps to another card or
	 * another node in the case where an editor requires a save operation to
	 * complete before being destroyed. Subclasses implement this.
	 * 
	 * @return <code>true</code> if the editor is busy
	 */
	public abstract boolean isBusy();

	/**
	 * @see com.obvelor.grid.SpellingTextPane#applyParagraphAttributes(int, int)
	 */
	@Override
	public final void applyParagraphAttributes(int startIndex, int endIndex)
	{

		// If editing the first paragraph - ONLY the first paragraph - the
		// attributes must be applied to the paragraph that contains the character
		// at index 0

		super.applyParagraphAttributes(startIndex, endIndex);

		// After the superclass pass, a range starting at 0 also applies the project's paragraph
		// attributes to the paragraph holding character 0. Passing true replaces that paragraph's
		// attributes rather than merging them.
		if (startIndex == 0)
		{
			this.styledDoc.setParagraphAttributes(0, 1, project.getSettings().paragraphAttributes, true);
		}
	}

	/**
	 * @see com.obvelor.grid.SpellingTextPane#handleEvent(com.obvelor.grid.ActionCommand)
	 */
	@Override
	public void handleEvent(ActionCommand e)
	{

		// Only code 1 events rebind the tab keys. Every other code goes straight to the
		// superclass.
		if (e.getCode() == 1)
		{

			Project script = e.getTheme().getProject();

			if (script.isScreenplay())
			{

				RichTextEditor editor = this;
				// inputMap and iMap are the same map, and actionMap and aMap are the same map.
				InputMap inputMap = editor.getInputMap(), iMap = editor.getInputMap();
				ActionMap actionMap = editor.getActionMap(), aMap = editor.getActionMap();

				KeyStroke stroke1 = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), stroke2 = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);
				inputMap.put(stroke1, "ScriptTabStyle");
				iMap.put(stroke2, "ScriptShiftTabStyle");

				actionMap.put("ScriptTabStyle", new ScriptTabAction(editor));
				aMap.put("ScriptShiftTabStyle", new ScriptShiftTabAction(editor));
			}
			else
			{
				RichTextEditor editor = this;
				InputMap inputMap = editor.getInputMap(), iMap = editor.getInputMap();
				// InputMap.remove clears only this map's entry, so Tab and Shift+Tab fall back to
				// any binding inherited from the parent map.
				inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
				iMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
			}
		}

		// The superclass is always called, after the tab bindings have been updated.
		super.handleEvent(e);
	}

	/**
	 * Overridden from ProjectListener to recheck spelling.
	 * 
	 * @see com.obvelor.grid.ProjectListener#onProjectEvent(com.obvelor.grid.ProjectEvent)
	 */
	@Override
	public void onProjectEvent(ProjectEvent e)
	{
		// Only kind 50 project events trigger a spelling recheck; all others are ignored.
		if (e.getKind() == 50) recheckSpelling();
	}

	/**
	 * Overridden from ModelListener to handle spelling events.
	 * 
	 * @see com.obvelor.grid.ModelListener#onEditEvent(com.obvelor.grid.ChangeEvent)
	 */
	@Override
	public void onEditEvent(ChangeEvent e)
	{
		// Other edit kinds leave the spelling marks and the undo manager as they are.
		if (e.getKind() == 0)
		{

			// Update damaged spelling marks first
			collectSpellMarks(e.getSelection().getNode());

			// Then ask for a new undo manager
			this.attachUndoManager();
		}
	}
}
