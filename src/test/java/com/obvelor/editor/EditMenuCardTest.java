package com.obvelor.editor;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The Edit menu's jobs and the card editor's buttons, used on a new project as a user would. */
public class EditMenuCardTest {

	@After
	public void close() throws Exception {
		Workbench.disposeAll();
	}

	@Test
	public void cardEditorAssignsColourAsTheEditMenuDoes() throws Exception {
		Workbench bench = new Workbench();
		final Project project = bench.openShown();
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

	@Test
	public void aDeckPressedInTheStructureTreeIsTheOneSelected() throws Exception {
		Workbench bench = new Workbench();
		Project project = bench.openShown();
		for (AbstractButton b : Workbench.find(Snc.getFrame().getContentPane(), AbstractButton.class)) {
			if ("Explore Project".equals(b.getToolTipText())) {
				b.doClick();
			}
		}
		Workbench.flush();
		DraggableTree tree = null;
		for (DraggableTree t : Workbench.find(Snc.getFrame().getContentPane(), DraggableTree.class)) {
			if (t.getModel() == project && t.isShowing()) {
				tree = t;
			}
		}
		final TreeItem deck = project.getCardsRoot().getChildAt(1);
		int row = 0;
		while (tree.getPathForRow(row).getLastPathComponent() != deck) {
			row++;
		}
		final Rectangle r = tree.getRowBounds(row);
		final DraggableTree pressed = tree;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pressed.dispatchEvent(new MouseEvent(pressed, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
						InputEvent.BUTTON1_DOWN_MASK, r.x + 10, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		});
		Workbench.flush();
		assertSame(project.getCardsRoot(), tree.dragContext.getCurrent());
		assertSame(deck, tree.dragContext.getSelectedElements()[0]);
	}
}
