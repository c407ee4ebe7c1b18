/*
 * Keyword node built from a project, key and name with no description; it shows the keyword button
 * icon, has no date and no foreground color, reports type 5510 with the CardType keyword key, and
 * is always expanded.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;
import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.CardType;

import java.awt.Color;
import java.util.Date;

public final class KeywordReference
extends AbstractNode {
	/**
	 * Package-level shortcut that leaves key and name null.
	 */
	KeywordReference(final Project p) {
		this(p, null, null);
	}
	
	/**
	 * @param parent
	 * @param id
	 * @param name
	 */
	public KeywordReference(final Project parent, final IntKey id,
			final String name) {
		super(parent, id, name, null);
		
		this.setIcon(IconLoader.getIcon("BTN_KEYWORD"));
	}
	
	@Override
	public final Date getDate() {
		return null;
	}
	
	@Override
	public final Color getForeground() {
		return null;
	}
	
	public final int getType2() {
		return 5510;
	}
	
	@Override
	public final String getKey() {
		return CardType.keywordKey;
	}
	
	@Override
	public final boolean isExpanded() {
		return true;
	}
}
