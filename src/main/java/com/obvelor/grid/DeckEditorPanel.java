/*
 * Builds and drives a Swing editor for one deck. It has a title row with tag chips and a flag
 * target, a notes area that can split to show a flag editor and color chooser, and a card table
 * that swaps between a wrapping model and a row/column grid model. It also has an optional metrics
 * side panel, two key grids and a toolbar of view toggles. initLayout must run first to create and
 * wire every component. After that, onCardEvent, onDeckEvent, onNodeEvent and onProjectEvent route
 * numbered event kinds to updates of the active table model, the shared renderer settings and the
 * labels. The change* methods write an option into the selection state, mark the project modified
 * and send a ChangeEvent whose kind matches a branch of onCardEvent.
 */
package com.obvelor.grid;

import com.obvelor.snc.model.CardCollection;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.ColorFolder;
import com.obvelor.snc.model.ColorIcons;
import com.obvelor.snc.model.Position2;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.DateUtil;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;
import com.obvelor.snc.util.MetricsHelper;
import com.obvelor.snc.util.TextPanel;
import com.obvelor.product.BuildInfo;
import com.obvelor.product.Resources;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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

/**
 * The deck-contents panel containing the card table and header fields.
 */
public final class DeckEditorPanel extends FlagNotePanel {

	//
	// State management ---------------------------------------------------
	//

	/** Panel layout */
	private BorderedPanel mainPanel;
	/** The split pane between header and table panels. */
	private SplitPane verticalSplitPane;
	/** The panel containing the card table and its side panels. */
	private JPanel deckPanel;

	/**
	 * Badge showing the deck's modified time through setElapsedMillis; onProjectEvent makes it
	 * visible only for screenplay projects, and it is refreshed only while visible.
	 */
	private StopWatchPanel sizeBadge;
	/**
	 * Spacer before the size badge whose visibility always follows the badge's.
	 */
	private Component leftStrut;

	/** The deck table's scroll pane. */
	private JScrollPane cellScrollPane;
	/** The card table. */
	CardTable table;
	/** The deck table's model. */
	DeckTableModel tableModel;
	/** The cell renderer in use by the table. */
	private CellRenderer displaySettings;
	/** The card table model for the wrapping layout. */
	private GridModel cardTableModel;
	/** The table model for the row and column layouts. */
	private GridTableModel gridTableModel;
	/** The specialized cell renderer for all the card contents. */
	private CellRenderer cellRenderer;
	/** The mouse handler of the card table. */
	private CellMouseListener tableMouseHandler;
	/** The interactive card table with a card or range of cards selected. */
	private ElementTable cardTable;
	
	/**
	 * Metrics list in the side panel; layoutCards fills it with numbered card titles and their
	 * metric values.
	 */
	TextPanel headerTextArea;
	/**
	 * Scroll pane around the metrics list, revalidated after each layoutCards pass.
	 */
	private JScrollPane sideScrollPane;
	/**
	 * Holds the metrics list and the view mode buttons; visible only while the selection state
	 * shows metrics.
	 */
	private JPanel sidePanel;

	/** Group for the metrics view mode buttons. */
	private ButtonGroup viewModeGroup;
	/**
	 * Radio buttons for view modes 0 to 7, declared in the order they are stacked; getFlagIcon
	 * selects the one matching the stored view mode, and onProjectEvent hides some of them by
	 * project type.
	 */
	private SizeRadioButton sizeButton0;
	private SizeRadioButton sizeButton1;
	private SizeRadioButton sizeButton2;
	private SizeRadioButton sizeButton7;
	private SizeRadioButton sizeButton3;
	private SizeRadioButton sizeButton4;
	private SizeRadioButton sizeButton5;
	private SizeRadioButton sizeButton6;
	
	/**
	 * Holds the two key grids; its visibility follows the show-key state.
	 */
	private BorderedPanel rightPanel;
	private SplitPane sideSplitPane;
	/**
	 * Key grid fed with the project's type root on every deck change.
	 */
	CardGrid upperGrid;
	/**
	 * Key grid fed with a fresh ColorFolder of catalog entries on every deck change.
	 */
	private CardGrid lowerGrid;
	private ColorPanel upperPanel;
	private ColorPanel lowerPanel;
	/**
	 * Deck chooser above the upper key grid, rebuilt on every deck change while keeping its
	 * previous choice.
	 */
	CardPile deckSelector;
	TitleBar titleBar;

	/**
	 * Section labels recolored by updateColors to the current foreground color.
	 */
	private SectionLabel titleLabel;
	private SectionLabel descriptionLabel;
	private SectionLabel decksAndCardsLabel;
	NotesEditor notesField;
	private JScrollPane notesScrollPane;

	/** split between notes and flag panel. */
	SplitPane notesSplitPane;
	/**
	 * Either the notes scroll pane plus notesSidePanel, or the notes split pane plus colorChooser,
	 * depending on whether the flag is open; onOpenChanged swaps them.
	 */
	private JPanel notesRow;
	/**
	 * Side column with the project notes button, shown only when the root item is the current
	 * deck.
	 */
	private BorderedPanel notesSidePanel;
	private IconButton projectNotesButton;
	/**
	 * Title and description block; applyDisplayOptions places it either on top of
	 * verticalSplitPane or directly in mainPanel.
	 */
	BorderedPanel headerPanel;
	private BorderedPanel descriptionPanel;
	private BorderedPanel titlePanel;
	private CardToolbar topBar;

	/** Description label for the notes field. */
	private final String descriptionText = new String( "Description" );
	/** Description label for the notes field at the project level. */
	private final String projectNotesText = new String( "Project Notes" );
	/** Description label for the deck and set of cards. */
	private final String deckAndCardCountText = new String("Number of Decks & Cards: ");
	/**
	 * Count caption used instead of deckAndCardCountText while only cards are shown.
	 */
	private final String cardCountText = new String("Number of Cards: ");

	/** Description label for card count. */
	private JLabel deckCountLabel;
	/** Label showing the number of Decks and cards. */
	private JLabel countValueLabel;
	/**
	 * Fixed caption in front of refreshLabel.
	 */
	private JLabel wordCountLabel;
	/** Shows the word count, or the refresh icon until words are counted. */
	private JLabel refreshLabel;
	/** Refresh icon shown before the words are counted. */
	private static final ImageIcon refreshIcon = Resources.getIcon( "BTN_REFRESH_MINI" );

	// Button panel for empty decks
	private JPanel emptyDeckPanel;
	/**
	 * Empty-deck button actions whose project field is replaced when a project is loaded.
	 */
	private RunAction addDeckAction;
	private AddCardAction addCardAction;
	private SpellPopupListener titleMouseListener;

	// Toolbar below the card table
	private BorderedPanel toolbar;
	/**
	 * Toolbar toggles; onCardEvent and getFlagIcon keep their selected state in step with the
	 * selection state.
	 */
	OptionToggle hierarchyToggle;
	private OptionButton largerButton;
	private OptionButton smallerButton;
	OptionToggle numberingToggle;
	OptionToggle metricsToggle;
	OptionToggle keyToggle;

	/** Opens the options dialog. */
	private OptionButton optionsButton;
	/**
	 * Listener of the options button; its game field is set to each newly loaded project.
	 */
	private OptionsListener optionsAction;

	/** The line layout toggles */
	private OptionToggle columnLayoutToggle;
	/**
	 * Three layout toggles joined in layoutToggleGroup so only one is selected at a time.
	 */
	private OptionToggle rowLayoutToggle;
	private OptionToggle wrapLayoutToggle;
	private ButtonGroup layoutToggleGroup;

	/** True while the table shows the cards of the whole project. */
	private boolean cardsOnlyMode = false;

	/** A summary of the positions of each deck in a stack. */
	private StringBuffer deckSummary;

	/**
	 * Horizontal box with the title bar, badge, spacers, the ten tag chips and the flag target, in
	 * that order.
	 */
	private HeaderRow headerRow;
	/**
	 * Fixed pool of ten chips created once in initLayout; updateTitleText shows at most that many
	 * tags.
	 */
	private TagCell[] tagChips;
	/**
	 * Spacer shown only while at least one tag chip is visible.
	 */
	private Component trailingStrut;
 
	// Working area and field to view and edit text of a flag
	private TextEditorPane flagPanel;
	/**
	 * Color picker for the deck's flag, placed beside the notes split pane while the flag is open.
	 */
	private FlagColorPanel colorChooser;
	/**
	 * A 28-pixel horizontal strut used as a click target for the flag; refresh shows it only when
	 * the deck has a folder.
	 */
	private JComponent flagButton;

	int pendingRow = -1;

	/**
	 * Colors chosen by updateColors, either derived from the deck color or taken from the theme.
	 */
	private Color backgroundColor;
	Color foregroundColor;
	private Color accentColor;
	private Color lightAccentColor;
	

	//
	// Initialization -----------------------------------------------------
	//

	/**
	 * Initializes a new instance of this panel.
	 * @param item The current selection.
	 */
	public DeckEditorPanel( Selection item )
	{
		super( item );
	}

	/**
	 * Gets the editor component for the allocated note or flag.
	 */
	@Override
	final TextEditorPane getEditor()
	{
		return flagPanel;
	}

	/** The y-offset to the title area. */
	@Override
	final int getRowTop()
	{
		// Offset is the toolbar height plus an 8-pixel gap, for example 38 for a 30-pixel toolbar,
		// or 0 while the toolbar is hidden.
		if ( topBar.isVisible() )
		{
			return topBar.getHeight() + 8;
		}
		else
		{
			return 0;
		}
	}

	/** The height of the title row. */
	@Override
	final int getRowHeight()
	{
		// The title bar height plus 4 pixels plus the shared vertical gap.
		return titleBar.getHeight() + 4 + KeyModifiers.verticalGap;
	}

	/** Updates appearance of the panel for an open note. */
	@Override
	final void onOpenChanged( boolean open )
	{
		// Opening moves the notes scroll pane into the left side of the split pane and puts the
		// color chooser in place of the project notes column.
		if ( open )
		{
			notesRow.remove(notesScrollPane);
			notesRow.remove(notesSidePanel);
			notesRow.add(notesSplitPane, BorderLayout.CENTER);
			notesRow.add(colorChooser, BorderLayout.EAST);
			notesSplitPane.setLeftComponent(notesScrollPane);
			// A stored divider position is reused only if it leaves more than 170 pixels on each
			// side; in an 800-pixel panel that means 171 to 629.
			int noteFlagWidth = getPosition();

			if ( noteFlagWidth > 170 && noteFlagWidth < this.getWidth() - 170 )
			{
				notesSplitPane.setDividerLocation( noteFlagWidth );
			}
			else
			{
				// The fallback leaves 170 pixels for the flag editor, measured from the notes
				// scroll pane's current width before any new layout.
				notesSplitPane.setDividerLocation(
					notesScrollPane.getWidth() - 170 );
			}
		}
		else
		{
			notesRow.remove(notesSplitPane);
			notesRow.remove(colorChooser);
			// Detaches the scroll pane from the split pane so it can go straight back into
			// notesRow.
			notesSplitPane.remove(notesScrollPane);
			notesSplitPane.invalidate();
			notesRow.add(notesScrollPane, BorderLayout.CENTER);
			notesRow.add(notesSidePanel, BorderLayout.EAST);
			// Focus returns to the panel because the flag editor that may have held it is gone.
			requestFocus();
		}
		// Both the open and close branches change the component tree, so layout and painting are
		// redone for either one.
		revalidate();
		repaint();
	}

	/** Updates main panel text and icon after a change in tag flag. */
	@Override
	final void refresh()
	{	
		// Only a deck with a folder carries a flag; other decks get the hidden button and an
		// empty, closed flag editor.
		DeckNode currentDeck = this.currentDeck;

		if ( currentDeck.isFolder() )
		{
			flagButton.setVisible(true);
			this.flagPanel.setTextSilently(currentDeck.getFolder().getTitle());
			// Caret moved to the start so the flag text is shown from its beginning.
			this.flagPanel.moveCaret(0);

			Color flagColor = currentDeck.getFolder().getColor();
			ImageIcon colorIcon = ColorIcons.iconFor(flagColor);

			this.customIcon = colorIcon;
			setFlagTooltip("View Flag");

			// A folder without a color shows the default flag color in the picker.
			if ( flagColor != null )
			{
				colorChooser.setColor(flagColor);
			}
			else
			{
				colorChooser.setColor(ColorIcons.defaultColor);
			}

			// Reopens the flag editor when hasFlagLayout reports the flag layout, so switching to
			// a flagged deck keeps it open.
			if ( hasFlagLayout() )
			{
				setFlagOpen( true );
			}
		}
		else
		{
			this.flagButton.setVisible(false);
			this.customIcon = null;
			this.flagPanel.replaceText("");

			setFlagOpen( false );
			setFlagTooltip("Flag this Deck");
		}
		
		// While the project is batching, the repaint is queued on the event thread; otherwise only
		// the icon area is repainted at once.
		if(this.project.isBatching()) {
			SwingUtilities.invokeLater(new RepaintTask(this));
		} else {
			this.repaint(this.iconBounds);
		}
	}

	/** Applies a new highlight color to the selected Deck. */
	public final void setHighlightColor( Color color )
	{

		// Requires the current deck to have a folder. The NodeEvent of kind 1 with colorChooser as
		// source makes onNodeEvent rebuild the flag icon from the new color.
		currentDeck.getFolder().setBackground(color);

		project.fireEvent(new NodeEvent(this.colorChooser, getContext(), currentDeck, 1));

	}

	private void setFlagTooltip(String tooltip)
	{
		this.flagButton.setToolTipText(tooltip);
	}
	
	//
	// Event handlers -----------------------------------------------------
	//

	public final void onDeckEvent( ProjectEvent event)
	{
		// Every event goes to the toolbar, notes field and title bar first, whatever its kind.
		topBar.onProjectEvent(event);
		notesField.onProjectEvent( event );
		titleBar.onProjectEvent( event );
		
		// Kind 3 resizes the grid model from the project's alphabet size and then refreshes
		// whichever model is active.
		if ( event.getKind() == 3 )
		{
			this.gridTableModel.setItems(event.getProject().getAlphabetSize());
			this.tableModel.fireTableDataChanged();
			updateColumns();
			return;
		}

	}

	/**
	 * Each event is passed to the toolbar, notes and title bar, then handled by exactly one branch
	 * chosen by its kind; kinds not listed only get that forwarding.
	 */
	public final void onCardEvent(ChangeEvent event)
	{
		topBar.onEditEvent(event);
		notesField.onEditEvent( event );
		titleBar.onEditEvent( event );
	
		// Kind 0 means a new selection: the whole panel is rebuilt for the selected deck.
		if ( event.getKind() == 0 )
		{
			table.clearSelection();//left over from the previous deck
			boolean optionsMode = event.getSelection().getState().isCardsOnly();

			// In cards-only mode the shown deck must be the root. Any other deck is replaced by
			// the root, and a fresh kind 0 event is sent instead of finishing this one.
			if ( optionsMode && event.getSelection().getDeck() != event.getProject().getRootItem() )
			{
				//go to project items.
				DeckNode hostCard = event.getSelection().getItem();
				event.getSelection().setDeck( event.getProject().getRootItem() );
				project.setSelectionState( event.getSelection() );

				// A selected item of rank 5501 is kept in the redirected selection so it can still
				// be selected after the switch.
				if ( hostCard.getRank() == 5501 )
				{
					event.getSelection().addItem(hostCard);
				}

				event.getProject().updateButtonStates(
					new ChangeEvent(this, event.getProject(), event.getSelection(),
						0));
				return;
			}

			// The header row and the title popup listener share the current deck and must be
			// updated before the title and flag are refreshed.
			currentDeck = event.getSelection().getDeck();
			headerRow.deck = currentDeck;
			titleMouseListener.currentItem = currentDeck;
			updateTitleText();
			refresh();//update header area flag.
			updateColors();
			boolean isRootItem = currentDeck == project.getRootItem();
			notesSidePanel.setVisible( isRootItem );
			if ( isRootItem ) {
				descriptionLabel.setText( projectNotesText );
			} else {
				descriptionLabel.setText( descriptionText );	
			}
			// The model is only replaced when it differs, and tableModel is kept pointing at
			// whichever model the table uses.
			if ( event.getSelection().getState().isGridMode()  &&
				cardTable.getModel() != gridTableModel )
			{
				cardTable.setModel( gridTableModel );
				tableModel = gridTableModel;
			}
			else if ( !event.getSelection().getState().isGridMode()  &&
				cardTable.getModel() != cardTableModel )
			{
				cardTable.setModel( cardTableModel );
				tableModel = cardTableModel;
			}
			cardsOnlyMode = optionsMode;
			// In cards-only mode this builds a new collection of all project cards; otherwise it
			// returns the current deck itself.
			DeckNode optionsItem = getOptionsDeck( this.currentDeck, cardsOnlyMode );

			// Both models get the deck so that switching the layout needs no reload.
			gridTableModel.setDeck( optionsItem );
			cardTableModel.setDeck( optionsItem );
			// The outline text of the deck's position becomes the renderer prefix and also sets
			// the width reserved by measureWordWidth.
			deckSummary = DeckOutline.buildOutlineText( event.getProject(), this.currentDeck, new StringBuffer() );
			displaySettings.prefix = deckSummary.toString();//to indicate position of deck
			tableModel.fireTableDataChanged();
			int deckCount = tableModel.getDeck().getCount();
			countValueLabel.setText( String.valueOf( deckCount ) );
			// Any earlier word count is stale for the new deck, so the refresh icon comes back
			// until the words are counted again.
			setWordCount(-1);

			// An empty deck hides the table and shows the Add Deck and Add Card buttons, which
			// also take focus.
			if ( deckCount == 0 )
			{
				setEmptyState( true );
				emptyDeckPanel.requestFocus();
			}
			else
			{
				setEmptyState( false );
				table.requestFocus();
			}
			updateColumns();

			DeckNode target = event.getSelection().getItem();

			// If the selected item is not a child of the shown deck, the first card is selected
			// instead; otherwise the selected item is selected again in the table.
			if ( !this.tableModel.getDeck().getChildren().contains( target ) )
			{
				if ( deckCount > 0 )
				{
					try
					{
						selectCard( this.tableModel.getDeck().getChildAt( 0 ) );
					}
					catch ( Exception e )
					{
						//The deck could have just become empty.
					}
				}
			}
			else
			{
				selectCard( target );
			}

			if ( sizeBadge.isVisible() )
			{
				sizeBadge.setElapsedMillis( currentDeck.getModified() );
			}

			// The metrics list is only recomputed while it is visible.
			boolean shallow = event.getSelection().getState().isShowMetrics();

			if ( shallow )
			{
				layoutCards( tableModel.getDeck() );
			}

			((DeckTableModel) upperGrid.getModel()).setDeck(project.getTypeRoot());
			((DeckTableModel) upperGrid.getModel()).fireTableDataChanged();
			// The chooser is rebuilt from the project's current roots, and its previous choice is
			// restored unless it was empty or the EMPTY marker.
			DeckNode selectedItem = deckSelector.selected;//preserves selection
			deckSelector.emptyItem = project.getEmptyItem();
			deckSelector.cardRoot = project.getTypeRoot();
			deckSelector.rebuild();
			if ( selectedItem != null && selectedItem != CardPile.EMPTY )
			{
				deckSelector.setSelectedItem(selectedItem);
			}
			
			// The lower key grid gets a new ColorFolder each time, filled with the catalog
			// children at path {-1, 5}.
			ColorFolder lowerModel = new ColorFolder();
			ArrayList list = lowerModel.getEntries();
			list.addAll(project.getCatalog().getChildrenAt(new int[]{-1, 5}));
			((DeckTableModel) this.lowerGrid.getModel()).setFolders(lowerModel);
			((DeckTableModel) this.lowerGrid.getModel()).fireTableDataChanged();
			return;
		}
		else if ( event.getKind() == 3  &&
			event.getSelection().getMode() == 2 &&
			event.getSource() != this.currentDeck )
		{
			DeckNode[] list = event.getSelection().getItems();

			if ( list != null && list.length > 0 )
			{
				// In grid mode each item is selected by its stored cell, skipping items of rank
				// 5500 and items without a position.
				if ( event.getSelection().getState().isGridMode() )
				{
					cardTable.clearSelection();
					for ( int i=0; i< list.length; i++ )
					{
						if (list[i].getRank() == 5500)
						{
							continue;
						}
						Position2 pair = null;
						// Cards-only mode reads the position set by getOptionsDeck through
						// setBorder; the normal view reads the item's style position.
						if(event.getSelection().getState().isCardsOnly())
						{
							pair = list[i].getBorder();
						}
						else
						{
							pair = list[i].getStyle();
						}
						if ( pair == null )
						{
							continue;
						}
						// Row layout uses the pair as row and column; the other grid layout swaps
						// them, so the same positions are shown transposed.
						if ( event.getSelection().getState().isRowLayout() )
						{
							cardTable.selectCell( pair.row, pair.column );
						}
						else
						{
							cardTable.selectCell( pair.column, pair.row );
						}
					}
				}
				else
				{
					// In the wrapping layout only the first and last items matter: the range
					// between them is selected, and nothing happens if the first has rank 5500.
					DeckNode start = list[0];

					if(start.getRank() == 5500)
					{
						return;
					}

					int columns = this.tableModel.getCardsPerRow();
					// A width with no whole column would make the index-to-cell division below
					// fail, so nothing is selected.
					if (columns <= 0)
					{
						return;
					}

					if ( this.tableModel.getDeck() != null )
					{
						int row;
						int endRow;
						int leftColumn;
						int rightColumn;
						int startIndex = this.tableModel.getDeck().indexOfChild( start );
						int endIndex = this.tableModel.getDeck().indexOfChild(
							list[ list.length-1 ] );
						// Card index i sits at table row 2*(i / columns)+1 and column 2*(i mod
						// columns)+1. With 4 cards per row, index 6 maps to row 3, column 5.
						row = startIndex / columns;
						leftColumn = ( ( startIndex - ( row * columns ) ) << 1 ) + 1;
						cardTable.changeSelection( ( row << 1) + 1, leftColumn, false, false );
						endRow = endIndex / columns;
						rightColumn = ( ( endIndex - ( endRow * columns ) ) << 1 ) + 1;

						// The second call extends the selection only when the range spans more
						// than one cell.
						if ( row != endRow || leftColumn != rightColumn )
						{
							cardTable.changeSelection( ( endRow << 1) + 1, rightColumn, false, true );
						}
					}
				}
				// Scrolls to the last selected cell; in grid mode row or column 1 is widened to 0
				// so that the first row or column is brought into view too.
				Vector intPairs = table.getRows();

				if ( intPairs.size() > 0 )
				{
					IntPair last = (IntPair) intPairs.lastElement();
					int row = last.row;
					int column = last.column;

					if ( event.getSelection().getState().isGridMode() )
					{
						if ( row == 1 )
						{
							row = 0;
						}

						if ( column == 1 )
						{
							column = 0;
						}
					}
					cardTable.scrollRectToVisible(
						cardTable.getCellRect( row, column, true ) );
				}
				cardTable.requestFocus();
			}
			return;
		}
		else if ( event.getKind() == 3 &&
			event.getSelection().getMode() == 2 )
		{
			Vector intPairs = table.getRows();

			if ( intPairs.size() > 0 )
			{
				IntPair last = (IntPair) intPairs.lastElement();
				int row = last.row;
				int column = last.column;

				if ( event.getSelection().getState().isGridMode() )
				{
					if ( row == 1 )
					{
						row = 0;
					}

					if ( column == 1 )
					{
						column = 0;
					}
				}
				cardTable.scrollRectToVisible(
					cardTable.getCellRect( row, column, true ) );
			}
			cardTable.requestFocus();
			return;
		}
		else if ( event.getKind() == 3 &&
			event.getSelection().getMode() == 1 )
		{
			table.clearSelection();
			return;
		}
		else if ( event.getKind() == 5 )
		{
			// Cells are tinted with the selection's flag color, or drawn plainly when there is no
			// flag.
			if ( event.getSelection().getFlag() != null )
			{
				displaySettings.plainColor = event.getSelection().getFlag().getColor();
			}
			else
			{
				displaySettings.plainColor = null;
			}
			cardTable.repaint();
			return;
		}
		else if ( event.getKind() == 8 )
		{
			CellState cellState = event.getSelection().getState();

			boolean optionsMode = cellState.isCardsOnly();

			// The model changes only when cards-only mode actually flips; either way the count,
			// word count and display options are refreshed.
			if ( cardsOnlyMode && !optionsMode )
			{
				cardsOnlyMode = false;
				tableModel.setDeck( currentDeck );
			}
			else if ( !cardsOnlyMode && optionsMode )
			{
				cardsOnlyMode = true;
				DeckNode optionsItem = getOptionsDeck( this.currentDeck, cardsOnlyMode );

				tableModel.setDeck( optionsItem );
			}
			displaySettings.cardsOnly = optionsMode;
			tableModel.fireTableDataChanged();
			countValueLabel.setText( String.valueOf( tableModel.getDeck().getCount() ) );
			setWordCount(-1);
			applyDisplayOptions(event.getSelection().getState());
			if(cellState.isShowMetrics())
			{
				layoutCards(tableModel.getDeck());
			}
			table.requestFocus();				
			return;
		}
		else if ( event.getKind() == 10 )
		{
			CellState cellState = event.getSelection().getState();
			boolean optionsMode = cellState.isCardsOnly();

			// Kind 10 switches between the grid and wrapping models, and the newly active model
			// gets the right deck because it may hold an older one.
			if ( cellState.isGridMode()  &&
				cardTable.getModel() != gridTableModel )
			{
				cardTable.setModel( gridTableModel );
				tableModel = gridTableModel;

				if ( optionsMode )
				{
					DeckNode optionsItem = getOptionsDeck( this.currentDeck, optionsMode );
					tableModel.setDeck( optionsItem );
				}
				else
				{
					tableModel.setDeck( this.currentDeck );
				}
			}
			else if (!cellState.isGridMode() &&
				cardTable.getModel() != cardTableModel )
			{
				cardTable.setModel( cardTableModel );
				tableModel = cardTableModel;

				if ( optionsMode )
				{
					DeckNode optionsItem = getOptionsDeck( this.currentDeck, optionsMode );
					tableModel.setDeck( optionsItem );
				}
				else
				{
					tableModel.setDeck( this.currentDeck );
				}
			}
			updateColumns();
			displaySettings.gridMode = cellState.isGridMode();

			// The layout index is copied only in grid mode, so the wrapping layout keeps the last
			// grid index.
			if ( cellState.isGridMode() )
			{
				displaySettings.layoutIndex = cellState.getLayoutIndex();
			}
			displaySettings.cardsOnly = cellState.isCardsOnly();
			table.requestFocus();
			return;
		}
		else if ( event.getKind() == 4 )
		{
			applyDisplayOptions(event.getSelection().getState());
			return;
		}
		else if ( event.getKind() == 6 )
		{
			displaySettings.showFirstMarks =
				event.getSelection().getState().isShowFirstMarks();
			table.repaint();
			return;
		}
		else if ( event.getKind() == 7 )
		{
			// Numbering is read from the selection itself rather than its state, and updateColumns
			// follows because numbering changes the reserved width.
			boolean showNumbering = event.getSelection().isNumbering();
			numberingToggle.setSelected( showNumbering );
			displaySettings.showLastMarks = showNumbering;
			updateColumns();
			return;
		}
		else if ( event.getKind() == 9 )
		{
			boolean metricsEnabled =
				event.getSelection().getState().isShowMetrics();
			metricsToggle.setSelected( metricsEnabled );

			if ( metricsEnabled )
			{
				layoutCards( tableModel.getDeck() );
			}
			sidePanel.setVisible( metricsEnabled );
			return;
		}
		else if ( event.getKind() == 11 )
		{
			boolean keyEnabled =
				event.getSelection().getState().isShowKey();
			this.keyToggle.setSelected( keyEnabled );
			this.rightPanel.setVisible( keyEnabled );
			return;
		}
	}

	/**
	 * Does nothing for null. Otherwise adds the card to the context in mode 2, stores the state,
	 * and sends a kind 3 event so the buttons and the table selection follow.
	 */
	private void selectCard(DeckNode selectedCard)
	{
		if ( selectedCard == null )
		{
			return;
		}
		getContext().addItems( new DeckNode[] { selectedCard },
			2 );
		project.setSelectionState( getContext() );
		
		ChangeEvent contextUpdate = new ChangeEvent(
			this, project, getContext(), 3);
		project.updateButtonStates(contextUpdate);
	}

	/**
	 * A negative count resets the label to the refresh icon. Any other count is formatted with the
	 * default locale's grouping, for example 12345 as 12,345 in a US locale.
	 */
	private void setWordCount(int count) {
		//restore default prompt & icon
		if (count < 0) {
			this.refreshLabel.setText(null);
			this.refreshLabel.setIcon(refreshIcon);
			return;
		}

		final String decimalText = NumberFormat.getInstance().format(count);
		this.refreshLabel.setText(decimalText);
		this.refreshLabel.setIcon(null);
	}

	/**
	 * Drains the tokenizer and returns the number of words it yields, 0 for text without words.
	 */
	private static int countWords(StringWordTokenizer tok)
	{
		int count = 0;

		while (tok.hasMoreWords())
		{
			tok.nextWord();
			count++;
		}

		return count;
	}
	

	/** Updates the metrics panel and returns the metric value of each card. */
	private float[] layoutCards( DeckNode cardList )
	{
		// A null deck gives null and leaves the metrics list unchanged.
		float[] widths = null;

		if ( cardList == null )
		{
			return widths;
		}

		int viewMode = getContext().getState().getViewMode();
		// One text and one metric per child, so the arrays assume getCount matches the children
		// list; texts read like 1. Opening for the first card.
		widths = new float[ cardList.getCount() ];
		Object[] texts = new Object[ cardList.getCount() ];
		int i=0;
		for(DeckNode card : (ArrayList<DeckNode>) cardList.getChildren())
		{
			texts[i] = (i + 1) + ". " + card.getTitle();
			widths[i++] = MetricsHelper.getMetricValue(project, card, viewMode);
		}
		
		// The list is painted at once with the view mode's label and then its scroll pane is
		// revalidated.
		this.headerTextArea.setRowValues( texts );
		this.headerTextArea.setRowWidths( widths );
		headerTextArea.setHeaderLabel( MetricsHelper.getLabel(viewMode) );
		headerTextArea.paint(headerTextArea.getGraphics());
		sideScrollPane.revalidate();
		return widths;
	}

	@Override
	public final void onNodeEvent( NodeEvent event )
	{
		// Discard event received for a closed project.
		if ( null == project  )
		{
			return;
		}

		// Ignore an event without a node or while no deck is shown.
		if ( null == currentDeck  ||  null == event.getNode() )
		{
			return;
		}

		// Events about other nodes are mostly ignored. Ranks 5517 and 5503 sent from a NodeSource
		// repaint the panel, refresh the key grids if shown, and go on to the shared handling
		// below.
		if ( event.getNode() != currentDeck )
		{
			if ( ( event.getNode().getRank() != 5517 && event.getNode().getRank() != 5503 )
				|| !( event.getSource() instanceof NodeSource ) )
			{
				// Only some changes of other nodes concern the shown deck.
				if ( ( event.getNode().getRank() != 5501 || event.getKind() != 4 && event.getKind() != 5 )
					&& ( ( event.getNode().getRank() != 5504 && event.getNode().getRank() != 5500 )
						|| event.getKind() != 5 )
					&& ( ( event.getNode().getRank() != 5504 && event.getNode().getRank() != 5500 )
						|| !getContext().getState().isCardsOnly() ) )
				{
					if ( event.getKind() == 6 && event.getNode().getParent() == currentDeck )
					{
						repaint();
						return;
					}
					if ( event.getKind() == 9 && event.getNode().getParent() == currentDeck )
					{
						repaint();
						return;
					}
					return;
				}
			}
			else
			{
				repaint();
				if ( getContext().getState().isShowKey() )
				{
					((DeckTableModel) lowerGrid.getModel()).fireTableDataChanged();
					((DeckTableModel) upperGrid.getModel()).fireTableDataChanged();
				}
			}
		}

		topBar.onNodeEvent( event );

		// Kind 5 refreshes the cells and the tag chips in the title row.
		if ( event.getKind() == 5 )
		{
			table.repaint();
			updateTitleText();
			table.requestFocus();
			return;
		}
		else if ( event.getKind() == 4 )
		{
			table.repaint();
			return;
		}
		else if ( event.getKind() == 6 )
		{
			// Kind 6 switches to cards-only mode unless this panel sent the event, then refreshes
			// the flag.
			if ( event.getSource() != this )
			{
				setCardsOnly(true);	
			}
			refresh();
			return;
		}
		else if ( event.getKind() == 2 )
		{
			// Kind 2 means the deck structure changed. Unless this panel sent it, the model's deck
			// is rebuilt, because a cards-only collection is a snapshot that goes stale.
			if ( event.getSource() != this )
			{
				cardsOnlyMode = getContext().getState().isCardsOnly();
				tableModel.setDeck( getOptionsDeck( this.currentDeck, cardsOnlyMode ) );
			}
			tableModel.fireTableDataChanged();
			table.refresh();
			int deckCount = tableModel.getDeck().getCount();
			countValueLabel.setText( String.valueOf( deckCount ) );
			setWordCount(-1);
			setEmptyState( deckCount == 0 );

			// Scroll to the end when a card was appended.
			int[] indices;

			// Only the wrapping layout scrolls, and only when the first changed index is the last
			// card. With 10 cards and index 9, the last table row is scrolled into view.
			if ( !getContext().getState().isGridMode()  &&
				event instanceof IndexedNodeEvent &&
				( indices = ( (IndexedNodeEvent) event).getIndices() ).length > 0 )
			{
				int lastVisibleIndex = indices[ 0 ];
				if ( lastVisibleIndex == deckCount - 1 )
				{
					Rectangle cellRect = table.getCellRect(
						table.getRowCount() - 1, 0, true);
					cellScrollPane.getViewport().scrollRectToVisible(cellRect);
				}
			}

			if ( sizeBadge.isVisible() )
			{
				sizeBadge.setElapsedMillis( currentDeck.getModified() );
			}

			boolean shallow = getContext().getState().isShowMetrics();

			if ( shallow )
			{
				layoutCards( tableModel.getDeck() );
			}
			return;
		}
		else if ( event.getKind() == 3 )
		{
			notesField.replaceText( currentDeck.getLabel() );
			return;
		}
		else if ( event.getKind() == 8 )
		{
			table.repaint();
			// Only view mode 2 metrics are recomputed after kind 8.
			if ( getContext().getState().isShowMetrics() &&
				getContext().getState().getViewMode() == 2 )
			{
				layoutCards( this.tableModel.getDeck() );
			}
			return;
		}
		else if ( event.getKind() == 9 )
		{
			updateColors();
			table.repaint();
			return;
		}
		else if ( event.getKind() == 1 )
		{
			// Kind 1 for the shown deck from another selection is routed by source type: notes
			// reattach their undo manager, the title bar redraws, and flag editors refresh the
			// flag.
			DeckNode item = event.getNode();

			if (  item == currentDeck &&
				event.getSelection() != getContext() )
			{
				if ( event.getSource() instanceof RichTextEditor )
				{
					notesField.attachUndoManager();
				}
				else if ( event.getSource() instanceof TitleBar )
				{
					titleBar.refresh();
				}
				else if ( event.getSource() instanceof TextEditorPane ||
					event.getSource() instanceof FlagColorPanel )
				{
					refresh();
				}
			}

			// A change from the color chooser rebuilds the flag icon from the folder color and
			// paints it at once.
			if ( event.getSource() == colorChooser )
			{
				ImageIcon colorIcon = ColorIcons.iconFor(currentDeck.getFolder().getColor());
				customIcon = colorIcon;
				paintFlagIcon( getGraphics() );
			}
		}
	}

	/**
	 * Returns a deck containing all cards of the project, placed on a grid,
	 * when all cards are to be shown; otherwise the given deck.
	 */
	private DeckNode getOptionsDeck( DeckNode originalRoot, boolean showAllCards )
	{
		// Each call with showAllCards resets the palette, whitens the root and rewrites the
		// background and position of every node of rank 5501 or 5504. These are side effects on
		// the project, not just on the returned collection.
		DeckNode root = originalRoot;

		if ( showAllCards )
		{
			root = new CardCollection( project, null, null, null );
			ArrayList nodeList = project.getRootItem().getAllNodes();
			Iterator at = nodeList.iterator();
			DateUtil.resetPalette();
			project.getRootItem().setBackground( Color.white );

			// r and c start at -1, so the first position stored is (1, 1) and all later ones are
			// odd, matching the odd table cells used for selection.
			int r = -1;
			int c = -1;
			boolean isBeforPager = false;
			while ( at.hasNext() )
			{
				DeckNode item = (DeckNode) at.next();
				boolean isViewableRank = item.getRank() == 5501;
				boolean isTagRef = item.getRank() == 5504;

				if ( !isViewableRank && !isTagRef )
				{
					continue;
				}

				if ( item.getParent() == project.getRootItem() )
				{
					// A top-level node of rank 5504 takes the next palette color, starts a new row
					// two steps down and resets the column.
					if(isTagRef)
					{
						item.setBackground(DateUtil.nextPaletteColor());
						r += 2;
						c = -1;
						isBeforPager = false;
					}
					else
					{
						// Consecutive top-level cards share one row: only the first of a run moves
						// r down, so two top-level cards in a row become columns 1 and 3 of the
						// same row.
						if ( !isBeforPager )
						{
							r +=2;
							c = -1;
						}
						isBeforPager = true;
					}
				}
				else 
				{
					// A nested node ends any top-level run and takes a palette color chosen from
					// its parent's foreground.
					isBeforPager = false;
					item.setBackground( DateUtil.paletteColor(
						item.getParent().getForeground() ) );
				}

				if ( isViewableRank )
				{
					// Each card moves two columns right. If getAllNodes lists top-level cards A
					// and B, then tag T with child card C, the positions are (1,1), (3,1) and
					// (1,3) as (c, r).
					c += 2;
					item.setBorder(new Position2(c, r));
					root.getChildren().add(item);
				}
			}
		}
		return root;
	}

	/**
	 * The empty-deck buttons and the card table are always shown exclusively of each other.
	 */
	private void setEmptyState( boolean hideGrid )
	{
		emptyDeckPanel.setVisible( hideGrid );
		cellScrollPane.setVisible( !hideGrid );
	}

	public final void onProjectEvent( ActionCommand event)
	{
		topBar.onDeckChanged( event );
		titleBar.onDeckChanged( event );
		notesField.onDeckChanged( event );

		// Kind 1 means a project was loaded; every helper that keeps its own project reference is
		// pointed at it.
		if ( event.getKind() == 1 )
		{
			project = event.getPayload().getProject();
			flagPanel.setModel(project);
			headerRow.project = project;
			titleMouseListener.context = project;

			cardTable.setProject( project );
			tableMouseHandler.project = project;
			addDeckAction.project = project;
			addCardAction.project = project;
			optionsAction.game = project;

			// The badge and the view mode buttons are shown by project type; buttons 0 and 6 stay
			// as they are for every type.
			sizeBadge.setVisible( project.isScreenplay() );
			leftStrut.setVisible( project.isScreenplay() );
			sizeButton1.setVisible( project.isScreenplay() );
			sizeButton3.setVisible( !project.isNonFiction() );
			sizeButton2.setVisible( !project.isNonFiction() );
			sizeButton7.setVisible( project.isNonFiction() );
			sizeButton5.setVisible( !project.isNonFiction() );
			sizeButton4.setVisible( project.isNonFiction() );
			// A redraw is queued on the event thread so it runs after the current event is
			// handled.
			SwingUtilities.invokeLater(new RedrawTask(this));
			return;
		}
		else if ( event.getKind() == 9 )
		{
			updateColors();
			return;
		}
		else if( event.getKind() == 6 )
		{
			// Kind 6 applies the theme font and color to the table and reattaches the notes undo
			// manager.
			table.setTextStyle(
					Theme.getFont(),
					Theme.getFontColor() );
			notesField.attachUndoManager();
		}
	}

	/**
	 * Returns the light accent color for this panel.
	 * @return Color The light accent color.
	 */
	public final Color getHighlightColor()
	{
		return lightAccentColor;
	}

	/** Updates the panel colors for a new card-set selection. */
	private void updateColors()
	{
		// Deck colors are used only with a license and a deck color; the foreground is derived
		// from the background, with a 0.03 shade for the accent and a 0.15 tint for the light
		// accent.
		if ( Snc.getController().hasLicense() && currentDeck != null  &&
			currentDeck.getColor() != null )
		{// Colors for different Decks.
			backgroundColor = currentDeck.getColor();
			foregroundColor = DateUtil.textColorFor( backgroundColor );
			accentColor = DateUtil.shade( backgroundColor, 0.03f );
			lightAccentColor = DateUtil.tint(backgroundColor, 0.15f);
		}
		else
		{
			backgroundColor = Theme.getBackgroundColor();
			foregroundColor = Theme.getForegroundColor();
			accentColor = Theme.getAccentColor();
			lightAccentColor = Theme.getLightAccentColor();
		}
		verticalSplitPane.setBackground(backgroundColor);
		notesSplitPane.setBackground(backgroundColor);
		decksAndCardsLabel.setForeground(foregroundColor);
		titleLabel.setForeground(foregroundColor);
		descriptionLabel.setForeground(foregroundColor);
		upperPanel.setBackground( accentColor );
		lowerPanel.setBackground( accentColor );

		// The renderer draws plain cells on the accent color and selected cells on the foreground
		// color.
		displaySettings.setPlainBackground( accentColor );
		displaySettings.setSelectedBackground( foregroundColor );
		headerTextArea.setPanelBackground(backgroundColor);
		headerTextArea.setBackground(foregroundColor);
	}

	// Re-applies all stored cell settings.
	protected final void getFlagIcon()
	{

		// Copies every stored cell option from the selection state into the renderer and the
		// toolbar toggles, then finishes with applyDisplayOptions.
		CellState cellState = getContext().getState();

		// Restore deck settings.
		displaySettings.showFirstMarks = cellState.isShowFirstMarks();
		displaySettings.showLastMarks = cellState.isShowLastMarks();
		numberingToggle.setSelected( cellState.isShowLastMarks() );
		displaySettings.showHeader = cellState.isShowHeader();
		displaySettings.showDescription = cellState.isShowDescription();

		boolean onTop = cellState.isNotesOnTop(); 
		// The previous title component is removed before the new one is added, so the content area
		// holds only one of them at its top.
		if(displaySettings.titleComponent != null) {
			displaySettings.contentArea.remove(displaySettings.titleComponent);
		}
		if(onTop) {
			displaySettings.titleComponent = displaySettings.titleLabel;
		} else {
			displaySettings.titleComponent = displaySettings.plainTitleLabel;
		}
		displaySettings.contentArea.add(displaySettings.titleComponent, BorderLayout.NORTH);
		displaySettings.showSidePanel = cellState.isSidePanelVisible();
		displaySettings.cardsOnly = cellState.isCardsOnly();
		displaySettings.setCellStyle(CellStyle.fromCode(cellState.getStyleKind()));
		displaySettings.setLetters(cellState.getLetters());
		displaySettings.overlay.font =
			displaySettings.overlay.getFont().deriveFont((float)cellState.getTitleSize());
		metricsToggle.setSelected( cellState.isShowMetrics() );
		this.sidePanel.setVisible(cellState.isShowMetrics());
		this.keyToggle.setSelected( cellState.isShowKey() );
		rightPanel.setVisible( cellState.isShowKey() );

		// Row layout maps to layout index 1 and column layout to 2; anything else selects the
		// wrapping layout with grid mode off.
		if ( cellState.isRowLayout() )
		{
			displaySettings.gridMode = true;
			displaySettings.layoutIndex = 1;
			layoutToggleGroup.setSelected(
				rowLayoutToggle.getModel(), true );
		}
		else if ( cellState.isColumnLayout() )
		{
			displaySettings.gridMode = true;
			displaySettings.layoutIndex = 2;
			layoutToggleGroup.setSelected(
				columnLayoutToggle.getModel(), true );
		}
		else
		{
			displaySettings.gridMode = false;
			layoutToggleGroup.setSelected(
				wrapLayoutToggle.getModel(), true );
		}

		// Grid mode resizes the grid model from the alphabet size before the active model is
		// refreshed.
		if ( cellState.isGridMode() )
		{
			gridTableModel.setItems(project.getAlphabetSize());
			tableModel.fireTableDataChanged();
		}

		if ( cellState.getFlag() != null )
		{
			displaySettings.plainColor = cellState.getFlag().getColor();
		}
		else
		{
			displaySettings.plainColor = null;
		}
		int mode = cellState.getViewMode();
		// Only view modes 0 to 7 select a button; any other value leaves the group's selection
		// unchanged.
		switch(mode)
		{
		case 0: viewModeGroup.setSelected(sizeButton0.getModel(), true); break;
		case 1: viewModeGroup.setSelected(sizeButton1.getModel(), true); break;
		case 2: viewModeGroup.setSelected(sizeButton2.getModel(), true); break;
		case 3: viewModeGroup.setSelected(sizeButton3.getModel(), true); break;
		case 4: viewModeGroup.setSelected(sizeButton4.getModel(), true); break;
		case 5: viewModeGroup.setSelected(sizeButton5.getModel(), true); break;
		case 6: viewModeGroup.setSelected(sizeButton6.getModel(), true); break;
		case 7: viewModeGroup.setSelected(sizeButton7.getModel(), true); break;
		default:
			break;
		}
		applyDisplayOptions( cellState );

	}


	//
	// Form Designer support methods --------------------------------------
	//


	/** Initializes visual component layout. */
	@Override
	protected final void initLayout()
	{
		// Builds the whole component tree top to bottom. Event handlers use most fields created
		// here, so this must run before any event arrives.
		setLayout( new BorderLayout( 0, 0 ) );
		setFocusTraversalPolicy(new TraversalPolicy(this));
		setFocusCycleRoot( true );
		topBar = new CardToolbar( this );

		// The bottom gap under the toolbar and the top padding of the title panel differ between
		// macOS and other systems.
		if ( !BuildInfo.isMacOs() )
		{
			topBar.setBorder( new EmptyBorder( 0, 0, 4, 0 ) );
		}
		add(topBar, BorderLayout.NORTH);

		titlePanel = new BorderedPanel( new BorderLayout(2, 0 ) );

		if ( BuildInfo.isMacOs() )
		{
			titlePanel.setBorder(
				new EmptyBorder( 6, 0, 0, 0 ) );
		}
		else
		{
			titlePanel.setBorder(
				new EmptyBorder( 2, 0, 0, 0 ) );
		}
		titleLabel = new SectionLabel( "Title" );
		titleLabel.setForeground( Theme.getForegroundColor() );
		titleBar = new TitleBar( getContext() );
		
		titleMouseListener = new SpellPopupListener( getContext() );
		titleBar.addMouseListener( titleMouseListener );
		titleBar.addFocusListener( new SelectionFocusListener( this ) );
		sizeBadge = new StopWatchPanel(0, StopWatchPanel.BADGE_STYLE);
		Dimension sizeBadgeDimension = new Dimension(68, 24);
		sizeBadge.setPreferredSize(sizeBadgeDimension);
		sizeBadge.setMaximumSize(sizeBadgeDimension);
		sizeBadge.setMinimumSize(sizeBadgeDimension);
		sizeBadge.setVisible( false );
		leftStrut = Box.createHorizontalStrut( 6 );
		leftStrut.setVisible( false );
		headerRow = new HeaderRow(getContext());
		headerRow.setOpaque(false);
		headerRow.setLayout(new BoxLayout(headerRow, BoxLayout.X_AXIS));
		headerRow.add(titleBar);
		headerRow.add(leftStrut);
		headerRow.add(sizeBadge);
		trailingStrut =  Box.createHorizontalStrut( 2 );
		trailingStrut.setVisible(false);
		headerRow.add(trailingStrut);
		// Ten chips are created up front so updateTitleText only needs to change their text and
		// visibility.
		this.tagChips = new TagCell[10];

		for(int i = 0; i < this.tagChips.length; i++)
		{
			TagCell cell = new TagCell();
			this.tagChips[i] = cell;
			headerRow.add(cell);
		}
		// The flag target is a plain strut with a click listener, starting hidden until refresh
		// finds a folder.
		flagButton = (JComponent) Box.createHorizontalStrut(28);
		flagButton.addMouseListener( new ClearSelectionMouseListener(this) );
		flagButton.setVisible(false);
		headerRow.add(flagButton);

		headerRow.addComponentListener( new ResizeListener(this) );
		titlePanel.add( titleLabel, BorderLayout.WEST );
		titlePanel.add( headerRow, BorderLayout.CENTER );
		descriptionPanel = new BorderedPanel( new BorderLayout( 2, 0 ) );
		descriptionLabel = new SectionLabel( descriptionText );
		descriptionLabel.setForeground( Theme.getForegroundColor() );
		projectNotesButton = new IconButton(
			Resources.getIcon("BTN_POP_SMALL"), Resources.getIcon("BTN_POP_SMALL_O"), "Edit Project Notes in a New Window" );
		projectNotesButton.addActionListener( new ProjectNotesListener( this) );
		notesSidePanel = new BorderedPanel();
		notesSidePanel.setLayout(new BoxLayout(notesSidePanel, BoxLayout.Y_AXIS));
		notesSidePanel.add(projectNotesButton);
		notesSidePanel.add(Box.createVerticalGlue());

		notesField = new SpellingTextPane( getContext() );
		notesField.addFocusListener( new NotesFocusListener( this ) );
		notesScrollPane = new ScrollPane( notesField );
		notesScrollPane.setPreferredSize(new Dimension( 200, 88 ) );
		flagPanel = new TextEditorPane( this );
		flagPanel.addComponentListener( new FlagPanelResizeListener( this ) );
		colorChooser = new FlagColorPanel( this );
		// The flag editor is always the right side of this split pane; a resize weight of 1.0
		// gives any extra width to the notes on the left.
		notesSplitPane = new SplitPane( JSplitPane.HORIZONTAL_SPLIT );
		notesSplitPane.setBackground(Theme.getBackgroundColor());
		notesSplitPane.setRightComponent( flagPanel );
		notesSplitPane.setResizeWeight( 1.0 );
		notesRow = new JPanel( new BorderLayout( 2, 0 ) );
		notesRow.setOpaque( false );
		notesRow.add( notesScrollPane, BorderLayout.CENTER );
		notesRow.add( notesSidePanel, BorderLayout.EAST );
		descriptionPanel.add( descriptionLabel, BorderLayout.WEST );
		descriptionPanel.add( notesRow, BorderLayout.CENTER );
		headerPanel = new BorderedPanel( new BorderLayout(0, 8));
		headerPanel.add( titlePanel, BorderLayout.NORTH );
		headerPanel.add( descriptionPanel, BorderLayout.CENTER );
		// Both models exist from the start and the table begins with the wrapping one; onCardEvent
		// swaps them later.
		cardTableModel = new GridModel( getContext() );
		gridTableModel = new GridTableModel( getContext() );
		cellRenderer = new CellRenderer();
		cardTable = new ElementTable( getContext() );
		cardTable.setShowGrid( false );
		cardTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		cardTable.setTableHeader( null );
		// The renderer is registered for Object.class, so it draws every cell whose column class
		// is Object.
		cardTable.setDefaultRenderer( new Object().getClass(), cellRenderer );
		cardTable.setModel( cardTableModel );
		cardTable.setTextStyle(
			Theme.getFont(),
			Theme.getFontColor() );
		cardTable.setSelectionMode(
			ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		cardTable.setCellSelectionEnabled( true );
		tableMouseHandler = new CellMouseListener( getContext(), cardTable );
		cardTable.addMouseMotionListener( tableMouseHandler );
		cardTable.addMouseListener( tableMouseHandler );
		cellScrollPane = new GridScrollPane( cardTable );
		cellScrollPane.getVerticalScrollBar().setUnitIncrement( 8 );
		cellScrollPane.setBorder( new EmptyBorder(0, 0, 0, 0) );
		cellScrollPane.addComponentListener( new ScrollResizeListener( this ) );
		// The shared aliases start on the wrapping model and its renderer; all later swaps keep
		// table, tableModel and displaySettings in step.
		table = cardTable;
		tableModel = cardTableModel;
		displaySettings = cellRenderer;
		emptyDeckPanel = new JPanel();
		emptyDeckPanel.setLayout(new BoxLayout(emptyDeckPanel, BoxLayout.X_AXIS));
		JButton addDeckButton = new JButton("Add Deck");
		addDeckButton.setOpaque(false);
		JButton addCardButton = new JButton("Add Card");
		addCardButton.setOpaque(false);
		addDeckAction = new RunAction( getContext() );
		addCardAction = new AddCardAction( getContext() );
		addDeckButton.addActionListener( this.addDeckAction );
		addCardButton.addActionListener( this.addCardAction );
		emptyDeckPanel.add( Box.createHorizontalStrut(34) );
		emptyDeckPanel.add( new JLabel("This deck is empty. To begin: ") );
		emptyDeckPanel.add( addDeckButton );
		emptyDeckPanel.add( addCardButton );
		emptyDeckPanel.setOpaque( false );
		emptyDeckPanel.setVisible( false );
		deckPanel = new DeckLayoutPanel( this );
		deckPanel.setLayout( new BorderLayout( 2, 8 ) );
		deckPanel.add( cellScrollPane, BorderLayout.CENTER );
		decksAndCardsLabel = new SectionLabel( "Decks & Cards" );
		decksAndCardsLabel.setForeground( Theme.getForegroundColor() );
		deckPanel.add( decksAndCardsLabel, BorderLayout.WEST );
		deckPanel.add( emptyDeckPanel, BorderLayout.NORTH );
		
		headerTextArea = new TextPanel();
		headerTextArea.setSelectionListener(new DeckSelectListener(this));
		sidePanel = new JPanel( new BorderLayout(0, 0));
		sidePanel.setOpaque(false);
		viewModeGroup = new ButtonGroup();
		sizeButton0 = new SizeRadioButton( this, 0 );
		sizeButton1 = new SizeRadioButton( this, 1 );
		sizeButton2 = new SizeRadioButton( this, 2 );
		sizeButton7 = new SizeRadioButton( this, 7 );
		sizeButton3 = new SizeRadioButton( this, 3 );
		
		sizeButton4 = new SizeRadioButton( this, 4 );
		sizeButton5 = new SizeRadioButton( this, 5 );
		sizeButton6 = new SizeRadioButton( this, 6 );
		Box sizeAddBox = Box.createVerticalBox();
		sizeAddBox.add(Box.createVerticalStrut(4));
		sizeAddBox.add(sizeButton0);
		sizeAddBox.add(sizeButton1);
		sizeAddBox.add(sizeButton2);
		sizeAddBox.add(sizeButton7);
		sizeAddBox.add(sizeButton3);
		sizeAddBox.add(sizeButton4);
		sizeAddBox.add(sizeButton5);
		sizeAddBox.add(sizeButton6);

		 
		viewModeGroup.add( sizeButton0 );
		viewModeGroup.add( sizeButton1 );
		viewModeGroup.add( sizeButton2 );
		viewModeGroup.add( sizeButton7 );
		viewModeGroup.add( sizeButton3 );
		viewModeGroup.add( sizeButton4 );
		viewModeGroup.add( sizeButton5 );
		viewModeGroup.add( sizeButton6 );

		headerTextArea.setPreferredSize(new Dimension(400, 70));
		sideScrollPane = new ScrollPane(headerTextArea);
		sideScrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		sideScrollPane.setOpaque(false);
		sideScrollPane.setPreferredSize(new Dimension(200, 90));
		sidePanel.add(sideScrollPane, BorderLayout.CENTER);
		sidePanel.add(sizeAddBox, BorderLayout.EAST);
		
		sidePanel.setVisible( false);
		// Both key grids are built with the same int array {15}.
		upperGrid = new CardGrid(this, getContext(), new int[]{15} );
		lowerGrid = new CardGrid(this, getContext(), new int[]{15} );
		
		GridScrollPane sub1scrollPane = new GridScrollPane( upperGrid );
		sub1scrollPane.setBorder(new EmptyBorder(4, 0, 0, 0));
		GridScrollPane sub2scrollPane = new GridScrollPane( lowerGrid );
		sub2scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		deckSelector = new CardPile();
		deckSelector.listener = new TableRefreshListener( this );
		
		
		upperPanel = new ColorPanel(6);
		upperPanel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		upperPanel.setBordered(false);
		upperPanel.setBackground(Theme.getAccentColor());
		upperPanel.add( deckSelector, BorderLayout.NORTH );
		upperPanel.add( sub1scrollPane, BorderLayout.CENTER );
		lowerPanel = new ColorPanel( 6 );
		lowerPanel.setBorder(upperPanel.getBorder());
		lowerPanel.setBordered(false);
		lowerPanel.setBackground(Theme.getAccentColor());
		lowerPanel.add( sub2scrollPane, BorderLayout.CENTER );
		sideSplitPane = new SplitPane( JSplitPane.VERTICAL_SPLIT);
		// The key column is 160 pixels wide by preference, with its divider starting 200 pixels
		// down.
		sideSplitPane.setPreferredSize( new Dimension( 160, 100) );
		sideSplitPane.add( upperPanel );
		sideSplitPane.add( lowerPanel );
		sideSplitPane.setDividerLocation( 200 );
		sideSplitPane.setOpaque(false);
		rightPanel = new BorderedPanel( new BorderLayout( 0, 0) );
		rightPanel.setBorder( new EmptyBorder( 0, 6, 0, 0 ) );
		rightPanel.add( sideSplitPane, BorderLayout.CENTER );
		deckPanel.add( sidePanel, BorderLayout.SOUTH);
		deckPanel.add( rightPanel, BorderLayout.EAST);
		deckPanel.setOpaque(false);
		deckCountLabel = new JLabel( deckAndCardCountText );
		deckCountLabel.setFont(
			deckCountLabel.getFont().deriveFont( 10f ) );
		countValueLabel = new JLabel();
		countValueLabel.setFont( deckCountLabel.getFont() );
		wordCountLabel = new JLabel("Word Count: "); 
		wordCountLabel.setFont( deckCountLabel.getFont() );
		refreshLabel = new JLabel(refreshIcon);
		refreshLabel.addMouseListener( new RefreshClickListener(this) );
		refreshLabel.setFont( deckCountLabel.getFont() );
		

		IconButton closeButton = new IconButton(Resources.getIcon("BTN_CLOSE_SMALL"), Resources.getIcon("BTN_CLOSE_SMALL_O"), "Hide");
		closeButton.addActionListener( new ClearOptionListener(this));

		smallerButton = new OptionButton( this, Resources.getIcon("BTN_CARD_SMALLER"), "Decrease Size");
		smallerButton.addActionListener( new RefreshOptionListener(this));
		largerButton = new OptionButton( this, Resources.getIcon("BTN_CARD_LARGER"), "Increase Size");
		largerButton.addActionListener( new ResetOptionListener(this));
		numberingToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_VIEW_INDEX"), false,
				"Show Element Numbering");
		numberingToggle.addActionListener( new FlagToggleListener(this));
		keyToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_VIEW_KEY"), false,
			"Show Key");
		keyToggle.addActionListener( new TagToggleListener(this));
		metricsToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_VIEW_METRICS"), false,
				"Show Metrics");
		metricsToggle.addActionListener( new ShapeToggleListener(this));
		layoutToggleGroup = new ButtonGroup();
		columnLayoutToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_VERT"), false,
				"Column Layout");
		columnLayoutToggle.addActionListener(new ModeTwoListener(this));
		layoutToggleGroup.add(columnLayoutToggle);
		rowLayoutToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_HORIZ"), false,
				"Row Layout");
		rowLayoutToggle.addActionListener(new ModeOneListener(this));
		layoutToggleGroup.add( rowLayoutToggle );
		wrapLayoutToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_WRAP"), false,
				"Wrapping Layout");
		wrapLayoutToggle.addActionListener( new DisableOptionListener(this));
		layoutToggleGroup.add( wrapLayoutToggle );
		hierarchyToggle = new OptionToggle(this, Resources.getIcon("BTN_DECK_HIDE_PROJECT_HIERARCHY"), false,
				Labels.getString("BTN_HIDE_PROJECT_HIERARCHY"));
		hierarchyToggle.addActionListener( new AutoSelectListener(this));
		this.optionsAction = new OptionsListener( getContext() );
		this.optionsButton = new OptionButton( this, Resources.getIcon("BTN_DECK_OPTIONS"), "Deck Display Options" );
		optionsButton.addActionListener( optionsAction );
		toolbar = new BorderedPanel();
		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.X_AXIS));
		toolbar.add(Box.createHorizontalStrut(2));
		toolbar.add(closeButton);
		toolbar.add( Box.createHorizontalStrut(4) );
		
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
		
		
		toolbar.add(this.optionsButton);
		toolbar.add(Box.createHorizontalStrut(12));
		toolbar.add(Box.createHorizontalGlue());
		toolbar.add(wordCountLabel );
		toolbar.add(refreshLabel );
		toolbar.add(Box.createHorizontalStrut( 16 ) );
		toolbar.add(deckCountLabel );
		toolbar.add(countValueLabel );

		toolbar.add(Box.createHorizontalStrut( 4 ) );

			
		// The header sits above the deck area with its divider at 150; a resize weight of 0 gives
		// all extra height to the deck area.
		verticalSplitPane = new SplitPane( JSplitPane.VERTICAL_SPLIT );
		verticalSplitPane.setBackground(Theme.getBackgroundColor());
		verticalSplitPane.setOpaque(false);
		verticalSplitPane.setTopComponent( headerPanel );
		verticalSplitPane.setBottomComponent( deckPanel );
		verticalSplitPane.setResizeWeight( 0 );
		verticalSplitPane.setDividerLocation( 150 );
		mainPanel = new BorderedPanel( new BorderLayout(0, 8) );
		mainPanel.add(verticalSplitPane, BorderLayout.CENTER );
		mainPanel.add(toolbar, BorderLayout.SOUTH );
		add(mainPanel, BorderLayout.CENTER );

		// The three text editors share the base panel's focus listener in addition to their own.
		titleBar.addFocusListener( getFocusListener() );
		notesField.addFocusListener( getFocusListener() );
		flagPanel.addFocusListener( getFocusListener() );
	}

	/** Paints the flag icon unless it is suppressed for the current display. */
	@Override
	final void paintFlagIcon( Graphics gfx )
	{
		// Suppress flag icon in cards-only mode or while the description is hidden.
		if ( project != null  &&
			( getContext().getState().isCardsOnly() ||
			!getContext().getState().isDescriptionVisible() ) )
		{
			return;
		}

		// A deck of rank 5500 never shows a flag icon.
		if ( currentDeck != null &&
			currentDeck.getRank() == 5500 )
		{
			return;
		}
		super.paintFlagIcon( gfx );
	}
	
	private void applyDisplayOptions( CellState cellState )
	{
		// A font size of 0 or less falls back to 12; the larger and smaller buttons are disabled
		// at the limits 40 and 1.
		int fontSize = cellState.getFontSize();

		if ( fontSize <= 0 )
		{
			fontSize = 12;
		}
		table.clearSelection();

		// The count caption, the hierarchy toggle and the renderer's label mode follow cards-only
		// mode: label mode 1 when only cards are shown, 2 otherwise.
		if ( cellState.isCardsOnly() )
		{
			deckCountLabel.setText( cardCountText );
			hierarchyToggle.setSelected( true );
			displaySettings.labelMode = 1;
		}
		else
		{
			deckCountLabel.setText( deckAndCardCountText );
			hierarchyToggle.setSelected( false );
			displaySettings.labelMode = 2;
		}
		table.setScale( fontSize, getContext().getState().getScaleValue() );
		updateColumns();
		largerButton.setVisible( true );
		smallerButton.setVisible( true );
		largerButton.setEnabled( fontSize != 40 );
		smallerButton.setEnabled( fontSize != 1 );
		hierarchyToggle.setVisible( true );
		optionsButton.setVisible( true );
		// Numbering is offered only in the wrapping layout.
		setNumberingVisible( !cellState.isGridMode() );
		toolbar.setVisible( cellState.isToolbarVisible() );
		titlePanel.setVisible(cellState.isHeaderVisible());

		if ( cellState.isDescriptionVisible() )
		{
			descriptionPanel.setVisible( true );

			// When the description returns, the header and deck move back into the split pane. The
			// layout is revalidated before the divider is set to 150.
			if ( !verticalSplitPane.isVisible() )
			{
				mainPanel.remove( deckPanel );
				mainPanel.remove( headerPanel );
				verticalSplitPane.setTopComponent( headerPanel );
				verticalSplitPane.setBottomComponent( deckPanel );
				mainPanel.add( verticalSplitPane, BorderLayout.CENTER );
				verticalSplitPane.setVisible( true );
				revalidate();
				verticalSplitPane.setDividerLocation( 150 );
			}
		}
		else
		{
			descriptionPanel.setVisible( false );

			// When the description is hidden, the split pane is taken out and the header and deck
			// sit directly in mainPanel, with no divider.
			if ( verticalSplitPane.isVisible() )
			{
				verticalSplitPane.remove( headerPanel );
				verticalSplitPane.remove( deckPanel );
				verticalSplitPane.invalidate();
				mainPanel.remove( verticalSplitPane );
				verticalSplitPane.setVisible( false );
				mainPanel.add( headerPanel, BorderLayout.NORTH );
				mainPanel.add( deckPanel, BorderLayout.CENTER );
				revalidate();
			}
		}
	}

	
	private void updateTitleText()
	{
		// All chips and the trailing spacer are hidden first, so chips of the previous deck never
		// stay visible.
		for(int i=0; i < this.tagChips.length; i++)
		{
			this.tagChips[i].setVisible(false);
		}
		this.trailingStrut.setVisible(false);
		DeckNode tagFolder = currentDeck.findChild(BaseUtils.TAG_CHILD_NAME);
		if(tagFolder != null && tagFolder.getCount() > 0)
		{
			int i=0;
			// Tags come from the child named by BaseUtils.TAG_CHILD_NAME; null entries are skipped
			// without using a chip, and tags beyond the tenth are ignored.
			for(CardReference tag : (ArrayList<CardReference>) tagFolder.getChildren())
			{
				if(tag != null && i < this.tagChips.length)
				{
					TagCell cell = this.tagChips[i++];
					cell.project = this.project;
					cell.setText(tag.getName());
					cell.setVisible(true);
				}
			}
			this.trailingStrut.setVisible(true);
		}
	}
	
	private int measureWordWidth()
	{
		// No width is reserved without a project or while numbering is off, and 36 pixels are
		// reserved before the first outline is built.
		if(this.project == null || !getContext().isNumbering() )
		{
			return 0;
		}
		
		if ( deckSummary == null )
		{
			return 36;
		}
		Font badgeFont;
		int minimumWidth;
		// The reserved width is the outline text plus six x characters, measured in a plain
		// 9-point version of the panel font.
		minimumWidth = getFontMetrics( badgeFont =
			getFont().deriveFont( Font.PLAIN, 9f ) ).stringWidth(
			deckSummary.toString() + "xxxxxx" );
		return minimumWidth;
	}

	/**
	 * Adjusts the number of columns in the wrapping layout to the width
	 * of the scroll pane.
	 */
	final void updateColumns()
	{
		// Skipped while the table is not on screen, since the scroll pane size would not be real
		// yet.
		if ( !table.isShowing() )
		{
			return;
		}
		int selectedRow = 0;
		int rows = table.getRowCount();
		JScrollPane scroller = cellScrollPane;
		
		int gap = 6;

		if ( getContext().getState().isColumnLayout() )
		{
			gap = 12;
		}

		// Usable width is the scroll pane's inner width less the numbering width and one gap; the
		// gap is 12 in column layout and 6 otherwise.
		int scrollWidth = scroller.getSize().width - scroller.getInsets().left - scroller.getInsets().right;
		int preferredWidth = scrollWidth - (this.measureWordWidth() + gap);

		if ( !getContext().getState().isGridMode() )
		{
			// Integer division already floors. With 800 pixels, no numbering, a gap of 6 and
			// 150-pixel columns, this gives 794 / 156 = 5 columns, and 12 is passed to selectRow.
			int columnCount = (int) Math.floor(
				preferredWidth / ( table.getColumnSize().width + gap ) );
			selectedRow = ( columnCount << 1 )+ 1;
			table.selectRow( selectedRow + 1 );
			table.setRowCount(measureWordWidth());
			int newRows = table.getRowCount();

			// If the new layout has more rows than before, the model reports them as inserted so
			// the table grows.
			if ( rows < newRows )
			{
				tableModel.fireTableRowsInserted( rows, newRows - 1 );
			}
		}
		else
		{
			table.setRowCount(measureWordWidth());
		}
		table.refresh();
	}

	/**
	 * Sets whether the numbering toggle is displayed or not.
	 * @param show Show the toggle when true.
	 */
	final void setNumberingVisible( boolean show )
	{
		numberingToggle.setVisible( show );
	}

	/** Counts the words in the titles and texts of all nodes of the shown deck. */
	void updateWordCount()
	{
		// Counting runs only for a deck with children; otherwise the label goes back to the
		// refresh icon.
		if ( currentDeck != null && currentDeck.getCount() > 0 )
		{
			ProgressDialog progress = new ProgressDialog( Snc.getFrame(), "Counting Words", 500 );
			progress.start();
			ArrayList list = currentDeck.getAllNodes();
			int total = 0;
			for ( DeckNode node : (ArrayList<DeckNode>) list )
			{
				int textWords = 0;
				if ( node.getLabel() != null )
				{
					textWords = countWords( new StringWordTokenizer( node.getLabel() ) );
				}
				int titleWords = 0;
				if ( node.getTitle() != null )
				{
					titleWords = countWords( new StringWordTokenizer( node.getTitle() ) );
				}
				// The label shows the running total of the nodes before this one; the final total
				// is set after the loop.
				setWordCount( total );
				total += textWords + titleWords;
			}
			progress.setVisible( false );
			setWordCount( total );
			return;
		}
		setWordCount( -1 );
	}

	/** Stores the numbering option and notifies the project. */
	void changeNumbering( boolean show )
	{
		// Each option change follows the same order: store the option in the state, save the
		// state, mark the project modified, then send the event kind handled in onCardEvent (7
		// here, 11 and 9 below).
		getContext().getState().setShowNumbering( show );
		project.setSelectionState( getContext() );
		project.setModified( true );
		project.updateButtonStates( new ChangeEvent( this, project, getContext(), 7 ) );
	}

	/** Stores the key option and notifies the project. */
	void changeKey( boolean show )
	{
		getContext().getState().setShowKey( show );
		project.setSelectionState( getContext() );
		project.setModified( true );
		project.updateButtonStates( new ChangeEvent( this, project, getContext(), 11 ) );
	}

	/** Stores the metrics option and notifies the project. */
	void changeMetrics( boolean show )
	{
		getContext().getState().setShowMetrics( show );
		project.setSelectionState( getContext() );
		project.setModified( true );
		project.updateButtonStates( new ChangeEvent( this, project, getContext(), 9 ) );
	}

	/** Switches to a row or column layout and notifies the project. */
	void changeLayout( int layoutIndex )
	{
		// Choosing a row or column layout always turns grid mode on and hides numbering. Kind 10
		// swaps the model, then kind 3 reselects the current items in the new grid.
		CellState cellState = getContext().getState();
		cellState.setGridMode( true );
		cellState.setLayoutIndex( layoutIndex );
		project.setSelectionState( getContext() );
		project.setModified( true );
		setNumberingVisible( false );
		project.updateButtonStates( new ChangeEvent( this, project, getContext(), 10 ) );
		project.updateButtonStates( new ChangeEvent( this, project, getContext(), 3 ) );
	}

}
