/*
 * Hands out sequential Card keys and maps each Card to its DeckNode in a HashMap.
 */
package com.obvelor.grid;

import java.util.HashMap;

/**
 * Maps unique Card keys to DeckNode objects.
 */
public final class KeyedRegistry {
	HashMap entries = new HashMap();
	/**
	 * nextKey increments before building the Card, so a registry created with 5 hands out 6 first.
	 */
	int lastId = 0;
	
	public KeyedRegistry(int lastId) {
		this.lastId = lastId;
	}
	
	public final Card nextKey() {
		lastId++;
		return new Card(lastId);
	}
	
	public final DeckNode find(Card key) {
		return (DeckNode)entries.get(key);
	}
	
	public final void put(Card card, DeckNode item) {
		entries.put(card, item);
	}
}
