/*
 * Shows the keyword entries of one tree item and lets the user add, edit and remove them.
 * showKeywords puts either the keyword table or a read-only notice into a shared scroll viewport,
 * swapping only when the shown component changes. The element and project fields are not set here,
 * so callers must assign them before deleteSelected, editSelected or addKeyword run. Each of those
 * methods redraws through showKeywords or a table model refresh.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Keywords;
import com.obvelor.snc.reference.KeywordReference;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class KeywordsPanel extends JPanel
{
	/**
	 * Fixed size passed to every add and edit dialog.
	 */
	private final Dimension popupSize = new Dimension(380, 260);
	CardTable table;
	private TitleLabel notice;
	private JScrollPane scrollPane;
	TreeItem element;
	Project project;
	/**
	 * Tracks which component sits in the viewport, so repeated calls skip the remove and re-add.
	 */
	private Component currentView = null;

	public KeywordsPanel(ElementState paramElementState)
	{
		setLayout(new BorderLayout(0, 0));
		setOpaque(false);

		this.table = new CardTable(paramElementState, new int[] { 15 });
		this.table.getTableHeader().getColumnModel().getColumn(0)
				.setHeaderValue("Keyword");
		this.table.addMouseListener(new DoubleClickOpenListener(this));
		this.table.addKeyListener(new EnterDeleteKeyAdapter(this));
		this.scrollPane = new ThinScrollPane(this.table);
		this.scrollPane.getViewport().setBackground(this.table.getBackground());
		// The notice is a disabled, non-editable title label with black disabled text, so it reads
		// as plain text. It is not added here; showKeywords swaps it in.
		this.notice = new TitleLabel();
		this.notice.setEditable(false);
		this.notice.setDisabledTextColor(Color.black);
		this.notice.setEnabled(false);
		this.notice.addMouseListener(new MouseClickListener(this));
		add(this.scrollPane, "Center");
	}

	public final void showKeywords(TreeItem paramTreeItem)
	{
		// isVisible decides which view appears. True shows the entries of getNext in the table;
		// false clears the model and shows the notice.
		if (paramTreeItem.isVisible())
		{
			ItemTableModel2 localItemTableModel2 = (ItemTableModel2) this.table
					.getModel();
			localItemTableModel2.setItem(paramTreeItem
					.getNext());
			localItemTableModel2 = (ItemTableModel2) this.table.getModel();
			localItemTableModel2.fireTableDataChanged();
			if (this.currentView != this.table)
			{
				if (this.currentView != null)
				{
					this.scrollPane.getViewport().remove(this.currentView);
				}
				this.scrollPane.getViewport().add(this.table);
				// validate lays out the viewport again after its child changes.
				this.scrollPane.getViewport().validate();
				this.currentView = this.table;
			}
		}
		else
		{
			this.notice.setText("  ( Keywords have not been defined )");
			ItemTableModel2 localItemTableModel2 = (ItemTableModel2) this.table
					.getModel();
			localItemTableModel2.setItem(null);
			localItemTableModel2 = (ItemTableModel2) this.table.getModel();
			localItemTableModel2.fireTableDataChanged();
			if (this.currentView != this.notice)
			{
				if (this.currentView != null)
				{
					this.scrollPane.getViewport().remove(this.currentView);
				}
				this.scrollPane.getViewport().add(this.notice);
				this.scrollPane.getViewport().validate();
				this.currentView = this.notice;
			}
		}
	}

	public final void deleteSelected()
	{
		int i = this.table.getSelectedRow();
		if (i >= 0)
		{
			// The selected row index goes to setIndex on the keyword list, and the view is then
			// rebuilt from the element.
			this.element.getNext().setIndex(i);
			showKeywords(this.element);
		}
	}

	public final void editSelected()
	{
		int i = this.table.getSelectedRow();
		if (i >= 0)
		{
			TreeItem localTreeItem = this.element.getNext().getChildAt(i);
			EditTitleDialog localEditTitleDialog1 = new EditTitleDialog(
					popupSize, Snc.getFrame(), Snc.getApp(),
					localTreeItem, buildHelpText(this.project, this.element),
					"Edit Keyword Entry");
			localEditTitleDialog1.showDialog(true, true);
			if (localEditTitleDialog1.getResult() == EditTitleDialog.RESULT_OK)
			{
				// The entry is renamed only on OK, but the table is refreshed either way.
				localTreeItem.setName2(localEditTitleDialog1.textField.getText());
			}
			ItemTableModel2 localItemTableModel2 = (ItemTableModel2) this.table
					.getModel();
			localItemTableModel2.fireTableDataChanged();
		}
	}

	public final void addKeyword()
	{

		Project localSNCheckerProject = this.project;
		// The new reference takes an id from the generator before the dialog opens, so a cancelled
		// add still uses up one id.
		KeywordReference localKeywordReference = new KeywordReference(
				localSNCheckerProject, localSNCheckerProject.getIdGenerator()
						.nextId(), "");

		EditTitleDialog localEditTitleDialog = new EditTitleDialog(popupSize,
				Snc.getFrame(), Snc.getApp(),
				localKeywordReference, buildHelpText(this.project, this.element),
				"Add Keyword Entry");
		localEditTitleDialog.showDialog(true, true);
		if (localEditTitleDialog.getResult() == EditTitleDialog.RESULT_OK)
		{
			localKeywordReference.setName2(localEditTitleDialog.textField
					.getText());
			boolean bool = true;

			// Duplicates are found by exact, case-sensitive name equality. With entries "red" and
			// "Blue", adding "blue" is accepted and adding "red" does nothing.
			if (this.element.isVisible())
			{
				Iterator localIterator = this.element.getNext().getEntries()
						.iterator();
				while (localIterator.hasNext())
				{
					TreeItem localTreeItem2 = (TreeItem) localIterator.next();
					if ((localTreeItem2.getName2() != null)
							&& (localTreeItem2.getName2()
									.equals(localKeywordReference.getName2())))
					{
						bool = false;
						break;
					}
				}
			}
			if (bool)
			{
				// A hidden element gets a fresh Keywords list, with its own new id, before its
				// first entry is added.
				if (!this.element.isVisible())
				{
					this.element.setNext(new Keywords(this.project, this.project
							.getIdGenerator().nextId()));
				}
				this.element.getNext().addChild(localKeywordReference);
				showKeywords(this.element);
			}
		}
	}

	private static String buildHelpText(Project project2, TreeItem treeItem)
	{
		// The help text names the project's items label and ends with the element's own title,
		// which is used when no entries remain.
		String str = "Keywords are used in the project to find relationships between Cards and "
				+ project2.getItemsLabel()
				+ ":"
				+ "\n  - Keywords are case-sensitive"
				+ "\n  - A keyword entry can include one or more words"
				+ "\n  - Each entry is used to find Cards"
				+ "\n  - Remove all entries to search using\n    just the title ("
				+ treeItem.getName2() + ")";

		return str;
	}
}
