package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.Position2;

/**
 * Action that inserts a new card next to the last selected item. With a tag row it inserts before
 * that row's first child. Property listeners and values are not supported.
 */
public class AddCardAction	extends EditorBase
	implements Action
{
	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Constructs an Action that adds a cards.
	 * @param selection - selection to update when a card is added
	 */
	public AddCardAction(Selection selection)
	{
		super(selection);
	}
	
	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	ACTION HANDLER
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**The specific action performed when the key is pressed
	 * @param	e	the action event to handle
	 */
	public void actionPerformed(ActionEvent e)
	{
		// make sure there is a project
		if (project == null) return;
		// make sure project is editable
		if (!project.isEditable()) return;
		
		// get current selection state
		Selection selection = context != null ? context : project.getSelection();
		// Without a primary item there is nothing to anchor the insert, so the action does
		// nothing.
		DeckNode primary = selection.getPrimary();
		if (primary == null) return;
		
		// save a copy of the primary
		DeckNode newParent = primary;

		// get flag for tree/vs list mode
		boolean inTree = primary.isEmpty();

		// trap for trial mode
		if (BuildInfo.isTrial())
		{
			boolean showDialog = false;
			// Trial builds prompt for registration once more than 7 items exist at the insert
			// level. That level is the primary's parent in tree mode and the primary itself
			// otherwise. Execution continues after the prompt.
			if (inTree)
			{
				if (primary.getParent().getCount() > 7)
					showDialog = true;
			}
			else
			{
				if (primary.getCount() > 7)
					showDialog = true;
			}
			if (showDialog)
			{
				// prompt for registration
				Snc.checkRegistration(false);
			}
		}
		
		// get currently selected items
		DeckNode[] selectedItems = selection.getSelectedItems();
		// A null or empty selection adds nothing.
		if ((selectedItems != null) && (selectedItems.length > 0))
		{
			// create node
			DeckNode newNode;
			// Screenplay projects with tagging on get an upper-case default label.
			if (project.isScreenplay() && Snc.getController().isTagged())
				newNode = new Card(project, project.getIdGenerator().nextId(),
					 ItemActions.newCardLabel.toUpperCase(), null);
			else
				newNode = new Card(project, project.getIdGenerator().nextId(), ItemActions.newCardLabel, null);

			// init style
			newNode.setStyle((Position2)null);
			
			// determine add mode by selected node
			Position2 style = null;
			DeckNode sibling;
			// Only the last selected item decides placement.
			DeckNode last = selectedItems[selectedItems.length - 1];
			// tag node
			if ((last != null) && (last.getRank() == 5505))
			{
				// A tag row lends its style to the new card. The card goes before the tag's first
				// child, or with no sibling when the tag has no children.
				style = last.getStyle(); 
				
				// transform first child into sibling of inserted node
				if (last.getCount() > 0)
					sibling = last.getChildAt(0);
				else
					sibling = null;
			}
			else
				sibling = last;
	
			// get new parent
			if (sibling != null)
				if (newParent != sibling)
					newParent = sibling.getParent();
			
			// enable editing
			ItemActions.enableEditing(project);
			// insert new node
			project.insertBetween(selection, newParent, sibling, newNode, inTree);
						
			//	resolve position and size
			boolean needReflow = false;
			// A tag style may overlap existing cards, so overlap is resolved. Otherwise the card
			// is positioned after its neighbours. Either path can request a reflow with event code
			// 3.
			if (style != null)
			{
				//	set style			
				newNode.setStyle(style);
				
				//	resolve overlap
				if (ReferenceImporter.resolveOverlap(newParent, style))
					needReflow = true;
			}
			else if (ReferenceImporter.insertAfter(newParent, newNode, false))
				needReflow = true;
				
			// reflow if needed
			if (needReflow)
				project.fireChangeEvent(new ProjectEvent(project, project, 3));
			
			
			// update selection if edit mode
			if (!inTree)
			{
				// Only list mode moves the selection to the new card. Tree mode leaves the
				// selection as it was.
				selection.setItems(new DeckNode[] {newNode}, 2);
				project.setSelectionState(selection);
				project.updateButtonStates(
						new ChangeEvent(this, project, selection, 3));
			}
		}
		
	}
	
	/**Determines whether the action is enabled. */
	public boolean isEnabled()
	{
		// Plain flag: changing it fires no property change.
		return enabled;
	}

	/**Sets whether the action is enabled. */
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	/**The cached enabled state of the action listener. */
	private boolean enabled = true;

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	INTERFACE: Action
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**Required Action implementation to do nothing. */
	public void addPropertyChangeListener(PropertyChangeListener listener)
		{}
	
	/**Required Action implementation to do nothing. */
	public void removePropertyChangeListener(PropertyChangeListener listener)
		{}
	
	/**Required Action implementation to return a placeholder value. */
	public Object getValue(String key)
		{return "na";}

	/**Required Action implementation to do nothing. */
	public void putValue(String key, Object value)
		{}


}
