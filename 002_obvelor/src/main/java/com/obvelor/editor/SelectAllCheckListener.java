package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.ApplyOptions;
import com.obvelor.ui.util.CardType;

/**
 * Keeps the factors box and the FIRST and SECOND options in step with this checkbox.
 */
final class SelectAllCheckListener implements ActionListener {
	private PreferencesPanel owner;
	SelectAllCheckListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		boolean flag = ((JCheckBox)ev.getSource()).isSelected();
		// Checking turns on factorsBox and sets FIRST to all true and SECOND to (true, true,
		// false).
		if(flag)
		{
			owner.factorsBox.setSelected(true);
			owner.project.setOption(CardType.FIRST, new ApplyOptions(true, true, true));
			owner.project.setOption(CardType.SECOND, new ApplyOptions(true, true, false));
		} else
		{
			// Unchecking changes only SECOND. FIRST and factorsBox stay as they were.
			owner.project.setOption(CardType.SECOND, new ApplyOptions(true, false, false));
		}
	}
}
