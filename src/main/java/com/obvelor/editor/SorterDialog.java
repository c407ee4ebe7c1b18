/*
 * Dialog around a SortPanel2 that, on Apply, replaces the children of the project's entities root
 * with the order shown in the panel's table. It then records the state and fires a row event and
 * an item event so views redraw.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

public final class SorterDialog extends BaseDialog {
    private SortPanel2 sorterPanel;

    /**
     * The title is built from the entities root's document text followed by " Sorter".
     */
    SorterDialog(Frame frame, Project project, ElementState state) {
        super(frame, "Cancel", "Apply", (String) null);
        this.setTitle(project.getEntitiesRoot().getDocument() + " Sorter");
        this.sorterPanel = new SortPanel2(project, state);
        this.addContent(this.sorterPanel);
        this.setSize(new Dimension(500, 320));
    }

    @Override
    public final boolean isCloseOnResult() {
        CardTable table = this.sorterPanel.getTable();
        TreeItem sorted = ((ItemTableModel2) table.getModel()).getItem();
        TreeItem root;
        (root = this.sorterPanel.session.getEntitiesRoot()).getEntries().clear();

        for (TreeItem entry : (ArrayList<TreeItem>) sorted.getEntries()) {
            root.addChild(entry);
        }

        // The state is recorded before the events fire, so listeners see it already saved.
        this.sorterPanel.session.recordState(this.sorterPanel.settings);
        this.sorterPanel.session.fireEvent(new RowEvent(this, this.sorterPanel.session, this.sorterPanel.settings, 0));
        this.sorterPanel.session.fireEvent(new SncEvent(this, this.sorterPanel.settings, root, 2));
        // Always returns true, so the dialog closes after applying.
        return true;
    }
}
