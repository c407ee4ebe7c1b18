/*
 * Opens a suggestion popup at the caret of the keyword pane, listing scene heading prefixes when
 * the selection starts at offset 0 and time-of-day words otherwise. The popup is stored on the
 * editor and preselects its first entry. Picks go to a LinkInsertListener that holds the selection
 * bounds and whether this is the first word.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.obvelor.ui.util.ScreenplayKeywords;

final class ShowNoteAction extends AbstractAction {
    
    final KeywordInsertPane editor;

    ShowNoteAction(KeywordInsertPane panel) {
        super();
		this.editor = panel;
    }

    public final void actionPerformed(ActionEvent e) {
        this.editor.keywordPopup = new SuggestionPopup();
        final SuggestionPopup notePopup = this.editor.keywordPopup;
        final Color tooltipColor = new Color(255, 255, 204);
        notePopup.background = tooltipColor;
        final int currentPos = this.editor.getCaretPosition();
        int selStart = this.editor.getSelectionStart();
        final int selEnd = this.editor.getSelectionEnd();
        boolean firstWord;
        if (firstWord = (selStart == 0)) {
            notePopup.list.setListData(ScreenplayKeywords.sceneHeadingPrefixes);
            // Only the first-word list sets the size, 90 by 90; otherwise the popup keeps its own
            // defaults.
            notePopup.height = (notePopup.width = 90);
        }
        else {
            notePopup.list.setListData(ScreenplayKeywords.timeOfDayWords);
        }
        notePopup.list.setSelectedIndex(0);
        final LinkInsertListener linkListener = new LinkInsertListener(this, selStart, firstWord, selEnd);
        notePopup.listener = linkListener;
        final Point p = this.editor.getLocationOnScreen();
        // The screen position is the pane's screen origin plus the caret rectangle. If modelToView
        // throws, the popup is not shown.
        try {
            final Rectangle r = this.editor.getUI().modelToView(this.editor, currentPos);
            p.x += r.x;
            p.y += r.y;
            notePopup.show(p);
        }
        catch (Exception ex) {}
    }
}
