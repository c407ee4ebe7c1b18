/*
 * Customises the tabbed pane look by passing fixed colours to the parent UI and returning fixed
 * insets for every placement and tab index.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import java.awt.Color;
import java.awt.Insets;

/**
 * Tabbed pane UI with narrow tab insets and no content border insets.
 */
final class TabbedPaneStyle extends ColorTabbedPaneUI {

  /**
   * Zero insets leave no gap between the content area and its border.
   */
  private final Insets contentBorderInsets = new Insets(0, 0, 0, 0);
  private final Insets tabInsets = new Insets(0, 1, 0, 2);
  /**
   * The selected tab grows by 3 pixels on each side.
   */
  private final Insets selectedTabPadInsets = new Insets(3, 3, 3, 3);

  public TabbedPaneStyle(DeckBrowserPanel panel) {
    super(UiUtil.defaultBackground, Color.gray, new Color(0xB0, 0xB0, 0xB0),
      Color.lightGray, Color.lightGray, Color.gray);
  }

  @Override
  protected final Insets getTabInsets(int tabPlacement, int tabIndex) {
    // The same Insets objects are returned on every call, so a caller that changes one alters
    // every later tab.
    return tabInsets;
  }

  @Override
  protected final Insets getContentBorderInsets(int tabPlacement) {
    return contentBorderInsets;
  }

  @Override
  protected final Insets getSelectedTabPadInsets(int tabPlacement) {
    return selectedTabPadInsets;
  }

}
