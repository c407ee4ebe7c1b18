/*
 * Keeps the project's filter entries in step with its check box.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.FilterEntry;
import com.obvelor.ui.util.CardType;

final class SelectAllCheckListener implements ActionListener {
	private PreferencesPanel owner;
	SelectAllCheckListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		boolean flag = ((JCheckBox)ev.getSource()).isSelected();
		// Ticking also ticks the factors box, sets the first card type to all true and sets the
		// second to (true, true, false). Unticking sets only the second, to (true, false, false).
		if(flag)
		{
			owner.factorsBox.setSelected(true);
			owner.project.putEntry(CardType.FIRST, new FilterEntry(true, true, true));
			owner.project.putEntry(CardType.SECOND, new FilterEntry(true, true, false));
		} else
		{
			owner.project.putEntry(CardType.SECOND, new FilterEntry(true, false, false));
		}
	}
}
