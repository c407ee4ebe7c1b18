package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Dialog for choosing existing references (or entities) from the references root, for linking them
 * to the selected items.
 */
public final class ReferenceDialog extends BaseDialog {

    private Collection selectedItems = new ArrayList();
    private ItemPicker picker;

    /**
     * Shows the dialog modally and returns it, so callers can read getResult and getSelectedItems.
     */
    public static ReferenceDialog showDialog(Project project, ElementState state, TreeItem root, TreeItem startFolder) {
        ReferenceDialog dialog = new ReferenceDialog(Snc.getFrame(), project, state, root, startFolder);
        dialog.showCentered(true);
        return dialog;
    }

    private ReferenceDialog(Frame owner, Project project, ElementState state, TreeItem root, TreeItem startFolder) {
        super(owner, "Cancel", "Ok", null);
        setTitle("Choose " + root.getTitle());
        picker = new ItemPicker(state, root, startFolder, false);
        addContent(picker);
        setSize(new Dimension(300, 320));
    }

    public final Collection getSelectedItems() {
        return selectedItems;
    }

    /**
     * Keeps the dialog open until at least one item is selected.
     */
    @Override
    public final boolean isCloseOnResult() {
        selectedItems = picker.getSelectedItems();
        return selectedItems.size() > 0;
    }
}
