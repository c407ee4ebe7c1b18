/*
 * When a folder is selected, shows the related-cards dialog for it and then rebuilds the panel's
 * card index and reselects that folder so the panel reflects any changes. Without a selected
 * folder it does nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveFavoriteListener implements ActionListener {
    RemoveFavoriteListener(FolderPanel p1) {
        panel = p1;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        if (panel.selectedFolder == null) {
            return;
        } else {
            AddRelatedCardsDialog.show(panel.selectedSheet, panel.getProject(), panel.selectedFolder);
            panel.rebuildCardIndex();
            panel.selectFolderIfValid(panel.selectedFolder);
            return;
        }
    }

    private FolderPanel panel;
}
