/*
 * A listener type that receives each PageChangeEvent through handleEvent.
 */
package com.obvelor.editor;

import java.util.EventListener;

public interface DeckEventListener extends EventListener
{

    public abstract void handleEvent(PageChangeEvent pageChangeEvent);
}
