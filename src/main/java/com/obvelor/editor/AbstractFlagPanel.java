package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.Flags;
import com.obvelor.ui.util.DateFormatter;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

/**
 * The Flags panel.
 */
public abstract class AbstractFlagPanel extends BasePanel implements Themeable {
	
	private boolean flagOpen = false;
	private boolean moreHidden = false;
	private int level = -1;
	private int dividerLocation = -1;
	
	Rectangle bounds = new Rectangle();

	private final ImageIcon moreIcon = IconLoader.getIcon("BTN_MORE");
	ImageIcon customIcon;
	private final ImageIcon flagOffIcon = IconLoader.getIcon("BTN_FLAG_MED_OFF");
	
	abstract void init();
	abstract int getFlagY();
	abstract void setPanelVisible(boolean visible);
	abstract TextScrollPane getEditor();

	abstract void onFlagRemoved();
	abstract int getFlagHeight();
	
	public AbstractFlagPanel(ElementState backend) {
		super(backend);
		// init() runs before the subclass's field initialisers, so an override must not rely on
		// them.
		init();
		addMouseListener(new BoundsMouseAdapter(this));
	}
	
	@Override
	public void paintChildren(Graphics g) {
		super.paintChildren(g);
		
		paintIfReady(g);
	}
	
	/**
	 * Draws the flag icon, and the 'more' icon unless it is hidden. This happens only for the
	 * project's current card, while showing, and when the card has content.
	 */
	void paintIfReady(Graphics g) {
		if (card == null) {
			return;
		}
		TreeItem p = this.getProject().getCurrent();
		if (p != card) {
			return;
		}

		if (!isVisible() || !isShowing()) {
			return;
		}
		
		// draw the 'more...'
		if (!card.hasContent()) {
			return;
		}

		int w = getWidth();
		int h = getFlagHeight();
		int y = getFlagY();
		
		int xpos = w - 21 - 1;
		// Centres the 22 px icon vertically. A flag height of 30 gives yoff = 4.
		int yoff = (h - 22)/2;
		
		// The flag area is kept in a field: 22 px wide, 22 px in from the right edge.
		bounds.setBounds(xpos, y, 22, h + 1);
		
		g.drawImage(currentIcon().getImage(), (int) bounds.getX(), (int) bounds.getY() + yoff, currentIcon().getImageObserver());
		
		if (!this.moreHidden) {
			g.drawImage(moreIcon.getImage(), 
						w - 21 - 2, 
						y + yoff + 12, 
						moreIcon.getImageObserver());
		}		
	}
	
	public void reset() {
		flagOpen = false;
		applyVisible(flagOpen);
	}

	/**
	 * Inserts the time stamp string at the current caret position.
	 */
	public void insertTimestamp() {
	    // The inserted text is "--", the date and a newline. Afterwards the caret moves to just
	    // past it.
	    String text = "--" + DateFormatter.format(new Date()) + "\n";
	    TextScrollPane ta = getEditor();
	    int dot = ta.editor.getCaretPosition();

	    TextScrollPane ta2 = getEditor();
	    String open = text;
	    int caretPosition = dot;
	    try {
	    	ta2.editor.getDocument().insertString(caretPosition, open,
	    			ta2.editor.model.getStyles().bodyStyle);
	    } catch (BadLocationException e) {}

	    getEditor().setCaretPosition(dot + text.length());
	    getEditor().requestFocus();
	}

	/**
	 * Remove the flag content.
	 */
	public void removeFlag() {
		// Only a Yes answer clears the notes. Any other answer leaves the card unchanged.
		int choice = JOptionPane.showConfirmDialog(this, 
				"This flag and it's notes will be permanently deleted.\n"
				+ "Are you sure you want to continue?",
				"Delete Flag", JOptionPane.YES_NO_OPTION);
		if (choice == JOptionPane.YES_OPTION) {
			card.setNotes(null);
			selectedSheet.fireEvent(new SncEvent(this, getProject(), this.card, 
					6));
			onFlagRemoved();
		}
	}
	
	
	/**
	 * Rename the flag content.
	 */
	public boolean renameFlag(String name) {
		// Returns false without renaming when there is no card or it has no content.
		if (card == null || !(card.hasContent())) {
			return false;
		}
		card.getProject().setItemName(name);
		selectedSheet.setModified(true);
		return true;
	}
	
	public void selectDefault() {
		selectMode(1);
	}
	
	protected void selectMode(int mode) {
		// Switches to selection mode 1 only when not already in it. Listeners are notified of the
		// selection either way.
		if (getProject().getSelectionMode() != 1) {
			getProject().setSelectionElements(null, 1);
			selectedSheet.notifySelection(getProject());
			selectedSheet.fireEvent(new RowEvent(this, selectedSheet, getProject(), 
					3));
		}
		if (selectedSheet != null) {
			selectedSheet.notifySelection(getProject());
		}
	}
	
	public void notifyEdited() {
		notifyDateEdited(getEditor());
	}
	
	protected final void notifyDateEdited(Object source) {
		String strDate = DateFormatter.format(new Date());
	    String cardDate = DateFormatter.format(card.getDate());
	    // Fires an edit event only when the card's date formats the same as today's.
	    if (strDate.equals(cardDate)) {
	    	selectedSheet.fireEvent(new SncEvent(source, getProject(), this.card, 1));
	    }
	}

	/**
	 * Set the level.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	
	public int getLevel() {
		return this.level;
	}

	/**
	 * Remembers where the user left the divider between the editor and the flag notes, so the
	 * next opening of the notes can put it back there.
	 */
	final void storeDividerLocation(int location) {
		this.dividerLocation = location;
	}

	/**
	 * @return the divider location stored last, or -1 before any was stored
	 */
	final int getDividerPosition() {
		return this.dividerLocation;
	}

	/**
	 * Set the flag open state.
	 */
	final void setFlagOpen(boolean open) {
		this.flagOpen = open;
	}
	
	/**
	 * @return whether the flag note is open
	 */
	final boolean isFlagOpen() {
		return this.flagOpen;
	}
	
	/**
	 * Apply visibility of the flags panel when it changes.
	 */
	final void applyVisible(boolean visible) {
		// moreHidden holds the last applied value, so repeated calls with the same value do
		// nothing.
		if (moreHidden != visible) {
			setPanelVisible(visible);
			moreHidden = visible;
		}
	}
	
	final void toggleNotes() {
		if (card.hasContent()) {
			flagOpen = !flagOpen;
			applyVisible(flagOpen);
		}
		else {
			// if there are no notes, create them
			flagOpen = true;
			// New notes get level 0 when the card is expanded, and 1 otherwise.
			int level = 1;
			if (card.isExpanded()) {
				level = 0;
			}
			Flags more = new Flags(selectedSheet, selectedSheet.getIdGenerator().nextId(), "Notes", "");
			more.setLevel(level);
			card.setNotes(more);
			moreHidden = false;
			selectedSheet.fireEvent(new SncEvent(this, getProject(), this.card, 6));
			// select the notes text and focus the editor
			TextScrollPane editor = getEditor();
			try {
				// Selects the whole text with the caret ending at 0, so typing replaces it.
				String text = editor.editor.getDocument().getText(0, editor.editor.getStyledDocument().getLength());
				if (text != null) {
					editor.editor.setCaretPosition(text.length());
					editor.editor.moveCaretPosition(0);
				}
			} catch (BadLocationException e) {}
			editor.editor.requestFocus();
		}
	}

	/**
	 * @return the custom icon, or the default flag icon when none is set
	 */
	private ImageIcon currentIcon() {
		if (customIcon == null) {
			return flagOffIcon;
		}
		return customIcon;
	}


}
