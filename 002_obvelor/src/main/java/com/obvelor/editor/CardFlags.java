package com.obvelor.editor;

import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * The display and colour history settings one ElementState keeps for its deck view: the layout
 * (wrapping or grid, row or column lanes), what the view shows, the card sizes and the history of
 * background colour items. save() keeps a copy of the display settings that reset() goes back to.
 */
public final class CardFlags {

  /** Grid level of the row layout; the column layout uses 2. */
  private static final int ROW_LEVEL = 1;
  private static final int COLUMN_LEVEL = 2;

  /** Background colour items, the newest last. */
  private ArrayList history = new ArrayList();
  private boolean enabled = true;

  private boolean hierarchyHidden;
  private boolean gridLayout;
  private int gridLevel = ROW_LEVEL;
  private boolean secondaryNumbering;
  private boolean showNumbering = true;
  private boolean showMetrics;
  private boolean showKey;
  private boolean showToolbar = true;
  private boolean showDeckTitle = true;
  private boolean showDeckText = true;
  private boolean itemTitleOneLine = true;
  private boolean itemTitleBold;
  private boolean itemSceneTime = true;
  private boolean itemAlternateFields = true;
  private boolean itemLabel = true;
  private boolean primaryOption;
  private boolean secondaryOption;
  private int cardSize = 12;
  private int sizeMode;
  private double aspectRatio = 1.5;
  private int tagSize = 77;
  private int metricMode;
  private TreeItem highlightedItem;
  /** 10 means no mouse preview. */
  private int previewCombination = 10;
  private ArrayList columnLabels = new ArrayList();

  /** The settings as of the last save(), or null before the first one. */
  private CardFlags saved;

  // ---- colour history

  public final void push(TreeItem item) {
    if (enabled) {
      history.add(item);
    }
  }

  /** The newest history item, left in place; null when there is none. */
  public final TreeItem takeLast() {
    if (history.isEmpty()) {
      return null;
    }
    return (TreeItem) history.get(history.size() - 1);
  }

  public final boolean hasItems() {
    return !history.isEmpty();
  }

  public final boolean undoAvailable() {
    return enabled && !history.isEmpty();
  }

  /** True when an earlier colour item lies under the newest one. */
  public final boolean redoAvailable() {
    return enabled && history.size() > 1;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setRecording(boolean recording) {
    setEnabled(recording);
  }

  public final TreeItem getBackgroundStyle() {
    return takeLast();
  }

  public final void clearStyle() {
    history.clear();
  }

  // ---- layout

  public final boolean isHierarchyHidden() {
    return hierarchyHidden;
  }

  public final boolean isProjectHierarchyHidden() {
    return hierarchyHidden;
  }

  public final void setHideProjectHierarchy(boolean hide) {
    hierarchyHidden = hide;
  }

  public final boolean isFlagged() {
    return hierarchyHidden;
  }

  public final void setFlagged(boolean flat) {
    hierarchyHidden = flat;
  }

  public final void setSelected(boolean flat) {
    hierarchyHidden = flat;
  }

  public final boolean isLabelPanel() {
    return hierarchyHidden;
  }

  /** A flat view takes no step to a neighbouring cell. */
  public final boolean isMultiple() {
    return hierarchyHidden;
  }

  public final boolean isSingleColumn() {
    return hierarchyHidden;
  }

  public final boolean isLastRow() {
    return hierarchyHidden;
  }

  public final boolean isGridLayout() {
    return gridLayout;
  }

  public final void setGridLayout(boolean grid) {
    gridLayout = grid;
  }

  public final void setFixedLayout(boolean grid) {
    gridLayout = grid;
  }

  public final void setHidden(boolean grid) {
    gridLayout = grid;
  }

  public final boolean isRangeEnabled() {
    return gridLayout;
  }

  public final boolean isLevelDisplay() {
    return gridLayout;
  }

  /** The wrapping layout has the numbering column in front. */
  public final boolean hasHeaderRow() {
    return !gridLayout;
  }

  public final boolean isTracked() {
    return !gridLayout;
  }

  public final boolean isMovable() {
    return !gridLayout;
  }

  public final int getGridLevel() {
    return gridLevel;
  }

  public final void setGridLevel(int level) {
    gridLevel = level;
  }

  public final void setOrientation(int level) {
    gridLevel = level;
  }

  public final int getTreeLevel() {
    return gridLevel;
  }

  public final int getLevelCount() {
    return gridLevel;
  }

  public final int getLayoutType() {
    return gridLevel;
  }

  public final boolean isRowOrientation() {
    return gridLevel != COLUMN_LEVEL;
  }

  public final boolean isRowLayout() {
    return gridLayout && gridLevel != COLUMN_LEVEL;
  }

  public final boolean isRowsExtended() {
    return isRowLayout();
  }

  public final boolean isColumnLayout() {
    return gridLayout && gridLevel == COLUMN_LEVEL;
  }

  public final boolean isColumnMode() {
    return isColumnLayout();
  }

  public final boolean isTransposed() {
    return isColumnLayout();
  }

  public final boolean isSecondaryNumbering() {
    return secondaryNumbering;
  }

  public final boolean isSecondaryMode() {
    return secondaryNumbering;
  }

  // ---- what the view shows

  public final boolean isShowNumbering() {
    return showNumbering;
  }

  public final boolean isNumberingShown() {
    return showNumbering;
  }

  public final void setShowNumbering(boolean show) {
    showNumbering = show;
  }

  public final boolean isLastColumn() {
    return showNumbering;
  }

  public final boolean isShowMetrics() {
    return showMetrics;
  }

  public final boolean isMetricsShown() {
    return showMetrics;
  }

  public final void setShowMetrics(boolean show) {
    showMetrics = show;
  }

  public final boolean isFitPage() {
    return showMetrics;
  }

  public final int getMetricMode() {
    return metricMode;
  }

  public final void setOrder(int mode) {
    metricMode = mode;
  }

  public final boolean isShowKey() {
    return showKey;
  }

  public final boolean isKeyShown() {
    return showKey;
  }

  public final void setShowKey(boolean show) {
    showKey = show;
  }

  public final boolean isLocked() {
    return showKey;
  }

  public final void setLocked(boolean show) {
    showKey = show;
  }

  public final boolean isToolbarVisible() {
    return showToolbar;
  }

  public final boolean isToolbarShown() {
    return showToolbar;
  }

  public final void setShowToolbar(boolean show) {
    showToolbar = show;
  }

  public final boolean isHeaderVisible() {
    return showDeckTitle;
  }

  public final boolean isDeckTitleShown() {
    return showDeckTitle;
  }

  public final void setShowDeckTitle(boolean show) {
    showDeckTitle = show;
  }

  public final boolean isNotesVisible() {
    return showDeckText;
  }

  public final boolean isDeckTextShown() {
    return showDeckText;
  }

  public final void setShowDeckText(boolean show) {
    showDeckText = show;
  }

  public final boolean isShowDate() {
    return itemTitleOneLine;
  }

  public final boolean isItemTitleOnOneLine() {
    return itemTitleOneLine;
  }

  public final void setShowItemTitleOneLine(boolean show) {
    itemTitleOneLine = show;
  }

  public final boolean isBoldLabel() {
    return itemTitleBold;
  }

  public final boolean isItemTitleBold() {
    return itemTitleBold;
  }

  public final void setShowItemTitleBold(boolean bold) {
    itemTitleBold = bold;
  }

  public final boolean isShowDates() {
    return itemSceneTime;
  }

  public final boolean isItemSceneTimeShown() {
    return itemSceneTime;
  }

  public final void setShowItemSceneTime(boolean show) {
    itemSceneTime = show;
  }

  public final boolean isShowIndent() {
    return itemAlternateFields;
  }

  public final boolean isItemAlternateFieldsShown() {
    return itemAlternateFields;
  }

  public final void setShowItemAlternateFields(boolean show) {
    itemAlternateFields = show;
  }

  public final boolean isItemLabelShown() {
    return itemLabel;
  }

  public final void setShowItemLabel(boolean show) {
    itemLabel = show;
  }

  public final TreeItem getHighlightedItem() {
    return highlightedItem;
  }

  public final void setHighlightedItem(TreeItem item) {
    highlightedItem = item;
  }

  public final int getPreviewCombination() {
    return previewCombination;
  }

  public final void setPreviewCombination(int combination) {
    previewCombination = combination;
  }

  // ---- the two options the flat toggle clears, set together by the apply actions

  public final boolean isPrimaryOption() {
    return primaryOption;
  }

  public final void setPrimaryOption(boolean on) {
    primaryOption = on;
  }

  public final boolean isAllowed() {
    return primaryOption;
  }

  public final void setHighlighted(boolean on) {
    primaryOption = on;
  }

  public final boolean isSecondaryOption() {
    return secondaryOption;
  }

  public final void setSecondaryOption(boolean on) {
    secondaryOption = on;
  }

  public final boolean isActive() {
    return secondaryOption;
  }

  public final void setMarked(boolean on) {
    secondaryOption = on;
  }

  /** Sets the first option, and the second one as given. */
  public final void setPos(boolean sub) {
    primaryOption = true;
    secondaryOption = sub;
  }

  public final void setPosAndSub() {
    primaryOption = true;
    secondaryOption = true;
  }

  public final void clearAll() {
    primaryOption = false;
    secondaryOption = false;
  }

  // ---- sizes

  public final int getCardSize() {
    return cardSize;
  }

  public final void setCardSize(int size) {
    cardSize = size;
  }

  public final int getSizeValue() {
    return cardSize;
  }

  public final int getScale() {
    return cardSize;
  }

  public final int getZoomLevel() {
    return cardSize;
  }

  public final int getFontSize() {
    return cardSize;
  }

  public final int getLabelFontSize() {
    return cardSize;
  }

  public final void setSizeMode(int mode) {
    sizeMode = mode;
  }

  public final double getAspectRatio() {
    return aspectRatio;
  }

  public final void setAspectRatio(double ratio) {
    aspectRatio = ratio;
  }

  public final double getCardWidth() {
    return aspectRatio;
  }

  public final int getTagSize() {
    return tagSize;
  }

  public final void setTagSize(int size) {
    tagSize = size;
  }

  public final int getSizeCode() {
    return tagSize;
  }

  public final int getSpacingCode() {
    return tagSize;
  }

  // ---- lane labels

  public final ArrayList getColumnLabels() {
    return columnLabels;
  }

  public final ArrayList getLabels() {
    return columnLabels;
  }

  public final ArrayList getColumnCount() {
    return columnLabels;
  }

  public final String[] getRowCount() {
    return (String[]) columnLabels.toArray(new String[columnLabels.size()]);
  }

  /** Width of the widest label in the given metrics. */
  public final int getLabelWidth(FontMetrics metrics) {
    int width = 0;
    for (int i = 0; i < columnLabels.size(); i++) {
      width = Math.max(width, metrics.stringWidth(String.valueOf(columnLabels.get(i))));
    }
    return width;
  }

  public final boolean isPopupTrigger(MouseEvent e) {
    return e.isPopupTrigger();
  }

  // ---- save and reset

  public final void save() {
    saved = new CardFlags();
    copy(this, saved);
  }

  /** Goes back to the settings of the last save(), or to the defaults if there was none. */
  public final void reset() {
    copy(saved != null ? saved : new CardFlags(), this);
  }

  private static void copy(CardFlags from, CardFlags to) {
    to.hierarchyHidden = from.hierarchyHidden;
    to.gridLayout = from.gridLayout;
    to.gridLevel = from.gridLevel;
    to.secondaryNumbering = from.secondaryNumbering;
    to.showNumbering = from.showNumbering;
    to.showMetrics = from.showMetrics;
    to.showKey = from.showKey;
    to.showToolbar = from.showToolbar;
    to.showDeckTitle = from.showDeckTitle;
    to.showDeckText = from.showDeckText;
    to.itemTitleOneLine = from.itemTitleOneLine;
    to.itemTitleBold = from.itemTitleBold;
    to.itemSceneTime = from.itemSceneTime;
    to.itemAlternateFields = from.itemAlternateFields;
    to.itemLabel = from.itemLabel;
    to.cardSize = from.cardSize;
    to.sizeMode = from.sizeMode;
    to.aspectRatio = from.aspectRatio;
    to.tagSize = from.tagSize;
    to.metricMode = from.metricMode;
    to.highlightedItem = from.highlightedItem;
    to.previewCombination = from.previewCombination;
    to.columnLabels = new ArrayList(from.columnLabels);
  }
}
