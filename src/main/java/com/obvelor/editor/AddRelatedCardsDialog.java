package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * Presents a dialog containing reference options
 * for a selected element.
 */
public final class AddRelatedCardsDialog extends BaseDialog {
  /**
   * Static, so each new dialog replaces the panel held here for every other user of the field.
   */
  static ReferencesPanel panel;
  
  /**
   * Creates and displays a new dialog.
   *
   * @param selection  selected element type
   * @param state      parent settings manager
   * @param type       selected tree item
   */
  public static void show(Project selection,
                          ElementState state, TreeItem type) {
    // Check for valid selection.
    if (selection == null) return;
    
    // Instantiate dialog contents.
    AddRelatedCardsDialog dialog = new AddRelatedCardsDialog(Snc.getFrame(),
                                                             selection,
                                                             state,
                                                             type);
    // Grab collection of sub-items.
    ArrayList children = selection.getCardsRoot().getChildList();
    // Queue a task for the sub-items on the swing thread.
    SwingUtilities.invokeLater(new CollectionSaveTask(children));
    
    // Show dialog.
    dialog.showCentered(true);
  }
  
  /**
   * Creates a new reference dialog.
   *
   * @param frame      parent frame
   * @param selection  selected element type
   * @param state      parent settings manager
   * @param type       selected tree item
   */
  private AddRelatedCardsDialog(Frame frame, Project selection,
                       ElementState state, TreeItem type) {
    super(frame, null, "Ok", null);
    this.setTitle("Add Related Cards");
    
    // Assigning through this still sets the single static field shared by all dialogs.
    this.panel = new ReferencesPanel(selection, state, type);
    
    this.addContent(this.panel);
    
    this.setSize(new Dimension(550, 450));
  }
  
  /**
   * Indicates if the dialog will close after
   * evaluation of results.
   *
   * @return  true always
   */
  @Override
  public final boolean isCloseOnResult() {
    // Always true, so the dialog closes once its result is handled.
    return true;
  }
}
