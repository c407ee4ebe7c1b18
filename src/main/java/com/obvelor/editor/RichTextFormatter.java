/*
 * Abstract base for text formatters: subclasses supply name inversion and date formatting over a
 * start-to-end range. getOrCreateList keeps one lazily created list per integer code.
 */
package com.obvelor.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class RichTextFormatter
{

  /**
   * new String makes distinct instances, so == against the literals "<u>" and "<i>" is false; use
   * equals.
   */
  public static final String TAG_UNDERLINE = new String("<u>");
  public static final String TAG_ITALIC = new String("<i>");

  private HashMap listCache = new HashMap();

  static
  {
    new String("template");
    new String("t");
  }

  public abstract String invertName(String text);

  public abstract String formatDate(int start, int end, String text);

  /**
   * Repeated calls with the same code return the same list, so entries added by callers accumulate
   * across calls.
   */
  public final List getOrCreateList(int code)
  {
    Integer i1 = new Integer(code);
    List l1;
    if((l1 = (List) listCache.get(i1)) == null)
      {
      l1 = new ArrayList();
      listCache.put(i1, l1);
      }
    return l1;
  }
}
