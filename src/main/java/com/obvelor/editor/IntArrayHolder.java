/*
 * Event that carries an int array; the reference is kept and returned as given, so callers share
 * the same array.
 */
package com.obvelor.editor;

public class IntArrayHolder extends SncEvent
{
    private int[] values;

    public IntArrayHolder(Object undoAdapter, ElementState state, TreeItem item, int[] values)
    {
        super(undoAdapter, state, item, 2);
        this.values = values;
    }

    public final int[] getValues()
    {
        return values;
    }
}
