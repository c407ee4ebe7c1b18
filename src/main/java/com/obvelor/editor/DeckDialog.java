/*
 * Builds the project-wide find and replace dialog: a Toolbar panel holds the search controls, and
 * the dialog adds close shortcuts and deferred default focus. When both search strings are
 * supplied, a search runs straight away during construction.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.obvelor.ui.util.UiUtil;

public final class DeckDialog extends BaseDialog {

    Toolbar panel;

    DeckDialog(Frame frame, Project project, ElementState elementState, String str1, String str2,
            boolean flag, boolean flag2) {
        super(frame, null, "Ok", null);
        setTitle((new StringBuilder()).append("Project Find & Replace - ").append(project.getTitle()).toString());
        panel = new Toolbar(this, project, elementState, str1, str2, flag, flag2);
        addContent(panel);
        setSize(new Dimension(725, 570));
        if (str1 != null && str2 != null) {
            // Clicking the find button here runs the search while the dialog is still being built.
            panel.findButton.doClick();
        }
        // These keys work while any part of the panel has focus.
        InputMap inputMap = panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap = panel.getActionMap();
        // Menu-shortcut+W and Escape are bound through the panel's action map under the names
        // CloseW and CloseESCAPE.
        inputMap.put(KeyStroke.getKeyStroke('W', UiUtil.getMenuShortcutMask()), "CloseW");
        actionMap.put("CloseW", new ActionJAction(this));
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CloseESCAPE");
        actionMap.put("CloseESCAPE", new ActionJAction2(this));
    }

    @Override
    public final boolean isCloseOnResult() {
        return true;
    }

    @Override
    public final void focusDefault() {
        // Focusing is queued with invokeLater so it runs after events already pending, such as the
        // dialog becoming visible.
        SwingUtilities.invokeLater(new FocusEditorTask(this));
    }
}
