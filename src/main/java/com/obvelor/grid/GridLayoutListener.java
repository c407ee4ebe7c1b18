package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * Action listener for grid layout radio button
 */
final class GridLayoutListener implements ActionListener
{
  /** The layout option panel */
  private LayoutOptionsPanel loPanel = null;

  /**
   * Construct action listener
   * @param	panel	the layout option panel
   * @param	category	the root tab
   */
  GridLayoutListener(final LayoutOptionsPanel panel, final Category category)
  {
    // initialize
    loPanel = panel;
  }

  /**
   * Action handler
   * @param	ae	the action event
   */
  public final void actionPerformed(final ActionEvent ae)
  {
    // toggle layout options
    JRadioButton gridRB = (JRadioButton)ae.getSource();
    // Grid controls are enabled only when the grid radio is selected; this mirrors
    // WrapLayoutListener for the other radio in the group.
    boolean enabled = gridRB.isSelected();

    loPanel.sizeSpinner.setEnabled(enabled);
    loPanel.gapCombo.setEnabled(enabled);
    loPanel.orientationCombo.setEnabled(enabled);
  }
}
