/*
 * A Runnable that, when run, passes the stored collection to refreshResults on the static
 * AddRelatedCardsDialog panel.
 */
package com.obvelor.editor;

import java.util.Collection;

final class CollectionSaveTask implements Runnable {

    private Collection collection;

    CollectionSaveTask( Collection collection ) {
	this.collection = collection;
    }

    public final void run() {
	AddRelatedCardsDialog.panel.refreshResults( collection );
    }
}
