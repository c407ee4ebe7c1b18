/*
 * Builds a new non-fiction project, renames its root item from a resource string, and, when
 * samples are allowed, adds four section decks with two sample cards each. Decks are created in
 * order at positions (1,1), (1,3), (1,5) and (1,7), and every deck's two cards sit at (1,1) and
 * (1,3). Each deck and card draws its id from the project's id generator as it is created, so the
 * order of these statements decides which item gets which id.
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
 * about non-fiction writing or report oriented
 * writing.
 *
 */
public final class NonFictionProjectTemplate extends Project {

	/**
	 * Creates a generic template for a non-fiction project.
	 */
	public NonFictionProjectTemplate(){
		
		// Samples are included by default.
		this( true );
	}
	
	
	/**
	 * Provides initialization with basic project-related Decks.
	 */
	public NonFictionProjectTemplate( boolean samplesAllowed ){
		
		super( "New Project", "New non-fiction writing project.", Project.NON_FICTION );
		
		// The root item's name comes from this resource key, not from the strings passed to the
		// Project constructor, and it is set whether or not samples are added.
		getRootItem().setName( com.obvelor.product.Resources.get( "BTN_PROJECT_NON_FICTION" ) );
		
		// Without samples the project has only the renamed root and what the Project constructor
		// creates.
		if( samplesAllowed ) {
		
			DeckNode section1;
			Card card1, card2;
			DeckNode section2;
			Card card3, card4;
			DeckNode section3;
			Card card5, card6;
			DeckNode section4;
			Card card7, card8;
			
			// Deck positions step by two in the second coordinate, giving 1, 3, 5 and 7 for
			// sections 1 to 4.
			section1 = new DeckNode( this, getIdGenerator().nextId(), "Section 1", "Deck representing the first section of the paper." );
			section1.setPosition( new Position2( 1, 1 ) );
			getRootItem().addChild( section1 );
			
			card1 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card1.setPosition( new Position2( 1, 1 ) );
			// Sort orders are project-wide: section 1 gets 1 and 2, section 2 gets 3 and 4,
			// section 3 gets 5 and 6, and section 4 gets 7 and 8.
			card1.setSortOrder( 1 );
			section1.addCard( card1 );
			
			card2 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card2.setPosition( new Position2( 1, 3 ) );
			card2.setSortOrder( 2 );
			section1.addCard( card2 );
			
			section2 = new DeckNode( this, getIdGenerator().nextId(), "Section 2", "Deck representing the second section of the paper." );
			section2.setPosition( new Position2( 1, 3 ) );
			getRootItem().addChild( section2 );
			
			card3 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card3.setPosition( new Position2( 1, 1 ) );
			card3.setSortOrder( 3 );
			section2.addCard( card3 );
			
			card4 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card4.setPosition( new Position2( 1, 3 ) );
			card4.setSortOrder( 4 );
			section2.addCard( card4 );
			
			
			section3 = new DeckNode( this, getIdGenerator().nextId(), "Section 3", "Deck representing the third section of the paper." );
			section3.setPosition( new Position2( 1, 5 ) );
			getRootItem().addChild( section3 );
			
			card5 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card5.setPosition( new Position2( 1, 1 ) );
			card5.setSortOrder( 5 );
			section3.addCard( card5 );
			
			card6 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card6.setPosition( new Position2( 1, 3 ) );
			card6.setSortOrder( 6 );
			section3.addCard( card6 );
			
			section4 = new DeckNode( this, getIdGenerator().nextId(), "Section 4", "Deck representing the fourth section of the paper." );
			section4.setPosition( new Position2( 1, 7 ) );
			getRootItem().addChild( section4 );
			
			card7 = new Card( this, getIdGenerator().nextId(), "Sample Card 1", "Sample Card Text" );
			card7.setPosition( new Position2( 1, 1 ) );
			card7.setSortOrder( 7 );
			section4.addCard( card7 );
			
			card8 = new Card( this, getIdGenerator().nextId(), "Sample Card 2", "Sample Card Text" );
			card8.setPosition( new Position2( 1, 3 ) );
			card8.setSortOrder( 8 );
			section4.addCard( card8 );
		
		}

	}
	
}
