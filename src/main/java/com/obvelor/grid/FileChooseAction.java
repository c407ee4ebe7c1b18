/*
 * Opens a file chooser over the main frame and, if the user approves, writes the chosen file's
 * path into the options panel's path field.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class FileChooseAction implements ActionListener
{
    private FileChooserButton button;
    
    FileChooseAction(final FileChooserButton button, final OptionsPage page) {
        this.button = button;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        final JFileChooser chooser = new JFileChooser();
        final int state = chooser.showOpenDialog(Snc.getFrame());
        // 0 is JFileChooser.APPROVE_OPTION. Cancel or error leaves the field unchanged.
        if (state == 0) {
            final File file = chooser.getSelectedFile();
            // The field is reached through button.page.panel, so the button, its page and the
            // page's panel must all be set.
            this.button.page.panel.pathField.setText(file.getPath());
        }
    }
}
