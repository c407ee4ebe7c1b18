package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Reference;

/** An item's own window, opened as the views' "Edit in a New Window" does. */
public class ItemWindowTest {

	@After
	public void close() throws Exception {
		Workbench.disposeAll();
	}

	/** The window's path bar and deck buttons act on the project (they threw before it was bound). */
	@Test
	public void itemWindowButtonsActOnTheProject() throws Exception {
		Project project = new Workbench().openShown();
		Window window = open(project, new Category(project, project.getIdGenerator().nextId(), "Heroes", ""));
		int pressed = 0;
		for (String tip : new String[] { "Show Next", "Show Previous", "Back" }) {
			for (final AbstractButton b : Workbench.find(window, AbstractButton.class)) {
				if (tip.equals(b.getToolTipText())) {
					SwingUtilities.invokeAndWait(new Runnable() { public void run() { b.doClick(); } });
					pressed++;
				}
			}
		}
		assertEquals(3, pressed);
	}

	/** A category's window shows its name and text (its card editor loaded them only for the main window). */
	@Test
	public void categoryWindowShowsItsNameAndText() throws Exception {
		Project project = new Workbench().openShown();
		Category heroes = new Category(project, project.getIdGenerator().nextId(), "Heroes", "The brave ones.");
		CardEditorPanel panel = (CardEditorPanel) open(project, heroes).getPage();
		assertEquals("Heroes", panel.cardTextView.getText());
		assertEquals("The brave ones.", panel.editor.getText());
		// what is typed there goes to the category
		panel.editor.getDocument().insertString(0, "All ", null);
		assertEquals("All The brave ones.", heroes.getText());
	}

	/** What is typed in a factor's window goes to the factor, not to the main window's current item. */
	@Test
	public void factorWindowEditsTheFactor() throws Exception {
		Project project = new Workbench().openShown();
		Reference wolf = new Reference(project, project.getIdGenerator().nextId(), "Wolf", "Big bad.");
		String rootText = project.getSelection().getCurrent().getText();
		ColorAssignPanel panel = (ColorAssignPanel) open(project, wolf).getPage();
		panel.textEditor.getDocument().insertString(0, "A ", null);
		assertEquals("A Big bad.", wolf.getText());
		assertEquals(rootText, project.getSelection().getCurrent().getText());
	}

	/** Opens the item's own window as Edit in a New Window does and returns it. */
	private static MainWindow open(final Project project, final TreeItem item) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				project.openItem(item);
			}
		});
		MainWindow window = null;
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof MainWindow) {
				window = (MainWindow) w;
			}
		}
		assertNotNull(window);
		return window;
	}
}
