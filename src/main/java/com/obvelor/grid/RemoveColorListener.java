package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the remove color menu item. It removes the color
 * from the currently selected card.
 *
 */
final class RemoveColorListener implements ActionListener {
	
	/**
	 * Reference to the owner color menu.
	 */
	private ColorMenu menu;
		
	/**
	 * Constructor.
	 * 
	 * @param colorMenu A reference to the owner color menu.
	 * @param cardToolbar A reference to the owner card toolbar.
	 */
	RemoveColorListener(ColorMenu colorMenu, CardToolbar cardToolbar) {
		this.menu = colorMenu;
	}
	
	/**
	 * @param ae
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae) {

		DeckNode[] selectedCards = new DeckNode[1];
		selectedCards[0] = this.menu.owner.getFrame().getContext().getSelectedNode();
		for(int i = 0; i < selectedCards.length; i++) {
			DeckNode card = selectedCards[i];
			// A non-empty card loses its color entirely. An empty card is set to white instead.
			if(!card.isEmpty()) {
				card.setColor(null);
			} else {
				card.setColor(Color.white);
			}
			// ColorMenu.updateState treats both null and white as "no color", so either result
			// disables removal next time.
			this.menu.queue.fireEvent(new NodeEvent(this.menu, this.menu.owner.
					frame.getContext(), card, 9));
		}
	}
}
