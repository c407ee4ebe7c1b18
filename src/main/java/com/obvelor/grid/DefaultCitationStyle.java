/*
 * Builds ordered lists of CitationRule objects keyed by item type, and formats date values for
 * citations. The constructor fills each list through the inherited getList, which creates and
 * stores a list the first time a key is asked for. Each rule gets the label that findLabel looks
 * up in FieldStyles for the rule's field code. invertName turns a first-middle-last name into
 * last-first-middle. formatValue rewrites only the five date field codes: it tries several date
 * patterns in turn, then prints either the year or the day, abbreviated month and year, depending
 * on the item type.
 */
package com.obvelor.grid;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.obvelor.snc.fields.Field;
import com.obvelor.snc.fields.FieldStyles;

/** 
 * The default citation style, with one list of rules per item type.
 */
public final class DefaultCitationStyle extends CitationStyle {

	/** Required flag given to most rules */
	private boolean required = true;
	
	private boolean ordered = false;
	
	/** Builds the rule lists. */
	public DefaultCitationStyle() {
		
		// One variable is reused for every rule whose flags must change after construction and
		// before it is added, since the constructor sets only the required flag.
		CitationRule rule;
		// getList creates and stores an empty list the first time key 0 is used, so the adds below
		// go into the style's own map; the order of the adds is the order the rules keep in the
		// list.
		List l = getList (0);
		
		// The arguments are prefix, field code, field label, separator, style tag (italicOpen or
		// null) and required; rules given the required field get true, since that field is never
		// changed.
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("Ed. ",  16, findLabel (16), ".", null, false));
		l.add (new CitationRule ("Trans. ",  55, findLabel (55), ".", null, false));
		l.add (new CitationRule ("Vol. ", 70, findLabel (70), ".", null, false));
		// Built apart so andSeparated can be set before the rule is added; the same pattern sets
		// editorial on the code 40 rules below.
		rule = new CitationRule ("", 72, findLabel (72), ".", null, false);
		rule.andSeparated = false;
		l.add (rule);
		l.add (new CitationRule ("", 15, findLabel (15), " ed.", null, false));
		l.add (new CitationRule ("", 35, findLabel (35), ":", null, required));
		l.add (new CitationRule ("", 30, findLabel (30), ",", null, required));
		rule = new CitationRule ("", 40, findLabel (40), ".", null, false);
		rule.editorial = true;
		l.add (rule);
		l.add (new CitationRule ("", 41, findLabel (41), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		// List 2 repeats list 0 in the same order, but adds code 52 in quotes after code 5, and
		// code 25 before the final code 100.
		l = getList (2);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		// A quote as prefix and .\" as separator put the value in quotation marks, with the period
		// inside them.
		l.add (new CitationRule ("\"", 52, findLabel (52), ".\"", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("Ed. ",  16, findLabel (16), ".", null, false));
		l.add (new CitationRule ("Trans. ",  55, findLabel (55), ".", null, false));
		l.add (new CitationRule ("Vol. ", 70, findLabel (70), ".", null, false));
		rule = new CitationRule ("", 72, findLabel (72), ".", null, false);
		rule.andSeparated = false;
		l.add (rule);
		l.add (new CitationRule ("", 15, findLabel (15), " ed.", null, false));
		l.add (new CitationRule ("", 35, findLabel (35), ":", null, required));
		l.add (new CitationRule ("", 30, findLabel (30), ",", null, required));
		rule = new CitationRule ("", 40, findLabel (40), ".", null, false);
		rule.editorial = true;
		l.add (rule);
		l.add (new CitationRule ("", 41, findLabel (41), ".", null, required));
		l.add (new CitationRule ("", 25, findLabel (25), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		// List 30 makes codes 35, 30 and 41 optional, unlike lists 0 and 2.
		l = getList (30);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("Diss. ",  0, findLabel (0), ",", null, required));
		l.add (new CitationRule ("", 135, findLabel (135), ".", null, required));
		l.add (new CitationRule ("", 35, findLabel (35), ":", null, false));
		l.add (new CitationRule ("", 30, findLabel (30), ",", null, false));
		l.add (new CitationRule ("", 41, findLabel (41), ".", null, false));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		// In list 3 the code 5 rule and the editorial code 40 rule are the only optional ones.
		l = getList (3);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, false));
		l.add (new CitationRule ("\"", 51, findLabel (51), ".\"", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("", 15, findLabel (15), ".", null, required));
		l.add (new CitationRule ("", 35, findLabel (35), ":", null, required));
		l.add (new CitationRule ("", 30, findLabel (30), ",", null, required));
		rule = new CitationRule ("", 40, findLabel (40), ".", null, false);
		rule.editorial = true;
		l.add (rule);
		l.add (new CitationRule ("", 41, findLabel (41), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		l = getList (5);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("\"", 51, findLabel (51), ".\"", null, required));
		l.add (new CitationRule ("", 53, findLabel (53), "", italicOpen, required));
		// abbreviated is cleared on these two rules; they and the next two use empty or ):
		// separators instead of the period most rules end with.
		rule = new CitationRule ("Vol. ", 70, findLabel (70), "", null, required);
		rule.abbreviated = false;
		l.add (rule);
		rule = new CitationRule (".", 72, findLabel (72), "", null, required);
		rule.andSeparated = false;
		rule.abbreviated = false;
		l.add (rule);
		// Codes 40 and 41 both get prefix ( and separator ): with andSeparated set; only 41 is
		// required, and 40 is marked editorial.
		rule = new CitationRule ("(", 40, findLabel (40), "):", null, false);
		rule.andSeparated = true;
		rule.editorial = true;
		l.add (rule);
		rule = new CitationRule ("(", 41, findLabel (41), "):", null, required);
		rule.andSeparated = true;
		l.add (rule);
		l.add (new CitationRule ("", 25, findLabel (25), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		// Lists 10, 55 and 15 hold the same six rules, but each key gets its own list and its own
		// rule objects, so a change to one must be repeated in the others to keep them alike.
		l = getList (10);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("\"", 51, findLabel (51), ".\"", null, required));
		l.add (new CitationRule ("", 53, findLabel (53), "", italicOpen, required));
		l.add (new CitationRule ("", 40, findLabel (40), ":", null, required));
		l.add (new CitationRule ("", 25, findLabel (25), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		l = getList (55);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("\"", 51, findLabel (51), ".\"", null, required));
		l.add (new CitationRule ("", 53, findLabel (53), "", italicOpen, required));
		l.add (new CitationRule ("", 40, findLabel (40), ":", null, required));
		l.add (new CitationRule ("", 25, findLabel (25), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		l = getList (15);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("\"", 51, findLabel (51), ".\"", null, required));
		l.add (new CitationRule ("", 53, findLabel (53), "", italicOpen, required));
		l.add (new CitationRule ("", 40, findLabel (40), ":", null, required));
		l.add (new CitationRule ("", 25, findLabel (25), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		// List 20 ends with two Web. rules, an optional editorial code 65 and a required code 200,
		// followed by an optional code 60, all with empty separators.
		l = getList (20);
		
		l.add (new CitationRule ("", 5, findLabel (5), ".", null, required));
		l.add (new CitationRule ("\"", 51, findLabel (51), ".\"", null, required));
		l.add (new CitationRule ("", 54, findLabel (54), ".", italicOpen, required));
		l.add (new CitationRule ("", 30, findLabel (30), ",", null, false));
		l.add (new CitationRule ("", 40, findLabel (40), ".", null, required));
		rule = new CitationRule ("Web. ", 65, findLabel (65), "", null, false);
		rule.editorial = true;
		l.add (rule);
		l.add (new CitationRule ("Web. ", 200, findLabel (200), "", null, required));
		l.add (new CitationRule ("", 60, findLabel (60), "", null, false));
		
		// List 25 is the only one here with codes 80, 82, 90 and 95. It ends with the same Web.
		// pair as list 20, but its code 200 rule is optional and has no prefix.
		l = getList (25);
		
		l.add (new CitationRule ("", 80, findLabel (80), ".", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", null, required));
		l.add (new CitationRule ("By ", 82, findLabel (82), ".", null, required));
		l.add (new CitationRule ("", 90, findLabel (90), ":", null, required));
		l.add (new CitationRule ("", 95, findLabel (95), ".", null, required));
		l.add (new CitationRule ("", 30, findLabel (30), ",", null, false));
		rule = new CitationRule ("", 40, findLabel (40), ".", null, false);
		rule.editorial = true;
		l.add (rule);
		l.add (new CitationRule ("", 41, findLabel (41), ".", null, false));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		rule = new CitationRule ("Web. ", 65, findLabel (65), "", null, false);
		rule.editorial = true;
		l.add (rule);
		l.add (new CitationRule ("", 200, findLabel (200), "", null, false));
		
		// Lists 35 and 40 have no code 5 rule; list 40 adds a quoted code 105 first and a Writ.
		// rule, and makes Perf. optional.
		l = getList (35);
		
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("Dir. ",  110, findLabel (110), ".", null, required));
		l.add (new CitationRule ("Perf. ",  130, findLabel (130), ".", null, required));
		l.add (new CitationRule ("", 120, findLabel (120), ",", null, required));
		l.add (new CitationRule ("", 125, findLabel (125), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		l = getList (40);
		
		l.add (new CitationRule ("\"", 105, findLabel (105), ".\"", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("Writ. ",  115, findLabel (115), ".", null, required));
		l.add (new CitationRule ("Dir. ",  110, findLabel (110), ".", null, required));
		l.add (new CitationRule ("Perf. ",  130, findLabel (130), ".", null, false));
		l.add (new CitationRule ("", 120, findLabel (120), ",", null, required));
		l.add (new CitationRule ("", 125, findLabel (125), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
		
		// List 50 has no code 100 rule, and its code 185 rule is both italic and optional.
		l = getList (50);
		
		l.add (new CitationRule ("", 175, findLabel (175), ".", null, required));
		l.add (new CitationRule ("", 50, findLabel (50), ".", italicOpen, required));
		l.add (new CitationRule ("", 180, findLabel (180), ".", null, required));
		l.add (new CitationRule ("", 185, findLabel (185), ",", italicOpen, false));
		l.add (new CitationRule ("", 190, findLabel (190), ".", null, required));
		
		l = getList (45);
		
		l.add (new CitationRule ("", 165, findLabel (165), ".", null, required));
		l.add (new CitationRule ("\"", 160, findLabel (160), ".\"", null, required));
		l.add (new CitationRule ("", 150, findLabel (150), "", italicOpen, false));
		l.add (new CitationRule ("", 155, findLabel (155), ":", null, required));
		l.add (new CitationRule ("", 145, findLabel (145), ".", null, required));
		l.add (new CitationRule ("", 100, findLabel (100), ".", null, required));
	}
	
	/**
	 * New name will return the original if the rotation cannot be successful.
	 */
	@Override
	public final String invertName (String inputValue) {
		
		// Null or empty input is returned unchanged, so callers get back exactly what they passed.
		if ((inputValue == null) || (inputValue.length() == 0)) return inputValue;
		
		String newName = inputValue.trim();
		int commaIndex = newName.indexOf (',');
		int lastSpace = newName.lastIndexOf (' ');
		
		//only rotates if there is no comma in the string
		if (commaIndex < 0 && lastSpace > 0) {
			// Moves the word after the last space to the front: for "John Quincy Adams", lastSpace
			// is 11, the buffer starts as ", John Quincy", and inserting "Adams" at 0 gives
			// "Adams, John Quincy". A single word, or any name with a comma, comes back only
			// trimmed.
			StringBuffer text = new StringBuffer (", " + newName.substring (0, lastSpace));
			text.insert (0, newName.substring (lastSpace + 1));
			newName = text.toString();
		}
		
		return newName;
	}
	
	/** Decides how to format the values in the date fields */
	@Override
	public final String formatValue (int itemType, int field, String inputValue) {
		
		// Starts as the input, so fields outside the date set, and dates that no pattern can read,
		// come back unchanged, null included.
		String outputValue = inputValue;
		
		/** Only these fields hold dates; they are formatted
		 * depending on the item type. */
		if ((field != 95) && 
			(field != 40) && 
			(field != 145) && 
			(field != 65) && 
			(field != 200)) return outputValue;
		
		/** An empty date is shown as "n.d." */
		if ((inputValue == null) || (inputValue.length() == 0)) return "n.d.";
			
		Date myDate = null;
		DateFormat formatter = null;
		
		// The first attempt uses the default locale's default date style with lenient parsing, so
		// a string it accepts never reaches the stricter patterns below.
		formatter = DateFormat.getDateInstance ();
		
		try {
			myDate = formatter.parse (inputValue);
		} catch (ParseException ex) {
			//try the next pattern
		}
		
		// Each later pattern runs only if every earlier one failed; the two month-first patterns
		// are strict, so 13/05/2021 fails both and reaches the day-first pattern.
		if (myDate == null) {
			formatter = new SimpleDateFormat ("MM/dd/yy");
			formatter.setLenient (false);
			
			try {
				myDate = formatter.parse (inputValue);
			} catch (ParseException ex) {
				//try the next pattern
			}
		}
		
		if (myDate == null) {
			formatter = new SimpleDateFormat ("MM/dd/yyyy");
			formatter.setLenient (false);
			
			try {
				myDate = formatter.parse (inputValue);
			} catch (ParseException ex) {
				//try the next pattern
			}
		}
		
		if (myDate == null) {
			// This day-first formatter keeps the default lenient setting; if it fails too, myDate
			// stays null and the input is returned as it is.
			formatter = new SimpleDateFormat ("dd/MM/yyyy");
			
			try {
				myDate = formatter.parse (inputValue);
			} catch (ParseException ex) {
				//the value is left as it is
			}
		}
			
		if (myDate != null){
			// The output patterns below replace this formatter's default pattern before it is
			// used.
			SimpleDateFormat outputFormat = new SimpleDateFormat ();
			
			/** Format specific dates */
			switch (itemType) {
				
				/** Year only */
				case 0 :
				case 2 :
				case 3 :
				case 5 :
				// For item types 0, 2, 3, 5 and 30 only the year is kept, so 03/15/2021 becomes
				// 2021.
				case 30 :	outputFormat.applyPattern ("yyyy");
							outputValue = outputFormat.format (myDate);
							break;
				
				/** Day, abbreviated month and year */
				case 10 :
				case 15 :
				case 20 :
				case 25 :
				// For types 10, 15, 20, 25 and 45, 03/15/2021 becomes 15 Mar. 2021 in an English
				// locale; the period after MMM is literal, so May gives 15 May. 2021.
				case 45 : 	outputFormat.applyPattern ("d MMM. yyyy");
							outputValue = outputFormat.format (myDate);
							break;
				// Other item types, including 35, 40 and 50, keep the input text even when it
				// parsed as a date.
				default : outputValue = inputValue;
			}
		}
		
		return outputValue;
	}
	
	/** A utility for getting the label of a field code */
	private static String findLabel (int fieldCode) {
		
		// Scans every Field from FieldStyles.getAll on each call, so the constructor makes one
		// full scan per rule.
		ArrayList allAdmins = (ArrayList) FieldStyles.getAll ();
		
		// Returns the label of the first Field whose code matches; admin only holds the code for
		// that comparison.
		for (int admin, i = 0; i < allAdmins.size(); i++) {
			if ((admin = ((Field) allAdmins.get (i)).getCode()) == fieldCode) 
				return ((Field) allAdmins.get (i)).getLabel();
		}
		
		// When no code matches, the rule gets a null label.
		return null;
	}

}
