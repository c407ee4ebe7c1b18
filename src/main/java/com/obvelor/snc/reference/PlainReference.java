package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.CardType;

import java.awt.Color;
import java.util.Date;

/**
 * A node with no name or description; getDate and getForeground always return null here.
 */
public final class PlainReference
extends AbstractNode {
	/**
	 * Given project, create plain reference.
	 */
	PlainReference(final Project project) {
		super(project, null, null, null);
	}
	
	/**
	 * Given project and identifier.
	 */
	public PlainReference(final Project project, final IntKey id) {
		// The package-private constructor passes a null id to the same super constructor.
		super(project, id, null, null);
	}
	
	@Override
	public final Date getDate() {
		return null;
	}
	
	/**
	 * Always returns no foreground color.
	 */
	@Override
	public final Color getForeground() {
		return null;
	}
	
	/**
	 * Return type.
	 */
	public final int getType2() {
		// 5519 is not below 999, so TextBounds.isUserType returns false for it.
		return 5519;
	}
	
	/**
	 * Return key.
	 */
	@Override
	public final String getKey() {
		return CardType.plainKey;
	}
	
	/**
	 * Can never expand, no matter what.
	 */
	@Override
	public final boolean isExpanded() {
		return false;
	}
}
