/*
 * Ties a checkbox to a CategoryEditorPanel's date and time inputs. The event source must be a
 * JCheckBox, and its selected state enables the date picker, its field editing and the time field
 * together.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

final class EnableToggleListener2 implements
		ActionListener {
	private CategoryEditorPanel owner;

	EnableToggleListener2(CategoryEditorPanel panel) {
		owner = panel;
	}

	public final void actionPerformed(ActionEvent event) {
		boolean selected = ((JCheckBox) event
				.getSource()).isSelected();
		owner.datePicker.setEnabled(selected);
		owner.datePicker.setFieldEditable(selected);
		owner.timeField.setEnabled(selected);
	}
}
