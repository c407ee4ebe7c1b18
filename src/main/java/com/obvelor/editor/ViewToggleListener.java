/*
 * Switches the related-cards area between the table and a helper view, using the button's tooltip
 * as the state flag. "Show as Text" means the table is showing. The helper then replaces it in the
 * viewport, the tooltip and icons switch to the table ones, and the edit, move, remove and
 * find-references buttons are hidden. Any other tooltip reverses each of these steps.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ViewToggleListener implements ActionListener
{

	private CardEditorPanel window;

	ViewToggleListener(CardEditorPanel cardEditorPane)
	{
		this.window = cardEditorPane;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// The tooltip strings are part of the state, so changing one string here without the
		// matching one breaks the toggle.
		if (this.window.showAsTextButton.getToolTipText().equals("Show as Text"))
		{
			this.window.showAsTextButton.setToolTipText("Show as Table");
			this.window.showAsTextButton
					.setIcon(CardEditorPanel.tableIcon);
			this.window.showAsTextButton
					.setRolloverIcon(CardEditorPanel.tableIconOver);

			this.window.cardTableScroll.getViewport().remove(
					this.window.relatedTable);
			this.window.cardTableScroll.getViewport().add(
					this.window.relatedTableModelHelper);

			this.window.editButton.setVisible(false);
			this.window.moveUpButton.setVisible(false);
			this.window.moveDownButton.setVisible(false);
			this.window.removeButton.setVisible(false);
			this.window.findReferencesButton.setVisible(false);
		}
		else
		{
			this.window.showAsTextButton.setToolTipText("Show as Text");
			this.window.showAsTextButton
					.setIcon(CardEditorPanel.textIcon);
			this.window.showAsTextButton
					.setRolloverIcon(CardEditorPanel.textIconOver);

			this.window.cardTableScroll.getViewport().remove(
					this.window.relatedTableModelHelper);
			this.window.cardTableScroll.getViewport().add(
					this.window.relatedTable);

			this.window.editButton.setVisible(true);
			this.window.moveUpButton.setVisible(true);
			this.window.moveDownButton.setVisible(true);
			this.window.removeButton.setVisible(true);
			this.window.findReferencesButton.setVisible(true);
		}
	}
}
