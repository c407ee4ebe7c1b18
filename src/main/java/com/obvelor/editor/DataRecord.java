package com.obvelor.editor;

/** holder with an additional array of values */
public final class DataRecord extends IntArrayHolder
{
    /**
     * Stored as given, not copied.
     */
    Object[] values;

    public DataRecord(Object value, ElementState state, TreeItem top, int addresses[], Object values[])
    {
        super(value, state, top, addresses);
        this.values = values;
    }
}
