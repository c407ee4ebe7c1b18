/*
 * Builds a new screenplay project: it renames the root from a resource string, relabels the card
 * and type roots with screenplay descriptions, and, when samples are allowed, adds three act decks
 * with two sample scenes each plus four coloured category tags under the type root. The renaming,
 * relabelling and the final expansion of the first two selection states' nodes run whether or not
 * samples are allowed. Ids come from the project's id generator as each item is created, so acts
 * and scenes draw them first, then the tags.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;

import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.DeckNode;
import com.obvelor.snc.model.Position2;
import com.obvelor.snc.model.Tag;
import com.obvelor.snc.util.Labels;

/**
 * Our custom template for setting up a project
 * for screenwriting.
 *
 */
public final class ScreenplayProjectTemplate extends Project {

	public ScreenplayProjectTemplate(){
		
		// Defaults to including the sample acts, scenes and tags.
		this( true );
	}
	
	public ScreenplayProjectTemplate( boolean samplesAllowed ){
		
		super( "New Screenplay Project", "New screenplay.", Project.SCREEN );
		
		getRootItem().setName( com.obvelor.product.Resources.get( "BTN_PROJECT_SCREEN" ) );
		
		DeckNode act1, act2, act3;
		ProjectNode cardRoot, typeRoot;
		Card scene1, scene2, scene3, scene4, scene5, scene6;
		Tag day, night, int1, ext1;
		
		// The root lookups sit outside the samples branch because the labels apply to every
		// screenplay project and typeRoot is also where the tags are attached.
		cardRoot = getCardRoot();
		cardRoot.setLabel( Labels.get( "ENTITIES_DESC_SCREENPLAY" ) );
		
		typeRoot = getTypeRoot();
		typeRoot.setLabel( Labels.get( "CATEGORIES_DESC_SCREENPLAY" ) );
		
		if( samplesAllowed ) {
		
			// Deck id, name, description
			act1 = new DeckNode( this, getIdGenerator().nextId(), "Act I", "Deck composed of scenes in Act I" );
			// Act decks sit at (1,1), (1,3) and (1,5); within each act the two scenes sit at (1,1)
			// and (1,3).
			act1.setPosition( new Position2( 1, 1 ) );
			getRootItem().addChild( act1 );
			
			// Card id, name, description
			scene1 = new Card( this, getIdGenerator().nextId(), "EXT. KEY WEST MARINA - DAWN - ESTABLISHING", "Sample Scene in which sailboats, yachts, and cabin cruisers all bob up and down in the warm blue water." );
			scene1.setPosition( new Position2( 1, 1 ) );
			// Scene sort orders run 1 to 6 across all three acts rather than restarting in each
			// act.
			scene1.setSortOrder( 1 );
			act1.addCard( scene1 );
			
			scene2 = new Card( this, getIdGenerator().nextId(), "INT. MASTER SUITE - MORNING", "Sample scene in which toothpaste, cap and brush scattered across bed with tossed sheets." );
			scene2.setPosition( new Position2( 1, 3 ) );
			scene2.setSortOrder( 2 );
			act1.addCard( scene2 );
			
			act2 = new DeckNode( this, getIdGenerator().nextId(), "Act II", "Deck composed of scenes in Act II" );
			act2.setPosition( new Position2( 1, 3 ) );
			getRootItem().addChild( act2 );
			
			scene3 = new Card( this, getIdGenerator().nextId(), "INT. SCENE", "Sample Scene 1" );
			scene3.setPosition( new Position2( 1, 1 ) );
			scene3.setSortOrder( 3 );
			act2.addCard( scene3 );
			
			scene4 = new Card( this, getIdGenerator().nextId(), "INT. SCENE", "Sample Scene 2" );
			scene4.setPosition( new Position2( 1, 3 ) );
			scene4.setSortOrder( 4 );
			act2.addCard( scene4 );
			
			act3 = new DeckNode( this, getIdGenerator().nextId(), "Act III", "Deck composed of scenes in Act III" );
			act3.setPosition( new Position2( 1, 5 ) );
			getRootItem().addChild( act3 );
			
			scene5 = new Card( this, getIdGenerator().nextId(), "EXT. SCENE", "Sample Scene 1" );
			scene5.setPosition( new Position2( 1, 1 ) );
			scene5.setSortOrder( 5 );
			act3.addCard( scene5 );
			
			scene6 = new Card( this, getIdGenerator().nextId(), "EXT. SCENE", "Sample Scene 2" );
			scene6.setPosition( new Position2( 1, 3 ) );
			scene6.setSortOrder( 6 );
			act3.addCard( scene6 );
			
			// Category tags for the scenes
			
			day = new Tag( this, getIdGenerator().nextId(), "Day", "Day time scenes" );
			// Each tag gets a fixed RGB colour and becomes a child of the type root, not of any
			// act deck.
			day.setColor( new Color( 255, 255, 0 ) );
			typeRoot.addChild( day );
			
			night = new Tag( this, getIdGenerator().nextId(), "Night", "Night time scenes" );
			night.setColor( new Color( 102, 51, 255 ) );
			typeRoot.addChild( night );
			
			int1 = new Tag( this, getIdGenerator().nextId(), "Interior", "Indoor scenes" );
			int1.setColor( new Color( 255, 51, 51 ) );
			typeRoot.addChild( int1 );
			
			ext1 = new Tag( this, getIdGenerator().nextId(), "Exterior", "Outdoor scenes" );
			ext1.setColor( new Color( 51, 255, 51) );
			typeRoot.addChild( ext1 );
		
		}

		Selection selection;
		
		// Index 1 requires getSelectionStates to return at least two entries, or the array access
		// throws; both nodes are expanded so the project opens with them unfolded.
		selection = this.getSelectionStates()[0];
		selection.getNode().setExpanded( true );
		
		selection = this.getSelectionStates()[1];
		selection.getNode().setExpanded( true );
	}
	
}
