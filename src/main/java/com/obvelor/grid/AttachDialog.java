/*
 * Modal chooser for nodes of one kind, offering a table of new nodes to define above a table of
 * existing ones to attach. The create factory builds and displays it, and a left-hand breadcrumb
 * column shows card, link and kind icons. A mouse press in either table clears the other table's
 * selection through DefineNewListener and AttachExistingListener. In the collectSelection
 * override, the chosen child nodes are copied into selectedItems and the Add Notes checkbox state
 * is recorded; callers then read both through selectedItems and isNotesChecked.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import com.obvelor.snc.util.Labels;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.product.Resources;

/**
 * A dialog for selecting an existing DeckNode or defining a new one
 */

public final class AttachDialog extends CardDialog {
	/**
	 * Package-visible so the mouse listeners can clear one table's selection from the other.
	 */
	NodeTablePanel existingTable;
	NodeTablePanel newTable;
	/**
	 * Null until collectSelection runs; afterwards it holds the DeckNode children picked from one
	 * of the two tables.
	 */
	ArrayList selectedItems = null;
	/**
	 * Static, so every AttachDialog shares this one JLabel; since a Swing component has only one
	 * parent, adding it here moves it out of any earlier dialog.
	 */
	private static final JLabel cardLabel = new JLabel(Resources.getIcon("BTN_CARD"));
	private static final JLabel noteLabel = new JLabel(Resources.getIcon("BTN_NOTE_SMALL"));
	/**
	 * Package-visible so BorderedIconLabel can display it between the breadcrumb icons.
	 */
	static final ImageIcon linkIcon = Resources.getIcon("BTN_LINK_VERT_SMALL");

	private JCheckBox addNotesBox;
	/**
	 * Starts true to match the checkbox's initial state, and stays so until collectSelection
	 * copies the box.
	 */
	private boolean notesChecked = true;

	/**
	 * Factory method.
	 */
	public static AttachDialog create(Project project, Selection selection, DeckNode existingNode, DeckNode newNode, DeckNode kind, String title) {
		// No project means no dialog is built and the caller gets null.
		if (project == null) { return null; }
		AttachDialog dialog = new AttachDialog(Snc.getFrame(), project, selection, existingNode, newNode, kind, title);
		dialog.display(true, true);
		return dialog;
	}

	/**
	 * Private constructor.
	 */
	private AttachDialog(Frame frame, Project project, Selection selection, DeckNode existingNode, DeckNode newNode, DeckNode kind, String title) {
		super(frame, null, "Ok", null);
		setTitle(title);
		String noun;
		// The plural noun depends on whether the kind's depth passes
		// ReferenceImporter.isWithinLimit, and is lowercased into both table headings.
		if (ReferenceImporter.isWithinLimit(kind.getDepth()))
			noun = Labels.entry+"s";
		else noun = Labels.relation+"s";
		JPanel northPane = new JPanel(new BorderLayout(8,8));
		String kindName = kind.getName();
		newTable = new NodeTablePanel(selection, newNode, null, false);
		newTable.addMouseListener(new DefineNewListener(this));
		JPanel newNotAttachPane = new JPanel(new BorderLayout(3,3));
		newNotAttachPane.add(new JLabel("Define and attach new "+kindName+" "+noun.toLowerCase()+":"), BorderLayout.NORTH);
		newNotAttachPane.add(newTable, BorderLayout.CENTER);
		northPane.add(newNotAttachPane,BorderLayout.NORTH);
		existingTable = new NodeTablePanel(selection, existingNode, null, true);
		existingTable.addMouseListener(new AttachExistingListener(this));
		JPanel existingAttachPane = new JPanel(new BorderLayout(3,3));
		existingAttachPane.add(new JLabel("Or, attach existing "+kindName+" "+noun.toLowerCase()+":"), BorderLayout.NORTH);
		existingAttachPane.add(existingTable, BorderLayout.CENTER);
		northPane.add(existingAttachPane, BorderLayout.CENTER);

		// Vertical breadcrumb: card icon, link icon, the kind's icon tinted with its color,
		// another link icon, then a light grey " ?" label.
		JPanel breadPane = new JPanel();
		breadPane.setLayout(new BoxLayout(breadPane, BoxLayout.Y_AXIS));
		breadPane.setAlignmentY(TOP_ALIGNMENT);
		breadPane.setBorder(new EmptyBorder(0, 2, 8, 12));
		breadPane.add(cardLabel);
		breadPane.add(new BorderedIconLabel(this));
		breadPane.add(new JLabel(new ColorIcon(kind.getIcon(), kind.getColor(), 1)));
		breadPane.add(new BorderedIconLabel(this));
		JLabel lockIcon = new JLabel(" ?");
		lockIcon.setForeground(Color.lightGray);
		breadPane.add(lockIcon);

		JPanel cp = new JPanel(new BorderLayout(3,3));
		cp.add(breadPane, BorderLayout.WEST);
		cp.add(northPane, BorderLayout.CENTER);
		
	    addNotesBox = new JCheckBox("Add Notes", true);
	    // The checkbox is placed in the south region of the existing-items table panel.
	    existingTable.add(addNotesBox, BorderLayout.SOUTH);

		setContent(cp);
		setSize(new Dimension(480,380));
	}

	@Override
	public final boolean collectSelection()  {
		// Rows selected in the existing table take priority; the new table is consulted only when
		// none are.
		int[] rows = existingTable.getTable().getSelectedRows();
		if (rows.length > 0) {
			this.selectedItems = new ArrayList();
			for (int i=0; i<rows.length; i++) {
				DeckNode group = existingTable.getSelectedNode();
				// Each selected row index maps to the child at that index of the node the table
				// currently shows; for example rows {0, 2} give its first and third children.
				selectedItems.add(group.getChildAt(rows[i]));
			}
		} else {
			// Otherwise selectedItems is rebuilt from the new table's rows, ending up empty when
			// nothing is selected there either.
			rows = newTable.getTable().getSelectedRows();
			if (rows.length >= 0) {
				DeckNode group = newTable.getSelectedNode();
				selectedItems = new ArrayList();
				for (int i=0; i<rows.length; i++) {
					selectedItems.add(group.getChildAt(rows[i]));
				}
			}
		}

		// Read here so isNotesChecked still reports the box after the dialog closes.
		this.notesChecked = this.addNotesBox.isSelected();
		
		// Returns true in every case.
		return true;
	}	

	public final boolean isNotesChecked() {
		return this.notesChecked;
	}	
	
}
