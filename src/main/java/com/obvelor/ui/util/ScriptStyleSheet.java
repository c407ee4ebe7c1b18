package com.obvelor.ui.util;

/**
 * This represents the Script Style Sheet
 */
public final class ScriptStyleSheet extends DefaultSettings
{
	/**
	 * Gets the styles for the style sheet
	 */
	public static FilterSettings defaults()
	{
		// The three entries differ only in SECONDARY, whose third flag is false and ninth flag is
		// true.
		ScriptStyleSheet settings = new ScriptStyleSheet();
		settings.addEntry(CardType.PRIMARY, true, true, true, false, false, false, false, false, false, false, false);
		settings.addEntry(CardType.SECONDARY, true, true, false, false, false, false, false, false, true, false, false);
		settings.addEntry(CardType.TERTIARY, true, true, true, false, false, false, false, false, false, false, false);

		return settings;
	}
}
