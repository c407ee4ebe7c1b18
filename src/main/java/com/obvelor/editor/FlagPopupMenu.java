/*
 * Popup menu offering Flag and Flag Selected, both shown with the same small add icon. A popup
 * menu listener built from this menu and the deck panel is registered on it, and each item passes
 * its click to its own listener, which is also given the menu and the deck panel.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

final class FlagPopupMenu extends JPopupMenu {
	final DeckPanel deckPanel;
	Project flagStore;
	JMenuItem flagItem;
	JMenuItem flagSelectedItem;
	JToggleButton toggleButton;

	public FlagPopupMenu(DeckPanel deckpanel, JToggleButton jtogglebutton) {
	
		deckPanel = deckpanel;
		toggleButton = jtogglebutton;
		ImageIcon imageicon = IconLoader.getIcon("BTN_ADD_SMALL_O");
		flagItem = new JMenuItem("Flag...", imageicon);
		flagSelectedItem = new JMenuItem("Flag Selected...", imageicon);
		add(flagItem);
		add(flagSelectedItem);
		addPopupMenuListener(new PopupMenuToggleListener(this, deckpanel));
		flagItem.addActionListener(new ShowSettingsActionListener(this, deckpanel));
		flagSelectedItem.addActionListener(new CreateNoteAction(this, deckpanel));
	}
}
