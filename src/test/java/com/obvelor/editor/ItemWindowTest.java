package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import com.obvelor.snc.reference.Category;

/** An item's own window, opened as the views' "Edit in a New Window" does. */
public class ItemWindowTest {

	@After
	public void close() throws Exception {
		Workbench.disposeAll();
	}

	/** The window's path bar and deck buttons act on the project (they threw before it was bound). */
	@Test
	public void itemWindowButtonsActOnTheProject() throws Exception {
		final Project project = new Workbench().openShown();
		final Category heroes = new Category(project, project.getIdGenerator().nextId(), "Heroes", "");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				project.openItem(heroes);
			}
		});
		Window window = null;
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof MainWindow) {
				window = w;
			}
		}
		assertNotNull(window);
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
}
