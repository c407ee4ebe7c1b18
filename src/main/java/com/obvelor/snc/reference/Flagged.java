/*
 * A node that gathers every item with content from two branches of its parent, the children at
 * index 0 and 4, into a cached list. getEntries builds the list on its first call and reuses it
 * until touch() clears it, so callers must call touch() after those branches change. The list is
 * not saved: toXml writes only an empty element, and clone copies the source, cached items, name
 * and parent.
 */
package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.VerbiageStrings;

import java.util.ArrayList;

import org.kxml.kdom.Element;

/**
* This is the implementation of the Flagged type node.
 */
public final class Flagged extends AbstractNode {
    
    /**
     * Null means the cache is stale; getEntries rebuilds it on the next call.
     */
    private ArrayList flaggedItems = null;
    
    /**
     * Creates a new instance of Flagged
     *
     */
    Flagged(final Project handler) {
        this(handler, null);
    }
    
    /**
     * Creates a new instance of Flagged with the given handler and source key
     *
     */
    public Flagged(final Project handler, final IntKey source) {
        super(handler, source, VerbiageStrings.verbiage("FLAGGED"), null);
        this.setIcon(IconLoader.getIcon("BTN_FLAG"));
    }
    
    @Override
    public final boolean isExpanded() {
        return false;
    }
    
    @Override
    public final String getKey() {
        return CardType.FLAGGED_KEY;
    }
    
    public final int getType2() {
        return 5511;
    }
    
    public final void touch() {
        this.flaggedItems = null;
    }
    
    @Override
    public final ArrayList getEntries() {
        if(this.flaggedItems == null) {
            this.flaggedItems = new ArrayList();
            // Loop through the items of the parent's children at index 0 and 4
            // and when a flagged item is found add it to the flagged items list
            final ArrayList deckChildren     = this.getParent().getChildAt(0).getChildList();
            TreeItem item = null;
            
            // Items from index 0 come first, in their order, followed by those from index 4; an
            // item present in both lists is added twice.
            for (int i=0, size=deckChildren.size(); i<size; i++) {
                item = (TreeItem)deckChildren.get(i);
                if (item.hasContent()) {
                    this.flaggedItems.add(item);
                }
            }
            
            final ArrayList keywordsChildren = this.getParent().getChildAt(4).getChildList();
            for (int i=0, size=keywordsChildren.size(); i<size; i++) {
                item = (TreeItem)keywordsChildren.get(i);
                if (item.hasContent()) {
                    this.flaggedItems.add(item);
                }
            }
        }
        return this.flaggedItems;
    }
    
    @Override
    public final Element toXml() {
        final Element node = new Element();
        node.setName(CardType.FLAGGED_KEY);
        return node;
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        final Flagged flagged = new Flagged(this.getHandler());
        if (this.getSource() != null) {
            flagged.setSource((IntKey)this.getSource().clone());
        }
        // The cached items go into the clone's child list, not into its cache, so the clone's
        // getEntries still rebuilds from its parent on the first call.
        if (this.flaggedItems != null) {
            flagged.setChildList((ArrayList)this.flaggedItems.clone());
        }
        flagged.setName2(this.getName2());
        flagged.setParent(this.getParent());
        return flagged;
    }
    
}
