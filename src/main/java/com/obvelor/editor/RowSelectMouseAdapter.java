/*
 * On a mouse press in the search table, makes the selected row's item current in the owner's root,
 * then tells the project about the selection and fires a RowEvent of kind 0.
 */
package com.obvelor.editor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.TableModel;

final class RowSelectMouseAdapter extends MouseAdapter {
    private SearchResultsPanel owner;
    
    RowSelectMouseAdapter(SearchResultsPanel owner1) {
        owner = owner1;
    }
	
	@Override
    public void mousePressed(MouseEvent e) {
		int srow = owner.searchTable.getSelectedRow();
		TableModel m = owner.searchTable.getModel();
		// getSelectedRow returns -1 when nothing is selected; the bounds check keeps the model
		// lookup within the row count.
		if (srow < 0 || srow >= m.getRowCount()) {
			// nothing to do, invalid selection
			return;
		}
		TreeItem selectedItem = (TreeItem)m.getValueAt(srow, 0);
		
		owner.root.setCurrent(selectedItem);
		owner.project.notifySelection(owner.root);
		
		owner.project.fireEvent(new RowEvent(owner, 
						owner.project, owner.root, 0));
	}
}
