package com.obvelor.snc.reference;

import com.obvelor.editor.Project;

/**
* This is the default categories manager
 */
public final class DefaultCategories extends Categories {
    
    /** Creates a new instance of DefaultCategories */
    DefaultCategories(final Project handler) {
        // Goes through the handler-only Categories constructor, so the source key stays null.
        super(handler);
    }
    
}
