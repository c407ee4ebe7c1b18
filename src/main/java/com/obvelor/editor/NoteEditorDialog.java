/*
 * Configures an item dialog for entering note text about a tree item. The dialog sets its heading,
 * its title suffix and which of three load buttons are visible from the item's level before
 * passing the item to the base dialog. Both constructors build the same layout: the three buttons
 * start hidden in a horizontal box on the west side, and loadItem shows them as the level
 * requires.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Box;

/**
 * The text field holds the label chosen by the last loadItem call, and getTitleSuffix returns it,
 * so it stays null until an item has been loaded.
 */
public final class NoteEditorDialog extends ItemDialog {
    private LoadUrlButton urlButton = new LoadUrlButton(this);
    private OpenFileButton fileButton = new OpenFileButton(this);
    private ShortcutLoadButton shortcutButton = new ShortcutLoadButton(this);
    private String text = null;
    private String detailLabel = VerbiageStrings.detailKey;
    private String traitLabel = VerbiageStrings.traitKey;

    /**
     * Starts at 400 by 300 with the extra and title areas hidden; the buttons appear only once
     * loadItem finds a matching level.
     */
    public NoteEditorDialog(final Frame frame) {
        super(frame);
        this.setSize(new Dimension(400, 300));
        this.setExtraVisible(false);
        this.setTitleVisible(false);
        this.urlButton.setVisible(false);
        this.fileButton.setVisible(false);
        this.shortcutButton.setVisible(false);
        Box box;
        (box = Box.createHorizontalBox()).add(this.urlButton);
        box.add(this.fileButton);
        box.add(this.shortcutButton);
        this.addWestComponent(box);
    }

    /**
     * Has the same setup as the Frame constructor, but the owner is a Dialog.
     */
    public NoteEditorDialog(final Dialog dialog) {
        super(dialog);
        this.setSize(new Dimension(400, 300));
        this.setExtraVisible(false);
        this.setTitleVisible(false);
        this.urlButton.setVisible(false);
        this.fileButton.setVisible(false);
        this.shortcutButton.setVisible(false);
        Box box;
        (box = Box.createHorizontalBox()).add(this.urlButton);
        box.add(this.fileButton);
        box.add(this.shortcutButton);
        this.addWestComponent(box);
    }

    @Override
    public final void loadItem(TreeItem item) {
        boolean otherType = TextBounds.isOtherType(item.getLevel());
        this.setTitleVisible(otherType);
        // Levels below 9999 use the detail label and a heading built from the item's document.
        // Other levels use the trait label and build the heading from the parent's document.
        if (item.getLevel() < 9999) {
            this.text = this.detailLabel;
            this.setHeading("Enter the " + item.getDocument() + " below:");
        } else {
            this.text = this.traitLabel;
            String relation = " relating to " + item.getDocument();
            // When TextBounds reports the other type, the phrase "relating to" and the item's
            // document are left out of the heading.
            if (otherType) {
                relation = "";
            }

            this.setHeading("Use the following area to describe a " + this.text + " of " + item.getParent().getDocument() + relation + ":");
        }

        // The URL button and the file and shortcut buttons are switched independently, so an item
        // can show both groups or neither.
        if (TextBounds.isUrlType(item.getLevel())) {
            this.urlButton.setVisible(true);
        } else {
            this.urlButton.setVisible(false);
        }

        if (TextBounds.isFileType(item.getLevel())) {
            this.fileButton.setVisible(true);
            this.shortcutButton.setVisible(true);
        } else {
            this.fileButton.setVisible(false);
            this.shortcutButton.setVisible(false);
        }

        super.loadItem(item);
    }

    @Override
    public final String getTitleSuffix() {
        return this.text;
    }
}
