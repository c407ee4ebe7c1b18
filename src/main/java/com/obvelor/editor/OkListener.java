/*
 * ActionListener that calls confirmOk on the BaseDialog given at construction each time its action
 * fires.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkListener implements ActionListener {
   
   private BaseDialog dialog;

   OkListener(BaseDialog dialog) { this.dialog = dialog; }

   public final void actionPerformed(ActionEvent event) { this.dialog.confirmOk(); }
}
