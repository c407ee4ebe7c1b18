/*
 * Builds the "Application Display Options" section: a background color button with a "Use Default"
 * check, checks for using deck or card colors as backgrounds, a deck font chooser, and a deck clip
 * check beside its image. Starting states come from WorkspaceSettings and Snc.getApp(). The
 * controls are package fields, so the dialog can read them when options are applied.
 * ExportDialogListener and EnableToggleListener each get this panel plus the display dialog to act
 * on them. The chosen color is kept in color, and setColor keeps it in step with the button's
 * icon.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Holds the user's choices in its fields; reading and saving them is left to the owning dialog and
 * the listeners.
 */
final class ColorOptionsPanel extends JPanel {
	Color color;
	FontChooserPanel sampleText;
	JButton colorButton;
	JCheckBox useDefaultCheck;
	JCheckBox useDeckColorCheck;
	JCheckBox useCardColorCheck;
	JCheckBox useClipCheck;
	private ImageIcon blankIcon = IconLoader.getIcon("BLANK");

	public ColorOptionsPanel(DeckDisplayOptionsDialog displayDialog, Project project, ElementState state, JDialog dialog) {
		JPanel instructionsPanel;
		Box instructionsBox;
		JPanel colorBox;

		// Use FlowLayout within the top-level panel to align the 
		// section panel to the left of the main panel
		setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
		setOpaque(false);
		
		// The packed ARGB values are compared, not Color instances, so any color with the same
		// components as UiUtil.tabLightColor counts as the default.
		boolean defaultColor = WorkspaceSettings.getBackgroundColor().getRGB() == UiUtil.tabLightColor.getRGB();
		this.colorButton = new JButton();
		// While the default color is in use the button starts disabled and "Use Default" starts
		// checked; both come from the same flag.
		this.colorButton.setEnabled(!defaultColor);
		this.colorButton.setMargin(new Insets(7, 7, 7, 7));
		this.colorButton.setOpaque(false);
		this.colorButton.setToolTipText("Assign Color");
		this.colorButton.setFocusPainted(false);
		
		// Receives this panel, the display dialog, the Swing dialog, the state and the project, so
		// the chosen color can be written back through setColor.
		this.colorButton.addActionListener(new ExportDialogListener(this, displayDialog, dialog, state, project));
		this.colorButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.colorButton.setAlignmentY(Component.CENTER_ALIGNMENT);

		// Must follow the creation of colorButton, because setColor puts the color swatch icon on
		// that button.
		setColor(WorkspaceSettings.getBackgroundColor());
		
		this.useDefaultCheck = new JCheckBox("Use Default", defaultColor);
		this.useDefaultCheck.setOpaque(false);
		this.useDefaultCheck.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.useDefaultCheck.setAlignmentY(Component.CENTER_ALIGNMENT);
		// Receives the panel and the display dialog; presumably ties the color button's enabled
		// state to this check.
		this.useDefaultCheck.addActionListener(new EnableToggleListener(this, displayDialog));
		
		// The deck and card color checks start from the application's current flags, not from
		// WorkspaceSettings.
		this.useDeckColorCheck = new JCheckBox("Use Each Deck's Assigned Color as Background", Snc.getApp().isEnableDeckBgColor());
		this.useDeckColorCheck.setOpaque(false);
		this.useDeckColorCheck.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.useDeckColorCheck.setAlignmentY(Component.CENTER_ALIGNMENT);
		
		this.useCardColorCheck = new JCheckBox("Use Each Card's Assigned Color as Background", Snc.getApp().isEnableCardBgColor());
		this.useCardColorCheck.setOpaque(false);
		this.useCardColorCheck.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.useCardColorCheck.setAlignmentY(Component.CENTER_ALIGNMENT);
		
		// The 24-pixel strut indents this row under its heading label; colorBox, fontPanel and
		// clipRow repeat the same indent so all rows line up. The trailing glue absorbs extra
		// width.
		instructionsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		instructionsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		instructionsPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
		instructionsPanel.add(Box.createHorizontalStrut(24));
		instructionsPanel.add(this.colorButton);
		instructionsPanel.add(this.useDefaultCheck);
		instructionsPanel.add(Box.createHorizontalGlue());
		instructionsPanel.setOpaque(false);
		
		instructionsBox = Box.createVerticalBox();
		instructionsBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		instructionsBox.setAlignmentY(Component.TOP_ALIGNMENT);
		instructionsBox.add(this.useDeckColorCheck);
		instructionsBox.add(this.useCardColorCheck);
		
		colorBox = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		colorBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		colorBox.setAlignmentY(Component.CENTER_ALIGNMENT);
		colorBox.add(Box.createHorizontalStrut(24));
		colorBox.add(instructionsBox);
		colorBox.add(Box.createHorizontalGlue());
		colorBox.setOpaque(false);
		
		// The chooser starts with the saved deck font and text color and shows the given sample
		// string.
		this.sampleText = new FontChooserPanel(WorkspaceSettings.getDeckFont(), WorkspaceSettings.getTextColor(), "Deck Display sample text");
		this.sampleText.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel fontPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		fontPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		fontPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
		fontPanel.add(Box.createHorizontalStrut(24));
		fontPanel.add(this.sampleText);
		fontPanel.add(Box.createHorizontalGlue());
		fontPanel.setOpaque(false);
		
		this.useClipCheck = new JCheckBox("Use a Clip to Designate Decks:", Snc.getApp().isEnableDeckDesignation());
		this.useClipCheck.setOpaque(false);
		this.useClipCheck.setAlignmentX(Component.LEFT_ALIGNMENT);
		this.useClipCheck.setAlignmentY(Component.CENTER_ALIGNMENT);
		
		// Unlike the transparent containers around it, this panel is opaque white, so the clip
		// image is drawn on a white patch.
		JPanel clipPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));
		clipPanel.setOpaque(true);
		clipPanel.setBackground(Color.white);
		clipPanel.add(new JLabel(IconLoader.getIcon("BINDER_CLIP")));
		clipPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		clipPanel.setAlignmentY(Component.CENTER_ALIGNMENT);
		
		Box clipBox = Box.createVerticalBox();
		clipBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		clipBox.setAlignmentY(Component.TOP_ALIGNMENT);
		clipBox.add(this.useClipCheck);
		clipBox.add(clipPanel);
		
		JPanel clipRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		clipRow.setAlignmentX(Component.LEFT_ALIGNMENT);
		clipRow.setAlignmentY(Component.CENTER_ALIGNMENT);
		clipRow.add(Box.createHorizontalStrut(24));
		clipRow.add(clipBox);
		clipRow.add(Box.createHorizontalGlue());
		clipRow.setOpaque(false);
		
		// Nesting is sections (heading, 8-pixel gap, columns), then columns (16-pixel indent,
		// section), then section (the three labelled groups). Children may be added before their
		// own contents, since containers keep references.
		Box sections = Box.createVerticalBox();
		sections.setOpaque(false);
		
		Box columns = Box.createHorizontalBox();
		columns.setOpaque(false);
		
		Box section = Box.createVerticalBox();
		section.setOpaque(false);
		
		sections.setAlignmentY(Component.TOP_ALIGNMENT);
		sections.setAlignmentX(Component.LEFT_ALIGNMENT);
		sections.add(new StyledLabel(displayDialog, "Application Display Options"));
		sections.add(Box.createVerticalStrut(8));
		sections.add(columns);

		columns.setAlignmentY(Component.TOP_ALIGNMENT);
		columns.setAlignmentX(Component.LEFT_ALIGNMENT);
		columns.add(Box.createHorizontalStrut(16));
		columns.add(section);

		section.setAlignmentY(Component.TOP_ALIGNMENT);
		section.setAlignmentX(Component.LEFT_ALIGNMENT);
		section.add(new JLabel("Background Color: "));
		section.add(Box.createVerticalStrut(8));
		section.add(instructionsPanel);
		section.add(colorBox);
		section.add(Box.createVerticalStrut(16));
		section.add(new JLabel("Deck Display Font Face & Size: "));
		section.add(Box.createVerticalStrut(8));
		section.add(fontPanel);
		section.add(Box.createVerticalStrut(16));
		section.add(new JLabel("Deck Designation Graphic: "));
		section.add(Box.createVerticalStrut(8));
		section.add(clipRow);
		// The glue takes leftover height, so the groups stay packed at the top.
		section.add(Box.createVerticalGlue());
		
		// The wrapping FlowLayout keeps sections at its preferred size, flush left.
		JPanel sectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		sectionPanel.setOpaque(false);
		sectionPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		sectionPanel.add(sections);
		add(sectionPanel);
	}
	
	/**
	 * @param color The color to set.
	 */
	protected final void setColor(Color color) {
		// The field is stored before the icon is rebuilt, so readers of color and the button's
		// swatch always agree after this call.
		this.color = color;
		this.colorButton.setIcon(new ColorIcon(this.blankIcon, color, 0));
	}
}
