/*
 * Re-derives the sample field's font at the Integer chosen in sizeBox, keeping family and style;
 * for example, 14 becomes 14.0f.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontSizeListener implements ActionListener {

    private FontChooserPanel  dialog;

    FontSizeListener(FontChooserPanel dialog) {
	this.dialog = dialog;
    }
    public    void    actionPerformed(ActionEvent e) {
	dialog.sampleField.setFont(dialog.sampleField.getFont().deriveFont(((Integer)dialog.sizeBox.getSelectedItem()).floatValue()));
    }
}
