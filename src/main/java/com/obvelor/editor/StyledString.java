/*
 * Text paired with runs of character and paragraph attributes, which can be laid onto a
 * StyledDocument or exported as RTF. Each add call appends an AttributeSet and a TextImporter
 * range to two parallel lists, so index i of one list belongs with index i of the other.
 * toRtfStream inserts the text into a fresh JTextPane document, applies the runs, and writes the
 * result with RTFEditorKit into an in-memory stream.
 */
package com.obvelor.editor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

public class StyledString {
	String text;
	private List attributes;
	private List ranges;
	private List paragraphAttributes;
	private List paragraphRanges;
	Style defaultStyle = null;

	public StyledString( final String text_ ) {
		this.text = text_;
		this.attributes = new ArrayList();
		this.ranges = new ArrayList();
		this.paragraphAttributes = new ArrayList();
		this.paragraphRanges = new ArrayList();
	}


	public final List getAttributes() {
		return this.attributes;
	}

	public final List getRanges() {
		return this.ranges;
	}

	/**
	 * Runs must be added in text order and must cover consecutive text, because applyAttributes
	 * reads only each range's span.
	 */
	public final void addAttributes( final AttributeSet a, final int start, final int length ) {
		this.attributes.add( a );
		this.ranges.add( new TextImporter( start, length ) );
	}

	public final void addParagraphAttributes( final AttributeSet a, final int start, final int length ) {
		this.paragraphAttributes.add( a );
		this.paragraphRanges.add( new TextImporter( start, length ) );
	}

	public String toString() {
		// Delegates to Object, so it yields the class name and hash code, not the text.
		return super.toString();
	}

	/* applies attributes to a region in the given StyledDocument
	 * begining at the start offset.
	 */
	protected final void applyAttributes( final StyledDocument doc, final int start ) {
		// Positions accumulate from start: with start 10 and spans 3 then 5, the runs cover 10 to
		// 13 and 13 to 18, whatever start offsets were recorded.
		int pos = start;
		for ( int i = 0; i < this.attributes.size(); i++ ) {
			final AttributeSet a = (AttributeSet)this.attributes.get( i );
			final TextImporter r = (TextImporter)this.ranges.get( i );
			// Passing false merges a into the existing attributes instead of replacing them.
			doc.setCharacterAttributes( pos, r.span, a, false );
			pos += r.span;
		}
		// Paragraph runs restart at the same start offset and advance separately from the
		// character runs.
		pos = start;
		for ( int i = 0; i < this.paragraphAttributes.size(); i++ ) {
			final AttributeSet a = (AttributeSet)this.paragraphAttributes.get( i );
			final TextImporter r = (TextImporter)this.paragraphRanges.get( i );
			doc.setParagraphAttributes( pos, r.span, a, false );
			pos += r.span;
		}
	}

	/* creates an InputStream in RTF format representing this StyledString */
	public final InputStream toRtfStream() {
		final JTextPane pane = new JTextPane();
		final StyledDocument doc = pane.getStyledDocument();
		try {
			// The text goes in at offset 0 with the document's logical style before any run is
			// applied, so the run offsets refer to this text.
			doc.insertString( 0, this.text, doc.getLogicalStyle(0) );
		} catch ( final BadLocationException e ) {
		}//not going to happen...
		//apply attributes to this doc:
		this.applyAttributes( doc, 0 );
		try {
			final RTFEditorKit rtf = new RTFEditorKit();
			final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			// Writes the whole document; the bytes are then wrapped in a ByteArrayInputStream,
			// whose close has no effect.
			rtf.write( byteOut, doc, 0, doc.getLength() );
			final InputStream inStream = new ByteArrayInputStream( byteOut.toByteArray() );
			return inStream;
		} catch ( final IOException e ) {
			System.out.println( e.getStackTrace() );
		} catch ( final BadLocationException e ) {
			System.out.println( e.getStackTrace() );
		}
		// Callers receive null when RTF writing fails.
		return null;
	}
}
