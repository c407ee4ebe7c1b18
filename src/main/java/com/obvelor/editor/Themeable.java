/*
 * Contract for components that keep an accent colour, flags, timestamps, edit notifications and a
 * default selection.
 */
package com.obvelor.editor;

import java.awt.Color;

public interface Themeable
{
	public void reset();
	
	public void insertTimestamp();
	
	public void removeFlag();
	
	public void setAccent(Color color);
	
	public boolean renameFlag(String name);
	
	public void notifyEdited();
	
	public void selectDefault();
	
	public Color getAccent();
}
