/*
 * Dialog that wraps a CategoryEditorPanel for editing an item's title and details. The item field
 * must be set before the dialog closes with a result. On confirm, isCloseOnResult requires a
 * non-blank title and then writes the title, description, color, level and timestamp onto the item
 * and clears the editor. With a blank title it shows the message and returns false, so the dialog
 * stays open.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.LineList;

import javax.swing.JOptionPane;

public final class TitledItemEditorPanel extends BaseDialog {

    public TitledItemEditorPanel() {
        editor = new CategoryEditorPanel();
        editor.applyFont(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
        addContent(editor);
    }

    @Override
    public final void focusDefault() {
        // Putting the caret at 0 and then moving it to the end selects the whole title, so typing
        // replaces it.
        editor.titleField.setCaretPosition(0);
        editor.titleField.moveCaretPosition(editor.titleField.getDocument().getLength());
        editor.titleField.requestFocus();
    }

    @Override
    public final boolean isCloseOnResult() {
        LineList msgs = new LineList();
        String finalTitle;
        if ((finalTitle = editor.titleField.getText().trim()) == null ||
                finalTitle.length() == 0) {
            msgs.add("Please enter a title.");
        }
        boolean result;
        // Closes only when there are no validation messages. Only then are the edits copied onto
        // the item.
        if (result = msgs.size() <= 0) {
            item.setName2(editor.titleField.getText().trim());
            item.setLabel(editor.descriptionArea.getText());
            item.setBackground(editor.colorChooser.getColor());
            // The level is 5 when the point-in-time box is checked and −1 when it is not.
            item.setLevel(editor.pointInTimeBox.isSelected() ? 5 : -1);
            item.setTimestamp(editor.getPointInTime());
            editor.clear();
        } else {
            // Message type −1 is JOptionPane.PLAIN_MESSAGE, so no icon is shown.
            JOptionPane.showMessageDialog(null, msgs.toString(), getTitle(), -1);
        }
        return result;
    }

    TreeItem item;
    CategoryEditorPanel editor;
}
