/*
 * Resets the related options when its check box changes.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.CardType;

final class ResetOptionsListener implements ActionListener {
	private PreferencesPanel owner;
	ResetOptionsListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		JCheckBox box = (JCheckBox)ev.getSource();
		boolean flag = box.isSelected();
		// Ticking only ticks the descriptions box. Unticking clears the include-list, MLA and
		// descriptions boxes, removes the entry for all card types and disables the project.
		if(flag)
		{
			owner.descriptionsBox.setSelected(true);
		} else
		{
			owner.includeListBox.setSelected(false);
			owner.project.removeEntry(CardType.ALL);
			owner.mlaBox.setSelected(false);
			owner.project.setEnabled(false);
			owner.descriptionsBox.setSelected(false);
		}
	}
}
