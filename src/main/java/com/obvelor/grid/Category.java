package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import com.obvelor.snc.util.KeyModifiers;

/**The deck display options dialog. */
@SuppressWarnings("serial")
public final class Category	extends CardDialog
{
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs the dialog box. */
	public Category(Frame owner, Project project, Selection selection)
	{
		// call base
		super(owner);
		
		// set title
		setTitle("Deck Display Options");
		
		// get the cell state
		settings = selection.getCellState();
		// applySettings writes into this cell state and commits it at the end.
		this.project = project;
		
		// build tabs
		contentTab = new ViewOptionsPanel(this, project, settings);
		layoutTab = new LayoutOptionsPanel(this, project, settings);
		sizingTab = new OptionsPanel(this, settings);
		applicationTab = new BackgroundOptionsPanel(this, project, selection, this);

		
		// build ui
		JTabbedPane tabPane = new JTabbedPane();
		tabPane.add("Content", contentTab);
		tabPane.add("Layout", layoutTab);
		tabPane.add("Sizing", sizingTab);
		tabPane.add("Application Display", applicationTab);
		setContent(tabPane);
		setSize(new Dimension(600, 520));
		
		// The dialog is fixed at 600 by 520 pixels.
		setResizable(false);
}
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	ACTIONS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Applies settings from the current ui. */
	@Override
	public final boolean applySettings()
	{
		// get show numbering
		settings.setShowNumbering(contentTab.showNumbering.isSelected());

		// get show scene time
		settings.setShowSceneTime(contentTab.showSceneTime.isSelected());
		
		// get show ids
		settings.setShowItemIdOrCode(contentTab.showItemIdOrCode.isSelected());

		// get show one line
		settings.setShowOneLineTitle(contentTab.showOneLineTitle.isSelected());
		
		// get show bold
		settings.setShowBoldTitles(contentTab.showBoldTitles.isSelected());
		
		// get show specialized field
		settings.setShowItemField(contentTab.showItemField.isSelected());
		
		// get radio and edits
		if (layoutTab.wrappingRadio.isSelected())
		{
			// A selected wrappingRadio turns wrapping off. Orientation and column size are read
			// only with wrapping on, so otherwise they keep their old values.
			settings.setWrapping(false);
		}
		else
		{
			// update wrapping mode
			settings.setWrapping(true);
			// Combo index 1 maps to orientation 2; any other index maps to 1.
			if (layoutTab.orientationCombo.getSelectedIndex() == 1)
				settings.setOrientation(2);
			else
				settings.setOrientation(1);
			
			// set size
			Number columnNumber = ((SpinnerNumberModel)layoutTab.sizeSpinner.getModel()).getNumber();
			// The column size is stored on the project, not in the cell state.
			project.setAlphabetSize(columnNumber.intValue());
		}
		
		// get auto layout mode
		project.setAutoReorder(layoutTab.gapCombo.getSelectedIndex() == 0);

		// get scale
		settings.setScale((double)sizingTab.shapeSlider.getValue() / (double)100);
		
		// set 'traditional' style always
		settings.setStyle(1);
		
		// get size
		settings.setSizeLevel(sizingTab.sizeSlider.getValue());
		
		// get hide hierarchy
		settings.setHideHierarchy(contentTab.hideHierarchy.isSelected());		
		
		// get show metrics
		settings.setShowMetrics(contentTab.showMetrics.isSelected());

		// get show key
		settings.setShowKey(contentTab.showKey.isSelected());
		settings.setShowDeckTitle(contentTab.showDeckTitle.isSelected());
		settings.setShowDeckText(contentTab.showDeckText.isSelected());
		
		// get show toolbar
		settings.setShowToolbar(contentTab.showToolbar.isSelected());
		
		// get tag level
		settings.setTagLevel(sizingTab.tagSlider.getValue());
		
		// set application background color
		Snc.getController();
		// The default color is taken from the sample label whether or not the default is used.
		Theme.setDefaultColor(applicationTab.sampleLabel.getColor());
		// With the default box checked the background is the fixed default, otherwise the chosen
		// color.
		if (applicationTab.useDefaultCheck.isSelected())
		{
			Snc.getController();
			Theme.setBackgroundColor(KeyModifiers.DEFAULT_BACKGROUND);
		}
		else
		{
			Snc.getController();
			Theme.setBackgroundColor(applicationTab.color);
		}
		
		// set 'use deck color'
		Snc.getController().setUseDeckColors(applicationTab.useDeckColorCheck.isSelected());

		// set 'use clip'
		Snc.getController().setUseClip(applicationTab.useClipCheck.isSelected());
		
		// 'use card color'
		Snc.getController().setUseCardColors(applicationTab.useCardColorCheck.isSelected());

		// set highlight node
		if (contentTab.highlightSpecific.isSelected())
			settings.setHighlightNode((DeckNode)contentTab.highlightCombo.getSelectedItem());
		else
			settings.setHighlightNode((DeckNode)null);
		
		// set mouse click view mode
		if (contentTab.previewMouseClick.isSelected())
			settings.setPreviewMode(contentTab.previewCombo.getSelectedIndex());
		else
			settings.setPreviewMode(10);
		
		// store column names
		LayoutTable layoutTable = layoutTab.layoutModel;
		// Column names are rebuilt in row order from entry 1 of each layout row. Entry 0 holds the
		// default name, as built by buildColumnRows.
		LayoutTableModel model = (LayoutTableModel)layoutTable.getModel();
		@SuppressWarnings("unchecked")
		ArrayList<String[]> rows = model.rows;
		ArrayList<String> columns = settings.getColumnNames();
		// The list is cleared first so removed rows leave no stale names.
		columns.clear();
		for (int i = 0; i < rows.size(); i++)
			columns.add(((String[])rows.get(i))[1]);
		
		// commit changes
		settings.commit();
		
		// Always accepts; nothing is validated here.
		return true;
	}

	/**Pairs each default column name with its current name, or with itself if there is none. */
	final ArrayList<String[]> buildColumnRows(String[] defaultNames, ArrayList<String> currentNames)
	{
		ArrayList<String[]> rows = new ArrayList<>();
		for (int i = 0; i < defaultNames.length; i++)
		{
			String defaultName = defaultNames[i];
			String currentName = defaultName;
			// Missing current names fall back to the default, and extra current names are dropped.
			// For example, defaults {A,B,C} with current {X} give rows {A,X}, {B,B}, {C,C}.
			if (currentNames.size() > i)
				currentName = currentNames.get(i);
			rows.add(new String[] {defaultName, currentName});
		}
		return rows;
	}


	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**The cell state that receives the settings. */
	private CellState settings;
	
	/**The project. */
	private Project project;
	
	
	// Content tab
	
	/**The content options panel. */
	private ViewOptionsPanel contentTab;
	
	
	// Layout tab
	
	/**The layout options panel. */
	private LayoutOptionsPanel layoutTab;

	
	// Sizing tab
	
	/**The sizing options panel. */
	private OptionsPanel sizingTab;
	
	/**The application display options panel. */
	private BackgroundOptionsPanel applicationTab;
}
