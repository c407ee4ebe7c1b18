/*
 * A JLabel showing PickerDialog.linkIcon, padded four pixels above and below.
 */
package com.obvelor.editor;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

final class PaddedLabel extends JLabel {

    public		PaddedLabel(PickerDialog owner) {
	super(PickerDialog.linkIcon);

	setBorder(new EmptyBorder(4, 0, 4, 0));
    }
}
