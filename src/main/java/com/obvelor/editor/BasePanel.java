/*
 * Abstract, transparent Swing base for editor panels that keeps the deck state, the current card,
 * the selected sheet and an integer mode. setMode turns the mode into calls to the setEditing and
 * setSelectable hooks, which do nothing here until a subclass overrides them. Refresh requests
 * from the project are routed into the subclass's setContent. The focus handler is built once in
 * the constructor, with this panel as its argument.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel implements DeckEventListener, ProjectListener {

   /**
    * Starts at 1 without running setMode, so the editing and selection hooks are not called for
    * this initial value.
    */
   private int mode = 1;
   TreeItem card;
   Project selectedSheet;
   private ElementState deck;
   private FocusAdapter focusHandler;

   // Public Constructors

   /**
    * Creates a BasePanel with the given Deck.
    * @param deck Deck
    */
   public BasePanel(ElementState deck) {
      setOpaque(false);
      this.deck = deck;
      // Created once, so getFocusHandler returns the same instance on every call.
      this.focusHandler = new FocusGainListener(this);
   }

   // Abstract Methods
   public abstract void setContent(SncEvent event);

   /** Project refresh events reach the panel as content events. */
   public void onRefreshRequested(SncEvent event) { setContent(event); }

   public void reset() {}

   public void setEditing(boolean editing) {}

   public void setSelectable(boolean selectable) {}

   // Instance Methods

   public void setFontAndColor(Font font, Color color) {}

   public void setMode(int mode) {
      // Only 0 disables both; any other value enables both, e.g. setMode(3) calls setEditing(true)
      // and setSelectable(true).
      switch(mode) {
         // mode 0 disables editing and selection
         case 0:
            setEditing(false);
            setSelectable(false);
            break;
         default:
            setEditing(true);
            setSelectable(true);
            break;
      }
      // Stored after the hooks run, so an overriding hook that calls getMode still sees the
      // previous mode.
      this.mode = mode;
   }
   
   public final int getMode() { return this.mode; }
   
   public void setSelectedSheet(Project sheet) {
      this.selectedSheet = sheet;
      
   }

   public final ElementState getProject() { return this.deck; }

   public void setCard(TreeItem card) { this.card = card; }

   public final FocusAdapter getFocusHandler() { return this.focusHandler; }
   
   
}
