/*
 * Sets the project's filter entries when its check box is ticked and enables or disables the
 * project to match.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.FilterEntry;
import com.obvelor.ui.util.CardType;

final class ToggleCheckListener implements ActionListener {
	private PreferencesPanel owner;
	ToggleCheckListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		boolean flag = ((JCheckBox)ev.getSource()).isSelected();
		if(flag)
		{
			// The second card type's middle flag follows the descriptions box, as in the plain
			// check box listener.
			boolean isM  = owner.descriptionsBox.isSelected();
			owner.factorsBox.setSelected(true);
			owner.project.putEntry(CardType.FIRST, new FilterEntry(true, true, true));
			owner.project.putEntry(CardType.SECOND, new FilterEntry(true, isM, false));
		}
		// This runs in both states, so unticking disables the project but leaves the filter
		// entries as they were.
		owner.project.setEnabled(flag);
	}
}
