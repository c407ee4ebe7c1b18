/*
 * Builds a palette of three color grids (project colors, standard colors and favorites) beside a
 * swatch of the selected color and a table of project items that use it. Each grid is a 36 by 6
 * Color array shown through a table. The lists projectColors, favoriteColors and standardColors
 * are copied into those arrays by the constructor and rebuildColorGrids, and refreshTables then
 * tells the project and favorites tables to repaint. Selecting a color clears the other tables,
 * marks the cell with selectCell, refills the related items table and updates the swatch. Favorite
 * edits follow a fixed order: change favoriteColors, rebuild the grids, refresh, reselect, then
 * call onColorsChanged.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import com.obvelor.product.Resources;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.ColorFolder;
import com.obvelor.snc.util.ColorUtils;

/**
 * Most fields are package-visible because the action, listener and renderer classes in this
 * package read and write them directly.
 */
public class ColorPalettePanel extends JPanel
{
	/**
	 * Source of the project items; it must be assigned before reloadColors runs and before a
	 * related item is clicked, since both call methods on it.
	 */
	Project colorFolders;

	// main selection that can be used to get information on selected node and others
	Selection listener;

	/**
	 * When true, RelatedItemsClickListener ignores clicks on the related items table; it starts
	 * false.
	 */
	boolean ignoreClicks = false;

	// currently selected color
	Color selectedColor = null;
	// this is a shared color chooser that is used for both recolor dialog and adding a favorite color
	private JColorChooser chooser = null;

	/**
	 * Favorites in display order: rebuildColorGrids fills favoriteColorGrid from this list row by
	 * row, and the add actions keep duplicates out of it.
	 */
	ArrayList favoriteColors = new ArrayList();
	/**
	 * Distinct colors of projectItems in first-seen order, rebuilt by reloadColors; the standard
	 * renderer also checks this list to decide which swatches get a check mark.
	 */
	ArrayList projectColors = new ArrayList();
	/**
	 * Replaced in the constructor by the 216 colors whose red, green and blue are each a multiple
	 * of 51.
	 */
	ArrayList standardColors = new ArrayList();

	// project items is a list of project items that we use to power the related item column
	ArrayList projectItems;

	// favorites
	private SectionLabel favoritesLabel;
	JTable favoritesTable;
	private JPanel favoritesPanel;
	private IconButton editFolderButton;
	private IconButton moveFolderUpButton;
	private IconButton moveFolderDownButton;
	private IconButton deleteButton;

	// project
	private SectionLabel projectLabel;
	/**
	 * The add and edit actions take the selected cell's value from this table's model.
	 */
	JTable projectTable;
	private JPanel projectPanel;
	private IconButton addFavoriteButton;

	// standard
	private SectionLabel standardLabel;
	JTable standardTable;
	private JPanel standardPanel;
	private IconButton addStandardButton;

	// related items table
	private JLabel relatedLabel;
	ItemTable relatedTable;
	private JScrollPane relatedScroll;

	/**
	 * One swatch component is shared by the renderers of all three tables; each render call
	 * overwrites its icon, color and bordered fields before returning it.
	 */
	final ColorSwatch swatchRenderer = new ColorSwatch(this, 21);
	private final String[] favoriteLabels = new String[6];
	/**
	 * 36 rows of 6 give 216 cells, so favorites past the 216th are not shown in the grid.
	 */
	final Color[][] favoriteColorGrid = new Color[36][6];

	private final String[] projectLabels = new String[6];
	final Color[][] projectColorGrid = new Color[36][6];

	private final String[] standardLabels = new String[6];
	final Color[][] standardColorGrid = new Color[36][6];

	private JPanel selectedSwatchPanel;
	private JLabel selectedColorLabel;

	/**
	 * Check mark drawn on a swatch; the project renderer uses it on non-white colors, the standard
	 * renderer on colors that also appear in the project.
	 */
	ImageIcon checkIcon = Resources.getIcon("CHECK");

	// constructor
	public ColorPalettePanel(Selection listener)
	{
		// init gui
		super(new BorderLayout(8, 8));

		this.listener = listener;

		// default values for tables
		for (int x = 0; x < 6; x++)
			projectLabels[x] = new String("");

		for (int x = 0; x < 6; x++)
			favoriteLabels[x] = new String("");

		for (int x = 0; x < 6; x++)
			standardLabels[x] = new String("");

		// create standard color grid
		ArrayList sc = new ArrayList();

		// Red is the outer loop, then blue, then green, so list index = red*36 + blue*6 + green;
		// index 7 gives red 0, blue 1, green 1, which is Color(0, 51, 51).
		for (int red = 0; red < 6; red++)
		{
			for (int blue = 0; blue < 6; blue++)
			{
				for (int green = 0; green < 6; green++)
				{
					// 5 * 51 = 255, so each channel takes the six levels 0, 51, 102, 153, 204 and
					// 255.
					Color c = new Color(red * 51, green * 51, blue * 51);
					sc.add(c);
				}
			}
		}

		standardColors = sc;

		// populate standard
		int x = 0;

		// 216 colors fill the 216 cells exactly, so with the current sizes the null branch is not
		// reached; it only matters if the grid or palette size changes.
		for (int row = 0; row < standardColorGrid.length; row++)
		{
			for (int col = 0; col < standardColorGrid[row].length; col++)
			{
				if (x < sc.size())
					standardColorGrid[row][col] = (Color) sc.get(x++);
				else
					standardColorGrid[row][col] = null;
			}
		}

		// configure favorites table
		favoritesTable = new FavoritesTable(this, favoriteColorGrid, favoriteLabels);
		// A disabled table does not change its selection on clicks by itself, so selection is
		// driven by the press listener and selectCell instead.
		favoritesTable.setEnabled(false);
		favoritesTable.setRowHeight(21);
		favoritesTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		favoritesTable.setCellSelectionEnabled(true);
		favoritesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Each column is pinned to 21 pixels to match the row height and the swatch size, giving
		// square cells.
		for (int col = 0; col < 6; col++)
		{
			TableColumn column = favoritesTable.getColumnModel().getColumn(col);
			column.setMaxWidth(21);
			column.setMinWidth(21);
			column.setPreferredWidth(21);
		}

		favoritesTable.addMouseListener(new FavoriteColorPressListener(this));
		// With no header the empty column labels never show.
		favoritesTable.setTableHeader(null);

		// set our custom renderer
		FavoriteColorRenderer favoritesRenderer = new FavoriteColorRenderer(this);
		// This is Object.class; a table built from arrays reports Object for every column, so this
		// renderer draws every cell.
		Class type = new Object().getClass();
		favoritesTable.setDefaultRenderer(type, favoritesRenderer);

		favoritesLabel = new SectionLabel("Favorite Colors");
		favoritesLabel.setForeground(Theme.getLabelColor());

		IconButton addFolderButton = new IconButton(Resources.getIcon("BTN_ADD_SMALL"), Resources.getIcon("BTN_ADD_SMALL_O"), "Add Folder");
		addFolderButton.addActionListener(new AddFolderAction(this));
		editFolderButton = new IconButton(Resources.getIcon("BTN_EDIT_SMALL"), Resources.getIcon("BTN_EDIT_SMALL_O"), "Edit Folder");
		editFolderButton.addActionListener(new EditFolderAction(this));
		moveFolderUpButton = new IconButton(Resources.getIcon("BTN_MOVE_UP_SMALL"), Resources.getIcon("BTN_MOVE_UP_SMALL_O"), "Move Folder Up");
		moveFolderUpButton.addActionListener(new MoveFolderUpAction(this));
		moveFolderDownButton = new IconButton(Resources.getIcon("BTN_MOVE_DOWN_SMALL"), Resources.getIcon("BTN_MOVE_DOWN_SMALL_O"), "Move Folder Down");
		moveFolderDownButton.addActionListener(new MoveFolderDownAction(this));
		deleteButton = new IconButton(Resources.getIcon("BTN_TRASH_SMALL"), Resources.getIcon("BTN_TRASH_SMALL_O"), "Delete");
		deleteButton.addActionListener(new DeleteFavoriteAction(this));

		ButtonPanel buttons = (new ButtonPanel());

		buttons.add(addFolderButton);
		buttons.add(editFolderButton);
		buttons.add(moveFolderUpButton);
		buttons.add(moveFolderDownButton);
		buttons.add(Box.createVerticalStrut(12));
		buttons.add(deleteButton);

		// Grid in the center, title on the left and the folder buttons on the right.
		favoritesPanel = new BorderedPanel(new BorderLayout(2, 0));
		favoritesPanel.add(favoritesLabel, BorderLayout.WEST);
		favoritesPanel.add(new ScrollPane(favoritesTable), BorderLayout.CENTER);
		favoritesPanel.add(buttons, BorderLayout.EAST);

		// configure project table
		projectTable = new ResultTable(this, projectColorGrid, projectLabels);
		projectTable.setEnabled(false);
		projectTable.setRowHeight(21);
		projectTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		projectTable.setCellSelectionEnabled(true);
		projectTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		for (int col = 0; col < 6; col++)
		{
			TableColumn column = projectTable.getColumnModel().getColumn(col);
			column.setMaxWidth(21);
			column.setMinWidth(21);
			column.setPreferredWidth(21);
		}

		// The project press listener selects through selectProjectColor, reading projectColorGrid
		// directly.
		projectTable.addMouseListener(new ProjectColorPressListener(this));
		projectTable.setTableHeader(null);

		// set our custom renderer
		ProjectColorRenderer projectRenderer = new ProjectColorRenderer(this);
		type = new Object().getClass();
		projectTable.setDefaultRenderer(type, projectRenderer);

		projectPanel = new JPanel(new BorderLayout(0, 0));
		projectPanel.add(new ScrollPane(projectTable), BorderLayout.CENTER);

		// build project border panel
		projectLabel = new SectionLabel("Project Colors");
		projectLabel.setForeground(Theme.getLabelColor());

		// Adds the selected project cell's color to favorites unless it is already there.
		addFavoriteButton = new IconButton(Resources.getIcon("BTN_STAR_SMALL"), Resources.getIcon("BTN_STAR_SMALL_O"), "Add to Favorites");
		addFavoriteButton.addActionListener(new AddProjectColorAction(this));
		// Opens the shared color chooser on the selected project color.
		IconButton editButton = new IconButton(Resources.getIcon("BTN_EDIT_SMALL"), Resources.getIcon("BTN_EDIT_SMALL_O"), "Edit Folder");
		editButton.addActionListener(new EditProjectColorAction(this));

		ButtonPanel projectButtons = (new ButtonPanel());

		projectButtons.add(addFavoriteButton);
		projectButtons.add(editButton);

		projectPanel = new BorderedPanel(new BorderLayout(2, 0));
		projectPanel.add(projectLabel, BorderLayout.WEST);
		projectPanel.add(new ScrollPane(projectTable), BorderLayout.CENTER);
		projectPanel.add(projectButtons, BorderLayout.EAST);

		// configure standard table
		standardTable = new StandardColorTable(this, standardColorGrid, standardLabels);
		standardTable.setEnabled(false);
		standardTable.setRowHeight(21);
		standardTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		standardTable.setCellSelectionEnabled(true);
		standardTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		for (int col = 0; col < 6; col++)
		{
			TableColumn column = standardTable.getColumnModel().getColumn(col);
			column.setMaxWidth(21);
			column.setMinWidth(21);
			column.setPreferredWidth(21);
		}

		standardTable.addMouseListener(new StandardColorPressListener(this));
		standardTable.setTableHeader(null);

		// set our custom renderer
		StandardColorRenderer standardRenderer = new StandardColorRenderer(this);
		type = new Object().getClass();
		standardTable.setDefaultRenderer(type, standardRenderer);

		standardPanel = new BorderedPanel(new BorderLayout(0, 0));
		standardPanel.add(new ScrollPane(standardTable), BorderLayout.CENTER);

		// build standard border panel
		standardLabel = new SectionLabel("Standard Colors");

		addStandardButton = new IconButton(Resources.getIcon("BTN_STAR_SMALL"), Resources.getIcon("BTN_STAR_SMALL_O"), "Add to Favorites");
		addStandardButton.addActionListener(new AddStandardColorAction(this));

		ButtonPanel standardButtons = (new ButtonPanel());

		standardButtons.add(addStandardButton);

		standardPanel = new BorderedPanel(new BorderLayout(2, 0));
		standardPanel.add(standardLabel, BorderLayout.WEST);
		standardPanel.add(new ScrollPane(standardTable), BorderLayout.CENTER);
		standardPanel.add(standardButtons, BorderLayout.EAST);

		// configure related items table, selected color and add color
		relatedLabel = new JLabel("Related Items", JLabel.LEFT);

		relatedTable = new ItemTable(listener, (new int[] { 15 }));
		relatedTable.applyFont(Theme.getItemFont(), Theme.getItemColor());
		relatedTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// A click on a related item selects it through the shared Selection.
		relatedTable.addMouseListener(new RelatedItemsClickListener(this));

		relatedScroll = new ScrollPane(relatedTable);
		// The viewport gets the table's background so the empty area below the last row matches
		// the rows.
		relatedScroll.getViewport().setBackground(relatedTable.getBackground());
		relatedScroll.setPreferredSize(new Dimension(100, 200));

		// selected color swatch
		selectedSwatchPanel = new ColorPanel(4);
		selectedSwatchPanel.setBackground(Theme.getPanelBackground());

		BorderedPanel inner = new BorderedPanel(new BorderLayout(0, 0));
		inner.setBorder(BorderFactory.createEmptyBorder(4, 0, 4, 0));

		selectedColorLabel = new JLabel("", JLabel.CENTER);
		inner.add(selectedColorLabel, BorderLayout.CENTER);
		selectedSwatchPanel.add(inner, BorderLayout.CENTER);

		// build panel
		BorderedPanel topPanel = new BorderedPanel(new BorderLayout(16, 16));

		topPanel.add(selectedSwatchPanel, BorderLayout.NORTH);
		topPanel.add(relatedLabel, BorderLayout.CENTER);

		BorderedPanel relatedPanel = new BorderedPanel(new BorderLayout(0, 4));
		relatedPanel.add(topPanel, BorderLayout.NORTH);
		relatedPanel.add(relatedScroll, BorderLayout.CENTER);

		// build main panel
		SplitPane splitTop = new SplitPane(JSplitPane.VERTICAL_SPLIT);
		// Project colors sit above the divider at 150 pixels and standard colors below it; the
		// outer split at 300 puts favorites under both.
		splitTop.setDividerLocation(150);
		splitTop.add(projectPanel);
		splitTop.add(standardPanel);
		splitTop.setPreferredSize(new Dimension(185, 300));
		splitTop.setOpaque(false);

		SplitPane splitMain = new SplitPane(JSplitPane.VERTICAL_SPLIT);
		splitMain.add(splitTop);
		splitMain.add(favoritesPanel);
		splitMain.setDividerLocation(300);
		splitMain.setPreferredSize(new Dimension(185, 450));
		splitMain.setOpaque(false);

		// build panel
		BorderedPanel content = new BorderedPanel(new BorderLayout(20, 20));
		content.add(splitMain, BorderLayout.WEST);
		content.add(relatedPanel, BorderLayout.CENTER);

		this.add(content, BorderLayout.CENTER);
	}

	/**
	 * Empty hook called after every change to favoriteColors; a subclass can override it to react
	 * to edits.
	 */
	public void onColorsChanged()
	{
	}

	protected final void reloadColors()
	{
		// get project color folder list
		ArrayList pi = colorFolders.getItems(ColorUtils.getFilter());
		// Only items passing the color filter become projectItems, which feeds both the project
		// grid and the related items table.
		projectItems = pi;

		// get favorite colors
		ArrayList fc = new ArrayList(Snc.getController().getFavoriteColors());
		// Copied into a new list so moves and deletions here change this list, not the collection
		// the controller returned.
		favoriteColors = fc;

		// collect the distinct colors of the project items
		ArrayList newList = new ArrayList();

		// Uniqueness uses Color.equals, which compares the full ARGB value; items with a null
		// color add nothing.
		for (DeckNode item : (ArrayList<DeckNode>)projectItems)
		{
			Color color;

			if ((color = item.getColor()) != null)
			{
				// add to new list if it does not exist already
				if (!newList.contains(color))
					newList.add(color);
			}

			// no colors for this selectable item
		}

		// new list should be color list
		projectColors = newList;

		// rebuild color grid
		rebuildColorGrids();
		// Must follow rebuildColorGrids, because the tables show whatever the arrays hold when the
		// change event fires.
		refreshTables();

		// refresh related items
		updateRelatedItems(selectedColor);

		// update selection
		updateSelectedSwatch(selectedColor);
	}

	/**
	 * Recolors the four section labels with the current theme label color.
	 */
	protected final void applyTheme()
	{
		Color foreground = Theme.getLabelColor();
		projectLabel.setForeground(foreground);
		favoritesLabel.setForeground(foreground);
		standardLabel.setForeground(foreground);
		relatedLabel.setForeground(foreground);
	}

	/**
	 * Always returns the theme's panel background, so a call to setBackground on this panel has no
	 * visible effect through this getter.
	 */
	@Override
	public Color getBackground()
	{
		Snc.getController();

		return Theme.getPanelBackground();
	}

	/**
	 * Refills the project and favorites arrays in place; the standard grid is left alone. With 8
	 * project colors, row 0 is full, row 1 holds two colors in columns 0 and 1, and every later
	 * cell is set to null.
	 */
	public final void rebuildColorGrids()
	{
		// add project colors
		ArrayList temp = this.projectColors;
		int x = 0;

		for (int row = 0; row < this.projectColorGrid.length; row++)
		{
			for (int col = 0; col < this.projectColorGrid[row].length; col++)
			{
				if (x < temp.size())
					projectColorGrid[row][col] = (Color) temp.get(x++);
				else
					projectColorGrid[row][col] = null;
			}
		}

		x = 0;
		temp = this.favoriteColors;

		// add favorite colors
		for (int row = 0; row < favoriteColorGrid.length; row++)
		{
			for (int col = 0; col < favoriteColorGrid[row].length; col++)
			{
				if (x < temp.size())
					favoriteColorGrid[row][col] = (Color) temp.get(x++);
				else
					favoriteColorGrid[row][col] = null;
			}
		}
	}

	/**
	 * The standard table is not refreshed here because its grid is only filled in the constructor.
	 */
	final void refreshTables()
	{
		((AbstractTableModel) projectTable.getModel()).fireTableDataChanged();
		((AbstractTableModel) favoritesTable.getModel()).fireTableDataChanged();
	}

	/**
	 * if a favorite color is being selected, we need to immediately clear selection for other controls
	 */
	public final void selectFavorite(Color color)
	{
		// match up related items to match this color
		updateRelatedItems(color);

		// set selected swatch color
		updateSelectedSwatch(color);

		// find and select the color
		int index = favoriteColors.indexOf(color);

		// clear selection for other tables
		projectTable.clearSelection();
		// Only one table shows a selection at a time, so the other two are cleared before the
		// favorite cell is selected.
		standardTable.clearSelection();

		// select non-null cell
		selectCell(favoritesTable, index);

		// Stored last; reloadColors passes it back to updateRelatedItems and updateSelectedSwatch
		// to restore the view.
		this.selectedColor = color;
	}

	/**
	 * called when a color from the project is selected
	 */
	public final void selectProjectColor(Color color)
	{
		// match up related items to match this color
		updateRelatedItems(color);

		// set selected swatch color
		updateSelectedSwatch(color);

		// find and select the color
		int index = projectColors.indexOf(color);

		// clear selection for other tables
		favoritesTable.clearSelection();
		// Same order as selectFavorite, with the favorites and standard tables cleared.
		standardTable.clearSelection();

		// select non-null cell
		selectCell(projectTable, index);

		this.selectedColor = color;
	}

	/**
	 * takes a table and selects a cell in it
	 */
	static void selectCell(JTable table, int index)
	{
		// Integer division gives the row: with 6 columns, index 13 gives row 2 and column 13 - 12
		// = 1. The index must be non-negative to map onto a cell.
		int r = new Double(index / table.getColumnCount()).intValue();
		int c = index - (r * table.getColumnCount());

		// Both flags false replace the current selection with just this cell.
		table.changeSelection(r, c, false, false);

		// Scrolls so the selected cell is visible, for colors that lie below the visible rows.
		table.scrollRectToVisible(table.getCellRect(r, c, true));
	}

	/**
	 * Updates the related items table with new color-related items
	 */
	final void updateRelatedItems(Color color)
	{
		// A null color leaves the previous related items list in place.
		if (color == null)
			return;

		// build list
		DeckNode list = new ColorFolder();

		// Colors are compared by getRGB, so equality covers all four channels.
		for (DeckNode item : (ArrayList<DeckNode>)projectItems)
		{
			if (((DeckNode) item).getColor() != null)
			{
				// if direct match on color, add
				if ((((DeckNode) item).getColor()).getRGB() == color.getRGB())
				{
					// continue keeps an item from being added a second time by the child check
					// below.
					list.getChildren().add(item);
					continue;
				}

				// if multiple gridview selections, check each item for a color
				if ((item).isSelected())
				{
					// A selected item with a different color of its own is still related when any
					// child of its copy has the color.
					boolean added = false;

					for (CardReference sub : (ArrayList<CardReference>)((DeckNode) item).getCopy().getChildren())
					{
						DeckNode child = sub.getNode();

						if ((child).getColor() != null && (child).getColor().getRGB() == color.getRGB())
						{
							// match; add
							list.getChildren().add(item);
							added = true;
							// One matching child is enough, so the scan stops at the first one.
							break;
						}
					}

					if (added == true)
						continue;
				}
			}
		}

		// update items and refresh
		((DeckTableModel) relatedTable.getModel()).setRoot(list);
		((DeckTableModel) relatedTable.getModel()).fireTableDataChanged();
	}

	/**
	 * Updates the selected swatch with a new color
	 */
	final void updateSelectedSwatch(Color color)
	{
		// Default color
		if (color == null)
		{
			// With no color the swatch falls back to theme colors and a prompt.
			selectedSwatchPanel.setBackground(Theme.getPanelBackground());
			selectedSwatchPanel.setForeground(Theme.getTextColor());
			selectedColorLabel.setText("Select a color from the Left");
			return;
		}

		selectedSwatchPanel.setBackground(color);
		// Foreground is set to the same color as the background.
		selectedSwatchPanel.setForeground(color);

		StringBuilder label = new StringBuilder();
		// Color(0, 51, 51) gives "Red: 0    Green: 51    Blue: 51".
		label.append("Red: ").append(color.getRed()).append("    Green: ").append(color.getGreen()).append("    Blue: ").append(color.getBlue());

		selectedColorLabel.setText(label.toString());
	}

	/**
	 * returns a singleton that is used for color picking
	 */
	final JColorChooser getColorChooser()
	{
		// Created once and reused, so the chooser keeps the last chosen color between dialogs.
		if (chooser == null)
			chooser = new JColorChooser();

		return chooser;
	}

	/**
	 * shows the color chooser for adding a new color
	 */
	static void showAddColorDialog(ColorPalettePanel panel)
	{
		JColorChooser colorChooser = panel.getColorChooser();

		// The add dialog does not set a color first, so it opens on whatever the shared chooser
		// last held. The dialog is modal.
		JDialog dialog = JColorChooser.createDialog(null, "Choose Color", true, colorChooser, new AddColorOkAction(panel, colorChooser), new AddColorCancelAction(panel));

		colorChooser.setVisible(true);
		// Being modal, this call returns only after OK or Cancel has closed the dialog.
		dialog.setVisible(true);
	}

	/**
	 * shows the color chooser for editing a favorite color
	 */
	static void showEditFavoriteDialog(ColorPalettePanel panel, Color color)
	{
		// keep a copy of the color being edited
		Color copy = new Color(color.getRGB());

		// The chooser is preloaded with the favorite so editing starts from its current value.
		JColorChooser colorChooser = panel.getColorChooser();
		colorChooser.setColor(color);

		// The OK action receives both the copy and the original color.
		JDialog dialog = JColorChooser.createDialog(panel, "Choose Color", true, colorChooser, new EditFavoriteOkAction(panel, colorChooser, copy, color), new EditFavoriteCancelAction(panel));

		colorChooser.setVisible(true);
		dialog.setVisible(true);
	}

	/**
	 * moves a favorite color one place up
	 */
	static void moveFavoriteUp(ColorPalettePanel panel, Color color)
	{
		// Example: moving C in [A, B, C] finds index 2, removes C to get [A, B], then inserts it
		// at 1 to give [A, C, B]; the first entry or a missing color (index 0 or -1) is left
		// alone.
		int index = panel.favoriteColors.indexOf(color);

		if (index > 0)
		{
			panel.favoriteColors.remove(color);
			panel.favoriteColors.add(Math.max(index - 1, 0), color);

			panel.rebuildColorGrids();
			panel.refreshTables();
			panel.selectFavorite(color);
			panel.onColorsChanged();
		}
	}

	/**
	 * moves a favorite color one place down
	 */
	static void moveFavoriteDown(ColorPalettePanel panel, Color color)
	{
		int index = panel.favoriteColors.indexOf(color);

		// Only indexes from 0 to size - 2 qualify, so the last entry and missing colors do
		// nothing.
		if (index < panel.favoriteColors.size() - 1 && index >= 0)
		{
			panel.favoriteColors.remove(color);

			int newIndex = index + 1;

			// After the removal the list is one shorter. Example: moving B in [A, B, C] leaves [A,
			// C] with newIndex 2 equal to the size, so B is appended to give [A, C, B].
			if (newIndex == panel.favoriteColors.size())
				panel.favoriteColors.add(color);
			else
				panel.favoriteColors.add(newIndex, color);

			panel.rebuildColorGrids();
			panel.refreshTables();
			panel.selectFavorite(color);
			panel.onColorsChanged();
		}
	}

	/**
	 * removes a color from the favorites
	 */
	static void removeFavorite(ColorPalettePanel panel, Color color)
	{
		// remove drops the first equal entry. The selection and selectedColor are not reset here.
		panel.favoriteColors.remove(color);

		panel.rebuildColorGrids();
		panel.refreshTables();
		panel.onColorsChanged();
	}
}
