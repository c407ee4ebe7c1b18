/*
 * Lets the user edit a title in a dialog and, on OK, replaces the last selected item's previous
 * flag with a new one from the owner's flag store, then fires an event about that item. The dialog
 * starts from the existing flag's title and color when the item has content.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.snc.reference.Flags;

/**
 * Prompts for a title and attaches a new flag to the last selected item.
 */
final class CreateNoteAction implements ActionListener {
	private FlagPopupMenu owner;
	CreateNoteAction(FlagPopupMenu w, DeckPanel context) {
		this.owner = w;
	}
	public final void actionPerformed(ActionEvent e) {
		TreeItem[] selections = owner.deckPanel.getContext().getProject().getSelectedItems();
		// The last entry of the selection array is used, so at least one item must be selected.
		TreeItem p = selections[selections.length - 1];
		
		// Start from the existing flag's title and color, if there is one
		TitleLabel label = new TitleLabel();
		label.setFont(WorkspaceSettings.getEditFont());
		label.setForeground(WorkspaceSettings.getTextColor());
		Color linkColor = null;
		if (p.hasContent()) {
			label.setText(p.getPrevious().getName2());
			linkColor = p.getPrevious().getBackground();
		}
		FlagDialog dlg = new CaretFocusTask(this, Snc.getFrame(), label);
		dlg.setContent(new ThinScrollPane(label));
        dlg.showCentered(true);
        
        int result = dlg.getResult();
		if (result == FlagDialog.OK_OPTION) {
			// Level is 1 by default and 0 when the item is expanded.
			int addedPos = 1;
			if (p.isExpanded())	// is expanded
				addedPos = 0;
			Flags f = new Flags(
	        		owner.flagStore, 
	        		owner.flagStore.getIdGenerator().nextId(),
	        		label.getText(),
	        		"");
			if (linkColor != null)
				f.setBackground(linkColor);
	        f.setLevel(addedPos);
	        p.setPrevious(f);
            
            owner.flagStore.fireEvent(
            		new SncEvent(
            				this, 
            				owner.deckPanel.context.getProject(), p, 
            				6));
		}
	}
}
