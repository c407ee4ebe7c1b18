/*
 * Shows three swatch grids (favorite, project and standard colors), a preview strip that prints
 * the chosen color's red, green and blue values, and a table of related items. reload() reads the
 * project's items and collects their distinct foreground colors, copies the application's favorite
 * colors, and then has rebuildGrids lay both lists into fixed Color arrays that the tables render.
 * refreshTables then tells the table models to repaint. Picking a color through selectInFavorites,
 * selectInProject or selectInStandard filters the related items, updates the preview, clears the
 * other two tables' selection and records selectedColor. The static favorite helpers change
 * favoriteColors and then run rebuildGrids, refreshTables and a reselect, in that order, so the
 * grids and the selection always match the list.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.FilterSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A palette panel that shows favorite, project and standard colors and lists the items that use the selected color.
 */
public class ColorPalettePanel extends JPanel {

    /**
     * reload() calls getSelection on this project without a null check, so it must be set before
     * reload is called.
     */
    Project model;
    ElementState owner;
    boolean selectingFromTable = false;
    /**
     * Holds the last color picked in any of the three grids, with null meaning none. reload passes
     * it back to filterRelated and updateSwatch so the related list and the preview stay in step
     * with fresh data.
     */
    Color selectedColor = null;

    public ColorPalettePanel(ElementState currentElement) {
        super(new BorderLayout(8, 8));
        owner = currentElement;
        // Each header array has six entries, one for each of a grid's six columns, and the
        // column-width loops below use that length as the column count.
        for (int i = 0; i < projectRowHeaders.length; i++) {
            projectRowHeaders[i] = new String("");
        }
        for (int i = 0; i < favoriteRowHeaders.length; i++) {
            favoriteRowHeaders[i] = new String("");
        }
        for (int i = 0; i < standardRowHeaders.length; i++) {
            standardRowHeaders[i] = new String("");
        }
        // Builds the 216 web-safe colors, with every channel in steps of 0x33 (0, 51, ..., 255).
        // Green varies fastest, then blue, then red: index 1 is (0,51,0), index 6 is (0,0,51) and
        // index 36 is (51,0,0).
        ArrayList items = new ArrayList();
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 6; j++) {
                for (int k = 0; k < 6; k++) {
                    items.add(new Color(i * 0x33, k * 0x33, j * 0x33));
                }
            }
        }
        standardColors = items;
        int index = 0;
        // The standard grid has 36 × 6 = 216 cells, exactly the number of generated colors, so it
        // fills row by row with no empty cells.
        for (int i = 0; i < standardGrid.length; i++) {
            for (int j = 0; j < standardGrid[i].length; j++) {
                if (index < items.size()) {
                    Color c = (Color) items.get(index++);
                    standardGrid[i][j] = c;
                } else {
                    standardGrid[i][j] = null;
                }
            }
        }
        favoritesTable = new ColorTable(ColorPalettePanel.this, favoriteGrid, favoriteRowHeaders);
        // The table is disabled so that its own mouse handling does not move the selection. The
        // added mouse listener and selectCell set the selection instead.
        favoritesTable.setEnabled(false);
        favoritesTable.setRowHeight(21);
        favoritesTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        favoritesTable.setCellSelectionEnabled(true);
        favoritesTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Each column is pinned at 21 pixels to match the 21-pixel row height, so every color cell
        // is a square.
        for (int index1 = 0; index1 < favoriteRowHeaders.length; index1++) {
            javax.swing.table.TableColumn column =
                    favoritesTable.getColumnModel().getColumn(index1);
            column.setMaxWidth(21);
            column.setMinWidth(21);
            column.setPreferredWidth(21);
        }
        favoritesTable.addMouseListener(new ColorCellMouseListener(ColorPalettePanel.this));
        favoritesTable.setTableHeader(null);
        ColorCellRenderer renderer =
                new ColorCellRenderer(ColorPalettePanel.this);
        // Registers the renderer under Object's class, the fallback JTable uses when it looks up a
        // renderer for a column class, so every cell is drawn as a swatch.
        favoritesTable.setDefaultRenderer(
                (new Object()).getClass(),
                renderer
        );
        favoriteLabel = new VerticalLabel("Favorite Colors");
        favoriteLabel.setForeground(WorkspaceSettings.getBackgroundDeepColor());
        RolloverIconButton addButton;
        (addButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_ADD_SMALL"),
                IconLoader.getIcon("BTN_ADD_SMALL_O"),
                "Add Folder"
        )).
                addActionListener(new AddFolderAction(ColorPalettePanel.this)
                );
        editFolderButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_EDIT_SMALL"),
                IconLoader.getIcon("BTN_EDIT_SMALL_O"),
                "Edit Folder"
        );
        editFolderButton.addActionListener(
                new EditFolderAction(ColorPalettePanel.this)
        );
        moveUpButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_MOVE_UP_SMALL"),
                IconLoader.getIcon("BTN_MOVE_UP_SMALL_O"),
                "Move Folder Up"
        );
        moveUpButton.addActionListener(
                new ColorSelectAction(ColorPalettePanel.this)
        );
        moveDownButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_MOVE_DOWN_SMALL"),
                IconLoader.getIcon("BTN_MOVE_DOWN_SMALL_O"),
                "Move Folder Down"
        );
        moveDownButton.addActionListener(new MoveFolderDownAction(ColorPalettePanel.this));
        deleteButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_TRASH_SMALL"),
                IconLoader.getIcon("BTN_TRASH_SMALL_O"),
                "Delete"
        );
        deleteButton.addActionListener(
                new DeleteFavoriteAction(ColorPalettePanel.this)
        );
        RoundedPanel buttonPanel;
        (buttonPanel = new RoundedPanel()).add(addButton);
        buttonPanel.add(editFolderButton);
        buttonPanel.add(moveUpButton);
        buttonPanel.add(moveDownButton);
        buttonPanel.add(javax.swing.Box.createVerticalStrut(12));
        buttonPanel.add(deleteButton);
        favoritesPanel =
                new TransparentPanel(new BorderLayout(2, 0));
        favoritesPanel.add(favoriteLabel, "West");
        favoritesPanel.add(new ThinScrollPane(favoritesTable), "Center");
        favoritesPanel.add(buttonPanel, "East");
        projectTable = new FixedWidthTable(ColorPalettePanel.this, projectGrid, projectRowHeaders);
        projectTable.setEnabled(false);
        projectTable.setRowHeight(21);
        projectTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        projectTable.setCellSelectionEnabled(true);
        projectTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        for (int index2 = 0; index2 < projectRowHeaders.length; index2++) {
            javax.swing.table.TableColumn column2 =
                    projectTable.getColumnModel().getColumn(index2);
            column2.setMaxWidth(21);
            column2.setMinWidth(21);
            column2.setPreferredWidth(21);
        }
        projectTable.addMouseListener(new PaletteMouseAdapter(ColorPalettePanel.this));
        projectTable.setTableHeader(null);
        BackgroundCellRenderer renderer2 =
                new BackgroundCellRenderer(ColorPalettePanel.this);
        projectTable.setDefaultRenderer(
                (new Object()).getClass(),
                renderer2
        );
        projectPanel = new JPanel(new BorderLayout(0, 0));
        projectPanel.add(new ThinScrollPane(projectTable), "Center");
        projectLabel = new VerticalLabel("Project Colors");
        projectLabel.setForeground(WorkspaceSettings.getBackgroundDeepColor());
        addProjectFavoriteButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_STAR_SMALL"),
                IconLoader.getIcon("BTN_STAR_SMALL_O"),
                "Add to Favorites"
        );
        addProjectFavoriteButton.addActionListener(
                new SelectedColorListener2(ColorPalettePanel.this)
        );
        RolloverIconButton editProjectFolderButton;
        (editProjectFolderButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_EDIT_SMALL"),
                IconLoader.getIcon("BTN_EDIT_SMALL_O"),
                "Edit Folder"
        )).addActionListener(
                new ApplySelectedColorListener(ColorPalettePanel.this)
        );
        RoundedPanel buttonPanel2;
        (buttonPanel2 = new RoundedPanel()).add(addProjectFavoriteButton);
        buttonPanel2.add(editProjectFolderButton);
        projectPanel = new TransparentPanel(new BorderLayout(2, 0));
        projectPanel.add(projectLabel, "West");
        projectPanel.add(new ThinScrollPane(projectTable), "Center");
        projectPanel.add(buttonPanel2, "East");
        standardTable = new NoFitTable(ColorPalettePanel.this, standardGrid, standardRowHeaders);
        standardTable.setEnabled(false);
        standardTable.setRowHeight(21);
        standardTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        standardTable.setCellSelectionEnabled(true);
        standardTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        for (int index3 = 0; index3 < standardRowHeaders.length; index3++) {
            javax.swing.table.TableColumn column3 =
                    standardTable.getColumnModel().getColumn(index3);
            column3.setMaxWidth(21);
            column3.setMinWidth(21);
            column3.setPreferredWidth(21);
        }
        standardTable.addMouseListener(new ColorCellPressHandler(ColorPalettePanel.this));
        standardTable.setTableHeader(null);
        ColorCellRenderer2 renderer3 =
                new ColorCellRenderer2(ColorPalettePanel.this);
        standardTable.setDefaultRenderer(
                (new Object()).getClass(),
                renderer3
        );
        standardPanel = new TransparentPanel(new BorderLayout(0, 0));
        standardPanel.add(new ThinScrollPane(standardTable), "Center");
        standardLabel = new VerticalLabel("Standard Colors");
        addStandardFavoriteButton = new RolloverIconButton(
                IconLoader.getIcon("BTN_STAR_SMALL"),
                IconLoader.getIcon("BTN_STAR_SMALL_O"),
                "Add to Favorites"
        );
        addStandardFavoriteButton.addActionListener(
                new ColorCellSelectAction(ColorPalettePanel.this)
        );
        RoundedPanel buttonPanel3;
        (buttonPanel3 = new RoundedPanel()).add(addStandardFavoriteButton);
        standardPanel = new TransparentPanel(new BorderLayout(2, 0));
        standardPanel.add(standardLabel, "West");
        standardPanel.add(new ThinScrollPane(standardTable), "Center");
        standardPanel.add(buttonPanel3, "East");
        // The project grid sits above the standard grid in one vertical split. That split sits
        // above the favorites panel in an outer split, and the outer split forms the left side of
        // the panel.
        ThinSplitPane swatchSplit;
        (swatchSplit = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT)).setDividerLocation(150);
        swatchSplit.add(projectPanel);
        swatchSplit.add(standardPanel);
        swatchSplit.setPreferredSize(new java.awt.Dimension(185, 300));
        swatchSplit.setOpaque(false);
        ThinSplitPane splitPane;
        (splitPane = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT)).add(swatchSplit);
        splitPane.add(favoritesPanel);
        splitPane.setDividerLocation(300);
        splitPane.setPreferredSize(new java.awt.Dimension(185, 450));
        splitPane.setOpaque(false);
        // Alignment 2 is SwingConstants.LEFT.
        relatedLabel = new JLabel("Related Items", 2);
        relatedTable =
                new CardTable(ColorPalettePanel.this.owner, new int[]{15});
        relatedTable.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
        relatedTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        relatedTable.addMouseListener(new RowClickHandler(ColorPalettePanel.this));
        relatedScroll = new ThinScrollPane(relatedTable);
        relatedScroll.getViewport().setBackground(relatedTable.getBackground());
        relatedScroll.setPreferredSize(new java.awt.Dimension(100, 200));
        swatchPanel =
                new LabeledBorderPanel(4);
        swatchPanel.setBackground(WorkspaceSettings.getBackgroundColor());
        TransparentPanel infoPanel;
        (infoPanel = new TransparentPanel(new BorderLayout(0, 0))).setBorder(javax.swing.BorderFactory.createEmptyBorder(4, 0, 4, 0)
        );
        // Alignment 0 is SwingConstants.CENTER. updateSwatch fills the text in later.
        colorInfoLabel = new JLabel("", 0);
        infoPanel.add(colorInfoLabel, "Center");
        swatchPanel.add(infoPanel, "Center");
        TransparentPanel northPanel;
        (northPanel = new TransparentPanel(new BorderLayout(16, 16))).add(swatchPanel, "North");
        northPanel.add(relatedLabel, "Center");
        TransparentPanel rightPanel;
        (rightPanel = new TransparentPanel(new BorderLayout(0, 4))).add(northPanel, "North");
        rightPanel.add(relatedScroll, "Center");
        TransparentPanel centerPanel;
        (centerPanel = new TransparentPanel(new BorderLayout(20, 20))).add(splitPane, "West");
        centerPanel.add(rightPanel, "Center");
        add(centerPanel, "Center");
    }

    /**
     * Rereads the data that the grids show, then redraws. The standard grid is not touched because
     * its colors are fixed at construction.
     */
    protected final void reload() {
        ArrayList entries =
                model.getSelection(FilterSettings.defaults());
        folderItems = entries;
        ArrayList colors =
                new ArrayList(Snc.getApp().getFavoriteColors());
        favoriteColors = colors;
        ArrayList projColors = new ArrayList();
        ArrayList items = folderItems;
        // Collects distinct foreground colors in item order, skipping null, and uses Color.equals
        // for duplicates. For example, foregrounds red, null, red, blue give [red, blue].
        for (int i = 0; i < items.size(); i++) {
            TreeItem item = (TreeItem) items.get(i);
            Color c;
            if ((c = item.getForeground()) != null) {
                if (!projColors.contains(c))
                    projColors.add(c);

            }
        }
        projectColors = projColors;
        // The grids must be rebuilt before the tables are told their data changed. The old
        // selection is then reapplied to the related list and preview against the new folderItems.
        rebuildGrids();
        refreshTables();
        filterRelated(selectedColor);
        updateSwatch(selectedColor);
    }

    protected final void updateColors() {
        Color c = WorkspaceSettings.getBackgroundDeepColor();
        projectLabel.setForeground(c);
        favoriteLabel.setForeground(c);
        standardLabel.setForeground(c);
        relatedLabel.setForeground(c);
    }

    @Override
    public java.awt.Color getBackground() {
        return WorkspaceSettings.getBackgroundColor();
    }

    /**
     * Copies each list into its grid row by row and sets any leftover cells to null so that stale
     * colors disappear. For example, 8 project colors fill row 0 and columns 0–1 of row 1. A grid
     * holds 216 colors, and any beyond that are not placed.
     */
    public final void rebuildGrids() {
        int index = 0;
        ArrayList items = projectColors;
        for (int i = 0; i < projectGrid.length; i++) {
            for (int j = 0; j < projectGrid[i].length; j++) {
                if (index < items.size()) {
                    Color c = (Color) items.get(index++);
                    projectGrid[i][j] = c;
                } else {
                    projectGrid[i][j] = null;
                }
            }
        }
        index = 0;
        items = favoriteColors;
        for (int i = 0; i < favoriteGrid.length; i++) {
            for (int j = 0; j < favoriteGrid[i].length; j++) {
                if (index < items.size()) {
                    Color c = (Color) items.get(index++);
                    favoriteGrid[i][j] = c;
                } else {
                    favoriteGrid[i][j] = null;
                }
            }
        }
    }

    /**
     * Both table models must be AbstractTableModel subclasses for these casts to succeed.
     */
    final void refreshTables() {
        ((AbstractTableModel) projectTable.getModel()).fireTableDataChanged();
        ((AbstractTableModel) favoritesTable.getModel()).fireTableDataChanged();
    }

    /**
     * Updates the related list and preview first, then selects the color's cell by its list
     * position, which matches its grid position because rebuildGrids fills the grid in list order.
     */
    public final void selectInFavorites(Color color) {
        filterRelated(color);
        updateSwatch(color);
        int index =
                favoriteColors.indexOf(color);
        projectTable.clearSelection();
        standardTable.clearSelection();
        selectCell(favoritesTable, index);
        selectedColor = color;
    }

    public final void selectInProject(Color color) {
        filterRelated(color);
        updateSwatch(color);
        int index =
                projectColors.indexOf(color);
        favoritesTable.clearSelection();
        standardTable.clearSelection();
        selectCell(projectTable, index);
        selectedColor = color;
    }

    /**
     * Lists the items whose own color, or the color of one of their linked entries, matches the given color.
     */
    final void filterRelated(Color c) {
        // A null color returns at once, leaving the related table showing its previous contents.
        if (c == null)
            return;
        // A new container is built on each call, so matches from an earlier color never carry
        // over.
        TreeItem item = new BasicReference();
        ArrayList items = folderItems;
        for (int i = 0; i < items.size(); i++) {
            TreeItem test = (TreeItem) items.get(i);
            if (test.getForeground() == null)
                continue;
            // Compares getRGB values, so alpha must match as well as red, green and blue. An item
            // is added at most once because each match moves on to the next item.
            if (test.getForeground().getRGB() == c.getRGB()) {
                item.getEntries().add(test);
                continue;
            }
            // Only selected items are checked through the linked entries of their owner. Items
            // whose own foreground is null are skipped earlier even if a linked entry matches.
            if (!test.isSelected())
                continue;
            boolean keep = false;
            ArrayList children = test.getOwner().getEntries();
            for (int j = 0; j < children.size(); j++) {
                Link req = (Link) children.get(j);
                TreeItem child;
                if ((child = req.touch()).getForeground() != null && child.getForeground().getRGB() == c.getRGB()) {
                    keep = true;
                    break;
                }
            }

            if (keep)
                item.getEntries().add(test);
        }

        ((ItemTableModel2) relatedTable.getModel()).setItem(item);
        ((ItemTableModel2) relatedTable.getModel()).fireTableDataChanged();
    }

    /**
     * With null, the preview goes back to the workspace colors and shows a prompt. Otherwise, for
     * Color(51,0,255), the label reads "Red: 51    Green: 0    Blue: 255".
     */
    final void updateSwatch(Color color) {
        if (color == null) {
            swatchPanel.setBackground(WorkspaceSettings.getBackgroundColor());
            swatchPanel.setForeground(WorkspaceSettings.getBackgroundSubtleColor());
            colorInfoLabel.setText("Select a color from the Left");
            return;
        }
        swatchPanel.setBackground(color);
        swatchPanel.setForeground(color);
        colorInfoLabel.setText(
                "Red: " + color.getRed() + "    " +
                        "Green: " + color.getGreen() + "    " +
                        "Blue: " + color.getBlue()
        );
    }

    /**
     * Creates the chooser on first use, and every color dialog then shares it. The last color set
     * on it carries over to the next dialog that does not set its own.
     */
    final javax.swing.JColorChooser getColorChooser() {
        if (colorChooser == null) {
            colorChooser = new JColorChooser();
        }
        return colorChooser;
    }


    public void notifyChanged() {
    }

    /**
     * Selects and scrolls to the cell at the given position, counted row by row.
     */
    static void selectCell(JTable table, int index) {
        // The integer division runs before the Double is made, so for index 14 in a six-column
        // table the row is 14 / 6 = 2 and the column is 14 − 12 = 2.
        int row = (new Double(index / table.getColumnCount())).intValue();
        int col = index - row * table.getColumnCount();
        table.changeSelection(row, col, false, false);
        table.scrollRectToVisible(table.getCellRect(row, col, true));
    }

    /**
     * The dialog is modal, so dialog.setVisible blocks until the user closes it. The OK listener
     * receives the shared chooser so it can read the picked color.
     */
    static void showAddColorDialog(ColorPalettePanel panel) {
        JColorChooser chooser = panel.getColorChooser();
        JDialog dialog = JColorChooser.createDialog(null, "Choose Color", true, chooser,
                new PaletteAddColorListener(panel, chooser),
                new NoOpActionListener2(panel));
        chooser.setVisible(true);
        dialog.setVisible(true);
    }

    static void showEditColorDialog(ColorPalettePanel panel, Color color) {
        // Copies the color before the chooser can change it, so the OK listener gets both the
        // starting value and the color being edited.
        Color original = new Color(color.getRGB());
        JColorChooser chooser;
        (chooser = panel.getColorChooser()).setColor(color);
        JDialog dialog = JColorChooser.createDialog(panel, "Choose Color", true, chooser,
                new ColorChangeListener(panel, chooser, original, color),
                new DisabledActionListener(panel));
        chooser.setVisible(true);
        dialog.setVisible(true);
    }

    /**
     * Runs only when the color is found and is not already first. For [A,B,C], moving C gives
     * index 2, removal leaves [A,B], and inserting at 1 gives [A,C,B].
     */
    static void moveFavoriteUp(ColorPalettePanel panel, Color color) {
        int index;
        if ((index = panel.favoriteColors.indexOf(color)) > 0) {
            panel.favoriteColors.remove(color);
            panel.favoriteColors.add(Math.max(index - 1, 0), color);
            panel.rebuildGrids();
            panel.refreshTables();
            panel.selectInFavorites(color);
            panel.notifyChanged();
        }
    }

    /**
     * Runs only for a found color that is not last. For [A,B,C], moving B removes it to give
     * [A,C]. The new index 2 equals the new size, so B is appended, giving [A,C,B]. Moving A
     * instead gives [B,A,C].
     */
    static void moveFavoriteDown(ColorPalettePanel panel, Color color) {
        int index = panel.favoriteColors.indexOf(color);
        if (index < panel.favoriteColors.size() - 1 && index >= 0) {
            panel.favoriteColors.remove(color);
            int newIndex;
            if ((newIndex = index + 1) == panel.favoriteColors.size()) {
                panel.favoriteColors.add(color);
            } else {
                panel.favoriteColors.add(newIndex, color);
            }
            panel.rebuildGrids();
            panel.refreshTables();
            panel.selectInFavorites(color);
            panel.notifyChanged();
        }
    }

    /**
     * Removes the first equal entry and redraws without reselecting, so selectedColor and the
     * preview still show the removed color.
     */
    static void removeFavorite(ColorPalettePanel panel, Color color) {
        panel.favoriteColors.remove(color);
        panel.rebuildGrids();
        panel.refreshTables();
        panel.notifyChanged();
    }

    /**
     * Ignores null and colors already present (by equals). Otherwise it appends the color and
     * selects its new cell, which is the last filled one.
     */
    static void addFavorite(ColorPalettePanel panel, Color color) {
        if (color != null) {
            if (!panel.favoriteColors.contains(color)) {
                panel.favoriteColors.add(color);
                panel.rebuildGrids();
                panel.refreshTables();
                panel.selectInFavorites(color);
                panel.notifyChanged();
            }
        }
    }

    /**
     * Works like the edit dialog, but has no parent window and passes only the starting color and
     * the chooser to its OK listener.
     */
    static void showChangeColorDialog(ColorPalettePanel panel, Color color) {
        Color original = new Color(color.getRGB());
        JColorChooser chooser;
        (chooser = panel.getColorChooser()).setColor(color);
        JDialog dialog = JColorChooser.createDialog(null, "Choose Color", true, chooser,
                new ColorChangeListener2(panel, chooser, original),
                new IdleActionListener(panel));
        chooser.setVisible(true);
        dialog.setVisible(true);
    }

    /**
     * The static counterpart of selectInFavorites for the fixed standard grid. indexOf finds the
     * color among the 216 generated colors.
     */
    static void selectInStandard(ColorPalettePanel panel, Color color) {
        panel.filterRelated(color);
        panel.updateSwatch(color);
        int index = panel.standardColors.indexOf(color);
        panel.favoritesTable.clearSelection();
        panel.projectTable.clearSelection();
        selectCell(panel.standardTable, index);
        panel.selectedColor = color;
    }

    static boolean isSelectingFromTable(ColorPalettePanel panel) {
        return panel.selectingFromTable;
    }

    /**
     * Returns null when no row is selected (getSelectedRow gives −1) or the row is past the
     * model's end. Column 0 holds the TreeItem.
     */
    static TreeItem getSelectedRelatedItem(ColorPalettePanel panel) {
        int row;
        if ((row = panel.relatedTable.getSelectedRow()) >= 0 && row < panel.relatedTable.getModel().getRowCount()) {
            return (TreeItem) panel.relatedTable.getModel().getValueAt(row, 0);
        }
        return null;
    }

    private JColorChooser colorChooser = null;
    ArrayList favoriteColors = new ArrayList();
    ArrayList projectColors = new ArrayList();
    ArrayList standardColors = new ArrayList();
    ArrayList folderItems;
    private VerticalLabel favoriteLabel;
    JTable favoritesTable;
    private JPanel favoritesPanel;
    private RolloverIconButton editFolderButton;
    private RolloverIconButton moveUpButton;
    private RolloverIconButton moveDownButton;
    private RolloverIconButton deleteButton;
    private VerticalLabel projectLabel;
    JTable projectTable;
    private JPanel projectPanel;
    private RolloverIconButton addProjectFavoriteButton;
    private VerticalLabel standardLabel;
    JTable standardTable;
    private JPanel standardPanel;
    private RolloverIconButton addStandardFavoriteButton;
    private JLabel relatedLabel;
    CardTable relatedTable;
    private JScrollPane relatedScroll;
    /**
     * A 21-pixel swatch, the same size as the table cells.
     */
    final ColorSwatch cellRenderer =
            new ColorSwatch(ColorPalettePanel.this, 21);
    private final String[] favoriteRowHeaders = new String[6];
    /**
     * Each grid has 36 rows of 6 columns, so it shows at most 216 colors.
     */
    final Color[][] favoriteGrid = new Color[36][6];
    private final String[] projectRowHeaders = new String[6];
    final Color[][] projectGrid = new Color[36][6];
    private final String[] standardRowHeaders = new String[6];
    final Color[][] standardGrid = new Color[36][6];
    private JPanel swatchPanel;
    private JLabel colorInfoLabel;
    ImageIcon checkIcon = IconLoader.getIcon("CHECK");
}
