/*
 * Opens the preferences, passing the key "general", through the manager that the controller's
 * openProject returns.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SetGeneralListener implements ActionListener{

    private ProjectMenuBar window;

    SetGeneralListener(ProjectMenuBar window){
        this.window = window;
    }

    public final void actionPerformed(final ActionEvent e){
        this.window.getController()
                .openProject()
                .showPreferences("general");
    }

}
