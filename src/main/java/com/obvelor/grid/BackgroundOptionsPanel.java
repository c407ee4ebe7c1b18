/*
 * Builds the "Application Display Options" page: a background color row (color button plus "Use
 * Default" checkbox), checkboxes for deck and card color backgrounds, a deck font sample, and a
 * clip checkbox shown with its binder clip image. Initial states come from Theme and from
 * Snc.getController(). The package-visible fields are what the listeners work on.
 * DefaultColorListener enables colorButton only while "Use Default" is unchecked.
 * ColorButtonListener2 opens a chooser seeded from color and passes an OK result back through
 * setColor. The chosen values stay in these fields; nothing in this class writes them to settings.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.product.Resources;

/**
 * Panel to enable background color and clip options
 */
final class BackgroundOptionsPanel extends JPanel
{
  /** Background color button */
  JButton colorButton;

  /**
   * Use the default color for background<br>
   * If not specified, use custom color
   */
  JCheckBox useDefaultCheck;

  /** Use each deck's assigned color for background */
  JCheckBox useDeckColorCheck;

  /** Use each card's assigned color for background */
  JCheckBox useCardColorCheck;

  /** Use clip for decks indicator */
  JCheckBox useClipCheck;

  /** Sample label to illustrate style with */
  FontSampleLabel sampleLabel;

  /** Blank icon for color button */
  private ImageIcon blankIcon = Resources.getIcon("BLANK");

  /** Selected background color */
  Color color;

  /**
   * Make background options panel
   * @param	root	the root tab
   * @param	settings		the project settings
   * @param	state		the options
   * @param	dialog	the parent dialog to modal display over
   */
  public BackgroundOptionsPanel(final Category root, final Project settings, final Selection state,
    final JDialog dialog)
  {
    // initialize
    setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
    setOpaque(false);

    // create the layout of the panel
    // build a background panel and button panel for the color button
    Snc.getController();
    // Comparing getRGB values compares the packed ARGB ints, so a theme color matching
    // KeyModifiers.DEFAULT_BACKGROUND in all four channels counts as default even when it is a
    // different Color object. This flag sets both the button's starting enabled state and the
    // checkbox's starting tick.
    boolean useDefault = Theme.getBackgroundColor().getRGB() == KeyModifiers.DEFAULT_BACKGROUND.getRGB();

    colorButton = new JButton();
    // The button is off while the default color is in use, the same rule DefaultColorListener
    // applies when the checkbox is toggled later.
    colorButton.setEnabled(!useDefault);
    colorButton.setMargin(new Insets(7, 7, 7, 7));
    colorButton.setOpaque(false);
    colorButton.setToolTipText("Assign Color");
    colorButton.setFocusPainted(false);
    // The listener keeps a reference to this panel so it can read color to seed the chooser and
    // call setColor when the chooser returns OK.
    colorButton.addActionListener(new ColorButtonListener2(this, root, dialog, state, settings));
    colorButton.setAlignmentX(LEFT_ALIGNMENT);
    colorButton.setAlignmentY(CENTER_ALIGNMENT);
    Snc.getController();
    // setColor must run after colorButton exists because it sets the button's icon; calling it
    // before the button is built would throw a NullPointerException.
    setColor(Theme.getBackgroundColor());

    // create a checkbox for using the default color
    useDefaultCheck = new JCheckBox("Use Default", useDefault);
    useDefaultCheck.setOpaque(false);
    useDefaultCheck.setAlignmentX(LEFT_ALIGNMENT);
    useDefaultCheck.setAlignmentY(CENTER_ALIGNMENT);
    // DefaultColorListener reads the selection of the checkbox that fired the event and flips
    // colorButton's enabled state to match.
    useDefaultCheck.addActionListener(new DefaultColorListener(this, root));
    useDeckColorCheck = new JCheckBox("Use Each Deck's Assigned Color as Background",
      Snc.getController().isDeckColorBackground());
    useDeckColorCheck.setOpaque(false);
    useDeckColorCheck.setAlignmentX(LEFT_ALIGNMENT);
    useDeckColorCheck.setAlignmentY(CENTER_ALIGNMENT);
    useCardColorCheck = new JCheckBox("Use Each Card's Assigned Color as Background",
      Snc.getController().isCardColorBackground());
    useCardColorCheck.setOpaque(false);
    useCardColorCheck.setAlignmentX(LEFT_ALIGNMENT);
    useCardColorCheck.setAlignmentY(CENTER_ALIGNMENT);

    // Each indented row is a zero-gap FlowLayout panel led by a 24-pixel strut, so its controls
    // sit under the section label.
    JPanel backgroundPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    backgroundPanel.setAlignmentX(LEFT_ALIGNMENT);
    backgroundPanel.setAlignmentY(CENTER_ALIGNMENT);
    backgroundPanel.add(Box.createHorizontalStrut(24));
    backgroundPanel.add(colorButton);
    backgroundPanel.add(useDefaultCheck);
    backgroundPanel.add(Box.createHorizontalGlue());
    backgroundPanel.setOpaque(false);
    
    Box vb = Box.createVerticalBox();

    vb.setAlignmentX(LEFT_ALIGNMENT);
    vb.setAlignmentY(TOP_ALIGNMENT);
    vb.add(useDeckColorCheck);
    vb.add(useCardColorCheck);

    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    p.setAlignmentX(LEFT_ALIGNMENT);
    p.setAlignmentY(CENTER_ALIGNMENT);
    p.add(Box.createHorizontalStrut(24));
    p.add(vb);
    p.add(Box.createHorizontalGlue());
    p.setOpaque(false);

    Snc.getController();
    Font font = Theme.getDeckFont();

    Snc.getController();
    // The sample uses the theme's deck font and deck text color; this panel offers no control that
    // changes it.
    sampleLabel = new FontSampleLabel(font, Theme.getDeckTextColor(),
      "Deck Display sample text");
    sampleLabel.setAlignmentX(LEFT_ALIGNMENT);

    JPanel fp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    fp.setAlignmentX(LEFT_ALIGNMENT);
    fp.setAlignmentY(CENTER_ALIGNMENT);
    fp.add(Box.createHorizontalStrut(24));
    fp.add(sampleLabel);
    fp.add(Box.createHorizontalGlue());
    fp.setOpaque(false);

    useClipCheck = new JCheckBox("Use a Clip to Designate Decks:", Snc.getController().isClipUsed());
    useClipCheck.setOpaque(false);
    useClipCheck.setAlignmentX(LEFT_ALIGNMENT);
    useClipCheck.setAlignmentY(CENTER_ALIGNMENT);

    JPanel cp = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));

    // cp is the only opaque child, with a white background, so the clip image is shown on white
    // while the surrounding panels let the parent's background through.
    cp.setOpaque(true);
    cp.setBackground(Color.white);
    cp.add(new JLabel(Resources.getIcon("BINDER_CLIP")));
    cp.setAlignmentX(LEFT_ALIGNMENT);
    cp.setAlignmentY(CENTER_ALIGNMENT);

    // vb is reassigned to a new box; the earlier box is already inside p and stays there.
    vb = Box.createVerticalBox();
    vb.setAlignmentX(LEFT_ALIGNMENT);
    vb.setAlignmentY(TOP_ALIGNMENT);
    vb.add(useClipCheck);
    vb.add(cp);

    JPanel ep = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    ep.setAlignmentX(LEFT_ALIGNMENT);
    ep.setAlignmentY(CENTER_ALIGNMENT);
    ep.add(Box.createHorizontalStrut(24));
    ep.add(vb);
    ep.add(Box.createHorizontalGlue());
    ep.setOpaque(false);

    // load all major components into a properties and applications panel
    vb = Box.createVerticalBox();
    // The outer vertical box stacks the bold heading over hb, which indents vb2 by 16 pixels; vb2
    // holds the three labelled sections in order: background, font, clip.
    vb.setOpaque(false);

    Box hb = Box.createHorizontalBox();

    hb.setOpaque(false);

    Box vb2 = Box.createVerticalBox();

    vb2.setOpaque(false);
    vb.setAlignmentY(TOP_ALIGNMENT);
    vb.setAlignmentX(LEFT_ALIGNMENT);
    vb.add(new BoldLabel(root, "Application Display Options"));
    vb.add(Box.createVerticalStrut(8));
    vb.add(hb);
    hb.setAlignmentY(TOP_ALIGNMENT);
    hb.setAlignmentX(LEFT_ALIGNMENT);
    hb.add(Box.createHorizontalStrut(16));
    hb.add(vb2);
    vb2.setAlignmentY(TOP_ALIGNMENT);
    vb2.setAlignmentX(LEFT_ALIGNMENT);
    vb2.add(new JLabel("Background Color: "));
    vb2.add(Box.createVerticalStrut(8));
    vb2.add(backgroundPanel);
    vb2.add(p);
    vb2.add(Box.createVerticalStrut(16));
    vb2.add(new JLabel("Deck Display Font Face & Size: "));
    vb2.add(Box.createVerticalStrut(8));
    vb2.add(fp);
    vb2.add(Box.createVerticalStrut(16));
    vb2.add(new JLabel("Deck Designation Graphic: "));
    vb2.add(Box.createVerticalStrut(8));
    vb2.add(ep);
    vb2.add(Box.createVerticalGlue());
    // backgroundPanel is reused for an outer wrapper; the first panel is already inside vb2. A
    // left-aligned FlowLayout gives vb its preferred size instead of stretching it to the dialog.
    backgroundPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    backgroundPanel.setOpaque(false);
    backgroundPanel.setAlignmentX(LEFT_ALIGNMENT);
    backgroundPanel.add(vb);
    add(backgroundPanel);
  }

  /**
   * Set the color of background
   * @param	c	the color
   */
  protected final void setColor(final Color c)
  {
    // The field and the swatch icon are updated together, so the color ColorButtonListener2 reads
    // back always matches what the button shows.
    color = c;
    colorButton.setIcon(new ColorIcon(blankIcon, c, 0));
  }
}
