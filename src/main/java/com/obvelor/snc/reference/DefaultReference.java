package com.obvelor.snc.reference;

import com.obvelor.editor.Project;

/**
* This is the default Reference object
*/
public final class DefaultReference extends Reference {
    
    /** Creates a new instance of DefaultReference with the given handler */
    DefaultReference(final Project handler) {
        // Uses Reference's handler-only constructor.
        super(handler);
    }
    
}
