/*
 * Top node of the tree, fixed to source key 0 and named Root; it reports the root key and type
 * 5515 and starts collapsed.
 */
package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.CardType;

/**
* This is the implementation of the root node type.
 */
public final class Root extends AbstractNode {

    public Root(final Project handler) {
        super(handler, new IntKey(0), "Root", null);
    }

    @Override
    public final String getKey() {
        return CardType.ROOT_KEY;
    }

    public final int getType2() {
        return 5515;
    }
    
    @Override
    public final boolean isExpanded() {
        return false;
    }
    
}
