/*
 * Runnable that collects words for the panel's item and highlights every occurrence of them in the
 * editor text with the project's secondary color style. A visible item contributes the non-null
 * names of the entries of its getNext() element. Any other item has its own name split into words
 * by StringWordTokenizer; an item with neither yields nothing.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.TextSearch;
import com.swabunga.spell.event.StringWordTokenizer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class SpellSuggestionTask implements Runnable
{
  private TreeItem item;
  private ReferencesPanel panel;

  SpellSuggestionTask(ReferencesPanel b1, TreeItem p1)
  {
    panel = b1;
    item = p1;
  }

  public final void run()
  {
    Collection collection = new ArrayList();
    String s1;
    // Entries with a null name are skipped, so only real names are searched.
    if(item.isVisible())
    {
      for(TreeItem p1 : (ArrayList<TreeItem>) item.getNext().getEntries())
	{
	  if((s1 = p1.getName2()) != null)
          {
            collection.add(s1);
          }
        }
    }
    else if(item.getName2() != null)
    {
      // The tokenizer yields each word separately, so a name such as two words becomes two search
      // terms.
      StringWordTokenizer stringwordtokenizer = new StringWordTokenizer(item.getName2());
      while(stringwordtokenizer.hasMoreWords()) 
      {
        collection.add(stringwordtokenizer.nextWord());
      }
    }
    Collection collection1 = new ArrayList();
    String s;
    // The header's update clause runs after each body, so each word s is read first and its
    // matches from offset 0 are added next; repeated words add their matches again.
    for(Iterator iterator = collection.iterator(); iterator.hasNext();
        collection1.addAll(TextSearch.findMatches(panel.editor.getText(), s, 0, true, false)))
    {
      s = (String)iterator.next();
    }
    // With no matches, the editor's attributes are left untouched.
    if(collection1.size() > 0)
    {
      Format bghistory;
      bghistory = panel.project.getHistory();
      // Every match is styled in one call with the history's secondaryColorStyle.
      panel.editor.applyCharacterAttributes(collection1, bghistory.secondaryColorStyle);
    }
  }
}
