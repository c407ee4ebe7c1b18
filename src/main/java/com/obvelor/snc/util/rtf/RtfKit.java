package com.obvelor.snc.util.rtf;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * Reads RTF text into a document; the parsing is handed on to the JDK's RTFEditorKit.
 */
public class RtfKit {

    private final RTFEditorKit kit = new RTFEditorKit();

    /**
     * Inserts the RTF read from in into doc at pos.
     */
    public void read(Reader in, Document doc, int pos) throws IOException, BadLocationException {
        kit.read(in, doc, pos);
    }
}
