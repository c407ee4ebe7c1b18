/*
 * Builds a stage-type project. When sample rows are requested, it fills the cards root with three
 * Decks of two Cards each, and every item takes a fresh id from the project's id generator. In
 * every case it then relabels two roots from verbiage keys and marks the histories of the first
 * two selection states as selected. The no-argument constructor always includes the samples.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.VerbiageStrings;

public	final  class NewStageplayProject  extends Project {

    public NewStageplayProject() {
	this(true);
    }
    public			NewStageplayProject(boolean addSampleRows) {
	super("New Stageplay Project", "New stageplay.", STAGE);

	getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_SCREEN"));

	// Each act holds two cards: the first spans (1, 1) and the second (1, 3). The flags run 1
	// through 6 in creation order.
	if(addSampleRows) {
	    //acts
	    Deck    l = new Deck(this, getIdGenerator().nextId(), "Act I", "Deck composed of scenes in Act I");
	    // Act spans grow across the three acts: (1, 1), (1, 3), then (1, 5).
	    l.setSpan(new Span(1, 1));
	    getCardsRoot().addChild(l);

	    Card   entity = new Card(this, getIdGenerator().nextId(), "FINE RESTAURANT", "Sample Scene in which our two main characters are seated for dinner.");
	    entity.setSpan(new Span(1, 1));

	    entity.setFlags(1);
	    l.addChild(entity);

	    //scenes

	    Card   mainEntity = new Card(this, getIdGenerator().nextId(), "RESTAURANT LOBBY", "Sample scene in which both lead characters confess they have no way to pay.");
	    mainEntity.setSpan(new Span(1, 3));

	    mainEntity.setFlags(2);
	    l.addChild(mainEntity);
	
		//acts
	    Deck    a = new Deck(this, getIdGenerator().nextId(), "Act II", "Deck composed of scenes in Act II");
	    a.setSpan(new Span(1, 3));
	    getCardsRoot().addChild(a);

	    entity = new Card(this, getIdGenerator().nextId(), "BIRTHDAY PARTY", "Sample Scene 1");
	    entity.setSpan(new Span(1, 1));

	    entity.setFlags(3);
	    a.addChild(entity);

	    mainEntity = new Card(this, getIdGenerator().nextId(), "LATER THAT NIGHT", "Sample Scene 2");
	    mainEntity.setSpan(new Span(1, 3));

	    mainEntity.setFlags(4);
	    a.addChild(mainEntity);
	
		//acts
	    Deck    b = new Deck(this, getIdGenerator().nextId(), "Act III", "Deck composed of scenes in Act III");
	    b.setSpan(new Span(1, 5));
	    getCardsRoot().addChild(b);

	    entity = new Card(this, getIdGenerator().nextId(), "RESTAURANT", "Sample Scene 1");
	    entity.setSpan(new Span(1, 1));

	    entity.setFlags(5);
	    b.addChild(entity);

	    mainEntity = new Card(this, getIdGenerator().nextId(), "IN THE CAR HEADING HOME", "Sample Scene 2");
	    mainEntity.setSpan(new Span(1, 3));

	    mainEntity.setFlags(6);
	    b.addChild(mainEntity);

	}
	// This runs whether or not samples were added.
	TreeItem entitiesRoot = getDecksRootAlt();
	entitiesRoot.setLabel(VerbiageStrings.verbiage("ENTITIES_DESC_SCREENPLAY"));

	TreeItem categoriesRoot = getEntitiesRoot();
	categoriesRoot.setLabel(VerbiageStrings.verbiage("CATEGORIES_DESC_SCREENPLAY"));

	// One local is reused for selection states 0 and 1. getSelections() must return an array of at
	// least two entries, or an ArrayIndexOutOfBoundsException is thrown.
	ElementState  e = getSelections()[0]; e.getHistory().setSelected(true);
		      e = getSelections()[1]; e.getHistory().setSelected(true);
    }
}
