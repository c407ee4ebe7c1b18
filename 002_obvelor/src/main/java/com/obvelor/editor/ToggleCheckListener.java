package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.ui.util.ApplyOptions;
import com.obvelor.ui.util.CardType;

/**
 * Like the checked path of CheckBoxListener. It also passes the checkbox state to setSelectAll.
 */
final class ToggleCheckListener implements ActionListener {
	private PreferencesPanel owner;
	ToggleCheckListener(PreferencesPanel prefs) {
		this.owner = prefs;
	}
	public final void actionPerformed(ActionEvent ev) {
		boolean flag = ((JCheckBox)ev.getSource()).isSelected();
		if(flag)
		{
			boolean isM  = owner.descriptionsBox.isSelected();
			owner.factorsBox.setSelected(true);
			owner.project.setOption(CardType.FIRST, new ApplyOptions(true, true, true));
			owner.project.setOption(CardType.SECOND, new ApplyOptions(true, isM, false));
		}
		// Runs on both check and uncheck, after the options are set.
		owner.project.setSelectAll(flag);
	}
}
