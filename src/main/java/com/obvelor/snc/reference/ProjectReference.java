/*
 * Project node: a Deck that passes all four arguments to Deck, sets the project button icon,
 * reports type 5500 with the CardType project key, and never reports itself expanded.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;
import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.CardType;

public final class ProjectReference
extends Deck {
	/**
	 * Package-level shortcut that leaves key, name and description null.
	 */
	ProjectReference(final Project p) {
		this(p, null, null, null);
	}
	
	/**
	 * @param parent
	 * @param id
	 * @param name
	 * @param description
	 */
	public ProjectReference(final Project parent, final IntKey id,
			final String name, final String description) {
		super(parent, id, name, description);
		
		this.setIcon(IconLoader.getIcon("BTN_PROJECT"));
	}
	
	@Override
	public final String getKey() {
		return CardType.projectKey;
	}
	
	@Override
	public final boolean isExpanded() {
		return false;
	}
	
	@Override
	public final int getType2() {
		return 5500;
	}
}
