/*
 * When its check box is ticked, ticks the factors box and stores filter entries for the first and
 * second card types on the project; unticking changes nothing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.FilterEntry;
import com.obvelor.ui.util.CardType;

final class CheckBoxListener implements ActionListener {
	private PreferencesPanel owner;
	CheckBoxListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		boolean flag = ((JCheckBox)ev.getSource()).isSelected();
		if(flag)
		{
			boolean isM  = owner.descriptionsBox.isSelected();
			owner.factorsBox.setSelected(true);
			owner.project.putEntry(CardType.FIRST, new FilterEntry(true, true, true));
			// The second card type's middle flag follows the descriptions box, so with that box
			// unticked the entry is (true, false, false).
			owner.project.putEntry(CardType.SECOND, new FilterEntry(true, isM, false));
		}
	}
}
