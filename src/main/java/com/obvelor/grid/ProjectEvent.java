package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.util.EventObject;

/**
 * Encapsulates an event that involves a Project.
 */
public final class ProjectEvent extends EventObject
{
	/**
	 * Set only by the constructor and never changed afterwards.
	 */
	private Project project;
	/**
	 * The meaning of each code is set by whoever fires the event.
	 */
	private int kind;
	
	/**
	 * Creates a new event by specifying the source and the project.
	 * 
	 * @param source The object that generated the event.
	 * @param project The project that is related to the event.
	 * @param kind The type of event that occurred.
	 */
	public ProjectEvent( Object source, Project project, int kind)
	{
		super( source );
		this.project = project;
		this.kind = kind;
	}
	
	/**
	 * The project that is related to this event.
	 */
	public final Project getProject()
	{
		return project;
	}
	
	/**
	 * The type of event that occurred.
	 */
	public final int getKind()
	{
		return kind;
	}
}
