/*
 * Provides an RTF text pane that builds a right-click menu of clipboard and spelling actions,
 * finds text with a regular expression built from search terms, and applies the project's styles.
 * findText searches forward from the caret, can wrap to the top, and selects the match with the
 * caret at its start, which the next search steps past. setText and applyLogicalStyle read styles
 * from the project in model, so setStyleModel must run before setText.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.KeywordReference;
import com.obvelor.ui.util.IntRange;
import com.obvelor.ui.util.TextDocumentUtil;
import com.obvelor.ui.util.UiUtil;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Position;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;

public class ScriptTextPane extends JTextPane
	implements MouseListener
{
	/**
	 * Holds the last key entered in the keyword search dialog and is passed to that dialog when it
	 * is first built.
	 */
	private KeywordReference searchState = new KeywordReference(null, null, "");
	private EditTitleDialog searchDialog;
	JPopupMenu popupMenu;
	boolean pendingUpdate = false;
	Project model;
	
	public ScriptTextPane()
	{
		setContentType("text/rtf");

		this.setTransferHandler(new StyledTextTransferHandler());
		
		this.addMouseListener(this);
		
		setDragEnabled(false);
	}
	
	public void mousePressed(MouseEvent e)
	{
		if (UiUtil.isPopupEvent(e))
		{
			// A new menu is built on every popup trigger, so its items reflect the current
			// selection and click point.
			this.popupMenu = new JPopupMenu();
			
			final ScriptTextPane src = (ScriptTextPane)e.getComponent();

			JMenuItem item = new JMenuItem("Cut");
			item.addActionListener(new CutActionListener(this));
			this.popupMenu.add(item);
			
			item = new JMenuItem("Copy");
			item.addActionListener(new CopyActionListener2(this));
			this.popupMenu.add(item);
			
			item = new JMenuItem("Paste");
			item.addActionListener(new PasteListener(this));
			this.popupMenu.add(item);

			popupMenu.addSeparator();
			
			final Point point = e.getPoint();
			final int pos = src.getUI().viewToModel(src, point, new Position.Bias[1]);

			final String word = (src.getSelectedText() != null? src.getSelectedText().trim(): "");
			
			try
			{
				String selectedString = null;
				int startOffset = pos;
				int endOffset = pos;
				// With a selection, the last space-separated word of the trimmed selection is
				// used; for a selection " foo bar" starting at 10, wordStart is 11, the word is
				// "bar" and it spans 15 to 18.
				if (word.length() > 0)
				{
					int lastSpace = word.lastIndexOf(" ");
					if (lastSpace < 0)
					{
						lastSpace = -1;
					}
					int wordStart = src.getSelectionStart() + src.getSelectedText().indexOf(word);
					selectedString = word.substring(lastSpace + 1);
					startOffset = wordStart + lastSpace + 1;
					endOffset = wordStart + word.length();
				}
				
				if (selectedString == null)
				{
					// Without a selection, the text between the word boundaries found around the
					// click offset is taken.
					startOffset= TextDocumentUtil.findWordBoundary(
						src.getDocument(), -1, pos) + 1;
					endOffset = TextDocumentUtil.findWordBoundary(src.getDocument(), 1, pos);
					
					selectedString = src.getDocument().getText(startOffset, endOffset - startOffset);
				}
				
				final String select = selectedString;
				final int finalStartOffset = startOffset;
				final int finalEndOffset = endOffset;
				item = new JMenuItem("Lookup Word in Spelling Dictionary");
				item.addActionListener(new SpellCheckAction(this, select, src));
				this.popupMenu.add(item);
				// All three spelling items are disabled when the word is empty.
				item.setEnabled(select.length() > 0);

				item = new JMenuItem("Add Word to Spelling Dictionary");
				item.addActionListener(new AddWordAction(this, select));
				this.popupMenu.add(item);
				item.setEnabled(select.length() > 0);

				item = new JMenuItem("View Spelling Suggestions...");
				item.addActionListener(new SpellSuggestionAction(
					this, select, src, finalStartOffset, finalEndOffset));
				this.popupMenu.add(item);
				item.setEnabled(select.length() > 0);
			}
			catch (BadLocationException ex)
			{
				
			}
			
			// If reading the document fails, the spelling items are skipped and the menu shows
			// only the clipboard items.
			this.popupMenu.show(src, e.getX(), e.getY());
		}
	}


	public void mouseReleased(MouseEvent e)
	{
		
	}


	public void mouseClicked(MouseEvent e)
	{
	
	}


	public void mouseEntered(MouseEvent e)
	{
	
	}


	public void mouseExited(MouseEvent e)
	{
	
	}

	/**
	 * Merges the attributes into each range lying inside the document, skipping ranges that start
	 * at or past its length or end beyond it; a null collection does nothing.
	 */
	protected final void applyCharacterAttributes(final Collection styles,
		final AttributeSet asis)
	{
		StyledDocument doc = (StyledDocument)this.getDocument();

		final int length = doc.getLength();
		
		if (styles != null)
		{
			for (final IntRange style : (Collection<IntRange>)styles)
			{
				if (length > style.getStart() &&
					length >= style.getEnd())
				{
					doc.setCharacterAttributes(
						style.getStart(), style.getLength(), asis, false);
				}
			}
		}
	}
	
	public final void showKeywordSearch()
	{
		// The dialog is built once and then reused, keeping its text between searches.
		if (searchDialog == null)
		{
			searchDialog = new EditTitleDialog(new Dimension(350, 150),
				Snc.getFrame(), Snc.getApp(),
				searchState, "Please enter a word or phrase to find:", "Keyword Search");
			searchDialog.showDialog(true, true);
		}
		else
		{
			searchDialog.setVisible(true);
		}

		if (searchDialog.getResult() == EditTitleDialog.RESULT_OK)
		{
			searchState.setKey(searchDialog.textField.getText());
			
			ArrayList terms = new ArrayList();
			terms.add(searchDialog.textField.getText());
			// Searches case-insensitively for the text as typed, not limited to whole words,
			// wrapping to the top.
			this.findText(terms, false, false, true);
		}
	}
	
	public final int findText(final ArrayList terms, final boolean exactWordsOnly, final boolean caseSensitive)
	{
		// Always wraps to the top when nothing is found after the caret.
		return this.findText(terms, exactWordsOnly, caseSensitive, true);
	}
	
	public final int findText(final ArrayList terms,
		final boolean exactWordsOnly, final boolean caseSensitive,
		final boolean startTop)
	{
		try
		{
			final int length = this.getDocument().getLength();
	        final String body = this.getDocument().getText(0, length);

	        String delim = "";
			if (exactWordsOnly)
			{
				delim = "\\b";
			}
	        
	        int begin = getCaret().getDot();
	        if (begin < 0)
	        {
	        	begin = 0;
	        }
	        else
	        {
	        	// After setIntValue the caret sits at the start of the selected match, so stepping
	        	// one past it finds the next match instead of the same one.
	        	if (begin == getSelectionStart() && begin != getSelectionEnd())
	        	{
	        		begin ++;
	        	}
	        }
	        
	        // Terms are joined as regex alternatives; for cat and dog with exactWordsOnly this
	        // builds (\bcat\b|\bdog\b). Terms go in as regex syntax, and a pattern that fails to
	        // compile returns -1 without a beep.
	        final StringBuffer search = new StringBuffer("(");
	        for (int i = 0; i < terms.size(); i ++)
	        {
	        	final String term = (String)terms.get(i);
		        if (i != 0)
		        {
			        search.append("|");
				}
		        if (caseSensitive == true)
		        {
		        	search.append(delim + term + delim);
		        }
		        else
		        {
		        	search.append(delim + term.toLowerCase() + delim);
		        }
	        }
	        search.append(")");
	        // An empty term list returns -1 before compiling, also without a beep.
	        if (terms.size() <= 0)
	        {
	        	return -1;
	        }
	        
	        final Pattern pattern = Pattern.compile(search.toString());
			Matcher matcher = null;
			if (caseSensitive == true)
			{
				matcher = pattern.matcher(body);
			}
			else
			{
				// Without case sensitivity, the lowercased terms are matched against the
				// lowercased body.
				matcher = pattern.matcher(body.toLowerCase());
			}
			
			boolean found = matcher.find(begin);
			if (found == true)
	        {
	        	this.setIntValue(matcher.start(), matcher.end() - matcher.start());
	        	return matcher.start();
	        }
			else if (startTop == true)
	        {
				// find(begin) reset the matcher and failed, so find() starts again at the
				// beginning of the text.
				found = matcher.find();
				if (found)
				{
					this.setIntValue(matcher.start(), matcher.end() - matcher.start());
					return matcher.start();
				}
	        }
			Toolkit.getDefaultToolkit().beep();
	        return -1;
		}
		catch (BadLocationException ex)
		{
			return -1;
		}
		catch (PatternSyntaxException ex)
		{
			return -1;
		}
	}
	
	/**
	 * Sets the mark at the end of the match and moves the dot to its start, leaving the match
	 * selected with the caret at its start.
	 */
	private void setIntValue(int startOffset, int length)
	{
		this.setCaretPosition(startOffset + length);
		this.moveCaretPosition(startOffset);
		this.requestFocus();
	}

	public final void setWaitCursor()
	{
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	@Override
	public void setText(String text)
	{
		try
		{
			if (text == null)
			{
				text = "";
			}
			DefaultStyledDocument doc = (DefaultStyledDocument)this.getDocument();
			// Replaces the whole document with the text in the project's body style; null becomes
			// empty.
			doc.replace(0, doc.getLength(), text, this.model.getHistory().bodyStyle);
		}
		catch (BadLocationException e)
		{
		}
	}
	
	@Override
	public String getText()
	{
		try
		{
			// Reads the document directly; a failed read gives an empty string.
			return this.getDocument().getText(0, this.getDocument().getLength());
		}
		catch (BadLocationException ex)
		{
			return "";
		}
	}

	public final void setStyleModel(final Project model)
	{
		this.model = model;
	
		applyLogicalStyle();
	}
	
	public void applyLogicalStyle()
	{
		if (this.model != null)
		{
			final Format props = this.model.getHistory();
			final Style style = props.defaultStyle;
			// The logical style goes to the caret's paragraph; the next two calls merge the
			// default style over all characters and paragraphs.
			this.setLogicalStyle(style);
			StyledDocument doc = (StyledDocument)this.getDocument();
			doc.setCharacterAttributes(0, doc.getLength(), style, false);
			doc.setParagraphAttributes(0, doc.getLength(), style, false);
		}
	}
}
