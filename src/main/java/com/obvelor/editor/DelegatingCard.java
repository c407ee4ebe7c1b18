package com.obvelor.editor;

import java.awt.Color;

import javax.swing.ImageIcon;

import com.obvelor.snc.reference.Category;

/**
 * DelegatingCard wraps a {@link TreeItem} and takes its display properties from it.
 * It is never shown as expanded.
 */
public final class DelegatingCard extends Category {

	private TreeItem card;

	//Public Constructors
	
	/**
	 * Creates a DelegatingCard that wraps the given card TreeItem.
	 */
	public DelegatingCard(DeckBrowserPanel deck, TreeItem card) {
		// The superclass gets only nulls. The wrapped card must be non-null, since every getter
		// below reads it on each call, so later changes to the card show through.
		super(null, null, null, null);
		this.card = card;
	}
	
	@Override
	public final boolean isExpanded() { return false; }
	
	@Override
	public final IntKey getSource() { return this.card.getSource(); }
		
	@Override
	public final Color getForeground() { return this.card.getForeground(); }
	
	@Override
	public final String getName2() { return this.card.getName2(); }
	
	@Override
	public final String getLabel() { return this.card.getLabel(); }
	
	@Override
	public final ImageIcon getIcon() { return this.card.getIcon(); }
	
	@Override
	public final TreeItem getPrevious() { return this.card.getPrevious(); }
	
	@Override
	public final int getLevel() { return this.card.getLevel(); }

	@Override
	public final long getTimestamp() { return this.card.getTimestamp(); }

}
