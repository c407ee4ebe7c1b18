/*
 * Builds the cell display options page: content checkboxes, visibility checkboxes, a highlight
 * item type combo, and a quick view mouse and key combination. Each control starts from a
 * CellState value. Project decides whether scene time is visible, supplies the item field name,
 * and supplies the type list. HideHierarchyListener, HighlightSpecificListener and
 * PreviewMouseListener each receive this panel and act on its package-visible fields;
 * PreviewMouseListener, for one, ties previewCombo's enabled state to previewMouseClick. The
 * constructor sets the starting enabled states from the stored values. main, in NORTH, holds the
 * content and visibility columns side by side with the highlight combo below; qp, in CENTER, holds
 * the quick view options.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.obvelor.snc.util.Terms;

/**
 * A panel to change cell display options
 */
final class ViewOptionsPanel extends JPanel
{
  /** Show numbering */
  JCheckBox showNumbering;

  /** Show key */
  JCheckBox showKey;

  /** Show metrics */
  JCheckBox showMetrics;

  /** Show item field */
  JCheckBox showItemField;

  /** Highlight a specific item type */
  JCheckBox highlightSpecific;

  /** If highlighting, specify which item type */
  JComboBox highlightCombo;

  /** Combo to specify quick view combination */
  JComboBox previewCombo;

  /** If quick view enabled, apply key/mouse combo */
  JCheckBox previewMouseClick;

  /** Include scene time with cells */
  JCheckBox showSceneTime;

  /** Show item id or code */
  JCheckBox showItemIdOrCode;

  /** Show single line of text */
  JCheckBox showOneLineTitle;

  /** Show card titles in bold */
  JCheckBox showBoldTitles;

  /** Show root title */
  JCheckBox showDeckTitle;

  /** Show root notes */
  JCheckBox showDeckText;

  /** Show tool bar */
  JCheckBox showToolbar;

  /** Whether to hide hierarchy list */
  JCheckBox hideHierarchy;

  /**
   * Make a view options panel
   * @param	category	the root tab
   * @param	settings		the project settings
   * @param	state		the state
   */
  public ViewOptionsPanel(final Category category, final Project settings, final CellState state)
  {
    // initialize
    setLayout(new BorderLayout(0, 0));
    setOpaque(false);
    // An 8-pixel empty border on every side keeps the content off the dialog edge.
    setBorder(new EmptyBorder(8, 8, 8, 8));

    // create main panel
    JPanel main = new JPanel(new BorderLayout(0, 0));
    main.setOpaque(false);

    // create box to contain options
    Box options = Box.createVerticalBox();

    options.setOpaque(false);
    options.setAlignmentX(LEFT_ALIGNMENT);

    Box hierarchy = Box.createHorizontalBox();

    hierarchy.setOpaque(false);

    // create hide hierarchy options
    hideHierarchy = new JCheckBox("Hide Project Hierarchy");
    hideHierarchy.setOpaque(false);
    hideHierarchy.setSelected(state.isHierarchyHidden());
    // HideHierarchyListener gets this panel so it can reach showDeckTitle and showDeckText.
    hideHierarchy.addActionListener(new HideHierarchyListener(this, category));
    showDeckTitle = new JCheckBox("Show Deck Title");
    showDeckTitle.setOpaque(false);
    showDeckTitle.setSelected(state.isDeckTitleShown());
    showDeckText = new JCheckBox("Show Deck Text");
    showDeckText.setOpaque(false);
    showDeckText.setSelected(state.isDeckTextShown());

    // disable deck options if hierarchy hidden
    if (state.isHierarchyHidden())
    {
      // Their selected values are still loaded from state above, so only interaction is blocked
      // while the hierarchy is hidden.
      showDeckTitle.setEnabled(false);
      showDeckText.setEnabled(false);
    }
    
    // create embedded view options
    showToolbar = new JCheckBox("Show Toolbar");
    showToolbar.setOpaque(false);
    showToolbar.setSelected(state.isToolbarShown());
    showNumbering = new JCheckBox("Show Numbering");
    showNumbering.setOpaque(false);
    showNumbering.setSelected(state.isNumberingShown());
    showMetrics = new JCheckBox("Show Metrics");
    showMetrics.setOpaque(false);
    showMetrics.setSelected(state.isMetricsShown());
    showKey = new JCheckBox("Show Key");
    showKey.setOpaque(false);
    showKey.setSelected(state.isKeyShown());

    // create state view options
    showOneLineTitle = new JCheckBox("Show Item Title on One Line");
    showOneLineTitle.setOpaque(false);
    showOneLineTitle.setSelected(state.isTitleOnOneLine());
    showBoldTitles = new JCheckBox("Show Item Titles in Bold");
    showBoldTitles.setOpaque(false);
    showBoldTitles.setSelected(state.isTitleBold());
    showSceneTime = new JCheckBox("Show Item Scene Time");
    showSceneTime.setOpaque(false);
    showSceneTime.setSelected(state.isSceneTimeShown());
    // Scene time is always created, loaded from state and added to the content column; for
    // projects that are not screenplays it is only made invisible.
    showSceneTime.setVisible(settings.isScreenplay());
    showItemIdOrCode = new JCheckBox("Show Item " + Terms.ITEM_ID + " or " + Terms.ITEM_CODE);
    showItemIdOrCode.setOpaque(false);
    showItemIdOrCode.setSelected(state.isItemIdShown());
    // The label is built from the project's own item field name.
    showItemField = new JCheckBox("Show Item " + settings.getItemFieldName());
    showItemField.setOpaque(false);
    showItemField.setSelected(state.isItemFieldShown());
    
    // load highlight data
    highlightSpecific = new JCheckBox("Highlight Specific " + Terms.ITEM_TYPE);
    highlightSpecific.setOpaque(false);
    // The checkbox is ticked whenever a highlight type is stored, whatever that type is.
    highlightSpecific.setSelected(state.getHighlightType() != null);
    highlightSpecific.addActionListener(new HighlightSpecificListener(this, category));
    highlightCombo = new ComboBox();
    highlightCombo.setOpaque(false);
    // ItemCellRenderer is given the panel and category; the combo entries are DeckNode objects,
    // not strings.
    highlightCombo.setRenderer(new ItemCellRenderer(this, category));

    // get list of item types from settings
    DeckNode root = settings.getTypeRoot();

    // Only the type root's direct children are listed, in the order getChildren returns them.
    for (DeckNode type : (ArrayList<DeckNode>)root.getChildren())
    {
      highlightCombo.addItem(type);
    }

    // set current type if one is available
    if (state.getHighlightType() != null)
    {
      // With no stored type the combo stays disabled, in step with the unticked highlight
      // checkbox.
      highlightCombo.setSelectedItem(state.getHighlightType());
    }
    else
    {
      highlightCombo.setEnabled(false);
    }

    previewMouseClick = new JCheckBox("Preview with Mouse Click & Keystroke");
    previewMouseClick.setOpaque(false);
    // The checkbox is ticked for any stored value except 10.
    previewMouseClick.setSelected(state.getPreviewCombination() != 10);
    previewMouseClick.addActionListener(new PreviewMouseListener(this, category));
    previewCombo = new ComboBox();
    previewCombo.addItem("Alt + Mouse Click");
    previewCombo.addItem("Alt + Shift + Mouse Click");
    previewCombo.addItem("Ctrl + Shift + Mouse Click");
    previewCombo.setOpaque(false);

    // The value is used as an index into the three entries. Example: 0, 1 or 2 selects that entry
    // with the combo enabled. 3 leaves the checkbox ticked but disables the combo. 10 unticks the
    // checkbox and disables the combo. The bound check also keeps setSelectedIndex from getting an
    // index past the end.
    if (state.getPreviewCombination() < previewCombo.getItemCount())
    {
      previewCombo.setSelectedIndex(state.getPreviewCombination());
    }
    else
    {
      previewCombo.setEnabled(false);
    }

    JPanel avp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    Box avb = Box.createVerticalBox();
    Box avhb = Box.createHorizontalBox();
    Box avvb = Box.createVerticalBox();

    // avb stacks the "Content Options" heading over avhb, which indents the checkbox column avvb
    // by 16 pixels.
    avb.setAlignmentY(TOP_ALIGNMENT);
    avb.add(new BoldLabel(category, "Content Options"));
    avb.add(Box.createVerticalStrut(8));
    avb.add(avhb);
    avhb.setAlignmentY(TOP_ALIGNMENT);
    avhb.setAlignmentX(LEFT_ALIGNMENT);
    avhb.add(Box.createHorizontalStrut(16));
    avhb.add(avvb);
    avvb.setAlignmentY(TOP_ALIGNMENT);
    avvb.add(showNumbering);
    avvb.add(showOneLineTitle);
    avvb.add(showBoldTitles);
    avvb.add(showSceneTime);
    avvb.add(showItemIdOrCode);
    avvb.add(showItemField);
    avvb.add(highlightSpecific);
    avvb.add(Box.createVerticalStrut(4));
    avvb.add(Box.createVerticalGlue());

    // The quick view boxes are built here but only added to options further down, under their own
    // heading.
    Box qvhb = Box.createHorizontalBox();
    Box qvvb = Box.createVerticalBox();
    Box qvhb2 = Box.createHorizontalBox();

    qvhb.setAlignmentY(TOP_ALIGNMENT);
    qvhb.setAlignmentX(LEFT_ALIGNMENT);
    qvhb.add(Box.createHorizontalStrut(16));
    qvhb.add(qvvb);
    qvvb.setAlignmentY(TOP_ALIGNMENT);
    // The combination row is indented a further 24 pixels under previewMouseClick so it reads as
    // dependent on it.
    qvvb.add(previewMouseClick);
    qvhb2.setAlignmentX(LEFT_ALIGNMENT);
    qvhb2.setAlignmentY(TOP_ALIGNMENT);
    qvhb2.add(Box.createHorizontalStrut(24));
    qvhb2.add(new JLabel("Combination: "));
    qvhb2.add(previewCombo);
    qvvb.add(qvhb2);
    qvvb.add(Box.createVerticalGlue());

    // create visibility options
    JPanel vp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    Box vb = Box.createVerticalBox();
    Box vhb = Box.createHorizontalBox();
    Box vvb = Box.createVerticalBox();

    // The visibility column follows the same heading, strut and indented box pattern as the
    // content column.
    vb.setAlignmentY(TOP_ALIGNMENT);
    vb.add(new BoldLabel(category, "Visibility Options"));
    vb.add(Box.createVerticalStrut(8));
    vb.add(vhb);
    vhb.setAlignmentY(TOP_ALIGNMENT);
    vhb.setAlignmentX(LEFT_ALIGNMENT);
    vhb.add(Box.createHorizontalStrut(16));
    vhb.add(vvb);
    vvb.setAlignmentY(TOP_ALIGNMENT);
    vvb.add(hideHierarchy);
    vvb.add(showDeckTitle);
    vvb.add(showDeckText);
    vvb.add(showKey);
    vvb.add(showMetrics);
    vvb.add(showToolbar);
    avp.setOpaque(false);
    vp.setOpaque(false);
    avp.add(avb);
    vp.add(vb);
    // The hierarchy box places the content column and the visibility column side by side with a
    // 40-pixel gap.
    hierarchy.add(avp);
    hierarchy.add(Box.createHorizontalStrut(40));
    hierarchy.add(vp);
    main.add(hierarchy, BorderLayout.NORTH);

    Box hcb = Box.createHorizontalBox();

    hcb.setAlignmentX(LEFT_ALIGNMENT);
    hcb.setAlignmentY(TOP_ALIGNMENT);
    // The highlight combo sits below both columns, indented 40 pixels; its checkbox,
    // highlightSpecific, is at the end of the content column above it.
    hcb.add(Box.createHorizontalStrut(40));
    hcb.add(highlightCombo);

    JPanel cp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    cp.add(hcb);
    cp.setOpaque(false);
    main.add(cp, BorderLayout.CENTER);
    // The options box holds only the quick view section: a strut, the heading, and qvhb.
    options.add(Box.createVerticalStrut(16));
    options.add(new BoldLabel(category, "Quick View Options"));
    options.add(Box.createVerticalStrut(8));
    options.add(qvhb);

    JPanel qp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    qp.add(options);
    qp.setOpaque(false);
    // main takes NORTH and qp takes CENTER, so the quick view section sits below the content,
    // visibility and highlight controls.
    add(main, BorderLayout.NORTH);
    add(qp, BorderLayout.CENTER);
  }
}
