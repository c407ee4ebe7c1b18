/*
 * Orders keys by descending priority, then by label in reverse case-insensitive order.
 */
package com.obvelor.editor;

final class SortKey2 implements Comparable
{
	private int priority;
	private String label;

	public SortKey2(SortPanel2 o, int priority, String label)
	{
		this.priority = priority;
		this.label = label;
	}

	public final int compareTo(Object o)
	{
		SortKey2 key2;
		int otherPriority;
		int value;

		if (o instanceof SortKey2)
		{
			key2 = (SortKey2)o;
			otherPriority = key2.priority;
			if (priority == otherPriority)
			{
				value = key2.label.compareToIgnoreCase(label);
				// Equal labels yield 1 rather than 0, so compareTo never reports equality; for
				// example, two keys of priority 2 labelled "Act" each return 1.
				if (value == 0)
					value = 1;
				return value;
			}
			if (priority > otherPriority) return -1;
			return 1;
		}
		return 1;
	}
}
