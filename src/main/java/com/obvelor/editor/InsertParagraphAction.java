/*
 * Pops up a choice list at the caret. It shows the entries under the model's decks root followed
 * by an "Insert New" placeholder, or the screenplay transition words in a right-aligned paragraph.
 * A choice is handed to a PasteItemHandler, which gets the caret position and the decks root, or
 * to a TextReplaceHandler, which gets the selection bounds.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import com.obvelor.snc.reference.Placeholder;
import com.obvelor.ui.util.ScreenplayKeywords;

/**
 * This action shows a suggestion popup at the caret: transition words when the
 * caret is in a right aligned paragraph, otherwise the entries of the decks
 * root followed by an entry to insert a new one.
 */
final class InsertParagraphAction extends AbstractAction {

	final TextEditor editor;

	InsertParagraphAction(TextEditor editor) {
		this.editor = editor;
	}

	public final void actionPerformed(ActionEvent evt) {
		TreeItem otypes = editor.model.getDecksRoot();
		int pos = editor.getCaretPosition();
		// The decks list is the fallback when any of the three tests fails, so transition words
		// appear only with highlighting on and the caret paragraph holding every attribute of
		// rightAlignedStyle.
		if (editor.model==null || !editor.isHighlightingEnabled()
				|| !editor.document.getParagraphElement(pos).getAttributes().containsAttributes(editor.model.getHistory().rightAlignedStyle)) {
			PrefixSearchList option = new PrefixSearchList();
			option.background = new Color(255, 255, 204);
			Vector words = new Vector(otypes.getEntries());
			Placeholder ph = new Placeholder(null);
			ph.setName2("Insert New "+editor.model.getOtherLabel());
			words.add(ph);
			option.list.setListData(words);
			option.list.setSelectedIndex(0);

			PasteItemHandler listener = new PasteItemHandler(this,pos,otypes);
			option.listener = listener;

			Point p = editor.getLocationOnScreen();
			try {
				// modelToView gives the caret rectangle relative to the editor, so adding it to
				// the editor's screen location puts the popup at the caret on screen.
				Rectangle r = editor.getUI().modelToView(editor, pos);
				p.x += r.x;
				p.y += r.y;
				option.show(p);
			} catch (Exception ex) {}
			return;
		}

		SuggestionPopup option = new SuggestionPopup();
		option.background = new Color(255, 255, 204);
		int mark = editor.getSelectionStart();
		int end = editor.getSelectionEnd();
		option.list.setListData(ScreenplayKeywords.transitionWords);
		option.list.setSelectedIndex(0);

		TextReplaceHandler listener = new TextReplaceHandler(this,mark,end);
		option.listener = listener;

		Point p = editor.getLocationOnScreen();
		try {
			Rectangle r = editor.getUI().modelToView(editor, pos);
			p.x += r.x;
			p.y += r.y;
			option.show(p);
		} catch (Exception ex) {}
	}

}
