package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action handler that calls
 * {@link KeywordsPanel#addKeyword()} on the owner's keywords panel.
 */
final class SaveActionListener implements ActionListener {

  private KeywordAddMenu owner;

  SaveActionListener(KeywordAddMenu ownerWindow, ReportView sequenceComboBox) {
    owner = ownerWindow;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    // Reaches the keywords panel through owner.owner on every click instead of holding it.
    owner.owner.keywordsPanel.addKeyword();
  }

}
