/*
 * Builds and drives a Swing panel that shows one card's header, notes and flag editor above a
 * table of its child items, with a metrics bar chart, two side grids and a toolbar. init()
 * assembles the component tree. handleEvent with index 1 then binds the selected sheet into the
 * tables, listeners and actions, and loadSettings pushes the project's CardFlags into the renderer
 * and toggles. onRowSelected branches on the row event kind: kind 0 loads a new card into `card`
 * and refills every view from it, while other kinds adjust selection, colours, layout and visible
 * panels. setContent drops sheet events that do not touch the current card, and the static apply*
 * helpers change a flag, store state, mark the sheet modified and fire a RowEvent whose kind
 * matches a branch of onRowSelected.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Flags;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.Span;
import com.obvelor.ui.util.BarChartPanel;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.ColorUtils;
import com.obvelor.ui.util.MetricsUtil;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

/**
 * Overrides the editor, flag-geometry and visibility hooks of AbstractFlagPanel, so that the
 * inherited flag handling places its preview within this layout.
 */
public final class DeckView extends AbstractFlagPanel {
  /**
   * Label texts swapped in at run time: descriptionLabel switches between the first two depending
   * on whether the card is the cards root, and deckCountLabel switches between the last two
   * depending on whether the hierarchy is hidden.
   */
  private final String descriptionText = new String("Description");
  private final String projectNotesText = new String("Project Notes");
  private final String deckCountText = new String(
      "Number of Decks & Cards: ");
  private final String cardCountText = new String(
      "Number of Cards: ");

  /**
   * Holds mainSplit, or topPanel and deckPanel directly while notes are hidden (see
   * applyDisplayOptions), with the toolbar at the south.
   */
  private TransparentPanel contentPanel;

  /**
   * Header row plus notes area, placed as the top half of mainSplit.
   */
  TransparentPanel topPanel;
  private ThinSplitPane mainSplit;

  /**
   * Receives every view, row and page event before this panel handles it; its visibility and
   * height set the flag's vertical offset in getFlagY.
   */
  private DeckPanel headerBar;

  /**
   * DropPanel that holds the table scroll, the empty-state panel, the metrics panel and the side
   * panel.
   */
  private JPanel deckPanel;

  /**
   * Visible only for presentation sheets; shows card.getLevel() as elapsed milliseconds after each
   * load or structure change.
   */
  private StopwatchPanel countBox;
  private Component strut;

  private JScrollPane deckScroll;

  /**
   * Same object as mainTable once init() has run, typed as ItemTable for the selection and
   * scrolling code.
   */
  private ItemTable cardTable;

  /**
   * Whichever of deckModel or gridModel mainTable currently shows; every refresh fires on this
   * reference, so it has to be reassigned together with each mainTable.setModel call.
   */
  ItemTableModel2 activeModel;

  /**
   * Same renderer as defaultRenderer after init(); all display-option changes go through this
   * reference.
   */
  private SwatchCellRenderer tableRenderer;

  PairedItemTableModel deckModel;

  private KeywordGridModel gridModel;

  private SwatchCellRenderer defaultRenderer;

  private TableMouseHandler mouseHandler;

  private SpreadsheetTable mainTable;

  /**
   * Metrics chart in bottomPanel, refilled by updateGraph only while metrics are shown.
   */
  BarChartPanel graph;
  private JScrollPane graphScroll;
  private JPanel bottomPanel;
  /**
   * Groups the eight metric-mode toggles, one per mode 0 to 7; loadSettings selects the one
   * matching getMetricMode, and handleEvent hides some of them depending on the sheet.
   */
  private ButtonGroup viewGroup;
  private DayToggleButton viewOption0;
  private DayToggleButton viewOption1;
  private DayToggleButton viewOption2;
  private DayToggleButton viewOption7;
  private DayToggleButton viewOption3;
  private DayToggleButton viewOption4;
  private DayToggleButton viewOption5;
  private DayToggleButton viewOption6;

  private TransparentPanel sidePanel;

  private ThinSplitPane sideSplit;

  /**
   * Side grids in sidePanel, both refilled on every kind-0 row event: this one from the entities
   * root, rightGrid from a filtered entry list.
   */
  DraggableTable3 deckGrid;

  private DraggableTable3 rightGrid;

  private LabeledBorderPanel leftPanel;
  private LabeledBorderPanel rightPanel;
  /**
   * Filter above deckGrid; its chosen entry survives a reload unless it was null or
   * ItemComboBox.allItem.
   */
  ItemComboBox deckCombo;

  ProjectEditorPane topBar;

  private VerticalLabel titleLabel;

  private VerticalLabel descriptionLabel;

  private VerticalLabel decksLabel;

  /**
   * Notes editor for the current card; kind-3 content events replace its text with
   * card.getLabel().
   */
  HighlightingTextPane notesView;
  private JScrollPane notesScroll;
  /**
   * Exists inside notesPanel only while the flag preview is shown, with notesScroll on the left
   * and previewPanel on the right.
   */
  ThinSplitPane leftSplit;
  private JPanel notesPanel;
  /**
   * Holds the pop-out button; visible only when the loaded card is the sheet's cards root.
   */
  private TransparentPanel notesButtonPanel;
  private RolloverIconButton popOutButton;
  private TransparentPanel notesContainer;

  private TransparentPanel headerPanel;

  private JLabel deckCountLabel;
  private JLabel cardCountLabel;
  private JLabel wordCountLabel;

  private JLabel wordCountDisplay;

  private TransparentPanel toolbar;

  /**
   * Selected state follows isHierarchyHidden each time applyDisplayOptions runs.
   */
  IconToggleButton hierarchyToggle;

  private IconButton largerButton;
  private IconButton smallerButton;

  private IconButton optionsButton;
  private ScriptSettingsAction optionsListener;

  private IconToggleButton columnLayoutToggle;
  private IconToggleButton rowLayoutToggle;
  private IconToggleButton wrapLayoutToggle;
  private ButtonGroup layoutGroup;

  IconToggleButton numberingToggle;
  IconToggleButton metricsToggle;
  IconToggleButton keyToggle;

  /**
   * True while the models hold the flat project-wide list from filterProjectCards rather than the
   * card itself; kind-8 row events and kind-2 content events compare it with the flag to decide
   * whether to rebuild.
   */
  private boolean showingAll = false;

  /**
   * Path of the current card built by CardActions.buildPath; used as the renderer's row prefix and
   * to size the numbering column in getInfoWidth.
   */
  private StringBuffer infoText;

  /**
   * Header row holding topBar, the count box, the link slots and the flag button area, in that
   * order.
   */
  private DragPanel cardRow;
  /**
   * Fixed at ten slots; updateLinkSlots fills at most this many links and leaves the rest hidden.
   */
  private SwatchPanel[] cardSlots;
  private Component trailingStrut;

  /**
   * Flag text editor returned by getEditor and shown to the right of the notes while the flag
   * panel is open.
   */
  private TextScrollPane previewPanel;
  private FlagSelectorPanel colorSwatch;

  /**
   * 28-pixel strut that takes mouse presses for the flag; visible only while the card is flagged.
   */
  private JComponent flagButtonArea;

  int lastIndex = -1;

  /**
   * Theme colours recomputed by applyTheme on every card load and theme change.
   */
  private Color backgroundColor;
  Color foregroundColor;
  private Color altBackgroundColor;
  private Color accentColor;

  /**
   * Shown in wordCountDisplay in place of a number whenever the count is unknown, i.e. after
   * setWordCount with a negative value.
   */
  private static final ImageIcon refreshIcon = IconLoader.getIcon(
      "BTN_REFRESH_MINI");
  /**
   * Replaces the table scroll while the active model has no entries, offering add-deck and
   * add-card buttons.
   */
  private JPanel emptyDeckPanel;

  private SplitItemAction addDeckListener;
  private CardAction addCardListener;

  /**
   * Spell menu listener on topBar; its node and editor are kept pointing at the current card and
   * sheet.
   */
  private SpellMenuListener mouseAdapter;

  /**
   * Passes the state to AbstractFlagPanel only; the components are built in init(), not here.
   */
  public DeckView(ElementState state) {
    super(state);
  }

  @Override
  final TextScrollPane getEditor() {
    return previewPanel;
  }

  /**
   * Places the flag 8 pixels below headerBar, or at the top when the header is hidden; for
   * example, a 30-pixel header gives 38.
   */
  @Override
  final int getFlagY() {
    if (headerBar.isVisible()) {
      return headerBar.getHeight() + 8;
    }
    return 0;
  }

  /**
   * Spans the title editor plus 4 pixels and UiUtil.compactLayout; for example, a 24-pixel topBar
   * with a compactLayout of 0 gives 28.
   */
  @Override
  final int getFlagHeight() {
    return topBar.getHeight() + 4 + UiUtil.compactLayout;
  }

  /**
   * Moves notesScroll between notesPanel and the left side of leftSplit. Each branch removes the
   * pair it replaces, so the CENTER and EAST slots of notesPanel each hold exactly one component.
   */
  @Override
  final void setPanelVisible(boolean showPreview) {
    if (showPreview) {
      notesPanel.remove(notesScroll);
      notesPanel.remove(notesButtonPanel);
      notesPanel.add(leftSplit, BorderLayout.CENTER);
      notesPanel.add(colorSwatch, BorderLayout.EAST);
      leftSplit.setLeftComponent(notesScroll);
      int w;
      // Reuses the stored divider position only if it leaves more than 170 pixels on each side;
      // for an 800-pixel panel, 171 to 629 is accepted, and anything else puts the divider 170
      // pixels short of the notes' current width.
      if ((w = getDividerPosition()) > 170 && w < getWidth() - 170) {
        leftSplit.setDividerLocation(w);
      } else {
        leftSplit.setDividerLocation(notesScroll.getWidth() - 170);
      }
    } else {
      notesPanel.remove(leftSplit);
      notesPanel.remove(colorSwatch);
      leftSplit.remove(notesScroll);
      // The split is emptied and invalidated so that its stale layout is not reused when it is
      // shown again.
      leftSplit.invalidate();
      notesPanel.add(notesScroll, BorderLayout.CENTER);
      notesPanel.add(notesButtonPanel, BorderLayout.EAST);
      // Takes focus back to this panel, since the preview that may have held it is no longer
      // displayed.
      this.requestFocus();
    }
    // Both branches change the component tree, so layout and painting are redone here.
    revalidate();
    repaint();
  }

  /**
   * Brings the flag UI in line with the card's flag. A flagged card shows the button area, loads
   * the flag text and chooses the icon and swatch from its colour, falling back to the red swatch
   * when the colour is null, and reopens the preview if the flag was open. An unflagged card
   * clears and hides everything. Every card load and several content events call this.
   */
  @Override
  final void onFlagRemoved() {
    if (card.isFlagged()) {
      flagButtonArea.setVisible(true);
      previewPanel.setTextSilently(card.getFlag().getText());
      // Puts the caret at the start, so that the preview opens at the beginning of the flag text.
      previewPanel.setCaretPosition(0);
      Color color = card.getFlag().getColor();
      customIcon = Flags.iconForColor(color);
      setFlagTooltip("View Flag");
      if (color != null) {
        colorSwatch.selectFlagButton(color);
      } else {
        colorSwatch.selectFlagButton(Flags.redColor);
      }
      if (isFlagOpen()) {
        applyVisible(true);
      }
    } else {
      flagButtonArea.setVisible(false);
      customIcon = null;
      previewPanel.setText("");
      applyVisible(false);
      setFlagTooltip("Flag this Deck");
    }
    // Repaints later through invokeLater when the sheet reports isCanMoveUp, and otherwise
    // repaints only the inherited bounds area at once.
    if (selectedSheet.isCanMoveUp()) {
      SwingUtilities.invokeLater(new RepaintTask2(this));
    } else {
      repaint(bounds);
    }
  }

  /**
   * Writes the colour into the card's flag and announces it as a kind-1 SncEvent with colorSwatch
   * as its source, which setContent uses to recompute the flag icon.
   */
  public final void setAccent(Color c) {
    card.getFlag().setColor(c);
    selectedSheet.fireEvent(new SncEvent(colorSwatch, getProject(), card, 1));
  }

  /**
   * Sets the tooltip of the flag button area.
   */
  private void setFlagTooltip(String tooltip) {
    flagButtonArea.setToolTipText(tooltip);
  }

  /**
   * Forwards the view change to the header, notes and title editor; for index 3 it also points
   * gridModel at the selection's keyword root and refreshes the table columns.
   */
  public final void onViewChanged(SelectionEvent evt) {
    headerBar.onViewChanged(evt);
    notesView.onViewChanged(evt);
    topBar.onNotify(evt);
    if (evt.getIndex() == 3) {
      gridModel.setItem(evt.getSelection().getKeywordRoot());
      activeModel.fireTableDataChanged();
      updateColumns();
    }
  }

  // Called whenever the user selects a new card or deck (loading).
  public final void onRowSelected(RowEvent evt) {

    // The header, notes and title editor see every row event before the kind-specific branches
    // below, each of which returns after handling its kind.
    headerBar.onRowSelected(evt);
    notesView.onRowSelected(evt);
    topBar.onEdit(evt);
    // Loading selection.
    if (evt.getKind() == 0) {
      // This is done to stop selection change bleed through.
      cardTable.clearSelection();
      // In hidden-hierarchy mode, an item whose target is not the cards root is retargeted to the
      // root and reannounced as a new kind-0 event. That event then passes this test, because its
      // target equals the root, so the return prevents the load from running twice.
      boolean isELeaf;
      if ((isELeaf = evt.getItem().getFlags().isHierarchyHidden())
          && evt.getItem().getTarget() != evt.getProject().getCardsRoot()) {
        TreeItem parent = evt.getItem().getParent();
        evt.getItem().setTarget(evt.getProject().getCardsRoot());
        selectedSheet.recordState(evt.getItem());
        // The parent is reassigned only when it is of kind 5501; other parents are left as the
        // setTarget call leaves them.
        if (parent.getKind() == 5501) {
          evt.getItem().setParent(parent);
        }
        evt.getProject().fireEvent(
            new RowEvent(this, evt.getProject(), evt.getItem(), 0));
        return;
      }
      // The card and its header row and spell listener are set first, because updateLinkSlots,
      // onFlagRemoved and applyTheme all read card.
      card = evt.getItem().getTarget();
      cardRow.element = card;
      mouseAdapter.node = card;
      updateLinkSlots();
      onFlagRemoved();
      applyTheme();
      boolean isProject = card == selectedSheet.getCardsRoot();
      notesButtonPanel.setVisible(isProject);
      if (isProject) {
        descriptionLabel.setText(projectNotesText);
      } else {
        descriptionLabel.setText(descriptionText);
      }
      // The model is swapped only when the layout flag disagrees with the current one, which keeps
      // activeModel and mainTable's model the same object.
      if (evt.getItem().getFlags().isGridLayout()
          && mainTable.getModel() != gridModel) {
        mainTable.setModel(gridModel);
        activeModel = gridModel;
      } else if (!evt.getItem().getFlags().isGridLayout()
          && mainTable.getModel() != deckModel) {
        mainTable.setModel(deckModel);
        activeModel = deckModel;
      }
      // Both models receive the same item, either the card or the flat project list, so either one
      // has current data when later events switch layouts.
      showingAll = isELeaf;
      TreeItem filteredR = filterProjectCards(card, showingAll);
      gridModel.setItem(filteredR);
      deckModel.setItem(filteredR);

      // A fresh buffer is used for each load, so the prefix is never appended to the previous
      // card's path.
      infoText = CardActions.buildPath(evt.getProject(), card, new StringBuffer());
      tableRenderer.setPrefix(infoText.toString());

      activeModel.fireTableDataChanged();
      // The card count comes from the model after the refresh; setWordCount(-1) drops any count
      // from the previous card and shows the refresh icon instead.
      int size = activeModel.getItem().getCount();
      cardCountLabel.setText(String.valueOf(size));
      setWordCount(-1);

      // With no entries, the empty panel replaces the table and takes focus; otherwise the table
      // takes focus.
      if (size == 0) {
        setEmptyState(true);
        emptyDeckPanel.requestFocus();
      } else {
        setEmptyState(false);
        cardTable.requestFocus();
      }
      // Columns are recomputed after the data refresh, because the number of rows depends on the
      // entry count as well as on the width.
      updateColumns();

      // Reselects the item's parent when it appears in the list, for example when coming back from
      // a child, and otherwise selects the first entry; exceptions from getChildAt are swallowed.
      TreeItem parent = evt.getItem().getParent();
      if (activeModel.getItem().getChildList().contains(parent)) {
        selectCard(parent);
      } else if (size > 0) {
        try {
          selectCard(activeModel.getItem().getChildAt(0));
        } catch (Exception ex) {
          // ignore data format conditions.
        }
      }
      // The count box and graph are refreshed only when they are visible, since neither is
      // otherwise kept up to date.
      if (countBox.isVisible()) {
        countBox.setElapsedMillis(card.getLevel());
      }
      if (evt.getItem().getFlags().isShowMetrics()) {
        updateGraph(activeModel.getItem());
      }

      // The side grid is repointed at the entities root, then the combo is repopulated and its
      // previous choice restored.
      ItemTableModel2 model = (ItemTableModel2) deckGrid.getModel();
      model.setItem(selectedSheet.getEntitiesRoot());
      ((ItemTableModel2) deckGrid.getModel()).fireTableDataChanged();
      TreeItem chosen = deckCombo.getChosen();
      deckCombo.setParentItem(selectedSheet.getTitle2());
      deckCombo.setContextItem(selectedSheet.getEntitiesRoot());
      deckCombo.refresh();
      if (chosen != null
          && chosen != ItemComboBox.allItem) {
        deckCombo.setSelectedItem(chosen);
      }
      // rightGrid shows a throwaway BasicReference whose children are the entities root's entries
      // returned by getEntriesAt for {-1, 5}; it is rebuilt on every load.
      BasicReference tempItem = new BasicReference();
      tempItem.getChildList()
          .addAll(
              selectedSheet.getEntitiesRoot().getEntriesAt(
                  new int[] {-1, 5}));
      ((ItemTableModel2) rightGrid.getModel()).setItem(tempItem);
      ((ItemTableModel2) rightGrid.getModel()).fireTableDataChanged();

      return;
    } else if (evt.getKind() == 3
        && evt.getItem().getSelectionType() == 2
        && evt.getSource() != card) {

      // A range selection from another source is mirrored into the table, provided it names at
      // least one element.
      TreeItem[] cy;
      if ((cy = evt.getItem().getSelectionElements()) != null
          && cy.length > 0) {
        // In grid layout each element other than kind 5500 marks one cell from its span, read from
        // getIcon2 in flat mode and getIcon3 otherwise; row layout swaps the span's start and end
        // when adding the cell.
        if (evt.getItem().getFlags().isGridLayout()) {
          ((SpreadsheetTable) cardTable).clearSelection();
          for (int i = 0; i < cy.length; i++) {
            TreeItem e = cy[i];
            if (e.getKind() != 5500) {
              Span span;
              if (evt.getItem().getFlags().isHierarchyHidden()) {
                span = e.getIcon2();
              } else {
                span = e.getIcon3();
              }
              if (span != null) {
                if (evt.getItem().getFlags().isRowLayout()) {
                  ((SpreadsheetTable) cardTable).addCell(span.end, span.start);
                } else {
                  ((SpreadsheetTable) cardTable).addCell(span.start, span.end);
                }
              }
            }
          }
        } else {
          // In list layout only the first and last elements are used. Nothing happens if the first
          // element is of kind 5500 or if the model reports no entries per row.
          TreeItem e = cy[0];
          if (e.getKind() == 5500) {
            return;
          }
          int baseCount;
          if ((baseCount = activeModel.getRowCount2()) <= 0) {
            return;
          }
          if (activeModel.getItem() != null) {

            int first = activeModel.getItem().indexOfChild(e);
            int last = activeModel.getItem()
                .indexOfChild(cy[cy.length - 1]);

            // Entries sit baseCount per row on odd table rows and odd columns. With baseCount 4,
            // index 6 lands on row 1, column (6-4)*2+1 = 5, which is table row 3; an index of 9
            // gives table row 5, column 3.
            int firstRow = first / baseCount;
            int firstCol = (first - (firstRow * baseCount)) * 2 + 1;
            cardTable.changeSelection(firstRow * 2 + 1, firstCol, false,
                false);

            int lastRow = last / baseCount;
            int lastCol = (last - (lastRow * baseCount)) * 2 + 1;
            // The selection is extended only when the last cell differs from the first, so a
            // single-element selection stays a plain selection.
            if (firstRow != lastRow || firstCol != lastCol) {
              cardTable.changeSelection(lastRow * 2 + 1, lastCol, false,
                  true);
            }
          }
        }
        // Scrolls to the last selected range. In grid layout, row or column 1 becomes 0 so that
        // the scroll reaches the table's edge.
        Vector<IntPair> sel;
        if ((sel = cardTable.selectedItems()).size() > 0) {
          IntPair range = sel.lastElement();
          int row = range.row;
          int col = range.column;
          if (evt.getItem().getFlags().isGridLayout()) {
            if (row == 1) {
              row = 0;
            }

            if (col == 1) {
              col = 0;
            }
          }

          cardTable.scrollRectToVisible(cardTable.getCellRect(row,
              col, true));
        }
        cardTable.requestFocus();
      }
      return;
    } else if (evt.getKind() == 3
        && evt.getItem().getSelectionType() == 2) {
      // Selection events sent by the card itself already match the table, so the table is only
      // scrolled and focused.
      Vector<IntPair> sel;
      if ((sel = cardTable.selectedItems()).size() > 0) {
        IntPair range = sel.lastElement();
        int row = range.row;
        int col = range.column;
        if (evt.getItem().getFlags().isGridLayout()) {
          if (row == 1) {
            row = 0;
          }

          if (col == 1) {
            col = 0;
          }
        }

        cardTable.scrollRectToVisible(cardTable.getCellRect(row, col,
            true));
      }
      cardTable.requestFocus();
      return;
    } else if (evt.getKind() == 3
        && evt.getItem().getSelectionType() == 1) {
      // Selection type 1 clears the table selection.
      cardTable.clearSelection();
      return;
    } else if (evt.getKind() == 5) {
      // Kind 5 sets the renderer background from the item's colour, or clears it when the item has
      // none.
      if (evt.getItem().getColor() != null) {
        tableRenderer.setBackgroundColor(evt.getItem().getColor()
            .getColor());
      } else {
        tableRenderer.setBackgroundColor((Color) null);
      }
      cardTable.repaint();
      return;
    } else if (evt.getKind() == 8) {
      // Kind 8 rebuilds the model's item only when showingAll and the flag disagree; the renderer,
      // counts, display options and graph are then refreshed against the new list.
      CardFlags flags = evt.getItem().getFlags();
      boolean isFlatMode = flags.isHierarchyHidden();
      if (showingAll && !isFlatMode) {
        showingAll = false;
        activeModel.setItem(card);
      } else if (!showingAll && isFlatMode) {
        showingAll = true;
        activeModel.setItem(filterProjectCards(card, showingAll));
      }
      tableRenderer.setUseAltColor(isFlatMode);
      activeModel.fireTableDataChanged();

      cardCountLabel.setText(String.valueOf(activeModel.getItem()
          .getCount()));
      setWordCount(-1);
      applyDisplayOptions(evt.getItem().getFlags());
      if (flags.isShowMetrics()) {
        updateGraph(activeModel.getItem());
      }
      cardTable.requestFocus();

      return;
    } else if (evt.getKind() == 10) {
      // Kind 10 swaps the model for a layout change and gives the new model either the flat list
      // or the card. If the model already matches the layout, its item is left as it was.
      CardFlags flags = evt.getItem().getFlags();
      boolean isFlatMode = flags.isHierarchyHidden();
      if (flags.isGridLayout()
          && mainTable.getModel() != gridModel) {
        mainTable.setModel(gridModel);
        activeModel = gridModel;
        if (isFlatMode) {
          activeModel.setItem(filterProjectCards(card,
              isFlatMode));
        } else {
          activeModel.setItem(card);
        }
      } else if (!flags.isGridLayout()
          && mainTable.getModel() != deckModel) {
        mainTable.setModel(deckModel);
        activeModel = deckModel;
        if (isFlatMode) {
          activeModel.setItem(filterProjectCards(card,
              isFlatMode));
        } else {
          activeModel.setItem(card);
        }
      }
      updateColumns();
      // Header mode follows grid layout, and the tree level is taken from the flags only in grid
      // layout.
      tableRenderer.setHeaderMode(flags.isGridLayout());
      if (flags.isGridLayout()) {
        tableRenderer.setTreeLevel(flags.getGridLevel());
      }
      tableRenderer.setUseAltColor(flags.isHierarchyHidden());
      cardTable.requestFocus();
      return;
    } else if (evt.getKind() == 4) {
      applyDisplayOptions(evt.getItem().getFlags());
      return;
    } else if (evt.getKind() == 6) {
      // The renderer font size is taken from the item's getPermissions value.
      tableRenderer.setFontSize(evt.getItem().getPermissions());
      cardTable.repaint();
      return;
    } else if (evt.getKind() == 7) {
      boolean flag = evt.getItem().isShowNumbering();
      numberingToggle.setSelected(flag);
      tableRenderer.setShowRangeNumbers(flag);
      updateColumns();
      return;
    } else if (evt.getKind() == 9) {
      // The graph is rebuilt before the bottom panel is shown, so it never appears with old data.
      boolean flag = evt.getItem().getFlags().isShowMetrics();
      metricsToggle.setSelected(flag);
      if (flag) {
        updateGraph(activeModel.getItem());
      }
      bottomPanel.setVisible(flag);
      return;
    } else if (evt.getKind() == 11) {
      boolean flag = evt.getItem().getFlags().isShowKey();
      keyToggle.setSelected(flag);
      sidePanel.setVisible(flag);
    }

  }

  /**
   * Records the entry in the project history with code 2, stores the state and announces a kind-3
   * row event; a null entry does nothing.
   */
  private void selectCard(TreeItem e) {
    if (e == null) {
      return;
    }
    getProject().addHistory(new TreeItem[] {e}, 2);
    selectedSheet.storeState(getProject());
    selectedSheet.fireEvent(new RowEvent(this,
        selectedSheet, getProject(), 3));
  }

  /**
   * A negative value shows only the refresh icon; otherwise the count is formatted for the default
   * locale, e.g. 12345 as "12,345" in English.
   */
  private void setWordCount(int wordCount) {
    if (wordCount < 0) {
      wordCountDisplay.setText(null);
      wordCountDisplay.setIcon(refreshIcon);
    } else {
      wordCountDisplay.setText(NumberFormat.getInstance().format(
          wordCount));
      wordCountDisplay.setIcon(null);
    }
  }

  /**
   * Counts the words delivered by the tokenizer.
   *
   * @param tok
   * @return the word count
   */
  private static int countWords(StringWordTokenizer tok) {
    int count = 0;
    while (tok.hasMoreWords()) {
      tok.nextWord();
      count++;
    }
    return count;
  }

  /**
   * Fills one bar per entry of the parent, measured by MetricsUtil in the project's metric mode,
   * with tooltips numbered from 1, such as "1. Intro". Returns the values, or null for a null
   * parent.
   */
  private float[] updateGraph(TreeItem parent) {
    if (parent == null) {
      return null;
    }

    int mode = getProject().getFlags().getMetricMode();

    // The arrays are sized by getCount() but filled from getEntries(), so the two counts must
    // agree.
    float[] data = new float[parent.getCount()];
    Object[] tooltips = new Object[parent.getCount()];
    int index = 0;
    for (TreeItem o : (ArrayList<TreeItem>) parent.getEntries()) {
      tooltips[index] = (index + 1) + ". " + o.getName2();
      data[index++] = MetricsUtil.measure(selectedSheet, o, mode);
    }
    graph.setTooltips(tooltips);
    graph.setValues(data);
    graph.setLabel(MetricsUtil.getLabel(mode));

    // getGraphics returns null while the chart is not displayable; in that case only the scroll
    // pane is revalidated.
    Graphics g = graph.getGraphics();
    if (g != null) {
      graph.paint(g);
      g.dispose();
    }
    graphScroll.revalidate();
    return data;
  }

  @Override
  public final void setContent(SncEvent evt) {
    // Content events are ignored until handleEvent has bound a sheet, and the shared handling
    // below also needs a loaded card and an item.
    if (selectedSheet == null) {
      return;
    }
    if (card != null && evt.getItem() != null) {
      TreeItem item = evt.getItem();
      if (item != card) {
        // Items of kind 5517 or 5503 sent by their editor panel (ColorAssignPanel, CardEditorPanel)
        // are handled even when not this card. The view repaints, refreshes both side grids when
        // the key is shown, and then goes on to the handling below.
        if (evt.getItem().getKind() != 5517 && evt.getItem().getKind() != 5503
            || !(evt.getSource() instanceof ColorAssignPanel || evt.getSource() instanceof CardEditorPanel)) {
          // Reaches the shared handling below only for an item of kind 5501 with event kind 4 or
          // 5, an item of kind 5504 or 5500 with event kind 5, or an item of kind 5504 or 5500
          // while the hierarchy is hidden; every other item enters this block and returns.
          if ((evt.getItem().getKind() != 5501
                  || evt.getKind() != 4 && evt.getKind() != 5)
              && (evt.getItem().getKind() != 5504
                  && evt.getItem().getKind() != 5500 || evt.getKind() != 5)
              && (evt.getItem().getKind() != 5504
                  && evt.getItem().getKind() != 5500
                  || !getProject().getFlags().isHierarchyHidden())) {
            // Other items only matter when they are direct children of this card.
            if (evt.getKind() == 6) {
              TreeItem parent = evt.getItem().getParent();
              if (parent == card) {
                repaint();
                return;
              }
            }
            if (evt.getKind() == 9) {
              TreeItem parent = evt.getItem().getParent();
              if (parent == card) {
                repaint();
                return;
              }
            }
            return;
          }
        } else {
          repaint();
          if (getProject().getFlags().isShowKey()) {
            ((ItemTableModel2) rightGrid.getModel()).fireTableDataChanged();
            ((ItemTableModel2) deckGrid.getModel())
                .fireTableDataChanged();
          }
        }
      }

      // The header is refreshed for every event that gets past the filter above.
      headerBar.onRefreshRequested(evt);
      // Kind 5 may change the card's links, so the link slots are rebuilt along with the table.
      if (evt.getKind() == 5) {
        cardTable.repaint();
        updateLinkSlots();
        cardTable.requestFocus();
      } else if (evt.getKind() == 4) {
        cardTable.repaint();
      } else if (evt.getKind() == 6) {
        // Kind 6 from another source opens the flag preview before the flag UI is resynced.
        if (evt.getSource() != this) {
          setFlagOpen(true);
        }
        onFlagRemoved();
      } else if (evt.getKind() == 2) {
        // Kind 2 rebuilds the flat list only when another source sent it, then resets the table,
        // counts and empty state.
        if (evt.getSource() != this) {
          showingAll = getProject().getFlags().isHierarchyHidden();
          activeModel.setItem(filterProjectCards(card, showingAll));
        }
        activeModel.fireTableDataChanged();
        cardTable.reset();

        int size = activeModel.getItem().getCount();
        cardCountLabel.setText(String.valueOf(size));
        setWordCount(-1);
        setEmptyState(size == 0);
        int[] sel;
        // Scrolls to the last table row when, in list layout, the event's first index is the last
        // entry; for example, with 8 entries an event carrying 7 scrolls down.
        if (!getProject().getFlags().isGridLayout()
            && evt instanceof IntArrayHolder
            && (sel = ((IntArrayHolder) evt).getValues()).length > 0
            && sel[0] == size - 1) {
          Rectangle r = cardTable.getCellRect(
              cardTable.getRowCount() - 1, 0, true);
          deckScroll.getViewport().scrollRectToVisible(r);
        }
        if (countBox.isVisible()) {
          countBox.setElapsedMillis(card.getLevel());
        }
        if (getProject().getFlags().isShowMetrics()) {
          updateGraph(activeModel.getItem());
        }
      } else if (evt.getKind() == 3) {
        notesView.replaceText(card.getLabel());
      } else if (evt.getKind() == 8) {
        cardTable.repaint();
        if (getProject().getFlags().isShowMetrics()
            && getProject().getFlags().getMetricMode() == 2) {
          updateGraph(activeModel.getItem());
        }
      } else if (evt.getKind() == 9) {
        applyTheme();
        cardTable.repaint();
      } else if (evt.getKind() == 1) {
        // Kind 1 for this card, unless aimed at the project, refreshes whichever part sent it: the
        // notes, the title editor, or the flag UI.
        if (evt.getItem() == card
            && evt.getTarget() != getProject()) {
          if (evt.getSource() instanceof TextEditor) {
            notesView.reloadDocument();
          } else if (evt.getSource() instanceof ProjectEditorPane) {
            topBar.focusEnd();
          } else if (evt.getSource() instanceof TextScrollPane
              || evt.getSource() instanceof FlagSelectorPanel) {
            onFlagRemoved();
          }
        }
        // A colour change from the swatch recomputes the flag icon and repaints it straight away.
        if (evt.getSource() == colorSwatch) {
          customIcon = Flags
              .iconForColor(card.getFlag().getColor());
          paintIfReady(getGraphics());
        }
      }
    }
  }

  /**
   * Collects the decks of the whole project into one flat list, colouring
   * them by their top-level group and recording their grid positions. Only
   * used when the project hierarchy is hidden.
   */
  private TreeItem filterProjectCards(TreeItem source,
                                      boolean choice) {
    // The walk covers every item in the cards root's child list, including items whose parent is
    // not the root. Only items of kind 5501 go into the result; items of kind 5504 only move the
    // position counters. When choice is false the source is returned unchanged.
    if (choice) {
      Deck filteredR = new Deck(selectedSheet,
          null, null, null);
      Iterator iterator =
          selectedSheet.getCardsRoot().getChildList().iterator();
      // The palette is reset so that each rebuild assigns the top-level groups the same colours in
      // the same order.
      ColorUtils.resetPalette();
      selectedSheet.getCardsRoot().setForeground(Color.white);
      TreeItem e;
      boolean isDeck;
      boolean isTitle;
      boolean ct = false;
      // ec and dc advance in steps of 2 from -1, so spans land on odd positions. For root items
      // [title T, deck A and deck B under T, deck C at top level], T sets dc to 1, A gets
      // Span(1,1), B Span(3,1), and C starts row 3 with Span(1,3).
      int ec = -1;
      int dc = -1;
      while (iterator.hasNext()) {
        isDeck = (e = (TreeItem) iterator.next()).getKind() == 5501;
        isTitle = e.getKind() == 5504;
        if (isDeck || isTitle) {
          if (e.getParent() == selectedSheet.getCardsRoot()) {
            if (isTitle) {
              e.setForeground(ColorUtils.nextPaletteColor());
              dc += 2;
              ec = -1;
              ct = false;
            } else {
              // Consecutive top-level decks share one row, because ct stays true until a title or
              // a nested item resets it.
              if (!ct) {
                dc += 2;
                ec = -1;
              }
              ct = true;
            }
          } else {
            ct = false;
            // Nested items take their parent's background brightened by 0.15 as their foreground.
            e.setForeground(ColorUtils.brighten(e.getParent()
                .getBackground(), 0.15f));
          }
          if (isDeck) {
            ec += 2;
            e.setStyle(new Span(ec, dc));
            filteredR.getEntries().add(e);
          }
        }
      }
      return filteredR;

    }
    return source;
  }

  /**
   * Exactly one of the empty panel and the table scroll is visible at a time.
   */
  private void setEmptyState(boolean empty) {
    emptyDeckPanel.setVisible(empty);
    deckScroll.setVisible(!empty);
  }

  public final void handleEvent(PageChangeEvent evt) {
    headerBar.handleEvent(evt);
    topBar.handleEvent(evt);
    notesView.handleEvent(evt);
    if (evt.getIndex() == 1) {
      // Index 1 repoints every component and action that holds a sheet reference, which has to
      // happen before any row event uses them; the layout pass is deferred with invokeLater.
      selectedSheet = evt.getTarget().getSelectedProject();
      previewPanel.setItem(selectedSheet);
      notesView.setStyleModel(selectedSheet);

      cardRow.controller = selectedSheet;
      mouseAdapter.editor = selectedSheet;
      mainTable.setModel(selectedSheet);
      mouseHandler.controller = selectedSheet;
      addDeckListener.controller = selectedSheet;
      addCardListener.controller = selectedSheet;
      optionsListener.model = selectedSheet;
      // Presentation sheets show the count box, its strut and metric option 1; isCanRedo shows
      // options 7 and 4 and hides options 3, 2 and 5.
      countBox.setVisible(selectedSheet.isPresentation());
      strut.setVisible(selectedSheet.isPresentation());
      viewOption1.setVisible(selectedSheet.isPresentation());
      viewOption3.setVisible(!selectedSheet.isCanRedo());
      viewOption2.setVisible(!selectedSheet.isCanRedo());
      viewOption7.setVisible(selectedSheet.isCanRedo());
      viewOption5.setVisible(!selectedSheet.isCanRedo());
      viewOption4.setVisible(selectedSheet.isCanRedo());
      SwingUtilities.invokeLater(new LayoutTask(this));
    } else if (evt.getIndex() == 9) {
      applyTheme();
    } else if (evt.getIndex() == 6) {
      // Index 6 reapplies the workspace deck font and text colour and reloads the notes document.
      cardTable.applyStyle(WorkspaceSettings.getDeckFont(),
          WorkspaceSettings.getTextColor());
      notesView.reloadDocument();
    }
  }

  public final Color getAccent() {
    return accentColor;
  }

  /**
   * Uses the card's own background when the app enables deck colours and the card has one,
   * deriving a darker foreground, a 3% darker alternate and a 15% brighter accent; otherwise it
   * takes all four from the workspace settings.
   */
  private void applyTheme() {
    if (Snc.getApp().isEnableDeckBgColor()
        && card != null && card.getBackground() != null) {
      backgroundColor = card.getBackground();
      foregroundColor = ColorUtils.darken(backgroundColor);
      altBackgroundColor = ColorUtils.darkenBy(backgroundColor,
          .03f);
      accentColor = ColorUtils.brighten(backgroundColor, .15f);
    } else {
      backgroundColor = WorkspaceSettings.getBackgroundColor();
      foregroundColor = WorkspaceSettings.getBackgroundDeepColor();
      altBackgroundColor = WorkspaceSettings.getBackgroundSubtleColor();
      accentColor = WorkspaceSettings.getBackgroundEdgeColor();
    }
    mainSplit.setBackground(backgroundColor);
    leftSplit.setBackground(backgroundColor);
    descriptionLabel.setForeground(foregroundColor);
    titleLabel.setForeground(foregroundColor);
    decksLabel.setForeground(foregroundColor);
    rightPanel.setBackground(altBackgroundColor);
    leftPanel.setBackground(altBackgroundColor);
    // Rows alternate between the alternate and foreground colours, and the chart uses the
    // background colour for its grid and the foreground colour as its fill.
    tableRenderer.setEvenColor(altBackgroundColor);
    tableRenderer.setOddColor(foregroundColor);
    graph.setGridColor(backgroundColor);
    graph.setBackground(foregroundColor);
  }

  /**
   * Copies every display flag of the project into the renderer and toolbar toggles, then finishes
   * with applyDisplayOptions, which depends on the renderer state set here.
   */
  protected final void loadSettings() {
    CardFlags flags = getProject().getFlags();
    tableRenderer.setFontSize(flags.getFontSize());
    tableRenderer.setShowRangeNumbers(flags.isShowNumbering());
    numberingToggle.setSelected(flags.isShowNumbering());
    tableRenderer.setShowDates(flags.isShowDates());
    tableRenderer.setShowIndent(flags.isShowIndent());
    tableRenderer.setShowDate(flags.isShowDate());
    tableRenderer.setBoldLabel(flags.isBoldLabel());
    tableRenderer.setUseAltColor(flags.isHierarchyHidden());
    tableRenderer.setRenderMode(SpacingStyle.forSizeCode(flags.getSpacingCode()));
    tableRenderer.setTreeLevel(flags.getTreeLevel());
    tableRenderer.setFontSize(flags.getLabelFontSize());
    tableRenderer.setLetterLabels(flags.getLetters());

    metricsToggle.setSelected(flags.isShowMetrics());
    bottomPanel.setVisible(flags.isShowMetrics());
    keyToggle.setSelected(flags.isShowKey());
    sidePanel.setVisible(flags.isShowKey());

    // Row layout uses header mode at tree level 1, column layout uses header mode at tree level 2,
    // and wrapping layout turns header mode off; the matching toggle is selected in layoutGroup.
    if (flags.isRowLayout()) {
      tableRenderer.setHeaderMode(true);
      tableRenderer.setTreeLevel(1);
      layoutGroup.setSelected(rowLayoutToggle.getModel(), true);
    } else if (flags.isColumnLayout()) {
      tableRenderer.setHeaderMode(true);
      tableRenderer.setTreeLevel(2);
      layoutGroup.setSelected(columnLayoutToggle.getModel(), true);
    } else {
      tableRenderer.setHeaderMode(false);
      layoutGroup.setSelected(wrapLayoutToggle.getModel(), true);
    }
    if (flags.isGridLayout()) {
      gridModel.setItem(selectedSheet.getKeywordRoot());
      activeModel.fireTableDataChanged();
    }
    if (flags.getBackgroundStyle() != null) {
      tableRenderer.setBackgroundColor(flags.getBackgroundStyle().getColor());
    } else {
      tableRenderer.setBackgroundColor((Color) null);
    }
    int code = flags.getMetricMode();

    // Modes 0 to 7 select their toggle; any other code leaves the group as it is.
    switch (code) {
    case 0:
      viewGroup.setSelected(viewOption0.getModel(), true);
      break;
    case 1:
      viewGroup.setSelected(viewOption1.getModel(), true);
      break;
    case 2:
      viewGroup.setSelected(viewOption2.getModel(), true);
      break;
    case 3:
      viewGroup.setSelected(viewOption3.getModel(), true);
      break;
    case 4:
      viewGroup.setSelected(viewOption4.getModel(), true);
      break;
    case 5:
      viewGroup.setSelected(viewOption5.getModel(), true);
      break;
    case 6:
      viewGroup.setSelected(viewOption6.getModel(), true);
      break;
    case 7:
      viewGroup.setSelected(viewOption7.getModel(), true);
      break;
    default:
      break;
    }
    applyDisplayOptions(flags);
  }

  @Override
  protected final void init() {

    this.setLayout(new BorderLayout(0, 0));
    this.setFocusTraversalPolicy(new FocusOrderPolicy2(this));
    this.setFocusCycleRoot(true);

    headerBar = new DeckPanel(this);
    if (!ProductFlags.usesNativeLook()) {
      headerBar.setBorder(new EmptyBorder(0, 0, 4, 0));
    }
    this.add(headerBar, BorderLayout.NORTH);

    headerPanel = new TransparentPanel(new BorderLayout(2, 0));
    if (ProductFlags.usesNativeLook()) {
      headerPanel.setBorder(new EmptyBorder(6, 0, 0, 0));
    } else {
      headerPanel.setBorder(new EmptyBorder(2, 0, 0, 0));
    }
    titleLabel = new VerticalLabel("Title");
    titleLabel.setForeground(WorkspaceSettings
        .getBackgroundDeepColor());

    topBar = new ProjectEditorPane(getProject());

    mouseAdapter = new SpellMenuListener(getProject());
    topBar.addMouseListener(mouseAdapter);
    topBar.addFocusListener(new FocusHandler2(this));

    countBox = new StopwatchPanel(0, StopwatchPanel.HOUR_SECOND_FORMAT);

    // The count box has a fixed 68x24 size, so the BoxLayout row neither stretches nor squeezes
    // it.
    Dimension d = new Dimension(68, 24);
    countBox.setPreferredSize(d);
    countBox.setMaximumSize(d);
    countBox.setMinimumSize(d);
    countBox.setVisible(false);
    strut = Box.createHorizontalStrut(6);
    strut.setVisible(false);
    cardRow = new DragPanel(getProject());
    cardRow.setOpaque(false);
    cardRow.setLayout(new BoxLayout(cardRow, BoxLayout.X_AXIS));
    cardRow.add(topBar);
    cardRow.add(strut);
    cardRow.add(countBox);
    trailingStrut = Box.createHorizontalStrut(2);
    trailingStrut.setVisible(false);
    cardRow.add(trailingStrut);
    // The link slots are created hidden in effect and made visible only by updateLinkSlots.
    cardSlots = new SwatchPanel[10];
    for (int w = 0; w < cardSlots.length; w++) {
      SwatchPanel z;
      cardSlots[w] = z = new SwatchPanel();
      cardRow.add(z);
    }
    // Box.createHorizontalStrut returns a Box.Filler, which is a JComponent, so the cast holds and
    // the strut can take a mouse listener and a tooltip.
    flagButtonArea = (JComponent) Box.createHorizontalStrut(28);
    flagButtonArea.addMouseListener(new EditorPressAdapter(this));
    flagButtonArea.setVisible(false);
    cardRow.add(flagButtonArea);
    cardRow.addComponentListener(new ResizeAdapter(this));
    headerPanel.add(titleLabel, BorderLayout.WEST);
    headerPanel.add(cardRow, BorderLayout.CENTER);
    notesContainer = new TransparentPanel(new BorderLayout(2, 0));
    descriptionLabel = new VerticalLabel("Description");
    descriptionLabel.setForeground(WorkspaceSettings
        .getBackgroundDeepColor());
    popOutButton = new RolloverIconButton(IconLoader
        .getIcon("BTN_POP_SMALL"), IconLoader
        .getIcon("BTN_POP_SMALL_O"), "Edit Project Notes in a New Window");
    popOutButton.addActionListener(new ReplaceAction(this));
    notesButtonPanel = new TransparentPanel();
    notesButtonPanel.setLayout(new BoxLayout(notesButtonPanel,
        BoxLayout.Y_AXIS));
    notesButtonPanel.add(popOutButton);
    notesButtonPanel.add(Box.createVerticalGlue());
    notesView = new TextEditorPanel(getProject());
    notesView.addFocusListener(new FocusStateListener(this));
    notesScroll = new ThinScrollPane(notesView);
    notesScroll.setPreferredSize(new Dimension(200, 88));
    previewPanel = new TextScrollPane(this);
    previewPanel.addComponentListener(new LayoutResizeListener(
        this));
    colorSwatch = new FlagSelectorPanel(this);
    leftSplit = new ThinSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    leftSplit.setBackground(WorkspaceSettings.getBackgroundColor());
    leftSplit.setRightComponent(previewPanel);
    // A resize weight of 1 gives all extra width to the notes side, keeping the preview's width
    // fixed.
    leftSplit.setResizeWeight(1);
    notesPanel = new JPanel(new BorderLayout(2, 0));
    notesPanel.setOpaque(false);
    notesPanel.add(notesScroll, BorderLayout.CENTER);
    notesPanel.add(notesButtonPanel, BorderLayout.EAST);
    notesContainer.add(descriptionLabel, BorderLayout.WEST);
    notesContainer.add(notesPanel, BorderLayout.CENTER);
    topPanel = new TransparentPanel(new BorderLayout(0, 8));
    topPanel.add(headerPanel, BorderLayout.NORTH);
    topPanel.add(notesContainer, BorderLayout.CENTER);
    deckModel = new PairedItemTableModel(getProject());
    gridModel = new KeywordGridModel(getProject());
    defaultRenderer = (new SwatchCellRenderer());
    mainTable = new SpreadsheetTable(getProject());
    mainTable.setShowGrid(false);
    // Auto-resize is off and the header removed, because updateColumns sets the column count
    // itself; cell selection with multiple intervals allows the range selections mirrored in
    // onRowSelected.
    mainTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    mainTable.setTableHeader(null);
    // new Object().getClass() is Object.class, so this renderer draws every column.
    mainTable.setDefaultRenderer(new Object().getClass(),
        defaultRenderer);
    mainTable.setModel(deckModel);
    mainTable.applyStyle(WorkspaceSettings.getDeckFont(),
        WorkspaceSettings.getTextColor());
    mainTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    mainTable.setCellSelectionEnabled(true);

    mouseHandler = new TableMouseHandler(getProject(), mainTable);
    mainTable.addMouseMotionListener(mouseHandler);
    mainTable.addMouseListener(mouseHandler);
    this.deckScroll = new ScrollPanel(mainTable);
    this.deckScroll.getVerticalScrollBar().setUnitIncrement(8);

    this.deckScroll.setBorder(new EmptyBorder(0, 0, 0, 0));
    this.deckScroll
        .addComponentListener(new SplitPaneResizeListener(this));
    // The aliases start on the deck model and the default renderer, matching the model set on
    // mainTable above.
    cardTable = mainTable;
    activeModel = deckModel;
    tableRenderer = defaultRenderer;

    emptyDeckPanel = new JPanel();
    emptyDeckPanel.setLayout(new BoxLayout(emptyDeckPanel,
        BoxLayout.X_AXIS));
    JButton addDeckButton = new JButton(
        "Add Deck");
    addDeckButton.setOpaque(false);
    JButton addCardButton = new JButton(
        "Add Card");
    addCardButton.setOpaque(false);

    addDeckListener = new SplitItemAction(getProject());
    addCardListener = new CardAction(getProject());
    addDeckButton.addActionListener(addDeckListener);
    addCardButton.addActionListener(addCardListener);
    emptyDeckPanel.add(Box.createHorizontalStrut(34));
    emptyDeckPanel.add(new JLabel(
        "This deck is empty. To begin: "));
    emptyDeckPanel.add(addDeckButton);
    emptyDeckPanel.add(addCardButton);
    emptyDeckPanel.setOpaque(false);
    emptyDeckPanel.setVisible(false);

    deckPanel = new DropPanel(this);
    deckPanel.setLayout(new BorderLayout(2, 8));
    deckPanel.add(deckScroll, BorderLayout.CENTER);
    decksLabel = new VerticalLabel("Decks & Cards");
    decksLabel.setForeground(WorkspaceSettings
        .getBackgroundDeepColor());
    deckPanel.add(decksLabel, BorderLayout.WEST);
    deckPanel.add(emptyDeckPanel, BorderLayout.NORTH);
    graph = new BarChartPanel();
    graph.setActionListener(new AddRowListener(this));
    bottomPanel = new JPanel(new BorderLayout(0, 0));
    bottomPanel.setOpaque(false);
    viewGroup = new ButtonGroup();
    // Each toggle carries its metric mode; they are added in the order 0, 1, 2, 7, 3, 4, 5, 6,
    // which is both the on-screen order and the group order.
    viewOption0 = new DayToggleButton(this, 0);
    viewOption1 = new DayToggleButton(this, 1);
    viewOption2 = new DayToggleButton(this, 2);
    viewOption7 = new DayToggleButton(this, 7);
    viewOption3 = new DayToggleButton(this, 3);
    viewOption4 = new DayToggleButton(this, 4);
    viewOption5 = new DayToggleButton(this, 5);
    viewOption6 = new DayToggleButton(this, 6);
    Box box = Box.createVerticalBox();
    box.add(Box.createVerticalStrut(4));
    box.add(viewOption0);
    box.add(viewOption1);
    box.add(viewOption2);
    box.add(viewOption7);
    box.add(viewOption3);
    box.add(viewOption4);
    box.add(viewOption5);
    box.add(viewOption6);
    viewGroup.add(viewOption0);
    viewGroup.add(viewOption1);
    viewGroup.add(viewOption2);
    viewGroup.add(viewOption7);
    viewGroup.add(viewOption3);
    viewGroup.add(viewOption4);
    viewGroup.add(viewOption5);
    viewGroup.add(viewOption6);
    graph.setPreferredSize(new Dimension(400, 70));
    graphScroll = new ThinScrollPane(graph);
    graphScroll.setBorder(new EmptyBorder(0, 0, 0, 0));
    graphScroll.setOpaque(false);
    graphScroll
        .setPreferredSize(new Dimension(200, 90));
    bottomPanel.add(graphScroll, BorderLayout.CENTER);
    bottomPanel.add(box, BorderLayout.EAST);
    bottomPanel.setVisible(false);

    // Both side grids get the same {15} argument and sit in borderless scroll panes, the left one
    // with a 4-pixel top gap.
    deckGrid = new DraggableTable3(this, getProject(), new int[] {15});

    rightGrid = new DraggableTable3(this, getProject(), new int[] {15});

    ScrollPanel deckGridScroll = new ScrollPanel(deckGrid);
    deckGridScroll.setBorder(new EmptyBorder(4, 0, 0, 0));
    ScrollPanel rightGridScroll = new ScrollPanel(rightGrid);
    rightGridScroll.setBorder(new EmptyBorder(0, 0, 0, 0));

    deckCombo = new ItemComboBox();
    deckCombo.setListener(new TableRefreshListener(this));

    leftPanel = new LabeledBorderPanel(6);
    leftPanel.setBorder(BorderFactory
        .createEmptyBorder(6, 6, 6, 6));
    leftPanel.setBorderVisible(false);
    leftPanel.setBackground(WorkspaceSettings.getBackgroundSubtleColor());
    leftPanel.add(deckCombo, BorderLayout.NORTH);
    leftPanel.add(deckGridScroll, BorderLayout.CENTER);
    rightPanel = new LabeledBorderPanel(6);

    // The right panel shares the left panel's 6-pixel empty border object.
    rightPanel.setBorder(leftPanel.getBorder());
    rightPanel.setBorderVisible(false);
    rightPanel.setBackground(WorkspaceSettings.getBackgroundSubtleColor());

    rightPanel.add(rightGridScroll, BorderLayout.CENTER);
    sideSplit = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT);
    sideSplit
        .setPreferredSize(new Dimension(160, 100));
    sideSplit.add(leftPanel);
    sideSplit.add(rightPanel);
    // The first 200 pixels of the vertical side split go to the combo and deckGrid.
    sideSplit.setDividerLocation(200);
    sideSplit.setOpaque(false);
    sidePanel = new TransparentPanel(new BorderLayout(0, 0));
    sidePanel.setBorder(new EmptyBorder(0, 6, 0, 0));
    sidePanel.add(sideSplit, BorderLayout.CENTER);

    deckPanel.add(bottomPanel, BorderLayout.SOUTH);
    deckPanel.add(sidePanel, BorderLayout.EAST);
    deckPanel.setOpaque(false);

    deckCountLabel = new JLabel(
        deckCountText);
    // The counters and word-count labels all share deckCountLabel's 10-point font.
    deckCountLabel.setFont(deckCountLabel.getFont()
        .deriveFont(10f));
    cardCountLabel = new JLabel();
    cardCountLabel.setFont(deckCountLabel.getFont());

    wordCountLabel = new JLabel("Word Count: ");
    wordCountLabel.setFont(deckCountLabel.getFont());
    wordCountDisplay = new JLabel(refreshIcon);
    // Clicking the count display is the only trigger shown for a word count.
    wordCountDisplay.addMouseListener(new PressListener(this));
    wordCountDisplay.setFont(deckCountLabel.getFont());
    RolloverIconButton closeButton = new RolloverIconButton(IconLoader
        .getIcon("BTN_CLOSE_SMALL"), IconLoader
        .getIcon("BTN_CLOSE_SMALL_O"), "Hide");
    closeButton.addActionListener(new ApplyOneActionListener(this));
    smallerButton = new IconButton(this, IconLoader
        .getIcon("BTN_CARD_SMALLER"), "Decrease Size");
    smallerButton.addActionListener(new ResetAllActionListener(
        this));
    largerButton = new IconButton(this, IconLoader
        .getIcon("BTN_CARD_LARGER"), "Increase Size");
    largerButton.addActionListener(new ApplyAllActionListener(
        this));

    numberingToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_VIEW_INDEX"), false, "Show Element Numbering");
    numberingToggle
        .addActionListener(new SelectionToggleListener(
            this));
    keyToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_VIEW_KEY"), false,
        "Show Key");
    keyToggle.addActionListener(new OptionToggleListener(this));
    metricsToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_VIEW_METRICS"), false, "Show Metrics");
    metricsToggle
        .addActionListener(new SecondOptionToggleListener(
            this));
    // The three layout toggles are mutually exclusive through layoutGroup; loadSettings selects
    // the one matching the flags.
    layoutGroup = new ButtonGroup();
    columnLayoutToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_VERT"), false, "Column Layout");
    columnLayoutToggle.addActionListener(new ModeChangeListener(
        this));
    layoutGroup.add(columnLayoutToggle);
    rowLayoutToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_HORIZ"), false, "Row Layout");
    rowLayoutToggle
        .addActionListener(new ResetListener(this));
    layoutGroup.add(rowLayoutToggle);
    wrapLayoutToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_WRAP"), false, "Wrapping Layout");
    wrapLayoutToggle
        .addActionListener(new ResetAndRunListener(
            this));
    layoutGroup.add(wrapLayoutToggle);

    hierarchyToggle = new IconToggleButton(this, IconLoader
        .getIcon("BTN_DECK_HIDE_PROJECT_HIERARCHY"), false,
        VerbiageStrings.verbiage("BTN_HIDE_PROJECT_HIERARCHY"));
    hierarchyToggle.addActionListener(new ToggleSelectionListener(
        this));

    optionsListener = new ScriptSettingsAction(getProject());
    optionsButton = new IconButton(this, IconLoader
        .getIcon("BTN_DECK_OPTIONS"), "Deck Display Options");
    optionsButton.addActionListener(optionsListener);

    toolbar = new TransparentPanel();
    toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));
    toolbar.add(Box.createHorizontalStrut(2));
    toolbar.add(closeButton);
    toolbar.add(Box.createHorizontalStrut(4));
    toolbar.add(smallerButton);
    toolbar.add(largerButton);
    toolbar.add(Box.createHorizontalStrut(12));
    toolbar.add(wrapLayoutToggle);
    toolbar.add(columnLayoutToggle);
    toolbar.add(rowLayoutToggle);
    toolbar.add(Box.createHorizontalStrut(12));
    toolbar.add(hierarchyToggle);
    toolbar.add(Box.createHorizontalStrut(12));
    toolbar.add(numberingToggle);
    toolbar.add(keyToggle);
    toolbar.add(metricsToggle);
    toolbar.add(Box.createHorizontalStrut(12));
    toolbar.add(optionsButton);
    toolbar.add(Box.createHorizontalStrut(12));
    toolbar.add(Box.createHorizontalGlue());
    toolbar.add(wordCountLabel);
    toolbar.add(wordCountDisplay);
    toolbar.add(Box.createHorizontalStrut(16));
    toolbar.add(deckCountLabel);
    toolbar.add(cardCountLabel);
    toolbar.add(Box.createHorizontalStrut(4));

    mainSplit = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT);
    mainSplit.setBackground(WorkspaceSettings.getBackgroundColor());
    mainSplit.setOpaque(false);
    mainSplit.setTopComponent(topPanel);
    mainSplit.setBottomComponent(deckPanel);
    // A resize weight of 0 sends all extra height to the deck panel, and the divider starts at
    // 150, the same value applyDisplayOptions restores.
    mainSplit.setResizeWeight(0);
    mainSplit.setDividerLocation(150);

    contentPanel = new TransparentPanel(new BorderLayout(
        0, 8));
    contentPanel.add(mainSplit, BorderLayout.CENTER);
    contentPanel.add(toolbar, BorderLayout.SOUTH);
    this.add(contentPanel, BorderLayout.CENTER);
    // The shared focus handler is attached last, after the three editors exist.
    topBar.addFocusListener(this.getFocusHandler());
    notesView.addFocusListener(this.getFocusHandler());
    previewPanel.addFocusListener(this.getFocusHandler());
  }

  @Override
  final void paintIfReady(Graphics g) {
    if (selectedSheet != null
        && (getProject().getFlags().isHierarchyHidden()
            || !getProject().getFlags().isNotesVisible())) {
      return;
    }
    if (card != null && card.getKind() == 5500) {
      return;
    }
    super.paintIfReady(g);
  }

  private void applyDisplayOptions(CardFlags flags) {
    int fontSize;
    // A card size of zero or less falls back to 12. The size buttons are disabled at the limits,
    // so larger is disabled at 40 and smaller at 1.
    if ((fontSize = flags.getCardSize()) <= 0) {
      fontSize = 12;
    }
    cardTable.clearSelection();
    if (flags.isHierarchyHidden()) {
      deckCountLabel.setText(cardCountText);
      hierarchyToggle.setSelected(true);
      tableRenderer.setRangeStyle(1);
    } else {
      deckCountLabel.setText(deckCountText);
      hierarchyToggle.setSelected(false);
      tableRenderer.setRangeStyle(2);
    }
    // The scale uses the passed flags' card size but takes the card width from the project's own
    // flags.
    cardTable.setScale(fontSize, getProject().getFlags()
        .getCardWidth());
    updateColumns();
    largerButton.setVisible(true);
    smallerButton.setVisible(true);
    largerButton.setEnabled(fontSize != 40);
    smallerButton.setEnabled(fontSize != 1);

    hierarchyToggle.setVisible(true);
    optionsButton.setVisible(true);
    setNumberingVisible(!flags.isGridLayout());
    toolbar.setVisible(flags.isToolbarVisible());
    headerPanel.setVisible(flags.isHeaderVisible());
    // Showing notes puts topPanel and deckPanel back into mainSplit and resets the divider to 150
    // after revalidating. Hiding them places the two panels directly into contentPanel. The
    // isVisible check keeps each move from running twice.
    if (flags.isNotesVisible()) {
      notesContainer.setVisible(true);
      if (!mainSplit.isVisible()) {
        contentPanel.remove(deckPanel);
        contentPanel.remove(topPanel);
        mainSplit.setTopComponent(topPanel);
        mainSplit.setBottomComponent(deckPanel);
        contentPanel.add(mainSplit, BorderLayout.CENTER);
        mainSplit.setVisible(true);
        this.revalidate();
        mainSplit.setDividerLocation(150);
      }
    } else {
      notesContainer.setVisible(false);
      if (mainSplit.isVisible()) {
        mainSplit.remove(topPanel);
        mainSplit.remove(deckPanel);
        mainSplit.invalidate();
        contentPanel.remove(mainSplit);
        mainSplit.setVisible(false);
        contentPanel.add(topPanel, BorderLayout.NORTH);
        contentPanel.add(deckPanel, BorderLayout.CENTER);
        this.revalidate();
      }
    }
  }

  // Shows the card's links in the header slots.
  private void updateLinkSlots() {
    // All slots are hidden first, so links from the previous card never stay visible.
    for (int j = 0; j < cardSlots.length; j++) {
      cardSlots[j].setVisible(false);
    }
    trailingStrut.setVisible(false);

    TreeItem vec;
    if ((vec = card
        .withKey(CardType.LINK)) != null
        && vec.getCount() > 0) {
      int o = 0;
      // Null links are skipped, and once ten slots are used any remaining links are not shown.
      for (Link n : (ArrayList<Link>) vec.getChildList()) {
        Link rds;
        if ((rds = n) != null && o < cardSlots.length) {
          SwatchPanel z;
          (z = cardSlots[o++]).setModel(selectedSheet);
          z.setItem(rds.touch());
          z.setVisible(true);
        }
      }
      trailingStrut.setVisible(true);
    }
  }

  public final ItemTable getCardTable() {
    return cardTable;
  }

  /**
   * Returns 0 when numbering is off. Otherwise it returns the 9-point width of the path followed
   * by six x characters, or 36 when no path has been built yet.
   */
  private int getInfoWidth() {
    if (selectedSheet != null
        && getProject().isShowNumbering()) {
      if (infoText != null) {
        FontMetrics met = getFontMetrics(getFont().deriveFont(
            Font.PLAIN, 9));
        return met.stringWidth(infoText.toString() + "xxxxxx");
      }
      return 36;
    }
    return 0;
  }

  final void updateColumns() {
    // Returns early while the table is not showing, because the scroll pane's size is not yet
    // meaningful.
    if (!cardTable.isShowing()) {
      return;
    }
    int rowCount = cardTable.getRowCount();
    JScrollPane s = deckScroll;
    int gap = 6;
    if (getProject().getFlags().isColumnLayout()) {
      gap = 12;
    }
    // For example, an 800-pixel scroll pane with no insets, a 36-pixel info width and a gap of 6
    // leaves 758; with 100-pixel cards that gives 758 / 106 = 7 columns under integer division,
    // and a depth of 16.
    int width = s.getSize().width - s.getInsets().left
        - s.getInsets().right
        - (getInfoWidth() + gap);
    if (!getProject().getFlags().isGridLayout()) {
      int rowCount2;
      int cols = (int) Math.floor(width
          / (cardTable.computeSize().width + gap));
      cardTable.setDepth((cols << 1) + 1 + 1);
      cardTable.setLevel(getInfoWidth());
      // Only growth in the row count is announced to the model; grid layout keeps its own columns
      // and just updates the info width.
      if (rowCount < (rowCount2 = cardTable.getRowCount())) {
        activeModel.fireTableRowsInserted(rowCount, rowCount2 - 1);
      }
    } else {
      cardTable.setLevel(getInfoWidth());
    }
    cardTable.reset();
  }

  final void setNumberingVisible(boolean b) {
    numberingToggle.setVisible(b);
  }

  /**
   * Static accessor for the model currently shown by the table.
   */
  static ItemTableModel2 activeModelOf(DeckView view) {
    return view.activeModel;
  }

  // Counts the words in the titles and notes of all entries below the card.
  static void updateWordCount(DeckView view) {
    // Adds, for each direct child of the card, the tokenizer word counts of its label and its
    // name, with null text counting as zero. The display shows a running total while the progress
    // dialog is up. A card with no children resets the display to the refresh icon.
    if (view.card != null && view.card.getCount() > 0) {
      ProgressDialog dialog = new ProgressDialog(Snc.getFrame(), "Counting Words", 500);
      dialog.start();
      ArrayList entries = view.card.getChildList();
      int total = 0;
      for (TreeItem entry : (ArrayList<TreeItem>) entries) {
        int labelWords = 0;
        if (entry.getLabel() != null) {
          labelWords = countWords(new StringWordTokenizer(entry.getLabel()));
        }
        int nameWords = 0;
        if (entry.getName2() != null) {
          nameWords = countWords(new StringWordTokenizer(entry.getName2()));
        }
        view.setWordCount(total);
        total += labelWords + nameWords;
      }
      dialog.setVisible(false);
      view.setWordCount(total);
      return;
    }
    view.setWordCount(-1);
  }

  /**
   * Stores numbering on the project, saves the state, marks the sheet modified and fires kind 7,
   * which onRowSelected reads back to set the toggle and renderer.
   */
  static void applyShowNumbering(DeckView view, boolean show) {
    view.getProject().setShowNumbering(show);
    view.selectedSheet.storeState(view.getProject());
    view.selectedSheet.setModified(true);
    view.selectedSheet.fireEvent(new RowEvent(view, view.selectedSheet, view.getProject(), 7));
  }

  /**
   * Same steps as applyShowNumbering, for the key flag and event kind 11.
   */
  static void applyShowKey(DeckView view, boolean show) {
    view.getProject().getFlags().setShowKey(show);
    view.selectedSheet.storeState(view.getProject());
    view.selectedSheet.setModified(true);
    view.selectedSheet.fireEvent(new RowEvent(view, view.selectedSheet, view.getProject(), 11));
  }

  /**
   * Same steps, for the metrics flag and event kind 9.
   */
  static void applyShowMetrics(DeckView view, boolean show) {
    view.getProject().getFlags().setShowMetrics(show);
    view.selectedSheet.storeState(view.getProject());
    view.selectedSheet.setModified(true);
    view.selectedSheet.fireEvent(new RowEvent(view, view.selectedSheet, view.getProject(), 9));
  }

  /**
   * Fires kind 10 before kind 3, so the model is switched to the grid before the selection is
   * mirrored into it; the numbering toggle is hidden for grid layout.
   */
  static void applyGridLayout(DeckView view, int level) {
    CardFlags flags = view.getProject().getFlags();
    flags.setGridLayout(true);
    flags.setGridLevel(level);
    view.selectedSheet.storeState(view.getProject());
    view.selectedSheet.setModified(true);
    view.setNumberingVisible(false);
    view.selectedSheet.fireEvent(new RowEvent(view, view.selectedSheet, view.getProject(), 10));
    view.selectedSheet.fireEvent(new RowEvent(view, view.selectedSheet, view.getProject(), 3));
  }

  /**
   * Makes the numbering toggle visible again, undoing the hiding done by applyGridLayout.
   */
  static void restoreNumberingToggle(DeckView view, boolean show) {
    view.setNumberingVisible(true);
  }

  /**
   * Static accessor for the foreground colour last computed by applyTheme.
   */
  static Color foregroundColorOf(DeckView view) {
    return view.foregroundColor;
  }
}
