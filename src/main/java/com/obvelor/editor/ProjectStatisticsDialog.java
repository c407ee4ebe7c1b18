package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

/**
 * Dialog that shows the statistics of a project.
 */
public final class ProjectStatisticsDialog extends BaseDialog {

    /** Create the project statistics dialog.
     * @param window the main application window
     * @param pdoc the project to show statistics for
     */
    ProjectStatisticsDialog(final Frame window, 
                               final Project pdoc) {
        // Only an "Ok" button is given.
        super(window, null, "Ok", null);
        setTitle("Project Statistics - " + pdoc.getTitle());

        addContent(new StatisticsPanel(pdoc)); 
        // Fixed at 320x310 and not resizable.
        setSize(new Dimension(320, 310));
        setResizable(false);
    }
    /**
     * Returning true closes the dialog once a result is chosen.
     */
    public boolean isCloseOnResult() {
        return true;
    }
    
}
