/*
 * Rebuilds the sample field's font from the family chosen in faceBox, in plain style, at the
 * current size. Any bold or italic is dropped.
 */
package com.obvelor.editor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FontFamilyListener implements ActionListener {

    private FontChooserPanel  dialog;

    FontFamilyListener(FontChooserPanel dialog) {
	this.dialog = dialog;
    }
    public    void    actionPerformed(ActionEvent e) {
	dialog.sampleField.setFont(new Font((String)dialog.faceBox.getSelectedItem(), Font.PLAIN, dialog.sampleField.getFont().getSize()));
    }
}
