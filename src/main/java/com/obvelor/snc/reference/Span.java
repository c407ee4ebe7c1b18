package com.obvelor.snc.reference;

/**
* Span represents a start and end point of an offset into another object,
* String etc.
*
*/
public final class Span implements Cloneable {
    
    /**
     * -1 marks an unset offset. The no-argument constructor leaves both fields at -1.
     */
    public int start = -1;
    public int end   = -1;
    
    Span() {}
    
    /**
     * @param s Sets the start offset
     * @param e Sets the end offset
     */
    public Span(final int s, final int e) {
        // Offsets are stored exactly as given.
        this.start = s;
        this.end   = e;
    }
    
    /**
     * Quick check to see if this span's offset matches another
     * offest.
     *
     * @param o Another span offset
     * @return True if the offsets match
     */
    @Override
    public final boolean equals(final Object o) {
        // Compares both offsets only, so two unset spans (-1, -1) are equal.
        if (o instanceof Span) {
            final Span oSpan = (Span)o;
            if (this.start == oSpan.start && this.end == oSpan.end) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // A shallow copy is complete here because both fields are primitives.
        return super.clone();
    }
    
}
