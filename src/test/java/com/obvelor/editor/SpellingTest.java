/*
 * Exercises SpellChecker's static dictionary and custom-word state: word lists chosen through
 * workspace settings, single-word lookups, suggestions, and custom words saved, cleared and read
 * back. That state is global across tests, so the second test turns custom words back on before it
 * ends.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.obvelor.ui.util.SpellChecker;

public class SpellingTest {

	@Test
	public void wordListsFlagMisspellingsAndOfferSuggestions() throws Exception {
		WorkspaceSettings settings = new Workbench().app;
		SpellChecker.applyDictionary(settings);
		assertTrue(SpellChecker.isSpelledCorrectly("house"));
		assertTrue(SpellChecker.isSpelledCorrectly("labelled") && SpellChecker.isSpelledCorrectly("labeled"));
		assertFalse(SpellChecker.isSpelledCorrectly("hosue"));
		List suggestions = SpellChecker.getSuggestions("hosue", 5);
		// The suggestion list is also the failure message, so a miss shows what was offered.
		assertTrue(String.valueOf(suggestions), suggestions.toString().contains("house"));
		assertTrue(SpellChecker.isSpelledCorrectly("B52") && SpellChecker.isSpelledCorrectly("I"));

		// After a word count change, applyDictionary must run again; with 3, neighbour is accepted
		// and color rejected, and with 0 the reverse holds for color and colour.
		settings.setSpellingWordCount(3);
		SpellChecker.applyDictionary(settings);
		assertTrue(SpellChecker.isSpelledCorrectly("neighbour"));
		assertFalse(SpellChecker.isSpelledCorrectly("color"));
		settings.setSpellingWordCount(0);
		SpellChecker.applyDictionary(settings);
		assertTrue(SpellChecker.isSpelledCorrectly("color"));
		assertFalse(SpellChecker.isSpelledCorrectly("colour"));
	}

	@Test
	public void customWordsAreKeptAndReadBack() throws Exception {
		new Workbench();
		SpellChecker.setUseCustomWords(true);
		assertFalse(SpellChecker.isSpelledCorrectly("Obvelorian"));
		// addWord answers true the first time and false for the duplicate.
		assertTrue(SpellChecker.addWord("Obvelorian"));
		assertFalse(SpellChecker.addWord("Obvelorian"));
		assertTrue(SpellChecker.isSpelledCorrectly("Obvelorian"));
		// Lookup of custom words is case-sensitive: only the capitalised form was added.
		assertFalse(SpellChecker.isSpelledCorrectly("obvelorian"));
		SpellChecker.saveCustomWords();
		// Clearing empties the words held in memory, and loading brings back what saveCustomWords
		// wrote.
		SpellChecker.clearCustomWords();
		assertFalse(SpellChecker.isSpelledCorrectly("Obvelorian"));
		SpellChecker.loadCustomWords();
		assertTrue(SpellChecker.isSpelledCorrectly("Obvelorian"));
		SpellChecker.setUseCustomWords(false);
		assertFalse(SpellChecker.isSpelledCorrectly("Obvelorian"));
		SpellChecker.setUseCustomWords(true);
	}
}
