/*
 * Event carrying the WorkspaceSettings it concerns and an int index alongside the event source;
 * both values are fixed at construction and read only through getters.
 */
package com.obvelor.editor;

import java.util.EventObject;

public final class PageChangeEvent extends EventObject{

    private WorkspaceSettings target;
    private int index;

    public PageChangeEvent(Object source, WorkspaceSettings target, int index){
        super(source);
        this.target = target;
        this.index = index;
    }

    public final WorkspaceSettings getTarget(){
        return target;
    }

    public final int getIndex(){
        return index;
    }
}
