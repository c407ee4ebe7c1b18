/*
 * Settings dialog that edits a clone of the caller's WorkspaceSettings through a PreferencesPanel.
 * The constructor fixes its size and starting tab. In applyChanges, the untouched original and the
 * static WorkspaceSettings values are first compared with the clone and the panel's controls,
 * yielding integer codes for the changed areas. Only after that are the values copied back and the
 * codes returned. The comparison has to come first, because after the copy the original matches
 * the working values and no change would show.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.LineList;
import com.obvelor.ui.util.UiUtil;

public final class SettingsDialog extends BaseDialog {
	private Frame parentFrame;
	/**
	 * Caller's settings object, which is modified in place only by applyChanges.
	 */
	private WorkspaceSettings original;
	/**
	 * Clone that the PreferencesPanel edits, so that cancelling leaves the original untouched.
	 */
	private WorkspaceSettings working;
  PreferencesPanel controls;
  JTabbedPane  tabs;
  static final Insets TAB_INSETS = new Insets(0, 1, 0, 1);

  public SettingsDialog(Frame frame, WorkspaceSettings settings, String initialTab) {
    super(frame);
    this.parentFrame = frame;
    this.original = settings;
    // If clone throws, working stays null and the panel is built with null.
    try {
      this.working = ((WorkspaceSettings)this.original.clone());
    } catch (CloneNotSupportedException e) {
    }
    this.controls = new PreferencesPanel(this, this.working);
    addContent(this.controls);

    // Size is 640x640 for the extra-large layout, 620x624 for the large one and 620x600 otherwise,
    // and the dialog is fixed at that size.
    if (ProductFlags.isLargeLayout()) {
      if (ProductFlags.extraLargeLayout)
        setSize(new Dimension(640, 640));
      else
        setSize(new Dimension(620, 624));
    }
    else {
      setSize(new Dimension(620, 600));
    }
    setResizable(false);

    // initialTab must be non-null because equals is called on it. The value "filter" opens the
    // fifth tab, and anything else opens the first.
    if (initialTab.equals("filter")) {
      this.tabs.setSelectedIndex(4);
    }
    else
      this.tabs.setSelectedIndex(0);
  }

  @Override
  public final void focusDefault()
  {
  }

  @Override
  public final boolean isCloseOnResult()
  {
    LineList errors = new LineList();

    // A non-empty list is shown as a plain message (-1 is JOptionPane.PLAIN_MESSAGE) and the
    // method returns false; otherwise it returns true.
    if (errors.size() > 0) {
      JOptionPane.showMessageDialog(this.parentFrame, errors.toString(), "Edit", -1);
      return false;
    }

    return true;
  }

  /**
   * Returns the change codes in the order they were detected, then writes the values. A code can
   * repeat: 6 is added for an auto-cap change and again for a color or font change, and 9 is added
   * twice when the background color changes.
   */
  public final int[] applyChanges()
  {
    ArrayList changedAreas = new ArrayList();

    // This counts as unchanged only when both modes are equal and zero. A nonzero mode therefore
    // always reports 2 and 1; for example, a mode of 1 in both objects still adds them.
    boolean unchanged = (this.original.getExplorerViewMode() == this.working.getExplorerViewMode()) && (this.working.getExplorerViewMode() == 0);

    if (!unchanged) {
      changedAreas.add(new Integer(2));
      changedAreas.add(new Integer(1));
    }

    unchanged = (this.original.getNavBarAlignment() == this.working.getNavBarAlignment()) && (this.original.isNavBarVisible() == this.working.isNavBarVisible()) && (this.original.getExplorerViewMode() == this.working.getExplorerViewMode());

    if (!unchanged) {
      changedAreas.add(new Integer(7));
    }

    File wordListFile;
    File previousWordListFile;
    // With a word count of 100, an empty path field turns auto-check off on working before the
    // comparison below, so that switch counts as a spelling change (code 4).
    if (this.working.getSpellingWordCount() == 100) {
      if ((this.controls.wordListPathField.getText() != null) && (this.controls.wordListPathField.getText().length() > 0)) {
        wordListFile = new File(this.controls.wordListPathField.getText());
        if (this.original.getSpellingWordListFile() != null) {
          previousWordListFile = this.original.getSpellingWordListFile();
          String previousPath = previousWordListFile.toString();
          String newPath = wordListFile.toString();
        }
      }
      else {
        this.working.setAutoCheckSpelling(false);
      }
    }

    unchanged = (this.original.getSpellingWordCount() == this.working.getSpellingWordCount()) && (this.original.isAutoCheckSpelling() == this.working.isAutoCheckSpelling()) && (this.original.isEnableCustomSpellings() == this.working.isEnableCustomSpellings());

    if (!unchanged)
    {
      changedAreas.add(new Integer(4));
    }

    unchanged = this.original.isAutoMarkReferences() == this.working.isAutoMarkReferences();
    if (!unchanged)
    {
      changedAreas.add(new Integer(8));
    }

    unchanged = (this.original.isExplorerCardIndexVisible() == this.working.isExplorerCardIndexVisible()) && (this.original.isExplorerIndexVisible() == this.working.isExplorerIndexVisible());

    if (!unchanged)
    {
      changedAreas.add(new Integer(11));
    }

    unchanged = this.original.isAutoCap() == this.working.isAutoCap();
    if (!unchanged)
    {
      changedAreas.add(new Integer(6));
    }

    Font editFont = this.controls.editSample.getSelectedFont();
    Font treeFont = this.controls.treeSample.getSelectedFont();
    Font deckFont = this.controls.deckSample.getSelectedFont();

    // Colors are compared by RGB value and fonts by size and name only, so a change of style
    // alone, such as bold, does not add code 6. Text color and fonts come from static
    // WorkspaceSettings, while the other colors come from original.
    unchanged = (WorkspaceSettings.getTextColor().getRGB() == this.controls.defaultTextColorRow.getColor().getRGB()) && (this.original.getReferenceColor().getRGB() == this.controls.referenceTextColorRow.getColor().getRGB()) && (this.original.getSpellingColor().getRGB() == this.controls.spellingTextColorRow.getColor().getRGB()) && (this.original.getHighlighterColor().getRGB() == this.controls.highlighterColorRow.getColor().getRGB()) && (WorkspaceSettings.getEditFont().getSize() == editFont.getSize()) && (WorkspaceSettings.getEditFont().getName().equals(editFont.getName())) && (WorkspaceSettings.getDeckFont().getSize() == deckFont.getSize()) && (WorkspaceSettings.getDeckFont().getName().equals(deckFont.getName())) && (WorkspaceSettings.getTreeFont().getSize() == treeFont.getSize()) && (WorkspaceSettings.getTreeFont().getName().equals(treeFont.getName()));

    if (!unchanged)
    {
      changedAreas.add(new Integer(6));
    }

    // When the default box is ticked, the target background is UiUtil.tabLightColor; otherwise it
    // is the color held by the panel.
    if (this.controls.defaultBackgroundCheck.isSelected())
      unchanged = WorkspaceSettings.getBackgroundColor().getRGB() == UiUtil.tabLightColor.getRGB();
    else {
      unchanged = WorkspaceSettings.getBackgroundColor().getRGB() == this.controls.background.getRGB();
    }

    if (!unchanged)
    {
      changedAreas.add(new Integer(9));
    }
    else
    {
      // The deck and card background boxes are checked only when the background color itself is
      // unchanged.
      unchanged = (this.original.isEnableDeckBgColor() == this.controls.deckColorBackgroundCheck.isSelected()) && (this.original.isEnableCardBgColor() == this.controls.cardColorBackgroundCheck.isSelected());
    }

    if (!unchanged) {
      changedAreas.add(new Integer(9));
    }

    // These checks are nested, so code 10 is added at most once, for the first difference found in
    // auto-save, its frequency or its backup count.
    unchanged = this.original.isAutoSave() == this.working.isAutoSave();
    if (!unchanged) {
      changedAreas.add(new Integer(10));
    }
    else
    {
      unchanged = this.working.getAutoSaveFrequency() == this.original.getAutoSaveFrequency();
      if (!unchanged) {
        changedAreas.add(new Integer(10));
      }
      else
      {
        unchanged = this.original.getAutoSaveBackupCount() == this.working.getAutoSaveBackupCount();
        if (!unchanged) {
          changedAreas.add(new Integer(10));
        }
      }
    }
    // The codes are fixed into the array before any value is copied, so they describe the state
    // before this call.
    int[] result = new int[changedAreas.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = ((Integer)changedAreas.get(i)).intValue();
    }

    // From here on the working values are written into the caller's object.
    this.original.setSaveTrash(this.working.isSaveTrash());
    this.original.setAutoMarkReferences(this.working.isAutoMarkReferences());
    this.original.setAutoCap(this.working.isAutoCap());
    this.original.setAutoCheckSpelling(this.working.isAutoCheckSpelling());
    this.original.setSpellingWordCount(this.working.getSpellingWordCount());
    this.original.setEnableSound(this.working.isEnableSound());
    // The word-list file is cleared and then set only from a non-empty path field. With no file
    // left, auto-check is forced off even if the copy just above turned it on.
    if (this.working.getSpellingWordCount() == 100) {
      this.original.setSpellingWordListFile(null);
      if ((this.controls.wordListPathField.getText() != null) && (this.controls.wordListPathField.getText().length() > 0)) {
        wordListFile = new File(this.controls.wordListPathField.getText());
        this.original.setSpellingWordListFile(wordListFile);
      }

      if (this.original.getSpellingWordListFile() == null) {
        this.original.setAutoCheckSpelling(false);
      }
    }
    this.original.setEnableCustomSpellings(this.working.isEnableCustomSpellings());
    this.original.setPreviousProjectsOnStart(this.working.isPreviousProjectsOnStart());

    this.original.setNavBarAlignment(this.working.getNavBarAlignment());
    this.original.setNavBarVisible(this.working.isNavBarVisible());
    this.original.setExplorerViewMode(this.working.getExplorerViewMode());
    // Card-index and index visibility are kept exclusive, and card index wins. For example, both
    // true in working becomes card index true and index false.
    if (this.working.isExplorerCardIndexVisible()) {
      this.original.setExplorerCardIndexVisible(true);
      this.original.setExplorerIndexVisible(false);
    }
    else if (this.working.isExplorerIndexVisible()) {
      this.original.setExplorerCardIndexVisible(false);
      this.original.setExplorerIndexVisible(true);
    }
    else {
      this.original.setExplorerCardIndexVisible(false);
      this.original.setExplorerIndexVisible(false);
    }
    this.original.setAutoSave(this.working.isAutoSave());
    this.original.setAutoSaveFrequency(this.working.getAutoSaveFrequency());
    this.original.setAutoSaveBackupCount(this.working.getAutoSaveBackupCount());
    this.original.setAutoOpenFlag(this.working.isAutoOpenFlag());

    // Text color, background and the fonts are set through static WorkspaceSettings setters rather
    // than on original.
    WorkspaceSettings.setTextColor(this.controls.defaultTextColorRow.getColor());
    this.original.setReferenceColor(this.controls.referenceTextColorRow.getColor());
    this.original.setSpellingColor(this.controls.spellingTextColorRow.getColor());
    this.original.setHighlighterColor(this.controls.highlighterColorRow.getColor());
    if (this.controls.defaultBackgroundCheck.isSelected())
      WorkspaceSettings.setBackgroundColor(UiUtil.tabLightColor);
    else {
      WorkspaceSettings.setBackgroundColor(this.controls.background);
    }
    this.original.setEnableDeckBgColor(this.controls.deckColorBackgroundCheck.isSelected());
    this.original.setEnableCardBgColor(this.controls.cardColorBackgroundCheck.isSelected());

    this.original.setFilter(this.working.getFilter());

    // The default font comes from the output sample, and editFont is reused for it after the
    // comparison is done.
    editFont = this.controls.outputSample.getSelectedFont();
    WorkspaceSettings.setDefaultFont(editFont);

    WorkspaceSettings.setEditFont(this.controls.editSample.getSelectedFont());
    WorkspaceSettings.setTreeFont(this.controls.treeSample.getSelectedFont());
    WorkspaceSettings.setDeckFont(this.controls.deckSample.getSelectedFont());

    return result;
  }
}
