/*
 * Button handler that calls showSelectedInOtherPane on the popup menu given at construction each
 * time an action fires, ignoring the event's details.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdButtonListener implements ActionListener{

		private ItemPopupMenu3 owner;

		ThirdButtonListener(ItemPopupMenu3 b, DeckBrowserPanel e){

			owner = b;
		}
		
		@Override
		public final void actionPerformed(ActionEvent e) {

			// Delegates to the owning popup menu.
			owner.showSelectedInOtherPane();
		}
	}
