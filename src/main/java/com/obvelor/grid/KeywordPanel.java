/*
 * Edits the keyword list of a DeckNode by showing, inside one scroll pane, either an ItemTable
 * over the children of the card's owner group or a disabled placeholder message; refresh swaps
 * between the two. Double-click and Enter reach editSelected, Delete and Backspace reach
 * deleteSelected, and a press on the message reaches addEntry. All of these read the card and
 * project fields without null checks, so both must be set before refresh or any listener runs. The
 * edit and add paths open a modal WordEditDialog and write the typed text back into the node only
 * on OK.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.obvelor.snc.model.Keyword;
import com.obvelor.snc.model.KeywordGroup;

/**
 * Allows editing of Card "keywords".  Consists of a table having a single
 * column: the query word.  Updates the model data when a word is modified.
 */
public final class KeywordPanel extends JPanel {
	/**
	 * One size shared by the add and edit dialogs.
	 */
	private final Dimension entrySize = new Dimension(380, 260);
	ItemTable table;
	private MessageArea messageArea;
	private JScrollPane scrollPane;
	DeckNode card;
	Project project;
	/**
	 * Records which component is currently in the viewport, so refresh swaps views only on a
	 * change; it is null before the first refresh.
	 */
	private Component currentView = null;

	/**
	 * Constructor.
	 */
	public KeywordPanel(Selection selection) {
		super();
		this.setLayout(new BorderLayout(0, 0));
		this.setOpaque(false);
		this.table = new ItemTable(selection, new int[] {15});
		table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("Keyword");
		table.addMouseListener(new KeywordClickListener(this));
		table.addKeyListener(new KeywordKeyListener(this));
		this.scrollPane = new ScrollPane(table);
		// Giving the viewport the table's background keeps the empty area below the last row the
		// same color as the rows.
		scrollPane.getViewport().setBackground(table.getBackground());
		messageArea = new MessageArea();
		messageArea.setEditable(false);
		messageArea.setDisabledTextColor(Color.black);
		// Disabled so the message cannot be selected or edited; the disabled text color set above
		// keeps it black rather than greyed.
		messageArea.setEnabled(false);
		messageArea.addMouseListener(new KeywordMessageListener(this));
		this.add(scrollPane, BorderLayout.CENTER);
		return;
	}

	/**
	 * Redraw the content, showing either the table or the text message.
	 * @param card The node whose keywords are shown
	 */
	public final void refresh(DeckNode card) {
		// A locked card gets its owner's children listed in the table; an unlocked card clears the
		// model's group and shows the message instead.
		if (card.isLocked()) {
			((ItemTableModel) table.getModel()).setGroup(card.getOwner());
			((ItemTableModel) table.getModel()).fireTableDataChanged();
			if (currentView != table) {
				// Removes the previous view before adding the new one, so the viewport holds a
				// single component.
				if (currentView != null) scrollPane.getViewport().remove(currentView);
				scrollPane.getViewport().add(table);
				scrollPane.getViewport().validate();
				currentView = table;
			}
	    }
	    else {
			messageArea.setText("  ( Keywords have not been defined )");
			((ItemTableModel) table.getModel()).setGroup(null);
			((ItemTableModel) table.getModel()).fireTableDataChanged();
			if (currentView != messageArea) {
				if (currentView != null) scrollPane.getViewport().remove(currentView);
				scrollPane.getViewport().add(messageArea);
				scrollPane.getViewport().validate();
				currentView = messageArea;
			}
	    }
	}

	/**
	 * Deletes the selected word from the table.
	 */
	public final void deleteSelected() {
		// With no selection the row is -1 and nothing is removed.
		int row = table.getSelectedRow();
		if (row >= 0) {
		    // The table row is used directly as the child index in the owner group, so the table
		    // must list children in group order.
		    card.getOwner().removeChildAt(row);
			refresh(card);
		}
	}

	/**
	 * Edit the selected word (display an edit dialog).
	 */
	public final void editSelected() {
		int row = table.getSelectedRow();
		if (row >= 0) {
		    DeckNode node = card.getOwner().getChildAt(row);
			WordEditDialog dialog = new WordEditDialog(entrySize, Snc.getFrame(), Snc.getController(), node, buildHelpText(project, card), "Edit Keyword Entry");
			dialog.display(true, true);
			// The name changes only when the dialog returns OK, but the table is redrawn in either
			// case.
			if (dialog.getResult() == WordEditDialog.OK_RESULT)
			    node.setName(dialog.textField.getText());
			((ItemTableModel) table.getModel()).fireTableDataChanged();
		}
	}

	/**
	 * Displays the add word dialog.
	 */
	public final void addEntry() {
	    // The new keyword takes an id from the project generator before the dialog opens, so a
	    // cancelled add still uses up an id.
	    Keyword keyword = new Keyword(project, project.getIdGenerator().nextKey(), "");
	    WordEditDialog dialog = new WordEditDialog(entrySize, Snc.getFrame(), Snc.getController(), keyword, buildHelpText(project, card), "Add Keyword Entry");
	    dialog.display(true, true);
        if (dialog.getResult() == WordEditDialog.OK_RESULT) {
            keyword.setName(dialog.textField.getText());
            boolean isUnique = true;
            // Only a locked card has existing children to compare; titles are compared with
            // equals, so the check is case-sensitive and children with null titles are skipped.
            if (card.isLocked()) {
    		    Iterator i = card.getOwner().getChildren().iterator();
                while (i.hasNext()) {
                    DeckNode kw = (DeckNode) i.next();
                    if (kw.getTitle() != null && kw.getTitle().equals(keyword.getTitle())) {
                        isUnique = false;
                        break;
                    }
                }                
            }
            if (isUnique) {
                // An unlocked card first gets a fresh KeywordGroup as owner, with its own id from
                // the generator, and the keyword goes into it.
                if (!card.isLocked())
                    card.setOwner(new KeywordGroup(project, project.getIdGenerator().nextKey()));
                card.getOwner().addChild(keyword);
                refresh(card);
            }
        }
	}

	/**
	 * The final hint names the card's title as what is searched once all entries are removed.
	 */
	private static String buildHelpText(Project project, DeckNode card) {
        return "Keywords are used in the project to find relationships between Cards and "+project.getLinkedNoun()+":" +
        ("\n  - Keywords are case-sensitive")+
        ("\n  - A keyword entry can include one or more words")+
        ("\n  - Each entry is used to find Cards")+
        ("\n  - Remove all entries to search using\n    just the title ("+card.getTitle()+")") ;
	}
}
