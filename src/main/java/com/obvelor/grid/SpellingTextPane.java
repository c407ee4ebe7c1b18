/*
 * Edits one DeckNode's text at a time and keeps that node's stored style marks in step with it.
 * When a selection event switches nodes, recheckSpelling first saves the current document's marks
 * into the outgoing node's layout. The incoming node's label is then loaded through replaceText,
 * and its stored ranges are re-applied via MarkApplier on the event thread.
 * DocumentChangeListener2 sets dirty on user edits, and that flag gates the next recheck.
 * Application events can change the mark color or add and remove the spelling StyleSource.
 */
package com.obvelor.grid;

import java.util.regex.Pattern;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

import com.obvelor.snc.model.AttributeChange;
import com.obvelor.snc.model.Layout;
import com.obvelor.snc.util.Patterns;

/**
 * Renders an editable text document with spelling errors marked and related
 * functions enabled.
 *
 */
public class SpellingTextPane extends TextPaneBase
    implements ProjectListener, ModelListener
{
/**
 * Set while the marks of the current text are being collected.
 */
    private boolean recheckPending = false;
/**
 * Identifies whether any edits have been made since the marks were last
 * collected.
 */
  boolean dirty = false;
/**
 * Enables styling and collecting of marks.
 */
    boolean enabled = true;
/**
 * Item whose text is being edited; also receives the document's undoable edits.
 */
    DeckNode undoManager;
/**
 * Color to use in rendering and tabulating spelling marks.
 */
    private java.awt.Color markBackground;
  KeyStroke shortcut;
/**
 * Provides styles for display of pending mark commands.
 */
    private MarkStyleProvider styleProvider;

    public SpellingTextPane() {
      super();
        Pattern wordPattern = Patterns.WORD;
        markBackground = null;
      {
        // The mark color must be known before marks are read, because collectSpellMarks and
        // hasMarkIn match the background against this exact value.
        Theme theme = Snc.getController();
        markBackground = theme.markColor;
      }
        Document document = getDocument();
        document.addDocumentListener(
        new DocumentChangeListener2(this));
      this.styleProvider = new MarkStyleProvider(this);
      // Spell marking is registered only if it is on at construction; handleEvent code 4 adds or
      // removes the provider later.
      if(Snc.getController().isSpellCheckEnabled())
        addStyleProvider( this.styleProvider );
    }

/**
 * Responds to application events.
 */
    public void handleEvent(
    ActionCommand event) {
      // Code 1 reloads the text from the event's theme, code 6 adopts the theme's mark color and
      // refreshes existing marks, and code 4 follows the theme's spell-check flag. After code 4,
      // refreshStyles re-styles the current text with or without the provider.
      if(event.getCode() == 1) {
        replaceText(event.getTheme().getText());
      } else if(event.getCode() == 6) {
        SpellingTextPane self = this;
        Theme theme = event.getTheme();
        self.markBackground = theme.markColor;
        self.refreshMarkColor();
      } else if(event.getCode() == 4) {
        if(event.getTheme().isSpellCheckEnabled())
          addStyleProvider(styleProvider);
        else
          removeStyleProvider(styleProvider);
        refreshStyles();
      }
    }

    public void onProjectEvent( ProjectEvent event ){
    }

/**
 * Responds to selection change events.
 */
    public void onEditEvent(
    ChangeEvent event) {
        // Only kind 0 switches nodes, and the order matters: setUndoManager saves marks and
        // detaches the old node before attachUndoManager loads the first node of the new
        // selection.
        if(event.getKind() == 0)
        {
            setUndoManager(event.getSelection().getFirst());
            attachUndoManager();
        }
    }

/**
 * Establishes a new undo manager.
 */
    protected final void setUndoManager(
    DeckNode newManager) {
        // The recheck runs while the outgoing node is still current, so its layout receives the
        // marks of the text being left. Its edits are then discarded and it stops listening, so
        // later edits cannot reach it.
        recheckSpelling();
        if(this.undoManager != null) {
            this.undoManager.discardAllEdits();
            Document document = getDocument();
            document.
            removeUndoableEditListener(
            this.undoManager);
        }
        this.undoManager = newManager;
    }

/**
 * Attaches the current undo manager.
 */
    protected final void attachUndoManager() {
        if(undoManager == null)
            return;
        // The text is replaced before the node is added as an undoable-edit listener, so loading
        // it is not recorded as an edit. The stored marks are applied through invokeLater, so they
        // land after this method returns.
        clearEditState();
        replaceText(undoManager.getLabel());
        setCaretPosition(0);
        applyStoredMarks();
        Document document = getDocument();
        document.addUndoableEditListener(undoManager);
        setCursor(java.awt.Cursor.getDefaultCursor());
    }

/**
 * Responds to item events.
 */
    public void onNodeEvent(
    NodeEvent event) {
        // Only events for the attached node count, and events this pane sent itself are dropped to
        // avoid echoing its own changes.
        if(undoManager != event.getNode())
            return;
        if(event.getSource() == this)
            return;
        if(event.getKind() == 3)
        {
            try {
                // Kind 3 inserts the event text at the caret in the insert style, but only while
                // the caret's selection is visible; a bad offset is ignored.
                if(getCaret().isSelectionVisible())
                {
                    Document document = getDocument();
                    int caretPosition = getCaretPosition();
                    String Text = event.getText();
                    Settings settings = project.getSettings();
                    document.insertString(caretPosition, Text, settings.
                        insertStyle);
                }
            }
            catch(BadLocationException e) { }
            return;
        }
        if(event.getKind() == 4)
            refreshStyles();
    }

/**
 * Overrides <code>setText</code> to prevent outside component from setting
 * text directly.
 */
    @Override
    public void setText(
    String s) {
        // With assertions disabled, a call simply does nothing; text enters only through
        // replaceText, which guards the change listener.
        assert (false);
    }

/**
 * Replaces the text in this document with <code>newText</code>
 */
    protected final void replaceText(
    String newText) {
        // The replacing flag makes DocumentChangeListener2 ignore the remove and insert events of
        // this replacement. A null text clears the document.
        replacing = true;
        try {
            String Text = newText;
            if(Text == null)
                Text = "";
            MarkedDocument doc = markedDocument;
            int length = doc.getLength();
            doc.replace(0, length, Text, project.getSettings().insertStyle);
        } catch(BadLocationException e) {
        }
        replacing = false;
    }

/**
 * Applies the current combination of styles to the current selection.
 */
    protected final void applyStyleToSelection() {
        // applyAll is true here, so a selection spanning several lines is styled line by line
        // through applyRangeStyle.
        if(project != null) {
            Settings settings = project.getSettings();
            int start = getSelectionStart();
            int span = getSelectionEnd() - start;
            applyStyle(
                start,
                span,
                settings.styleAttributes,
                settings.resetAttributes,
                true);
        }
    }

/**
 * Adds the style associated with the specified range.
 */
    protected void applyRangeStyle(
    AttributeChange range) {
        if(project != null)
        {
            Settings settings = project.getSettings();
            AttributeSet style;
            // A range with no attributes for its kind is skipped. Otherwise styling is deferred to
            // the event thread, so it takes effect after the current event finishes, and the range
            // is checked there against the document length.
            if((style = settings.attributesFor(range)) != null)
                SwingUtilities.
                    invokeLater(new MarkApplier(this, range, style));
        }
    }

/**
 * Applies a given style to a given interval.
 */
    protected final boolean applyStyle(
    int location,
    int length,
    AttributeSet styleAttributes,
    AttributeSet resetAttributes) {
        return applyStyle(
            location,
            length,
            styleAttributes,
            resetAttributes,
            false);
    }

/**
 * Applies a given style to a given interval, or resets it if the interval
 * already has that style. With applyAll, each line of the interval is styled
 * as a separate range.
 */
    protected final boolean applyStyle(
    int position,
    int length,
    AttributeSet styleAttributes,
    AttributeSet resetAttributes,
    boolean applyAll)
    {
        if(!isMarkingEnabled())
            return false;
        dirty = true;
        MarkedDocument document = markedDocument;
        // Only the character at the interval's start is examined, so a partly styled interval
        // counts as styled or not based on its first character.
        boolean alreadyInStyle =
        document.
            getCharacterElement(position).
                getAttributes().
                    containsAttributes(styleAttributes);
        if(length > 0) {
            if(alreadyInStyle) {
                // Applying a style the text already has toggles it off: the whole interval gets
                // resetAttributes and the method returns false.
                markedDocument
                    .setCharacterAttributes(position, length, resetAttributes,
                    false);
                return false;
            }
            else {
                // Each non-empty line becomes its own range of kind -1, so its style comes from
                // settings.attributesFor instead of styleAttributes. For example, with position 10
                // and text "ab\n\ncd", the loop queues (10,12), skips the empty line at 3, and
                // breaks at offset 4. The tail then queues (14,16).
                if(applyAll)
                    try {
                        String styleText =
                            super.getDocument().getText(position, length);
                        StringBuffer styledText =
                            new StringBuffer(styleText);
                        int offset = 0;
                        do {
                          int endOfLine =
                            styledText.indexOf( "\n", offset );
                          if(endOfLine < 0)
                            break;
                          if(endOfLine != offset)
                            applyRangeStyle
                                (new AttributeChange
                                        ( offset + position,
                                            endOfLine + position, -1 ) 
                                        );
                          offset = endOfLine + 1;
                        } while(offset < styledText.length());
                        if(offset < styledText.length())
                            applyRangeStyle
                                (new AttributeChange(offset + position,
                                    styledText.length() + position, -1));
                    } catch(javax.swing.text
                            .BadLocationException ex) {
                    }
                else
                    markedDocument.
                        setCharacterAttributes(
                        position,
                        length,
                        styleAttributes, false);
                // true is returned even in the line-by-line case, where the styling has only been
                // queued.
                return true;
            }
        } else {
            // With no selection, a pending style for text typed at the caret is toggled instead.
            // Repeating the command at the same offset flips between the style and the reset.
            if(pendingOffset == position)
            {
                if(pendingAttributes.containsAttributes(styleAttributes))
                {
                    setPendingStyle(resetAttributes, position);
                    return false;
                }
                setPendingStyle(styleAttributes, position);
                return true;
            }
            // The character just before the caret, at position - 1, decides the toggle: if it
            // already has the style, the reset becomes pending. At offset 0 there is no such
            // character, so the style is always set.
            if(position > 0) {
                javax.swing.text.Element nextElement =
                    markedDocument.
                        getCharacterElement(position - 1);
                if(nextElement != null
                && nextElement.getAttributes().
                    containsAttributes(styleAttributes)) {
                    setPendingStyle
                        (resetAttributes, position);
                    return false;
                }
                setPendingStyle
                    (styleAttributes, position);
            }
            else
                setPendingStyle
                    (styleAttributes,
                    0);
        }
        return true;
    }

/**
 * Collects the ranges in a given branch of the document outline that carry the
 * mark background and returns them.
 */
    private java.util.ArrayList collectSpellMarks(
    javax.swing.text.Element root) {
        java.util.ArrayList result =
            new java.util.ArrayList();
        // Each leaf whose background equals markBackground yields a range of kind -1 from its
        // start offset to its end offset.
        if(root.isLeaf()) {
            AttributeSet attributes = root.getAttributes();
          if(attributes.containsAttribute(
              StyleConstants.ColorConstants.Background,
              markBackground))
                result.add(new AttributeChange
                    (root.getStartOffset(),
                    root.getEndOffset(), -1));
        }
        // Leaves have no children, so only branch elements recurse, and the results stay in
        // document order.
        if(root.getElementCount() > 0)
            for(int i = 0; i < root.getElementCount(); i++)
                result.addAll(collectSpellMarks(root.getElement(i)));
        return result;
    }

/**
 * Applies mark ranges retrieved from the undoManager layout.
 */
    protected final void applyStoredMarks() {
        if(undoManager == null)
            return;
        // Marks are re-applied only for a visible node; each stored range goes through
        // applyRangeStyle, so all of them are deferred.
        if(undoManager.isVisible())
        {
            java.util.Iterator iterator = 
              undoManager.getLayout().iterator();
            while(iterator.hasNext())
                applyRangeStyle((AttributeChange)iterator.next());
        }
    }

/**
 * Collects the marks of the current text and stores them in the item's layout.
 */
    protected final synchronized void recheckSpelling() {
      // The guards run in order: no node or marking disabled, then no edits since the last
      // collection, then a collection already in progress. Each one leaves the stored layout
      // unchanged.
      if( this.undoManager == null || !this.isMarkingEnabled() )
            return;
      if( !this.dirty )
        return;
      if( this.isBusy() )
            return;
        // recheckPending stays true for the duration, so isBusy reports the collection as running;
        // it is cleared only on normal completion.
        recheckPending = true;
        undoManager.getLayout().clear();
        Layout layout = undoManager.getLayout();
        javax.swing.text.Element[]
            roots = markedDocument.getRootElements();
        java.util.ArrayList marks =
            new java.util.ArrayList();
        // Marks come from every root element of the document, gathered depth-first.
        for(int i = 0; i < roots.length; i++)
            marks.addAll(collectMarks(roots[i]));
        java.util.ArrayList mergedMarks = new java.util.ArrayList();
        // Runs are merged one kind at a time in a fixed order: -1, 1, 0, 2 and 3. Kinds 10 to 14
        // are added only for screenplay projects, then each configured MarkType code follows. The
        // layout stores them in that order.
        mergedMarks.addAll(mergeMarks(marks, -1));
        mergedMarks.addAll(mergeMarks(marks, 1));
        mergedMarks.addAll(mergeMarks(marks, 0));
        mergedMarks.addAll(mergeMarks(marks, 2));
        mergedMarks.addAll(mergeMarks(marks, 3));
        if(this.project.isScreenplay())
        {
            mergedMarks.addAll(mergeMarks(marks, 10));
            mergedMarks.addAll(mergeMarks(marks, 11));
            mergedMarks.addAll(mergeMarks(marks, 12));
            mergedMarks.addAll(mergeMarks(marks, 13));
            mergedMarks.addAll(mergeMarks(marks, 14));
        }
        Settings settings = this.project.getSettings();
        java.util.ArrayList<MarkType> markTypes = settings.getMarkTypes();
        for(MarkType mark : markTypes)
            mergedMarks.addAll(mergeMarks(marks, mark.code));
        // The layout is replaced wholesale, and dirty is cleared so an unedited text is not
        // collected again.
        layout.setChanges(mergedMarks);
        dirty = false;
        recheckPending = false;
    }

/**
 * Returns true while the marks are being collected.
 */
    private synchronized boolean isBusy() {
        // This uses the same monitor as recheckSpelling, so a caller on another thread waits for a
        // collection in progress to finish.
        return recheckPending;
    }

/**
 * Returns true if styling and collecting of marks is enabled.
 */
    private synchronized boolean isMarkingEnabled() {
        return enabled;
    }

/**
 * Collects the style marks in a given branch of the document outline and
 * returns them.
 */
    private java.util.ArrayList collectMarks(
    javax.swing.text.Element root) {
        java.util.ArrayList result =
            new java.util.ArrayList();
        if(project == null)
            return result;
        {
            Settings settings = project.getSettings();
          // The settings are asked for marks on every element, branches as well as leaves, with
          // the parent's marks coming before its children's.
          result.addAll(settings.collectStyleMarks(root));
          if(root.getElementCount() > 0)
          {
              for(int i = 0; i < root.getElementCount(); i++)
                  result.addAll(collectMarks(root.getElement(i)));
          }
        }

          return result;
      }

/**
 * Returns the range of the given kind that covers a position, or null.
 */
    private static AttributeChange findMarkAt(
      java.util.ArrayList Change,
      int position,
    int mark) {
      // Both ends are inclusive, so a position equal to a range's end still matches. The first
      // match in list order wins.
      for(AttributeChange Write : (java.util.ArrayList<AttributeChange>) Change)
        if(Write.getKind() == mark
            && Write.getStart() <= position
            && Write.getEnd() >= position)
          return Write;
        return null;
    }

/**
 * Merges the ranges of the given kind into runs; a gap between ranges starts a
 * new run.
 */
    private static java.util.ArrayList mergeMarks(
      java.util.ArrayList list,
      int mark) {
        // This assumes the ranges of the kind arrive in ascending start order. For example, ranges
        // (2,5), (5,8) and (10,12) merge into (2,8) and (10,12): the range starting at 5 is not
        // past end 8's predecessor, but 10 is past 8, so (2,8) is emitted there.
        int startPosition = -1;
        int endPosition = -1;
        java.util.ArrayList mergedList =
            new java.util.ArrayList();
        for(AttributeChange Write : (java.util.ArrayList<AttributeChange>) list) {
          if(Write.getKind() == mark) {
                if(startPosition == -1)
                    startPosition = Write.getStart();
              if(endPosition != -1 && endPosition < Write.getStart()) {
                    mergedList.add
                        (new AttributeChange
                        (startPosition,
                          endPosition,
                        ((AttributeChange)Write).getKind()));
              startPosition = Write.getStart();
                }
                endPosition = Write.getEnd();
            }
        }
        // The open run is emitted after the loop; if no range has the kind, the list is empty.
        if(startPosition >= 0 && endPosition >= 0)
            mergedList.add
                (new AttributeChange(startPosition, endPosition, mark));
        return mergedList;
    }

/**
 * Removes the spelling mark covering the given position, if any.
 */
    protected final void removeMarkAt(int position) {
        // undoManager must be non-null here, because its layout is fetched before any check.
        Layout layout =
            undoManager.getLayout();
        javax.swing.text.Element[]
            roots = markedDocument.getRootElements();
        java.util.ArrayList marks =
            new java.util.ArrayList();
        for(int i = 0; i < roots.length; i++)
            marks.addAll
                (collectSpellMarks(roots[i]));
      AttributeChange Write = null;
      // Adjacent marked leaves are merged first, so the whole marked word around the position is
      // removed from the layout and reset, not just one leaf. Nothing happens without a project.
      if((Write =
          findMarkAt(
            mergeMarks(marks,
              -1), position,
                  -1)) != null)
            if(project != null) {
                layout.remove(Write);
                markedDocument
                    .setCharacterAttributes
                    (Write.getStart(), Write.getEnd() - Write.getStart(),
                    project.getSettings().resetAttributes, false);
            }
    }

/**
 * Returns true if the specified document location carries the mark background.
 */
    protected final boolean hasMarkAt(int position) {
        // getCharacterElement returns the leaf at the position, so only that one run of text is
        // tested.
        return hasMarkIn(markedDocument.
            getCharacterElement(position));
    }

/**
 * Returns true if the specified group element contains any text with the mark
 * background.
 */
    private boolean hasMarkIn(
    javax.swing.text.Element root) {
        if(root.isLeaf()
        && root.getAttributes().
            containsAttribute
              (StyleConstants.ColorConstants.Background,
              markBackground))
            return true;
        for(int i = 0; i < root.getElementCount(); i++)
            if(hasMarkIn
                (root.getElement(i)))
                return true;
        return false;
    }
}
