/*
 * Transfers styled text between JTextPane components and the clipboard or drag and drop. Export
 * copies the selected text, with its character and paragraph attribute runs, into a StyledString
 * wrapped in a StyledStringTransferable; a MOVE then removes the selection. Import tries a
 * StyledString flavor first, then RTF read through RtfKit into a scratch document, then plain text
 * inserted with the attributes at the selection start; each path replaces the current selection.
 * Failures are printed to standard output.
 */
package com.obvelor.editor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.TransferHandler;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

public final class StyledTextTransferHandler extends TransferHandler {
    /**
     * The local object-reference MIME type passes the StyledString object itself within one JVM,
     * without serializing it.
     */
    private String flavorName = "application/x-java-jvm-local-objectref;class=com.obvelor.editor.StyledString";
    private com.obvelor.snc.util.rtf.RtfKit rtfKit = new com.obvelor.snc.util.rtf.RtfKit();
    DataFlavor rtfFlavor;
    DataFlavor styledFlavor;

    public StyledTextTransferHandler() {
        try {
            styledFlavor = new DataFlavor(flavorName);
            rtfFlavor = new DataFlavor("text/rtf");
        } catch (ClassNotFoundException e) {
            System.out.println("Unable to create styledStringFlavor" + e.toString());
        }
    }

    @Override
    public final boolean canImport(JComponent comp, DataFlavor[] flavors) {
        return true;
    }

    @Override
    protected final Transferable createTransferable(JComponent comp) {
        int p0;
        int p1;
        JTextPane c = (JTextPane) comp;
        p0 = c.getSelectionStart();
        p1 = c.getSelectionEnd();
        String selection = "";
        // With no selection, or a start of -1, the transferable carries an empty StyledString with
        // no attribute runs.
        if (!(p0 == -1 || p0 == p1)) {
            selection = c.getSelectedText();
        }
        StyledString text2 = new StyledString(selection);
        if (p0 != -1 && p0 != p1) {
            StyledDocument doc2 = c.getStyledDocument();
            StyledDocument doc = doc2;
            StyledString text3 = text2;
            int end = p1;
            int start = p0;
            StyledDocument targetDocument = doc;
            int caretPosition = start;
            text3.defaultStyle = targetDocument.getLogicalStyle(start);
            // Walks the character elements from start to end, clipping the last run at end; for
            // example, selection 3..10 over runs ending at 6 and 12 records 3..6 and 6..10.
            while (caretPosition < end) {
                Element element = targetDocument.getCharacterElement(caretPosition);
                AttributeSet attrs = element.getAttributes();
                int endOffset = element.getEndOffset();
                int next = endOffset < end ? endOffset : end;
                text3.addAttributes(attrs, caretPosition, next);
                caretPosition = next;
            }
            int caretPosition2 = start;
            text3.defaultStyle = targetDocument.getLogicalStyle(caretPosition2);
            // The same walk over paragraph elements records the paragraph attributes for each
            // clipped range.
            while (caretPosition2 < end) {
                Element element = targetDocument.getParagraphElement(caretPosition2);
                AttributeSet attrs = element.getAttributes();
                int endOffset = element.getEndOffset();
                int next = endOffset < end ? endOffset : end;
                text3.addParagraphAttributes(attrs, caretPosition2, next);
                caretPosition2 = next;
            }
        }
        return new StyledStringTransferable(this, text2);
    }

    @Override
    public final void exportAsDrag(JComponent comp, InputEvent e, int action) {
        super.exportAsDrag(comp, e, action);
        comp.getToolkit().getSystemClipboard();
    }

    @Override
    protected final void exportDone(JComponent source, Transferable data, int action) {
        // With MOVE (a drag or a cut) the selection is removed once the drop or the clipboard is
        // done.
        deleteSelection(source, action);
    }

    private static void deleteSelection(JComponent comp, int action) {
        JTextPane c = (JTextPane) comp;
        // Action 2 is TransferHandler.MOVE; after a COPY nothing is removed.
        if (action == 2) {
            // The selection is read again here, so the range removed is whatever is selected when
            // the export finishes.
            int p0 = c.getSelectionStart();
            int p1 = c.getSelectionEnd();
            StyledDocument doc = c.getStyledDocument();
            try {
                doc.remove(p0, p1 - p0);
            } catch (BadLocationException e) {
            }
        }
    }

    @Override
    public final int getSourceActions(JComponent c) {
        // 3 is COPY_OR_MOVE, so this component offers both copying and moving.
        return 3;
    }

    @Override
    public final boolean importData(JComponent comp, Transferable t) {
        DataFlavor flavor = null;
        // First choice is the StyledString flavor, which carries both the text and its attributes.
        if (t.isDataFlavorSupported(styledFlavor)) {
            try {
                StyledString sstr = (StyledString) t.getTransferData(styledFlavor);
                JTextPane c = (JTextPane) comp;
                int p0 = c.getSelectionStart();
                int p1 = c.getSelectionEnd();
                StyledDocument doc = c.getStyledDocument();
                Style style = sstr.defaultStyle;
                try {
                    // The selection is replaced: it is removed, then the StyledString text is
                    // inserted at its start with the default style.
                    doc.remove(p0, p1 - p0);
                    doc.insertString(p0, sstr.text, style);
                } catch (BadLocationException e) {
                }
                // applyAttributes is given p0 as the offset where the stored runs begin.
                sstr.applyAttributes(doc, p0);
                return true;
            } catch (UnsupportedFlavorException ufe) {
                System.out.println("importData UnsupportedFlavor: " + ufe.getMessage());
            } catch (IOException ieo) {
                System.out.println("importData IO Error: " + ieo.getMessage());
            } catch (Exception e2) {
                System.out.println("importData General Error: " + e2.getMessage());
            }
        }
        try {
            JTextPane c2 = (JTextPane) comp;
            int p02 = c2.getSelectionStart();
            int p12 = c2.getSelectionEnd();
            StyledDocument doc2 = c2.getStyledDocument();
            Object sdata = null;
            // RTF is used only when it is offered and its data arrives as an InputStream; the
            // reader comes from the flavor, not from sdata.
            if (t.isDataFlavorSupported(rtfFlavor)) {
                sdata = t.getTransferData(rtfFlavor);
                flavor = rtfFlavor;
            }
            if (sdata != null && (sdata instanceof InputStream)) {
                Reader reader = flavor.getReaderForText(t);
                try {
                    // A BadLocationException anywhere in this block drops to the plain-text path
                    // below.
                    doc2.remove(p02, p12 - p02);
                    DefaultStyledDocument swapDoc = new DefaultStyledDocument();
                    rtfKit.read(reader, swapDoc, 0);
                    StyledString sstr2 = new StyledString("");
                    // limit stops one character short of the scratch length, so the last character
                    // gets no run; an empty document gives limit -1 and no runs at all.
                    int limit = swapDoc.getLength() - 1;
                    int pos = 0;
                    sstr2.defaultStyle = swapDoc.getLogicalStyle(0);
                    while (pos < limit) {
                        Element el = swapDoc.getCharacterElement(pos);
                        AttributeSet attributes2 = el.getAttributes();
                        int endOffset = el.getEndOffset();
                        int next = endOffset < limit ? endOffset : limit;
                        sstr2.addAttributes(attributes2, pos, next);
                        pos = next;
                    }
                    // The whole scratch text, last character included, is inserted without
                    // attributes, and the recorded runs are laid over it afterwards.
                    doc2.insertString(p02, swapDoc.getText(0, swapDoc.getLength()), null);
                    List attrs = sstr2.getAttributes();
                    List ranges = sstr2.getRanges();
                    int start = p02;
                    // Runs are applied back to back from p02, each moving start on by its span;
                    // for example, spans 4 and 3 style p02..p02+4 and p02+4..p02+7.
                    for (int i = 0; i < attrs.size(); i++) {
                        AttributeSet a = (AttributeSet) attrs.get(i);
                        TextImporter cb = (TextImporter) ranges.get(i);
                        doc2.setCharacterAttributes(start, cb.span, a, false);
                        start += cb.span;
                    }
                    return true;
                } catch (BadLocationException e3) {
                }
            }
            // Plain-text fallback: the attributes at the selection start are read before removal,
            // so the inserted text takes on that style.
            AttributeSet attributes = doc2.getCharacterElement(p02).getAttributes();
            doc2.remove(p02, p12 - p02);
            DataFlavor[] flavors = t.getTransferDataFlavors();
            // The best text flavor is tried first; if its data is not a String, for example a
            // Reader, the plain string flavor is requested instead.
            Object sdata2 = t.getTransferData(DataFlavor.selectBestTextFlavor(flavors));
            String content = null;
            if (sdata2 instanceof String) {
                content = (String) sdata2;
            } else {
                content = (String) t.getTransferData(DataFlavor.stringFlavor);
            }
            // "\r\n" becomes "\n", then each remaining \r becomes \n.
            doc2.insertString(p02, content.replace("\r\n", "\n").replace('\r', '\n'), attributes);
        } catch (UnsupportedFlavorException ufe3) {
            System.out.println("importData UnsupportedFlavor: " + ufe3.getMessage());
        } catch (IOException ieo3) {
            System.out.println("importData IO Error: " + ieo3.getMessage());
        } catch (Exception e4) {
            System.out.println("importData General Error: " + e4.getMessage());
        }
        // Only the styled and RTF paths return true; every other way out, the plain-text insert
        // included, ends here.
        return false;
    }
}
