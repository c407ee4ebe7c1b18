package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener giving action to the replace button.
 */
final class ReplaceAction implements ActionListener {
    /**
     * Owner of replace button.
     */
    private final FindReplacePanel host;

    /**
     * Constructor.
     *
     * @param panel Panel holding replace button.
     */
    ReplaceAction(final FindReplacePanel panel) {
        super();
        host = panel;
    }

    /**
     * After replacing, Replace stays enabled only while the title, label or folder title still
     * contains the search text, compared in lower case unless Match Case is on. The editor body is
     * not checked. Show Next is changed only when no result is shown.
     */
    public final void actionPerformed(final ActionEvent ae) {
        host.replaceOne();

        boolean foundIt = true;

        DeckNode result = host.selectedResult2;
        if (result == null) {
            host.replaceButton.setEnabled(false);
            host.showNextButton.setEnabled(false);
        } else {
            // Scan the title, label and folder title for matches.
            StringBuffer allText = new StringBuffer(result.getTitle());

            // Include the label.
            if (result.getLabel() != null) {
                allText.append("\n\n" + result.getLabel());
            }

            // Include folder title.
            if (result.isFolder()) {
                allText.append("\n\n" + result.getFolder().getTitle());
            }

            // Check if search phrase is contained anywhere in
            // title, label and folder title.
            String searchTarget = host.searchText;
            if (!host.matchCaseBox.isSelected()) {
                allText = new StringBuffer(allText.toString().toLowerCase());
                searchTarget = searchTarget.toLowerCase();
            }
            if (allText.indexOf(searchTarget) < 0) {
                foundIt = false;
            }

            host.replaceButton.setEnabled(foundIt);
        }
    }
}
