/*
 * Text pane that lists a bound card's entries as blocks: an embedded label panel per entry, then
 * that entry's notes as text. All positions are found by scanning the document's component
 * elements in order, whose index matches the entry index. saveSegment writes one block's text back
 * to the card, and setIntValue jumps the caret between blocks. bind must come before rebuild,
 * which fills the document.
 */
package com.obvelor.editor;

import java.awt.FlowLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.UiUtil;

public final class TabbedCardPane extends ScriptTextPane
{
	/**
	 * Plain Tab and Shift+Tab are bound in the focused input map, so those keys run this pane's
	 * own actions while it has focus.
	 */
	private static final KeyStroke forwardTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);

	private static final KeyStroke backTabKey = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);

	private TreeItem card;

	/**
	 * True while rebuild rewrites the document; it is package-visible so other classes can check
	 * it.
	 */
	boolean updating = false;


	public TabbedCardPane()
	{
		super();
		setDocument(new NoTabDocument(this));
		InputMap inputMap = getInputMap(JComponent.WHEN_FOCUSED);
		ActionMap actionMap = getActionMap();
		actionMap.put("Tab", new CaretActionListener(this));
		inputMap.put(forwardTabKey, "Tab");
		actionMap.put("TabBack", new TabBackAction(this));
		inputMap.put(backTabKey, "TabBack");
	}


	/**
	 * Sets the inherited model, whose history format styles all inserted text, and the card whose
	 * entries are shown.
	 */
	public final void bind(Project scriptElementType, TreeItem card)
	{
		model = scriptElementType;
		this.card = card;
	}


	public final void rebuild()
	{
		updating = true;
		setEnabled(true);
		try
		{
			// The old content is cleared first, so a null card leaves an empty pane.
			getDocument().remove(0, getDocument().getLength());
		}
		catch(BadLocationException badlocationexception)
		{
		}
		if(card == null) return;
		TabbedCardPane scriptTextPane;
		Document document;
		String sheetStyle;
		JPanel panel;
		JLabel jLabel;
		int elementDepth = 0;
		// elementDepth tracks the insertion offset by hand. Each entry adds one position for the
		// component, one for the newline, the length of its notes and three for the separator;
		// with no notes an entry fills 0..4 and the next one starts at 5.
		Iterator iterator = card.getEntries().iterator();
		setCaretPosition(0);
		while(iterator.hasNext())
		{
			boolean letterColor = false;
			Link link = (Link) iterator.next();
			try
			{
				TreeItem item = link.touch();
				scriptTextPane = this;
				(panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0)))
						.setOpaque(false);
				// Section items show their label with a 4-pixel left indent and get no click
				// listener; other items show their name and get a TitleClickListener.
				if(item.getKey() == CardType.SECTION)
				{
					sheetStyle = item.getLabel();
					panel.setBorder(new CompoundBorder(new EmptyBorder(0, 4, 0, 0), new MatteBorder(0, 0, 1, 0, UiUtil.panelGrayColor)));
					letterColor = true;
				}
				else
				{
					sheetStyle = item.getName2();
					panel.setBorder(new MatteBorder(0, 0, 1, 0, UiUtil.panelGrayColor));
				}
				ColorIcon iconFactory = new ColorIcon(item.getIcon(), item.getForeground(), 1);
				(jLabel = new JLabel(sheetStyle, iconFactory, SwingConstants.LEFT)).setFont(WorkspaceSettings.getEditFont());
				if(!letterColor)
				{
					jLabel.addMouseListener(new TitleClickListener(scriptTextPane, item));
				}
				panel.add(jLabel);
				// insertComponent places the panel at the caret, which is kept at elementDepth,
				// and the panel takes one document position.
				insertComponent(panel);
				elementDepth++;
				document = getDocument();
				sheetStyle = "\n";
				Format format1 = model.getHistory();
				// The newline follows the component directly; saveSegment and setIntValue rely on
				// the text starting one past the component's end.
				document.insertString(elementDepth++, sheetStyle, format1.bodyStyle);
				if(link.getNotes() != null)
				{
					Document document1 = getDocument();
					sheetStyle = link.getNotes();
					format1 = model.getHistory();
					document1.insertString(elementDepth, sheetStyle, format1.bodyStyle);
					elementDepth += link.getNotes().length();
				}
				Document document1 = getDocument();
				format1 = model.getHistory();
				// Separator before the next entry; saveSegment trims it away when reading a block
				// back.
				document1.insertString(elementDepth, "\r\n\n", format1.bodyStyle);
				elementDepth += "\r\n\n".length();
				setCaretPosition(elementDepth);
			}
			catch(BadLocationException badlocationexception1)
			{
			}
		}

		// The caret returns to the top, and a card with no entries leaves the pane disabled.
		setCaretPosition(0);
		setEnabled(getDocument().getLength() > 0);
		updating = false;
	}


	/**
	 * Component elements in document order, which is the order in which rebuild inserted one per
	 * entry.
	 */
	private ArrayList collectComponents()
	{
		Element aelement[] = getStyledDocument().getRootElements();
		ArrayList arraylist = new ArrayList();
		for(int i = 0; i < aelement.length; i++)
		{
			arraylist.addAll(findComponents(aelement[i]));
		}

		return arraylist;
	}


	private ArrayList findComponents(Element element)
	{
		ArrayList arraylist = new ArrayList();
		if(isComponent(element))
		{
			arraylist.add(element);
		}
		if(element.getElementCount() > 0)
		{
			for(int i = 0; i < element.getElementCount(); i++)
			{
				arraylist.addAll(findComponents(element.getElement(i)));
			}

		}
		return arraylist;
	}


	/**
	 * Embedded components are elements named "component", Swing's component element name.
	 */
	private static boolean isComponent(Element element)
	{
		return element.getName().equals("component");
	}


	/**
	 * True when the character at offset is one of the embedded entry panels.
	 */
	final boolean isComponentAt(int offset)
	{
		return isComponent(getStyledDocument().getCharacterElement(offset));
	}


	/**
	 * Takes an offset inside one entry's text and finds the component before it. It reads from one
	 * past that component's end to the next component's start, or to the last-but-one position for
	 * the final entry. The trimmed text becomes the label of the card child with the same index.
	 */
	protected final void saveSegment(int i)
	{
		ArrayList arraylist = collectComponents();
		int j = 0;
		int k = -1;
		int segment = -1;
		// find the text segment lying between the component before the offset and the next one
		for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); )
		{
			Element element = (Element) iterator.next();
			// A component is passed over while it starts before i; the first one starting at or
			// after i ends the scan, leaving k as the index of the one before it.
			if(j > i || element.getStartOffset() < i)
			{
				j = element.getEndOffset();
				k++;
			}
			else
			{
				segment = k;
				break;
			}
		}

		// No later component, or an offset at or before the first component's start, selects the
		// last segment.
		if(segment == -1)
		{
			segment = arraylist.size() - 1;
			j = ((Element) arraylist.get(segment)).getEndOffset() + 1;
			i = getDocument().getLength() - 1;
		}
		else
		{
			// With components at 0 and 5 (ends 1 and 6) and i=3, segment is 0 and the text read
			// runs from offset 2 to 5.
			j = ((Element) arraylist.get(segment)).getEndOffset() + 1;
			i = ((Element) arraylist.get(segment + 1)).getStartOffset();
		}
		try
		{
			String s = getDocument().getText(j, i - j);
			s = s.trim();
			this.card.getChildAt(segment).setLabel(s);
			model.setModified(true);
		}
		catch(BadLocationException badlocationexception)
		{
			return;
		}
	}


	/**
	 * Moves forward using the same rules as setIntValue.
	 */
	protected final void moveCaretNext(int i)
	{
		setIntValue(i, 1);
	}


	/**
	 * A positive j moves to the first entry whose component starts after i, or wraps to the first
	 * entry. Otherwise it moves to the entry before the last one ending before i, or wraps to the
	 * last entry. The caret lands one past the chosen component's end, just after its newline.
	 */
	protected final void setIntValue(int i, int j)
	{
		ArrayList arraylist = collectComponents();
		int k = 0;
		int target = 0;
		// With components at 0 and 5 (ends 1 and 6): from i=3 the component at 5 is chosen and the
		// caret lands at 7; from i=8 none starts later, so target 0 puts the caret at 2.
		if(j > 0)
		{
			for(Iterator iterator = arraylist.iterator(); iterator.hasNext(); )
			{
				Element element = (Element) iterator.next();
				if(element.getStartOffset() > i)
				{
					target = k;
					break;
				}
				k++;
			}

		}
		else
		{
			// Backward from i=8, the component ending at 6 gives target 0 and caret 2. From i=3
			// nothing ends before it, so target stays 1 and the caret wraps to 7.
			for(int l = target = arraylist.size() - 1; l > 0; l--)
			{
				Element element1;
				if((element1 = (Element) arraylist.get(l)).getEndOffset() < i)
				{
					target = l - 1;
					break;
				}
			}

		}
		i = ((Element) arraylist.get(target)).getEndOffset() + 1;
		setCaretPosition(i);
	}
}
