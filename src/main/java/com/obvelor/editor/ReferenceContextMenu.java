/*
 * Popup menu on a card editor that offers three actions: add a detail, add an existing reference
 * and add a new reference, each wired to a listener built with this menu and the editor. configure
 * must run before the menu is shown. It stores the project, card and target link, which the static
 * helpers addDetail, addReference and addNewReference read back from the menu's fields, and it
 * sets the item labels in fiction or non-fiction wording. The helpers open pickers or editors and
 * attach the results through the owning CardEditorPanel.
 */
package com.obvelor.editor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.ReferenceDetailTypes;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.TraitType;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.VerbiageStrings;

final class ReferenceContextMenu extends JPopupMenu {
    
    private JMenuItem addDetailItem;
    private String addDetailText;
    private JMenuItem addNewReferenceItem;
    private JMenuItem addReferenceItem;
    private String newReferenceText;
    private String referenceText;
    Project project;
    private TreeItem parentCard;
    Link target;
    CardEditorPanel owner;

    /**
     * The initial item texts are placeholders that configure replaces.
     */
    public ReferenceContextMenu(final CardEditorPanel caller) {
        super();
        this.addDetailItem = new JMenuItem("Add Detail");
        this.owner = caller;
        this.addDetailItem.addActionListener(new TargetReloadAction(this, caller));
        this.add(this.addDetailItem);
        this.addReferenceItem = new JMenuItem("Add Reference");
        this.addReferenceItem.addActionListener(new TargetRefreshAction(this, caller));
        this.add(this.addReferenceItem);
        this.addNewReferenceItem = new JMenuItem("Add New Reference");
        this.addNewReferenceItem.addActionListener(new RefreshActionListener2(this, caller));
        this.add(this.addNewReferenceItem);
    }

    public final void configure(final Project project, final TreeItem card,
			final Link parentLink) {
        this.parentCard = card;
        this.project = project;
        this.target = parentLink;
        // With a target, the detail wording follows the target's level; without one, it follows
        // the project type. User-type levels and non-fiction projects get the detail wording, and
        // all others get the trait wording.
        if (this.target != null) {
            if (TextBounds.isUserType(this.target.touch().getLevel())) {
				this.addDetailText = this.owner.addText + CardEditorPanel.detailVerbiage;
            }
            else {
                this.addDetailText = this.owner.addText + CardEditorPanel.traitVerbiage;
            }
        }
        else if (this.project.isNonFiction()) {
			this.addDetailText = this.owner.addText + CardEditorPanel.detailVerbiage;
        }
        else {
            this.addDetailText = this.owner.addText + CardEditorPanel.traitVerbiage;
        }
        // The wording of both reference items depends only on whether the project is non-fiction.
        if (this.project.isNonFiction()) {
            this.newReferenceText = this.owner.addNewText + CardEditorPanel.referenceKeyName
					+ this.owner.ellipsisText;
            this.referenceText = this.owner.addText + CardEditorPanel.referenceKeyName
					+ this.owner.ellipsisText;
        }
        else {
            this.newReferenceText = this.owner.addNewText + CardEditorPanel.entityKeyName
					+ this.owner.ellipsisText;
            this.referenceText = this.owner.addText + CardEditorPanel.entityKeyName
					+ this.owner.ellipsisText;
        }
        // Add Detail is enabled only when the card lies under the target and the target's type
        // code is 5517. When the product hides disabled items, visibility tracks the enabled
        // state.
        if (this.parentCard.isDescendantOf(this.target) && this.target != null 
				&& target.touch().getType2() == 5517) {
            this.addDetailItem.setEnabled(true);
            if (ProductFlags.isHideDisabled()) {
                this.addDetailItem.setVisible(true);
            }
            // For example, a target named Alice extends the text with " For Alice" followed by the
            // ellipsis.
            this.addDetailText = this.addDetailText + " For "
					+ this.target.touch().getName2() + this.owner.ellipsisText;
        }
        else {
            this.addDetailItem.setEnabled(false);
            if (ProductFlags.isHideDisabled()) {
                this.addDetailItem.setVisible(false);
            }
        }
        // Labels are set after the enable decision because the detail text may have been extended
        // above.
        this.addDetailItem.setText(this.addDetailText);
        this.addNewReferenceItem.setText(this.newReferenceText);
        this.addReferenceItem.setText(this.referenceText);
    }

    // Lets the user pick details (templates or not yet attached ones) and attaches them to the card.
    static void addDetail(ReferenceContextMenu menu) {
        TreeItem card = menu.target.touch();
        TreeItem templates = new BasicReference();
        Iterator iterator;
        // Templates come from the reference detail types for user-type levels and from the trait
        // types otherwise.
        if (TextBounds.isUserType(card.getLevel())) {
            iterator = ReferenceDetailTypes.getAllDetails().iterator();
        }
        else {
            iterator = TraitType.getAllDetails().iterator();
        }
        while (iterator.hasNext()) {
            templates.getItems().add((TreeItem) iterator.next());
        }
        // Collects the target's children whose source key is not already in the editor card's
        // attached set. With no attached set, every child counts as unattached.
        TreeItem unattached = new BasicReference();
        for (TreeItem item : (ArrayList<TreeItem>) menu.target.touch().getItems()) {
            int attached = 0;
            if (menu.owner.card.getAttached() != null
                    && menu.owner.card.getAttached().findByKey(item.getSource()) != null) {
                attached = 1;
            }
            if (attached == 0) {
                unattached.getItems().add(item);
            }
        }
        PickerDialog picker;
        Collection selected = (picker = PickerDialog.show(menu.project, menu.owner.getProject(), unattached,
                templates, card, "Select " + VerbiageStrings.detailKey + "s to Attach to this Card")).getSelection();
        // The checkbox state is read once and applied to every attachment made below.
        boolean checked = picker.isChecked();
        // Each picked item whose key the target card lacks is created fresh and edited, while
        // items already on the card are attached directly.
        if (selected != null && selected.size() > 0) {
            for (TreeItem item : (Collection<TreeItem>) selected) {
                if (card.findByKey(item.getSource()) == null) {
                    // The new detail copies only the picked item's name and level, and its parent
                    // is set before the editor loads it.
                    TreeItem detail = ReferenceDetailTypes.createDetail(menu.project, item.getName2(), null, item.getLevel());
                    NoteEditorDialog store;
                    (store = menu.owner.getCombTool()).setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
                    detail.setParent(card);
                    store.loadItem(detail);
                    store.showDialog(true);
                    // The new detail stays in the store even without OK; it is added to the card
                    // and attached only when its editor ends with OK.
                    if (store.getResult() == NoteEditorDialog.RESULT_OK) {
                        card.addChild(detail);
                        menu.owner.addNewReference(detail, menu.target, checked);
                    }
                    continue;
                }
                menu.owner.addNewReference(item, menu.target, checked);
            }
        }
    }

    // Lets the user pick existing references that are not yet attached to the card.
    static void addReference(ReferenceContextMenu menu) {
        BasicReference available = new BasicReference();
        // An item is skipped only when the card has an attached set that already holds the item's
        // key. With no attached set, every decks-root item is offered.
        for (TreeItem item : (ArrayList<TreeItem>) menu.project.getDecksRoot().getItems()) {
            if (menu.owner.card.getAttached() != null && (menu.owner.card.getAttached() == null
                    || menu.owner.card.getAttached().findByKey(item.getSource()) != null)) {
                continue;
            }
            available.getItems().add(item);
        }
        Project project = menu.project;
        ElementState state = menu.owner.getProject();
        ExportOptionsDialog picker;
        if ((picker = ExportOptionsDialog.show(project, state, available, menu.project.getDecksRoot()))
                .getResult() == BaseDialog.OK_OPTION) {
            // Each selected item is attached with its last related card as the link, using the
            // picker's include-details and include-links choices.
            for (TreeItem item : (Collection<TreeItem>) picker.getSelected()) {
                TreeItem link = menu.owner.getLastRelatedCard(item);
                menu.owner.attachReference(item, link, picker.isIncludeDetails(), picker.isIncludeLinks());
            }
        }
    }

    // Creates a new reference, attaches it to the card and adds it to the project.
    static void addNewReference(ReferenceContextMenu menu) {
        TreeItem root;
        // Fiction projects put new references under the alternate decks root, and all others use
        // the main decks root.
        if (menu.project.getType().equals(Project.FICTION)) {
            root = menu.project.getDecksRootAlt();
        }
        else {
            root = menu.project.getDecksRoot();
        }
        TreeItem created;
        // Nothing happens unless createChild returns an item and editCard returns true for it.
        if ((created = CardActions.createChild(menu.project, root)) != null
                && CardActions.editCard(menu.project, menu.owner.getProject(), created)) {
            TreeItem link = menu.owner.getLastRelatedCard(created);
            menu.owner.attachReference(created, link, false, false);
            // The reference is attached before it is added to the root. Two events with codes 2
            // and 4 then announce the root and the editor's card.
            root.addChild(created);
            menu.project.fireEvent(new SncEvent(menu, menu.owner.getProject(), root, 2));
            menu.project.fireEvent(new SncEvent(menu, menu.owner.getProject(), menu.owner.card, 4));
        }
    }
}
