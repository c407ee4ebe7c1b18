/*
 * Turns every action event into a call to confirmOk on the given ChooseItemsDialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ItemActionListener2 implements ActionListener {
    private ChooseItemsDialog dialog;
    ItemActionListener2( ChooseItemsDialog dialog ) {
        this.dialog = dialog;
    }
    public final void actionPerformed( ActionEvent e ) {
        dialog.confirmOk();
    }
}
