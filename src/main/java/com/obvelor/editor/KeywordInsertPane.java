/*
 * Binds the menu-shortcut L keystroke to a ShowNoteAction under the name ScriptKeywordInsert, only
 * for panes whose project is a presentation.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import javax.swing.KeyStroke;

public final class KeywordInsertPane extends ProjectEditorPane
{
	SuggestionPopup keywordPopup;
	
	public KeywordInsertPane(final ElementState item)
	{
		super(item);
		
		// A null project keeps block true, so no binding is added.
		boolean block = true;
		if (this.getProject() != null && this.getProject().isPresentation())
		{
			block = false;
		}

		if (!block)
		{
			getInputMap(0).put(KeyStroke.getKeyStroke('L', UiUtil.getMenuShortcutMask()), "ScriptKeywordInsert");
		
			getActionMap().put("ScriptKeywordInsert", new ShowNoteAction(this));
		}
	}
}
