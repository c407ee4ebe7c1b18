/*
 * Orders deck rows for the panel's sorted set: rows sharing a card id compare equal, and others go
 * by creation time and then title, with each result multiplied by the panel's sortDirection.
 */
package com.obvelor.grid;

import java.util.Comparator;

final class CardOrder implements Comparator {

    private DeckBrowserPanel owner;

    CardOrder(DeckBrowserPanel owner) {
        this.owner = owner;
    }

    /**
     * Returning 0 for equal card ids makes a TreeSet keep only the first such row. Because
     * sortDirection is read on every call, with -1 a row created at 200 sorts before one created
     * at 100.
     */
    public final int compare(Object first, Object second) {
        if (first instanceof DeckNode && second instanceof DeckNode) {
            DeckNode node1 = (DeckNode)first;
            DeckNode node2 = (DeckNode)second;
            if (node1.getCard() != null && node2.getCard() != null && node1.getCard().id == node2.getCard().id) {
                return 0;
            } else if (node1.getCreated() > node2.getCreated()) {
                return 1 * this.owner.sortDirection;
            } else if (node1.getCreated() < node2.getCreated()) {
                return -1 * this.owner.sortDirection;
            } else {
                return node1.getTitle().compareTo(node2.getTitle()) * this.owner.sortDirection;
            }
        } else {
            return -1 * this.owner.sortDirection;
        }
    }
}
