/*
 * Holds a shared date format and icons for categories, and at class load builds three prototype
 * categories: General at level -1, Point in Time at level 5 and Factor Folder at level 10.
 */
package com.obvelor.snc.reference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import com.obvelor.product.IconLoader;

/**
* This class contains certain defaults for new categories.
*/
public abstract class CategoryDefaults {
    
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy hh:mm aaa");
    
    static {
        new SimpleDateFormat("hh:mm aaa");
        IconLoader.getIcon("BTN_CATEGORY");
    }
    
    public static final ImageIcon pitIcon         = IconLoader.getIcon("BTN_CATEGORY_PIT");
    public static final ImageIcon folderIcon      = IconLoader.getIcon("BTN_FOLDER");
    
    /**
     * Static initializers run in textual order, so this list must exist before the block below
     * fills it, and the two icons above are already set before any prototype asks for its icon.
     */
    private static ArrayList defaultCategories = new ArrayList();

    static {
        Category general;
        (general = new Category(null, null, "General", null)).setLevel(-1);
        defaultCategories.add(general);
        
        Category pointInTime;
        (pointInTime = new Category(null, null, "Point in Time", null)).setLevel(5);
        defaultCategories.add(pointInTime);
        
        Category factorFolder;
        (factorFolder = new Category(null, null, "Factor Folder", null)).setLevel(10);
        defaultCategories.add(factorFolder);
    }
    
}
