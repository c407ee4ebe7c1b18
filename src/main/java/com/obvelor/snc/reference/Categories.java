package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.ColorUtils;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.Color;
import java.util.ArrayList;

/**
* This is the implementation of the Categories main node type.
 */
public class Categories extends AbstractNode {
    
    /** Creates a new instance of Categories */
    Categories(final Project handler) {
        this(handler, null);
    }
    
    /**
     * Creates a new instance of Categories
     */
    public Categories(final Project handler, final IntKey source) {
        // The public constructor supplies the localized name and description, then sets the
        // categories icon. The one-argument constructor reaches here with a null source.
        this(handler, source, VerbiageStrings.categoriesKey, VerbiageStrings.verbiage("CATEGORIES_DESC"));
        this.setIcon(IconLoader.getIcon("BTN_CATEGORIES"));
    }
    
    private Categories(final Project handler, final IntKey source, final String name, final String description) {
        super(handler, source, name, description);
    }
    
    @Override
    public final String getKey() {
        return CardType.CATEGORIES_KEY;
    }
    
    public final int getType2() {
        return 5502;
    }
    
    @Override
    public final boolean isExpanded() {
        return false;
    }
    
    /**
     * @return The categories
     */
    @Override
    public final ArrayList getChildren() {
        // Clones the entry list so that appending below never changes this node's own entries.
        final ArrayList kids = (ArrayList) getEntries().clone();
        kids.addAll(getHandler().getDefaultTemplate().getEntries());
        return kids;
    }
    
    /**
     * Gets a new random color
     * @return A new color unique color for categories in this collection
     */
    public final Color touch() {
        // Draws random colors until withForeground returns null for one, meaning no entry uses it
        // yet. The loop has no bound, so it ends only when a free color comes up.
        Color color = null;
        while (true) {
            color = ColorUtils.randomColor();
            if (withForeground(color) == null) {
                break;
            }
        }
        return color;
    }
    
}
