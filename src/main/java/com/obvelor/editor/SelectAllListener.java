/*
 * Selects every child of the project's current item in one step, then fires a row event so
 * listeners see the new selection.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SelectAllListener implements ActionListener {
	
	SelectAllListener(final ActionTarget frame) {
		super();
		
		this.frame = frame;
	}
	
	public void actionPerformed(ActionEvent e) {
		TreeItem p = this.frame.getProject().getSelection().getCurrent();
		
		// The array is sized by getCount, so indexes zero to count minus one each hold one child;
		// a count of zero gives an empty array.
		TreeItem[] subList = new TreeItem[p.getCount()];
		
		for (int n = 0; n < subList.length; n++) {
			subList[n] = p.getChildAt(n);
		}

		this.frame.getProject().getSelection().setSelectionElements(subList,2);
		
		this.frame.getProject().fireEvent(new RowEvent(this,this.frame.getProject(),this.frame.getProject().getSelection(),3));
	}
	
	private ActionTarget frame;
}
