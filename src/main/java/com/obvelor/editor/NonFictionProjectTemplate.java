/*
 * Builds a non-fiction Project with its own icon on the cards root. It can also fill the root with
 * four sample section decks of two cards each. Every deck and card takes the next id from the
 * project's id generator in creation order. Each deck is created first and then its cards.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Span;

public final class NonFictionProjectTemplate extends Project
{
	/**
	 * Defaults to a populated template with sample content.
	 */
	public NonFictionProjectTemplate()
	{
		this(true);
	}
	
	/**
	 * @param populate whether to add the sample section decks and cards
	 */
	public NonFictionProjectTemplate(boolean populate)
	{
		// Fixes the project name, description and the NON_FICTION type for every instance.
		super("New Project", "New non-fiction writing project.", Project.NON_FICTION);
		
		getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_NON_FICTION"));
		
		// When populate is false the project keeps only its icon and an empty cards root.
		if(populate)
		{
			// Section 1 Deck
			Deck deck = new Deck(this, getIdGenerator().nextId(), "Section 1", "Deck representing the first section of the paper.");
			// Section decks get Span(1, n) with n = 1, 3, 5, 7, and inside each deck the cards get
			// Span(1, 1) and Span(1, 3).
			deck.setStyle(new Span(1, 1));
			getCardsRoot().addChild(deck);
			
			Card card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setStyle(new Span(1, 1));
			// Flags run 1 through 8 across the eight sample cards in creation order.
			card.setFlags(1);
			deck.addChild(card);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setStyle(new Span(1, 3));
			card.setFlags(2);
			deck.addChild(card);
			
			// Section 2 Deck
			deck = new Deck(this, getIdGenerator().nextId(), "Section 2", "Deck representing the second section of the paper.");
			deck.setStyle(new Span(1, 3));
			getCardsRoot().addChild(deck);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setStyle(new Span(1, 1));
			card.setFlags(3);
			deck.addChild(card);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setStyle(new Span(1, 3));
			card.setFlags(4);
			deck.addChild(card);
			
			// Section 3 Deck
			deck = new Deck(this, getIdGenerator().nextId(), "Section 3", "Deck representing the third section of the paper.");
			deck.setStyle(new Span(1, 5));
			getCardsRoot().addChild(deck);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setStyle(new Span(1, 1));
			card.setFlags(5);
			deck.addChild(card);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setStyle(new Span(1, 3));
			card.setFlags(6);
			deck.addChild(card);
			
			// Section 4 Deck
			deck = new Deck(this, getIdGenerator().nextId(), "Section 4", "Deck representing the fourth section of the paper.");
			deck.setStyle(new Span(1, 7));
			getCardsRoot().addChild(deck);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setStyle(new Span(1, 1));
			card.setFlags(7);
			deck.addChild(card);
			
			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setStyle(new Span(1, 3));
			card.setFlags(8);
			deck.addChild(card);
		}
	}
}
