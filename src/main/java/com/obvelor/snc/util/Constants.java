package com.obvelor.snc.util;

import com.obvelor.ui.util.CardType;

/**
 * Keys of the project's top-level groups that the editor panes look up by key.
 */
public final class Constants {

    /**
     * The group whose entries' keywords (or, without keywords, title words) are highlighted when
     * references are marked automatically: the references (factors) folder of the project.
     */
    public static final String KEY_PHRASES = CardType.REFERENCES_KEY;
}
