/*
 * Resolves user-interface text by key from one static map that is filled on first lookup. That
 * first call puts the built-in pairs, then reads verbiage_cust.txt from Resource.directory if it
 * exists and puts each key=value line from it. Because those puts come later, a custom line
 * replaces the built-in text for the same key or adds a new key. Lookups of unknown keys return
 * null. The public constants hold text resolved while the class initializes.
 */
package com.obvelor.ui.util;

import com.obvelor.product.Resource;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Provides HashMap of application default verbiage
 *
 */
public final class VerbiageStrings
{
	// commonly used verbiage
	public final static String referencesKey = verbiage("REFERENCES");
	/**
	 * Despite the Key suffix, these constants hold resolved display text, not keys; for example
	 * entityKey is "Factor" and weightKey is "Tension" unless the custom file replaces them while
	 * the class initializes.
	 */
	public final static String referenceKey = verbiage("REFERENCE");
	public final static String entitiesKey = verbiage("ENTITIES");
	public final static String entityKey = verbiage("ENTITY");
	public final static String detailKey = verbiage("DETAIL");
	public final static String categoriesKey = verbiage("CATEGORIES");
	public final static String categoryKey = verbiage("CATEGORY");
	public final static String weightKey = verbiage("WEIGHT");
	public final static String importanceKey = verbiage("IMPORTANCE");
	public final static String traitKey = verbiage("TRAIT");
	public final static String deckKey = verbiage("DECK");
	public final static String cardKey = verbiage("CARD");
	
	/**
	 * Static initializers run in text order, so the constants above call verbiage() and build the
	 * map before this line; this explicit null then clears it, and the next verbiage() call builds
	 * it again, re-reading the custom file.
	 */
	private static HashMap<String, String> verbiageMap = null;
	
	/**
	 * Gets the verbiage matching the key provided
	 * @param key(string used to reference a string in the verbiage map)
	 * @return verbiageMap.get(key) returns the verbiage matching the key provided
	 */
	static public String verbiage( String key )
	{
		// Built once per null map; all later calls only look up the key.
		if ( verbiageMap == null )
		{	
			verbiageMap = new HashMap<String, String>();

         // Singular and plural forms use separate keys, such as PLOT and PLOTS, so a custom file
         // can change either one alone.
         putVerbiage( "PLOT", "Plot" );
         putVerbiage( "PLOTS", "Plots" );
			// Several display words differ from their keys: ENTITY shows "Factor", TRAIT
			// "Characteristic", WEIGHT "Tension" and POINTER "Alias".
			putVerbiage( "ENTITY", "Factor" );
			putVerbiage( "ENTITIES", "Factors" );
			putVerbiage( "CATEGORY", "Category" );
			putVerbiage( "CATEGORIES", "Categories" );
			putVerbiage( "REFERENCE", "Reference" );
			putVerbiage( "REFERENCES", "References" );
         putVerbiage( "TYPE", "Type" );
         putVerbiage( "TYPES", "Types" );
         // DECK-ROOT and HOME both show "Home" but are separate keys; this key contains a hyphen,
         // which the custom file format accepts since only the first '=' is special.
         putVerbiage( "DECK-ROOT", "Home" );     
         putVerbiage( "TRASH", "Trash" );
         putVerbiage( "CARD", "Card" );
         putVerbiage( "DECK", "Deck" );
         putVerbiage( "FLAG", "Flag" );
         // FLAGGED shows the plural noun "Flags", not a past tense.
         putVerbiage( "FLAGGED", "Flags" );
         putVerbiage( "KEYWORD", "Keyword" );
         putVerbiage( "KEYWORDS", "Keywords" );

         // Same text as CATEGORIES, under its own key so the two can differ through the custom
         // file.
         putVerbiage( "CARD_CATEGORIES", "Categories" );
         
			putVerbiage( "PROJECT", "Project" );
			// EXPLORER shows the verb "Explore", while PROJECT_EXPLORER below holds the full title
			// "Project Explorer".
			putVerbiage( "EXPLORER", "Explore" );
         putVerbiage( "DETAIL", "Detail" );
         putVerbiage( "TRAIT", "Characteristic" );
			putVerbiage( "WEIGHT", "Tension" );
			putVerbiage( "IMPORTANCE", "Importance" );
			
			// The _SCREENPLAY variants give wording for screenplay projects, with "script" and
			// "scenes" in place of "fiction" and "cards".
			putVerbiage( "ENTITIES_DESC", "Record items that factor into the fiction." );
			putVerbiage( "ENTITIES_DESC_SCREENPLAY", "Record items that factor into the script." );
			putVerbiage( "PLOTS_DESC", "Define plot lines to organize & connect cards." );
         putVerbiage( "REFERENCES_DESC", "List references to sources.");
			putVerbiage( "CATEGORIES_DESC", "Create categories to organize & connect cards." );
			putVerbiage( "CATEGORIES_DESC_SCREENPLAY", "Create categories to organize & connect scenes." );
         
         // Full phrases kept as their own keys, not built by joining PROJECT with another word.
         putVerbiage( "PROJECT_EXPLORER", "Project Explorer" );
         putVerbiage( "PROJECT_SEARCH", "Project Search" );
         putVerbiage( "PROJECT_FIND_REPLACE", "Project Find & Replace" );
         putVerbiage( "PROJECT_COLORS", "Project Colors" );
         putVerbiage( "PROJECT_STATISTICS", "Project Statistics" );
         putVerbiage( "PROJECT_SORTER", "Project Sorter" );
         putVerbiage( "APPLESCRIPT_MANAGER", "AppleScript Manager" );
         
         putVerbiage( "SOFTWARE_LICENSE_AGREEMENT", "Software License Agreement" );
       
         putVerbiage( "OUTLINE", "Outline" );
         putVerbiage( "ITEM", "Item" );
         putVerbiage( "ITEMS", "Items" );
         putVerbiage( "SELECTED_ITEM", "Selected Item" );
         putVerbiage( "SELECTED_ITEMS", "Selected Items" );         
         
         // Single words for menus and commands, one key each.
         putVerbiage( "NEW", "New" );
         putVerbiage( "FILE", "File" );
         putVerbiage( "RECENT", "Recent" );
         putVerbiage( "PREFERENCES", "Preferences" );
         putVerbiage( "NONE", "None" );
         putVerbiage( "LOW", "Low" );
         putVerbiage( "HIGH", "High" );
         putVerbiage( "NOTES", "Notes" );
         
         putVerbiage( "HOME", "Home" );
         putVerbiage( "BACK", "Back" );
         putVerbiage( "PREVIOUS", "Previous" );
         putVerbiage( "NEXT", "Next" );
         putVerbiage( "TOOLS", "Tools" );
         putVerbiage( "HELP", "Help" );
         putVerbiage( "WEBSITE", "Web Site" );
         putVerbiage( "ABOUT", "About" );
         putVerbiage( "RESULTS", "Results" );
         
			putVerbiage( "POINTER", "Alias" );
			putVerbiage( "POINTERS", "Aliases" );
         putVerbiage( "PREVIEW", "Preview" );
         
         putVerbiage( "OPEN", "Open" );
         putVerbiage( "CLOSE", "Close" );
         putVerbiage( "SAVE", "Save" );
         putVerbiage( "BACKUP", "Backup" );
         putVerbiage( "EXPORT", "Export" );
         putVerbiage( "IMPORT", "Import" );
         putVerbiage( "PRINT", "Print" );
         putVerbiage( "CONVERT", "Convert" );
         putVerbiage( "EXIT", "Exit" );
         
         putVerbiage( "EDIT", "Edit" );
         putVerbiage( "UNDO", "Undo" );
         putVerbiage( "REDO", "Redo" );
         putVerbiage( "CUT", "Cut" );
         putVerbiage( "COPY", "Copy" );
         putVerbiage( "PASTE", "Paste" );
         putVerbiage( "DELETE", "Delete" );
         putVerbiage( "MOVE", "Move" );
         putVerbiage( "INSERT", "Insert" );
         putVerbiage( "ADD", "Add" );
         putVerbiage( "VIEW", "View" );
         putVerbiage( "HIGHLIGHT", "Highlight" );
         putVerbiage( "CHOOSE", "Choose" );
         putVerbiage( "SHOW", "Show" );
         putVerbiage( "HIDE", "Hide" );
         
         // BTN_ keys hold button labels; "Simple" labels use the plain project keys and "Empty"
         // labels use the BLANK ones.
         putVerbiage( "BTN_OPEN_EXISTING_PROJECT", "Open Existing Project" );
         putVerbiage( "BTN_OPEN_FICTION_PROJECT", "Simple Fiction Project" );
         putVerbiage( "BTN_OPEN_NON_FICTION_PROJECT", "Simple Non-Fiction Project" );
         putVerbiage( "BTN_OPEN_SCREEN_PROJECT", "Simple Screenplay Project" );
         putVerbiage( "BTN_OPEN_STAGE_PROJECT", "Simple Stageplay Project" );
         putVerbiage( "BTN_OPEN_BLANK_FICTION_PROJECT", "Empty Fiction Project" );
         putVerbiage( "BTN_OPEN_BLANK_NON_FICTION_PROJECT", "Empty Non-Fiction Project" );
         putVerbiage( "BTN_OPEN_BLANK_SCREEN_PROJECT", "Empty Screenplay Project" );
         putVerbiage( "BTN_OPEN_BLANK_STAGE_PROJECT", "Empty Stageplay Project" );
         putVerbiage( "BTN_OPEN_NEW_PROJECT", "Create New Project" );
         putVerbiage( "BTN_OPEN_SAMPLE_PROJECT", "Open Sample Project" );
         
         // Show and hide labels come in pairs with matching key names.
         putVerbiage( "BTN_SHOW_SEARCH", "Show Search Tool" );
         putVerbiage( "BTN_HIDE_SEARCH", "Hide Search Tool" );
         putVerbiage( "BTN_SEARCH", "Search" );
         putVerbiage( "BTN_DECK_LIST_LAYOUT", "List Layout" );
         putVerbiage( "BTN_DECK_SPREAD_LAYOUT", "Spread Layout" );
         putVerbiage( "BTN_HIDE_PROJECT_HIERARCHY", "Hide Project Hierarchy" );
         putVerbiage( "BTN_DECK_OPTIMIZE", "Optimize" );
         putVerbiage( "BTN_PREVIOUS", "Show Previous" );
         putVerbiage( "BTN_NEXT", "Show Next" );
         
         // MENU_ keys hold menu item labels; several are short phrases beginning with "to" or
         // "from".
         putVerbiage( "MENU_SAVE_AS_PROJECT", "Save Project As" );
         putVerbiage( "MENU_EXPORT_PROJECT_RTF", "Project to RTF" );
         putVerbiage( "MENU_EXPORT_PROJECT_RTF_FINAL_DRAFT", "Project to RTF for Final Draft" );
         putVerbiage( "MENU_EXPORT_PROJECT_OPML", "Project to OPML" );
         putVerbiage( "MENU_EXPORT_PROJECT_XML", "Project to XML" );
         putVerbiage( "MENU_EXPORT_PROJECT_TEXT", "Project to Text" );
         putVerbiage( "MENU_IMPORT_PROJECT_OPML", "from OPML to New Project" );
         putVerbiage( "MENU_IMPORT_PROJECT_TEXT", "from Text to New Project" );
         putVerbiage( "MENU_IMPORT_CURRENT_PROJECT_TEXT", "from Text to Current Project" );
         // These keys contain a dot, which the custom file also accepts, since the parser splits
         // only on the first '='.
         putVerbiage( "MENU_IMPORT_PROJECT_SNC.COM", "from writerdesk.example XML to New Project" );
         putVerbiage( "MENU_IMPORT_CURRENT_PROJECT_SNC.COM", "from writerdesk.example XML to Current Project" );
         putVerbiage( "MENU_IMPORT_ENDNOTE_REFERENCES", "from Endnote References XML File" );
         
         // These labels end in "to", so an item name is expected to follow them.
         putVerbiage( "MENU_PRINT_CATEGORY_ITEMS", "Items Assigned to" );
         putVerbiage( "MENU_PRINT_REFERENCE_ITEMS", "Items Related to" );
         
         putVerbiage( "MENU_CONVERT_FICTION", "To Fiction" );
         putVerbiage( "MENU_CONVERT_NON_FICTION", "To Non-Fiction" );
         putVerbiage( "MENU_CONVERT_SCREENPLAY", "To Screenplay" );
         putVerbiage( "MENU_CONVERT_STAGEPLAY", "To Stageplay" );
         putVerbiage( "MENU_CONVERT_DECK", "To Deck" );
         putVerbiage( "MENU_CONVERT_CARD", "To Card" );
         
         putVerbiage( "MENU_CREATE_POINTER", "Make Alias" );
         putVerbiage( "MENU_EMPTY_TRASH", "Empty Project Trash" );
         putVerbiage( "MENU_UNDO_PROJECT_CHANGE", "Undo Project Change" );
         
         putVerbiage( "MENU_MOVE_TO_TRASH", "Move to Trash" );
         putVerbiage( "MENU_MOVE_BACKWARD", "Move Backward" );
         putVerbiage( "MENU_MOVE_FORWARD", "Move Forward" );
         putVerbiage( "MENU_MOVE_UP", "Move Up" );
         putVerbiage( "MENU_MOVE_FIRST_IN_DECK", "Move to First in the Current Deck" );
         putVerbiage( "MENU_MOVE_LAST_IN_DECK", "Move to Last in the Current Deck" );
         putVerbiage( "MENU_MOVE_NEW_DECK", "Move into New Deck" );
         putVerbiage( "MENU_MOVE_ANOTHER_DECK", "Move into Another Deck" );
         
         putVerbiage( "MENU_ASSIGN_CATEGORY", "Assign to Category" );
         putVerbiage( "MENU_ASSIGN_ALL_ITEMS", "Assign All Items To" );
         putVerbiage( "MENU_REMOVE_CATEGORY", "Remove from Category" );
         putVerbiage( "MENU_REMOVE_ALL_ITEMS", "Remove All Items From" );
         
         putVerbiage( "MENU_ASSIGN_WEIGHT", "Assign Tension" );
         putVerbiage( "MENU_ASSIGN_WEIGHT_TO", "Assign Tension to" );         
         putVerbiage( "MENU_ASSIGN_IMPORTANCE", "Assign Importance" );
         putVerbiage( "MENU_ASSIGN_IMPORTANCE_TO", "Assign Importance to" );
         putVerbiage( "MENU_ASSIGN_COLOR", "Assign Color" );
         putVerbiage( "MENU_ASSIGN_COLOR_TO", "Assign Color to" );
         
         putVerbiage( "MENU_VIEW_PARENT_DECK", "Parent Deck" );
         putVerbiage( "MENU_REMOVE_HIGHLIGHTING", "Remove Highlighting" );
         putVerbiage( "MENU_SELECT_ALL", "Select All Items" );       
         putVerbiage( "MENU_SHOW_DECK_NUMBERING", "Show Numbering in Deck Display" );
         putVerbiage( "MENU_HIDE_DECK_NUMBERING", "Hide Numbering in Deck Display" );
         putVerbiage( "MENU_SHOW_DECK_REFERENCES_FACTORS", "Show References & Factors in Deck Display" );
         putVerbiage( "MENU_HIDE_DECK_REFERENCES_FACTORS", "Hide References & Factors in Deck Display" );
         
         putVerbiage( "MENU_PURCHASE", "Purchase" );
         putVerbiage( "MENU_BUY_NOW", "Buy Now!" );
         putVerbiage( "MENU_ACTIVATION_CODE", "Enter Activation Code" );
         putVerbiage( "MENU_HELP_DOCUMENTATION", "Help Documentation" );
         putVerbiage( "MENU_CHECK_FOR_UPDATES", "Check for Updates" );
         
         // Multi-line messages keep their embedded "\n" breaks and trailing spaces as written.
         putVerbiage( "OPML_WARNING", 
            "Outline Processor Markup Language (OPML) is a fine format \n"+
            "for moving outlines between applications. SuperNotecard Deck and\n"+
            "Card titles and descriptions are compatible with the OPML format. \n\n"+
            "Unfortunately, the following project elements are not compatible \n"+
            "and will NOT be included in the export:\n"+
            "  - References or Factors \n"+
            "  - Categories \n"+
            "  - Flagged items \n"+
            "  - Trashed items \n");
         
         putVerbiage( "TEXT_EXPORT_WARNING", 
            "The hierarchical relationship betweem project elements will not \n"+
            "be represented in the exported text file. And while project titles \n"+
            "and descriptions for decks and cards WILL be included in the file, \n"+
            "the following elements will not:\n"+
            "  - References or Factors \n"+
            "  - Categories \n"+
            "  - Flagged items \n"+
            "  - Trashed items \n");
         
         // The text starts with a space, so it reads as a sentence only when appended after an
         // item name.
         putVerbiage( "CONFIRM_DELETE_ELEMENT", " will be permanently deleted.\n"+
                "Are you sure you want to continue?");
         
			// A failure here is confined to the custom entries; all built-in pairs are already in
			// the map.
			try
			{
				// Raw map holding the parsed custom pairs; it stays empty when the file is missing
				// or the read returns null.
				HashMap localResourceMap = new HashMap();
				File localResources = new File(Resource.directory, "verbiage_cust.txt");
				// has the user resource file been created?
				if (localResources.exists())
				{
					StringBuffer buffer;
					if ((buffer = FileUtils.readUtf16File(localResources)) != null)
					{
						parseVerbiageFile(localResourceMap, buffer);
					}
				}
				// Custom pairs are put after the built-ins, so a line such as CARD=Scene makes
				// verbiage("CARD") return "Scene".
				for (Iterator<String> i=localResourceMap.keySet().iterator(); i.hasNext(); )
				{
					String localKey = i.next();
					if (localKey != null)
					{
						putVerbiage( localKey, (String)localResourceMap.get( localKey ) );
					}
				}
			}
			catch (Exception expt)
			{
				// Only a message is printed; the map keeps the built-ins plus any custom pairs put
				// before the failure, and the lookup below still runs.
				System.out.println("Error loading custom verbiage");
			}
		} 
		// Returns null for a key that neither the built-ins nor the custom file define.
		return verbiageMap.get( key );
	}

	/**
	 * Adds the verbiage specified to the verbiage map
	 * @param key(string used to reference a string in the verbiage map)
	 * @param value(string placed in the verbiage map with associated key)
	 */
	static private void putVerbiage( String key, String value )
	{
		// HashMap.put replaces any earlier value for the same key, which is how custom entries
		// take precedence over built-ins.
		verbiageMap.put( key, value );
	}

	/**
	 * key and value pairs are separated by '=' in a string buffer and added to the hash map
	 * provided.
	 * @param map(map where verbiage is added into)
	 * @param s(string buffer with key value pairs)
	 */
	static private void parseVerbiageFile( HashMap map, StringBuffer s )
	{
		// Splits on '\n' only; StringTokenizer skips empty lines, and a '\r' before the newline
		// stays at the end of the value.
		StringTokenizer t = new StringTokenizer( s.toString(), "\n" );

		while ( t.hasMoreTokens() )
		{
			String value = t.nextToken();
			// Uses the first '=', so the key cannot contain '=' but the value can; lines without
			// '=' are ignored.
			int index = value.indexOf( "=" );

			if ( index != -1 )
			{
				// No trimming is done: "A=b=c" gives key "A" and value "b=c", "CARD = Scene" gives
				// key "CARD " and value " Scene", and a line starting with '=' gives an empty key;
				// for a repeated key, the later line wins.
				map.put( value.substring( 0, index ), value.substring( index + 1 ) );
			}
		}
	}
}
