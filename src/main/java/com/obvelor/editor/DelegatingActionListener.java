/*
 * Forwards every action event to runSearch on the panel given at construction, without reading the
 * event.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DelegatingActionListener implements ActionListener {

    private SearchResultsPanel target;

    DelegatingActionListener(SearchResultsPanel target) {
	this.target = target;
    }
    public void   actionPerformed(ActionEvent e) {
	target.runSearch();
    }
}
