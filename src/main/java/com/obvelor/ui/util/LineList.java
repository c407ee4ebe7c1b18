/*
 * Joins its String elements with single newlines and no trailing one: ["a","b"] gives "a\nb", an
 * empty list gives "".
 */
package com.obvelor.ui.util;

import java.util.ArrayList;
import java.util.Iterator;

public final class LineList extends ArrayList
{
	public final String toString()
	{
		// join the lines with newlines
		//
		Iterator lines = this.iterator();
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		while (lines.hasNext() == true)
		{
			if (first == false)
			{
				sb.append("\n");
			}
			sb.append((String) lines.next());
			first = false;
		}

		return sb.toString();
	}
}
