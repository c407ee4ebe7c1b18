package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

import com.obvelor.snc.model.ColorIcons;
import com.obvelor.snc.util.Labels;
import com.obvelor.product.BuildInfo;
import com.obvelor.product.Resources;

/**
 * Handles all UI interactions with the Flag objects known to a given
 * Project.
 */

public final class FlagListPanel extends ButtonBarPanel {
	ItemTable table;
	FlagContextMenu popupMenu;

	/**
	 * Constructs a view of the flag objects contained by the
	 * passed source Selection.
	 *
	 * @param theSelectionState the Selection on which this panel operates
	 */
	public FlagListPanel(Selection theSelectionState) {
		super(theSelectionState);
		// The tooltip and icon setup below expects createButtons to return at least two buttons,
		// in the order given.
		JButton[] buttons = createButtons(new int[]{
				8,
				2
		});
		String itemName = Labels.get("FLAG");
		actionPanel.getComponents();
		buttons[0].setToolTipText("Edit " + itemName);
		buttons[1].setToolTipText("Delete " + itemName);
		buttons[1].setIcon(Resources.getIcon("BTN_FLAG_DELETE"));
		int[] cols = {
				19,
				17,
				18
		};
		table = new ItemTable
				(theSelectionState,
						cols);
		Snc.getInstance();
		Font font = Theme.getTableFont();
		Snc.getInstance();
		table.applyFont
				(font,
						Theme.getTableColor());
		//supports context menu events
		table.addMouseListener(new FlagTableMouseListener(this));
		table.addKeyListener(new FlagTableKeyListener(this));
		ScrollPane scroller = new ScrollPane(table);
		scroller.getViewport().setBackground(table.getBackground());
		BorderedPanel tablePanel =
				new BorderedPanel(new BorderLayout(0, 0));
		// The table panel gets 6 pixels of top padding on macOS and 2 elsewhere.
		if (BuildInfo.isMacOs()) {
			tablePanel.setBorder(new EmptyBorder(6, 0, 0, 0));
		} else {
			tablePanel.setBorder(new EmptyBorder(2, 0, 0, 0));
		}
		tablePanel.add(scroller, BorderLayout.CENTER);
		add(tablePanel, BorderLayout.CENTER);
		table.addFocusListener(getFocusTracker());
	}

	/**
	 * Returns the flagged nodes, if any, currently selected in the
	 * table.
	 *
	 * @return The currently selected flags
	 */
	private DeckNode[] getSelectedFlags() {
		// Selected row indexes are used directly on the model, which holds only while view and
		// model rows line up. Column 0 must hold the DeckNode.
		int[] selectedRows = table.getSelectedRows();
		Vector v = new Vector();
		for (int i = 0; i < selectedRows.length; ++i) {
			DeckNode next =
					(DeckNode)
							table.getModel().getValueAt(selectedRows[i], 0);
			v.add(next);
		}
		DeckNode[] flags = new DeckNode[v.size()];
		for (int i = 0; i < flags.length; ++i) {
			flags[i] = (DeckNode) v.get(i);
		}
		return flags;
	}

	/**
	 * Removes the flags of the nodes currently selected in the table
	 * (if any) and reports the change.
	 */
	@Override
	public final void onDelete() {
		DeckNode[] flags = getSelectedFlags();
		if (flags.length <= 0) {
			return;
		}
		for (int i = 0; i < flags.length; ++i) {
			DeckNode next = flags[i];
			next.setFolder(null);
		}
		if (flags.length > 0) {
			// One event (type 2), carrying the project's flag list, reports all removals together.
			project.fireEvent(new NodeEvent(this,
					getSelection(),
					project.getFlagList(),
					2));
		}
	}

	/**
	 * Shows an edit dialog for the last flag selected in the table, if
	 * any, and stores the edited text when the dialog is approved.
	 */
	@Override
	public final void onEdit() {
		DeckNode[] flags = getSelectedFlags();
		if (flags.length <= 0) {
			return;
		}
		// With several rows selected, only the last one in selection order is edited.
		DeckNode flag = flags[flags.length - 1];
		final NoteTextArea editor =
				new NoteTextArea();
		editor.setText(flag.getFolder().getTitle());
		final FormDialog dialog = new NoteEditDialog
				(this, Snc.getFrame(), editor);
		ScrollPane scroller = new ScrollPane(editor);
		dialog.setContent(scroller);
		dialog.display(true);
		if (dialog.getResult() != FormDialog.APPROVED) {
			return;
		}
		// Approval replaces the notes object with a new one that has a fresh id, not the old one
		// renamed. Its status is not set here.
		flag.setFolder(new ColorIcons
				(project,
						project.getIdGenerator().nextId(),
						editor.getText(),
						""));
		project.fireEvent(new NodeEvent(this,
				getSelection(),
				flag,
				2));
	}

	/**
	 * Handles selection events and passes them on to the list view.
	 *
	 * @param theVet The selection event
	 */
	@Override
	public final void onSelectionChanged(ActionCommand theVet) {
		// Type 1 rebinds project from the event's context before anything else here uses it.
		if (theVet.getType() == 1) {
			project = theVet.getContext().getProject();
			setContentVisible
					(project.isShowWelcome());
		}
		if (theVet.getType() == 6) {
			table.applyFont
					(Theme.getTableFont(),
							Theme.getTableColor());
		}
		// Every selection event goes on to the list view, whatever its type.
		getListView().handleSelection(theVet);
	}

	/**
	 * Handles the setting events response by showing/hiding
	 * the welcome content managed by this panel.
	 */
	public final void handleSetting(ProjectEvent event) {
		// Only setting events of kind 4 affect visibility.
		if (event.getKind() == 4) {
			if (event.getProject().isShowWelcome()) {
				setContentVisible(true);
			} else {
				setContentVisible(false);
			}
		}
	}

	/**
	 * Updates this panel in response to changing folders
	 */
	@Override
	public final void onFolderChanged(ChangeEvent event) {
		if (event.getType() == 0) {
			// The table model must be a DeckTableModel. It is re-rooted at the selected node, and
			// all of its rows are refreshed.
			node = event.getSelection().getNode();
			((DeckTableModel)table.getModel()).setRoot(node);
			((DeckTableModel)table.getModel()).fireTableDataChanged();
			getListView().showNode(node, null);
		}
	}

	@Override
	public final void handleAction(NodeEvent event) {
	}
}
