/*
 * Builds a panel with a title row above a scrolling description editor. The title row holds a
 * ProjectEditorPane swatch and a color button. Both editors and the button follow one TreeItem
 * held in the inherited card field. handleUpdate and handleEvent choose that item, reset reloads
 * both editors and the button icon from it, and setContent patches only the part that an edit of
 * that same item touched. handleEvent's index-1 branch reads selectedSheet, which setSelectedSheet
 * assigns while also binding both editors to the sheet.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class ColorAssignPanel extends ToolbarPanel
{

  private JPanel contentPanel;
  HighlightingTextPane textEditor;
  private ProjectEditorPane colorSwatch;
  JButton colorButton;
  /**
   * Base image for ColorIcon; reset and setContent draw the card's foreground color over it to
   * make the button icon.
   */
  ImageIcon blankIcon = IconLoader.getIcon("BLANK");
  private HighlightedLabel titleLabel;
  private HighlightedLabel descriptionLabel;

  public ColorAssignPanel(ElementState project)
  {
    super(project);
    this.setLayout(new BorderLayout(0, 8));

    //Create the title header
    JPanel titleBar = new JPanel(new BorderLayout(2, 0));
    titleBar.setOpaque(false);
    colorSwatch = new ProjectEditorPane(project);
    colorButton = new JButton();

    // Each side's margin is one pixel less than UiUtil.compactGap.
    colorButton.setMargin(new Insets(UiUtil.compactGap-1, UiUtil.compactGap-1, UiUtil.compactGap-1, UiUtil.compactGap-1));
    colorButton.setOpaque(false);
    colorButton.setToolTipText("Assign Color");
    colorButton.setFocusPainted(false);
    // ColorChooserAction receives this panel, so it reaches the card and button through it.
    colorButton.addActionListener(new ColorChooserAction(this));

    JPanel colorPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 0));
    colorPanel.setOpaque(false);
    colorPanel.add(colorButton);
    JPanel editorPanel = new JPanel(new BorderLayout(0, 0));
    editorPanel.add(colorSwatch, BorderLayout.CENTER);
    editorPanel.add(colorPanel, BorderLayout.EAST);
    editorPanel.setOpaque(false);

    titleLabel = new HighlightedLabel(this, "Title");
    titleBar.add(titleLabel, BorderLayout.WEST);
    titleBar.add(editorPanel, BorderLayout.CENTER);


    //The description area
    JPanel descriptionBar = new JPanel(new BorderLayout(2, 0));
    descriptionBar.setOpaque(false);
    descriptionBar.setMinimumSize(new Dimension(100, 60));
    descriptionLabel = new HighlightedLabel(this, "Description");
    descriptionBar.add(descriptionLabel, BorderLayout.WEST);
    textEditor = new HighlightingTextPane();
    ThinScrollPane descriptionScroller = new ThinScrollPane(textEditor);
    // Focus changes in the description editor go to a FocusHandler built with this panel.
    textEditor.addFocusListener(new FocusHandler(this));

    descriptionBar.add(descriptionScroller, BorderLayout.CENTER);


    //Add them all to the header bar
    contentPanel = new JPanel(new BorderLayout(0, 6));
    contentPanel.setOpaque(false);
    contentPanel.add(titleBar, BorderLayout.NORTH);
    contentPanel.add(descriptionBar, BorderLayout.CENTER);

    this.add(contentPanel, BorderLayout.CENTER);
  }

  /**
   * Only the two row labels are shown or hidden; the editors and the color button stay visible.
   */
  @Override
  public final void setSelectable(boolean selectable)
  {
    titleLabel.setVisible(selectable);
    descriptionLabel.setVisible(selectable);
  }

  @Override
  public final void onInit()
  {
  }

  @Override
  public final void onRefresh()
  {
  }

  @Override
  public final void onClose()
  {
  }

  @Override
  public final void onAttach()
  {
  }

  /**
   * Index 1 adopts the current item of the target's selected project as the card, forwards the
   * event to both editors, and enables editing only for auto-numbering sheets. Index 6 forwards
   * the event and reapplies the workspace edit font and text color. Any other index only reaches
   * the base handler.
   */
  @Override
  public final void handleEvent(PageChangeEvent j1)
  {
    super.handleEvent(j1);
    if(j1.getIndex() == 1)
      {
      // Only the card field is set here; the editors receive the change through their own
      // handleEvent calls rather than through reset.
      setCard(j1.getTarget().getSelectedProject().getSelection().getCurrent());
      colorSwatch.handleEvent(j1);
      textEditor.handleEvent(j1);
      // Reads selectedSheet, so setSelectedSheet must already have run.
      setEditing(selectedSheet.isAutoNumbering());
      }
    else if(j1.getIndex() == 6)
      {
        colorSwatch.handleEvent(j1);
        textEditor.handleEvent(j1);
        setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
      }
  }

  /**
   * The sheet becomes the swatch's project and the description editor's style model.
   */
  @Override
  public final void setSelectedSheet(Project sw1)
  {
    selectedSheet = sw1;
    colorSwatch.setProject(sw1);
    textEditor.setStyleModel(sw1);
  }

  public final void onViewChanged(SelectionEvent bi1)
  {
    // Only index 4 is handled: editing follows whether the event's selection is auto-numbering.
    if(bi1.getIndex() == 4)
      {
      if(bi1.getSelection().isAutoNumbering())
        {
        setEditing(true);
        }
      else
        {
        setEditing(false);
        }
      }
  }

  @Override
  public final void handleUpdate(RowEvent pf1)
  {
    // Model 0 makes the event item's current element the card, then reset reloads both editors and
    // the icon from it.
    if(pf1.getModel() == 0)
      {
      TreeItem p = pf1.getItem().getCurrent();
      ColorAssignPanel z = this;
      card = p;
      reset();
      }
  }

  @Override
  public final void setCard(TreeItem p1)
  {
    card = p1;
  }

  /**
   * The card must be non-null, since every step dereferences it. The swatch document is rebound
   * before it is attached, and the undo manager is set before the text reloads.
   */
  @Override
  public final void reset()
  {
    colorSwatch.setDocument2(card);
    colorSwatch.attachDocument();
    textEditor.setUndoManager(card);
    textEditor.reloadDocument();
    colorButton.setIcon(new ColorIcon(blankIcon, card.getForeground(), 0));
  }

  @Override
  public final void setContent(SncEvent dz1)
  {
    ColorAssignPanel z = this;
    // Nothing is patched when no card is bound or the edit carries no item.
    if(card == null || dz1.getItem() == null)
      {
      return;
      }
    // Identity comparison: an edit of any other item, even an equal one, is ignored.
    if(card != dz1.getItem())
      {
      return;
      }
    // Kind 1 carries a new name. The swatch text is set silently unless the edit came from the
    // swatch itself or this panel, so text typed there is not written back into it.
    if(dz1.getKind() == 1)
      {
      if(dz1.getSource() != colorSwatch && dz1.getSource() != this)
        {
        colorSwatch.setTextSilently(dz1.getItem().getName2());
        }
      }
    else if(dz1.getKind() == 3)
      {
      // Kind 3 carries a new label for the description editor; it is skipped when this panel sent
      // the edit.
      if(dz1.getSource() != this)
        {
        textEditor.replaceText(dz1.getItem().getLabel());
        }
      }
    else if(dz1.getKind() == 9)
      {
      // Kind 9 redraws the button icon from the card's foreground color.
      colorButton.setIcon(new ColorIcon(blankIcon, card.getForeground(), 0));
      }
  }
}
