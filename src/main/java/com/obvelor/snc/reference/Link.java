/*
 * A node that stands for another tree item: while it wraps an item it reports that item's source
 * key, and two links, or a link and an item, are equal when those source keys are equal. Without
 * an item it falls back to its own source, which loadXml reads from the id attribute. setItem
 * refuses to wrap another link.
 */
package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;
import com.obvelor.ui.util.CardType;

import java.awt.Color;
import java.util.Date;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

/**
* This is the implementation of the Link base node type.
 */
public final class Link extends AbstractNode {
    
    /** The stored item */
    TreeItem item;
    
    /** Create a new Link to the given item */
    public Link(final Project handler, final TreeItem i) {
        this(handler, i, "");
    }
    
    private Link(final Project handler, final TreeItem item, final String name) {
        super(handler, null, name, "");
        this.item = item;
    }
    
    /** Creates a new Link without an item */
    Link(final Project handler) {
        this(handler, null, null);
    }
    
    @Override
    public final IntKey getSource() {
        // A link restored from XML has no item yet, so its source comes from the id attribute read
        // by loadXml.
        if (this.item != null) {
            return item.getSource();
        } else {
            return super.getSource();
        }
    }
    
    @Override
    public final Date getDate() {
        return null;
    }
    
    /* (non-Javadoc)
     * @see AbstractNode#loadXml
     */
    @Override
    public final void loadXml(final Element dataSource) {
        try {
            final Attribute itemId = dataSource.getAttribute(CardType.ID_ATTRIBUTE);
            if (itemId != null) {
                try {
                    // The id attribute is parsed as a decimal int, so "42" becomes IntKey(42); a
                    // non-numeric value leaves the source as it was.
                    final IntKey id  = new IntKey(new Integer(itemId.getValue()).intValue());

                    this.setSource(id);
                } catch (NumberFormatException nfe) {

                }
            }
            
            for (int p=0; p<dataSource.getChildCount(); p++) {
                // element children only
                if (dataSource.getType(p) == 4) {
                    final Element child = (Element)dataSource.getChild(p);
                    if (child.getName().equals(CardType.LABEL_KEY)) {
                        this.setLabel(child.getText());
                    } else if (child.getName().equals(CardType.CREATED_KEY)) {
                        final Long created = CardType.toLong(child.getText());
                        if (created != null) {
                            final Date createdDate = new Date(created.longValue());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure stops reading at that point, so children after it are not applied,
            // while earlier ones such as the label stay set.
            e.printStackTrace();
        }
    }
    
    @Override
    public final String getKey() {
        return CardType.LINK_KEY;
    }
    
    public final int getType2() {
        return 5520;
    }
    
    public final TreeItem touch() {
        return this.item;
    }
    
    public final void setItem(final TreeItem item) {
        // Type 5520 is the type this class returns, so wrapping a link in a link throws an Error;
        // the constructors assign the field directly and do not go through this check.
        if (item.getType2() != 5520) {
            this.item = item;
        } else {
            throw new Error();
        }
    }
    
    @Override
    public final boolean isExpanded() {
        return true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o instanceof Link) {
            final Link lent = (Link)o;
            // A link without an item equals nothing, not even itself.
            if (this.item != null && lent.item != null) {
                return this.item.getSource().equals(lent.item.getSource());
            }
        } else if (o instanceof TreeItem) {
            if (this.item != null) {
                return this.item.getSource().equals(((TreeItem)o).getSource());
            }
        }
        return false;
    }
    
    @Override
    public final Color getForeground() {
        return null;
    }
    
}
