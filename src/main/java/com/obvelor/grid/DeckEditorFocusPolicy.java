package com.obvelor.grid;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

/**Focus traversal policy for the document panel */
final class DeckEditorFocusPolicy	extends FocusTraversalPolicy
{

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	CONSTRUCTORS
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Constructs the policy
	 * @param owner - the document panel owner
	 */
	DeckEditorFocusPolicy(DeckEditorPanel	owner)
	{
		this.owner = owner;
	}
	

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	IMPLEMENTATION: FocusTraversalPolicy
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------
	
	/**Defines the component after a particular component is reached. */
	@Override
	public final Component getComponentAfter(Container aContainer, Component aComponent)
	{
		// Forward traversal is fixed: titleBar leads to notesField. Every other component,
		// including ones outside this panel, leads to the table.
		if (aComponent == owner.titleBar)
			return owner.notesField;
		else
			return owner.table;
	}

	/**Defines the component before a particular component is reached */
	@Override
	public final Component getComponentBefore(Container aContainer, Component aComponent)
	{
		// Backward traversal always lands on titleBar, whatever the current component.
		return owner.titleBar;
	}

	/**Defines the response when the container is activated */
	@Override
	public final Component getDefaultComponent(Container aContainer)
	{
		// The table is the default, first, last and initial component, so entering the panel
		// focuses the table.
		return owner.table;
	}

	/**Defines the first component in this traversal policy */
	@Override
	public final Component getFirstComponent(Container aContainer)
	{
		return owner.table;
	}

	/**Defines the component to focus initially */
	@Override
	public final Component getInitialComponent(Window aWindow)
	{
		return owner.table;
	}

	/**Defines the last component in this traversal cycle */
	@Override
	public final Component getLastComponent(Container aContainer)
	{
		return owner.table;
	}

	//	--------------------------------------------------------------------------------------------------------------
	//	--------------------	----------
	//	DATA
	//	--------------------	----------
	//	--------------------------------------------------------------------------------------------------------------

	/**The document panel the policy manager. */
	private DeckEditorPanel owner;

}
