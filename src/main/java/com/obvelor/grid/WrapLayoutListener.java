package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

/**
 * Action listener for wrap layout radio button
 */
final class WrapLayoutListener implements ActionListener
{
  /** The layout option panel */
  private LayoutOptionsPanel loPanel = null;

  /**
   * Construct action listener
   * @param	panel	the layout option panel
   * @param	category	the root tab
   */
  WrapLayoutListener(final LayoutOptionsPanel panel, final Category category)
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
    JRadioButton wrapRB = (JRadioButton)ae.getSource();
    // Grid controls are enabled only when wrapping is not selected. Each radio fires only its own
    // listener, so this listener and GridLayoutListener are both required.
    boolean enabled = !wrapRB.isSelected();

    loPanel.sizeSpinner.setEnabled(enabled);
    loPanel.gapCombo.setEnabled(enabled);
    loPanel.orientationCombo.setEnabled(enabled);
  }
}
