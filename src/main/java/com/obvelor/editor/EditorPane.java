package com.obvelor.editor;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;

import com.obvelor.ui.util.AbstractToken;
import com.obvelor.ui.util.PathUtil;
import com.obvelor.ui.util.TextSource;

/**
 * A text HighlightPane that can handle very large documents.
 */
public class EditorPane extends ScriptTextPane 
                        implements ValueStore {

    /**
     * The number of characters per page of text.
     */
    private int pageSize = 1000;

    /**
     * The maximum number of pages in a document.
     */
    private int maxPages = 200;

    /** The pages that have been loaded. */
    private boolean[] loadedPages = new boolean[maxPages];
    int mark;
    
    /** Thread to obtain rows for updating a table.*/
    protected StyleRangeThread loader;
    
    /** The document to store styles in. */
    StyledDocument2 document;

    /** The listeners of this object. */
    private ArrayList listeners;

    /** Is the this pane 'dirty'? Default is false. */
    private boolean dirty = false;

    /**
     * The text source for the document.
     */
    protected TextSource textSource;

    /**
     * The cache for the attributes.
     */
    protected PathUtil textCache;

    /** Current attributes. */
    MutableAttributeSet currentAttributes = new SimpleAttributeSet();
    /** Current attribute index. */
    int currentAttrIndex = -1;

    /**
     * Create a Document that can handle very large document sizes.
     */
    public EditorPane() {
        super();
        listeners = new ArrayList();
        document = new StyledDocument2(this, this);
        setDocument(document);
        loader = new StyleRangeThread(this);
        loader.start();
        textSource = new TextSource(document);

        textCache = new PathUtil(textSource);
        // The caret listener is added last, after the loader and text source exist.
        addCaretListener(new CaretTracker(this));
    }


    /**
     * Ensure the content of the specified position's page are loaded.
     *
     * @param pos the offset to check.
     */
    public final void ensureLoaded(final int pos) {
        // Integer division gives the page: position 2500 is page 2, which queues offsets 2000 to
        // 2999. Each page is queued only once until reset.
        final int page = (int) Math.floor(pos / pageSize);
        if (page < maxPages && loadedPages[page] == false) {
            loadedPages[page] = true;
            loader.enqueue(page * pageSize, pageSize);
        }
    }

    /**
     * Add a character value to the editor.
     *
     * @param offs the offset
     * @param str the character
     */
    public final void setValue(final int offs, final String str) {
        int len = str.length();
        boolean newline = false;
        // Outside edit or record mode no restyle is queued, but the edit still reaches the text
        // source.
        if (canEdit()) {
            // One whitespace character queues a restyle of just its range; a longer string drops
            // all loaded pages.
            if (len == 1) {
                final char c = str.charAt(0);
                newline = c == ' ' || c == '\n' || c == '\r' || c == '\t';
            } else {
                reset();
            }
            if (newline) {
                clearRange(offs, len);
            }
        }
        textSource.applyEdit(offs, len);
    }

    /**
     * Set an integer value.
     * @param offs the offset
     * @param value the integer value
     */
    public void setIntValue(final int offs, final int value) {
        if (canEdit()) {
            // The value is negated into a length, so -5 clears and applies 5 characters.
            clearRange(offs, -value);
        }
        textSource.applyEdit(offs, -value);
    }
    
    /**
     * Get a value to synchronize on.
     * 
     * @return the synchronization object.
     */
    public final Object getValue() {
        // Callers that lock this object share the loader's lock.
        return loader.lock;
    }

    /**
     * Set the text of this editor.
     * @param text the new text
     */
    public void setText(final String text) {
        // State is reset before the new text is set, so every page is queued again when next
        // needed.
        mark = 0;
        loader.cancelPending();
        Arrays.fill(loadedPages, false);
        super.setText(text);
    }

    /**
     * Add an attributed listener.
     * @param l the listener
     */
    public synchronized void addListener(final AttributeListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Add an attributed listener first.
     * @param l the listener
     */
    public synchronized void addListenerFirst(final AttributeListener l) {
        if (!listeners.contains(l)) {
            // Both branches leave l at index 0. An earlier listener wins in findAttributes.
            if (listeners.size() > 0) {
                listeners.add(0, l);
            } else {
                listeners.add(l);
            }
        }
    }

    /**
     * Stop listening to attributed events.
     * @param l the listener
     */
    public synchronized void removeListener(final AttributeListener l) {
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Can this editor be edited?
     * @return true if so
     */
    boolean canEdit() {
        if (Snc.getApp().isAutoCheckSpelling()
            || Snc.getApp().isAutoMarkReferences()) {
            return true;
        }
        return false;
    }

    /**
     * Get the attributes for a region.
     * @param region the region
     * @return the attribute set
     */
    protected final synchronized AttributeSet 
            findAttributes(final AbstractToken region) {
        AttributeSet attr = null;
        // The first listener returning non-null decides; with no listeners or only null answers
        // the result is null.
        for (int i = 0; i < listeners.size() && attr == null; i++) {
            final AttributeListener l = 
                    (AttributeListener) listeners.get(i);
            attr = l.getAttributes(region);
        }
        return attr;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * Reset the loader and cache.
     */
    public final void reset() {
        mark = 0;
        loader.cancelPending();
        Arrays.fill(loadedPages, false);
    }

    /**
     * Clear the attributes for the range.
     * @param offset the offset to begin
     * @param len the number of characters to clear
     */
    private void clearRange(final int offset, final int len) {
        loader.enqueue(offset, len);
    }

    /**
     * Set the current attributes.
     * @param set the attribute set, or null to clear them
     * @param len the new current attribute index
     */
    protected final void setAttributes(final AttributeSet set, final int len) {
        // null removes every current attribute; otherwise the set is merged over the existing
        // ones, not swapped in.
        if (set == null) {
            currentAttributes.removeAttributes(
                    currentAttributes.getAttributeNames());
        } else {
            currentAttributes.addAttributes(set);
        }
        currentAttrIndex = len;
    }

}
