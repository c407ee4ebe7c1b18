package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the assign color menu item. It opens up the color
 * picker dialog and assigns the selected color to the currently
 * selected card.
 *
 */
final class AssignColorListener implements ActionListener {
	
	/**
	 * A reference to the owner color menu.
	 */
	private ColorMenu menu;
	
	/**
	 * Constructor.
	 * 
	 * @param colorMenu A reference to the color menu.
	 * @param cardToolbar A reference to the owner card toolbar.
	 */
	AssignColorListener(ColorMenu colorMenu, CardToolbar cardToolbar) {
		this.menu = colorMenu;
	}

	/**
	 * @param ae
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae) {
		
		// Wraps the focused card in a one-element array so the loop below matches the multi-card
		// listener.
		DeckNode[] selectedCards = new DeckNode[1];
		selectedCards[0] = this.menu.owner.getFrame().getContext().getSelectedNode();
		ColorChooserDialog dialog = new ColorChooserDialog(
				Snc.getFrame(),
				this.menu.owner.frame.getContext());
		dialog.setProject(this.menu.queue);
		dialog.showDialog();
		// With a one-element array this always preselects the card's current color. This happens
		// between showDialog and setShown.
		if(selectedCards.length == 1) {
			dialog.selectColor(selectedCards[0].getColor());
		}
		dialog.setShown(true);
		// Only an OK result changes anything. Any other result leaves the card's color as it was.
		if(dialog.getResult() == CardDialog.OK) {
			Color selectedColor = dialog.getSelectedColor();
			for(int i = 0; i < selectedCards.length; i++) {
				DeckNode card = selectedCards[i];
				// The color is set before the event fires, so listeners see the new value.
				card.setColor(selectedColor);
				this.menu.queue.fireEvent(new NodeEvent(this.menu, this.menu.owner.frame.
						getContext(), card, 9));
			}
		}
	}
}
