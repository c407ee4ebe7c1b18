package com.obvelor.product;

import java.util.Vector;

/**
 *  Centralized methods for retrieving sample documents.
 *
 */
public final class ColorStore
{
  private static final Vector titles;
  static
  {
	titles = new Vector();

	// A title's index is its id in colorsFor: 0 is threepigs, 1 prideprejudice and 2
	// tendays. Keep both lists in the same order.
	titles.add("The Three Little Pigs (fiction)");
    titles.add("Pride & Prejudice (fiction)");
	titles.add("Ten Days");
  }

  public static StringBuffer colorsFor(int id)
  {
    StringBuffer sb = null;
    switch(id)
    {
      case 0:  sb = Resource.readResourceText("threepigs.properties"); break;
	    case 1:  sb = Resource.readResourceText("prideprejudice.properties"); break;
      case 2:  sb = Resource.readResourceText("tendays.properties"); break;
    }
    // Null for any id outside 0 to 2.
    return sb;
  }

  public static Vector getTitles()
  {
    return titles;
  }

}
