/*
 * Button listener that opens a ChooseItemsDialog for an item, copies the first chosen entry's
 * level and name into that item, and shows that entry's name and icon on the button.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;

final class SuggestionListener implements ActionListener {

	private TreeItem			item;

	private JButton				button;

	private FragmentEditor		editor;

	public SuggestionListener(FragmentEditor fragmentEditor,
			JButton button, TreeItem item2) {
		super();
		this.editor = fragmentEditor;
		this.item = item2;
		this.button = button;
	}

	public final void actionPerformed(ActionEvent e) {

		ChooseItemsDialog dialog = ChooseItemsDialog.show(this.editor.model, this.editor.getMode(),
				this.editor.getModel(), this.item, false);

		// An empty selection leaves both the item and the button unchanged.
		if (dialog.getSelectedItems().size() > 0) {
			Collection selected = dialog.getSelectedItems();
			Iterator i = selected.iterator();
			// only the first chosen item is taken over
			if (i.hasNext()) {
				TreeItem n = (TreeItem)i.next();
				// The item is updated before the button, so the button's text matches the item's
				// new name.
				item.setLevel(n.getLevel());
				item.setName2(n.getName2());
				button.setText(n.getName2());
				button.setIcon(n.getIcon());
			}
		}
	}
}
