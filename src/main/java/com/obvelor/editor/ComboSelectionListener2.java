/*
 * Stores the combo box's newly selected TreeItem in the FilterComboBox's selected field and
 * forwards the event to the owner, unless the owner's updating flag is set, in which case the
 * event is dropped.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

final class ComboSelectionListener2 implements ActionListener{

		private FilterComboBox owner;

		ComboSelectionListener2(FilterComboBox e){

			owner = e;
		}
		
		@Override
		public final void actionPerformed(ActionEvent e) {

			if (owner.updating)
				return;

			owner.selected = (TreeItem) ((JComboBox) e.getSource()).getSelectedItem();

			owner.notifyListener(e);
		}
	}
