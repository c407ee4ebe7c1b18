/*
 * Switches the related-items area between the card table and the relation tree. The show-as-text
 * button's tooltip serves as the record of which view is showing. Each switch flips that tooltip,
 * the icon and the rollover icon to describe the other view, and swaps the scroll viewport's
 * child. The five table-only buttons are hidden in tree view and shown again in table view.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ToggleViewListener2 implements ActionListener
{

    private CardEditorPanel owner;

    ToggleViewListener2(CardEditorPanel owner)
    {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e)
    {
        // "Show as Text" means the table is showing now. Any other tooltip text is handled as tree
        // view and switches back to the table.
        if(owner.showAsTextButton.getToolTipText().equals("Show as Text"))
        {
            owner.showAsTextButton.setToolTipText("Show as Table");
            owner.showAsTextButton.setIcon(CardEditorPanel.tableSmallIcon);
            owner.showAsTextButton.setRolloverIcon(CardEditorPanel.tableSmallOverIcon);

            // The old view is removed before the new one is added, so the viewport is left holding
            // only the new view.
            owner.relatedScroll.getViewport().remove(owner.cardTable);
            owner.relatedScroll.getViewport().add(owner.relationTree);

            // Remove, move up, move down, edit and find-references are visible only in table view.
            owner.removeButton.setVisible(false);
            owner.moveUpButton.setVisible(false);
            owner.moveDownButton.setVisible(false);
            owner.editButton.setVisible(false);
            owner.findReferencesButton.setVisible(false);
        }
        else
        {
            owner.showAsTextButton.setToolTipText("Show as Text");
            owner.showAsTextButton.setIcon(CardEditorPanel.textSmallIcon);
            owner.showAsTextButton.setRolloverIcon(CardEditorPanel.textSmallOverIcon);

            owner.relatedScroll.getViewport().remove(owner.relationTree);
            owner.relatedScroll.getViewport().add(owner.cardTable);

            owner.removeButton.setVisible(true);
            owner.moveUpButton.setVisible(true);
            owner.moveDownButton.setVisible(true);
            owner.editButton.setVisible(true);
            owner.findReferencesButton.setVisible(true);
        }
    }
}
