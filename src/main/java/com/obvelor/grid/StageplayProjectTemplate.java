/*
 * Builds a new stageplay project with the same deck layout as the screenplay template but no tags.
 * It renames the root from a resource string, adds three act decks with two sample scenes each
 * when samples are allowed, labels the card and type roots, and expands the nodes of the first two
 * selection states. Only the deck and scene creation depends on the samples flag.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.DeckNode;
import com.obvelor.snc.model.Position2;
import com.obvelor.snc.util.Labels;

/**
 * Our custom template for setting up a project
 * for stageplay writing.
 *
 */
public final class StageplayProjectTemplate extends Project {

	public StageplayProjectTemplate(){
		
		// Samples are on by default.
		this( true );
	}
	
	public StageplayProjectTemplate( boolean samplesAllowed ){
		
		super( "New Stageplay Project", "New stageplay.", Project.STAGE );
		
		// The rename runs before, and independent of, the samples branch.
		getRootItem().setName( com.obvelor.product.Resources.get( "BTN_PROJECT_SCREEN" ) );
		
		if( samplesAllowed ) {
		
			DeckNode act1, act2, act3;
			Card scene1, scene2, scene3, scene4, scene5, scene6;
	
			// Ids are drawn from the project's generator in creation order: Act I, its two scenes,
			// then Act II and its scenes, and so on.
			act1 = new DeckNode( this, getIdGenerator().nextId(), "Act I", "Deck composed of scenes in Act I" );
			act1.setPosition( new Position2( 1, 1 ) );
			getRootItem().addChild( act1 );
			
			scene1 = new Card( this, getIdGenerator().nextId(), "FINE RESTAURANT", "Sample Scene in which our two main characters are seated for dinner." );
			scene1.setPosition( new Position2( 1, 1 ) );
			// Sort orders run 1 to 6 across all acts; scenes sit at (1,1) and (1,3) within their
			// act, and the acts themselves at (1,1), (1,3) and (1,5).
			scene1.setSortOrder( 1 );
			act1.addCard( scene1 );
			
			scene2 = new Card( this, getIdGenerator().nextId(), "RESTAURANT LOBBY", "Sample scene in which both lead characters confess they have no way to pay." );
			scene2.setPosition( new Position2( 1, 3 ) );
			scene2.setSortOrder( 2 );
			act1.addCard( scene2 );
			
			act2 = new DeckNode( this, getIdGenerator().nextId(), "Act II", "Deck composed of scenes in Act II" );
			act2.setPosition( new Position2( 1, 3 ) );
			getRootItem().addChild( act2 );
			
			scene3 = new Card( this, getIdGenerator().nextId(), "BIRTHDAY PARTY", "Sample Scene 1" );
			scene3.setPosition( new Position2( 1, 1 ) );
			scene3.setSortOrder( 3 );
			act2.addCard( scene3 );
			
			scene4 = new Card( this, getIdGenerator().nextId(), "LATER THAT NIGHT", "Sample Scene 2" );
			scene4.setPosition( new Position2( 1, 3 ) );
			scene4.setSortOrder( 4 );
			act2.addCard( scene4 );
			
			act3 = new DeckNode( this, getIdGenerator().nextId(), "Act III", "Deck composed of scenes in Act III" );
			act3.setPosition( new Position2( 1, 5 ) );
			getRootItem().addChild( act3 );
			
			scene5 = new Card( this, getIdGenerator().nextId(), "RESTAURANT", "Sample Scene 1" );
			scene5.setPosition( new Position2( 1, 1 ) );
			scene5.setSortOrder( 5 );
			act3.addCard( scene5 );
			
			scene6 = new Card( this, getIdGenerator().nextId(), "IN THE CAR HEADING HOME", "Sample Scene 2" );
			scene6.setPosition( new Position2( 1, 3 ) );
			scene6.setSortOrder( 6 );
			act3.addCard( scene6 );
		
		}
		
		// Uses the same root labels as the screenplay template.
		ProjectNode cardRoot, typeRoot;
		
		// These labels are set outside the samples branch, so every stageplay project gets them,
		// with or without sample content.
		cardRoot = getCardRoot();
		cardRoot.setLabel( Labels.get( "ENTITIES_DESC_SCREENPLAY" ) );
		
		typeRoot = getTypeRoot();
		typeRoot.setLabel( Labels.get( "CATEGORIES_DESC_SCREENPLAY" ) );

		
		Selection selection;
		
		// Index 1 requires at least two selection states; both nodes are expanded whether or not
		// samples were added.
		selection = this.getSelectionStates()[0];
		selection.getNode().setExpanded( true );
		
		selection = this.getSelectionStates()[1];
		selection.getNode().setExpanded( true );
	}
	
}
