/*
 * Tabbed-pane look with fixed gray colors and fixed spacing: tabs get 1 pixel on the left and 2 on
 * the right, the content area has no border inset, and the selected tab has a 3-pixel pad on every
 * side.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Insets;

import com.obvelor.ui.util.UiUtil;

final class CustomTabbedPaneUI extends ColorTabbedPaneUI {

	/**
	 * Each getter returns the same instance on every call.
	 */
	private final Insets zeroInsets = new Insets(0, 0, 0, 0);
	private final Insets tabInsets = new Insets(0, 1, 0, 2);
	private final Insets paddedInsets = new Insets(3, 3, 3, 3);
	
	public CustomTabbedPaneUI(ReportView reportView) {
		super(UiUtil.tabLightColor,
			Color.gray,
			new Color(176, 176, 176),
			Color.lightGray,
			Color.lightGray,
			Color.gray
		);
	}
	
	@Override
	protected final Insets getTabInsets(int tabPlacement, int tabIndex) {
		return tabInsets;
	}
	@Override
	protected final Insets getContentBorderInsets(int  tabPlacement) {
		return zeroInsets;
	}
	
	@Override
	protected final Insets getSelectedTabPadInsets(int tabPlacement) {
		return paddedInsets;
	}
}
