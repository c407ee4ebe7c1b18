/*
 * Spell checking built on a GenericSpellDictionary held in one static field, plus an in-memory
 * list of user-added words. selectDictionary picks the word list from the theme's dictionary mode,
 * building the word file in sncsDir from bundled resources on first use. isWordKnown and
 * getSuggestions query that dictionary under dictionaryLock and rely on the custom list or return
 * null while none is loaded. loadCustomWords fills the list from disk, the add, remove and clear
 * methods edit it, and saveCustomWords writes it back; the list itself is not locked.
 */
package com.obvelor.snc.util;

import com.obvelor.grid.Theme;
import com.obvelor.product.Resource;
import com.swabunga.spell.engine.GenericSpellDictionary;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpellChecker {

    private static Pattern digitPattern = Pattern.compile("\\d");
    private static Pattern apostrophePattern = Pattern.compile("[']");
    private static Pattern contractionPattern = Pattern.compile("('t$)|('ve$)|('re$)|('d$)|('ll$)");
    private static Pattern possessivePattern = Pattern.compile("('s$)|('$)|(s'$)");
    /**
     * Checked only on one-character words, so it accepts exactly a, A and I.
     */
    private static Pattern vowelPattern = Pattern.compile("[aAI]");

    private static Object dictionaryLock = new Object();
    private static final Pattern punctuationPattern = Pattern.compile("\\p{Punct}");

    private static boolean useCustomWords = true;
    /**
     * -1 means nothing is loaded, so the first selectDictionary call loads a list unless the theme
     * also reports -1.
     */
    private static int currentDictionaryMode = -1;
    private static GenericSpellDictionary dictionary;
    /**
     * A raw list of Strings handed out directly by getCustomWords, so callers edit this same list;
     * the add paths avoid duplicates.
     */
    private static final ArrayList customWords = new ArrayList();

    public static void setUseCustomWords(boolean bool) {
        useCustomWords = bool;
    }

    /**
     * Checks run cheapest first: the single-letter rule, the digit rule, the dictionary, then the
     * custom list, so "I" and "4th" return at once while "b" reaches the dictionary. The
     * custom-list test uses equals and is case-sensitive.
     */
    public static boolean isWordKnown(String word) {
        if (word.length() == 1) {
            Matcher mat = vowelPattern.matcher(word);
            if (mat.find())
                return true;
        }
        Matcher dmat = digitPattern.matcher(word);
        if (dmat.find())
            return true;

        boolean correct = false;
        synchronized (dictionaryLock) {
            if (dictionary != null)
                correct = dictionary.isCorrect(word);
        }
        if (!correct && useCustomWords)
            correct = customWords.contains(word);
        return correct;
    }

    /**
     * Returns null, not an empty list, while no dictionary is loaded; threshold is passed to the
     * dictionary unchanged.
     */
    public static List getSuggestions(String word, int threshold) {
        synchronized (dictionaryLock) {
            if (dictionary != null)
                return dictionary.getSuggestions(word, threshold);
            else
                return null;
        }
    }

    /**
     * Writes one word per line in UTF-16 to the file that loadCustomWords reads back; a write
     * failure shows an error dialog instead of throwing.
     */
    public static void saveCustomWords() {
        Iterator iter = customWords.iterator();
        StringBuffer buff = new StringBuffer();
        while (iter.hasNext()) {
            String next = (String) iter.next();
            buff.append(next + "\n");
        }
        FileHelper.writeUtf16Text(new File(Resource.sncsDir, "words_cust.txt"), buff.toString());
    }

    /**
     * Returns true only when the word was absent from the list and the dictionary, if one is
     * loaded, rejects it; with no dictionary every new word is added.
     */
    public static boolean addCustomWord(String word) {
        if (!customWords.contains(word)) {
            boolean correct = false;
            synchronized (dictionaryLock) {
                if (dictionary != null)
                    correct = dictionary.isCorrect(word);
            }
            if (!correct) {
                customWords.add(word);
                return true;
            }
        }
        return false;
    }

    public static void removeCustomWords(Object[] values) {
        for (int i = 0; i < values.length; i++)
            customWords.remove(values[i]);
    }

    public static void clearCustomWords() {
        customWords.clear();
    }

    public static ArrayList getCustomWords() {
        return customWords;
    }

    /**
     * When matchCase is false, case is ignored by upper-casing both strings. A bitString with any
     * ASCII punctuation is found as a plain substring; otherwise it must stand as a whole word, so
     * "cat" matches "the cat." but not "concatenate".
     */
    public static boolean containsWord(String textString, String bitString, boolean matchCase) {
        String textStr;
        String patternStr;
        if (matchCase) {
            textStr = textString;
            patternStr = bitString;
        } else {
            textStr = textString.toUpperCase();
            patternStr = bitString.toUpperCase();
        }
        Matcher mat = punctuationPattern.matcher(bitString);
        if (mat.find()) {
            // no boundaries, just direct search
            if (textStr.indexOf(patternStr) >= 0)
                return true;
            return false;
        } else {
            // \p{Punct} covers every regex metacharacter, so a string that reaches this branch can
            // be compiled as a pattern without escaping.
            Pattern pat = Pattern.compile("(\\b" + patternStr + "\\b)");
            Matcher mat2 = pat.matcher(textStr);
            return mat2.find();
        }
    }

    /**
     * StringTokenizer skips empty tokens, so blank lines are dropped, and words already in the
     * list are not added again.
     */
    private static void addTokenLines(ArrayList wordList, StringBuffer strBuff) {
        String lines = strBuff.toString();
        StringTokenizer lineStrTokres = new StringTokenizer(lines, "\n");
        while (lineStrTokres.hasMoreTokens()) {
            String customWord = lineStrTokres.nextToken();
            if (!wordList.contains(customWord))
                wordList.add(customWord);
        }
    }

    /**
     * The word file is built only when it is missing, by appending each resource in array order,
     * and once it exists the resources are not read again. The lock is held throughout, so lookups
     * on other threads wait for the new dictionary; on IOException the trace is printed and
     * dictionary keeps its previous value.
     */
    private static void loadDictionary(String fileName, String files[]) {
        synchronized (dictionaryLock) {
            try {
                File dicFile = new File(Resource.sncsDir, fileName);
                if (!dicFile.exists()) {
                    for (int i = 0; i < files.length; i++) {
                        StringBuffer ruleBuff = Resource.readText(files[i]);
                        FileHelper.writeTextAppend(dicFile, ruleBuff.toString(), true);
                    }
                }
                dictionary = new GenericSpellDictionary(dicFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Merges into the existing list without clearing it. The older words_custom.txt in mlnDir is
     * read in the default encoding and then deleted, so its words reach words_cust.txt only when
     * saveCustomWords runs. An IOException on the first file stops the second from being read.
     */
    public static void loadCustomWords() {
        try {
            File customFile = new File(Resource.mlnDir, "words_custom.txt");
            if (customFile.exists()) {
                StringBuffer customBuff = FileHelper.readText(customFile);
                addTokenLines(customWords, customBuff);
                customFile.delete();
            }
            customFile = new File(Resource.sncsDir, "words_cust.txt");
            if (customFile.exists()) {
                StringBuffer customBuff = FileHelper.readUtf16Text(customFile);
                addTokenLines(customWords, customBuff);
            }
        } catch (IOException e) {
            return;
        }
    }

    /**
     * False for null, for empty text and for the five listed function words in any case, so "The"
     * gives false and "then" gives true.
     */
    public static boolean isContentWord(String word) {
        if (word != null && word.length() > 0) {
            String lcWord = word.toLowerCase();
            if (lcWord.equals("the"))
                return false;
            if (lcWord.equals("a"))
                return false;
            if (lcWord.equals("an"))
                return false;
            if (lcWord.equals("to"))
                return false;
            if (lcWord.equals("of"))
                return false;
            return true;
        }
        return false;
    }

    /**
     * Each array lists the resources concatenated into one mode's word file; the liberal lists add
     * alternative spellings.
     */
    private static final String amStrictFiles[] = {"eng_com.properties",
            "eng_color.properties",
            "eng_labeled.properties",
            "eng_center.properties",
            "eng_ize.properties",
            "eng_yze.properties"};

    private static final String amLiberalFiles[] = {"eng_com.properties",
            "eng_color.properties",
            "eng_labelled.properties",
            "eng_labeled.properties",
            "eng_center.properties",
            "eng_ize.properties",
            "eng_yze.properties"};

    private static final String britLiberalFiles[] = {"eng_com.properties",
            "eng_colour.properties",
            "eng_labelled.properties",
            "eng_center.properties",
            "eng_centre.properties",
            "eng_ize.properties",
            "eng_ise.properties",
            "eng_yse.properties"};

    private static final String britStrictFiles[] = {"eng_com.properties",
            "eng_colour.properties",
            "eng_labelled.properties",
            "eng_centre.properties",
            "eng_ise.properties",
            "eng_yse.properties"};

    /**
     * Modes 0 and 1 pick the American strict and liberal lists, 2 and 3 the British liberal and
     * strict lists, 4 French, 100 the theme's own file, and any other value the American liberal
     * list. Nothing happens when the mode equals currentDictionaryMode.
     */
    public static void selectDictionary(Theme theme) {
        int mode = theme.getDictionaryMode();
        if (mode != currentDictionaryMode) {
            switch (mode) {
                case 1:
                    loadDictionary("words_eng_am2_liberal.txt", amLiberalFiles);
                    break;
                case 0:
                    loadDictionary("words_eng_am_strict.txt", amStrictFiles);
                    break;
                case 2:
                    loadDictionary("words_eng_brit2_liberal.txt", britLiberalFiles);
                    break;
                case 3:
                    loadDictionary("words_eng_brit_strict.txt", britStrictFiles);
                    break;
                case 100: {
                    // user supplied dictionary file
                    File dicFile = theme.getCustomDictionaryFile();
                    synchronized (dictionaryLock) {
                        if (dicFile != null) {
                            try {
                                dictionary = new GenericSpellDictionary(dicFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else
                            dictionary = null;
                    }
                    break;
                }
                case 4:
                    String propsFile = "french.properties";
                    synchronized (dictionaryLock) {
                        String dicFileName = "words_french.txt";
                        // The old dictionary is released and System.gc is requested before the
                        // French list is built, so the old one can be collected while the new one
                        // loads.
                        if (dictionary != null) {
                            dictionary = null;
                            System.gc();
                        }
                        try {
                            File dicFile = new File(Resource.sncsDir, dicFileName);
                            if (!dicFile.exists()) {
                                StringBuffer ruleBuff = Resource.readText(propsFile);
                                FileHelper.writeTextAppend(dicFile, ruleBuff.toString(), true);
                            }
                            dictionary = new GenericSpellDictionary(dicFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    loadDictionary("words_eng_am2_liberal.txt", amLiberalFiles);
                    break;
            }
        }
        // Recorded even when loading failed, so the same mode is not retried until it changes.
        currentDictionaryMode = mode;
    }
}
