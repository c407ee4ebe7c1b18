/*
 * Shows a modal-style chooser built on an ItemPicker, with two check boxes under it for adding
 * notes and for adding trait or detail entries. Static show builds the dialog, centres it and
 * returns it. When a result comes in, isCloseOnResult copies the picker selection and both check
 * box states into fields, which the three getters then report.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.Box;
import javax.swing.JCheckBox;

import com.obvelor.ui.util.VerbiageStrings;

/**
 * Dialog for choosing items, with options to add notes and elements
 */
public final class ExportOptionsDialog extends BaseDialog {
    
    /**
     * Until isCloseOnResult first runs, the getters report an empty collection and true for both
     * flags.
     */
    private Collection        notes         = new ArrayList();
    private ItemPicker        optionsPanel;
    private JCheckBox         notesCheckBox;
    private boolean           addNotes      = true;
    private JCheckBox         elementsCheckBox;
    private boolean           addElements   = true;
    
    /**
     * Returns null when no sheet is given. Otherwise the dialog is shown, then returned so callers
     * can read getSelected, isIncludeDetails and isIncludeLinks.
     */
    public static ExportOptionsDialog show( Project selectedSheet, ElementState state, TreeItem rootNotes, TreeItem rootDetails ) {
        if ( selectedSheet == null ) return null;
        ExportOptionsDialog dialog = new ExportOptionsDialog( Snc.getFrame(), selectedSheet, state, rootNotes, rootDetails );
        dialog.showCentered( true );
        return( dialog );
    }
    
    private ExportOptionsDialog( Frame owner, Project selectedSheet, ElementState state, TreeItem rootNotes, TreeItem rootDetails ) {
        super( owner, "Cancel", "Ok", null );
        this.setTitle( "Choose a " + selectedSheet.getOtherLabel() );
        // The picker is built with the given state and the two root items. Its own action is
        // routed to PickerOkListener with this dialog.
        optionsPanel = new ItemPicker( state, rootNotes, rootDetails, false );
        optionsPanel.setActionListener( new PickerOkListener( this ) );
        notesCheckBox = new JCheckBox( "Add Notes", true );
        // The second check box reads "Add <detailKey>s" for non-fiction projects and "Add
        // <traitKey>s" for all others.
        String traitName = VerbiageStrings.traitKey;
        if ( selectedSheet.isNonFiction() ) traitName = VerbiageStrings.detailKey;
        elementsCheckBox = new JCheckBox( "Add " + traitName + "s", true );
        Box column = Box.createVerticalBox();
        column.add( notesCheckBox );
        column.add( elementsCheckBox );
        optionsPanel.add( column, BorderLayout.SOUTH );
        this.addContent( optionsPanel );
        this.setSize( new Dimension( 300, 320 ) );
    } // constructor
    
    public final Collection getSelected() {
        return( notes );
    }
    
    public final boolean isIncludeDetails() {
        return( addNotes );
    }
    
    public final boolean isIncludeLinks() {
        return( addElements );
    }
    
    @Override
    public final boolean isCloseOnResult() {
        // isIncludeDetails reflects the notes check box and isIncludeLinks the elements check box.
        // The method returns true only when at least one item was picked.
        notes = optionsPanel.getSelectedItems();
        addNotes = notesCheckBox.isSelected();
        addElements = elementsCheckBox.isSelected();
        if ( notes.size() > 0 ) return( true );
        return( false );
    }
    
} // ExportOptionsDialog
