package com.obvelor.editor;

import java.awt.Color;

public interface Themeable
{
	public void start();
	
	public void apply();
	
	public void refresh();
	
	/**
	 * setAccent and getAccent set and read one accent colour.
	 */
	public void setAccent(Color color);
	
	public boolean isNamed(String name);
	
	public void load();
	
	public void save();
	
	public Color getAccent();
}
