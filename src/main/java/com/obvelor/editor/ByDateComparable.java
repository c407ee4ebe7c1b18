/*
 * Orders items newest first by date; equal dates and objects of any other type compare as 1, so
 * nothing ever compares equal.
 */
package com.obvelor.editor;

import java.util.Date;

final class ByDateComparable implements Comparable{
	private Date date;
	public ByDateComparable(SortPanel3 view, Date date) {
		this.date = date;
	}
	public final int compareTo(Object comp) {
		if (comp instanceof ByDateComparable) {
			return date.getTime()>((ByDateComparable)comp).date.getTime()?-1:1;
		} else
			return 1;
	}
}
