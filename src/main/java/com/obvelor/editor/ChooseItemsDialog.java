/*
 * Shows a dialog for choosing items from a tree level, backed by a CharacterListPanel. The static
 * show method builds and centers the dialog. The constructor picks both the title and the item
 * lists from the level. Confirming copies the panel's selection into selectedItems, which callers
 * read through getSelectedItems.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.EntityType;
import com.obvelor.snc.reference.ReferenceDetailTypes;
import com.obvelor.snc.reference.ReferenceTypes;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.snc.reference.TraitType;
import com.obvelor.ui.util.VerbiageStrings;

public final class ChooseItemsDialog extends BaseDialog {
    private Collection selectedItems;
    private CharacterListPanel chooser;

    public static ChooseItemsDialog show(Project project, ElementState elements, TreeItem tree, TreeItem selected, boolean single) {
        Project parent = project;
        // A null project gives no dialog, so callers must handle a null return.
        if (project == null) {
            return null;
        }
        ChooseItemsDialog dialog;
        (dialog = new ChooseItemsDialog(Snc.getFrame(), parent, elements, tree, selected, single)).showCentered(true);
        return dialog;
    }

    private ChooseItemsDialog(Frame frame,Project project, ElementState elements, TreeItem tree, TreeItem selected, boolean single) {
        // The base dialog gets the two button labels, with Cancel passed first and Ok second.
        super(frame, "Cancel", "Ok", null);
        // Starts as an empty list, so getSelectedItems returns an empty collection until
        // isCloseOnResult runs.
        this.selectedItems = new ArrayList();
        // The title follows TextBounds.isUserType, while the lists below follow a separate test on
        // the level, so the two choices are made independently.
        if (TextBounds.isUserType(tree.getLevel())) {
            setTitle("Choose " + VerbiageStrings.detailKey + "s");
        }
        else {
            setTitle("Choose " + VerbiageStrings.traitKey + "s");
        }
        BasicReference model = new BasicReference();
        BasicReference available = new BasicReference();
        boolean allowTraits = false;
        // Levels above 999 list entity types with trait details and leave traits disallowed; for
        // example, 1000 takes this branch, while 999 gets reference types and allows traits.
        if (tree.getLevel() > 999) {
            model.getItems().addAll(EntityType.getTypes());
            available.getItems().addAll(TraitType.getAllDetails());
        }
        else {
            allowTraits = true;
            model.getItems().addAll(ReferenceTypes.getTypes());
            available.getItems().addAll(ReferenceDetailTypes.getAllDetails());
        }
        this.chooser = new CharacterListPanel(elements, model, available, allowTraits, single);
        // The listener is registered before setElement and selectElement run.
        this.chooser.setListener(new ItemActionListener2(this));
        this.chooser.setElement(tree);
        if (selected != null) {
            this.chooser.selectElement(selected);
        }
        addContent(this.chooser);
        setSize(new Dimension(300, 320));
    }

    /**
     * @return Returns the selectedItems.
     */
    public final Collection getSelectedItems() {
        return selectedItems;
    }

    /**
     * @return Returns true if successful.
     */
    @Override
    public final boolean isCloseOnResult() {
        // The selection is read here, when the dialog closes on a result, and this always returns
        // true, so the dialog is always allowed to close.
        selectedItems = this.chooser.getSelectedElements();
        return true;
    }
    
}
