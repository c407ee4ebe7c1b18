package com.obvelor.editor;

import com.obvelor.snc.reference.NodeList;
import com.obvelor.snc.reference.ReferenceRange;

import java.awt.Color;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Text pane that tracks background highlights in the document and stores their merged ranges in
 * the current item's permissions list.
 */
public class HighlightingTextPane extends EditorPane implements DeckEventListener, ProjectListener
{
	private boolean busy = false;
	private boolean needsRefresh = false;
	private boolean highlightingEnabled = true;
	private TreeItem undoManager;
	/** Set while replaceText loads text, so DocumentChangeListener skips those changes. */
	boolean replacingText = false;
	private Color highlightColor = null;
	KeyStroke keyStroke;
	
	private StyleResolver highlightListener;
	
	public HighlightingTextPane()
	{
		super();

		// store highlight color for quick checks
		highlightColor = Snc.getApp().getHighlighterColor();
		
		getDocument().addDocumentListener(new DocumentChangeListener(this));
		
		highlightListener = new StyleResolver(this);
		// The style resolver is attached only while colors are enabled; event index 4 later adds
		// or removes it to match the preference.
		if (Snc.getApp().isAutoCheckSpelling())
			addListener(highlightListener);
	}
	
	/**
	 * Index 1 switches to the target's selected item, 6 takes a new highlight color, and 4 toggles
	 * color styling and then resets.
	 */
	public void handleEvent (PageChangeEvent event)
	{
		if (event.getIndex() == 1) // text changed
			setUndoManager(event.getTarget().getSelectedProject().getSelection().getCurrent());
		else if (event.getIndex() == 6) // highlight color changed in prefs
		{
			highlightColor = event.getTarget().getHighlighterColor();
			refreshStyles();
		}
		else if (event.getIndex() == 4) 
		{
			if (event.getTarget().isAutoCheckSpelling())
				addListener(highlightListener);
			else
				removeListener(highlightListener);
			reset();
		}
	}

	// need this to use interface, shouldn't do anything
	public void onViewChanged (SelectionEvent event) { } 
	public void onRowSelected (RowEvent event)
	{
		if (event.getModel() == 0)
		{
			replaceText(event.getItem().getContent());
			reloadDocument();
		}
	}
	/**
	 * Gives the model's highlight style the current highlight color; text highlighted earlier
	 * keeps its color.
	 */
	private void refreshStyles()
	{
		if (model != null)
			StyleConstants.setBackground(model.getStyles().backgroundStyle, highlightColor);
	}

	public final TreeItem getUndoManager()
	{
		return undoManager;
	}

	// pass null to clear undo manager
	public final void setUndoManager (TreeItem undoManager)
	{
		refreshHighlights();
		
		if (this.undoManager != null)
		{
			this.undoManager.discardAllEdits();
			getDocument().removeUndoableEditListener(this.undoManager);
		}
		
		this.undoManager = undoManager;
	}
	
	/**
	 * Does nothing without a current item. The undo listener is added last, so loading the text is
	 * not recorded as an undoable edit.
	 */
	public final void reloadDocument()
	{
		if (undoManager == null)
			return;

		// A reload without a new item must not record the load as an edit of the current one.
		getDocument().removeUndoableEditListener(undoManager);
		prepareDocument();
		replaceText(undoManager.getText());
		setCaretPosition(0);
		applyPendingHighlights();
		getDocument().addUndoableEditListener(undoManager); // register undo manager
		setCursor(Cursor.getDefaultCursor());
	}
	
	/**
	 * Shows the wait cursor and gives paragraph 0 the body style, as removing the old text does;
	 * an empty document removes nothing, so a pane's first load is styled here.
	 */
	private void prepareDocument()
	{
		setWaitCursor();
		document.setParagraphAttributes(0, 1, model.getStyles().bodyStyle, true);
	}

	public void onRefreshRequested (SncEvent event)
	{
		if (undoManager != event.getItem()) // don't update if is for another item
			return;
		
		if (event.getSource() != this) // don't apply changes if event was initiated from this text pane
		{
			// update the text
			if (event.getKind() == 3)
			{
				// Inserts at the caret only while the selection is visible; a bad offset is
				// ignored.
				try
				{
					if (getCaret().isSelectionVisible())
						getDocument().insertString(getCaretPosition(), event.getText(), model.getStyles().bodyStyle);
				}
				catch (BadLocationException e) { }
			}
			else if (event.getKind() == 4)
				reset();
		}
	}
	
	public void setText (String text)
	{
		assert false; // shouldn't need this
	}
	
	/**
	 * Null is loaded as an empty document. The replacingText flag is cleared even when the offset
	 * is rejected.
	 */
	protected final void replaceText (String text)
	{
		replacingText = true; // disable updating during this event
		
		try
		{
			if (text == null)
				text = "";
			document.replace(0, document.getLength(), text, model.getStyles().bodyStyle);
		}
		catch (BadLocationException e) { }

		replacingText = false;
	}
	
	/**
	 * Applies the current style's background style (most recently applied)
	 * to any selected text.
	 */
	protected final void applyStyleToSelection()
	{
		if (model != null)
		{
			Format styles = model.getStyles();
			int start = getSelectionStart(), end = getSelectionEnd(), length = end - start;
			
			// With nothing selected the length is zero, so this toggles the typing attributes at
			// the caret instead.
			applyAttributesSplit(start, length, styles.backgroundStyle, styles.whiteBackground, true);
		}
	}
	
	/**
	 * Does nothing without a model or without a style for the range; the style is applied later on
	 * the event thread, not before this returns.
	 */
	protected void scheduleHighlight (ReferenceRange t)
	{
		if (model != null)
		{
			Format styles;
			MutableAttributeSet s = (styles = model.getStyles()).styleFor(t);
			if (s != null)
				SwingUtilities.invokeLater(new AttributeApplier(this, t, s));
		}
	}
	
	protected final boolean applyAttributes (int start, int length, AttributeSet attrs, AttributeSet newAttrs)
	{
		return applyAttributesSplit(start, length, attrs, newAttrs, false);
	}
	
	/**
	 * Returns true when highlighting was turned on, and false when it was turned off or
	 * highlighting is disabled. On or off is decided only by the attributes of the character at
	 * start.
	 */
	protected final boolean applyAttributesSplit (int start, int length, AttributeSet attrs, AttributeSet newAttrs, boolean split)
	{
		if (!isHighlightingEnabled())
			return false;

		needsRefresh = true;
		Element e = document.getCharacterElement(start);
		boolean hasBg = e.getAttributes().containsAttributes(attrs);
		
		if (length > 0) // string has been selected
		{
			if (hasBg) // turn highlighting off
			{
				document.setCharacterAttributes(start, length, newAttrs, false);
				return false;
			}
			else // turn highlighting on
			{
				// Start 10 over "ab\n\ncd" (length 6) schedules [10,12) and [14,16); the empty
				// line between them is skipped.
				if (split) // if line breaks, split out into separate highlights
				{
					try
					{
						String substring = getDocument().getText(start, length);
						StringBuffer subs = new StringBuffer(substring);
						int last = 0, endl;
						
						while (last < subs.length() && (endl = subs.indexOf("\n", last)) >= 0)
						{
							if (endl != last) // range is not zero-length
							{
								scheduleHighlight(new ReferenceRange(last + start, endl + start, -1));
							}
							last = endl + 1;
						}
						
						if (last < subs.length())
						{
							scheduleHighlight(new ReferenceRange(last + start, subs.length() + start, -1));
						}
					}
					catch (BadLocationException e1) { }
				}
				else
					document.setCharacterAttributes(start, length, attrs, false);
			}
			
			return true;
		}
		else // we need to remember the current formatting for future text
		{
			// With no selection, toggle against the pending typing attributes if the caret has not
			// moved, else against the previous character; at offset 0 it always turns on.
			if (currentAttrIndex == start)
			{
				if (currentAttributes.containsAttributes(attrs)) // toggle off
				{
					setAttributes(newAttrs, start);
					return false;
				}
				else // toggle on
				{
					setAttributes(attrs, start);
					return true;
				}
			}
			else if (start > 0)
			{
				Element prev;
				if ((prev = document.getCharacterElement(start-1)) != null && prev.getAttributes().containsAttributes(attrs))
				{ // toggle off
					setAttributes(newAttrs, start);
					return false;
				}
				else // toggle on
				{
					setAttributes(attrs, start);
					return true;
				}
			}
			else // if (start == 0)
			{
				setAttributes(attrs, 0);				
				return true;
			}
		}
	}
	
	/**
	 * Returns leaf ranges whose background is the highlight color, in document order, tagged with
	 * index -1.
	 */
	private ArrayList collectHighlights (Element e)
	{
		ArrayList list = new ArrayList();
		if (e.isLeaf())
		{
			AttributeSet a = e.getAttributes();
			if (a.containsAttribute(StyleConstants.ColorConstants.Background, highlightColor))
				list.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), -1));
		}
		
		if (e.getElementCount() > 0)
		{
			for (int i = 0; i < e.getElementCount(); i++)
				list.addAll(collectHighlights(e.getElement(i)));
		}
		
		return list;
	}
	
	/**
	 * Applies any highlighted text stored in the model but not stored
	 * in the highlight list (i.e. the highlights applied in the last save).
	 */
	protected final void applyPendingHighlights()
	{
		if (undoManager == null)
			return;
		
		if (undoManager.isReadOnly())
		{
			for (Iterator j = undoManager.getPermissions().iterator(); j.hasNext();)
				scheduleHighlight((ReferenceRange) j.next());
		}
	}

	/**
	 * The monitor is reentrant, so busy is what stops a nested call on the same thread. The
	 * permissions list is emptied and then refilled with merged ranges.
	 */
	protected final synchronized void refreshHighlights()
	{
		if (undoManager == null || !isHighlightingEnabled())
			return;
		
		if (!needsRefresh)
			return;
		
		if (isBusy())
			return;
		
		busy = true;
		undoManager.getPermissions().clear();
		
		NodeList z = undoManager.getPermissions();
		Element elements[] = document.getRootElements();
		ArrayList masterHighlightList = new ArrayList();
		
		for (int i = 0; i < elements.length; i++)
			masterHighlightList.addAll(collectElementHighlights(elements[i]));

		// merge the spans of each highlight type separately
		ArrayList merged = new ArrayList();
		// Types are appended in this order: -1, 1, 0, 2, 3, then 10 to 14 only in advanced mode,
		// then each custom style id.
		merged.addAll(mergeSpansOfType(masterHighlightList, -1));
		merged.addAll(mergeSpansOfType(masterHighlightList, 1));
		merged.addAll(mergeSpansOfType(masterHighlightList, 0));
		merged.addAll(mergeSpansOfType(masterHighlightList, 2));
		merged.addAll(mergeSpansOfType(masterHighlightList, 3));
		
		if (model.isPresentation())
		{
			merged.addAll(mergeSpansOfType(masterHighlightList, 10));
			merged.addAll(mergeSpansOfType(masterHighlightList, 11));
			merged.addAll(mergeSpansOfType(masterHighlightList, 12));
			merged.addAll(mergeSpansOfType(masterHighlightList, 13));
			merged.addAll(mergeSpansOfType(masterHighlightList, 14));
		}
		
		for (TextStyle g: model.getStyles().getCustomStyles())
			merged.addAll(mergeSpansOfType(masterHighlightList, g.id));
		
		z.addAll(merged);
		needsRefresh = busy = false;
	}
	
	private synchronized boolean isBusy()
	{
		return busy;
	}

	protected final void setNeedsRefresh(boolean b)
	{
		needsRefresh = b;
	}
	
	private synchronized boolean isHighlightingEnabled()
	{
		return highlightingEnabled;
	}
	
	public final void disableHighlighting(boolean disable)
	{
		highlightingEnabled = !disable;
	}
	
	/**
	 * Returns an empty list without a model; otherwise returns each element's styles followed by
	 * those of its children.
	 */
	private ArrayList collectElementHighlights (Element e)
	{
		ArrayList list = new ArrayList();
		if (model != null) // just for sanity
		{
			list.addAll(model.getStyles().rangesFor(e));
			
			if (e.getElementCount() > 0)
			{
				for (int i = 0; i < e.getElementCount(); i++)
					list.addAll(collectElementHighlights(e.getElement(i)));
			}
		}
		
		return list;
	}

	/**
	 * Matches the first range of index -1 whose ends include pos, both ends inclusive: [5,9]
	 * matches pos 9.
	 */
	private static ReferenceRange findHighlight (ArrayList ranges, int pos, int type)
	{
		for (ReferenceRange t: (ArrayList<ReferenceRange>) ranges)
		{
			if (t.getIndex() == -1 && t.getStart() <= pos && t.getEnd() >= pos)
				return t;
		}
		
		return null;
	}

	/**
	 * Expects ranges in ascending order. Ranges that touch or overlap are joined, and a gap starts
	 * a new one: (0,4),(4,7),(9,12) gives (0,7),(9,12). No ranges of the type gives an empty list.
	 */
	private static ArrayList mergeSpansOfType (ArrayList ranges, int type)
	{
		ArrayList repg = new ArrayList();
		int first = -1, last = -1;

		for (ReferenceRange t: (ArrayList<ReferenceRange>) ranges)
		{
			if (t.getIndex() == type) // type is the current type
			{
				if (first == -1)
					first = t.getStart();
				if (last != -1 && last < t.getStart()) // if there is a gap
				{ // write the range and choose another start
					repg.add(new ReferenceRange(first, last, t.getIndex()));
					first = t.getStart();
				}
				
				last = t.getEnd();
			}
		}
		
		if (first >= 0 && last >= 0)
			repg.add(new ReferenceRange(first, last, type)); // add the last segment

		return repg;
	}
	
	/**
	 * Requires a current item. The highlight is found from the document's background colors, not
	 * from the stored list.
	 */
	protected final void removeHighlightAt (int pos)
	{
		NodeList z = undoManager.getPermissions();
		Element elements[] = document.getRootElements();
		ArrayList masterHighlightList = new ArrayList();
		
		for (int i = 0; i < elements.length; i++)
			masterHighlightList.addAll(collectHighlights(elements[i]));
		ArrayList merged = mergeSpansOfType(masterHighlightList, -1);

		ReferenceRange toRemove;
		if ((toRemove = findHighlight(merged, pos, -1)) != null)
		{
			if (model != null)
			{
				z.remove(toRemove);
				document.setCharacterAttributes(toRemove.getStart(), toRemove.getEnd() - toRemove.getStart(),
						model.getStyles().whiteBackground, false);
			}
		}
	}
	
	/**
	 * True if the character element at pos, or any child of it, has the highlight background.
	 */
	protected final boolean hasHighlightAt (int pos)
	{
		Element e = document.getCharacterElement(pos);
		return containsHighlight(e);
	}
	
	private boolean containsHighlight (Element e)
	{
		if (e.isLeaf())
		{
			AttributeSet a = e.getAttributes();
			if (a.containsAttribute(StyleConstants.ColorConstants.Background, highlightColor))
				return true;
		}
		
		for (int i = 0; i < e.getElementCount(); i++)
		{
			if (containsHighlight(e.getElement(i)))
				return true;
		}
		
		return false;
	}
}
