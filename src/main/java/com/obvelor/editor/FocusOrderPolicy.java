package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

/*The FocusOrderPolicy controls in which order the controls in the card editor panel
will be traversed.*/
final class FocusOrderPolicy extends FocusTraversalPolicy {
  private CardEditorPanel panel;
  
  /**Sole class constructor that stores a reference to the card editor panel*/
  FocusOrderPolicy(CardEditorPanel panel) {
    super();
    this.panel = panel;
  }
  
  /**Another overridden method called when the focus traversal algorithm
asks for the next control after an existing control*/
  @Override
  public final Component getComponentAfter(Container container, Component component) {
    // Forward traversal always lands on the editor, whatever the current component.
    return panel.editor;
  }
  
  /**Method overridden from FocusTraversalPolicy. Determines the control which precedes the
     specified component and returns the card text view*/
  @Override
  public final Component getComponentBefore(Container container, Component component) {
    // Backward traversal always lands on cardTextView, so focus only ever moves between these two
    // controls.
    return panel.cardTextView;
  }
  
  
  /**Method overridden from FocusTraversalPolicy. Returns the card text view as the default component*/
  @Override
  public final Component getDefaultComponent(Container container) {
    // The default is cardTextView, while the first, last and initial components are all the
    // editor.
    return panel.cardTextView;
  }
  
  /**Method overridden from FocusTraversalPolicy. Determines the first control that
     should receive the focus during a focus cycle and returns the editor*/
  @Override
  public final Component getFirstComponent(Container container) {
    return panel.editor;
  }
  @Override
  public final Component getInitialComponent(Window window) {
    return panel.editor;
  }
  @Override
  public final Component getLastComponent(Container container) {
    return panel.editor;
  }
}
