package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

import com.obvelor.product.Resources;

/**
 * Used from the card toolbar to set a color on one
 * or more selected cards.
 *
 */
final class ColorMenu extends JPopupMenu {

	/**
	 * The project notified of color changes.
	 */
	Project queue;
	
	/**
	 * The parent card toolbar.
	 */
	final CardToolbar owner;
	
	/**
	 * The assign color menu item.
	 */
	private JMenuItem assignItem;
	
	/**
	 * The assign selected colors menu item.
	 */
	private JMenuItem assignSelectedItem;
	
	/**
	 * The remove color menu item.
	 */
	private JMenuItem removeItem;
	
	/**
	 * The remove selected colors menu item.
	 */
	private JMenuItem removeSelectedItem;
	
	/**
	 * A reference to the owner menu button.
	 */
	JToggleButton toggleButton;
	
	/**
	 * Constructor.
	 * 
	 * @param cardToolbar The parent card toolbar.
	 */
	public ColorMenu(CardToolbar cardToolbar, boolean singleCard, JToggleButton tglMenuButton) {
		
		super();
		this.owner = cardToolbar;
		this.toggleButton = tglMenuButton;
		ImageIcon assignImage = Resources.loadIcon("BTN_ADD_SMALL_O");
		ImageIcon removeImage = Resources.loadIcon("BTN_TRASH_SMALL_O");
		assignItem = new JMenuItem("Assign Color to...", assignImage);
		assignItem.setHorizontalTextPosition(JButton.RIGHT);
		assignSelectedItem = new JMenuItem("Assign Color to Selected...", assignImage);
		assignSelectedItem.setHorizontalTextPosition(JButton.RIGHT);
		removeItem = new JMenuItem("Remove Color from...", removeImage);
		removeItem.setHorizontalTextPosition(JButton.RIGHT);
		removeSelectedItem = new JMenuItem("Remove Color from Selected...", removeImage);
		removeSelectedItem.setHorizontalTextPosition(JButton.RIGHT);
		this.add(assignItem);
		// The "Selected" items and the separator are added only when the menu serves more than one
		// card. Listeners are still attached to all four items below.
		if(!singleCard) {
			this.add(assignSelectedItem);
			this.addSeparator();
		}
		this.add(removeItem);
		if(!singleCard) {
			this.add(removeSelectedItem);
		}
		// Keeps the owner toggle button's selected state in step with the popup being shown or
		// closed.
		this.addPopupMenuListener(new ColorMenuListener(this, cardToolbar));
		this.assignItem.addActionListener(new AssignColorListener(this, cardToolbar));
		this.assignSelectedItem.addActionListener(new AssignSelectedColorsListener(this, cardToolbar));
		this.removeItem.addActionListener(new RemoveColorListener(this, cardToolbar));
		this.removeSelectedItem.addActionListener(new RemoveSelectedColorsListener(this, cardToolbar));
	}
	
	/**
	 * Sets up the color menu according to the user selection.
	 * 
	 * @param queue The project notified of color changes. 
	 */
	public final void updateState(Project queue) {
		
		this.queue = queue;
		// The selection is read again each time the menu is prepared. selectedCard must not be
		// null, since its rank, name and color are read.
		DeckNode selectedCard = this.owner.getFrame().getContext().getSelectedNode();
		DeckNode[] selectedCards = this.owner.getFrame().getContext().getSelectedNodes();
		// A card whose rank equals 5500 gets neither the assign nor the remove item.
		boolean onDeck = (selectedCard.getRank() == 5500);
		boolean selectionEnabled = false;
		// Starts true, so for a multi-card selection removing stays enabled without checking each
		// card's color.
		boolean hasAssignedColor = true;
		String textString = selectedCard.getName();
		this.assignItem.setText("Assign Color to \"" + textString + "\"...");
		this.removeItem.setText("Remove Color from \"" + textString + "\"...");
		// Null, empty or multi-card selections share the generic label and enable both "Selected"
		// items.
		if(selectedCards == null || selectedCards.length != 1) {
			textString = "Selected Items"; selectionEnabled = true;
		} else {
			// One selected card that differs from the focused card is named in the label. If it is
			// the same card, the "Selected" items stay disabled because they would repeat the
			// plain items.
			if(selectedCards[0] != selectedCard) {
				textString = "\"" + selectedCards[0].getName() + "\"";
				selectionEnabled = true;
				// A null or white color counts as no assigned color, the same rule the remove item
				// uses below.
				if(selectedCards[0].getColor() == null ||
						(selectedCards[0].getColor().getRGB() == Color.white.getRGB())) {
					hasAssignedColor = false;
				}
			} else {
				textString = "Selected Item";
			}
		}
		this.assignSelectedItem.setText("Assign Color to " + textString + "...");
		this.removeSelectedItem.setText("Remove Color from " + textString + "...");
		this.assignItem.setEnabled(!onDeck);
		this.assignSelectedItem.setEnabled(selectionEnabled);
		this.removeItem.setEnabled(!onDeck && selectedCard.getColor() != null &&
				(selectedCard.getColor().getRGB() != Color.white.getRGB()));
		this.removeSelectedItem.setEnabled(selectionEnabled && hasAssignedColor);
	}
}
