/*
 * Panel that puts a borderless input field inside a borderless thin scroll pane filling its
 * center. The field's key presses go to a key handler bound to this panel and the given table.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public final class EditorPanel extends JPanel
{
    InputField textPane = new InputField();

    final SpreadsheetTable table;

    public EditorPanel(SpreadsheetTable table)
    {
        this.table = table;

        setLayout(new BorderLayout(0, 0));

        textPane.setBorder(null);

        ThinScrollPane scrollPane = new ThinScrollPane(textPane);
        scrollPane.setBorder(null);
        add(scrollPane, BorderLayout.CENTER);

        textPane.addKeyListener(new EnterEscapeKeyAdapter(this, table));
    }
}
