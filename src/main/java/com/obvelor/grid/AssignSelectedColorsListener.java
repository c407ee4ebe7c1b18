package com.obvelor.grid;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the assign selected color menu item. It opens up the color
 * picker dialog and assigns the selected color to the currently
 * selected cards.
 *
 */
final class AssignSelectedColorsListener implements ActionListener {
	
	/**
	 * A reference to the color menu.
	 */
	private ColorMenu menu;
	
	/**
	 * Constructor.
	 * 
	 * @param colorMenu A reference to the color menu.
	 * @param cardToolbar A reference to the owner card toolbar.
	 */
	AssignSelectedColorsListener(ColorMenu colorMenu, CardToolbar cardToolbar) {
		this.menu = colorMenu;
	}
	
	/**
	 * @param ae
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public final void actionPerformed(ActionEvent ae) {
		
		// Acts on every selected node, not just the focused card.
		DeckNode[] selectedCards = this.menu.owner.
			getFrame().getContext().getSelectedNodes();
		ColorChooserDialog dialog = new ColorChooserDialog(
				Snc.getFrame(),
				this.menu.owner.frame.getContext());
		dialog.setProject(this.menu.queue);
		dialog.showDialog();
		// Only a single selected card has its color preselected. With several cards the dialog
		// opens with no preset.
		if(selectedCards.length == 1) {
			dialog.selectColor(selectedCards[0].getColor());
		}
		dialog.setShown(true);
		// Any result other than OK leaves all cards unchanged.
		if(dialog.getResult() == CardDialog.OK) {
			Color selectedColor = dialog.getSelectedColor();
			for(int i = 0; i < selectedCards.length; i++) {
				DeckNode card = selectedCards[i];
				// Each card gets its own event after its color is set, so one event fires per
				// card.
				card.setColor(selectedColor);
				this.menu.queue.fireEvent(new NodeEvent(this.menu, this.menu.owner.frame.
						getContext(), card, 9));
			}
		}
	}
}
