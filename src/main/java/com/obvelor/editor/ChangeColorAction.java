/*
 * Opens the project color dialog for the current project, preselects the panel's background color
 * and, when the dialog ends with OK, hands the chosen color back to the preferences panel. The
 * dialog's palette is tied to the project's first element state.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Changes colors.
 */
final class ChangeColorAction implements ActionListener {
    private PreferencesPanel panel;
    private JDialog owner;

    /**
     * Opens the project color dialog for the supplied panel.
     * @param colorizePanel PreferencesPanel
     * @param frame JDialog
     */
    ChangeColorAction(final PreferencesPanel colorizePanel, final JDialog frame) {
        super();
        panel = colorizePanel;
        owner = frame;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(final ActionEvent event) {
        ElementState deck = Snc.getApp().getSelectedProject().getSelections()[0];
        ColorPaletteDialog p = new ColorPaletteDialog(owner, deck);
        p.setProject(Snc.getApp().getSelectedProject());
        p.refresh();
        p.selectColor(panel.background);
        p.showCentered(true);
        // Any result other than OK leaves the panel's background as it was.
        if (p.getResult() == BaseDialog.RESULT_OK) {
            panel.setBackgroundColor(p.getSelectedColor());
        }
    }

}
