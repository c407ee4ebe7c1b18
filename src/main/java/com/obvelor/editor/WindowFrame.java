/*
 * Deck event listener that is also a frame with bounds and a title.
 */
package com.obvelor.editor;

import java.awt.Rectangle;

public interface WindowFrame extends DeckEventListener
{
	public void setBounds(Rectangle bounds);
	
	public Rectangle getBounds();
		
	public void setTitle(String title);
}
