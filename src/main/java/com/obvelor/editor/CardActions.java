/*
 * Static editing operations on a Project's tree of TreeItems: removing, duplicating, converting,
 * inserting, moving, pasting, creating and editing cards, plus tree navigation and position paths.
 * Most operations that change the tree call beginEdit first, which installs a fresh ColorSnapshot
 * as the project's listener and marks it modified; reorderSelection later reads that snapshot back
 * to restore focus and selections. After changing the tree, an operation records the affected
 * ElementState and fires RowEvent, SncEvent or SelectionEvent so views refresh. The edit dialogs
 * live in static fields and are reused from one call to the next.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Categories;
import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.Reference;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.ColorUtils;
import com.obvelor.ui.util.HttpConnector;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

public abstract class CardActions {

	/**
	 * Holds the background color to be used for all dialogs.
	 */
	public static final Color panelBackground = (Color) UiUtil.getDefault("panelBackground");
	
	public static final String deckLabel = "New " + VerbiageStrings.verbiage("DECK");
	public static final String cardLabel = "New " + VerbiageStrings.verbiage("CARD");

	/** adoptCards mode that appends the cards after the parent's children (0 puts them first). */
	public static final int POSITION_LAST = 1;

	/**
	 * These mirror adoptCards' mode values: 0 inserts at the start of the parent, and any other
	 * value appends.
	 */
	static int PREPEND_MODE = 0;
	static int APPEND_MODE = 1;
	/**
	 * Created lazily on first use and then kept, so every use reloads the item, font and title
	 * before showing the dialog.
	 */
	private static TitledItemEditorPanel colorDialog;
	private static ItemDialog entryDialog;
	private static ProjectDialog deckDialog;

	/**
	 * Once the listener is null, reorderSelection returns at once without touching the project.
	 */
	public static void endEdit(Project sw) {
		sw.setListener((ColorSnapshot) null);
		sw.modified = false;
	}

	/**
	 * Each call replaces the earlier snapshot, so reorderSelection restores the state as of the
	 * most recent beginEdit.
	 */
	public static void beginEdit(Project graphComponent) {
		graphComponent.setListener(new ColorSnapshot(graphComponent));
		graphComponent.modified = true;
	}

	/**
	 * Restores focus, current items and selection from the recorded snapshot.
	 * 
	 * @param graphComponent
	 */
	public static void reorderSelection(Project graphComponent) {

		ColorSnapshot current = null;
		// Nothing is restored unless a snapshot exists and it recorded an item to focus.
		if ((current=graphComponent.getListener()) == null) return;
		TreeItem card = null;
		if ((card = current.copy) == null) return;
		graphComponent.focusItem = card;
		graphComponent.focus(graphComponent.focusItem);
		graphComponent.modified = false;

		TreeItem[] selection = null;
		ElementState selections = null;
		// The target state for the item selection is the one on the snapshot's side, and it is
		// looked up only when item indexes were recorded.
		if (current.items != null && current.items.length > 0) {
			selections = graphComponent.getSelections()[current.side];
		}

		Collection list = null;
		TreeItem clone = null;
		IntKey leftValue;
		// Looks for the child of the focused card whose source value equals the recorded left
		// value; if none matches, clone ends as null and state 0 is left alone.
		if ((leftValue = current.leftValue) != null) {
			for (Iterator it = (list = card.getChildList()).iterator(); it.hasNext();) {
				clone = (TreeItem) it.next();
				if (clone.getSource().value != leftValue.value) {
					clone = null;
					continue;
				}
				// Recorded indexes are resolved against the matched child only when the snapshot
				// was taken on side 0, rebuilding the old selection from positions rather than
				// from item references.
				if (current.side == 0) {
					if (current.items != null && current.items.length > 0) {
						selection = new TreeItem[current.items.length];
						for (int i = 0; i < selection.length; i++) {
							selection[i] = clone.getChildAt(current.items[i]);
						}
					}
				}
				break;
			}

			ElementState side;
			// The matched child becomes current in state 0 with a cleared stack, and a kind-0
			// RowEvent announces it.
			if (clone != null && (side = graphComponent.getSelections()[0]) != null) {
				side.setCurrent(clone);
				side.clearStack();
				graphComponent.recordState(side);
				RowEvent re = new RowEvent(graphComponent, graphComponent, side, 0);
				graphComponent.fire(re);
			}
		}

		// Reset so that a left-side match is never mistaken for a right-side one; the child list
		// fetched above is reused.
		clone = null;
		IntKey rightValue;
		if ((rightValue = current.rightValue) != null) {
			if (list == null) {
				list = card.getChildList();
			}
			for (Iterator it = list.iterator(); it.hasNext();) {
				clone = (TreeItem) it.next();
				if (clone.getSource().value != rightValue.value) {
					clone = null;
					continue;
				}
				if (current.side == 1) {
					if (current.items != null && current.items.length > 0) {
						selection = new TreeItem[current.items.length];
						for (int i = 0; i < selection.length; i++) {
							selection[i] = clone.getChildAt(current.items[i]);
						}
					}
				}
				break;
			}

			ElementState side;
			if (clone != null && (side = graphComponent.getSelections()[1]) != null) {
				side.setCurrent(clone);
				side.clearStack();
				graphComponent.recordState(side);
				RowEvent re = new RowEvent(graphComponent, graphComponent, side, 0);
				graphComponent.fire(re);
			}
		}

		// State 1 has a current item even when the display is not split (selectProject gives it
		// the cards root), so the state the user works in is made current again and announced.
		graphComponent.recordState(graphComponent.getSelections()[current.side]);
		graphComponent.fire(new RowEvent(graphComponent, graphComponent, graphComponent.getSelection(), 0));

		// The selection is reapplied only when indexes were recorded and a matching child was
		// found on the snapshot's side.
		if (selection != null && selections != null) {
			selections.setSelectionElements(selection, 2);
			graphComponent.recordState(selections);

			RowEvent re = new RowEvent(graphComponent, graphComponent, selections, 3);
			graphComponent.fire(re);
		}
	}

	/**
	 * Copies the cards to the clipboard and removes them.
	 * 
	 * @param graphComponent
	 * @param state
	 * @param cards
	 */
	public static void removeCards(Project graphComponent, ElementState state, TreeItem[] cards) {
		// The cards are copied before they are removed, so the clipboard holds them afterwards.
		ClipboardManager.copy(graphComponent, cards);
		beginEdit(graphComponent);
		graphComponent.removeItems(state, cards, false);
	}

	/**
	 * Replaces the item with a new card and moves its children beside it.
	 * 
	 * @param graphComponent
	 * @param cards
	 */
	public static void duplicateCard(Project graphComponent, ElementState state, TreeItem cards) {

		TreeItem sel = cards;
		if (sel != null) {
			beginEdit(graphComponent);

			// The new card takes a fresh id and sel's names; its previous link is reset to level
			// 0.
			com.obvelor.snc.reference.Card card = new com.obvelor.snc.reference.Card(graphComponent, graphComponent.getIdGenerator().nextId(), sel.getName2(), sel.getLabel());
			if (sel.getPrevious() != null) {
				card.setPrevious(sel.getPrevious());
				card.getPrevious().setLevel(0);
			}
			card.setDate(sel.getDate());
			card.setStyle(sel.getStyle());
			// A missing foreground falls back to white for the new card's background.
			if (sel.getForeground() == null) {
				card.setBackground(Color.white);
			} else {
				card.setBackground(sel.getForeground());
			}
			card.setPermissions(sel.getPermissions());

			// For a selected item, the entries under its U-keyed child are carried over as
			// siblings of the new card.
			if (sel.isSelected()) {
				TreeItem refCard;
				for (Iterator it = sel.getChildForKey(CardType.U).getEntries().iterator(); it.hasNext();) {
					refCard = (TreeItem) it.next();
					card.addSibling(refCard);
				}
			}

			TreeItem destination = sel.getParent();
			// The array holds the new card followed by each of sel's children, reparented to sel's
			// parent; a card with 3 children gives 4 entries, with the new card at index 0.
			TreeItem[] clones = new TreeItem[sel.getCount() + 1];
			clones[0] = card;
			int pos = 1;
			for (Iterator it = sel.getEntries().iterator(); it.hasNext();) {
				TreeItem child = (TreeItem) it.next();
				child.setParent(destination);
				clones[pos++] = child;
			}

			// sel is still in the tree here so it can serve as the insertion anchor; it is removed
			// only after the insertion.
			graphComponent.insertItems(state, destination, sel, clones);

			boolean modified = false;

			for (int i = 0; i < clones.length; i++) {
				// Every inserted item is checked; if any numbering conflict was resolved, a kind-3
				// SelectionEvent is fired after renumbering.
				if (HttpConnector.insertBefore(destination, clones[i], false)) {
					//resolved a numbering conflict
					modified = true;
				}
			}
			graphComponent.removeItem(state, sel, false);

			if (graphComponent.isAutoArrange()) {
				// Auto-arrange renumbers from the end of the new card's span, which is sel's span.
				HttpConnector.renumberItems(destination, clones[0].getStyle().end);
			}
			graphComponent.renumberItems();
			if (modified) {
				SelectionEvent e = new SelectionEvent(graphComponent, graphComponent, 3);
				graphComponent.fireEvent(e);
			}

			state.setSelectionElements(clones, 2);
			graphComponent.recordState(state);
			RowEvent event = new RowEvent(graphComponent, graphComponent, state, 3);
			graphComponent.fire(event);
		}
	}

	/**
	 * Replaces the item with a deck carrying its data.
	 * 
	 * @param graphComponent
	 * @param cards
	 */
	public static void convertToDeck(Project graphComponent, ElementState state, TreeItem cards) {

		TreeItem sel = cards;
		if (sel != null) {
			// Only items tagged S ask first; any answer other than Yes, including closing the
			// dialog, cancels before beginEdit is called.
			if (sel.hasTag(CardType.S)) {
				int n = JOptionPane.showConfirmDialog(Snc.getFrame(),
						"Since Decks cannot have ties to specific Factors or References,\n"
						+ "converting to Deck will break this card's Factor and Reference ties." + "\nAre you sure that you want to convert this card?",
						"Convert to Deck", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (n != JOptionPane.YES_OPTION) {
					return;
				}
			}
			beginEdit(graphComponent);

			Deck deck = new Deck(graphComponent, graphComponent.getIdGenerator().nextId(), sel.getName2(), sel.getLabel());
			deck.setDate(sel.getDate());
			deck.setStyle(sel.getStyle());
			deck.setFormat(sel.getFormat());
			if (sel.getPrevious() != null) {
				deck.setPrevious(sel.getPrevious());
				// The deck's previous link is set to level 1, unlike duplicateCard, which uses 0.
				deck.getPrevious().setLevel(1);
			}

			if (sel.isSelected()) {
				TreeItem card;
				for (Iterator it = sel.getChildForKey(CardType.U).getEntries().iterator(); it.hasNext();) {
					card = (TreeItem) it.next();
					deck.addSibling(card);
				}
			}

			// When sel is the state's current item, insertElement receives true; otherwise the
			// deck is selected explicitly and announced below.
			boolean selectedOne = state.getCurrent() == sel;
			graphComponent.insertElement(state, sel.getParent(), sel, deck, selectedOne);
			graphComponent.removeElements(state, new TreeItem[] { sel }, false, false);
			graphComponent.renumberItems();
			if (!selectedOne) {
				state.setSelectionElements(new TreeItem[] { deck }, 2);
				graphComponent.recordState(state);
				RowEvent event = new RowEvent(graphComponent, graphComponent, state, 3);
				graphComponent.fire(event);
			}
		}
	}

	public static void insertCards(Project graphComponent, ElementState state, TreeItem[] cards) {
		beginEdit(graphComponent);

		graphComponent.insertItems(state, cards);
	}

	public static void placeCards(Project graphComponent, ElementState state, TreeItem[] cards) {
		beginEdit(graphComponent);

		graphComponent.placeItems(state, cards);
	}

	public static void insertCardsBefore(Project graphComponent, ElementState state, TreeItem[] cards) {
		beginEdit(graphComponent);

		graphComponent.insertItemsAt(state, cards, -1);
	}

	public static void insertCardsAfter(Project graphComponent, ElementState state, TreeItem[] cards) {
		beginEdit(graphComponent);

		graphComponent.insertItemsAt(state, cards, 2);
	}

	public static void prependCards(Project graphComponent, ElementState state, TreeItem[] cards) {
		// The cards array must not be empty, and the parent is taken from its first card; a card
		// without a parent makes adoptCards do nothing.
		TreeItem item = cards[0];
		TreeItem parent = item.getParent();
		adoptCards(graphComponent, state, cards, parent, 0, true);
	}

	public static void appendCards(Project graphComponent, ElementState state, TreeItem[] cards) {
		TreeItem item = cards[0];
		TreeItem parent = item.getParent();
		adoptCards(graphComponent, state, cards, parent, APPEND_MODE, true);
	}

	/**
	 * Lets the user pick a destination deck and moves the cards there.
	 * 
	 * @param graphComponent
	 * @param state
	 * @param cards
	 */
	public static void chooseDestination(Project graphComponent, ElementState state, TreeItem[] cards) {
		TreeItem reference = new BasicReference();
		// The chooser lists the cards root first, followed by its children of type 5504.
		ArrayList list = graphComponent.getCardsRoot().getChildrenOfType(5504);
		list.add(0, graphComponent.getCardsRoot());
		reference.getEntries().addAll(list);
		DeckChooserDialog dialog = new DeckChooserDialog(Snc.getFrame(), graphComponent, state, reference);
		dialog.showCentered(true);

		// The move happens only when the dialog closed with OK and a deck chosen, and it runs
		// later on the event thread via invokeLater.
		if (dialog.isCloseOnResult()) {
			if (dialog.getResult() == DeckChooserDialog.RESULT_OK) {
				if (dialog.getSelectedDeck() != null) {
					TreeItem item = dialog.getSelectedDeck();
					Runnable runnable = new MoveItemTask(item, graphComponent, state, cards);
					SwingUtilities.invokeLater(runnable);
				}
			}
		}
	}

	/**
	 * Moves the cards into the parent, at its start in prepend mode, else at its end.
	 * 
	 * @param graphComponent
	 * @param state
	 * @param cards
	 * @param parent
	 * @param mode
	 * @param inner
	 */
	public static void adoptCards(Project graphComponent, ElementState state, TreeItem[] cards, TreeItem parent, int mode, boolean inner) {
		if (parent != null) {
			beginEdit(graphComponent);
			// Cards are removed from their old places before being added, so moving cards within
			// the same parent works.
			graphComponent.removeItems(state, cards, false);
			if (mode == 0) {
				// Inserting at index 0 from last to first keeps the original order: A, B, C go in
				// as C, then B, then A, leaving A, B, C ahead of the existing children.
				for (int i = cards.length - 1; i >= 0; i--) {
					parent.insertChild(cards[i], 0);
				}
			} else {
				for (int i = 0; i < cards.length; i++) {
					parent.addChild(cards[i]);
				}
			}
			SncEvent se = new SncEvent(graphComponent, state, parent, 2);
			graphComponent.fire(se);
			// Only parents of type 5504 or 5500 get the per-card conflict check and optional
			// renumbering.
			if (parent.getType2() == 5504 || parent.getType2() == 5500) {
				for (int i = 0; i < cards.length; i++) {
					HttpConnector.insertBefore(parent, cards[i], true);
				}
				if (graphComponent.isAutoArrange()) {
					int max = -1;
					// renumberItems runs whenever a styled child's span end differs from that of
					// the styled child before it; ends 4, 4, 6 give renumbering at 4 (since max
					// starts at -1) and at 6.
					for (Iterator it = parent.getEntries().iterator(); it.hasNext();) {
						TreeItem item = (TreeItem) it.next();
						if (item.getStyle() != null) {
							if (item.getStyle().end != max) {
								HttpConnector.renumberItems(parent, item.getStyle().end);
							}
							max = item.getStyle().end;
						}
					}
				}
			}
			// For an inner move the parent becomes current, and ApplyWhiteTask runs after pending
			// events on the event thread.
			if (inner) {
				state.setCurrent(parent);
				graphComponent.recordState(state);
				RowEvent event = new RowEvent(graphComponent, graphComponent, state, 0);
				graphComponent.fire(event);
				SwingUtilities.invokeLater(new ApplyWhiteTask(state, cards, graphComponent));
			}
		}
	}

	/**
	 * @param prompt whether to ask for confirmation first
	 */
	public static void trashCards(Project graphComponent, ElementState state, TreeItem[] cards, boolean prompt) {
		// A null array returns before beginEdit, so no snapshot is taken.
		if (cards == null) {
			return;
		}
		if (prompt) {
			int n;
			String title;
			String item;
			title = "Move Items to Trash";
			item = "this item";
			// The prompt says "these items" for more than one card and "this item" otherwise.
			if (cards.length > 1) {
				item = "these items";
			}
			n = JOptionPane.showConfirmDialog(null, "Are you sure that you want to move " + item + " to the Trash?", title, JOptionPane.YES_NO_OPTION);
			if (n != JOptionPane.YES_OPTION) {
				return;
			}
		}
		beginEdit(graphComponent);
		graphComponent.removeElements(state, cards, true, true);
	}

	public static void selectCard(Project graphComponent, ElementState state, TreeItem card, boolean prompt) {
		beginEdit(graphComponent);
		graphComponent.removeItem(state, card, true);
	}

	public static boolean tryRemoveCards(Project graphComponent, ElementState state, TreeItem[] cards) {
		// beginEdit runs even when the removal reports false, and the result is passed back
		// unchanged.
		beginEdit(graphComponent);
		return graphComponent.removeItems(state, cards, false);
	}

	public static boolean tryCutCard(Project graphComponent, ElementState state, TreeItem card) {
		beginEdit(graphComponent);
		return graphComponent.removeItem(state, card, false);
	}

	/**
	 * Moves the cards after the sibling in the current item and gives them new spans.
	 * 
	 * @param graphComponent
	 * @param sibling
	 * @param cards
	 */
	private static void editNewCardsInto(Project graphComponent, ElementState state, TreeItem sibling, TreeItem[] cards) {
		Span span = null;
		Span offset = null;
		TreeItem parent;
		// Nothing happens without a current item or a cards array; the current item is the default
		// insertion parent.
		if ((parent = state.getCurrent()) == null) {
			return;
		}
		if (cards == null) {
			return;
		}
		if (sibling != null) {
			span = sibling.getStyle();
			// Under a parent of type 5516, an overview item is found either as the first child of
			// type 5503 inside a 5517 sibling, or as a 5503 sibling at level 10, in which case
			// insertion anchors on the parent itself.
			if (parent.getType2() == 5516) {
				TreeItem overview = null;
				if (sibling.getType2() == 5517) {
					if (sibling.getFirstChild() != null && sibling.getFirstChild().getType2() == 5503) {
						overview = sibling.getFirstChild();
					}
				} else if (sibling.getType2() == 5503 && sibling.getLevel() == 10) {
					overview = sibling;
					sibling = parent;
				}
				if (overview != null) {
					for (int i = 0; i < cards.length; i++) {
						cards[i].addSibling(new Link(graphComponent, overview));
					}
				}
			}
		}
		// A 5505 sibling keeps its own span as the numbering offset and anchors the insertion on
		// its first child, borrowing that child's span if it had none; with no children, the
		// insertion has no anchor.
		if (sibling != null && sibling.getType2() == 5505) {
			offset = span;
			if (sibling.getCount() > 0) {
				sibling = sibling.getChildAt(0);
				if (span == null) {
					span = sibling.getStyle();
				}
			} else {
				sibling = null;
			}
		}
		// With active history and an expanded sibling, the cards go into the sibling's parent
		// rather than the current item.
		if (sibling != null && state.getHistory().isActive() && sibling.isExpanded()) {
			parent = sibling.getParent();
		}
		if (ProductFlags.isTrialVersion() && parent.getCount() >= 7) {
			Snc.checkRegistration(false);
		}

		beginEdit(graphComponent);
		graphComponent.insertItems(state, parent, sibling, cards);
		if (span != null) {
			// Each card gets span start plus 2, stepping by 2 with a shared end: for a sibling
			// span (10, 20), three cards get (12, 20), (14, 20) and (16, 20); with an offset,
			// numbering starts at the offset's start instead.
			int start = span.start + 2;
			if (offset != null) {
				start = offset.start;
			}
			int end = span.end;

			boolean modified = false;

			for (int i = 0; i < cards.length; i++) {
				Span newStyle = new Span(start, end);
				cards[i].setStyle(newStyle);
				if (HttpConnector.resolveNumberConflict(parent, newStyle)) {
					//resolved a numbering conflict
					modified = true;
				}
				start += 2;
			}
			if (graphComponent.isAutoArrange()) {
				HttpConnector.renumberItems(parent, end);
			}

			if (modified) {
				SelectionEvent e = new SelectionEvent(graphComponent, graphComponent, 3);
				graphComponent.fireEvent(e);
			}
		}
		// The inserted cards become the selection in mode 2 and are announced with a kind-3
		// RowEvent.
		state.setSelectionElements(cards, 2);
		graphComponent.recordState(state);
		RowEvent event = new RowEvent(graphComponent, graphComponent, state, 3);
		graphComponent.fire(event);
	}

	/**
	 * Pastes the clipboard contents after the sibling.
	 * 
	 * @param graphComponent
	 * @param sibling
	 */
	public static void copyNode(Project graphComponent, ElementState state, TreeItem sibling) {

		if (ClipboardManager.size() > 0 && state.getSelectionMode() == 0
				|| state.getSelectionMode() == 2) {
			TreeItem[] cards = ClipboardManager.copyFor(graphComponent);
			// The paste uses editNewCardsInto, so the same anchoring, span numbering and selection
			// rules apply as for duplicates.
			editNewCardsInto(graphComponent, state, sibling, cards);
		}
	}

	/** The name the Paste entries of the popup menus use for copyNode. */
	public static void addIfFree(Project graphComponent, ElementState state, TreeItem sibling) {
		copyNode(graphComponent, state, sibling);
	}

	/**
	 * Creates a new child item fitting the type of the given item.
	 * 
	 * @param graphComponent
	 * @param sibling
	 * @return the new item, or null if the type takes no new children
	 */
	public static TreeItem createChild(Project graphComponent, TreeItem sibling) {

		// An id is drawn before the type check, so a null result still consumes one id.
		IntKey idkey1 = graphComponent.getIdGenerator().nextId();
		if (sibling.getType2() == 5502 || sibling.getType2() == 5530) {
			return new Category(graphComponent, idkey1, VerbiageStrings.categoryKey + " Name", "");
		} else if (sibling.getType2() == 5516) {
			TreeItem card = null;
			// Non-fiction projects get a level-0 reference named from referenceKey; otherwise the
			// reference is level 1000 and named from entityKey; both get a random background.
			if (graphComponent.isNonFiction()) {
				card = new Reference(graphComponent, idkey1, VerbiageStrings.referenceKey + " Name", "");
				card.setLevel(0);
			} else {
				card = new Reference(graphComponent, idkey1, VerbiageStrings.entityKey + " Name", "");
				card.setLevel(1000);
			}
			card.setBackground(ColorUtils.randomColor());
			return card;
		} else {
			return null;
		}
	}

	public static TreeItem addChild(Project graphComponent, ElementState state, TreeItem sibling) {
		TreeItem card = createChild(graphComponent, sibling);
		// The new child is added only if the user confirms the add dialog; cancelling returns
		// null.
		return editNewCard(graphComponent, state, sibling, card);
	}

	public static TreeItem duplicateAndAdd(Project graphComponent, ElementState state, TreeItem sibling) {
		TreeItem card;
		card = (TreeItem) sibling.copy(graphComponent);
		// The copy stays linked to its source and is placed after it through editNewCardsInto,
		// which gives it the next span after the sibling's.
		card.setOriginal(sibling);
		TreeItem[] cards = { card };
		editNewCardsInto(graphComponent, state, sibling, cards);
		return card;
	}

	/**
	 * Opens the edit dialog fitting the item and applies the changes.
	 * 
	 * @param graphComponent
	 * @param chosen
	 * @return true if the item was changed
	 */
	public static boolean editCard(Project graphComponent, ElementState state, TreeItem chosen) {
		if (chosen != null) {
			try {
				// The dialog edits a clone, so Cancel leaves the chosen item untouched and the
				// method returns false.
				TreeItem card = (TreeItem) chosen.clone();
				if (chosen.getKey() == CardType.S) {
					if (deckDialog == null) {
						deckDialog = new ProjectDialog(state);
					}
					deckDialog.view.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
					deckDialog.view.setSelectedSheet(graphComponent);
					deckDialog.view.setCard(card);
					deckDialog.view.reset();
					deckDialog.setTitle("Edit");
					deckDialog.showCentered(true);
					if (deckDialog.getResult() == BaseDialog.RESULT_OK) {
						chosen.setName2(card.getName2());
						chosen.setLabel(card.getLabel());
						// On OK the clone's values are written back, and its entries are added as
						// children of the chosen item.
						chosen.setBackground(card.getForeground());
						chosen.setLevel(card.getLevel());

						for (Iterator it = card.getEntries().iterator(); it.hasNext();) {
							TreeItem item = (TreeItem) it.next();
							chosen.addChild(item);
						}
						SncEvent e = new SncEvent(new Object(), state, chosen, 1);
						graphComponent.fire(e);
						return true;
					}
				} else if (chosen.getKey() == CardType.U) {
					Color currentColor = chosen.getForeground();
					if (colorDialog == null) {
						colorDialog = new TitledItemEditorPanel();
					}
					colorDialog.editor.applyFont(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
					colorDialog.item = card;
					colorDialog.editor.populate(card);
					colorDialog.setTitle("Edit");
					colorDialog.setSize(new Dimension(480, 450));
					colorDialog.showCentered(true);
					if (colorDialog.getResult() == BaseDialog.RESULT_OK) {
						TreeItem item = null;
						// A changed color that another child of the same parent already uses asks
						// the user; Yes writes the entered values onto the item and reopens the
						// dialog recursively, while No keeps the color.
						if (card.getForeground().getRGB() != currentColor.getRGB()) {
							item = chosen.getParent().withForeground(card.getForeground());
							if (item != null && item != chosen) {
								int optionPanel = JOptionPane.showConfirmDialog(Snc.getFrame(),
										"The chosen color is not unique.\n" + "Since colors are important to Categories, do you want to choose a different color?",
										"Color", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
								if (optionPanel == JOptionPane.YES_OPTION) {
									chosen.setBackground(card.getForeground());
									chosen.setName2(card.getName2());
									chosen.setLabel(card.getLabel());
									chosen.setLevel(card.getLevel());
									chosen.setTimestamp(card.getTimestamp());
									return editCard(graphComponent, state, chosen);
								}
							}
						}
						// A duplicate title is handled the same way; Yes stores the entries and
						// reopens the dialog, and No accepts the duplicate.
						if ((item = chosen.getParent().withName(card.getName2())) != null && item != chosen) {
							int optionPanel = JOptionPane.showConfirmDialog(Snc.getFrame(), "The entered title is not unique. Do you want to revise it?",
									"Title", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
							if (optionPanel == JOptionPane.YES_OPTION) {
								chosen.setBackground(card.getForeground());
								chosen.setName2(card.getName2());
								chosen.setLabel(card.getLabel());
								chosen.setLevel(card.getLevel());
								chosen.setTimestamp(card.getTimestamp());
								return editCard(graphComponent, state, chosen);
							}
						}
						chosen.setName2(card.getName2());
						chosen.setLabel(card.getLabel());
						chosen.setBackground(card.getForeground());
						chosen.setLevel(card.getLevel());
						chosen.setTimestamp(card.getTimestamp());
						SncEvent e = new SncEvent(new Object(), state, chosen, 1);
						graphComponent.fire(e);
						// A kind-9 event is fired in addition to kind 1 only when the final color
						// differs from the one held before the dialog opened.
						if (chosen.getForeground().getRGB() != currentColor.getRGB()) {
							e = new SncEvent(new Object(), state, chosen, 9);
							graphComponent.fire(e);
						}
						return true;
					}
				} else {
					if (entryDialog == null) {
						entryDialog = new ItemDialog();
					}
					entryDialog.setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
					entryDialog.loadItem(card);
					entryDialog.setExtraVisible(false);
					entryDialog.setTitleVisible(true);
					entryDialog.setTitle("Edit");
					entryDialog.showCentered(true);
					if (entryDialog.getResult() == BaseDialog.RESULT_OK) {
						TreeItem item = null;
						// Here a duplicate title is refused outright: the edits are not applied
						// and the dialog reopens on the unchanged item.
						if ((item = chosen.getParent().withName(card.getName2())) != null && item != chosen) {
							JOptionPane.showMessageDialog(Snc.getFrame(), "The entered title is not unique. Please enter a different title.",
									"Title", JOptionPane.PLAIN_MESSAGE);
							return editCard(graphComponent, state, chosen);
						} else {
							chosen.setName2(card.getName2());
							chosen.setLabel(card.getLabel());
							SncEvent e = new SncEvent(new Object(), state, chosen, 1);
							graphComponent.fire(e);
							return true;
						}
					}
				}
			} catch (CloneNotSupportedException e1) {
				return false;
			}
		}
		return false;
	}

	public static boolean isFolder(TreeItem card) {
		if (card.getType2() == 5501 || card.getType2() == 5504) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Depth-first forward step: the first child if there is one, otherwise the next item found by
	 * climbing the tree.
	 */
	public static TreeItem nextCard(TreeItem card) {
		if (card.getCount() > 0) {
			return card.getChildAt(0);
		} else {
			return findSibling(card, 1);
		}
	}

	public static TreeItem previousCard(TreeItem card) {
		return findSibling(card, -1);
	}

	/**
	 * Prepends the dotted position path of the item to the buffer.
	 * 
	 * @param graphComponent
	 * @param cardObject
	 * @param buffer
	 * @return the buffer
	 */
	public static StringBuffer buildPath(Project graphComponent, TreeItem cardObject, StringBuffer buffer) {
		StringBuffer stringBuffer = buffer;
		TreeItem parent;
		TreeItem card = cardObject;
		// Walks upward and prepends each item's 1-based position; a dot goes before every number
		// except the one under the cards root, so the second child of the cards root's third child
		// gives "3.2" when the cards root sits directly under the root.
		while (card.getParent() != graphComponent.getRoot() && card.getParent() != null) {
			parent = card.getParent();
			stringBuffer.insert(0, String.valueOf(parent.indexOfChild(card) + 1));
			if (card.getParent() != graphComponent.getCardsRoot()) {
				stringBuffer.insert(0, ".");
			}
			card = parent;
		}
		return stringBuffer;
	}

	/**
	 * Shows the add dialog until the input is accepted, then adds the card to the sibling.
	 * 
	 * @param graphComponent
	 * @param sibling
	 * @param card
	 * @return the added card, or null if the dialog was cancelled
	 */
	private static TreeItem editNewCard(Project graphComponent, ElementState state, TreeItem sibling, TreeItem card) {
		while (true) {
			// Only a 5502 sibling gets a color; on every pass the card is recolored via touch on
			// the sibling, which must be a Categories.
			boolean hasColor = sibling.getType2() == 5502;
			if (entryDialog == null) {
				entryDialog = new ItemDialog();
			}

			if (hasColor) {
				Color color = ((Categories) sibling).touch();
				card.setBackground(color);
			}

			entryDialog.setTextStyle(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
			entryDialog.loadItem(card);
			entryDialog.setExtraVisible(hasColor);
			entryDialog.setTitleVisible(true);
			entryDialog.setTitle("Add");
			entryDialog.showCentered(true);
			if (entryDialog.getResult() != BaseDialog.RESULT_OK) {
				return null;
			}
			TreeItem item = null;
			// A color clash answered Yes reopens the dialog; No moves on to the title check.
			if (hasColor && (item = sibling.withForeground(card.getForeground())) != null && item != card) {
				int n = JOptionPane.showConfirmDialog(Snc.getFrame(),
						"The chosen color is not unique.\n" + "Since colors are important to Categories, do you want to choose a different color?", "Color",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (n == JOptionPane.YES_OPTION) {
					continue;
				}
			}
			// A unique title adds the card, and a duplicate answered No also adds it; only Yes
			// loops back to the dialog.
			if (sibling.withName(card.getName2()) == null) {
				break;
			}
			int n = JOptionPane.showConfirmDialog(Snc.getFrame(), "The entered title is not unique. Do you want to revise it?", "Title",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n != JOptionPane.YES_OPTION) {
				break;
			}
		}
		// beginEdit is called only once the card is accepted, so a cancelled add leaves no
		// snapshot.
		beginEdit(graphComponent);
		sibling.addChild(card);
		sibling.getCount();
		SncEvent e = new SncEvent(new Object(), state, sibling, 2);
		graphComponent.fire(e);
		return card;
	}

	/**
	 * Finds the item at the given offset from the card, walking up the tree where needed.
	 * 
	 * @param card
	 * @param i
	 * @return the found item, or null
	 */
	private static TreeItem findSibling(TreeItem card, int i) {
		TreeItem setting = card;
		while (true) {
			TreeItem parent = setting.getParent();
			if (parent == null) {
				return null;
			}
			// The offset position is checked against the parent's children; a position past the
			// end makes the walk climb and retry from the parent, and an item with no parent ends
			// it with null.
			int pos = parent.indexOfChild(setting) + i;

			// Stepping back from a first child returns the parent when the item is a leaf;
			// otherwise the walk climbs a level.
			if (pos < 0) {
				if (setting.getCount() == 0) {
					return parent;
				}
				setting = parent;
				continue;
			} else if (pos < parent.getCount()) {
				TreeItem item = parent.getChildAt(pos);
				// Stepping back from an item that has children lands on the previous item's last
				// child, or on the previous item itself if it is a leaf.
				if (setting.getCount() > 0 && i == -1) {
					TreeItem element = item;
					int size = element.getCount();
					if (size > 0) {
						return element.getChildAt(size - 1);
					} else {
						return element;
					}
				} else {
					return item;
				}
			}
			setting = parent;
		}
	}
}
