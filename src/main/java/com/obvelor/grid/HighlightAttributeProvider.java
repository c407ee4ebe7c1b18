/*
 * Supplies styling per text token: a token whose text is in the panel's words collection gets the
 * context's highlight attributes, and every other token gets null.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.TextToken;

import javax.swing.text.AttributeSet;

final class HighlightAttributeProvider implements AttributeProvider
{

    private BaseDeckPanel editor;

    HighlightAttributeProvider(BaseDeckPanel p)
    {
        this.editor = p;
    }

    public final AttributeSet getAttributes(TextToken word)
    {
        // The words collection is read under editor.lock, so the lookup does not overlap code that
        // holds the same lock. A missing context also yields null.
        synchronized (editor.lock)
        {
            if (editor.words.contains(word.getText()))
            {
                if (editor.context != null)
                {
                    return editor.context.getStyles().highlightAttributes;
                }
            }
        }
        return null;
    }

}
