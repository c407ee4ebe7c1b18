package com.obvelor.grid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * Any custom citation style formatting must extend this class to
 * customize the citing process for a particular field or fields.
 */
public abstract class CitationStyle {
	
	/** Template item tags */
	public static final String underlineOpen = new String ("<u>");
	public static final String italicOpen = new String ("<i>");
	
	/**
	 * Maps an Integer field key to its list of rules; lists are made on demand by getList.
	 */
	private HashMap listsByKey = new HashMap();
	
	static {
		new String ("template");
		new String ("t");
	}
	
	/**
	 * Inverts a string so that something of the first-middle-last style can
	 * be rotated to last-first-middle.
	 */
	public abstract String invertName (String inputValue);
	
	/**
	 * Formats the value of a field for the given item type.
	 */
	public abstract String formatValue (int valueType, int fieldCode, String inputValue);
	
	/** Gets the list, creating and storing it if it does not exist. */
	public final List getList (int fieldKey) {
		
		// Boxes the key for the map; equal ints give equal keys, so repeated calls find the same
		// list.
		Integer key = new Integer (fieldKey);
		List list = (List) listsByKey.get (key);
		
		// The first request for a key stores an empty list; later calls return that same list, so
		// callers fill it in place.
		if (list == null) {
			list = new ArrayList();
			listsByKey.put (key, list);
		}
		
		return list;
	}
}
