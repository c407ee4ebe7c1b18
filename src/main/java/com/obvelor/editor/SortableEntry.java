/*
 * Orders entries by rank descending, then by label in reverse case-insensitive order. Equal rank
 * and label yields 1, not 0, and any object that is not a SortableEntry also compares as 1.
 */
package com.obvelor.editor;

final class SortableEntry implements Comparable
{
	private int rank;

	private String label;



	public SortableEntry(Workspace workspace, int rank, String label)
	{
		super();
		this.rank = rank;
		this.label = label;
	}


	public final int compareTo(Object object)
	{
		if(object instanceof SortableEntry)
		{
			SortableEntry sortableEntry = (SortableEntry) object;
			if(rank == sortableEntry.rank)
			{
				int i;
				return (i = sortableEntry.label.compareToIgnoreCase(label)) != 0 ? i : 1;
			}

			if(rank > sortableEntry.rank)
			{
				return -1;
			}
			else
			{
				return 1;
			}
		}

		return 1;
	}
}
