package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Base class for a table that renders the cards of a project.
 */
public abstract class CardTable extends JTable {
	
	/**
	 * Stays null until setModel is called. getModel2 returns whatever was last set, including
	 * null.
	 */
	private Project model;
	
	/**
	 * Assigned only in the constructor, so subclasses always see the selection they were built
	 * with.
	 */
	private Selection context;
	
	/**
	 * Sets the project used as the model for this view.
	 * 
	 * @param model a project which can be used as a model for the related view
	 */
	public final void setModel(Project model) {
		this.model = model;
	}
	
	/**
	 * Returns the project that was set with {@link #setModel(Project)}.
	 * 
	 * @return a project which can be used as a model for the related view
	 */
	protected final Project getModel2() {
		return model;
	}
	
	/**
	 * Creates the table for the given selection.
	 * 
	 * @param context a selection whose members can be used by the derived classes to generate their content
	 */
	public CardTable(Selection context) {
		this.context = context;
	}
	
	/**
	 * Returns the selection passed to the constructor.
	 * 
	 * @return a selection whose members can be used by the derived classes to generate their content
	 */
	public final Selection getContext() {
		return context;
	}
	
	/**
	 * Computes and returns the recommended size for this component.
	 * @return the recommended size for this component
	 */
	public abstract Dimension computeSize();
	
	  /**
	   * Sets the scale for the display of this table
	   */
	  public abstract void setScale(int type, double scale);
	  
	  /**
	   * Sets the font and color used to render text
	   * @param f the new font
	   */
	  public abstract void setTextStyle(Font f, Color c);
	  
	/**
	 * Each subclass supplies row access and updates. selectRow takes a traversal direction, not a
	 * row index.
	 */
	public abstract Vector getRows();
	public abstract void selectRow(int traversalDirection);
	public abstract void refresh();
	public abstract void setRowCount(int h);
	

}
