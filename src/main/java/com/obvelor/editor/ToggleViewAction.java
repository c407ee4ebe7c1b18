/*
 * Toggles a report view between table and text display. The toggle button's tooltip text records
 * which mode is showing.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ToggleViewAction implements ActionListener
{
	final ReportView owner;
	
	
	/**
	 * Constructs the object
	 */
	ToggleViewAction(ReportView view)
	{
		super();
		owner = view;
	}
	
	
	/**
	 * Handle the action.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		// A tooltip of "Show as Text" means the table is showing now, so this branch switches to
		// text.
		if (owner.viewToggle.getToolTipText().equals("Show as Text"))
		{
			owner.viewToggle.setToolTipText("Show as Table");
			owner.viewToggle.setIcon(owner.showTableIcon);
			owner.viewToggle.setRolloverIcon(owner.showTableRolloverIcon);
			// The text view takes the table's place in the same scroll pane viewport, so they
			// share the scroll position and its bounds.
			owner.tableScroll.getViewport().remove(owner.table);
			owner.tableScroll.getViewport().add(owner.textView);
			// All four toolbars are hidden in text mode because they act on the table.
			owner.leftTools.setVisible(false);
			owner.rightTools.setVisible(false);
			owner.footerTools.setVisible(false);
			owner.headerTools.setVisible(false);
			// The table refresh is deferred to a later event, while the text view is rebuilt at
			// once so it shows current data as soon as it appears.
			SwingUtilities.invokeLater(new RefreshTableTask(this));
			owner.textView.rebuild();
		}
		else
		{
			// Switching back restores the table, its icons and all four toolbars. The text view is
			// not rebuilt here.
			owner.viewToggle.setToolTipText("Show as Text");
			owner.viewToggle.setIcon(owner.showTextIcon);
			owner.viewToggle.setRolloverIcon(owner.showTextRolloverIcon);
			owner.tableScroll.getViewport().remove(owner.textView);
			owner.tableScroll.getViewport().add(owner.table);
			owner.leftTools.setVisible(true);
			owner.rightTools.setVisible(true);
			owner.footerTools.setVisible(true);
			owner.headerTools.setVisible(true);
		}
	}

}
