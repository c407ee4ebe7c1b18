package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**Class defining a Dialog that can be used to choose a project color. */
@SuppressWarnings("serial")
public final class ColorChooserDialog	extends CardDialog
{


	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Creates a color dialog box.
	 * @param owner - the parent window that owns this dialog (for modal behavior)
	 * @param selection - the selection that holds the color panel
	 */
	public ColorChooserDialog(JDialog owner, Selection selection)
	{
		super(owner, "Cancel", "Ok", null);
		buildUI(selection);

	}
	
	/**Creates a color dialog box.
	 * @param owner - the parent window that owns this dialog (for modal behavior)
	 * @param selection - the selection that holds the color panel
	 */
	public ColorChooserDialog(JFrame owner, Selection selection)
	{
		super(owner, "Cancel", "Ok", null);
		buildUI(selection);
	}
	
	/**Builds the dialog UI. */
	private final void buildUI(Selection selection)
	{
		// set title
		setTitle("Project Colors");
		
		// get or create the color panel
		colorPanel = selection.colorPanel; 
		// The palette panel is cached on the selection. Every dialog for the same selection reuses
		// one panel and its state.
		if (colorPanel == null)
		{
			colorPanel = new ColorPalettePanel(selection);
			selection.colorPanel = colorPanel;
		}
		
		// prep for dialog mode
		colorPanel.ignoreClicks = true;
		// Dialog mode is set on the cached panel: clicks are ignored and table rows can't be
		// selected. Nothing here resets these flags.
		colorPanel.relatedTable.setRowSelectionAllowed(false);
		
		// put panel in content view
		setContent(colorPanel);
		setSize(new Dimension(725, 570));
		
		
		// build favorites panel
		Box favoritesBox = Box.createHorizontalBox();
		favoritesBox.setOpaque(false);

		JButton exportButton = new JButton("Export");
		exportButton.setOpaque(false);
		exportButton.addActionListener(new ExportFavoritesListener(this));
		
		JButton importButton = new JButton("Import");
		importButton.setOpaque(false);
		importButton.addActionListener(new ImportFavoritesListener(this));
		
		favoritesBox.add(new JLabel("Favorites:"));
		favoritesBox.add(Box.createHorizontalStrut(4));
		favoritesBox.add(importButton);
		favoritesBox.add(Box.createHorizontalStrut(2));
		favoritesBox.add(exportButton);
		
		// The Import and Export buttons go into CardDialog's option panel rather than the content
		// view.
		super.setOptionPanel((Component) favoritesBox);

	}
	
	
	/**Set the project for provide the color palette */
	public final void setProject(Project project)
	{
		// project must be non-null. Its display name is added to the title.
		colorPanel.colorFolders = project;
		setTitle("Project Colors - " + project.getDisplayName());
	}

	/**Reloads the color palette.
	 * Call before showing the dialog.
	 */
	public final void showDialog()
	{
		// Call this before selectColor, so projectColors reflects the current project.
		colorPanel.reloadColors();
	}
	
	/**Sets whether a dialog is shown. */
	@Override
	public final void setShown(boolean shown)
	{
		Container contentPane = getContentPane();
		Snc.getController();
		contentPane.setBackground(Theme.getPanelBackground());
		// The background and tables are refreshed before the base class shows or hides the dialog.
		// The theme color is therefore current on every showing.
		colorPanel.refreshTables();
		super.setShown(shown);
	}
	
	/**Stores the panel's favorite colors in the controller.
	 */
	@Override
	public final boolean applySettings()
	{
		// The controller's favorites are replaced wholesale by the panel's list, so an empty panel
		// list clears them.
		Snc.getController().getFavoriteColors().clear();
		Snc.getController().getFavoriteColors().addAll(colorPanel.favoriteColors);
		return true;
	}
	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	ACTIONS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Gets the current selected color. */
	public final Color getSelectedColor()
	{
		return colorPanel.selectedColor;
	}
	
	/**Selects the given color in the palette. */
	final void selectColor(Color c)
	{
		// selectedColor is set before either lookup. A color not among the project colors takes
		// the favorites path.
		colorPanel.selectedColor = c;
		
		if (colorPanel.projectColors.contains(c))
			colorPanel.selectProjectColor(c);
		else
			colorPanel.selectFavorite(c);
	}
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**The main UI panel in the dialog */
	ColorPalettePanel colorPanel;


}
