/*
 * Fixes keyboard focus order for a DeckView. Moving forward from the top bar goes to the notes
 * view and from anywhere else to the card table. Moving backward always goes to the top bar. The
 * card table is also the default, first, last and initial component.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

final class FocusOrderPolicy2 extends FocusTraversalPolicy {

    private DeckView view;

    FocusOrderPolicy2( DeckView view ) {
        this.view = view;
    }

    @Override
    public final Component getComponentAfter( Container aContainer, Component aComponent ) {
        if ( aComponent == view.topBar ) return view.notesView;
        return view.getCardTable();
    }

    @Override
    public final Component getComponentBefore( Container aContainer, Component aComponent ) {
        return view.topBar;
    }

    @Override
    public final Component getDefaultComponent( Container aContainer ) {
        return view.getCardTable();
    }

    @Override
    public final Component getFirstComponent( Container aContainer ) {
        return view.getCardTable();
    }

    @Override
    public final Component getInitialComponent( Window window ) {
        return view.getCardTable();
    }

    @Override
    public final Component getLastComponent( Container aContainer ) {
        return view.getCardTable();
    }

    } // FocusOrderPolicy2
