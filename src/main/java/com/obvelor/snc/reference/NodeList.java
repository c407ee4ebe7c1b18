/*
 * Thin wrapper around a list of ReferenceRange values; clone copies each range through its own
 * clone, so the copy can be changed without touching the original ranges.
 */
package com.obvelor.snc.reference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
* A list of ReferenceRange entries.
*/
public final class NodeList implements Cloneable {
    
    private ArrayList items = new ArrayList();
    
    /** Creates a new instance of NodeList */
    public NodeList() {
    }
    
    /**
     * Iterates over the stored entries
     *
     * @return an iterator of the stored ReferenceRanges
     */
    public final Iterator iterator() {
        return this.items.iterator();
    }
    
    public final int size() {
        return this.items.size();
    }
    
    public final void removeByType(final int type) {
        // Walks backwards so a removal shifts only entries already checked; walking forwards over
        // two adjacent matches at 0 and 1 would remove the first and then skip the second.
        for (int i=this.items.size()-1; i>=0; i--) {
            final ReferenceRange ref = (ReferenceRange)this.items.get(i);
            if (ref.index == type) {
                this.items.remove(i);
            }
        }
    }
    
    public final void clear() {
        this.items.clear();
    }
    
    public final void add(final ReferenceRange o) {
        this.items.add(o);
    }
    
    public final void addAll(final Collection c) {
        // Elements are not checked here; anything other than a ReferenceRange causes a
        // ClassCastException later in removeByType or clone.
        this.items.addAll(c);
    }
    
    public final boolean remove(final ReferenceRange b) {
        return this.items.remove(b);
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        final NodeList copy = new NodeList();
        final ReferenceRange[] ref =  new ReferenceRange[this.items.size()];
        this.items.toArray(ref);
        for (int i=0; i<ref.length; i++) {
            copy.add((ReferenceRange)ref[i].clone());
        }
        return copy;
    }
    
}
