package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdButtonListener implements ActionListener{

		private MainWindow owner;

		ThirdButtonListener(MainWindow b, DeckBrowserPanel e){

			owner = b;
		}
		
		@Override
		public final void actionPerformed(ActionEvent e) {

			// Delegates to MainWindow's static handler, passing the owning window.
			MainWindow.thirdButtonPressed(owner);
		}
	}
