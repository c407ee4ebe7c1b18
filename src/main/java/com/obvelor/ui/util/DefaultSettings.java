package com.obvelor.ui.util;

/**
 * Identifies default display settings for forms filters
 */
public class DefaultSettings extends FilterSettings
{
	/**
	 * Creates and populates a new FilterSettings object
	 * @return FilterSettings
	 */
	static public FilterSettings defaults()
	{
		// Returns a new instance on each call. Each entry passes eleven flags in addEntry's order;
		// STANDARD and ALTERNATE differ only in the third and ninth.
		FilterSettings darkRed_FS = new DefaultSettings();
		
		darkRed_FS.addEntry( CardType.STANDARD,
							 true, true, true, false, false, false,
							 false, false, false, false, false
		);
			
		darkRed_FS.addEntry( CardType.ALTERNATE,
							 true, true, false, false, false, false,
							 false, false, true, false, false
		);
         
		return darkRed_FS;
	}	
}
