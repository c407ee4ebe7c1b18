package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.text.Document;

import com.obvelor.snc.util.DocumentBuilder;

/**
 * The dialog launched from the export and/or print operation. A preview of
 * the output is shown to provide the user with feedback and context.
 * 
 * @see Theme
 * @see WorkspaceManager
 */
public final class ExportPrintDialog extends CardDialog
{

	Theme previewSource;
	DeckNode[] elements;
	PreviewPanel preview;

	/**
	 * The standard constructor.
	 * 
	 * @param parent the parent frame for this dialog
	 * @param project the project providing the formatting criteria
	 * @param deckNode the elements to print or export
	 */
	public ExportPrintDialog(Frame parent, Theme project, DeckNode[] deckNode)
	{
		super(parent, null, "Ok", null);

		this.previewSource = project;
		this.elements = deckNode;

		this.previewSource.getManager();

		// The list is collected once here and shared with the Options listener, so later previews
		// rebuild from this same collection.
		ArrayList list = WorkspaceManager.collectElementsForPrint(this.previewSource, this.elements);
		this.preview = new PreviewPanel(this);
		this.preview.textArea.setDocument(ExportPrintDialog.buildDocument(previewSource, list));
		// Moving the caret to 0 makes the preview open at the top of the document.
		this.preview.textArea.setCaretPosition(0);
		this.setMainPanel(this.preview);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		JButton saveButton = new JButton("Export");
		// Export and Print use the element array passed to the constructor, not the collected list
		// that the preview shows.
		saveButton.addActionListener(new ExportActionListener2(this, parent));
		panel.add(saveButton);

		JButton printButton = new JButton("Print");
		printButton.addActionListener(new PrintActionListener(this, parent));
		panel.add(printButton);

		JButton filterButton = new JButton("Options");
		filterButton.addActionListener(new FilterActionListener(this, list));
		panel.add(filterButton);

		this.setButtonPanel((Component) panel);

		// The size is fixed at 600 by 500 and does not depend on the preview content.
		Dimension size = new Dimension(600, 500);
		this.setSize(size);
	}

	/**
	 * This dialog does nothing when closed.
	 * 
	 * @see com.obvelor.grid.CardDialog#onClose()
	 */
	@Override
	public final void onClose()
	{
	}

	/**
	 * @see com.obvelor.grid.CardDialog#isEmpty()
	 */
	@Override
	public final boolean isEmpty()
	{
		com.obvelor.snc.util.ElementList list = new com.obvelor.snc.util.ElementList();
		return list.size() <= 0;
	}

	/**
	 * Builds a new document describing all selected project contents.
	 * 
	 * @param project the project providing formatting criteria
	 * @param elements the elements to include, amongst other elements explicitly
	 * set to print
	 * @return a document describing the selected elements
	 */
	static Document buildDocument(Theme project, Collection elements)
	{

		Project manuscript = project.getProject();
		String sceneFlag = manuscript.getSceneFlag();
		// The project's scene flag is pushed into the formatter before every build, so a changed
		// flag shows up whenever the preview is rebuilt.
		project.getFormatter().setSceneFlag(sceneFlag);

		// Define page-breaking string
		String pageBreak = new String("\n--------- PAGE BREAK ---------\n\n");

		// The page-break marker is plain text, so page breaks in the preview show up as a dashed
		// line inside the document.
		return DocumentBuilder.buildDocument(manuscript, elements, project.getFormatter(), Theme.getPreviewFont(), pageBreak);
	}
}
