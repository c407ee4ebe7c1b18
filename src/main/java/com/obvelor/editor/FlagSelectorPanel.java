/*
 * Rounded toolbar of flag controls: three icon buttons labelled hide, insert time stamp and
 * delete, and four colour toggles for red, yellow, blue and white. Each control gets its own
 * listener, which receives this panel. The toggles share a button group, so only one colour is
 * selected at a time, and red is selected at construction. The background comes from the owner's
 * accent colour. selectFlagButton lets callers bring the toggles in line with a flag colour set
 * elsewhere.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Flags;
import com.obvelor.product.IconLoader;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.ButtonGroup;

public final class FlagSelectorPanel extends RoundedPanel {
	/**
	 * Holds only the four colour toggles, so selecting one clears the others; the icon buttons
	 * stay outside it.
	 */
	private ButtonGroup flagGroup;
	private ToolbarToggleButton redFlagButton;
	private ToolbarToggleButton yellowFlagButton;
	private ToolbarToggleButton blueFlagButton;
	private ToolbarToggleButton whiteFlagButton;
	Themeable owner;

	public FlagSelectorPanel(Themeable themeable) {
		owner = themeable;
		RolloverIconButton jbutton = new RolloverIconButton(IconLoader.getIcon("BTN_CLOSE_SMALL"), IconLoader.getIcon("BTN_CLOSE_SMALL_O"), "Hide Flag");
		jbutton.addActionListener(new FlushListener(this));
		RolloverIconButton jbutton1 = new RolloverIconButton(IconLoader.getIcon("BTN_CLOCK_SMALL"), IconLoader.getIcon("BTN_CLOCK_SMALL_O"), "Insert Time Stamp");
		jbutton1.addActionListener(new ClearListener(this));
		RolloverIconButton jbutton2 = new RolloverIconButton(IconLoader.getIcon("BTN_TRASH_SMALL"), IconLoader.getIcon("BTN_TRASH_SMALL_O"), "Delete Flag");
		jbutton2.addActionListener(new HideListener2(this));
		flagGroup = new ButtonGroup();
		redFlagButton = new ToolbarToggleButton(IconLoader.getIcon("BTN_COLOR_RED_SMALL"), "Red Flag");
		redFlagButton.addActionListener(new ModeAListener(this));
		// The icon with the _D suffix is shown while the toggle is selected, and the same pattern
		// is used for each colour.
		redFlagButton.setSelectedIcon(IconLoader.getIcon("BTN_COLOR_RED_SMALL_D"));
		flagGroup.add(redFlagButton);
		yellowFlagButton = new ToolbarToggleButton(IconLoader.getIcon("BTN_COLOR_YELLOW_SMALL"), "Yellow Flag");
		yellowFlagButton.addActionListener(new ModeBListener(this));
		yellowFlagButton.setSelectedIcon(IconLoader.getIcon("BTN_COLOR_YELLOW_SMALL_D"));
		flagGroup.add(yellowFlagButton);
		blueFlagButton = new ToolbarToggleButton(IconLoader.getIcon("BTN_COLOR_BLUE_SMALL"), "Blue Flag");
		blueFlagButton.addActionListener(new ModeCListener(this));
		blueFlagButton.setSelectedIcon(IconLoader.getIcon("BTN_COLOR_BLUE_SMALL_D"));
		flagGroup.add(blueFlagButton);
		whiteFlagButton = new ToolbarToggleButton(IconLoader.getIcon("BTN_COLOR_WHITE_SMALL"), "White Flag");
		whiteFlagButton.addActionListener(new ModeDListener(this));
		whiteFlagButton.setSelectedIcon(IconLoader.getIcon("BTN_COLOR_WHITE_SMALL_D"));
		flagGroup.add(whiteFlagButton);
		// Red is the starting selection, so the group has a selected toggle from the start.
		flagGroup.setSelected(redFlagButton.getModel(), true);
		add(jbutton);
		add(jbutton1);
		add(redFlagButton);
		add(yellowFlagButton);
		add(blueFlagButton);
		add(whiteFlagButton);
		// A 6-pixel strut separates the delete button from the other controls.
		add(Box.createVerticalStrut(6));
		add(jbutton2);
	}

	@Override
	public final Color getBackgroundColor() {
		// Read on each call, so it follows the owner's current accent rather than a value fixed at
		// construction.
		return owner.getAccent();
	}

	public final void selectFlagButton(Color color) {
		// Matches by getRGB, alpha included, against the Flags constants. A colour matching none
		// leaves the current toggle selected, and a null colour throws NullPointerException.
		if (color.getRGB() == Flags.yellowColor.getRGB())
			flagGroup.setSelected(yellowFlagButton.getModel(), true);
		else if (color.getRGB() == Flags.redColor.getRGB())
			flagGroup.setSelected(redFlagButton.getModel(), true);
		else if (color.getRGB() == Flags.blueColor.getRGB())
			flagGroup.setSelected(blueFlagButton.getModel(), true);
		else if (color.getRGB() == Flags.whiteColor.getRGB())
			flagGroup.setSelected(whiteFlagButton.getModel(), true);
	}
}
