/*
 * A category node whose icon and background depend on its level: level 5 shows the point-in-time
 * icon, level 10 shows the folder icon and drops the white background, and any other level keeps
 * the category icon set at construction.
 */
package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
* This is the implementation of the Category base node type.
 */
public class Category extends AbstractNode {
    
    /** Creates a new instance of Category */
    Category(final Project handler) {
        this(handler, null, null, null);
    }
    
     /** Creates a new instance of Category */
    public Category(final Project handler, final IntKey source, final String name, final String description) {
        super(handler, source, name, description);
        this.setIcon(IconLoader.getIcon("BTN_CATEGORY"));
        this.setBackground(Color.white);
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public final String getKey() {
        return CardType.CATEGORY_KEY;
    }

    public final int getType2() {
        return 5503;
    }
    
    @Override
    public final void setLevel(final int l) {
        super.setLevel(l);
        // Only level 10 clears the background; setting another level afterwards does not bring
        // back the white set in the constructor.
        if (l == 10) {
            this.setBackground((Color)null);
        }
    }
    
    @Override
    public ImageIcon getIcon() {
        ImageIcon i = super.getIcon();
        switch (this.getLevel()) {
            case 5:
                i = CategoryDefaults.pitIcon;
                break;
            case 10:
                // The folder icon replaces only a non-null icon, so a level-10 category whose icon
                // was cleared stays without one, while level 5 always gets the pit icon.
                if (i != null) {
                    i = CategoryDefaults.folderIcon;
                }
                break;
        }
        return i;
    }
    
}
