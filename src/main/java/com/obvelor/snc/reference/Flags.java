package com.obvelor.snc.reference;

import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;

import java.awt.Color;

import javax.swing.ImageIcon;

/**
* This is the implementation of the Flags base node type.
 */
public final class Flags extends AbstractNode {
    
    /**
     * Red color for flags
     */
    public static final Color redColor    = Color.red;
    /**
     * Yellow color for flags
     */
    public static final Color yellowColor = new Color(250,235,5);
    /**
     * Blue color for flags
     */
    public static final Color blueColor   = new Color(51,153,255);
    /**
     * White color for flags
     */
    public static final Color whiteColor  = new Color(250,250,250);
    
    /**
     * Flag icons are loaded once at class initialization and shared by all callers.
     */
    private static final ImageIcon whiteFlagIcon  = IconLoader.getIcon("BTN_FLAG_MED_WHITE");
    private static final ImageIcon flagIcon       = IconLoader.getIcon("BTN_FLAG_MED");
    private static final ImageIcon blueFlagIcon   = IconLoader.getIcon("BTN_FLAG_MED_BLUE");
    private static final ImageIcon yellowFlagIcon = IconLoader.getIcon("BTN_FLAG_MED_YELLOW");
    
    /**
     * Creates a new instance of Flags
     *
     */
    Flags(final Project handler) {
        this(handler, null, null, null);
    }
    
    /**
     * Creates a new instance of Flags with the given handler and source and name
     *
     */
    public Flags(final Project handler, final IntKey source, final String name, final String description) {
        super(handler, source, name, description);
        // Flags start out red. Red has no icon of its own, so iconForColor gives the plain flag
        // icon for it.
        this.setBackground(redColor);
    }
    
    @Override
    public final boolean isExpanded() {
        return true;
    }
    
    @Override
    public final String getKey() {
        return CardType.FLAGS_KEY;
    }
    
    public final int getType2() {
        return 5512;
    }
    
    @Override
    public final void setLevel(final int l) {
        super.setLevel(l);
    }
    
    /**
     * Get the icon for the given flag color
     */
    public static ImageIcon iconForColor(final Color color) {
        if (color != null) {
            // Colors are compared by packed ARGB value, so any Color with the same components and
            // alpha matches, not only these constants.
            if (color.getRGB() == blueColor.getRGB()) {
                return blueFlagIcon;
            } else if (color.getRGB() == yellowColor.getRGB()) {
                return yellowFlagIcon;
            } else if (color.getRGB() == whiteColor.getRGB()) {
                return whiteFlagIcon;
            }
        }
        return flagIcon;
    }
    
}
