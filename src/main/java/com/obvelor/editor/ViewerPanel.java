/*
 * Shows one search-results view per open project and swaps between them as page events arrive.
 * Event 2 rebuilds the views, event 1 shows the selected project's view, and several other event
 * kinds go only to the view showing now. Event 2 must come first, because event 1 looks up views
 * by project index.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

public final class ViewerPanel extends JPanel implements DeckEventListener
{
	
	/**
	 * Holds one SearchResultsPanel per project, in the same order as the target's project list.
	 */
	private ArrayList views = new ArrayList();
	/**
	 * This is the view last added to the panel, and it is the only view that receives forwarded
	 * events.
	 */
	private SearchResultsPanel currentView;
	
	
	/**
	 * Constructs the object.
	 */
	public ViewerPanel()
	{
		super();
		setLayout(new BorderLayout(0, 0));
	}
	
	
	/**
	 * Implements the event handler.
	 */
	public final void handleEvent(PageChangeEvent e)
	{
		if (e.getIndex() == 2)
		{
			ArrayList projects = e.getTarget().getProjects();
			
			// Every old view is removed as a listener from every current project, because the
			// view-to-project pairing is not stored.
			for (Iterator i=views.iterator(); i.hasNext(); )
			{
				final SearchResultsPanel next = (SearchResultsPanel)i.next();
				
				for (int n=0; n < projects.size(); n++)
				{
					((Project)projects.get(n)).removeListener(next);
				}
			}
			
			views.clear();
			
			try
			{
				// getComponent(0) throws when the panel is empty, for example before any view has
				// been shown, so the catch block covers the first rebuild.
				remove(getComponent(0));
				revalidate();
				repaint();
			}
			catch (Exception ex)
			{
				// Ignore nonexistent component.
			}
			
			for (Iterator i=projects.iterator(); i.hasNext();)
			{
				Project project = (Project)i.next();
				ElementState[] selections = project.getSelections();
				// Each view is built on the project's first selection, so getSelections must
				// return at least one entry.
				SearchResultsPanel result = new SearchResultsPanel(e.getTarget(), project, selections[0]);
				result.windowView = true;
				// The new view becomes the project's listener, which lets the next rebuild remove
				// it.
				project.setListener(result);
				views.add(result);
			}
		}
		else if (e.getIndex() == 1)
		{
			if (views.size() > 0)
			{
				int selection = e.getTarget().getSelectedIndex();
				// The target's selected index is used as a position in views, so it must be lower
				// than the number of projects seen at the last rebuild.
				final SearchResultsPanel active = (SearchResultsPanel)views.get(selection);
				// The view handles the event before it is placed, so it is up to date when it
				// appears.
				active.handleEvent(e);
				
				try
				{
					remove(this.getComponent(0));
				}
				catch (Exception ex)
				{
					// Ignore nonexistent component.
				}
				
				add(active, BorderLayout.CENTER);
				revalidate();
				repaint();
				currentView = active;
				return;
			}
		}
		else if (e.getIndex() == 7 || e.getIndex() == 4 || e.getIndex() == 6||e.getIndex() == 8||e.getIndex() == 9||e.getIndex() == 11 ||e.getIndex() == 12)
		{
			// Only currentView matches, so these events skip the hidden views until they are
			// shown.
			for (Iterator i=views.iterator(); i.hasNext(); )
			{
				final SearchResultsPanel next = (SearchResultsPanel)i.next();
				
				if (currentView == next)
				{
					next.handleEvent(e);
				}
			}
		}
	}

}
