package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Action listener for custom color button
 */
final class ColorButtonListener2 implements ActionListener
{
  /** The color options parent panel */
  private BackgroundOptionsPanel colorPanel;

  /** The parent dialog to modal display over */
  private JDialog dialog;

  /** The selection */
  private Selection state;

  /** The project settings */
  private Project settings;

  /**
   * Construct an action listener for custom color button
   * @param	panel	the color options parent panel
   * @param	root	the root tab
   * @param	dialog	the parent dialog to modal display over
   * @param	selection	the selection
   * @param	settings		the project settings
   */
  ColorButtonListener2(final BackgroundOptionsPanel panel, final Category root, final JDialog dialog,
    final Selection selection, final Project settings)
  {
    // initialize
    colorPanel = panel;
    this.dialog = dialog;
    state = selection;
    this.settings = settings;
  }

  /**
   * Perform the action
   * @param	ae	the ActionEvent
   */
  public final void actionPerformed(final ActionEvent ae)
  {
    // launch a color dialog, and set color panel color
    // if OK pressed
    ColorChooserDialog dlg = new ColorChooserDialog(dialog, state);

    dlg.setProject(settings);
    dlg.showDialog();
    // The chooser starts from the panel's current colour.
    dlg.selectColor(colorPanel.color);
    dlg.setShown(true);

    // Only an OK result updates the panel; any other result keeps the current colour.
    if (dlg.getResult() == CardDialog.OK)
    {
      colorPanel.setColor(dlg.getSelectedColor());
    }
  }
}
