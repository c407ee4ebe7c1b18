/*
 * Builds a popup menu with two keyword actions, adding new keywords or the default ones, each
 * listener given this menu and the receiving report view.
 */
package com.obvelor.editor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class KeywordAddMenu extends JPopupMenu
{
	final ReportView owner;
	
	public KeywordAddMenu(final ReportView recipient)
	{
		super();

		this.owner = recipient;
		
		JMenuItem item = new JMenuItem("Add New Keyword(s)");
		item.addActionListener(new SaveActionListener(this, recipient));
		this.add(item);
		
		item = new JMenuItem("Add Default Keyword(s)");
		item.addActionListener(new SpellSuggestActionListener(this, recipient));
		this.add(item);
	}
}
