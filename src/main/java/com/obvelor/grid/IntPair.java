package com.obvelor.grid;

/**
 * A row-column int pair.
 */
public final class IntPair {

    public int row, column;

    /**
     * Creates a new <code>IntPair</code> instance.
     */
    public IntPair (int row, int column) {
        this.row = row;
        this.column = column;
    }

    /**
     * Returns TRUE if the given values are the same as
     * this pair.
     */
    public final boolean matches (int row, int column) {

        // Both row and column must match, with the row given first.
        if ((this.row == row) && (this.column == column)) return true;
        else return false;
    }

    /**
     * Implemented equality for this class.
     */
    @Override
    public final boolean equals (Object object) {
        // Anything that is not an IntPair, null included, is unequal.
        if (object instanceof IntPair) return ((IntPair) object).matches (row, column);
        else return false;
    }

    /**
     * Hash code consistent with equality for this class.
     */
    @Override
    public final int hashCode () {
        return 31 * row + column;
    }
}
