package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;

import java.awt.Color;

/**
* This is the implementation of the Card node type.
 */
public final class Card extends AbstractNode {
    
    /**
     * Creates a new instance of Card
     *
     */
    Card(final Project handler) {
        // Package-private constructor that leaves source, name and description null.
        this(handler, null, null, null);
    }
    
    /**
     * Creates a new instance of Card
     *
     */
    public Card(final Project handler, final IntKey source, final String name, final String description) {
        // Every card starts with the card icon and a white background.
        super(handler, source, name, description);
        this.setIcon(IconLoader.getIcon("BTN_CARD"));
        this.setBackground(Color.white);
    }
    
    @Override
    public final boolean isExpanded() {
        return true;
    }
    
    @Override
    public final String getKey() {
        return CardType.CARD_KEY;
    }
    
    /**
     * Numeric type code for cards. Each class here that declares getType2 returns its own value.
     */
    public final int getType2() {
        return 5501;
    }
    
}
