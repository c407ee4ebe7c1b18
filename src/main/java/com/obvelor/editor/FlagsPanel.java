/*
 * Toolbar panel that lists a card's flag entries in a table with edit and delete buttons and keeps
 * them in step with project events. handleUpdate loads a card into the table model, and
 * handleEvent tracks the selected project, font changes and the path bar. onInit clears the linked
 * flag of each selected row. onDetach edits the flag text of the last selected row through a
 * dialog. Both end by dispatching an SncEvent through the selected sheet.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.Flags;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public final class FlagsPanel extends ToolbarPanel
{
	CardTable table;
	ViewPopupMenu toolbar;

	public FlagsPanel(ElementState paramElementState)
	{
		super(paramElementState);
		// Only the first two buttons are configured below: index 0 gets the edit tooltip, and
		// index 1 gets the delete tooltip and its own icon.
		JButton[] arrayOfJButton = createButtons(new int[] { 8, 2 });
		// The flag noun comes from the verbiage table, so each tooltip reads "Edit " or "Delete "
		// followed by that word.
		String str = VerbiageStrings.verbiage("FLAG");
		ToolbarPanel localToolbarPanel = this;
		this.buttonBar.getComponents();
		arrayOfJButton[0].setToolTipText("Edit " + str);
		arrayOfJButton[1].setToolTipText("Delete " + str);
		arrayOfJButton[1].setIcon(IconLoader.getIcon("BTN_FLAG_DELETE"));
		this.table = new CardTable(paramElementState, new int[] { 19, 17, 18 });
		this.table.setFontAndColor(WorkspaceSettings.getEditFont(),
				WorkspaceSettings.getTextColor());
		this.table.addMouseListener(new RowMouseListener(this));
		this.table.addKeyListener(new FlagsKeyListener(this));

		// The viewport takes the table's background, so empty space below the rows matches the
		// table.
		ThinScrollPane localThinScrollPane = new ThinScrollPane(this.table);
		localThinScrollPane.getViewport().setBackground(
				this.table.getBackground());
		TransparentPanel localTransparentPanel = new TransparentPanel(
				new BorderLayout(0, 0));
		// A compact layout gets a 6-pixel top gap instead of 2.
		if (ProductFlags.isCompactLayout())
		{
			localTransparentPanel.setBorder(new EmptyBorder(6, 0, 0, 0));
		}
		else
		{
			localTransparentPanel.setBorder(new EmptyBorder(2, 0, 0, 0));
		}
		localTransparentPanel.add(localThinScrollPane, "Center");
		localToolbarPanel = this;
		localToolbarPanel.add(localTransparentPanel, "Center");
		this.table.addFocusListener(getFocusHandler());
	}

	private TreeItem[] getSelectedEntries()
	{
		// Column 0 of each selected row holds the TreeItem itself; the result is an empty array,
		// never null, when nothing is selected.
		int[] arrayOfInt = this.table.getSelectedRows();

		Vector localVector = new Vector();
		for (int i = 0; i < arrayOfInt.length; i++)
		{
			localVector.add((TreeItem) this.table.getModel().getValueAt(
					arrayOfInt[i], 0));
		}

		TreeItem[] arrayOfTreeItem = new TreeItem[localVector.size()];
		for (int i = 0; i < arrayOfTreeItem.length; i++)
		{
			arrayOfTreeItem[i] = ((TreeItem) localVector.get(i));
		}
		return arrayOfTreeItem;
	}

	@Override
	public final void onInit()
	{
		TreeItem[] arrayOfTreeItem = getSelectedEntries();
		if ((arrayOfTreeItem != null) && (arrayOfTreeItem.length > 0))
		{
			for (int i = 0; i < arrayOfTreeItem.length; i++)
			{
				TreeItem localTreeItem = arrayOfTreeItem[i];
				// Clears the flag that onDetach stores through setPrevious. A single event for the
				// cards tree root follows once all rows are cleared, not one per row.
				localTreeItem.setPrevious(null);
			}
			if (arrayOfTreeItem.length > 0)
			{
				Project localProject = this.selectedSheet;
				ElementState localElementState = getProject();
				SncEvent localSncEvent = new SncEvent(this, localElementState,
						this.selectedSheet.getCardsTreeRoot(), 2);
				localProject.dispatch(localSncEvent);
			}
		}
	}

	@Override
	public final void onDetach()
	{
		TreeItem[] arrayOfTreeItem = getSelectedEntries();
		if ((arrayOfTreeItem != null) && (arrayOfTreeItem.length > 0))
		{
			// When several rows are selected, only the last one is edited.
			TreeItem localTreeItem1 = arrayOfTreeItem[(arrayOfTreeItem.length - 1)];
			TitleLabel localTitleLabel = new TitleLabel();
			// Prefills the editor with the current flag's name, or with empty text when the row
			// has no flag.
			localTitleLabel.setText(localTreeItem1.getPrevious() != null
					? localTreeItem1.getPrevious().getName2() : "");
			FlagDialog localFlagDialog = new EditorFocusDialog(this,
					Snc.getFrame(), localTitleLabel);
			localFlagDialog.addContent(new ThinScrollPane(localTitleLabel));
			localFlagDialog.showCentered(true);
			// Cancelling leaves the row untouched. OK replaces its flag with a new Flags object
			// whose id comes from the sheet's id generator.
			if (localFlagDialog.getResult() == FlagDialog.RESULT_OK)
			{
				Project localProject = this.selectedSheet;
				localTreeItem1.setPrevious(new Flags(localProject,
						this.selectedSheet.getIdGenerator().nextId(),
						localTitleLabel.getText(), ""));
				SncEvent localSncEvent = new SncEvent(this,
						getProject(), localTreeItem1, 2);
				this.selectedSheet.dispatch(localSncEvent);
			}
		}
	}

	public final void onViewChanged(SelectionEvent selectionEvent)
	{
		// Event index 4 makes the editing mode follow the selection's auto-numbering flag.
		if (selectionEvent.getIndex() == 4)
		{
			if (selectionEvent.getSelection().isAutoNumbering())
			{
				setEditing(true);
			}
			else
			{
				setEditing(false);
			}
		}
	}

	@Override
	public final void setContent(SncEvent paramDocumentEvent)
	{
	}

	@Override
	public final void handleEvent(PageChangeEvent j)
	{
		// Index 1 switches to the target's selected project and its auto-numbering mode, and index
		// 6 reapplies the workspace edit font and text color. Every event is then passed to the
		// path bar.
		if (j.getIndex() == 1)
		{
			this.selectedSheet = j.getTarget().getSelectedProject();
			setEditing(this.selectedSheet.isAutoNumbering());
		}
		if (j.getIndex() == 6)
		{
			this.table.setFontAndColor(WorkspaceSettings.getEditFont(),
					WorkspaceSettings.getTextColor());
		}
		PathBar localTitleListener = getListView();
		localTitleListener.handleEvent(j);
	}

	@Override
	public final void handleUpdate(RowEvent projectRowEvent)
	{
		// Only model 0 updates are handled. The item's getDate result becomes the shown card, the
		// table model is pointed at it and told its data changed, and the path bar shows that
		// card.
		if (projectRowEvent.getModel() == 0)
		{
			this.card = projectRowEvent.getItem().getDate();
			ItemTableModel2 localItemTableModel2 = (ItemTableModel2) this.table
					.getModel();
			localItemTableModel2.setItem(this.card);
			localItemTableModel2 = (ItemTableModel2) this.table.getModel();
			localItemTableModel2.fireTableDataChanged();

			getListView().showPath(this.card, null);
		}
	}
}
