/*
 * Records a clone of the project's root element together with source keys from the two element
 * states: the current element's key for each side, and the keys of the selected elements of
 * whichever side is the project's active selection, noted in side as 0 or 1.
 */
package com.obvelor.editor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Captures the state of the project's selected elements.
 */
public final class ColorSnapshot {
    int side = 0;
    TreeItem copy;
    IntKey leftValue;
    IntKey rightValue;
    IntKey[] items = null;

    /**
     * Constructs a snapshot of the supplied project.
     * @param aProject Project
     */
    public ColorSnapshot(final Project aProject) {
        super();
        // If cloning the root fails, the catch ends construction at once, leaving the remaining
        // fields at their defaults.
        try {
            copy = (TreeItem) aProject.getRootElement().clone();
            ElementState deck = aProject.getSelections()[0];
            if (deck == aProject.getSelection()) {
                side = 0;
                collectItems(deck);
            }
            if (deck != null) {
                TreeItem element = deck.getCurrent();
                if (element != null) {
                    leftValue = element.getSource();
                }
            }
            deck = aProject.getSelections()[1];
            if (deck == aProject.getSelection()) {
                side = 1;
                collectItems(deck);
            }
            if (deck != null) {
                TreeItem element = deck.getCurrent();
                if (element != null) {
                    rightValue = element.getSource();
                }
            }
        } catch (CloneNotSupportedException ce) {
        }
    }

    /**
     * Null entries are skipped, so a selection of {a, null, b} yields a two-key array; a null
     * selection array leaves items as it was.
     */
    private void collectItems(final ElementState deckView) {
        TreeItem[] selected = deckView.getSelectionElements();
        if (selected != null) {
            ArrayList<IntKey> list = new ArrayList<IntKey>();
            for (int i = 0; i < selected.length; i++) {
                if (selected[i] != null) {
                    list.add(selected[i].getSource());
                }
            }
            items = new IntKey[list.size()];
            Iterator<IntKey> iter = list.iterator();
            int p = 0;
            while (iter.hasNext()) {
                items[p++] = iter.next();
            }
        }
    }
}
