package com.obvelor.editor;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Title editor of a card or deck view: shows the name of the element state's current item in the
 * project's body style, and writes what the user types back as the item's name, telling the
 * project with a kind 1 event whose source is this pane. While dirty is set (presentation
 * projects with auto-capitalisation on) typed text is put in upper case.
 */
public class ProjectEditorPane extends ScriptTextPane implements DocumentListener {

	private ElementState state;
	private Project project;
	private TreeItem item;
	/** Upper-cases typed text. */
	boolean dirty;
	/** Set while the pane itself changes the text, so nothing is written back. */
	private boolean loading;

	public ProjectEditorPane(ElementState state) {
		super();
		this.state = state;
		getDocument().addDocumentListener(this);
		((AbstractDocument) getDocument()).setDocumentFilter(new CapitalFilter(this));
	}

	public Project getProject() {
		return project;
	}

	/** The project whose styles and events the pane uses. */
	public Project getValue() {
		return project;
	}

	public void setProject(Project project) {
		this.project = project;
		setStyleModel(project);
	}

	/** Same as setProject (TextEditPanel). */
	public void setElementType(Project project) {
		setProject(project);
	}

	public void setItem(TreeItem item) {
		this.item = item;
	}

	/** Same as setItem (ColorAssignPanel). */
	public void setDocument2(TreeItem item) {
		setItem(item);
	}

	/** Shows the item's name again. */
	public void reload() {
		setTextSilently(item == null ? "" : item.getName2());
	}

	/** Same as reload (ColorAssignPanel). */
	public void attachDocument() {
		reload();
	}

	/** Same as reload (TextEditPanel). */
	public void refresh() {
		reload();
	}

	/** Same as reload (DeckView). */
	public void focusEnd() {
		reload();
	}

	/** Shows the text without writing it back to the item. */
	public void setTextSilently(String text) {
		loading = true;
		try {
			getDocument().remove(0, getDocument().getLength());
			getDocument().insertString(0, text == null ? "" : text,
					project == null ? null : project.getHistory().bodyStyle);
		} catch (BadLocationException e) {
		} finally {
			loading = false;
		}
	}

	/** Same as setTextSilently (TextEditPanel). */
	public void setPrefixText(String text) {
		setTextSilently(text);
	}

	/** Takes the focus with the whole title selected, so typing replaces it. */
	public void beginEditing() {
		requestFocus();
		setCaretPosition(0);
		moveCaretPosition(getDocument().getLength());
	}

	/** Index 1 binds the workspace's selected project; index 6 (fonts and colors) restyles. */
	public void handleEvent(PageChangeEvent event) {
		if (event.getIndex() == 1) {
			setProject(event.getTarget().getSelectedProject());
			reload();
		} else if (event.getIndex() == 6) {
			reload();
		}
	}

	/** Index 4 (settings of the project) restyles the title. */
	public void onSelection(SelectionEvent event) {
		if (event.getIndex() == 4 && event.getSelection() == project)
			reload();
	}

	/** Same as onSelection (DeckView). */
	public void onNotify(SelectionEvent event) {
		onSelection(event);
	}

	/** Model 0 loads the state's current item. */
	public void onRowEvent(RowEvent event) {
		if (event.getModel() == 0 && event.getItem() == state) {
			setItem(state.getCurrent());
			reload();
		}
	}

	/** Same as onRowEvent (DeckView). */
	public void onEdit(RowEvent event) {
		onRowEvent(event);
	}

	/** A rename of the item made elsewhere is shown. */
	public void onSncEvent(SncEvent event) {
		if (event.getKind() == 1 && event.getItem() == item && event.getSource() != this)
			reload();
	}

	public void insertUpdate(DocumentEvent e) {
		writeBack();
	}

	public void removeUpdate(DocumentEvent e) {
		writeBack();
	}

	public void changedUpdate(DocumentEvent e) {
	}

	private void writeBack() {
		if (loading || item == null)
			return;
		item.setName2(getText());
		if (project != null)
			project.fireEvent(new SncEvent(this, state, item, 1));
	}

	/** Upper-cases inserted text while the pane is dirty and the user is typing. */
	static final class CapitalFilter extends DocumentFilter {
		private final ProjectEditorPane pane;

		CapitalFilter(ProjectEditorPane pane) {
			this.pane = pane;
		}

		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
			super.insertString(fb, offset, capital(text), attr);
		}

		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
			super.replace(fb, offset, length, capital(text), attrs);
		}

		private String capital(String text) {
			return pane.dirty && !pane.loading && text != null ? text.toUpperCase() : text;
		}
	}
}
