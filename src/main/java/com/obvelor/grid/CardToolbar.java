/*
 * Shows a card view in the center and a right-aligned strip of toolbar buttons, and keeps both in
 * step with deck, edit and node events. onDeckChanged with kind 1 records the current deck and
 * retargets the add-deck and add-card actions to it. onEditEvent with kind 0 records the current
 * category and decides which buttons are enabled or shown. onNodeEvent refreshes, repaints or
 * rebuilds the card view for that category. The menu fields are filled by button listeners; the
 * category menu, for instance, is built on first click and reads currentDeck and frame from here.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import com.obvelor.snc.util.Labels;
import com.obvelor.product.Resources;

public final class CardToolbar extends JPanel
  implements ProjectListener, ModelListener
{
  FlagNotePanel frame;
  /**
   * Set only by onDeckChanged with kind 1 and null until then, which onNodeEvent checks before
   * doing anything.
   */
  Project currentDeck;
  /**
   * Node last reported by an edit event of kind 0; the card view shows it, and priority changes
   * fire node events against it.
   */
  DeckNode currentCategory;
  ToolbarToggleButton flagButton;
  ToolbarToggleButton categoryButton;
  ToolbarToggleButton weightButton;
  ToolbarToggleButton colorButton;
  private ToolbarButton addDeckButton;
  private ToolbarButton addCardButton;
  private ToolbarButton previousButton;
  private ToolbarButton nextButton;
  private AddCardAction addCardListener;
  private RunAction addDeckListener;
  private CardView cardView;
  /**
   * Built on first click by CategoryButtonListener and reused afterwards.
   */
  AssignMenu categoryMenu;
  ColorMenu colorMenu;
  FlagMenu flagMenu;
  PriorityMenu priorityMenu;
  
  public CardToolbar(FlagNotePanel frame) {
    setOpaque(false);
    this.frame = frame;
    setLayout(new BorderLayout(0, 0));
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.setOpaque(false);
    add(panel, BorderLayout.EAST);
    cardView = new CardView(this.frame.getProject());
    add(cardView, BorderLayout.CENTER);
    panel.add(Box.createHorizontalGlue());
    weightButton = new ToolbarToggleButton(Resources.getIcon("BTN_WEIGHT"), "Assign " + Labels.weightName, false);
    weightButton.addActionListener(new PriorityButtonListener(this));
    // The weight, category and flag buttons stay disabled until an edit event of kind 0 or 3
    // reports what the project allows; the color button starts out enabled.
    weightButton.setEnabled(false);
	  panel.add(this.weightButton);
	  panel.add(Box.createHorizontalStrut(2));
    categoryButton = new ToolbarToggleButton(Resources.getIcon("BTN_CATEGORY"), "Manage " + Labels.categories + " Assignments", false);
    categoryButton.addActionListener(new CategoryButtonListener(this));
    categoryButton.setEnabled(false);
	  panel.add(this.categoryButton);
	  panel.add(Box.createHorizontalStrut(2));
    flagButton = new ToolbarToggleButton(Resources.getIcon("BTN_FLAG"), "Add Flag", false);
    flagButton.addActionListener(new FlagButtonListener(this));
    flagButton.setEnabled(false);
	  panel.add(this.flagButton);
	  panel.add(Box.createHorizontalStrut(2));
    colorButton = new ToolbarToggleButton(Resources.getIcon("BTN_COLOR"), "Assign Color", false);
    colorButton.addActionListener(new ColorButtonListener(this));
	  panel.add(this.colorButton);
	  panel.add(Box.createHorizontalStrut(8));
    addDeckButton = new ToolbarButton(Resources.getIcon("BTN_DECK_ADD"), Labels.getLabel("ADD") + " " + Labels.getLabel("NEW") + " " + Labels.deckName);
    // The add actions start with the frame's project and are pointed at each new deck in
    // onDeckChanged.
    addDeckListener = new RunAction(this.frame.getProject());
    addDeckButton.addActionListener(addDeckListener);
	  panel.add(addDeckButton);
	  panel.add(Box.createHorizontalStrut(2));
    addCardButton = new ToolbarButton(Resources.getIcon("BTN_CARD_ADD"), Labels.getLabel("ADD") + " " + Labels.getLabel("NEW") + " " + Labels.cardName);
    addCardListener = new AddCardAction(this.frame.getProject());
    addCardButton.addActionListener(addCardListener);
	  panel.add(addCardButton);
	  panel.add(Box.createHorizontalStrut(2));
    previousButton = new ToolbarButton(Resources.getIcon("BTN_PREVIOUS"), Labels.getLabel("BTN_PREVIOUS"));
    previousButton.addActionListener(new PreviousButtonListener(this));
    panel.add(previousButton);
    panel.add(Box.createHorizontalStrut(2));
    nextButton = new ToolbarButton(Resources.getIcon("BTN_NEXT"), Labels.getLabel("BTN_NEXT"));
    nextButton.addActionListener(new NextButtonListener(this));
    panel.add(nextButton);
  }
  
  public final ProjectFrame getFrame() {
    return frame;
  }
  
  public final void onDeckChanged(ActionCommand command) {
    // Kind 1 switches the current deck; every command, whatever its kind, is also forwarded to the
    // card view.
    if (command.getKind() == 1) {
      currentDeck = command.getSource().getProject();
      addDeckListener.deck = currentDeck;
      addCardListener.deck = currentDeck;
      weightButton.setToolTipText("Assign " + currentDeck.getTypeName());
      // The toolbar is visible exactly when the deck's isShowWelcome flag is true.
      setVisible(currentDeck.isShowWelcome());
    }
    cardView.onCommand(command);
  }
  
  @Override
  public final void onProjectEvent(ProjectEvent event) {
    // Kind 4 applies the same visibility rule as onDeckChanged, but uses the event's project.
    if (event.getKind() == 4) {
      if (event.getProject().isShowWelcome()) {
        setVisible(true);
      } else {
        setVisible(false);
      }
    }
  }
  
  @Override
  public final void onEditEvent(ChangeEvent event) {
    // Kind 0 means a new category is current: the four toggle buttons are re-enabled from the
    // project's permissions, the four other buttons hide together when the category is hidden, and
    // the card view is rebuilt from the root item.
    if (event.getKind() == 0) {
      currentCategory = event.getSource().getNode();
      categoryButton.setEnabled(event.getProject().canAssignCategories());
      flagButton.setEnabled(event.getProject().canFlag());
      weightButton.setEnabled(event.getProject().canAssignWeight());
      colorButton.setEnabled(event.getProject().canAssignColor());
      boolean hidden = event.getProject().isHidden(currentCategory);
      addDeckButton.setVisible(!hidden);
      addCardButton.setVisible(!hidden);
      previousButton.setVisible(!hidden);
      nextButton.setVisible(!hidden);
      addDeckButton.setEnabled(event.getProject().canAddDeck());
      addCardButton.setEnabled(event.getProject().canAddCard());
      previousButton.setEnabled(event.getProject().canNavigateBack());
      nextButton.setEnabled(event.getProject().canNavigateForward());
      cardView.showNode(currentCategory, event.getProject().getRootItem());
      return;
    }
    // Kind 3 only rechecks the four assignment buttons and leaves the other buttons and the card
    // view untouched.
    if (event.getKind() == 3) {
      categoryButton.setEnabled(event.getProject().canAssignCategories());
      weightButton.setEnabled(event.getProject().canAssignWeight());
      colorButton.setEnabled(event.getProject().canAssignColor());
      flagButton.setEnabled(event.getProject().canFlag());
      return;
    }
    // Kind 8 asks currentDeck rather than the event's project, so it relies on onDeckChanged
    // having set a deck first.
    if (event.getKind() == 8) {
      addDeckButton.setEnabled(currentDeck.canAddDeck());
      addCardButton.setEnabled(currentDeck.canAddCard());
      previousButton.setEnabled(currentDeck.canNavigateBack());
      nextButton.setEnabled(currentDeck.canNavigateForward());
    }
  }
  
  @Override
  public final void onNodeEvent(NodeEvent event) {
    // Node events that arrive before any deck is set are dropped.
    if (currentDeck == null) {
      return;
    }
    // events on the root item are ignored unless it is the current category
    if ((event.getNode() != currentCategory) && 
      (event.getNode() == currentDeck.getRootItem())) {
      return;
    }
    // Kinds 1 and 6 refresh the current category, kind 9 only repaints, and kind 2 rebuilds the
    // view from the root item; any other kind is ignored.
    if (event.getKind() == 1) {
      cardView.refreshNode(currentCategory);
      return;
    }
    if (event.getKind() == 6) {
      cardView.refreshNode(currentCategory);
      return;
    }
    if (event.getKind() == 9) {
      cardView.repaint();
      return;
    }
    if (event.getKind() == 2) {
      cardView.showNode(currentCategory, currentDeck.getRootItem());
    }
  }
}
