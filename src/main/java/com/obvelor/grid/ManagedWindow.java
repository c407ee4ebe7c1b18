package com.obvelor.grid;

import java.awt.Rectangle;

/**
 * Interface unifying the main frame and the secondary dialog.
 */
public interface ManagedWindow extends ModelListener
{

	/**
	 * @see java.awt.Component#setBounds(Rectangle)
	 */
	public void setBounds(Rectangle r);

	/**
	 * @see java.awt.Component#getBounds()
	 */
	public Rectangle getBounds();

	/**
	 * @see java.awt.Frame#setTitle(String)
	 */
	public void setTitle(String s);
}
