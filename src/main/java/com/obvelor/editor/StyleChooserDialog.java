package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This dialog lets the user choose, add, edit and delete the text styles of a
 * project.
 */
public final class StyleChooserDialog extends BaseDialog {

	/**
	 * Shared by every dialog; buildStyleList overwrites its fields on each call, so it reflects
	 * the project last built.
	 */
	static final TextStyle defaultStyle = new TextStyle();

	// Project whose styles are shown.
	private Project document;

	private TextStyle selectedStyle;

	RowTablePanel stylePanel;
	
	// Flag reported by isDirty().
	boolean dirty = false;

	/**
	 * Public invocation method.
	 *
	 * @param project
	 *            a <code>Project</code> object that is the project to browse
	 * @return a <code>StyleChooserDialog</code> object, or null if no project
	 *         was given
	 */
	public static StyleChooserDialog create(Project project) {

		// Null checks
		if (project == null)
			return null;

		// Instantiate the class with data
		StyleChooserDialog dialog =
				new StyleChooserDialog(
						Snc.getFrame(),
						project);
		dialog.showCentered(true);

		return dialog;

	}

	/**
	 * Private constructor.
	 *
	 * @param owner
	 *            the owner frame
	 * @param project
	 *            the project whose styles are displayed
	 */
	private StyleChooserDialog(Frame owner, Project project) {
		super(owner, "Cancel", "Ok", null);

		this.document = project;

		setTitle("Choose a Style");
		this.dirty = false;

		stylePanel = new RowTablePanel(buildStyleList(document.getHistory().getCustomStyles()));
		stylePanel.setActionListener(new OkListener(this));
		stylePanel.table.addMouseListener(new DoubleClickOpenListener2(this));

		addContent(stylePanel);

		// Add style buttons to the left side of the button bar
		JButton editButton = new JButton("Edit");
		editButton.addActionListener(new SelectRowAction2(this));

		JButton deleteButton = new JButton("Delete");
		deleteButton.addActionListener(new OpenSelectedItemAction(this));

		JButton addButton = new JButton("Add Style");
		addButton.addActionListener(new TableActionListener(this));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		buttonPanel.add(addButton);
		buttonPanel.add(editButton);
		buttonPanel.add(deleteButton);

		addWestComponent(buttonPanel);

		setSize(new Dimension(550, 320));

	}

	/**
	 * Copies the custom styles so inserting "Normal" at index 0 never alters the project's own
	 * list. Normal always sits first, with id 8.
	 */
	private ArrayList buildStyleList(ArrayList customStyles) {

		ArrayList<TextStyle> styles = 
			new ArrayList<TextStyle>(customStyles);

		
		defaultStyle.id = 8;
		defaultStyle.font = WorkspaceSettings.getEditFont();
		defaultStyle.color = WorkspaceSettings.getTextColor();
		defaultStyle.name = "Normal";
		defaultStyle.attributes = document.getHistory().bodyStyle;
		styles.add(0, defaultStyle);
		
		return styles;
		
	}

	/**
	 * Public getter for the style selected by the user.
	 *
	 * @return a <code>TextStyle</code> that represents the selected style
	 */
	public final TextStyle getSelectedStyle() {
		return this.selectedStyle;
	}

	public final boolean isDirty() {
		return dirty;
	}
	

	// /////////////////////////////////////////////////////////////////
	// Protected Method
	// /////////////////////////////////////////////////////////////////

	/**
	 * Method that is consulted when the dialog sends a result.
	 *
	 * @return a boolean <code>true</code> if the dialog should close when
	 *         reporting its result
	 */
	@Override
	public final boolean isCloseOnResult() {
		// Captures the table selection whenever a result is sent and always allows closing.
		selectedStyle = stylePanel.getSelectedItem();
		return true;
	}

	protected final void refreshStyles() {

		// The model is told the data changed so the table redraws the rebuilt list.
		this.stylePanel.setItems(buildStyleList(document.getHistory().getCustomStyles()));
		((RowTableModel) stylePanel.table.getModel()).fireTableDataChanged();

	}

	protected final boolean chooseStyle() {

		BaseDialog dialog =
				new StyleDialog(
						Snc.getFrame());

		// A new style starts from the workspace text color and edit font.
		TextStyle rawStyle = new TextStyle();
		rawStyle.color = WorkspaceSettings.getTextColor();
		rawStyle.font = WorkspaceSettings.getEditFont();
		
		((StyleDialog) dialog).open(document, rawStyle);

		// Present it to the user, and get result.
		dialog.showCentered(true);

		// Only OK adds the style to the project, selects it and marks the project modified. Cancel
		// changes nothing.
		if (dialog.getResult() == StyleDialog.RESULT_OK) {
			
			selectedStyle = ((StyleDialog) dialog).style;
			document.getHistory().addCustomStyle(selectedStyle);
			document.setModified(true);
			return true;
			
		} else return false;

	}

	protected final boolean editStyle(TextStyle style) {


		BaseDialog dialog =
				new StyleDialog(
						Snc.getFrame());

		try {
			
			// The dialog edits a clone, so Cancel leaves the original untouched. A failed clone
			// returns false without showing the dialog.
			TextStyle newStyle = (TextStyle) style.clone();			
			((StyleDialog) dialog).open(document, newStyle);

			// Present it to the user, and get result.
			dialog.showCentered(true);

		} catch (CloneNotSupportedException e) {
			return false;
		}
		
		if (dialog.getResult() == StyleDialog.RESULT_OK) {
			
			TextStyle style2 = ((StyleDialog) dialog).style;
			// Copied back onto the original object, so every list holding it sees the new name,
			// font and color.
			style.name = style2.name;
			style.font = style2.font;
			style.color = style2.color;
			
			// Styles with id 100 or more lose their attributes after an edit.
			if (style != null && style.id >= 100) style.attributes = null;
			document.setModified(true);
			return true;
			
		} else return false;

	}
	
	protected final boolean deleteStyle(TextStyle style) {
		
		int choice = JOptionPane.showConfirmDialog(this, "Are you sure that you" +
					" want to permanently delete this style\nand erase where it was" +
					" applied throughout the project?", "Delete Style",
					JOptionPane.YES_NO_OPTION);

		if (choice == JOptionPane.YES_OPTION) {

			// After removal, read-only type 5501 cards drop permission entries keyed by the style
			// id.
			document.getHistory().getCustomStyles().remove(style);
			for(TreeItem p: (ArrayList<TreeItem>) document.getCardsRoot().getChildrenOfType(5501)) {
				if(p.isReadOnly())
					p.getPermissions().removeByType(style.id);
			}
			document.setModified(true);
			
			return true;
			
		} else return false;
		
	}

}
