package com.obvelor.editor;

import java.util.EventObject;

public final class PageChangeEvent extends EventObject{

    private Theme target;
    private int index;

    /**
     * Event holding a target Theme and an index, both fixed at construction.
     */
    public PageChangeEvent(Object source, Theme target, int index){
        super(source);
        this.target = target;
        this.index = index;
    }

    public final Theme getTarget(){
        return target;
    }

    public final int getIndex(){
        return index;
    }
}
