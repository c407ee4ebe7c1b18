package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstButtonListener implements ActionListener{

		private MainWindow owner;
		
		FirstButtonListener(MainWindow b, DeckBrowserPanel e){

			owner = b;
		}
		
		@Override
		public final void actionPerformed(ActionEvent e) {
			
			// Delegates to MainWindow's static handler, passing the owning window.
			MainWindow.firstButtonPressed(owner);
		}
	}
