package com.obvelor.editor;

import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The Edit menu's jobs and the card editor's buttons, used on a new project as a user would. */
public class EditMenuCardTest {

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			}
		});
	}

	@Test
	public void cardEditorAssignsColourAsTheEditMenuDoes() throws Exception {
		Workbench bench = new Workbench();
		bench.manager.newDefaultProject(true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Snc.getFrame().setSize(800, 600);
				Snc.getFrame().setVisible(true);
			}
		});
		Workbench.flush();
		final Project project = bench.app.getSelectedProject();
		final ElementState state = project.getSelection();
		final TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		// a double click on the card in the structure tree opens it in the card editor
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				state.setCurrent(card);
				project.recordState(state);
				project.execute(new RowEvent(project, project, state, 0));
			}
		});
		Workbench.flush();
		DeckPanel panel = null;
		for (DeckPanel p : Workbench.find(Snc.getFrame().getContentPane(), DeckPanel.class)) {
			if (p.getContext() instanceof CardEditorPanel && p.colorButton.isShowing()) {
				panel = p;
			}
		}
		assertTrue(project.isCanAssignColor());
		assertTrue(panel.colorButton.isEnabled());
	}
}
