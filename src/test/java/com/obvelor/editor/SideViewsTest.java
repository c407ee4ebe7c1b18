package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The side views' buttons and popups (Categories, Factors), pressed as a user would. */
public class SideViewsTest {

	private Workbench bench;
	private Project project;

	private void open() throws Exception {
		bench = new Workbench();
		project = bench.openShown();
	}

	@After
	public void close() throws Exception {
		Workbench.disposeAll();
	}

	private static void click(java.awt.Container root, String tip) throws Exception {
		for (final AbstractButton b : Workbench.find(root, AbstractButton.class)) {
			if (tip.equals(b.getToolTipText()) || tip.equals(b.getText())) {
				SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
				return;
			}
		}
		throw new AssertionError("no button " + tip);
	}

	private static void type(Window dialog, final String text) throws Exception {
		final JTextComponent field = Workbench.find(dialog, JTextComponent.class).get(0);
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { field.setText(text); } });
	}

	private static void selectRow(final JTable table, final int row) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() { table.setRowSelectionInterval(row, row); } });
	}

	/** The bar that holds the folder list's buttons. */
	private static java.awt.Container folderButtons(FolderPanel panel) {
		for (AbstractButton b : Workbench.find(panel, AbstractButton.class)) {
			if ("Add Folder".equals(b.getToolTipText())) {
				return b.getParent();
			}
		}
		throw new AssertionError("no Add Folder");
	}

	@Test
	public void folderButtonsAddAndDeleteAFolder() throws Exception {
		open();
		click(Snc.getFrame().getContentPane(), "View Factors");
		Workbench.flush();
		FolderPanel panel = Workbench.find(Snc.getFrame().getContentPane(), FolderPanel.class).get(0);
		TreeItem folders = project.getDefaultTemplate();
		int count = folders.getCount();
		click(panel, "Add Folder");
		Window dialog = Workbench.waitFor(EditTitleDialog.class, "Ok");
		type(dialog, "Villains");
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		assertEquals(count + 1, folders.getCount());
		assertNotNull(folders.withName("Villains"));

		selectRow(panel.folderTable, 1); // All, then the new folder
		click(folderButtons(panel), "Delete");
		Workbench.answer(javax.swing.JDialog.class, "Yes");
		Workbench.flush();
		assertEquals(count, folders.getCount());
	}
}
