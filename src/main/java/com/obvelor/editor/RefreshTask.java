/*
 * Runnable that, when run, refreshes the popup panel of the spreadsheet table it was given.
 */
package com.obvelor.editor;

final class RefreshTask implements Runnable {
    private SpreadsheetTable spreadsheet;
    
    RefreshTask(SpreadsheetTable owner) {
        spreadsheet = owner;
    }
    
	public void run() {
		spreadsheet.popupPanel.refresh();
	}
}
