/*
 * Round-trips projects through the File menu and through CardType's XML serialization. newProject
 * drives the New Project dialog: it picks an index in the kinds combo, or in the samples combo for
 * a sample, and presses the matching button. One test saves each of the four kinds to a temp file
 * and reopens them all in a second Workbench, comparing outline and text. It then checks that
 * reopening an open file selects it, that saving clears the dirty flag, and that a missing file
 * raises ProcessingException. Other tests cover sample projects, view flags, keeping the trash in
 * XML, and a template folder over repeated saves.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.obvelor.product.ColorStore;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.FileUtils;
import com.obvelor.ui.util.VerbiageStrings;

public class ProjectFileTest {

	/** Chooses in File > New Project the new project of the kind or (with sample) the sample project. */
	static void newProject(Workbench bench, int index, boolean sample) throws Exception {
		Workbench.press(bench.menuBar.getMenu(0).getPopupMenu(), "New Project");
		// waitFor returns once a NewProjectDialog showing this button is up.
		final String button = VerbiageStrings.verbiage(sample ? "BTN_OPEN_SAMPLE_PROJECT" : "BTN_OPEN_NEW_PROJECT");
		final NewProjectDialog dialog = (NewProjectDialog) Workbench.waitFor(NewProjectDialog.class, button);
		// Combo 0 lists project kinds and combo 1 lists samples.
		final JComboBox choice = Workbench.find(dialog, JComboBox.class).get(sample ? 1 : 0);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				choice.setSelectedIndex(index);
			}
		});
		Workbench.press(dialog, button);
		Workbench.flush();
	}

	@Test
	public void eachKindOfProjectSavesAndLoadsBack() throws Exception {
		Workbench bench = new Workbench();
		String[] kinds = { Project.FICTION, Project.NON_FICTION, Project.SCREEN, Project.STAGE };
		for (int kind = 0; kind < kinds.length; kind++) {
			newProject(bench, kind, false);
			Project made = bench.app.getSelectedProject();
			assertEquals(kinds[kind], made.getType());
			assertTrue(made.getCardsRoot().getCount() > 0);
			// createTempFile makes the file; deleting it leaves a unique unused name for the save
			// dialog to write.
			File file = File.createTempFile("project", "." + WorkspaceSettings.getAppName());
			file.delete();
			file.deleteOnExit();
			Workbench.press(bench.menuBar.getMenu(0).getPopupMenu(), "Save Project");
			// chooseFile answers the save dialog, after which the project's file must be the
			// chosen one.
			Workbench.chooseFile(file);
			assertEquals(file, made.getFile());
		}
		// A second Workbench opens each saved file, so what is compared comes only from disk.
		Workbench loader = new Workbench();
		for (int kind = 0; kind < kinds.length; kind++) {
			Project made = (Project) bench.app.getProjects().get(kind);
			loader.manager.openProject(made.getFile());
			Workbench.flush();
			Project loaded = loader.app.getSelectedProject();
			assertEquals(made.getFile(), loaded.getFile());
			assertEquals(kinds[kind], loaded.getType());
			assertEquals(Workbench.outline(made.getCardsRoot()), Workbench.outline(loaded.getCardsRoot()));
			assertEquals(made.toText(), loaded.toText());
		}
		// From here bench is the loader, which now holds the four reopened projects.
		bench = loader;

		Project open = (Project) bench.app.getProjects().get(0);
		// Opening a file that is already open adds no project and selects the open one.
		bench.manager.openProject(open.getFile());
		assertEquals(kinds.length, bench.app.getProjects().size());
		assertEquals(open, bench.app.getSelectedProject());
		open.getCardsRoot().getChildAt(0).setName2("Opening");
		// Marked modified, saveCurrentProject writes to the project's own file. The dirty flag
		// clears, and reading the file back shows the new deck name.
		open.setModified(true);
		bench.manager.saveCurrentProject();
		Workbench.flush();
		assertFalse(open.isDirtyFlag());
		assertEquals("Opening", CardType.deserialize(open.getFile()).getCardsRoot().getChildAt(0).getName2());
		try {
			// A file that does not exist in the same folder must throw ProcessingException with
			// "is missing" in its message; fail() runs if nothing is thrown.
			bench.manager.openProject(new File(open.getFile().getParentFile(), "missing.snc"));
			fail();
		} catch (ProcessingException e) {
			assertTrue(e.getMessage().contains("is missing"));
		}
	}

	@Test
	public void sampleProjectsOpenFromTheirResources() throws Exception {
		Workbench bench = new Workbench();
		// Each sample adds one project, so after sample i there are i + 1 projects. The root name
		// must be non-empty and a prefix of the sample's title.
		for (int i = 0; i < ColorStore.getTitles().size(); i++) {
			newProject(bench, i, true);
			assertEquals(i + 1, bench.app.getProjects().size());
			String title = (String) ColorStore.getTitles().get(i);
			String name = bench.app.getSelectedProject().getCardsRoot().getName2();
			assertTrue(title, name.length() > 0 && title.startsWith(name));
		}
	}

	@Test
	public void newProjectShowsItsToolbarUnsplitAndBothFlagsSurviveSaving() throws Exception {
		Workbench bench = new Workbench();
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		Project project = bench.app.getSelectedProject();
		JPopupMenu view = bench.menuBar.getMenu(2).getPopupMenu();
		DraggableTabbedPane tabs = Workbench.find(Snc.getFrame().getContentPane(), DraggableTabbedPane.class).get(0);
		// The first tab starts with no split pane.
		assertFalse(tabs.getComponentAt(0) instanceof ThinSplitPane);
		Workbench.press(view, "Hide Toolbar");
		// After Split Project Display, the first tab holds a ThinSplitPane.
		Workbench.press(view, "Split Project Display");
		Workbench.flush();
		assertTrue(tabs.getComponentAt(0) instanceof ThinSplitPane);
		File file = File.createTempFile("flags", ".xml");
		file.deleteOnExit();
		// Serialized without the trash and read back, the project must have auto numbering off and
		// trash warnings on.
		FileUtils.writeFile(file, CardType.serialize(project, false));
		Project loaded = CardType.deserialize(file);
		assertFalse(loaded.isAutoNumbering());
		assertTrue(loaded.isShowTrashWarnings());
	}

	@Test
	public void xmlKeepsTheTrashOnlyWhenAskedAndReadsBothEncodings() throws Exception {
		new Workbench();
		// The Workbench is created but not kept; the project is built straight from the template,
		// without any menus.
		Project project = new NewProjectTemplate(true);
		TreeItem deck = project.getCardsRoot().getChildAt(2);
		// The third deck, named End, moves from the cards root into the trash.
		project.getCardsRoot().removeChild(deck);
		project.getTrashRoot().addChild(deck);
		File file = File.createTempFile("decks", ".xml");
		file.deleteOnExit();
		// With false the trash is left out, so the reloaded project has an empty trash while the
		// live one still holds one item.
		FileUtils.writeFile(file, CardType.serialize(project, false));
		assertEquals(1, project.getTrashRoot().getCount());
		assertEquals(0, CardType.deserialize(file).getTrashRoot().getCount());
		// The serialization with the trash goes through appendUtf16File. Reading it must find End
		// in the trash and the same card outline as the live project.
		FileUtils.appendUtf16File(file, CardType.serialize(project, true), true);
		assertEquals("End", CardType.deserialize(file).getTrashRoot().getChildAt(0).getName2());
		assertEquals(Workbench.outline(project.getCardsRoot()), Workbench.outline(CardType.deserialize(file).getCardsRoot()));
	}

	@Test
	public void aFolderIsWrittenOnceAndLoadsBackOnceAfterTwoSaves() throws Exception {
		new Workbench();
		Project project = new NewProjectTemplate(true);
		// A Category named Heroes at level 10 is added to the default template.
		TreeItem folder = new com.obvelor.snc.reference.Category(project, project.getIdGenerator().nextId(), "Heroes", "");
		folder.setLevel(10);
		project.getDefaultTemplate().addChild(folder);
		File file = File.createTempFile("folders", ".xml");
		file.deleteOnExit();
		for (int save = 0; save < 2; save++) {
			FileUtils.writeFile(file, CardType.serialize(project, false));
			// The loaded project replaces the live one, so the second pass serializes what was
			// just read. Each pass must leave exactly one template child.
			project = CardType.deserialize(file);
			assertEquals(1, project.getDefaultTemplate().getCount());
			assertEquals("Heroes", project.getDefaultTemplate().getChildAt(0).getName2());
		}
	}
}
