package com.obvelor.snc.reference;

import com.obvelor.editor.Project;

/**
* This is a category object.
 */
public final class FolderCategory extends Category {
    
    /**
     * Creates a new instance of FolderCategory
     */
    FolderCategory(final Project handler) {
        // Uses the handler-only Category constructor, which leaves source, name and description
        // null.
        super(handler);
    }
    
}
