/*
 * Dialog that previews the selected project's printable text, built from the workspace filter, and
 * offers Export, Print and Options buttons in its west area. The preview document is built once by
 * the static buildDocument, which reads the project and filter from the given WorkspaceSettings.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.Document;

import com.obvelor.ui.util.LineList;
import com.obvelor.ui.util.ScriptDocumentBuilder;

@SuppressWarnings("serial")
public final class PrintPreviewDialog extends BaseDialog{

    WorkspaceSettings editor;
    NotesPanel preview;

    public PrintPreviewDialog(Frame parent, WorkspaceSettings editor){
        super(parent, null, "Ok", null);

        JPanel p;
        JButton button;

        this.editor = editor;

        preview = new NotesPanel(this);
        // The preview is built once here from the filter's state at this moment.
        preview.showDocument(buildDocument(this.editor));
        this.addContent(preview);

        p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));

        button = new JButton("Export");
        button.addActionListener(new ExportActionListener(this, parent));
        p.add(button);
        button = new JButton("Print");
        button.addActionListener(new PrintActionListener(this, parent));
        p.add(button);
        button = new JButton("Options");
        button.addActionListener(new FilterActionListener(this));
        p.add(button);

        this.addWestComponent(p);
        this.setSize(new Dimension(600, 500));
    }

    @Override
	public final void focusDefault(){};

    /**
     * The result depends only on a newly created LineList, not on anything held by this dialog.
     */
    @Override
	public final boolean isCloseOnResult(){

        LineList lines;
        boolean bool;

        lines = new LineList();
        bool = (lines.size() <= 0);
        return bool;
    }

    static Document buildDocument(WorkspaceSettings editor){

        Project project;
        ArrayList items;
        String string;

        // The selection is read with the current filter before the filter's label is set to the
        // project type, and that same filter is then passed to the builder.
        project = editor.getSelectedProject();
        items = project.getSelection(editor.getFilter());
        editor.getFilter().setLabel(project.getType());
        // This marker text is handed to the builder to separate pages in the preview.
        string = new String("\n--------- PAGE BREAK ---------\n\n");
        return ScriptDocumentBuilder.buildDocument(project, items, editor.getFilter(), WorkspaceSettings.getDefaultFont(), string);
    }
}
