package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;

/**
* This is the implementation of the Deck node type.
 */
public class Deck extends AbstractNode {
    
    /** Creates a new instance of Deck */
    Deck(final Project handler) {
        this(handler, null, null, null);
    }
    
     /** Creates a new instance of Deck */
    public Deck(final Project handler, final IntKey source, final String name, final String description) {
        super(handler, source, name, description);
        // Neither the class nor its overrides are final, so subclasses may change expansion, key
        // and type code.
        this.setIcon(IconLoader.getIcon("BTN_DECK"));
    }

    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public String getKey() {
        return CardType.DECK_KEY;
    }

    public int getType2() {
        // Numeric type code for decks.
        return 5504;
    }

}
