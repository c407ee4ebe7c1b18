package com.obvelor.editor;

import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

/**
 * The display and colour history settings one ElementState keeps for its deck view: the layout
 * (wrapping or grid, row or column lanes), what the view shows, the card sizes and the history of
 * background colour items. save() makes the display settings the ones new instances start with.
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
  /** 10 means no mouse preview. */
  private int previewCombination = 10;
  private ArrayList columnLabels = new ArrayList();
  private boolean screenplay;
  /** Id of the highlighted item as read from a file, until resolve() finds the item. */
  private IntKey highlightedId;

  /** The settings of the last save(), which new instances start with; null before the first. */
  private static CardFlags defaults;

  public CardFlags() {
    if (defaults != null) {
      copy(defaults, this);
    }
  }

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

  public final void setActive(boolean recording) {
    setEnabled(recording);
  }

  public final boolean isActive() {
    return enabled;
  }

  /** The structure tree's test for a flat view (all cards shown in one deck): hierarchyHidden. */
  public final boolean isEmpty() {
    return hierarchyHidden;
  }

  public final boolean isOutlineOnly() {
    return hasItems();
  }

  public final TreeItem getBackgroundStyle() {
    return takeLast();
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

  public final boolean isAutoZoom() {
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

  /** Cards placed at fixed lane positions, as in the grid layout. */
  public final boolean isCorkboard() {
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

  public final boolean hasLeadingColumn() {
    return !gridLayout;
  }

  public final boolean isLeadingColumnShown() {
    return showNumbering;
  }

  public final boolean isFlat() {
    return hierarchyHidden;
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

  /** The highlighted category is the history's newest item, which the deck view's renderer reads. */
  public final TreeItem getHighlightedItem() {
    return takeLast();
  }

  public final void setHighlightedItem(TreeItem item) {
    if (item != takeLast()) {
      push(item);
    }
  }

  public final int getPreviewCombination() {
    return previewCombination;
  }

  public final void setPreviewCombination(int combination) {
    previewCombination = combination;
  }

  // ---- the two options the flat toggle clears

  public final boolean isPrimaryOption() {
    return primaryOption;
  }

  public final void setPrimaryOption(boolean on) {
    primaryOption = on;
  }

  /** True when either option is on. */
  public final boolean isAllowed() {
    return primaryOption || secondaryOption;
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

  public final void setMarked(boolean on) {
    secondaryOption = on;
  }

  /** Shows or hides the deck view's toolbar (its Hide button passes false). */
  public final void setPos(boolean show) {
    setShowToolbar(show);
  }

  /** The Increase Size button: one size larger. */
  public final void setPosAndSub() {
    reset();
  }

  /** The Decrease Size button: one size smaller. */
  public final void clearAll() {
    clearStyle();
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

  /** The default lane names, as the renderer draws them without labels. */
  public final String[] getRowCount() {
    return new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
        "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
  }

  /** The lane names to draw: each stored label in place of the default name at its index. */
  public final String[] getLetters() {
    String[] letters = getRowCount();
    for (int i = 0; i < columnLabels.size() && i < letters.length; i++) {
      letters[i] = String.valueOf(columnLabels.get(i));
    }
    return letters;
  }

  /** Width of the widest label in the given metrics. */
  public final int getLabelWidth(FontMetrics metrics) {
    int width = 0;
    for (int i = 0; i < columnLabels.size(); i++) {
      width = Math.max(width, metrics.stringWidth(String.valueOf(columnLabels.get(i))));
    }
    return width;
  }

  /**
   * True for a click with the keys of the preview combination (0 Alt, 1 Alt + Shift, 2 Ctrl +
   * Shift, as listed in ViewOptionsPanel); any other value, such as 10, means no mouse preview.
   */
  public final boolean isPopupTrigger(MouseEvent e) {
    switch (previewCombination) {
      case 0: return e.isAltDown() && !e.isShiftDown() && !e.isControlDown();
      case 1: return e.isAltDown() && e.isShiftDown();
      case 2: return e.isControlDown() && e.isShiftDown();
      default: return false;
    }
  }

  /** A click with the preview combination opens the item preview. */
  public final boolean accepts(MouseEvent e) {
    return isPopupTrigger(e);
  }

  public final boolean handleClick(MouseEvent e) {
    return isPopupTrigger(e);
  }

  public final boolean contains(MouseEvent e) {
    return isPopupTrigger(e);
  }

  public final void setScreenplay(boolean screenplay) {
    this.screenplay = screenplay;
  }

  // ---- project file

  private static final String[] BOOLEAN_NAMES = {"hide-hierarchy", "grid-layout", "secondary-numbering",
      "show-numbering", "show-metrics", "show-key", "show-toolbar", "show-deck-title", "show-deck-text",
      "item-title-one-line", "item-title-bold", "item-scene-time", "item-alternate-fields", "item-label",
      "screenplay"};
  private static final String[] INT_NAMES = {"grid-level", "card-size", "size-mode", "tag-size", "metric-mode",
      "preview-combination"};
  private static final String ASPECT_RATIO = "aspect-ratio";
  private static final String HIGHLIGHTED = "highlighted-id";
  private static final String LABEL = "column-label";
  private static final String LABEL_NAME = "name";

  private boolean[] booleans() {
    return new boolean[] {hierarchyHidden, gridLayout, secondaryNumbering, showNumbering, showMetrics, showKey,
        showToolbar, showDeckTitle, showDeckText, itemTitleOneLine, itemTitleBold, itemSceneTime,
        itemAlternateFields, itemLabel, screenplay};
  }

  private int[] ints() {
    return new int[] {gridLevel, cardSize, sizeMode, tagSize, metricMode, previewCombination};
  }

  /** Writes the settings as attributes of the element, the lane labels as its children. */
  public final void writeXml(Element element) {
    boolean[] b = booleans();
    for (int i = 0; i < b.length; i++) {
      element.setAttribute(new Attribute(BOOLEAN_NAMES[i], String.valueOf(b[i])));
    }
    int[] n = ints();
    for (int i = 0; i < n.length; i++) {
      element.setAttribute(new Attribute(INT_NAMES[i], String.valueOf(n[i])));
    }
    element.setAttribute(new Attribute(ASPECT_RATIO, String.valueOf(aspectRatio)));
    TreeItem highlighted = takeLast();
    if (highlighted != null && highlighted.getSource() != null) {
      element.setAttribute(new Attribute(HIGHLIGHTED, highlighted.getSource().toString()));
    }
    for (int i = 0; i < columnLabels.size(); i++) {
      Element label = new Element();
      label.setName(LABEL);
      label.setAttribute(new Attribute(LABEL_NAME, String.valueOf(columnLabels.get(i))));
      element.addChild(4, label);
    }
  }

  /** Reads what writeXml wrote; attributes that are missing keep their values. */
  public final void readXml(Element element) {
    boolean[] b = booleans();
    for (int i = 0; i < b.length; i++) {
      Attribute a = element.getAttribute(BOOLEAN_NAMES[i]);
      if (a != null) {
        b[i] = Boolean.valueOf(a.getValue()).booleanValue();
      }
    }
    int[] n = ints();
    for (int i = 0; i < n.length; i++) {
      Attribute a = element.getAttribute(INT_NAMES[i]);
      if (a != null) {
        n[i] = Integer.parseInt(a.getValue());
      }
    }
    hierarchyHidden = b[0];
    gridLayout = b[1];
    secondaryNumbering = b[2];
    showNumbering = b[3];
    showMetrics = b[4];
    showKey = b[5];
    showToolbar = b[6];
    showDeckTitle = b[7];
    showDeckText = b[8];
    itemTitleOneLine = b[9];
    itemTitleBold = b[10];
    itemSceneTime = b[11];
    itemAlternateFields = b[12];
    itemLabel = b[13];
    screenplay = b[14];
    gridLevel = n[0];
    cardSize = n[1];
    sizeMode = n[2];
    tagSize = n[3];
    metricMode = n[4];
    previewCombination = n[5];
    Attribute a = element.getAttribute(ASPECT_RATIO);
    if (a != null) {
      aspectRatio = Double.parseDouble(a.getValue());
    }
    a = element.getAttribute(HIGHLIGHTED);
    highlightedId = a != null ? new IntKey(Integer.parseInt(a.getValue())) : null;
    columnLabels.clear();
    for (int i = 0; i < element.getChildCount(); i++) {
      if (element.getType(i) == 4 && element.getChild(i) instanceof Element) {
        Element child = (Element) element.getChild(i);
        if (LABEL.equals(child.getName()) && child.getAttribute(LABEL_NAME) != null) {
          columnLabels.add(child.getAttribute(LABEL_NAME).getValue());
        }
      }
    }
  }

  /** Finds the highlighted item read by readXml among the project's items. */
  public final void resolve(ObjectRegistry registry) {
    if (highlightedId != null) {
      setHighlightedItem(registry.lookup(highlightedId));
      highlightedId = null;
    }
  }

  // ---- sizes changed a step at a time, within the size slider's range 1 to 40

  /** One size larger. */
  public final void reset() {
    if (cardSize < 40) {
      setCardSize(cardSize + 1);
    }
  }

  /** One size smaller. */
  public final void clearStyle() {
    if (cardSize > 1) {
      setCardSize(cardSize - 1);
    }
  }

  // ---- defaults

  /** Makes these settings the ones later views start with. */
  public final void save() {
    CardFlags copy = new CardFlags();
    copy(this, copy);
    defaults = copy;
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
    to.previewCombination = from.previewCombination;
    to.columnLabels = new ArrayList(from.columnLabels);
    to.screenplay = from.screenplay;
  }
}
