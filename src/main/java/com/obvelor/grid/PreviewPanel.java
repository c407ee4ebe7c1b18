package com.obvelor.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A panel displaying a preview of export/print output in a text pane
 * 
 * @see ExportPrintDialog
 */
final class PreviewPanel extends JPanel
{

	TextComponent textArea;

	/**
	 * The standard constructor.
	 * 
	 * @param dialog the dialog containing this preview panel
	 */
	public PreviewPanel(ExportPrintDialog dialog)
	{
		super();
		this.setLayout(new BorderLayout(0, 0));
		this.textArea = new TextComponent();
		this.textArea.setFont(Theme.getPreviewFont());
		// The preview is read-only. It only reflects what export or print would produce.
		this.textArea.setEditable(false);
		// The scroll pane takes the whole centre of the panel.
		this.add(new ScrollPane(this.textArea), BorderLayout.CENTER);
	}
}
