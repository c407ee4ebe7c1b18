/*
 * Checks spelling against one shared dictionary plus a user word list, all in static state.
 * applyDictionary picks the dictionary from the workspace setting, first writing its word file
 * into the data directory from bundled resources when missing; isSpelledCorrectly and
 * getSuggestions then consult it under a shared lock. loadCustomWords, addWord, removeWords and
 * saveCustomWords keep the custom list; containsWholeWord and isContentWord are text helpers that
 * never touch the dictionary.
 */
package com.obvelor.ui.util;

import com.obvelor.product.Resource;
import com.obvelor.editor.WorkspaceSettings;
import com.swabunga.spell.engine.GenericSpellDictionary;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpellChecker
{
	private static Pattern digitPattern = Pattern.compile("\\d");
	private static Pattern apostrophePattern = Pattern.compile("[\']");
	private static Pattern rightSingleQuotePattern = Pattern.compile("('t$)|('ve$)|('re$)|('d$)|('ll$)");
	private static Pattern leftSingleQuotePattern = Pattern.compile("('s$)|('$)|(s'$)");
	private static Pattern vowelPattern = Pattern.compile("[aAI]");
	/**
	 * Guards dictionary reads in isSpelledCorrectly and getSuggestions and its replacement in
	 * loadDictionary and the French case.
	 */
	private static Object lock = new Object();

	private static final Pattern punctuationPattern = Pattern.compile("\\p{Punct}");
	private static boolean useCustomWords = true;
	/**
	 * Compared in applyDictionary to skip reloading the same type; -1 until the first call.
	 */
	private static int dictionaryType = -1;
	private static GenericSpellDictionary dictionary = null;
	private static final ArrayList customWords = new ArrayList();

	/**
	 * Resource names concatenated, in order, into the word file of a spelling variant when that
	 * file does not exist yet.
	 */
	private static final String[] amStrictFiles =
	{
		"eng_com.properties",
		"eng_color.properties",
		"eng_labeled.properties",
		"eng_center.properties",
		"eng_ize.properties",
		"eng_yze.properties"
	};

	private static final String[] amLiberalFiles =
	{
		"eng_com.properties",
		"eng_color.properties",
		"eng_labelled.properties",
		"eng_labeled.properties",
		"eng_center.properties",
		"eng_ize.properties",
		"eng_yze.properties"
	};

	private static final String[] britLiberalFiles =
	{
		"eng_com.properties",
		"eng_colour.properties",
		"eng_labelled.properties",
		"eng_center.properties",
		"eng_centre.properties",
		"eng_ize.properties",
		"eng_ise.properties",
		"eng_yse.properties"
	};

	private static final String[] britStrictFiles =
	{
		"eng_com.properties",
		"eng_colour.properties",
		"eng_labelled.properties",
		"eng_centre.properties",
		"eng_ise.properties",
		"eng_yse.properties"
	};

	public static void setUseCustomWords(boolean flag)
	{
		useCustomWords = flag;
	}

	/**
	 * Returns true if the word is a single-letter word, contains a digit,
	 * or is found in the dictionary or the custom word list.
	 */
	public static boolean isSpelledCorrectly(final String word)
	{
		String cw = word;

		// Single-letter words a, A and I are correct
		//
		if (cw.length() == 1)
		{
			Matcher m;
			m = vowelPattern.matcher(cw);
			if (m.find() == true)
			{
				// spelled correctly
				return true;
			}
		}

		// ignore numbers
		//
		Matcher m;
		// A digit anywhere accepts the word, e.g. 3rd or R2D2.
		m = digitPattern.matcher(cw);
		if (m.find() == true)
		{
			return true;
		}

		boolean spelledCorrectly = false;

		synchronized (lock)
		{
			// check dictionary
			//
			if (dictionary != null)
			{
				// With no dictionary loaded, only the custom list can accept a word.
				spelledCorrectly = dictionary.isCorrect(cw);
			}
		}

		if (spelledCorrectly == false)
		{
			// check the custom word list
			//
			if (useCustomWords == true)
			{
				spelledCorrectly = customWords.contains(cw);
			}
		}

		return spelledCorrectly;
	}

	/**
	 * Returns null rather than an empty list when no dictionary is loaded.
	 */
	public static List getSuggestions(String word, int count)
	{
		List suggestions = null;

		synchronized (lock)
		{
			// check dictionary
			//
			if (dictionary != null)
			{
				suggestions = dictionary.getSuggestions(word, count);
			}
		}

		return suggestions;
	}

	/**
	 * Writes one word per line as UTF-16 to words_cust.txt, replacing the file that
	 * loadCustomWords reads back.
	 */
	public static void saveCustomWords()
	{
		Iterator iter = customWords.iterator();
		StringBuffer base = new StringBuffer();
		while (iter.hasNext() == true)
		{
			String word = (String) iter.next();
			base.append(word + "\n");
		}

		String value = base.toString();
		File saveFile = new File(Resource.dataDirectory, "words_cust.txt");
		FileUtils.writeUtf16File(saveFile, value);
	}

	/**
	 * Returns false for a word already listed or accepted by the loaded dictionary; only otherwise
	 * is it appended.
	 */
	public static boolean addWord(final String word)
	{
		boolean wasAdded = false;

		// check if already in the list
		//
		if (customWords.contains(word) == true)
		{
			return false;
		}

		// check the dictionary
		//
		boolean isInDictionary = false;

		// check dictionary
		if (dictionary != null)
		{
			isInDictionary = dictionary.isCorrect(word);
		}
		// if not in the dictionary add it
		//
		if (isInDictionary == false)
		{
			customWords.add(word);
			wasAdded = true;
		}

		return wasAdded;
	}

	public static void removeWords(final Object[] array)
	{
		for (int i = 0; i < array.length; i++)
		{
			customWords.remove(array[i]);
		}
	}

	public static void clearCustomWords()
	{
		if (customWords == null)
		{
			return;
		}

		customWords.clear();
	}

	/**
	 * Returns the live list, so a caller's changes affect spelling checks directly.
	 */
	public static ArrayList getCustomWords()
	{
		return customWords;
	}

	/**
	 * Looks for the word in the text as a whole word contained by \b boundries
	 */
	public static boolean containsWholeWord(String base, String word, boolean isCs)
	{
		// With isCs false both strings are upper-cased. Words containing punctuation use a plain
		// substring search counting only hits after index 0; others must match between \b
		// boundaries, e.g. "cat" is found in "the cat sat" but not in "concatenate".
		boolean contains = false;
		String baseToCheck = null;
		String wordToCheck = null;

		if (isCs == false)
		{
			wordToCheck = word.toUpperCase();
			baseToCheck = base.toUpperCase();
		}
		else
		{
			wordToCheck = word;
			baseToCheck = base;
		}

		Pattern p;
		Matcher m;
		// if the word lookup word contains a punctuation mark
		// look up does not work properly with \b and non-alphanumeric
		//
		String check;
		m = punctuationPattern.matcher(word);
		if (m.find() == true)
		{
			// just look to see if it is contained after the
			// first character
			//
			int foundAt = baseToCheck.indexOf(wordToCheck);
			if (foundAt > 0)
			{
				contains = true;
			}
			else
			{
				contains = false;
			}
		}
		else
		{
			// look for the whole word with pattern boundries
			//
			check = "(\\b" + wordToCheck + "\\b)";
			p = Pattern.compile(check);
			m = p.matcher(baseToCheck);
			if (m.find() == true)
			{
				contains = true;
			}
			else
			{
				contains = false;
			}
		}

		return contains;
	}

	/**
	 * Splits on newlines and adds each word not yet present; blank lines yield no token.
	 */
	private static void loadWordsInto(ArrayList words, StringBuffer buffer)
	{
		StringTokenizer stokens =
			new StringTokenizer(buffer.toString(), "\n");

		String word = null;

		while (stokens.hasMoreTokens() == true)
		{
			word = stokens.nextToken();
			if (words.contains(word) == false)
			{
				words.add(word);
			}
		}
	}

	/**
	 * Builds the word file on first use by appending each resource, then loads it; on IOException
	 * the trace is printed and the previous dictionary stays.
	 */
	private static void loadDictionary(String name, String[] defaults)
	{
		synchronized (lock)
		{
			try
			{
				File file = new File(Resource.dataDirectory, name);
				if (file.exists() == false)
				{
					for (int i = 0; i < defaults.length; i++)
					{
						FileUtils.writeFile(file, Resource.readResource(defaults[i]).toString(), true);
					}
				}
				dictionary = new GenericSpellDictionary(file);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void loadCustomWords()
	{
		// A read failure is ignored, keeping any words merged before it.
		try
		{
			// Migrates an older plain-text list: its words are merged and the file deleted, so
			// they persist only once saveCustomWords writes the UTF-16 file.
			File costumWordsFile = new File(Resource.oldDataDirectory, "words_custom.txt");
			if (costumWordsFile.exists() == true)
			{
				StringBuffer buffer = FileUtils.readFile(costumWordsFile);
				if (buffer != null)
				{
					loadWordsInto(customWords, buffer);
				}
				costumWordsFile.delete();
			}

			File utf16File = new File(Resource.dataDirectory, "words_cust.txt");
			if (utf16File.exists() == true)
			{
				StringBuffer utf16Buffer = FileUtils.readUtf16File(utf16File);
				if (utf16Buffer != null)
				{
					loadWordsInto(customWords, utf16Buffer);
				}
			}
		}
		catch (IOException e)
		{
		}
	}

	/**
	 * Returns false for null, empty and the words the, a, an, to and of in any case, e.g. "The";
	 * anything else counts as content.
	 */
	public static boolean isContentWord(final String word)
	{
		if (word == null)
		{
			return false;
		}
		if (word.length() <= 0)
		{
			return false;
		}
		String test = word.toLowerCase();

		if (test.equals("the"))
		{
			return false;
		}
		if (test.equals("a"))
		{
			return false;
		}
		if (test.equals("an"))
		{
			return false;
		}
		if (test.equals("to"))
		{
			return false;
		}
		if (test.equals("of"))
		{
			return false;
		}
		return true;
	}

	/**
	 * Settings 0 to 3 select English variants, 4 French, 100 a user-chosen file and any other
	 * value American liberal; the type is recorded even after a failed load, so the same setting
	 * is not retried.
	 */
	public static void applyDictionary(WorkspaceSettings settings)
	{
		// Spelling Setting
		//
		int type = settings.getSpellingWordCount();

		// only reapply the spelling if
		// it has changed, to avoid
		// re-reading the dictionary from
		// disk
		if (type != dictionaryType)
		{
			switch (type)
			{
				case 0: // American strict
					loadDictionary("words_eng_am_strict.txt", amStrictFiles);
					break;
				case 1: // American liberal
					loadDictionary("words_eng_am2_liberal.txt", amLiberalFiles);
					break;
				case 2: // British liberal
					loadDictionary("words_eng_brit2_liberal.txt", britLiberalFiles);
					break;
				case 3: // British strict
					loadDictionary("words_eng_brit_strict.txt", britStrictFiles);
					break;
				case 4: // French
					String resourceFile = "french.properties";
					String dictionaryFileName = "words_french.txt";
					// The old dictionary is released and a garbage collection requested before the
					// French one is built, so both are not held at once.
					synchronized (lock)
					{
						// special case for french
						if (dictionary != null)
						{
							// free some memory
							dictionary = null;
							System.gc();
						}
						try
						{
							File dictionaryFile = new File(Resource.dataDirectory, dictionaryFileName);
							if (dictionaryFile.exists() == false)
							{
								FileUtils.writeFile(dictionaryFile, Resource.readResource(resourceFile).toString(), true);
							}
							dictionary = new GenericSpellDictionary(dictionaryFile);
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					break;
				case 100: // custom dictionary
					// use the custom dictionary file if there is one,
					// otherwise no dictionary
					File dictionaryFile = settings.getSpellingWordListFile();
					// Without a chosen file only the custom list accepts words; a failed load
					// keeps the previous dictionary.
					if (dictionaryFile != null)
					{
						try
						{
							// use custom dictionary
							dictionary = new GenericSpellDictionary(dictionaryFile);
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					else
					{
						dictionary = null;
					}
					break;
				default: // American liberal
					loadDictionary("words_eng_am2_liberal.txt", amLiberalFiles);
					break;
			}
		}
		dictionaryType = type;
	}
}
