/*
 * Builds the "Layout Options" page: a wrapping or grid radio pair, grid orientation and gap
 * combos, a size spinner, and a scrollable table of grid row and column labels. Initial values
 * come from CellState (grid or wrap, row or column) and from Project (alphabet size, auto
 * reorder). The radios share a ButtonGroup. WrapLayoutListener and GridLayoutListener enable the
 * three grid controls only while grid is selected, reaching them through the package-visible
 * fields. The label table is built from parent.getLabelData, so parent must be set before
 * getListenerPanel runs.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Option panel for computing entry layout
 */
final class LayoutOptionsPanel extends JPanel
{
  /** The options */
  private CellState options = null;

  /** Layout preview model */
  GridLabelTable layoutModel;

  /** Wrapping preview layout option */
  JRadioButton wrappingRadio;

  /** Use a grid layout */
  private JRadioButton gridRadio;

  /** Group to hold layout radios */
  private ButtonGroup layoutGroup = new ButtonGroup();

  /** Grid preview orientation option panel */
  JComboBox orientationCombo;

  /** Grid preview gap option panel */
  JComboBox gapCombo;

  /** Grid preview size option panel */
  JSpinner sizeSpinner;

  /** The parent category */
  private Category parent;

  /**
   * Construct a layout options panel
   * @param	category	the root tab
   * @param	settings		the settings
   * @param	state		the state
   */
  public LayoutOptionsPanel(final Category category, final Project settings, final CellState state)
  {
    super();
    // parent is assigned first because getListenerPanel, called at the end of this constructor,
    // dereferences it.
    parent = category;

    // initialize
    options = state;

    // create panel properties
    setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
    setOpaque(false);

    // create the layout options panel
    wrappingRadio = new JRadioButton("Wrapping Layout");
    layoutGroup.add(wrappingRadio);
    wrappingRadio.setOpaque(false);
    // Both radios are set from the same isGridLayout flag with opposite values, so exactly one
    // starts selected.
    wrappingRadio.setSelected(!options.isGridLayout());
    wrappingRadio.addActionListener(new WrapLayoutListener(this, category));
    gridRadio = new JRadioButton("Grid Layout");
    layoutGroup.add(gridRadio);
    gridRadio.setOpaque(false);
    gridRadio.setSelected(options.isGridLayout());
    gridRadio.addActionListener(new GridLayoutListener(this, category));
    orientationCombo = new ComboBox();
    orientationCombo.addItem("Row Layout");
    orientationCombo.addItem("Column Layout");
    orientationCombo.setOpaque(false);

    // In wrapping mode no orientation is picked from state; the combo is only disabled until the
    // grid radio turns it on.
    if (options.isGridLayout())
    {
      if (options.isRowLayout())
      {
        orientationCombo.setSelectedIndex(0);
      }
      else
      {
        orientationCombo.setSelectedIndex(1);
      }
    }
    else
    {
      orientationCombo.setEnabled(false);
    }

    // size ranges from 4 up to at least 100
    int minSize = 4;
    // The upper bound grows to fit the project. An alphabet size of 26 gives a range of 4 to 100
    // starting at 26, and 150 gives 4 to 150. The start value must be at least 4, or
    // SpinnerNumberModel throws IllegalArgumentException.
    int maxSize = Math.max(100, settings.getAlphabetSize());
    int defaultSize = settings.getAlphabetSize();
    SpinnerNumberModel sizeModel = new SpinnerNumberModel(defaultSize, minSize, maxSize, 1);

    sizeSpinner = new JSpinner(sizeModel);
    sizeSpinner.setOpaque(false);
    // Enabled only in grid mode, matching what the radio listeners set on each toggle.
    sizeSpinner.setEnabled(options.isGridLayout());
    sizeSpinner.setMaximumSize(new Dimension(60, 24));
    sizeSpinner.setAlignmentX(CENTER_ALIGNMENT);
    sizeSpinner.setAlignmentY(TOP_ALIGNMENT);

    JLabel sizeLabel = new JLabel("Columns or Rows");

    sizeLabel.setOpaque(false);
    gapCombo = new ComboBox();
    gapCombo.addItem("Automatically Remove Gaps");
    gapCombo.addItem("Don't Remove Gaps");
    gapCombo.setOpaque(false);

    // The gap choice comes from Project.isAutoReorder, not from CellState; as with orientation,
    // wrapping mode just disables the combo.
    if (options.isGridLayout())
    {
      if (settings.isAutoReorder())
      {
        gapCombo.setSelectedIndex(0);
      }
      else
      {
        gapCombo.setSelectedIndex(1);
      }
    }
    else
    {
      gapCombo.setEnabled(false);
    }

    Box vb = Box.createVerticalBox();
    Box hb = Box.createHorizontalBox();

    // set up the major panels
    Box vb2 = Box.createVerticalBox();
    Box hb2 = Box.createHorizontalBox();
    JPanel p = new JPanel(new GridBagLayout());
    JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    p2.setOpaque(false);
    vb.setAlignmentY(TOP_ALIGNMENT);
    vb.add(new BoldLabel(category, "Layout Options"));
    vb.add(Box.createVerticalStrut(8));
    vb.add(hb);
    hb.setAlignmentY(TOP_ALIGNMENT);
    hb.setAlignmentX(LEFT_ALIGNMENT);
    hb.add(Box.createHorizontalStrut(16));
    hb.add(vb2);
    vb2.setAlignmentY(TOP_ALIGNMENT);
    vb2.setAlignmentX(LEFT_ALIGNMENT);
    vb2.add(Box.createHorizontalStrut(16));
    vb2.add(wrappingRadio);
    vb2.add(Box.createVerticalStrut(8));
    vb2.add(gridRadio);
    vb2.add(Box.createVerticalStrut(8));
    vb2.add(hb2);
    hb2.setAlignmentY(TOP_ALIGNMENT);
    hb2.setAlignmentX(LEFT_ALIGNMENT);
    hb2.add(Box.createHorizontalStrut(32));
    hb2.add(p);
    p.setOpaque(false);
    p.setAlignmentY(TOP_ALIGNMENT);
    p.setAlignmentX(LEFT_ALIGNMENT);

    // One constraints object is reused for every cell. GridBagLayout keeps its own copy on each
    // add, so changing c afterwards does not move cells already placed.
    GridBagConstraints c = new GridBagConstraints();

    c.insets = new Insets(2, 4, 2, 2);
    c.anchor = GridBagConstraints.EAST;
    c.gridx = 0;
    c.gridy = 0;
    p.add(new JLabel("Orientation"), c);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 1;
    p.add(orientationCombo, c);
    c.anchor = GridBagConstraints.EAST;
    c.gridx = 0;
    c.gridy = 1;
    p.add(new JLabel("Gaps"), c);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 1;
    p.add(gapCombo, c);
    // The note keeps gridx 1 and the WEST anchor from the gap combo, so it sits directly under
    // that combo in row 2.
    c.gridy = 2;
    p.add(new JLabel(" Note that automatically removed gaps can't be undone."), c);
    // The larger top inset separates the Size row from the note above it; it holds for every later
    // add.
    c.insets = new Insets(8, 6, 2, 2);
    c.anchor = GridBagConstraints.EAST;
    c.gridx = 0;
    c.gridy = 3;
    p.add(new JLabel("Size"), c);
    p2.add(sizeSpinner);
    p2.add(Box.createHorizontalStrut(6));
    p2.add(sizeLabel);
    c.anchor = GridBagConstraints.WEST;
    c.gridx = 1;
    p.add(p2, c);
    vb.add(Box.createVerticalStrut(16));
    vb.add(new BoldLabel(category, "Grid Layout Labels"));
    vb.add(Box.createVerticalStrut(8));
    // The label table shows the state's row and column labels under its own bold heading, below
    // the grid controls.
    vb.add(getListenerPanel(category, options.getRowLabels(), options.getColumnLabels()));
    add(vb);
  }

  /**
   * Get a panel to display the grid labels
   * @param	root	the root tab
   * @param	rowLabels	row labels to display
   * @param	colLabels	column labels to display
   * @return	panel with the labels
   */
  private JPanel getListenerPanel(final Category root, final String[] rowLabels,
    final String[] colLabels)
  {
    // initialize
    JPanel p = new JPanel(new BorderLayout(4, 4));

    // The 30-pixel side borders inset the label table from the panel edges.
    p.setOpaque(false);
    p.setAlignmentX(LEFT_ALIGNMENT);
    p.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));

    // load the label table
    layoutModel = new GridLabelTable(parent.getLabelData(rowLabels, colLabels));

    // layoutModel is replaced on each call and stays package-visible for other code in this
    // package.
    ScrollPane listSP = new ScrollPane(layoutModel);

    // The preferred size keeps the table at 200 by 100 pixels; longer label lists scroll rather
    // than growing the page.
    listSP.setPreferredSize(new Dimension(200, 100));
    p.add(listSP, BorderLayout.CENTER);

    return p;
  }
}
