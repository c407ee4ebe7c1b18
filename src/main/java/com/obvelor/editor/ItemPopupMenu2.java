/*
 * Popup menu for an item in a report view, with four entries that each hand the menu and its
 * ReportView to a listener. showFor must run before the menu is shown, because the static handlers
 * read the item and model fields it sets. The "other pane" entry is shown only when the project's
 * isShowTrashWarnings returns true. Its text then names the bottom pane when the current pane is
 * the first selection, and the top pane otherwise. viewSelectedInOtherPane opens the item's
 * grandparent in the pane that is not current.
 */
package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class ItemPopupMenu2 extends JPopupMenu {
    private JMenuItem viewItem;
    private JMenuItem viewInOtherPaneItem;
    private JMenuItem editNotesItem;
    private JMenuItem removeItem;
    Project model;
    TreeItem item;
    ReportView owner;

    public ItemPopupMenu2(ReportView u1) {
        super();
        viewItem = new JMenuItem("View");
        owner = u1;
        viewItem.addActionListener(new UndoActionListener(this, u1));
        add(viewItem);
        viewInOtherPaneItem = new JMenuItem("View in Other Pane");
        viewInOtherPaneItem.addActionListener(new CopyActionListener(this, u1));
        add(viewInOtherPaneItem);
        editNotesItem = new JMenuItem("Edit Notes");
        editNotesItem.addActionListener(new RedoActionListener(this, u1));
        add(editNotesItem);
        removeItem = new JMenuItem("Remove");
        removeItem.addActionListener(new PasteActionListener(this, u1));
        add(removeItem);
    }

    public final void showFor(Project model1, TreeItem item1) {
        item = item1;
        model = model1;
        if (model.isShowTrashWarnings()) {

            viewInOtherPaneItem.setVisible(model.isShowTrashWarnings());
            ElementState currentElement = owner.getCurrentElement();
            if (currentElement == model.getSelections()[0])
                viewInOtherPaneItem.setText("View in Bottom Pane");

            else
                viewInOtherPaneItem.setText("View in Top Pane");

        } else {
            viewInOtherPaneItem.setVisible(false);
        }
    }

    static void viewSelected(ItemPopupMenu2 menu) {
        ReportView.viewItem(menu.owner, menu.item);
    }

    /**
     * Shows the referenced item in whichever pane is not the current one.
     */
    static void viewSelectedInOtherPane(ItemPopupMenu2 menu) {
        // The item's grandparent is the item opened, not the item itself.
        TreeItem target = menu.item.getParent().getParent();
        ElementState pane = menu.model.getSelections()[0];
        // There are two panes, at indexes 0 and 1. Whichever one is not the current element is the
        // target.
        if (menu.owner.getCurrentElement() == pane) {
            pane = menu.model.getSelections()[1];
        }
        pane.setCurrent(target);
        // The pane's state is recorded after setCurrent and before the event runs.
        menu.model.recordState(pane);
        Project model1 = menu.model;
        model1.execute(new RowEvent(menu, menu.model, pane, 0));
    }

    static void editSelectedNotes(ItemPopupMenu2 menu) {
        ReportView.editItemNotes(menu.owner, menu.item);
    }

    static void removeSelected(ItemPopupMenu2 menu) {
        ReportView.removeItem(menu.owner, menu.item);
    }
}
