/*
 * Builds the options panel of the deck display dialog, creating one check box or combo box per
 * setting, each initialised from a CardFlags value and kept in a package field for other classes
 * to read. Listeners go on the hierarchy, highlight and preview boxes, while the constructor sets
 * only the starting enabled state of the controls that depend on them. The layout puts content and
 * visibility sections side by side at the top, the highlighted item combo below them, and the
 * quick view section in the centre region.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

final class ViewOptionsPanel extends JPanel {

  /**
   * Fields are package-visible; ComboToggleListener, for one, reads previewWithMouse and sets
   * combinationCombo directly.
   */
  JCheckBox showNumbering;
  JCheckBox showKey;
  JCheckBox showMetrics;

  JCheckBox showItemLabel;
  JCheckBox highlightSpecific;
  JComboBox specificItemCombo;
  JComboBox combinationCombo;
  JCheckBox previewWithMouse;
  JCheckBox showItemSceneTime;
  JCheckBox showItemAlternateFields;
  JCheckBox showItemTitleOneLine;
  JCheckBox showItemTitleBold;

  JCheckBox showDeckTitle;
  JCheckBox showDeckText;

  JCheckBox showToolbar;
  JCheckBox hideProjectHierarchy;

  /**
   * type supplies project-specific labels, visibility and the highlight choices, and print
   * supplies every initial value; neither is kept after construction.
   */
  public ViewOptionsPanel(final DeckDisplayOptionsDialog prefDialog, Project type, CardFlags print) {
    this.setLayout(new BorderLayout(0, 0));
    this.setOpaque(false);
    this.setBorder(new EmptyBorder(8, 8, 8, 8));

    JPanel left = new JPanel(new BorderLayout(0, 0));
    left.setOpaque(false);

    Box quickViewLeft = Box.createVerticalBox();
    quickViewLeft.setOpaque(false);
    // Alignment 0 left-aligns this section inside its parent, so its header and rows line up on
    // the left edge.
    quickViewLeft.setAlignmentX(0f);
    Box optionsRow = Box.createHorizontalBox();
    optionsRow.setOpaque(false);

    hideProjectHierarchy = new JCheckBox("Hide Project Hierarchy");
    hideProjectHierarchy.setOpaque(false);
    hideProjectHierarchy.setSelected(print.isProjectHierarchyHidden());
    hideProjectHierarchy.addActionListener(new OptionsToggleListener(this, prefDialog));

    // option: show deck title
    showDeckTitle = new JCheckBox("Show Deck Title");
    showDeckTitle.setOpaque(false);
    showDeckTitle.setSelected(print.isDeckTitleShown());

    // option: show deck text
    showDeckText = new JCheckBox("Show Deck Text");
    showDeckText.setOpaque(false);
    showDeckText.setSelected(print.isDeckTextShown());

    // Disabled boxes keep their stored selection, so saved values still show while greyed out.
    if (print.isProjectHierarchyHidden()) {
      showDeckTitle.setEnabled(false);
      showDeckText.setEnabled(false);
    }

    showToolbar = new JCheckBox("Show Toolbar");
    showToolbar.setOpaque(false);
    showToolbar.setSelected(print.isToolbarShown());

    // option: show numbering
    showNumbering = new JCheckBox("Show Numbering");
    showNumbering.setOpaque(false);
    showNumbering.setSelected(print.isNumberingShown());

    // option: show metrics
    showMetrics = new JCheckBox("Show Metrics");
    showMetrics.setOpaque(false);
    showMetrics.setSelected(print.isMetricsShown());

    // option: show key
    showKey = new JCheckBox("Show Key");
    showKey.setOpaque(false);
    showKey.setSelected(print.isKeyShown());

    // option: show item title one line
    showItemTitleOneLine = new JCheckBox("Show Item Title on One Line");
    showItemTitleOneLine.setOpaque(false);
    showItemTitleOneLine.setSelected(print.isItemTitleOnOneLine());

    // option: show item titles in bold
    showItemTitleBold = new JCheckBox("Show Item Titles in Bold");
    showItemTitleBold.setOpaque(false);
    showItemTitleBold.setSelected(print.isItemTitleBold());

    // option: show item scene times
    showItemSceneTime = new JCheckBox("Show Item Scene Time");
    showItemSceneTime.setOpaque(false);
    showItemSceneTime.setSelected(print.isItemSceneTimeShown());
    // Scene time applies only to presentation projects; the box is hidden rather than left out, so
    // its field is non-null and its selection still set.
    showItemSceneTime.setVisible(type.isPresentation());

    // option: show item alternate fields
    showItemAlternateFields = new JCheckBox("Show Item " + VerbiageStrings.weightKey
        + " or " + VerbiageStrings.importanceKey);
    showItemAlternateFields.setOpaque(false);
    showItemAlternateFields.setSelected(print.isItemAlternateFieldsShown());

    // option: show item label
    showItemLabel = new JCheckBox("Show Item " + type.getItemsLabel());
    showItemLabel.setOpaque(false);
    showItemLabel.setSelected(print.isItemLabelShown());            

    highlightSpecific = new JCheckBox("Highlight Specific " + VerbiageStrings.categoryKey);
    highlightSpecific.setOpaque(false);
    // Selected exactly when a highlighted item is stored.
    highlightSpecific.setSelected(print.getHighlightedItem() != null);
    highlightSpecific.addActionListener(new EnableDependentListener(this, prefDialog));

    specificItemCombo = new StyledComboBox();
    specificItemCombo.setOpaque(false);

    specificItemCombo.setRenderer(new ProjectCellRenderer(this, prefDialog));
    // Choices are the entries under the project's entities root, in list order; the unchecked cast
    // assumes that list holds TreeItems.
    for (TreeItem listItem : (java.util.List<TreeItem>) type.getEntitiesRoot().getEntries()) {
      specificItemCombo.addItem(listItem);
    }

    // If the stored item is not one of the entries, JComboBox leaves the selection unchanged; with
    // no stored item the combo starts disabled.
    if (print.getHighlightedItem() != null) {
      specificItemCombo.setSelectedItem(print.getHighlightedItem());
    }
    else {
      specificItemCombo.setEnabled(false);
    }

    previewWithMouse = new JCheckBox("Preview with Mouse Click & Keystroke");
    previewWithMouse.setOpaque(false);
    // A stored combination of 10 means preview is off; any other value starts the box selected.
    previewWithMouse.setSelected(print.getPreviewCombination() != 10);
    previewWithMouse.addActionListener(new ComboToggleListener(this, prefDialog));

    combinationCombo = new StyledComboBox();
    combinationCombo.addItem("Alt + Mouse Click");
    combinationCombo.addItem("Alt + Shift + Mouse Click");
    combinationCombo.addItem("Ctrl + Shift + Mouse Click");
    combinationCombo.setOpaque(false);

    // A stored value below the item count (3) is used as the index, so 1 selects Alt + Shift +
    // Mouse Click; 3 or more, including 10 for preview off, disables the combo instead.
    if (print.getPreviewCombination() < combinationCombo.getItemCount()) {
      combinationCombo.setSelectedIndex(print.getPreviewCombination());
    }
    else {
      combinationCombo.setEnabled(false);
    }

    JPanel left1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Each section is a vertical Box holding a header label, an 8-pixel strut and a horizontal Box
    // whose 16-pixel strut indents the option column.
    Box content = Box.createVerticalBox();
    Box contentOne = Box.createHorizontalBox();
    Box contentOneLeft = Box.createVerticalBox();
    Box quickViewLeftOne = Box.createHorizontalBox();

    Box quickViewLeftTwo = Box.createVerticalBox();
    Box quickViewLeftThree = Box.createHorizontalBox();

    // Top alignment keeps side-by-side sections of different heights lined up at their tops.
    content.setAlignmentY(0f);
    content.add(new StyledLabel(prefDialog, "Content Options"));
    content.add(Box.createVerticalStrut(8));

    content.add(contentOne);

    contentOne.setAlignmentY(0f);
    contentOne.setAlignmentX(0f);

    contentOne.add(Box.createHorizontalStrut(16));
    contentOne.add(contentOneLeft);

    contentOneLeft.setAlignmentY(0f);

    contentOneLeft.add(showNumbering);
    contentOneLeft.add(showItemTitleOneLine);
    contentOneLeft.add(showItemTitleBold);
    contentOneLeft.add(showItemSceneTime);
    contentOneLeft.add(showItemAlternateFields);
    contentOneLeft.add(showItemLabel);
    contentOneLeft.add(highlightSpecific);
    contentOneLeft.add(Box.createVerticalStrut(4));
    // Trailing glue takes up spare height so the boxes stay packed at the top.
    contentOneLeft.add(Box.createVerticalGlue());

    quickViewLeft.add(Box.createVerticalStrut(16));
    quickViewLeft.add(new StyledLabel(prefDialog, "Quick View Options"));
    quickViewLeft.add(Box.createVerticalStrut(8));
    quickViewLeft.add(quickViewLeftOne);

    quickViewLeftOne.setAlignmentY(0f);
    quickViewLeftOne.setAlignmentX(0f);

    quickViewLeftOne.add(Box.createHorizontalStrut(16));
    quickViewLeftOne.add(quickViewLeftTwo);

    quickViewLeftTwo.setAlignmentY(0f);
    quickViewLeftTwo.add(previewWithMouse);

    quickViewLeftThree.setAlignmentX(0f);
    quickViewLeftThree.setAlignmentY(0f);
    // The combination row is indented a further 24 pixels, so it sits under the preview box as its
    // sub-option.
    quickViewLeftThree.add(Box.createHorizontalStrut(24));
    quickViewLeftThree.add(new JLabel("Combination: "));
    quickViewLeftThree.add(combinationCombo);

    quickViewLeftTwo.add(quickViewLeftThree);

    quickViewLeftTwo.add(Box.createVerticalGlue());

    JPanel right = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    Box other = Box.createVerticalBox();
    Box otherOne = Box.createHorizontalBox();
    Box otherOneLeft = Box.createVerticalBox();

    other.setAlignmentY(0f);
    other.add(new StyledLabel(prefDialog, "Visibility Options"));
    other.add(Box.createVerticalStrut(8));
    other.add(otherOne);

    otherOne.setAlignmentY(0f);
    otherOne.setAlignmentX(0f);

    otherOne.add(Box.createHorizontalStrut(16));
    otherOne.add(otherOneLeft);

    otherOneLeft.setAlignmentY(0f);

    otherOneLeft.add(hideProjectHierarchy);

    otherOneLeft.add(showDeckTitle);

    otherOneLeft.add(showDeckText);

    otherOneLeft.add(showKey);
    otherOneLeft.add(showMetrics);

    otherOneLeft.add(showToolbar);
    // These wrappers are made non-opaque like the rest so the parent background shows through.
    left1.setOpaque(false);
    right.setOpaque(false);
    left1.add(content);
    right.add(other);
    optionsRow.add(left1);
    // The content and visibility sections share one row, 40 pixels apart.
    optionsRow.add(Box.createHorizontalStrut(40));
    optionsRow.add(right);
    // In NORTH, left gets its preferred height: the options row plus the combo row added below it.
    left.add(optionsRow, BorderLayout.NORTH);
    this.add(left, BorderLayout.NORTH);

    Box combo = Box.createHorizontalBox();
    combo.setAlignmentX(0f);
    combo.setAlignmentY(0f);
    // The 40-pixel strut sets the highlight combo further in than the 16-pixel indent of the check
    // boxes above.
    combo.add(Box.createHorizontalStrut(40));
    combo.add(specificItemCombo);
    JPanel comboPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    comboPanel.add(combo);
    comboPanel.setOpaque(false);
    left.add(comboPanel, BorderLayout.CENTER);

    JPanel right1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    right1.add(quickViewLeft);
    right1.setOpaque(false);
    // Quick view takes the CENTER region below the top block; its leading 16-pixel strut separates
    // it from the combo.
    this.add(right1, BorderLayout.CENTER);
  }

}
