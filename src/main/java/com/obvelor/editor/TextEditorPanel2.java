/*
 * Puts a HighlightingTextPane in a thin scroll pane and ties it to the current card. Page-change
 * events set the card and pass on to the editor, or reapply fonts. Row updates with model 0 change
 * the card and call reset, which rebuilds the undo manager and reloads the document. Most
 * lifecycle hooks do nothing here.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

/** Container panel for text editing area */
public final class TextEditorPanel2 extends ToolbarPanel {
    
    HighlightingTextPane editor;
    
    public TextEditorPanel2( ElementState state ) {
        super( state );
        this.setLayout( new BorderLayout( 0, 0 ) );
        editor = new HighlightingTextPane();
        ThinScrollPane scroller = new ThinScrollPane( editor );
        this.add( scroller, BorderLayout.CENTER );
        editor.addFocusListener( new EditorFocusListener( this ) );
    }
    
    @Override
    public final void setEditing( boolean canEdit ) {
    }
    
    @Override
    public final void setSelectable( boolean canSelect ) {
    }
    
    @Override
    public final void onInit() {
    }
    
    @Override
    public final void onRefresh() {
    }
    
    @Override
    public final void onClose() {
    }
    
    @Override
    public final void onAttach() {
    }
    
    @Override
    public final void handleEvent( PageChangeEvent event ) {
        // The superclass always sees the event first. Indexes other than 1 and 6 get no further
        // handling here.
        super.handleEvent( event );
        // Index 1 takes the current item of the selected project and then passes the event to
        // the editor.
        if ( event.getIndex() == 1 ) {
            this.setCard( event.getTarget().getSelectedProject().getSelection().getCurrent() );
            editor.handleEvent( event );
            return;
        }
        // Index 6 reads the edit font and text color from WorkspaceSettings and passes them to
        // setFontAndColor.
        if ( event.getIndex() == 6 ) {
            Font editFont = WorkspaceSettings.getEditFont();
            Color textColor = WorkspaceSettings.getTextColor();
            this.setFontAndColor( editFont, textColor );
            return;
        }
    }
    
    @Override
    public final void setFontAndColor( Font font, Color color ) {
    }
    
    @Override
    public final void setSelectedSheet( Project selectedSheet ) {
        // Stores the sheet in the superclass field and gives the editor the sheet as its style
        // model.
        super.selectedSheet = selectedSheet;
        editor.setStyleModel( selectedSheet );
    }
    
    public final void onViewChanged( SelectionEvent event ) {
    }
    
    @Override
    public final void handleUpdate( RowEvent event ) {
        // Only model 0 changes the card. Any other model is ignored.
        if ( event.getModel() == 0 ) {
            card = event.getItem().getCurrent();
            this.reset();
        }
    }
    
    @Override
    public final void setCard( TreeItem card ) {
        // Only stores the card. The editor does not show it until reset runs.
        this.card = card;
    }
    
    @Override
    public final void reset() {
        // The undo manager is set for the card before the document is reloaded.
        editor.setUndoManager( card );
        editor.reloadDocument();
    }
    
    @Override
    public final void setContent( SncEvent command ) {
    }
    
    
} // TextEditorPanel2
