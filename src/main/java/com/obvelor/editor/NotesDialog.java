/*
 * Dialog for editing the notes of a link between cards. Both constructors size it 400 by 300, hide
 * the extra and title fields, and build contentPanel2 in the same order. loadItem fills that panel
 * with the card icon and icons of the referenced item, writes a sentence naming the linked items
 * into the form title, and puts the panel in form.leftSpacer. saveFields lets the base class save,
 * then renames the item.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Link;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A dialog to edit the notes of a link between cards.
 */
public final class NotesDialog extends ItemDialog {
	private JPanel contentPanel2;
	private static final JLabel cardLabel = new JLabel(IconLoader.getIcon("BTN_CARD"));
	static final ImageIcon linkIcon;

	static {
		new JLabel(IconLoader.getIcon("BTN_NOTE_SMALL"));
		linkIcon = IconLoader.getIcon("BTN_LINK_VERT_SMALL");
	}

	public NotesDialog(Frame frame) {
		super(frame);
		setSize(new Dimension(400, 300));
		setExtraVisible(false);
		setTitleVisible(false);
		buildContent();
	}

	public NotesDialog(Dialog dialog) {
		super(dialog);
		setSize(new Dimension(400, 300));
		setExtraVisible(false);
		setTitleVisible(false);
		buildContent();
	}

	private void buildContent() {
		this.contentPanel2 = new JPanel();
		this.contentPanel2.setLayout(new BoxLayout(this.contentPanel2, BoxLayout.Y_AXIS));
		this.contentPanel2.setAlignmentY(Component.TOP_ALIGNMENT); 
		this.contentPanel2.setBorder(new EmptyBorder(4, 8, 8, 8));
	}

	/** The panel beside the notes that shows the linked cards. */
	final JPanel getOptionsPanel() {
		return this.contentPanel2;
	}

	@Override
	final void saveFields() {
		super.saveFields();
		// Runs after the base save, so the stored name is always "Notes", whatever the fields
		// held.
		this.item.setName2("Notes");
	}

	@Override
	public final void loadItem(TreeItem referent) {
		super.loadItem(referent);
		TreeItem referenced;
		// "Notes" is set only when the referent has no name; otherwise the title stays as
		// super.loadItem left it.
		if (referent.getName2() == null || referent.getName2().length() == 0) {
			setTitle("Notes");
		}
		// Cleared first so that loading another link replaces the labels instead of appending to
		// them.
		this.contentPanel2.removeAll();
		this.contentPanel2.add(this.cardLabel);
		// Expects the referent to be a Link; touch supplies the referenced item whose names and
		// icons are shown.
		referenced = ((Link)referent).touch();
		String text = referenced.getName2();
		String postfix;
		// For type 5506 with a non-empty label, the parent is named too. For example, name B,
		// description D and parent P give ", P, and B, "D"", with the parent's tinted icon and B's
		// own icon. Otherwise postfix is " and B", with B's tinted icon.
		if (referenced.getType2() == 5506 && 
			referenced.getLabel() != null && 
			referenced.getLabel().length() > 0) {
			String complex = text + ", " + "\"" + referenced.getDescription() + "\"";
			postfix = ", " + referenced.getParent().getName2() + ", and " + complex;
			this.contentPanel2.add(new PaddedLabel2(this));
			this.contentPanel2.add(new JLabel(new ColorIcon(referenced.getParent().getIcon(), referenced.getParent().getForeground(), 1)));
			this.contentPanel2.add(new PaddedLabel2(this));
			this.contentPanel2.add(new JLabel(referenced.getIcon()));
		} else {
			postfix = " and " + text;
			this.contentPanel2.add(new PaddedLabel2(this));
			this.contentPanel2.add(new JLabel(new ColorIcon(referenced.getIcon(), referenced.getForeground(), 1)));
		}
		// With the example above, the title ends "between this card, P, and B, "D"." The spacer is
		// made visible before the panel is added to it.
		this.form.setTitleText("Use the following area to describe the relationship between this card" + postfix + ".");
		this.form.leftSpacer.setVisible(true);
		this.form.leftSpacer.add(this.contentPanel2, "Center");
	}
}
