/*
 * Builds a dialog showing spelling suggestions for one word. It shows a scrollable list when
 * SpellChecker returns any, and otherwise a fixed "no suggestions" label. When a result comes in,
 * the chosen Word is stored in selectedWord for the caller.
 */
package com.obvelor.editor;

import com.swabunga.spell.engine.Word;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

import com.obvelor.ui.util.SpellChecker;

/** Dialog displays suggestions for selected incorrect word */
public final class SpellSuggestionsDialog extends BaseDialog {
    
    private JList  suggestionList = null;
    Word  selectedWord    = null;
    
    public SpellSuggestionsDialog( String word ) {
        this.setTitle( "Spelling Suggestions" );
        @SuppressWarnings("unchecked")
        List<Word> suggestions = SpellChecker.getSuggestions( word, 20 );
        JComponent contentPanel;
        // Null and empty results are handled the same way. suggestionList stays null, and
        // isCloseOnResult relies on that.
        if ( suggestions == null || suggestions.isEmpty() ) {
            suggestionList = null;
            contentPanel = new JLabel( "(no spelling suggestions)" );
        } else {
            suggestionList = new JList( suggestions.toArray() );
            contentPanel = new ThinScrollPane( suggestionList );
        }
        this.addContent( contentPanel );
    } // constructor
    
    @Override
    public final boolean isCloseOnResult() {
        // The method always returns true. selectedWord stays null when there is no list or nothing
        // is selected.
        if ( suggestionList != null ) selectedWord = (Word)suggestionList.getSelectedValue();
        return( true );
    } // isCloseOnResult
    
} // SpellSuggestionsDialog
