/*
 * Inserts a new default item node beside the last selected node in an editable project, then
 * places it, notifies listeners and selects it. The project field and an optional fixed selection
 * come from AddCardAction. When no fixed selection was given, the project's current selection is
 * used.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;

import com.obvelor.product.ReferenceImporter;
import com.obvelor.snc.model.ItemNode;
import com.obvelor.snc.model.Position2;

public final class RunAction extends AddCardAction {
	public RunAction(Selection selection) {
		super(selection);
	}
		
	@Override
	public final void actionPerformed(ActionEvent event) {
		if (this.project == null || !this.project.isEditable()) {
			return;
		}

		Selection selection = this.selection != null ? this.selection : this.project.getSelection();
		DeckNode deck = selection.getContainer();

		DeckNode[] selectedNodes = selection.getSelectedNodes();
		// A null or empty selection does nothing.
		if (selectedNodes != null && selectedNodes.length > 0) {
			Project project = this.project;
			DeckNode item = new ItemNode(project, this.project.getPreferences().getDefaultValue(),
					ItemActions.defaultKind, null);
			item.setStyle((Position2) null);
			Position2 position = null;

			DeckNode lastNode = selectedNodes[selectedNodes.length - 1];
			// A node of rank 5505 lends its style and is replaced by its first child, if any
			if (lastNode != null && lastNode.getRank() == 5505) {
				position = lastNode.getStyle();
				if (lastNode.getCount() > 0) {
					lastNode = lastNode.getChildAt(0);
				} else {
					lastNode = null;
				}
			}

			if (selection.getFlag().isSet()) {
				selection.getFlag().set(false);
			}

			// The item goes into the last node's parent, so a selected node nested below the
			// container moves the insertion into that node's own parent; if lastNode became null,
			// the container is kept.
			if (lastNode != null && deck != lastNode) {
				deck = lastNode.getParent();
			}
			
			ItemActions.enableEditing(this.project);			
			// deck.isEmpty() is evaluated before the add, so it tells whether the deck was empty
			// beforehand.
			this.project.addNode(selection, deck, lastNode, item, deck.isEmpty());
			boolean isChanged = false;

			// With a style borrowed from a rank-5505 node, the item takes it and overlaps are
			// resolved; otherwise insertAfter places the item.
			if (position != null) {
				item.setStyle(position);
				isChanged = ReferenceImporter.resolveOverlap(deck,
						position);
			} else {
				isChanged = ReferenceImporter.insertAfter(deck, item,
						false);
			}

			if (isChanged) {				
				this.project.fireChangeEvent(new ProjectEvent(this.project, this.project, 3));
			}

			if (!deck.isEmpty()) {
				selection.select(new DeckNode[] { item }, 2);
				this.project.setSelectionState(selection);
				this.project.updateButtonStates(new ChangeEvent(this, this.project, selection, 3));
			}
		}
	}
}
