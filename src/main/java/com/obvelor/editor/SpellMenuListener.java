/*
 * Mouse listener that builds a context menu at the clicked offset when a popup trigger fires in an
 * InputField. Nodes of one type first get two insert items that use the editor's label and decks
 * root. Three spelling items follow. Their word is the last word of the trimmed selection or, with
 * no selection, the text between word boundaries around the click. The item listeners receive this
 * listener, the word and the text pane, and the suggestions item also receives the word's start
 * and end offsets.
 */
package com.obvelor.editor;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

import com.obvelor.ui.util.TextDocumentUtil;
import com.obvelor.ui.util.UiUtil;

/**
 * Builds a context menu for an InputField on a popup trigger. It needs node and editor set
 * before the first popup, because both are dereferenced here.
 */
final class SpellMenuListener extends MouseAdapter {
    ElementState project;
    /**
     * Its type decides whether the insert items are added.
     */
    TreeItem node;
    Project editor;

    public SpellMenuListener(ElementState project)
    {
      this.project = project;
    }

    public final void mousePressed(MouseEvent event)
    {
      if (UiUtil.isPopupEvent(event)) {
        JPopupMenu popupMenu = new JPopupMenu();
        InputField textPane = (InputField)event.getComponent();
        Point point = event.getPoint();
        // With pos below zero, no menu is built or shown.
        int pos = textPane.getUI().viewToModel(textPane, point, new Position.Bias[1]);
        String label = this.editor.getOtherLabel();
        String selection = "";
        if (textPane.getSelectedText() != null) {
          // The selection is trimmed, and stays an empty string when nothing is selected.
          selection = textPane.getSelectedText().trim();
        }
        if (pos >= 0) {
          // Only nodes of type 5501 get the insert items.
          if (this.node.getType2() == 5501) {
            TreeItem decksRoot = this.editor.getDecksRoot();
            JMenuItem insertNameItem = new JMenuItem("Insert " + label + " Name");
            insertNameItem.addActionListener(new SuggestionsListener(this, selection, textPane, pos));
            popupMenu.add(insertNameItem);
            JMenuItem insertNewItem = new JMenuItem("Insert New " + label);
            insertNewItem.addActionListener(new ApplySuggestionListener(this, decksRoot, selection, textPane, pos));
            popupMenu.add(insertNewItem);
          }
          try
          {
            String word = null;
            int start = 0;
            int end = 0;
            if ((selection != null) && (selection.length() > 0)) {
              // the last word of the selection
              int spaceIndex = selection.lastIndexOf(" ");
              word = selection.substring(spaceIndex + 1);
              // With no space in the selection, spaceIndex is -1, so the whole selection is the
              // word and start equals the trimmed selection's start. For "foo bar" selected from
              // offset 10, spaceIndex is 3 and start is 14.
              int wordStart = textPane.getSelectionStart() + textPane.getSelectedText().indexOf(selection);
              start = spaceIndex + wordStart + 1;
              // In the same example, end is 10 + 7 = 17, so start to end spans "bar".
              end = wordStart + selection.length();
            }
            else {
              // start is one past the boundary found searching backwards from pos, and end is the
              // boundary found searching forwards. getText throws BadLocationException if these
              // fall outside the document, which skips every spelling item.
              start = TextDocumentUtil.findWordBoundary(textPane.getDocument(), -1, pos) + 1;
              end = TextDocumentUtil.findWordBoundary(textPane.getDocument(), 1, pos);
              word = textPane.getDocument().getText(start, end - start);
            }

            // A separator is added only when insert items are already in the menu.
            if (popupMenu.getComponentCount() > 0)
              popupMenu.addSeparator();
            JMenuItem menuItem = new JMenuItem("Lookup Word in Spelling Dictionary");
            menuItem.addActionListener(new SpellCheckAction(this, word, textPane));
            popupMenu.add(menuItem);
            // Each spelling item is disabled when the word is empty.
            String selectedWord = word; menuItem.setEnabled(word.length() > 0);

            menuItem = new JMenuItem("Add Word to Spelling Dictionary");
            menuItem.addActionListener(new AddWordAction(this, selectedWord));
            popupMenu.add(menuItem);
            menuItem.setEnabled(word.length() > 0);

            menuItem = new JMenuItem("View Spelling Suggestions...");
            menuItem.addActionListener(new SpellSuggestionAction(this, selectedWord, textPane, start, end));
            popupMenu.add(menuItem);
            menuItem.setEnabled(word.length() > 0);
          }
          catch (BadLocationException e) {
          }
          // The menu is shown even when a BadLocationException cut the spelling items short, and
          // it then holds only what was added before.
          popupMenu.show(textPane, event.getX(), event.getY());
        }
      }
    }

    /**
     * Only presses open the menu; releases and the other mouse events do nothing.
     */
    public final void mouseReleased(MouseEvent event)
    {
    }

    public final void mouseClicked(MouseEvent event)
    {
    }

    public final void mouseEntered(MouseEvent event)
    {
    }

    public final void mouseExited(MouseEvent event)
    {
    }
}
