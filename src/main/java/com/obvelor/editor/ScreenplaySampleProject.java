/*
 * Builds a screenplay-type project: it sets the cards root icon and the labels of two other roots,
 * then, when asked for a new project, fills the tree with sample decks of cards and colored
 * categories. The default constructor always asks for the samples. Each sample node draws a fresh
 * id from the project's id generator. History recording on the first two selections is switched on
 * only after all content is in place.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.Color;

/**
 * Screenplay project, optionally filled with three sample acts of scenes and
 * four sample categories.
 */
public final class ScreenplaySampleProject extends Project {

	public ScreenplaySampleProject() {
		this(true);
	}

	/**
	 * @param isNew
	 *            whether to add the sample acts, scenes and categories
	 */
	public ScreenplaySampleProject(boolean isNew) {
		super("New Screenplay Project", "New screenplay.", SCREEN);

		this.getCardsRoot().setIcon(IconLoader.getIcon("BTN_PROJECT_SCREEN"));

		final TreeItem cardsPanel = this.getDecksRootAlt();

		cardsPanel.setLabel(VerbiageStrings.verbiage("ENTITIES_DESC_SCREENPLAY"));

		final TreeItem categoriesRoot = this.getEntitiesRoot();

		categoriesRoot.setLabel(VerbiageStrings.verbiage("CATEGORIES_DESC_SCREENPLAY"));

		// False skips the whole sample block, so only the root icon and the labels above are set
		// here.
		if (isNew) {
			// Ids are taken in creation order: this deck gets the first, its two scenes the next
			// two, and so on through the three decks, six scenes and four categories, thirteen ids
			// in all.
			final Deck act1 = new Deck(this, this.getIdGenerator().nextId(), "Act I", "Deck composed of scenes in Act I");

			// Decks use spans (1,1), (1,3) and (1,5) in turn, while in every deck the first scene
			// uses (1,1) and the second uses (1,3).
			act1.setStyle(new Span(1, 1));

			this.getCardsRoot().addChild(act1);

			final Card scene1 = new Card(this, this.getIdGenerator().nextId(), "EXT. KEY WEST MARINA - DAWN - ESTABLISHING",
					"Sample Scene in which sailboats, yachts, and cabin cruisers all bob up and down in the warm blue water.");

			scene1.setStyle(new Span(1, 1));

			// Scenes get flags 1 to 6 in creation order, so no two sample scenes share a flag
			// value.
			scene1.setFlags(1);

			act1.addChild(scene1);

			final Card scene2 = new Card(this, this.getIdGenerator().nextId(), "INT. MASTER SUITE - MORNING", "Sample scene in which toothpaste, cap and brush scattered across bed with tossed sheets.");

			scene2.setStyle(new Span(1, 3));

			scene2.setFlags(2);

			act1.addChild(scene2);

			final Deck act2 = new Deck(this, this.getIdGenerator().nextId(), "Act II", "Deck composed of scenes in Act II");

			act2.setStyle(new Span(1, 3));

			this.getCardsRoot().addChild(act2);

			final Card scene3 = new Card(this, this.getIdGenerator().nextId(), "INT. SCENE", "Sample Scene 1");

			scene3.setStyle(new Span(1, 1));

			scene3.setFlags(3);

			act2.addChild(scene3);

			final Card scene4 = new Card(this, this.getIdGenerator().nextId(), "INT. SCENE", "Sample Scene 2");

			scene4.setStyle(new Span(1, 3));

			scene4.setFlags(4);

			act2.addChild(scene4);

			final Deck act3 = new Deck(this, this.getIdGenerator().nextId(), "Act III", "Deck composed of scenes in Act III");

			act3.setStyle(new Span(1, 5));

			this.getCardsRoot().addChild(act3);

			final Card scene5 = new Card(this, this.getIdGenerator().nextId(), "EXT. SCENE", "Sample Scene 1");

			scene5.setStyle(new Span(1, 1));

			scene5.setFlags(5);

			act3.addChild(scene5);

			final Card scene6 = new Card(this, this.getIdGenerator().nextId(), "EXT. SCENE", "Sample Scene 2");

			scene6.setStyle(new Span(1, 3));

			scene6.setFlags(6);

			act3.addChild(scene6);

			final Category group1 = new Category(this, this.getIdGenerator().nextId(), "Day", "Day time scenes");

			// Each category gets a distinct RGB background, from (255,255,0) for Day to
			// (51,255,51) for Exterior.
			group1.setBackground(new Color(255, 255, 0));

			categoriesRoot.addChild(group1);

			final Category group2 = new Category(this, this.getIdGenerator().nextId(), "Night", "Night time scenes");

			group2.setBackground(new Color(102, 51, 255));

			categoriesRoot.addChild(group2);

			final Category group3 = new Category(this, this.getIdGenerator().nextId(), "Interior", "Indoor scenes");

			group3.setBackground(new Color(255, 51, 51));

			categoriesRoot.addChild(group3);

			final Category group4 = new Category(this, this.getIdGenerator().nextId(), "Exterior", "Outdoor scenes");

			group4.setBackground(new Color(51, 255, 51));

			categoriesRoot.addChild(group4);
		}

		// getSelections must hold at least two entries; recording starts on both only now, after
		// the samples are added.
		final ElementState selection0 = this.getSelections()[0];
		selection0.getHistory().setRecording(true);

		final ElementState selection1 = this.getSelections()[1];
		selection1.getHistory().setRecording(true);

		return;
	}
}
