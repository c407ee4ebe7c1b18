/*
 * Fills a styled combo box with the shared ALL entry, followed by every entry of a root TreeItem.
 * Outside listeners are reached only through notifyListener.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import com.obvelor.snc.reference.BasicReference;

/**
 * Combo box for choosing a node or all nodes
 */
public final class FilterComboBox extends StyledComboBox {
    
    private TreeItem root;
    /**
     * updating starts true, so it is also true during init, and populate resets it to false once
     * the items are added.
     */
    boolean        updating        = true;
    /**
     * ALL is one static instance shared by every combo box and named "All" in the static block.
     * selected starts as ALL.
     */
    public final static BasicReference ALL = new BasicReference();
    TreeItem selected = ALL;
    ActionListener listener;
    static {
        ALL.setName2( "All" );
    }
    
    public FilterComboBox() {
        // With no root given, a new BasicReference serves as the root, and its entries, if any,
        // follow ALL.
        root = new BasicReference();
        init();
        populate();
    }
    public FilterComboBox( TreeItem root ) {
        this.root = root;
        init();
        populate();
    }
    private void init() {
        this.setOpaque( false );
        this.setRenderer( new CardListCellRenderer( this ) );
        this.addActionListener( new ComboSelectionListener2( this ) );
    }
    private void populate() {
        updating = true;
        this.addItem( ALL );
        // A null root leaves ALL as the only entry.
        if ( root != null ) {
            // The entries are cast to an ArrayList of TreeItem, so the root must return that type.
            for ( TreeItem item : (ArrayList<TreeItem>)(root.getEntries()) ) {
                this.addItem( item );
            }
        }
        updating = false;
    }
    public final void setActionListener( ActionListener l ) {
        this.listener = l;
    }
    public final TreeItem getSelectedFilter() {
        return( selected );
    }
    /** Passes the event on to the registered listener, if any */
    void notifyListener( ActionEvent event ) {
        if ( listener != null ) listener.actionPerformed( event );
    }
} // FilterComboBox
