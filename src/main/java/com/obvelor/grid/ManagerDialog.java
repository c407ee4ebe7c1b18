/*
 * Dialog titled AppleScript Manager that shows a ScriptListPanel for a theme host. It has an Ok
 * button as its only button and is sized 500 by 380.
 */
package com.obvelor.grid;

import java.awt.Dimension;
import java.awt.Frame;

public final class ManagerDialog extends CardDialog
{
    /**
     * Each call builds a fresh dialog on the main frame and displays it.
     */
    public static void show(final Theme host) {
        final ManagerDialog dialog = new ManagerDialog(Snc.getFrame(), host);
        dialog.display(true);
    }
    
    private ManagerDialog(final Frame frame, final Theme host) {
        super(frame, null, "Ok", null);
        this.setTitle("AppleScript Manager");
        this.setContent(new ScriptListPanel(host));
        this.setSize(new Dimension(500, 380));
    }
    
    /**
     * Tells CardDialog that Ok is the only button.
     */
    @Override
    public final boolean isOkOnly() {
        return true;
    }
}
