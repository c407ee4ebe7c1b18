/*
 * Builds the small toolbar for a flag's notes: close, time stamp and delete buttons plus four
 * mutually exclusive colour toggles. Each button's listener keeps this panel and calls one method
 * on owner, so every action reaches the EditorBridge passed in. getColor reads the colour back
 * from owner, and setColor moves the toggle selection to match a given colour.
 */
package com.obvelor.grid;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.ButtonGroup;

import com.obvelor.snc.model.ColorIcons;
import com.obvelor.product.Resources;

public final class FlagColorPanel extends ButtonPanel {
	/**
	 * Package-private so the button listeners can reach it through panel.owner.
	 */
	EditorBridge owner;
	private TooltipToggleButton redButton;
	private TooltipToggleButton blueButton;
	private TooltipToggleButton yellowButton;
	private TooltipToggleButton whiteButton;
	private ButtonGroup colorGroup;

	public FlagColorPanel(EditorBridge theOwner) {
		super();
		owner = theOwner;

		IconButton btn1 = new IconButton
				(Resources.getIcon("BTN_CLOSE_SMALL"),
						Resources.getIcon("BTN_CLOSE_SMALL_O"),
						"Hide Flag");
		btn1.addActionListener(new CloseFlagListener(this));

		IconButton btn2 = new IconButton
				(Resources.getIcon("BTN_CLOCK_SMALL"),
						Resources.getIcon("BTN_CLOCK_SMALL_O"),
						"Insert Time Stamp");
		btn2.addActionListener(new InsertTimeStampListener(this));

		IconButton btn3 = new IconButton
				(Resources.getIcon("BTN_TRASH_SMALL"),
						Resources.getIcon("BTN_TRASH_SMALL_O"),
						"Delete Flag");
		btn3.addActionListener(new DeleteFlagListener(this));

		// The group keeps at most one colour toggle selected at a time.
		colorGroup = new ButtonGroup();
		redButton = new TooltipToggleButton(Resources.getIcon("BTN_COLOR_RED_SMALL"),
				"Red Flag");
		redButton.addActionListener(new RedFlagListener(this));
		redButton.setSelectedIcon(Resources.getIcon("BTN_COLOR_RED_SMALL_D"));
		colorGroup.add(redButton);
		yellowButton =
				new TooltipToggleButton(Resources.getIcon("BTN_COLOR_YELLOW_SMALL"),
						"Yellow Flag");
		yellowButton.addActionListener(new YellowFlagListener(this));
		yellowButton.setSelectedIcon(Resources.getIcon("BTN_COLOR_YELLOW_SMALL_D"));
		colorGroup.add(yellowButton);
		blueButton = new TooltipToggleButton(Resources.getIcon("BTN_COLOR_BLUE_SMALL"),
				"Blue Flag");
		blueButton.addActionListener(new BlueFlagListener(this));
		blueButton.setSelectedIcon(Resources.getIcon("BTN_COLOR_BLUE_SMALL_D"));
		colorGroup.add(blueButton);
		whiteButton =
				new TooltipToggleButton(Resources.getIcon("BTN_COLOR_WHITE_SMALL"),
						"White Flag");
		whiteButton.addActionListener(new WhiteFlagListener(this));
		whiteButton.setSelectedIcon(Resources.getIcon("BTN_COLOR_WHITE_SMALL_D"));
		colorGroup.add(whiteButton);
		// Red starts selected; selecting through the group model fires no action event, so owner's
		// colour is not changed here.
		colorGroup.setSelected(redButton.getModel(), true);

		add(btn1);
		add(btn2);
		add(redButton);
		add(yellowButton);
		add(blueButton);
		add(whiteButton);
		// A 6-pixel strut sets the delete button apart from the others.
		add(Box.createVerticalStrut(6));
		add(btn3);
	}

	@Override
	public final Color getColor() {
		return owner.getHighlightColor();
	}

	/**
	 * Compares packed ARGB ints, so any Color with equal components and alpha matches. A colour
	 * matching none of the four leaves the selection as it is, and theTarget must not be null. No
	 * action event fires, so owner is not updated.
	 */
	public final void setColor(Color theTarget) {
		if (theTarget.getRGB() == ColorIcons.YELLOW.getRGB()) {
			colorGroup.setSelected(yellowButton.getModel(), true);
			return;
		}
		if (theTarget.getRGB() == ColorIcons.RED.getRGB()) {
			colorGroup.setSelected(redButton.getModel(), true);
			return;
		}
		if (theTarget.getRGB() == ColorIcons.BLUE.getRGB()) {
			colorGroup.setSelected(blueButton.getModel(), true);
			return;
		}
		if (theTarget.getRGB() == ColorIcons.WHITE.getRGB()) {
			colorGroup.setSelected(whiteButton.getModel(), true);
			return;
		}
	}
}
