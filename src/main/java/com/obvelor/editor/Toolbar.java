/*
 * Find-and-replace panel for a project: runSearch collects the matching items into the results
 * table, and findNext steps through each match inside the selected item before moving on to the
 * next row. The detail pane swaps one of two editors into its viewport, itemEditor for an item's
 * name or its previous item's name and textArea for the item's card text, and viewMode records
 * which is showing. showItem loads a row's item into both editors; replaceOne edits the current
 * selection, while replaceAll runs replaceInCurrent over every row. The match-case and whole-word
 * checkboxes are read at each call.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.BasicReference;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Flags;
import com.obvelor.ui.util.IntRange;
import com.obvelor.ui.util.TextSearch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Caret;

final class Toolbar extends JPanel {
	/**
	 * View codes stored in viewMode: 0 shows the item's name in itemEditor, 1 shows textArea, and
	 * 2 shows the previous item's name in itemEditor.
	 */
	int modeItem = 0, modeText = 1, modeDetail = 2;
	/**
	 * findNext also sets -1 once every view of the current item has been searched to its end.
	 */
	int viewMode = 0;
	/**
	 * 1 after the user accepted a blank replacement in replaceOne; runSearch resets it to 0 so
	 * each new search asks again.
	 */
	private int replaceConfirmed = 0;
	/**
	 * Find text with one leading and one trailing double quote removed, set by runSearch and used
	 * by every search and replacement.
	 */
	String searchText;
	JCheckBox matchCaseBox;
	private JCheckBox wholeWordBox;
	JTextField findField;
	JTextField replaceField;
	protected JButton findButton;
	private JButton showDetailsButton;
	private JButton replaceAllButton;
	JButton showNextButton;
	JButton replaceButton;
	private Project searchContext;
	private ElementState project;
	private CardTable resultsTable;
	private JScrollPane resultsScroll;
	SpellCheckTextPane textArea;
	private TitleOverlayPanel itemEditor;
	JScrollPane detailScroll;
	/**
	 * showItem compares against this to skip reloading the item already shown.
	 */
	TreeItem currentItem = null;
	private JLabel noResultsLabel = new JLabel(" no results found");
	private BaseDialog owner = null;
	static final ImageIcon noResultsIcon = Flags
			.iconForColor(Color.red);

	public Toolbar(BaseDialog dialog, Project context,
			ElementState elementState, String findText, String replaceText,
			boolean matchCase, boolean wholeWord) {
		super(new BorderLayout(8, 8));
		owner = dialog;
		searchContext = context;
		project = elementState;
		JLabel findLabel = new JLabel("Find What:");
		JLabel replaceLabel = new JLabel("Replace With:");
		findField = new JTextField(15);
		// The same listener class handles Enter in this field, both checkboxes and the Find
		// button.
		findField.addActionListener(new RefreshListener3(this));
		findField.getDocument().addDocumentListener(
				new FieldDocumentListener(this));
		findField.addFocusListener(new FieldFocusListener(this));
		replaceField = new JTextField(15);
		matchCaseBox = new JCheckBox("Match Case", matchCase);
		matchCaseBox.addActionListener(new RefreshListener3(
				this));
		wholeWordBox = new JCheckBox("Whole Word", wholeWord);
		wholeWordBox.addActionListener(new RefreshListener3(
				this));
		findButton = new JButton("Find");
		findButton.addActionListener(new RefreshListener3(this));
		showDetailsButton = new JButton("Show Details");
		showDetailsButton
				.addActionListener(new ReplaceActionListener2(
						this));
		// Result and detail buttons stay disabled until showItem and findNext have an item and a
		// match.
		showDetailsButton.setEnabled(false);
		replaceAllButton = new JButton("Replace in All");
		replaceAllButton.addActionListener(new OwnerActionListener(
				this));
		replaceAllButton.setEnabled(false);
		showNextButton = new JButton("Show Next");
		showNextButton.setEnabled(false);
		showNextButton
				.addActionListener(new ResetListener2(
						this));
		replaceButton = new JButton("Replace");
		replaceButton.setEnabled(false);
		replaceButton.addActionListener(new RefreshCardListener(
				this));
		Toolbar self = this;
		self.resultsTable = new CardTable(project, new int[] {
				1, 15 });
		resultsTable.setFontAndColor(
				WorkspaceSettings.getEditFont(),
				WorkspaceSettings.getTextColor());
		// Mode 0 is single selection, so selectedItem and findNext deal with one row at a time.
		resultsTable.setSelectionMode(0);
		resultsTable.addMouseListener(new FieldMouseHandler(
				this));
		resultsScroll = new ThinScrollPane(resultsTable);
		resultsScroll.getViewport().setBackground(
				resultsTable.getBackground());
		resultsScroll.setPreferredSize(new Dimension(200, 200));
		itemEditor = new TitleOverlayPanel(this);
		itemEditor.setEditable(false);
		itemEditor.setStyleModel(context);
		textArea = new StyleApplier(this, elementState);
		textArea.setProject(context);
		textArea.setEditable(false);
		detailScroll = new WatermarkScrollPane(
				this, itemEditor);
		detailScroll.setPreferredSize(new Dimension(200, 100));
		GridBagConstraints constraints = new GridBagConstraints();
		JPanel formPanel = new JPanel(new GridBagLayout());
		constraints.insets = new Insets(8, 18, 0,
				12);
		constraints.weightx = 0.0D;
		// Anchor 11 is NORTH, 13 EAST and 17 WEST, and fill 2 is HORIZONTAL: the icon spans both
		// rows in column 0, the labels sit right-aligned in column 1 and the text fields take all
		// extra width in column 2.
		constraints.anchor = 11;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridheight = 2;
		formPanel.add(new JLabel(IconLoader.getIcon("BTN32_SEARCH")),
				constraints);
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.gridheight = 1;
		constraints.anchor = 13;
		constraints.gridx = 1;
		formPanel.add(findLabel, constraints);
		constraints.gridy = 1;
		formPanel.add(replaceLabel, constraints);
		constraints.weightx = 1.0D;
		constraints.anchor = 17;
		constraints.fill = 2;
		constraints.gridx = 2;
		constraints.gridy = 0;
		formPanel.add(findField, constraints);
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		formPanel.add(replaceField, constraints);
		constraints.weightx = 0.0D;
		constraints.gridwidth = 1;
		constraints.fill = 0;
		constraints.gridx = 3;
		constraints.gridy = 0;
		formPanel.add(matchCaseBox, constraints);
		constraints.gridx = 4;
		formPanel.add(wholeWordBox, constraints);
		constraints.gridx = 5;
		formPanel.add(findButton, constraints);
		Box resultsButtons;
		(resultsButtons = Box.createHorizontalBox()).add(showDetailsButton);
		resultsButtons.add(Box.createHorizontalStrut(2));
		resultsButtons.add(replaceAllButton);
		resultsButtons.add(Box.createHorizontalGlue());
		Box detailButtons;
		(detailButtons = Box.createHorizontalBox()).add(showNextButton);
		detailButtons.add(Box.createHorizontalStrut(2));
		detailButtons.add(replaceButton);
		detailButtons.add(Box.createHorizontalGlue());
		JPanel resultsPanel;
		(resultsPanel = new JPanel(new BorderLayout(0, 4)))
				.add(resultsScroll, "Center");
		resultsPanel.add(resultsButtons, "South");
		JPanel detailPanel;
		(detailPanel = new JPanel(new BorderLayout(0, 4)))
				.add(detailScroll, "Center");
		detailPanel.add(detailButtons, "South");
		ThinSplitPane splitPane;
		(splitPane = new ThinSplitPane(1))
				.setDividerLocation(260);
		splitPane.add(resultsPanel);
		splitPane.add(detailPanel);
		LabeledBorderPanel resultsBorderPanel;
		(resultsBorderPanel = new LabeledBorderPanel(10,
				"Search Results"))
				.setBackground(detailPanel.getBackground());
		resultsBorderPanel.setLayout(new BorderLayout(0, 4));
		resultsBorderPanel.setBorder(BorderFactory
				.createEmptyBorder(28, 16, 16, 16));
		resultsBorderPanel.add(splitPane, "Center");
		add(formPanel, "North");
		add(resultsBorderPanel, "Center");
		// Disables Find and both checkboxes; access$500 is how other classes turn them back on.
		setActionsEnabled(false);
		// Initial texts go in last, after every component exists, because setText on findField
		// notifies the document listener added above.
		if (replaceText != null)
			replaceField.setText(replaceText);
		if (findText != null)
			findField.setText(findText);
	}

	/**
	 * Returns the item in column 0 of the selected row, or null when no row is selected or the
	 * selection lies past the model's rows.
	 */
	final TreeItem selectedItem() {
		int rowIndex;
		if ((rowIndex = resultsTable.getSelectedRow()) >= 0
				&& rowIndex < resultsTable.getModel()
						.getRowCount())
			return (TreeItem) resultsTable.getModel()
					.getValueAt(rowIndex, 0);
		else
			return null;
	}

	/**
	 * Continues from the caret in the current view, then tries the views after it, in the order
	 * name, previous item's name, text. With no match left it moves to the next row, and after the
	 * last row it reruns the search.
	 */
	final void findNext() {
		// With no item loaded there is nothing to search.
		if (currentItem == null)
			return;
		boolean matchCase = matchCaseBox.isSelected();
		boolean wholeWord = wholeWordBox.isSelected();
		ArrayList terms;
		(terms = new ArrayList()).add(searchText);
		boolean found = false;
		// Item-name view: the search resumes from itemEditor's caret, so repeated calls step
		// through successive matches.
		if (viewMode == 0) {
			if (itemEditor.findText(terms, wholeWord,
					matchCase, false) >= 0)
				found = true;
			else {
				// Only items with content have a previous item whose name can be searched.
				if (currentItem.hasContent()) {
					String previousText = currentItem
							.getPrevious()
							.getName2();
					itemEditor.setText(previousText);
					itemEditor.setCaretPosition(0);
					if (itemEditor.findText(terms,
							wholeWord, matchCase, false) >= 0) {
						found = true;
						viewMode = modeDetail;
					}
				}
				// Still nothing: swap textArea into the viewport and search the card text from its
				// start.
				if (!found) {
					detailScroll.getViewport().remove(
							itemEditor);
					detailScroll.getViewport()
							.add(textArea);
					itemEditor.setCaretPosition(0);
					textArea.setCaretPosition(0);
					if (textArea.findText(terms,
							wholeWord, matchCase, false) >= 0) {
						found = true;
						viewMode = modeText;
					}
				}
				// No view matched, so restore the item's own name and mark the item as exhausted.
				if (!found) {
					detailScroll.getViewport().remove(
							textArea);
					detailScroll.getViewport().add(
							itemEditor);
					itemEditor.setText(currentItem
							.getName2());
					itemEditor.setCaretPosition(0);
					textArea.setCaretPosition(0);
					viewMode = -1;
				}
			}
		} else if (viewMode == modeDetail) {
			// Previous-name view: continue in itemEditor, then fall back to textArea.
			if (itemEditor.findText(terms, wholeWord,
					matchCase, false) >= 0)
				found = true;
			else {
				if (!found) {
					detailScroll.getViewport().remove(
							itemEditor);
					detailScroll.getViewport()
							.add(textArea);
					itemEditor.setCaretPosition(0);
					textArea.setCaretPosition(0);
					if (textArea.findText(terms,
							wholeWord, matchCase, false) >= 0) {
						found = true;
						viewMode = modeText;
					}
				}
				// Name and text both exhausted: put itemEditor back, showing the previous item's
				// name, and mark the item as exhausted.
				if (!found && currentItem.hasContent()) {
					detailScroll.getViewport().remove(
							textArea);
					detailScroll.getViewport().add(
							itemEditor);
					String previousText = currentItem
							.getPrevious()
							.getName2();
					itemEditor.setText(previousText);
					itemEditor.setCaretPosition(0);
					textArea.setCaretPosition(0);
					viewMode = -1;
				}
			}
		} else if (textArea.findText(terms, wholeWord,
				matchCase, false) >= 0)
			found = true;
		else {
			// The text view has no further match: swap itemEditor back in and reset both carets.
			detailScroll.getViewport().remove(textArea);
			detailScroll.getViewport().add(itemEditor);
			itemEditor.setCaretPosition(0);
			textArea.setCaretPosition(0);
			// -1 matches no mode: textArea, searched last, was searched to its end, so the last
			// resort below is skipped and the next row is searched.
			viewMode = -1;
		}
		if (viewMode == modeDetail)
			SwingUtilities
					.invokeLater(new RepaintTask3(
							this));
		// Reached when a branch ends with no match but without setting -1: switch to textArea,
		// resetting carets if it was not already shown, and search it once more.
		if (!found && viewMode != -1) {
			if (viewMode != modeText) {
				detailScroll.getViewport().remove(
						itemEditor);
				detailScroll.getViewport()
						.add(textArea);
				itemEditor.setCaretPosition(0);
				textArea.setCaretPosition(0);
				viewMode = modeText;
			}
			found = textArea.findText(terms, wholeWord,
					matchCase, false) >= 0;
		}
		replaceButton.setEnabled(found);
		showNextButton.setEnabled(found);
		TitleOverlayPanel editor = itemEditor;
		// The editor's title is shown only in the item-name view.
		boolean itemMode = viewMode == 0;
		TitleOverlayPanel editorRef = editor;
		editor.titleVisible = itemMode;
		// No match left in this item, so advance a row. The first argument increments row, making
		// both bounds the new row; with no selection, -1 becomes row 0. The recursive call repeats
		// this row by row until a match or the last row, e.g. with rows 0 to 2 and row 2 selected
		// it goes straight to runSearch, which starts again at row 0.
		if (!found) {
			int row;
			if ((row = resultsTable.getSelectedRow()) < resultsTable
					.getRowCount() - 1) {
				resultsTable.setRowSelectionInterval(
						row = row + 1, row);
				TreeItem next;
				if ((next = selectedItem()) == null)
					return;
				showItem(next);
				findNext();
				SwingUtilities
						.invokeLater(new FocusFieldTask(
								this));
			} else {
				runSearch();
			}
		}
	}

	public final Project getSearchContext() {
		return searchContext;
	}

	public final ElementState getProject() {
		return project;
	}

	/**
	 * Null clears the detail pane and disables all four buttons. A different item is loaded into
	 * both editors, enables Replace in All and Show Details, and returns the pane to the item-name
	 * view. Passing the item already shown does nothing, so carets and view stay as they are.
	 */
	protected final void showItem(TreeItem item) {
		int i = 0;
		TreeItem shown = item;
		Toolbar self = this;
		if (shown == null) {
			self.replaceButton.setEnabled(false);
			self.replaceAllButton.setEnabled(false);
			self.showNextButton.setEnabled(false);
			self.showDetailsButton.setEnabled(false);
			self.currentItem = null;
			self.textArea
					.loadCard(new BasicReference());
			self.textArea.reloadDocument();
			self.itemEditor.setText("");
			return;
		}
		if (self.currentItem != shown) {
			self.replaceAllButton.setEnabled(true);
			self.showDetailsButton.setEnabled(true);
			SpellCheckTextPane editor = self.textArea;
			Toolbar selfRef = self;
			editor.setProject(self.searchContext);
			self.textArea.loadCard(shown);
			self.textArea.reloadDocument();
			self.itemEditor.setText(shown
					.getName2());
			self.itemEditor.setCaretPosition(0);
			self.currentItem = shown;
			// textArea must be removed and the viewport validated so itemEditor is laid out in its
			// place.
			if (self.viewMode != 0) {
				self.detailScroll.getViewport()
						.remove(self.textArea);
				self.detailScroll.getViewport()
						.add(self.itemEditor);
				self.detailScroll.getViewport()
						.validate();
				self.viewMode = 0;
			}
			SwingUtilities
					.invokeLater(new ApplyTask(
							self));
		}
	}

	protected final void replaceAll() {
		String message = "You are about to replace the text \""
				+ findField.getText()
				+ "\" in all of the listed items.\nAre you sure that you want to continue?";
		// Blank replacement text gets a sharper warning: empty text is described as nothing, any
		// other whitespace, a tab included, as a space.
		if (isReplacementEmpty()) {
			String replacement = replaceField.getText();
			if (replacement.length() == 0)
				replacement = "nothing";
			else
				replacement = "a space";
			message = "You are about to replace the text \""
					+ findField.getText()
					+ "\" in all of the listed items with "
					+ replacement
					+ ".\nAre you sure that you want to continue?";
		}
		int choice;
		// Option type 2 is OK/Cancel, and 0 is the OK answer.
		if ((choice = JOptionPane
				.showConfirmDialog(null, message,
						"Replace in All?", 2)) == 0) {
			int rowCount = resultsTable.getModel().getRowCount();
			ProgressDialog progressDialog;
			(progressDialog = new ProgressDialog(
					owner, "Replacing...", rowCount)).start();
			// showItem must load each row first, because replaceInCurrent edits currentItem and
			// textArea.
			for (int row = 0; row < rowCount; row++) {
				showItem((TreeItem) resultsTable
						.getModel().getValueAt(row, 0));
				replaceInCurrent();
				progressDialog.setProgress(row);
			}

			progressDialog.hideLater(false);
			resultsTable.setRowSelectionInterval(0, 0);
			TreeItem first;
			if ((first = selectedItem()) == null)
				return;
			// Cleared so showItem reloads the first item even when it is already current, as with
			// a single row, and shows its replaced text.
			currentItem = null;
			showItem(first);
			findNext();
			SwingUtilities
					.invokeLater(new RequestFocusTask(
							this));
		}
	}

	/**
	 * Replaces every match of searchText in the current item's name, its card text in textArea
	 * and, when it has content, its previous item's name; textArea is editable only during the
	 * loop.
	 */
	private void replaceInCurrent() {
		boolean matchCase = matchCaseBox.isSelected();
		boolean wholeWord = wholeWordBox.isSelected();
		currentItem.setName2(replaceMatches(
				currentItem.getName2(), searchText,
				replaceField.getText()));
		ArrayList terms;
		(terms = new ArrayList()).add(searchText);
		textArea.setEditable(true);
		textArea.setCaretPosition(0);
		int found;
		// Stops when findText returns a position not past the last one, except that after an
		// empty replacement the next non-empty match may sit at the same position. That covers -1
		// and a wrap back to an earlier match, so the loop cannot run forever.
		for (int last = -1; (found = textArea
				.findText(terms, wholeWord, matchCase)) > last
				|| (found >= 0 && found == last && replaceField.getText()
						.length() == 0 && textArea.getSelectionEnd() > found); last = found)
			textArea.replaceSelection(replaceField.getText());

		textArea.setNeedsRefresh(true);
		textArea.refreshHighlights();
		textArea.setEditable(false);
		if (currentItem.hasContent())
			currentItem.getPrevious().setName2(
					replaceMatches(currentItem
							.getPrevious().getName2(),
							searchText, replaceField
									.getText()));
	}

	protected final void replaceOne() {
		// Blank replacements are confirmed once per search, since replaceConfirmed stays 1 until
		// runSearch resets it.
		if (isReplacementEmpty() && replaceConfirmed == 0) {
			String replacement = replaceField.getText();
			String description;
			if (replacement.length() == 0)
				description = "Nothing";
			else
				description = "a Space";
			int choice;
			if ((choice = JOptionPane
					.showConfirmDialog(
							null,
							"You are about to replace the text \""
									+ findField
											.getText()
									+ "\" in the selected item with "
									+ description.toLowerCase()
									+ ".\nAre you sure that you want to continue?",
							"Replace One with " + description,
							2)) != 0)
				return;
			replaceConfirmed = 1;
		}
		Toolbar self = this;
		Caret caret;
		if (viewMode == modeText)
			caret = textArea.getCaret();
		else
			caret = itemEditor.getCaret();
		// Dot and mark may be in either order, so the lower one starts the range and the higher
		// one ends it.
		int start = Math.min(caret.getDot(), caret.getMark());
		int end = Math.max(caret.getDot(), caret.getMark());
		if (end != start) {
			// Edits in itemEditor are written back to the item: its own name in view 0, otherwise,
			// when it has content, its previous item's name.
			if (viewMode != modeText) {
				itemEditor.setEditable(true);
				itemEditor.replaceSelection(replaceField
						.getText());
				String text = itemEditor.getText();
				if (viewMode == 0)
					currentItem.setName2(text);
				else if (currentItem.hasContent())
					currentItem.getPrevious().setName2(
							text);
				itemEditor.setEditable(false);
			} else {
				textArea.setEditable(true);
				textArea.replaceSelection(replaceField
						.getText());
				textArea.repaint();
				textArea.setEditable(false);
				textArea.setNeedsRefresh(true);
				textArea.refreshHighlights();
			}
		}
	}

	/**
	 * Returns text with every match of search replaced; null text gives null and null search
	 * returns text unchanged.
	 */
	private String replaceMatches(String text,
			String search, String replacement) {
		if (text == null)
			return null;
		if (search == null)
			return text;
		StringBuffer buffer = new StringBuffer(text);
		ArrayList matches;
		(matches = TextSearch.findMatches(text, search, 0,
				matchCaseBox.isSelected(),
				wholeWordBox.isSelected())).iterator();
		// Walks the matches from the end so that, with ranges in ascending order, earlier offsets
		// stay valid. E.g. "ab ab", search "ab", replacement "xyz": ranges 0-2 and 3-5; replacing
		// 3-5 first gives "ab xyz", then 0-2 gives "xyz xyz".
		for (int i = matches.size() - 1; i >= 0; i--) {
			IntRange range = (IntRange) matches.get(i);
			StringBuffer replacementBuffer = new StringBuffer(replacement);
			if (!matchCaseBox.isSelected()) {
				// carry the case of the matched text's first letter over
				CharSequence matched = buffer
						.subSequence(
								range.getStart(),
								range.getEnd());
				// Only the first letter is adjusted: a match "Cat" with replacement "dog" yields
				// "Dog", a match "cat" with "Dog" yields "dog"; an empty replacement is left as it
				// is.
				if (replacementBuffer.length() > 0)
					if (Character.isUpperCase(matched
							.charAt(0)))
						replacementBuffer
								.setCharAt(
										0,
										Character.toUpperCase(replacementBuffer
												.charAt(0)));
					else
						replacementBuffer
								.setCharAt(
										0,
										Character.toLowerCase(replacementBuffer
												.charAt(0)));
			}
			buffer.replace(range.getStart(),
					range.getEnd(), replacementBuffer.toString());
		}

		return buffer.toString();
	}

	private void setActionsEnabled(boolean enabled) {
		findButton.setEnabled(enabled);
		matchCaseBox.setEnabled(enabled);
		wholeWordBox.setEnabled(enabled);
	}

	/**
	 * True for empty text and for text made only of whitespace, since trim removes it.
	 */
	private boolean isReplacementEmpty() {
		if (replaceField.getText().trim().length() == 0)
			return true;
		return false;
	}

	/**
	 * Rebuilds the results from the find field and shows the first hit; without a search context
	 * nothing happens.
	 */
	final void runSearch() {
		if (searchContext == null) {
			return;
		}
		showItem(null);
		// A fresh Deck holds the hits as its entries and becomes the table model's item.
		TreeItem results = new Deck(null, null,
				"results", "results");
		if (findField.getText().length() > 0) {
			String text = findField.getText();
			StringBuffer buffer;
			// Strips one leading and one trailing double quote, so "cat" typed with quotes becomes
			// cat; a lone quote leaves an empty buffer, which the length check keeps from reaching
			// charAt(-1).
			if ((buffer = new StringBuffer(
					text)).charAt(0) == '"')
				buffer.deleteCharAt(0);
			if (buffer.length() > 0 && buffer
					.charAt(buffer.length() - 1) == '"')
				buffer
						.deleteCharAt(buffer
								.length() - 1);

			searchText = buffer.toString();
			ArrayList entries = results
					.getEntries();
			Project context = searchContext;
			// searchText is wrapped in quotes again for findItems.
			StringBuilder builder = new StringBuilder(
					"\"");
			entries.addAll(context
					.findItems(
							builder.append(searchText)
									.append("\"")
									.toString(),
							matchCaseBox
									.isSelected(),
							wholeWordBox
									.isSelected(),
							true));
		}
		// Empty find text or no hits show the no-results label in place of the table.
		if (results.getCount() <= 0) {
			resultsScroll.getViewport().removeAll();
			resultsScroll.getViewport().add(
					noResultsLabel);
			showItem(null);
		} else {
			resultsScroll.getViewport().removeAll();
			resultsScroll.getViewport().add(resultsTable);
			((ItemTableModel) resultsTable.getModel())
					.setItem(results);
			((ItemTableModel) resultsTable.getModel())
					.fireTableDataChanged();
			// Select and show the first hit, then move to its first match.
			resultsTable.setRowSelectionInterval(0, 0);
			showItem(results.getChildAt(0));
			findNext();
		}
		replaceConfirmed = 0;
	}

	static void access$500(Toolbar panel, boolean enabled) {
		panel.setActionsEnabled(enabled);
	}

	static String access$600(Toolbar panel) {
		return panel.searchText;
	}

	// enables the replace button when the item's texts contain the search text
	static void access$1000(Toolbar panel, TreeItem item) {
		JButton button;
		boolean enabled;
		// A null item disables both Replace and Show Next; otherwise only Replace is updated.
		if (item == null) {
			panel.replaceButton.setEnabled(false);
			button = panel.showNextButton;
			enabled = false;
		} else {
			// Joins the name, the notes and, with content, the previous item's name with blank
			// lines, lowercasing both sides when match case is off; e.g. searchText "Cat" enables
			// Replace for a name "the cat".
			StringBuffer buffer = new StringBuffer(item.getName2());
			if (item.getNotes() != null)
				buffer.append("\n\n" + item.getNotes());
			if (item.hasContent())
				buffer.append("\n\n" + item.getPrevious().getName2());
			String text = panel.searchText;
			if (!panel.matchCaseBox.isSelected()) {
				buffer = new StringBuffer(buffer.toString().toLowerCase());
				text = text.toLowerCase();
			}
			int index = buffer.indexOf(text);
			button = panel.replaceButton;
			if (index >= 0)
				enabled = true;
			else
				enabled = false;
		}
		button.setEnabled(enabled);
	}

	static int access$1100(Toolbar panel) {
		return panel.viewMode;
	}

}
