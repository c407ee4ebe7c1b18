package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.Color;
import java.util.Date;

/**
* This is the implementation of the Keywords base node type.
 */
public final class Keywords extends AbstractNode {
    
    /**
     * Creates a new instance of Keywords
     *
     */
    Keywords(final Project handler) {
        this(handler, null);
    }
    
    /**
     * Creates a new instance of Keywords with the given handler and source key
     *
     */
    public Keywords(final Project handler, final IntKey source) {
        // The name comes from the localized string table. Callers cannot pass one in.
        super(handler, source, VerbiageStrings.verbiage("KEYWORDS"), null);
        // Keywords get the keyword icon, and unlike most nodes they return no date or foreground
        // color.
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
    
    @Override
    public final boolean isExpanded() {
        return false;
    }
    
    @Override
    public final String getKey() {
        return CardType.KEYWORDS_KEY;
    }
    
    public final int getType2() {
        // Numeric type code for the keywords node.
        return 5509;
    }
    
}
