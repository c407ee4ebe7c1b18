/*
 * Tests the File menu's export and import jobs. The default project is exported to RTF, to an
 * outline RTF and to OPML, and each file must hold its titles; the OPML is then imported as a
 * second project and the two outlines are compared. A text file is imported and split into cards,
 * after a first attempt where the delimiter dialog is cancelled.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JPopupMenu;

import org.junit.Test;

import com.obvelor.ui.util.FileUtils;

public class ImportExportTest {

	/**
	 * Returns a unique temp name with no file behind it, deleted at exit, so the export writes a
	 * fresh file.
	 */
	private static File temp(String suffix) throws Exception {
		File file = File.createTempFile("export", suffix);
		file.delete();
		file.deleteOnExit();
		return file;
	}

	private static JPopupMenu fileMenu(Workbench bench, int sub) {
		// Takes the submenu at position sub of the File menu: 9 is export and 10 is import.
		return ((javax.swing.JMenu) bench.menuBar.getMenu(0).getMenuComponent(sub)).getPopupMenu();
	}

	@Test
	public void rtfAndOpmlExportsHoldTheTitlesAndOpmlReadsBack() throws Exception {
		Workbench bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		JPopupMenu export = fileMenu(bench, 9);

		File rtf = temp(".rtf");
		Workbench.press(export, "Project to RTF...");
		Workbench.chooseFile(rtf);
		String text = FileUtils.readFile(rtf).toString();
		assertTrue(text.startsWith("{\\rtf"));
		assertTrue(text.contains("Sample Card 1") && text.contains("Sample Card Text") && text.contains("Factors"));
		assertTrue(text.contains("Beginning") && text.contains("New Project"));

		File outline = temp(".rtf");
		Workbench.press(export, "Project Outline...");
		Workbench.chooseFile(outline);
		text = FileUtils.readFile(outline).toString();
		assertTrue(text.startsWith("{\\rtf") && text.contains("New Project") && text.contains("Middle"));
		assertTrue(text.contains("Sample Card 2"));

		File opml = temp(".opml");
		Workbench.press(export, "Project to OPML...");
		// The OPML export shows a dialog before the file chooser, and the test answers it with OK.
		Workbench.answer(JDialog.class, "OK");
		Workbench.chooseFile(opml);
		text = FileUtils.readFile(opml).toString();
		assertTrue(text.contains("<opml") && text.contains("Beginning") && text.contains("Sample Card 2"));

		Workbench.press(fileMenu(bench, 10), "from OPML to New Project...");
		Workbench.chooseFile(opml);
		Project imported = bench.app.getSelectedProject();
		assertEquals(2, bench.app.getProjects().size());
		// The replace drops everything from " |" to the end of each line, so only titles and
		// nesting must match.
		assertEquals(Workbench.outline(project.getCardsRoot()).replaceAll(" \\|.*", ""),
				Workbench.outline(imported.getCardsRoot()).replaceAll(" \\|.*", ""));
	}

	@Test
	public void textImportSplitsCardsAtTheDelimiters() throws Exception {
		Workbench bench = new Workbench();
		File text = temp(".txt");
		// "###" splits the cards and "|" splits title from note, so "Beta\nGamma" becomes the
		// title "Beta Gamma" with its line break turned into a space.
		Files.write(text.toPath(), "Alpha|first note###Beta\nGamma|second note\n".getBytes("UTF-8"));
		JPopupMenu importMenu = fileMenu(bench, 10);

		Workbench.press(importMenu, "from Text to New Project...");
		Workbench.answer(DelimiterDialog.class, "Cancel");
		Workbench.flush();
		// Cancelling the delimiter dialog creates no project.
		assertEquals(0, bench.app.getProjects().size());

		Workbench.press(importMenu, "from Text to New Project...");
		Workbench.answer(DelimiterDialog.class, "Ok");
		Workbench.chooseFile(text);
		TreeItem root = bench.app.getSelectedProject().getCardsRoot();
		assertEquals(2, root.getCount());
		assertEquals("Alpha", root.getChildAt(0).getName2());
		assertEquals("first note", root.getChildAt(0).getLabel());
		assertEquals("Beta Gamma", root.getChildAt(1).getName2());
		assertEquals("second note", root.getChildAt(1).getLabel());
	}
}
