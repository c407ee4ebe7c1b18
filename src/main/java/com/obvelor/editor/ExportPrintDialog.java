/*
 * Builds a dialog that shows the selected workspace project's text, rendered in the default font.
 * Export and Print buttons each get this dialog and the parent frame. The base dialog is given
 * only an Ok label.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import com.obvelor.ui.util.LineList;
import com.obvelor.ui.util.ScriptDocumentBuilder;

public final class ExportPrintDialog extends BaseDialog {

    private TextViewPanel textPanel;
    /**
     * The constructor reads the selected project and its text from these settings.
     */
    WorkspaceSettings item;

    public ExportPrintDialog(Frame frame, WorkspaceSettings value) {
        super(frame, null, "Ok", null);

        this.item = value;

        this.textPanel = new TextViewPanel(this);

        // The selected project's text is read once, here, when the dialog is built.
        this.textPanel.showDocument(ScriptDocumentBuilder.buildDocumentFromText(this.item.getSelectedProject().
                toText(), WorkspaceSettings.getDefaultFont()));

        this.addContent(this.textPanel);

        JPanel westPanel = new JPanel();
        // X_AXIS places the Export and Print buttons side by side, in the order they are added.
        westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.X_AXIS));
        JButton export = new JButton("Export");
        // Both actions get the dialog and the parent frame.
        export.addActionListener(new ExportOutlineAction(this, frame));
        westPanel.add(export);

        JButton print = new JButton("Print");
        print.addActionListener(new PrintOutlineListener2(this, frame));
        westPanel.add(print);

        this.addWestComponent(westPanel);

        // 600 by 500 pixels.
        this.setSize(new Dimension(600, 500));
    }

    /**
     * Empty override, so no component is given focus by default.
     */
    @Override
    public final void focusDefault() {
    }

    @Override
    public final boolean isCloseOnResult() {
        LineList locLL = new LineList();

        return locLL.size() <= 0;
    }
}
