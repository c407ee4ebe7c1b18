/*
 * Wraps a date so that sorting puts later dates first: compareTo returns -1 when this date is
 * after the other one, otherwise 1.
 */
package com.obvelor.editor;

import java.util.Date;

final class DateComparator implements Comparable
{
	private Date date;
	
	public DateComparator(final Workspace vault, final Date date)
	{
		this.date = date;
	}
	
	public final int compareTo(final Object obj)
	{
		if (obj instanceof DateComparator)
		{
			DateComparator folio = (DateComparator)obj;
			long diff = folio.date.getTime();
			if (date.getTime() > diff)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}
		else
		{
			return 1;
		}
	}
}
