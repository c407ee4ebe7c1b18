/*
 * Applies one stored style range to the pane's document; it is queued with
 * SwingUtilities.invokeLater, so it runs later on the event thread.
 */
package com.obvelor.grid;

import javax.swing.text.AttributeSet;

import com.obvelor.snc.model.AttributeChange;

final class MarkApplier implements Runnable {
    private AttributeChange range;
    private AttributeSet attributes;
    private SpellingTextPane pane;
    MarkApplier(SpellingTextPane nPane, AttributeChange Change, AttributeSet style)
    {
        pane = nPane;
        range = Change;
        attributes = style;
    }
    public final void run()
    {
        try
        {
            // The document may have shrunk since the range was queued, so a range ending past the
            // current length is skipped.
            if(pane.markedDocument.getLength() < range.getEnd())
                return;
            // Kinds 10 to 99 set paragraph attributes and every other kind sets character
            // attributes; for example, kind 12 styles whole paragraphs and kind -1 styles only the
            // characters. The last argument false merges the attributes with the existing ones
            // instead of replacing them.
            if(range.getKind() > 9 &&
                range.getKind() < 100)
            {
                pane.markedDocument.setParagraphAttributes
                        (range.getStart(), range.getLength(),
                        attributes, false);
            }
            else
                pane.markedDocument.setCharacterAttributes
                            (range.getStart(), range.getLength(),
                            attributes, false);
        } catch( Throwable error )
        {
            error.printStackTrace();
        }
    }
}
