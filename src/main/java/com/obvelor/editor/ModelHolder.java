/*
 * Extends CardTable with a single PlainReference slot, written by setModel2 and read by getModel3,
 * which returns null until setModel2 is called.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.PlainReference;

public class ModelHolder extends CardTable {
    private PlainReference model;

    public ModelHolder(ElementState elements, int[] mask) {
        super(elements, mask);
        model = null;
    }

    protected final void setModel2(PlainReference tree2) {
        model = tree2;
    }

    protected final PlainReference getModel3() {
        return model;
    }
}
