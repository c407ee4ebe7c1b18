package com.obvelor.editor;

import com.obvelor.snc.reference.Link;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** used for adding a new card */
final class AddRowListener2 implements ActionListener
{
    private FolderPanel owner;

    AddRowListener2(FolderPanel deckEditorPanel)
    {
        this.owner = deckEditorPanel;
    }

    // event handlers
    public final void actionPerformed(ActionEvent e)
    {
        // start a new card
        TreeItem folder = owner.card;
        // The card is added to the current folder after beginEdit is called and before the edit
        // command is dispatched.
        TreeItem card = CardActions.createChild(owner.selectedSheet, folder);

        CardActions.beginEdit(owner.selectedSheet);
        folder.addChild(card);
        owner.selectedSheet.dispatch(new SncEvent(new Object(), owner.getProject(), folder, 2));
        int row = owner.folderTable.getSelectedRow();
        // If a real folder row is selected, the card is also linked into that folder. The all and
        // unfiled folders are never linked.
        if (row >= 0)
        {
            // add it to the folder as well
            TreeItem selectedItem = (TreeItem) ((ItemTableModel) owner.folderTable.getModel()).getValueAt(row, 0);
            if (selectedItem != null)
            {
                // not one of the special folders
                if ((selectedItem != FolderPanel.allFolder) && (selectedItem != FolderPanel.unfiledFolder))
                {
                    // create the sibling and rebuild the folder
                    Link sibling = new Link(owner.selectedSheet, selectedItem);
                    card.addSibling(sibling);
                    owner.rebuildFolderTree();
                    owner.selectFolderIfValid(selectedItem);
                }
            }
        }

        // select the new card
        owner.getProject().setSelectionElements(new TreeItem[]
        { card }, 2);

        owner.selectedSheet.recordState(owner.getProject());
        owner.selectedSheet.dispatch(new RowEvent(new Object(), owner.selectedSheet, owner.getProject(), 3));
    }
}
