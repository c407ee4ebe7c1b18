/*
 * Supplies highlight attributes for tokens. A token whose text is in the owning spell-check pane's
 * word set gets the current item's secondary color style, and any other token gets null.
 */
package com.obvelor.editor;

import javax.swing.text.AttributeSet;

import com.obvelor.ui.util.AbstractToken;

public class AttributeProvider implements AttributeListener
{
	private SpellCheckTextPane owner;

	AttributeProvider(SpellCheckTextPane styledEditorPane)
	{
		this.owner = styledEditorPane;
	}

	public final AttributeSet getAttributes(AbstractToken abstractToken)
	{
		// owner.lock guards words and currentItem, so both are read as one consistent pair.
		synchronized (this.owner.lock)
		{
			if ((this.owner.words.contains(abstractToken.getText()))
					&& (this.owner.currentItem != null))
			{
				return this.owner.currentItem.getStyle().secondaryColorStyle;
			}
		}
		return null;
	}

	public AttributeProvider()
	{
	}
}
