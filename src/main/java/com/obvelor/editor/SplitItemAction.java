/*
 * Inserts a new Deck with no span into a card list at the last selected card. When that card has
 * type 5505, the deck instead goes before the card's first child. History is switched off during
 * the edit and switched back on only if it was active before. Listeners are notified when the
 * helper reports a change, and also when a collapsed container moves the selection onto the new
 * deck.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.HttpConnector;

import java.awt.event.ActionEvent;

public final class SplitItemAction extends CardAction {

	public SplitItemAction(ElementState state) {

		super(state);
	}

	@Override
	public final void actionPerformed(ActionEvent event) {

		// The action needs a controller that allows outdenting; otherwise it does nothing.
		if (controller == null)
			return;
		
		if(!controller.isCanOutdent())
			return;
		
		ElementState state = this.context;
		
		// An action built with a null state uses the controller's current selection instead.
		if(state == null){
			state = controller.getSelection();
		}
		
		TreeItem splitCard = state.getCurrent();
		
		TreeItem[] selectedCards = state.getSelectedElements();
			
		if (selectedCards == null || selectedCards.length <= 0) { 
			return;
		}
		
		// create new deck to contain the selection
		TreeItem newDeck = new Deck(controller, controller.getIdGenerator().nextId(), CardActions.deckLabel, null);
		newDeck.setStyle((Span) null);
		
		// The insertion point comes from the last selected card.
		TreeItem lastSelected = selectedCards[selectedCards.length-1];
		
		TreeItem child = lastSelected;
		Span move = null;
		
		// a divider hands its span to the new deck and splits at its first child
		if(lastSelected != null && lastSelected.getType2() == 5505){
			move = lastSelected.getStyle();
			
			if(lastSelected.getCount() > 0){
				
				child = lastSelected.getChildAt(0);
			}
			else{
				child = null;
			}
		
		}
		
		boolean historyActive = state.getHistory().isActive();
		if(historyActive){
			state.getHistory().setActive(false);
		}
		
		// When child sits under another container, that container becomes the insertion target. A
		// null child, from an empty divider, keeps the current card as the target.
		if(child != null && splitCard != child){
			splitCard = child.getParent();
		}
		
		CardActions.beginEdit(controller);
		
		controller.insertElement(state, splitCard, child, newDeck, splitCard.isExpanded());

		boolean selectionChanged = false;
		
		// The span-moving branch and the plain insert branch both report, through a boolean,
		// whether a SelectionEvent must be fired.
		if(move != null){
			newDeck.setStyle(move);
			selectionChanged = HttpConnector.resolveNumberConflict(splitCard, move);
		}
		else{
			selectionChanged = HttpConnector.insertBefore(splitCard, newDeck, false);
		}
		
		if(selectionChanged){
			controller.fireEvent(new SelectionEvent(controller,controller,3));
		}
		
		// Only for a collapsed container is the selection moved to the new deck and the change
		// recorded before the RowEvent is fired.
		if(!splitCard.isExpanded()){
			state.setSelectionElements(new TreeItem[]{newDeck}, 2);
			controller.recordState(state);
			controller.fireEvent(new RowEvent(this, controller, state, 3));
		}
		
		if(historyActive){
			state.getHistory().setActive(true);
		}
	}
}
