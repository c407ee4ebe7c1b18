/*
 * Entities node: takes a project and an optional key, passes the entities verbiage key and the
 * ENTITIES_DESC text up to References, then sets the entities button icon.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;
import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.VerbiageStrings;

public final class EntitiesReference
extends References {


    EntitiesReference(final Project p) {
	this(p, null);
    }

    /**
     * @param parent
     * @param id
     */
    public EntitiesReference(final Project parent, final IntKey id) {
	super(parent, id, VerbiageStrings.entitiesKey,
	      VerbiageStrings.verbiage("ENTITIES_DESC"));

	this.setIcon(IconLoader.getIcon("BTN_ENTITIES"));
    }
}
