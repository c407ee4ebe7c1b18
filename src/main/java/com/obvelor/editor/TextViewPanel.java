/*
 * Shows a document in a read-only ScriptTextPane set in the workspace default font and wrapped in
 * a thin scroll pane.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.text.Document;

final class TextViewPanel extends JPanel {

    ScriptTextPane editor;

    public TextViewPanel( ExportPrintDialog owner ) {

        this.setLayout( new BorderLayout( 0, 0 ) );
        editor = new ScriptTextPane();
        editor.setFont( WorkspaceSettings.getDefaultFont() );
        // Not editable, so the shown document can be read and selected but not typed into.
        editor.setEditable( false );
        ThinScrollPane scroller = new ThinScrollPane( editor );
        this.add( scroller, BorderLayout.CENTER );
        
    } // constructor

    /** Shows the given document and moves the caret to its start */
    void showDocument( Document document ) {
        editor.setDocument( document );
        editor.setCaretPosition( 0 );
    }
    
} // TextViewPanel
