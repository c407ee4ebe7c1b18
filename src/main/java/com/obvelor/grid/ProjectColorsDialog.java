/*
 * Non-modal dialog that shows a project's colors and the favorite colors in a ProjectColorTable,
 * with Import and Export buttons for favorites, and with Escape or shortcut-W to close it. A deck
 * event of kind 1 points the palette at that event's project, reloads its colors and moves the
 * dialog's project-listener registration to that project. A node event of kind 9 reloads the
 * colors and reselects the color that was selected. Repaints are queued on the Swing event thread
 * so they run after the current event.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import com.obvelor.snc.util.KeyModifiers;

/**
 * A dialog box that shows the colors of a Project together with the favorite colors,
 * which can be exported and imported.
 */
public final class ProjectColorsDialog extends CardDialog implements ProjectListener, ModelListener
{
	/**
	 * The primary panel in this dialog.
	 */
	ColorPalettePanel colorTable;
	
	/**
	 * The project this dialog is currently registered with for project events.
	 */
	private Project registeredProject;
	
	/**
	 * Creates a new dialog box with the specified Selection.
	 */
	public ProjectColorsDialog( Selection deck )
	{
		super( Snc.getFrame(), null, "Ok", null );
		this.setModal( false );
		this.setTitle( "Project Colors" );
		colorTable = new ProjectColorTable( this, deck );
		setContent( colorTable );
		this.setSize( new Dimension( 725, 570 ) );
		
		// WHEN_IN_FOCUSED_WINDOW makes both close keys work wherever focus is inside the dialog,
		// not only on the palette.
		InputMap inputMap = colorTable.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );
		ActionMap actionMap = colorTable.getActionMap();
		KeyStroke closeStroke = KeyStroke.getKeyStroke( KeyEvent.VK_W, KeyModifiers.getShortcutMask() );
		inputMap.put( closeStroke, "CloseW" );
		actionMap.put( "CloseW", new CloseWindowAction2( this ) );
		
		KeyStroke closeEscapeStroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
		inputMap.put( closeEscapeStroke, "CloseESCAPE" );
		actionMap.put( "CloseESCAPE", new CloseEscapeAction2( this ) );		
		
		Box optionsBox = Box.createHorizontalBox();
		optionsBox.setOpaque( false );
		
		JButton exportButton = new JButton( "Export" );
		exportButton.setOpaque( false );
		exportButton.addActionListener( new ExportFavoritesListener2( this ) );
		
		JButton importButton = new JButton( "Import" );
		importButton.setOpaque( false );
		importButton.addActionListener( new ImportFavoritesListener2( this ) );		
		
		optionsBox.add( new JLabel( "Favorites:" ) );
		optionsBox.add( Box.createHorizontalStrut( 4 ) );
		optionsBox.add( importButton );
		optionsBox.add( Box.createHorizontalStrut( 2 ) ); 
		optionsBox.add( exportButton );
		
		super.addAccessory( (Component)optionsBox );
	}
	
	/**
	 * Project and edit events need no action in this dialog.
	 */
	public final void onProjectEvent( ProjectEvent e ) { return; }
	public final void onEditEvent( ChangeEvent e ) { return; }
	
	public final void onNodeEvent(NodeEvent event)
	{
		// All other node kinds are ignored.
		if (event.getKind() == 9)
		{
			this.colorTable.reloadColors();
			
			Color tempColor = this.colorTable.selectedColor;
			this.colorTable.selectedColor = tempColor;
			
			// The color is reselected among project colors if the reloaded list still holds it,
			// and among the favorites otherwise.
			if ( this.colorTable.projectColors.contains( tempColor ) )
				this.colorTable.selectProjectColor( tempColor );
			else
				this.colorTable.selectFavorite( tempColor );
			
			// Queued so that the repaint follows the reselection after this event returns.
			SwingUtilities.invokeLater( new RepaintColorsTask(this) );
		}
	}
	
	public final void onDeckEvent( ActionCommand event )
	{
		if (event.getKind() == 1)
		{
			Project project = event.getView().getProject();
			this.showProject( project );
			this.colorTable.reloadColors();
			
			// Registration moves only when the project changes, so the dialog follows just the
			// latest project and is not added twice to the same one.
			if ( this.registeredProject != project )
			{
				if ( this.registeredProject != null )
					this.registeredProject.removeProjectListener( this );
				project.addProjectListener( this );
				this.registeredProject = project;
			}
			
			// Repaint once the pending events have been processed
			SwingUtilities.invokeLater( new RepaintColorsLaterTask(this) );
		}
	}
	
	/**
	 * Points the palette, its related table and that table's renderer at the project's first
	 * selection state, so all three read the same Selection, and puts the project's display name
	 * in the title.
	 */
	public final void showProject(Project project)
	{
		this.colorTable.colorFolders = project;
		this.colorTable.listener = project.getSelectionStates()[0];
		this.colorTable.relatedTable.source = this.colorTable.listener;
		this.colorTable.relatedTable.renderer.owner = this.colorTable.listener;
		
		this.setTitle( "Project Colors - " + project.getDisplayName() );
	}
	
	public final void refreshTable()
	{
		this.colorTable.reloadColors();
	}
	
	@Override
	public final void showDialog( boolean visible )
	{
		// The theme background and palette theme are applied before the dialog is shown, so it
		// appears already styled.
		Container contentPane = this.getContentPane();
		Snc.getController();
		contentPane.setBackground( Theme.getDialogBackground() );
		
		this.colorTable.applyTheme();
		super.showDialog( visible );
	}
	
	@Override
	public final boolean isOkEnabled()
	{
		// The Ok button stays enabled at all times.
		return true;
	}
}
