package com.obvelor.grid;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;

import com.obvelor.snc.model.ColorIcons;
import com.obvelor.product.Resources;

/**
 * Panel for a node that can carry flag notes.  When the node is the
 * selected one and has notes, a flag icon is drawn at the right edge
 * of the panel.
 *
 */

public abstract class FlagNotePanel extends SelectionPanel implements EditorBridge {
	/**
	 * open is the requested state; shown tracks what was last passed to onOpenChanged.
	 */
	private boolean open = false;
	private boolean shown = false;
	private int position = -1;

	Rectangle iconBounds = new Rectangle();
	private final ImageIcon moreIcon = Resources.getIcon("BTN_MORE");
	ImageIcon customIcon;
	private final ImageIcon flagIcon = Resources.getIcon("BTN_FLAG_MED_OFF");

	abstract void initLayout();

	abstract TextEditorPane getEditor();

	abstract int getRowTop();

	abstract int getRowHeight();

	abstract void refresh();

	abstract void onOpenChanged(boolean w);

	public FlagNotePanel(Selection theSelectionState) {
		super(theSelectionState);
		// initLayout runs inside this constructor, before any subclass field initialisers or
		// constructor body have run.
		initLayout();
		addMouseListener(new FlagIconMouseListener(this));
	}

	@Override
	public void paintChildren(Graphics g) {
		// The icon is painted after the children, so it lies on top of them.
		super.paintChildren(g);
		paintFlagIcon(g);
	}

	/**
	 * Draws the flag icon if the node is the selected one and has notes.
	 */
	void paintFlagIcon(Graphics theGraphics) {
		if (node == null ||
				getSelection().getNode() !=
						node) {
			return;
		}
		if (!isVisible() ||
				!isShowing()) {
			return;
		}
		// Only nodes whose isFolder is true draw the icon.
		if (!node.isFolder()) {
			return;
		}
		int xmax = getWidth();
		int rowHeight = getRowHeight();
		int rowStart = getRowTop();
		// This centres a 22-pixel icon in the row; a 30-pixel row gives (30 - 22) / 2 = 4. Rows
		// shorter than 22 give a negative offset.
		int ySpace = (rowHeight - 22) / 2;
		// The box is 22 wide at the right edge; a width of 200 gives x = 178. The mouse listener
		// tests presses against these bounds.
		iconBounds.setBounds(xmax - 21 - 1, rowStart,
				22, rowHeight + 1);
		theGraphics.drawImage(getFlagIcon().getImage(),
				(int) iconBounds.x,
				(int) iconBounds.y + ySpace,
				getFlagIcon().getImageObserver());
		// The small "more" mark is drawn only while the notes are not shown, 12 pixels below the
		// flag's top.
		if (!shown) {
			theGraphics.drawImage(moreIcon.getImage(),
					xmax - 21 - 2,
					rowStart + ySpace + 12,
					moreIcon.getImageObserver());
		}
	}

	/**
	 * Closes the flag notes.
	 */
	public final void refreshView() {
		open = false;
		setShown(open);
	}

	/**
	 * Inserts a time stamp line at the caret of the editor.
	 */
	public final void lockEditing() {
		String status = "--" +
				com.obvelor.snc.util.DateFormatter.format(new Date()) + "\n";

		TextEditorPane editor = getEditor();
		// The caret position is read before the insert; with a caret at 5 and a 12-character
		// stamp, the caret then moves to 17, just after the stamp.
		int charPos = editor.textArea.getCaretPosition();

		TextEditorPane ed = getEditor();
		try {
			MessageArea area = ed.textArea;
			area.getDocument().insertString(charPos, status, area.context.getSettings().textStyle);
		} catch (BadLocationException ble) {
		}
		getEditor().moveCaret(charPos + status.length());
		getEditor().requestFocus();
	}

	/**
	 * Asks the user for confirmation, then removes the notes from the
	 * node and reports the change.
	 */
	public final void unlockEditing() {
		int confirm =
				JOptionPane.showConfirmDialog(this,
						"This flag and it's notes will be permanently deleted.\n" +
								"Are you sure you want to continue?",
						"Delete Flag",
						JOptionPane.YES_NO_OPTION);
		// JOptionPane.OK_OPTION and YES_OPTION are both 0, so Yes confirms.
		if (confirm == JOptionPane.OK_OPTION) {
			// Event type 6 is also fired by toggleNotes when notes are created.
			node.setFolder(null);
			project.fireEvent(new NodeEvent(this,
					getSelection(),
					node,
					6));
			refresh();
		}
	}

	/**
	 * Stores the editor text as the name of the node's notes.
	 *
	 * @param name The text of the editor
	 * @return false if the node has no notes, true otherwise
	 */
	public final boolean validateName(String name) {
		// Returns false without a node or without notes. Otherwise every call marks the project
		// modified, even when the name is unchanged.
		if (node == null || !node.isFolder()) {
			return false;
		}
		node.getFolder().setName(name);
		project.setModified(true);
		return true;
	}

	/**
	 * Called when the editor gains focus; puts the selection into
	 * state 1.
	 */
	public final void cancelEdit() {
		applyState(1);
	}

	/**
	 * Puts the selection into state 1 if it is not already there, and
	 * hands the selection to the project.
	 *
	 * @param state Not used
	 */
	protected final void applyState(int state) {
		// The change event (type 3) is posted only when the selection enters state 1. The project
		// gets the selection again below on every call.
		if (getSelection().getState() != 1) {
			getSelection().setState(null, 1);
			project.setSelectionState(getSelection());
			project.updateButtonStates(new ChangeEvent
					(this, project, getSelection(),
							3));
		}
		if (project != null) {
			project.setSelectionState(getSelection());
		}
	}

	/**
	 * Called when the editor loses focus.
	 */
	public final void save() {
		recordChange(getEditor());
	}

	/**
	 * Fires a node event if the node's date is today.
	 */
	protected final void recordChange(Object source) {
		String todayIs = com.obvelor.snc.util.DateFormatter.format(new Date());
		// The formatted strings are compared, so two dates match whenever DateFormatter gives them
		// the same text. node must be set.
		if (todayIs.equals(com.obvelor.snc.util.DateFormatter.format(node.getDate()))) {
			project.fireEvent(new NodeEvent(source,
					getSelection(),
					node,
					1));
		}
	}

	/**
	 * Set the position of this flag panel.
	 *
	 * @param thePos The position of this
	 */
	public final void setPosition(int thePos) {
		position = thePos;
	}

	/**
	 * Get the position of this flag panel.
	 *
	 * @return The position of this
	 */
	public final int getPosition() {
		return position;
	}

	/**
	 * Sets the open state of this panel.
	 *
	 * @param b The open state of this
	 */
	final void setOpen(boolean b) {
		open = b;
	}

	/**
	 * Returns the open state of this panel.
	 *
	 * @return Returns the open state of this
	 */
	final boolean isOpen() {
		return open;
	}

	/**
	 * Sets the shown state of this panel.
	 *
	 * @param w The shown state of this
	 */
	final void setShown(boolean w) {
		// Repeating the same value does nothing; onOpenChanged runs only on a real change, before
		// shown is updated.
		if (shown != w) {
			onOpenChanged(w);
			shown = w;
		}
	}

	/**
	 * Toggles the notes if the node has some; otherwise creates them and
	 * selects their text in the editor.
	 */
	final void toggleNotes() {
		// node must be set here.
		if (node.isFolder()) {
			open = !open;
			setShown(open);
		} else {
			open = true;
			// The new notes get status 0 for an empty node and 1 otherwise.
			int status = 1;
			if (node.isEmpty()) {
				status = 0;
			}
			ColorIcons notes = new ColorIcons
					(project,
							project.getIdGenerator().nextId(),
							"Notes",
							"");
			notes.setStatus(status);
			node.setFolder(notes);
			// shown is set directly, not through setShown, so onOpenChanged is not called here
			// even though open is now true.
			shown = false;
			project.fireEvent(new NodeEvent(this,
					getSelection(),
					node,
					6));
			TextEditorPane editor = getEditor();
			try {
				String text = editor.textArea.getDocument().getText
						(0, editor.textArea.getStyledDocument().getLength());
				if (text != null) {
					// Setting the caret at the end and then moving it to 0 selects the whole text,
					// so the first keystroke replaces it.
					editor.textArea.setCaretPosition(text.length());
					editor.textArea.moveCaretPosition(0);
				}
			} catch (javax.swing.text.BadLocationException ble) {
			}
			editor.textArea.requestFocus();
		}
	}

	private ImageIcon getFlagIcon() {
		// customIcon, when set, replaces the default flag icon.
		if (customIcon == null) {
			return flagIcon;
		} else {
			return customIcon;
		}
	}
}
