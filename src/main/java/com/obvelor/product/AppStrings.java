/*
 * Serves fixed application text by id from a static map that the first getString call fills; get
 * simply delegates to getString.
 */
package com.obvelor.product;

import java.util.HashMap;

/**
 *  Centralized repository of application constants.
 */
public final class AppStrings
{
  /** key = id<br>
      value = String */
  private static HashMap strings = null;

  public static String getString(String id)
  {
    // The map is filled only on first use; an id with no entry yields null, since HashMap.get
    // returns null for a missing key.
    if(strings == null)
    {
      strings = new HashMap();

      putString("APP_NAME", "SuperNotecard");
      putString("APP_URL", "http://www.notecraft.example");
      putString("APP_BUY_URL", "http://www.notecraft.example/supernotecard/buy.php");
      putString("APP_HELP_URL", "http://www.notecraft.example/assets/SuperNotecardHelp.pdf");
      putString("COMPANY_NAME", "Notecraft Software");
      putString("COMPANY_SHORT_NAME", "Notecraft");
    }
    String key = id;
    String s = (String) strings.get(key);
    return s;
  }

  /** Same as getString; most callers use this name. */
  public static String get(String id)
  {
    return getString(id);
  }

  private static void putString(String key, String s)
  {
    strings.put(key, s);
  }

}
