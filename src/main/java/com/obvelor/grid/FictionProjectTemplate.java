/*
 * Builds a new fiction project and, when samples are allowed, fills its root with three decks for
 * beginning, middle and end, each holding two sample cards. Each deck and card draws its id from
 * the project's id generator as it is created, in the order the lines run here. Decks are placed
 * at positions (1,1), (1,3) and (1,5), and within every deck the two cards sit at (1,1) and (1,3).
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.DeckNode;
import com.obvelor.snc.model.Position2;

/**
 * Our custom template for setting up
 * a writing project designed for
 * people who want to write generally
 * about fiction.
 *
 */
public final class FictionProjectTemplate extends Project {

	public FictionProjectTemplate(){
		
		// The no-argument form always includes the sample decks and cards.
		this( true );
	}
	
	public FictionProjectTemplate( boolean samplesAllowed ){
			
		super( "New Project", "New fiction writing project.", Project.FICTION );

		// With samples off, the project holds only what the Project constructor sets up.
		if( samplesAllowed ) {
			
			DeckNode beginningDeck, midsectionDeck, endingDeck;
			Card card1, card2, card3, card4, card5, card6;
	
			beginningDeck = new DeckNode( this, getIdGenerator().nextId(), "Beginning", "Deck representing the beginning" );
			beginningDeck.setPosition( new Position2( 1, 1 ) );
			// Each deck is attached to the root before its cards are added to it.
			getRootItem().addChild( beginningDeck );
			
			card1 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card1.setPosition( new Position2( 1, 1 ) );
			// Sort orders continue across decks instead of restarting: the beginning deck gets 1
			// and 2, the middle deck 3 and 4, and the end deck 5 and 6.
			card1.setSortOrder( 1 );
			beginningDeck.addCard( card1 );
			
			card2 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card2.setPosition( new Position2( 1, 3 ) );
			card2.setSortOrder( 2 );
			beginningDeck.addCard( card2 );
			
			midsectionDeck = new DeckNode( this, getIdGenerator().nextId(), "Middle", "Deck representing the middle" );
			midsectionDeck.setPosition( new Position2( 1, 3 ) );
			getRootItem().addChild( midsectionDeck );
			
			card3 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card3.setPosition( new Position2( 1, 1 ) );
			card3.setSortOrder( 3 );
			midsectionDeck.addCard( card3 );
			
			card4 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card4.setPosition( new Position2( 1, 3 ) );
			card4.setSortOrder( 4 );
			midsectionDeck.addCard( card4 );
			
			endingDeck = new DeckNode( this, getIdGenerator().nextId(), "End", "Deck representing the end" );
			endingDeck.setPosition( new Position2( 1, 5 ) );
			getRootItem().addChild( endingDeck );
			
			card5 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card5.setPosition( new Position2( 1, 1 ) );
			card5.setSortOrder( 5 );
			endingDeck.addCard( card5 );
			
			card6 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card6.setPosition( new Position2( 1, 3 ) );
			card6.setSortOrder( 6 );
			endingDeck.addCard( card6 );
		}
	}

	
}
