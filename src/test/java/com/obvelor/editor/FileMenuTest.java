/*
 * Saves a new empty project with one card's order set to 7, then reopens it from the file and
 * checks that the order and flags survive the reload, a renumbering and a move to the trash.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class FileMenuTest {

	/** Scene numbers (opening a screenplay, renumbering, the trash) leave a card's tension as it was. */
	@Test
	public void sceneNumbersKeepTheTension() throws Exception {
		Workbench bench = new Workbench();
		bench.manager.newEmptyProject(true);
		Workbench.flush();
		Project made = bench.app.getSelectedProject();
		made.getCardsRoot().getChildAt(0).getChildAt(1).setOrder(7);
		File file = File.createTempFile("screenplay", "." + WorkspaceSettings.getAppName());
		// Deleting the fresh temp file leaves only a unique name, so the save writes a new file
		// there.
		file.delete();
		file.deleteOnExit();
		Workbench.press(bench.menuBar.getMenu(0).getPopupMenu(), "Save Project");
		Workbench.chooseFile(file);

		bench.manager.closeCurrentProject();
		bench.manager.openProject(file);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(1);
		assertEquals(7, card.getOrder());
		assertEquals(2, card.getFlags());

		// Flags set to 0 read 2 again after renumbering, while the order stays 7.
		card.setFlags(0);
		project.renumberItems();
		assertEquals(7, card.getOrder());
		assertEquals(2, card.getFlags());

		project.removeItems(null, new TreeItem[] { card }, true);
		assertEquals(card, project.getTrashRoot().getChildAt(0));
		assertEquals(7, card.getOrder());
	}
}
