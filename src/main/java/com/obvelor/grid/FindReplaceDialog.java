/*
 * Modal find-and-replace dialog for a whole project, hosting a search panel and binding close keys
 * on it. The static show method builds the dialog and shows it, then pushes the selection back
 * into the project and refreshes its button states. On show, a queued task selects and focuses the
 * panel's input field.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.obvelor.snc.util.KeyModifiers;

public final class FindReplaceDialog extends CardDialog {
    FindReplacePanel panel;

    public static void show(Project project, Selection selection) {
        boolean retrieve = false;
        final String find = null;
        final String replace = null;

        if (project != null) {
            FindReplaceDialog dialog = new FindReplaceDialog(Snc.getFrame(), project, selection, find, replace, retrieve, retrieve);
            dialog.showDialog(true);
            // Runs after showDialog returns, so the project takes whatever selection the panel
            // left and its buttons match it.
            project.setSelectionState(selection);
            ChangeEvent change = new ChangeEvent(new Object(), project, selection, 0);
            project.updateButtonStates(change);
        }
    }

    private FindReplaceDialog(Frame frame, Project project, Selection selection, String find, String replace,
            boolean retrieveLabels, boolean isCaseSensitive) {
        super(frame, (String) null, "Ok", (String) null);

        this.setTitle(new StringBuilder("Project Find & Replace - ").append(project.getDisplayName()).toString());
        this.panel = new FindReplacePanel(this, project, selection, find, replace, retrieveLabels, isCaseSensitive);
        this.setContent(this.panel);
        this.setSize(new Dimension(725, 570));
        // A search runs at construction only when both find and replace text are supplied.
        if (find != null && replace != null) {
            this.panel.findButton.doClick();
        }

        // Input map 1 is WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the keys work while any field in
        // the panel has focus; key code 87 is W and 27 is Escape.
        InputMap inputMap = this.panel.getInputMap(1);
        ActionMap actionMap = this.panel.getActionMap();

        inputMap.put(KeyStroke.getKeyStroke(87, KeyModifiers.getShortcutMask()), "CloseW");
        actionMap.put("CloseW", new CloseWindowAction(this));
        inputMap.put(KeyStroke.getKeyStroke(27, 0), "CloseESCAPE");
        actionMap.put("CloseESCAPE", new CloseEscapeAction(this));
    }

    @Override
    public final boolean isModalDialog() {
        return true;
    }

    @Override
    public final void onShow() {
        SwingUtilities.invokeLater(new FocusFieldTask(this));
    }
}
