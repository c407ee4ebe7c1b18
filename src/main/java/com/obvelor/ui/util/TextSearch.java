package com.obvelor.ui.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.obvelor.editor.TreeItem;

/**
 * Finds the places a word or phrase occurs in a text.
 */
public final class TextSearch {

   private TextSearch() {
   }

   /**
    * The occurrences of search in text, in order; the search text is taken
    * literally.
    *
    * @param flags further java.util.regex.Pattern flags, 0 for none
    * @param matchCase whether case must agree
    * @param wholeWord whether a match must not touch a letter or digit on either side
    * @return list of IntRange, empty when nothing is found
    */
   public static ArrayList findMatches(String text, String search, int flags, boolean matchCase, boolean wholeWord) {
      ArrayList matches = new ArrayList();
      if (text == null || search == null || search.length() == 0) {
         return matches;
      }
      String regex = Pattern.quote(search);
      if (wholeWord) {
         regex = "(?<!\\w)" + regex + "(?!\\w)";
      }
      if (!matchCase) {
         flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
      }
      Matcher m = Pattern.compile(regex, flags).matcher(text);
      while (m.find()) {
         matches.add(new IntRange(m.group(), m.start(), m.end() - m.start()));
      }
      return matches;
   }

   /**
    * Looks for each item's name in text.
    *
    * @param items the items whose names are looked for
    * @return for each item found at least once, the list of IntRange of its name in text
    */
   public static TreeMap findInItems(Collection items, String text, int flags, boolean matchCase, boolean wholeWord) {
      TreeMap found = new TreeMap();
      for (Iterator it = items.iterator(); it.hasNext();) {
         TreeItem item = (TreeItem) it.next();
         ArrayList matches = findMatches(text, item.getName2(), flags, matchCase, wholeWord);
         if (matches.size() > 0) {
            found.put(item, matches);
         }
      }
      return found;
   }
}
