package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** Switches the text of the source button between AM and PM. */
final class AmPmToggleListener implements ActionListener {
	
	/**
	 * The picker is not kept; the button comes from the event source.
	 */
	AmPmToggleListener (TimePicker picker) {
    }

	public final void actionPerformed (ActionEvent e) {
		
		// Only a JButton may be the source, or the cast fails. Any text other than "AM" becomes
		// "AM".
		JButton button = (JButton) e.getSource();
		if (button.getText().equals ("AM")) button.setText ("PM");
		else button.setText ("AM");
	}
}
