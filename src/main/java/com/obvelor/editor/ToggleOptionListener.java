/*
 * Toggles a filter entry on each click: an existing key is removed and the box unchecked, while a
 * missing key is stored with its value and the box checked, so the box follows the settings rather
 * than the click.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.FilterEntry;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.FilterSettings;

final class ToggleOptionListener implements ActionListener {
	private FilterSettings manager;
	private JCheckBox checkBox;
	private String key;
	private FilterEntry value;
	private PreferencesPanel owner;
	
	public ToggleOptionListener(PreferencesPanel preferencesPanel, FilterSettings manager,
						 JCheckBox checkBox,
						 String key,
						 FilterEntry value) {
		this.owner = preferencesPanel;
		this.manager = manager;
		this.checkBox = checkBox;
		this.key = key;
		this.value = value;
	}
	
	public final void actionPerformed(ActionEvent e) {
		boolean on = true;
		if (manager.hasEntry(key)) {
			on = false;
			manager.removeEntry(key);
		} else {
			manager.putEntry(key, value);
		}
		
		checkBox.setSelected(on != false);
		// Keys are compared by identity with the two advanced constants, and only those make the
		// panel resync its element boxes.
		if (key == CardType.ADVANCED_PRIMARY || key == CardType.ADVANCED_SECONDARY)
			owner.syncElementBoxes(manager);
	}
}
