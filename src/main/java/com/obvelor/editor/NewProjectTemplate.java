/*
 * Builds a new fiction project named "New Project". On request it fills the cards root with three
 * sample decks named Beginning, Middle and End, each holding two sample cards. Every deck and card
 * gets an id from the project's generator in creation order and is attached to its parent right
 * after it is configured.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Span;

/**
*  The template for a new project.
*/

public final class NewProjectTemplate extends Project
{
	/**
	*  Creates a <code>NewProjectTemplate</code>.
	*/

	public NewProjectTemplate()
	{
		// Defaults to including the sample content.
		this(true);
	}

	/**
	*  Creates a <code>NewProjectTemplate</code>.
	*  @param addSamples If <code>true</code>, sample
	*                    content will be included in the new project.
	*/

	public NewProjectTemplate(boolean addSamples)
	{
		super(
				"New Project",
				"New fiction writing project.",
				Project.FICTION
		);
		Deck deck1, deck2, deck3;
		Card card;

		// Without samples the project holds only what the Project constructor sets up.
		if (addSamples)
		{
			// Deck spans grow from (1, 1) to (1, 3) to (1, 5) across the three decks.
			deck1 = new Deck(this, getIdGenerator().nextId(), "Beginning", "Deck representing the beginning");
			deck1.setSpan(new Span(1, 1));
			getCardsRoot().addChild(deck1);

			card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setSpan(new Span(1, 1));
			// Card orders run from 1 to 6 across all decks instead of restarting in each deck,
			// while the card names and texts repeat in every deck.
			card.setOrder(1);
			deck1.addChild(card);

			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setSpan(new Span(1, 3));
			card.setOrder(2);
			deck1.addChild(card);

			deck2 = new Deck(this, getIdGenerator().nextId(), "Middle", "Deck representing the middle");
			deck2.setSpan(new Span(1, 3));
			getCardsRoot().addChild(deck2);

			card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setSpan(new Span(1, 1));
			card.setOrder(3);
			deck2.addChild(card);

			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setSpan(new Span(1, 3));
			card.setOrder(4);
			deck2.addChild(card);

			deck3 = new Deck(this, getIdGenerator().nextId(), "End", "Deck representing the end");
			deck3.setSpan(new Span(1, 5));
			getCardsRoot().addChild(deck3);

			card = new Card(this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text");
			card.setSpan(new Span(1, 1));
			card.setOrder(5);
			deck3.addChild(card);

			card = new Card(this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text");
			card.setSpan(new Span(1, 3));
			card.setOrder(6);
			deck3.addChild(card);
		}
	}
}
