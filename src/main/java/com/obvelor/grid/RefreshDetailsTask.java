package com.obvelor.grid;

final class RefreshDetailsTask implements Runnable {
    /* Display panel to refresh. */
    private FindReplacePanel panel;

    /**
     * Constructor.
     *
     * @param p Display panel to refresh.
     */
    RefreshDetailsTask(final FindReplacePanel p) {
        panel = p;
    }

    /**
     * Checks only the title, label and folder title, not the editor body. The parts are joined
     * with blank lines, and with Match Case off both sides are lowercased. Whole Word is not
     * applied.
     */
    public final void run() {
        DeckNode result = panel.selectedResult2;
        boolean foundIt = true;
        if (result == null) {
            panel.replaceButton.setEnabled(false);
            panel.showNextButton.setEnabled(false);
        } else {
            // Scan the title and details.
            StringBuffer allText = new StringBuffer(result.getTitle());

            if (result.getLabel() != null) {
                allText.append("\n\n" + result.getLabel());
            }

            // Include folder title.
            if (result.isFolder()) {
                allText.append("\n\n" + result.getFolder().getTitle());
            }

            // Check if search phrase is contained anywhere in
            // title, label and folder title.
            String searchTarget = panel.searchText;
            if (!panel.matchCaseBox.isSelected()) {
                allText = new StringBuffer(allText.toString().toLowerCase());
                searchTarget = searchTarget.toLowerCase();
            }
            if (allText.indexOf(searchTarget) < 0) {
                foundIt = false;
            }

            panel.replaceButton.setEnabled(foundIt);
        }
    }
}
