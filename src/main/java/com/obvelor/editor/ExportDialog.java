/*
 * Shows a preview document built from the given items, with Export, Print and Options buttons. The
 * constructor collects elements for the items through WorkspaceManager, builds a document from
 * them with buildDocument, and shows it in a ScriptTextPanel. The same node list goes to the
 * Options action. buildDocument sets the shared filter's label from the selected project's type
 * before passing that filter to ScriptDocumentBuilder.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.ScriptDocumentBuilder;
import com.obvelor.ui.util.LineList;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.Document;

public final class ExportDialog extends BaseDialog {

	WorkspaceSettings context;
	ScriptTextPanel preview;
	TreeItem[] items;

	public ExportDialog(Frame frame, WorkspaceSettings _context,
			TreeItem[] items) {

		super(frame, null, "Ok", null);

		context = _context;
		this.items = items;
		
		ArrayList nodes = WorkspaceManager.collectElements(context, this.items);
		
		preview = new ScriptTextPanel(this);
		
		// The preview document is built once, when the dialog is constructed.
		preview.showDocument(buildDocument(context, nodes));

		addContent(preview);
		
		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));			
		
		JButton newButton = new JButton("Export");
			
		newButton.addActionListener(new ExportErrorListener(this, frame));
	
		bottomPanel.add(newButton);
		
		newButton = new JButton("Print");
			
		newButton.addActionListener(new PrintListener(this, frame));
	
		bottomPanel.add(newButton);
		
		newButton = new JButton("Options");
		
		// The Options action gets the same collected node list that the preview was built from.
		newButton.addActionListener(new FilterAction(this, nodes));
	
		bottomPanel.add(newButton);
		
		addWestComponent(bottomPanel);
		
		setSize(new Dimension(600, 500));
	}

	@Override
	public final boolean isCloseOnResult() {

		LineList l = new LineList();

		if (l.size() > 0) {

			return false;
		}

		return true;
	}

	@Override
	public final void focusDefault(){
	}
	
	static Document buildDocument(WorkspaceSettings ctx, Collection nodes) {

    	// A project must be selected, because its type is read without a null check.
    	Project aProject = ctx.getSelectedProject();
		// The label is set on the same filter object that is then passed to the builder, so it has
		// to be set first.
		ctx.getFilter().setLabel(aProject.getType());
		
		// The text is passed to the builder as the page-break marker.
		String pageBreak = new String("\n--------- PAGE BREAK ---------\n\n");

		return ScriptDocumentBuilder.buildDocument(aProject, nodes, ctx.getFilter(), WorkspaceSettings.getDefaultFont(), pageBreak); 
	}

}
