package com.obvelor.editor;

import java.util.EventObject;

/** Generic observable event. Contains a reference to the object that caused the event */
public final class ObjectEvent extends EventObject {
    
    /** the object causing the event */
    Object value;
    
    /**
     * The source must not be null, as EventObject throws IllegalArgumentException. The payload may
     * be any object, including null.
     */
    public ObjectEvent ( Object source, Object payload ) {
        super( source );
        this.value = payload;
    } // constructor
    
} // ObjectEvent
