package com.obvelor.editor;

import java.io.IOException;
import java.util.HashMap;

/**
 * Maps integer keys to tree items and hands out increasing ids.
 */
public class ObjectRegistry {
	HashMap objects;
	int lastId;
	
	/**
	 * @param i the last item id to use when generating ids
	 */
	public ObjectRegistry(int i) {
		this.objects = new HashMap();
		this.lastId = 0;
		this.lastId = i;
	}
	
	/**
	 * @return The next available item id
	 */
	public final IntKey nextId() {
		// Pre-increment: a registry built with 10 hands out 11 first.
		return(new IntKey(++this.lastId));
	}
	
	/**
	 * @param i The key of the item to retrieve
	 * @return The registered item, if any, with that key
	 */
	public final TreeItem lookup(IntKey i) {
		return((TreeItem)this.objects.get(i));
	}
	
	/**
	 * Store an item in the object registry to enable lookups
	 * @param i
	 * @param item
	 */
	public final void register(IntKey i, TreeItem item) {
		// Registering an existing key replaces the earlier item.
		this.objects.put(i, item);
	}

	/**
	 * Leaves objects null and lastId at 0.
	 */
	public ObjectRegistry() {
	}

	/**
	 * The script is passed to osascript as a single -e argument, with no shell. exec returns
	 * without waiting for the process to finish.
	 */
	public static void runAppleScript(String script) throws IOException {
		Runtime.getRuntime().exec(new String[]{"/usr/bin/osascript", "-e", script});
	}
}
