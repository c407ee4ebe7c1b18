/*
 * Action that switches a CardLayout panel to its card named "edit".
 */
package com.obvelor.editor;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

final class ShowEditPanelAction implements ActionListener {

    private JPanel panel;

    ShowEditPanelAction(PreferencesPanel label, JPanel panelRef) {
        this.panel = panelRef;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        // The cast expects the panel's layout to be a CardLayout; any other layout throws
        // ClassCastException on click.
        CardLayout panelLayout = (CardLayout) this.panel.getLayout();
        panelLayout.show(this.panel, "edit");
    }
}
