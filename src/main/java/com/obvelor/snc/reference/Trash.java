/*
 * A trash node whose icon shows whether it holds entries. Each override that can change its
 * contents (loading from XML, adding or removing a child, or setting its index) first lets the
 * base class act and then calls touch to pick the full or empty icon from the new entry count.
 */
package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;

import javax.swing.ImageIcon;

import org.kxml.kdom.Element;

/**
* This is the implementation of the Trash node type.
 */
public final class Trash extends AbstractNode {
    
    private static final ImageIcon emptyIcon = IconLoader.getIcon("BTN_TRASH");
    private static final ImageIcon fullIcon =  IconLoader.getIcon("BTN_TRASH_FULL");
    
    /**
     * Creates a new instance of Trash
     *
     */
    Trash(final Project handler) {
        this(handler, null);
    }
    
    /**
     * Creates a new instance of Trash with the given handler and source key
     *
     */
    public Trash(final Project handler, final IntKey source) {
        super(handler, source, "Trash", null);
        // Starts with the empty icon; it switches only when one of the overrides below runs touch.
        this.setIcon(emptyIcon);
    }
    
    @Override
    public final void loadXml(final Element dataSource) {
        super.loadXml(dataSource);
        this.touch();
    }
    
    @Override
    public final void addChild(final TreeItem child) {
        super.addChild(child);
        this.touch();
    }
    
    @Override
    public final void removeChild(final TreeItem child) {
        super.removeChild(child);
        this.touch();
    }
    
    @Override
    public final void setIndex(final int i) {
        super.setIndex(i);
        this.touch();
    }
    
    /**
     * Must run after the base change, since it reads the entry count: one entry or more shows the
     * full icon, and zero shows the empty one.
     */
    private void touch() {
        if (this.getEntries().size() > 0) {
            this.setIcon(fullIcon);
        } else {
            this.setIcon(emptyIcon);
        }
    }
    
    @Override
    public final String getKey() {
        return CardType.TRASH_KEY;
    }
    
    public final int getType2() {
        return 5521;
    }
    
    @Override
    public final boolean isExpanded() {
        return false;
    }
    
}
