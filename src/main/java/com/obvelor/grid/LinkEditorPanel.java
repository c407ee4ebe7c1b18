package com.obvelor.grid;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;

import com.obvelor.snc.util.Labels;
import com.obvelor.product.ReferenceImporter;

/**
 * Implements a simple editor panel used when editing an item.
 * Used to enter in multiline text, instead of the usual one-liner.
 */
public final class LinkEditorPanel extends BaseDialog {

	/**
	 * All three buttons start hidden, and showItem reveals them according to the node's depth.
	 */
	private UrlButton urlButton = new UrlButton(this);
	private AddFileButton fileButton = new AddFileButton(this);
	private ShortcutButton shortcutButton = new ShortcutButton(this);

	private String currentHint = null;
	private String entryNoun = Labels.entry;
	private String relationNoun = Labels.relation;

    public LinkEditorPanel(Frame parent) {
	    super(parent);
		super.setSize(new Dimension(400,300));
		super.setOkVisible(false);
		super.setCancelVisible(false);
		urlButton.setVisible(false);
		fileButton.setVisible(false);
		shortcutButton.setVisible(false);
		Box box = Box.createHorizontalBox();
		box.add(urlButton);
		box.add(fileButton);
		box.add(shortcutButton);
		setContent((Component) box);
		return;
    }

    /**
     * Same setup as the Frame constructor, so any change must be made in both.
     */
    public LinkEditorPanel(Dialog parent) {
	    super(parent);
		super.setSize(new Dimension(400,300));
		super.setOkVisible(false);
		super.setCancelVisible(false);
		urlButton.setVisible(false);
		fileButton.setVisible(false);
		shortcutButton.setVisible(false);
		Box box = Box.createHorizontalBox();
		box.add(urlButton);
		box.add(fileButton);
		box.add(shortcutButton);
		setContent((Component) box);
		return;
    }

	/**
	 * Initialize the dialog with an item.
	 * @param node The node or item whose value is displayed and edited
	 */
	@Override
	public final void showItem(DeckNode node) {
	    // Prompt-style depths show Cancel and drop the relating-to phrase from the relation
	    // message.
	    boolean usePrompt = ReferenceImporter.isPageOrTitleCode(node.getDepth());
	    super.setCancelVisible(usePrompt);
	    // Any other depth is described as a relation of the parent, so such nodes need a non-null
	    // parent.
	    boolean isEntry = node.getDepth() < 9999; // this is the range for entries
	    if (isEntry) {
	        currentHint = entryNoun;
	        super.setMessage("Enter the "+node.getTitle()+" below:");
	    }
	    else {
	        currentHint = relationNoun;
	        String theme = " relating to "+node.getTitle();
	        if (usePrompt) theme = "";
	        super.setMessage("Use the following area to describe a "+currentHint+" of "+node.getParent().getTitle()+theme+":");
	    }
		// Each button's visibility is set both ways because the panel is reused for different
		// items.
		if (ReferenceImporter.isUrlKind(node.getDepth())) {
			urlButton.setVisible(true);
		} else {
			urlButton.setVisible(false);
		}
		if (ReferenceImporter.isPdfUrlKind(node.getDepth())) {
			fileButton.setVisible(true);
			shortcutButton.setVisible(true);
		} else {
			fileButton.setVisible(false);
			shortcutButton.setVisible(false);
		}
	    super.showItem(node);
	}

	/**
	 * Returns the noun describing the item currently shown.
	 */
	@Override
	public final String getHint() {
		// Null until showItem has been called once.
		return currentHint;
	}
}
