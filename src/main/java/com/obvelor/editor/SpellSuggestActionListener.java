/*
 * Gathers keyword candidates from the element's name: the whole name first, then its qualifying
 * words, each followed in presentation projects by its upper-case form. Candidates matching an
 * existing keyword entry name are skipped; the rest become new keyword references added to the
 * element's keyword folder, which is created when isVisible reports false. The keywords panel is
 * then refreshed for the element.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.SpellChecker;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * Adds the element's name and its content words (also upper-cased for
 * presentations) as keywords, skipping ones that are already present.
 */
final class SpellSuggestActionListener implements ActionListener {

  private KeywordAddMenu owner;

  SpellSuggestActionListener(KeywordAddMenu ownerWindow, ReportView sequenceComboBox) {
    owner = ownerWindow;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    KeywordsPanel keywordsPanel = owner.owner.keywordsPanel;
    TreeItem node = keywordsPanel.element;
    boolean includeUpperCase = keywordsPanel.project.isPresentation();
    String word;
    ArrayList<String> list = new ArrayList<String>();
    // With a null name the list stays empty and only the refresh happens.
    if (node.getName2() != null) {
      list.add(node.getName2());
      StringWordTokenizer tokens = new StringWordTokenizer(node.getName2());
      while (tokens.hasMoreWords()) {
        word = tokens.nextWord();
        if (SpellChecker.isContentWord(word)) {
          // Duplicates are checked case-sensitively, so for name "Red Door" in a presentation, if
          // both words qualify, the list is "Red Door", "Red", "RED", "Door", "DOOR".
          if (!list.contains(word)) {
            list.add(word);
          }
          if (includeUpperCase) {
            word = word.toUpperCase();
            if (!list.contains(word)) {
              list.add(word);
            }
          }
        }
      }
    }
    boolean add;
    for (String string : list) {
      add = true;
      // When isVisible is false no existing entries are compared, so every candidate is added.
      if (keywordsPanel.element.isVisible()) {
        ArrayList<TreeItem> entries = keywordsPanel.element.getNext().getEntries();
        for (TreeItem listItem : entries) {
          if (listItem.getName2().equals(string)) {
            add = false;
            break;
          }
        }
      }
      if (add) {
        // Each new entry, and each folder created below, takes a fresh id from the project's
        // generator.
        com.obvelor.snc.reference.KeywordReference entry = new com.obvelor.snc.reference.KeywordReference(keywordsPanel.project, keywordsPanel.project.getIdGenerator().nextId(), string);
        if (!keywordsPanel.element.isVisible()) {
          keywordsPanel.element.setNext(new com.obvelor.snc.reference.Keywords(keywordsPanel.project, keywordsPanel.project.getIdGenerator().nextId()));
        }
        TreeItem folder = keywordsPanel.element.getNext();
        folder.addChild(entry);
      }
    }
    keywordsPanel.showKeywords(keywordsPanel.element);
  }

}
