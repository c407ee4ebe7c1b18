/*
 * Tests how references in the decks root show and change their details in the ReportView and in
 * the card editor. References come from importing EndNote XML, or are made with createChild and
 * linked from cards through Link relationships; show then makes one current. The tests drive the
 * view's table/text toggle, its text pane, its key listener, and the card editor's Add menus. The
 * helpers act on the event thread and answer dialogs in a fixed order: picker Ok, editor Cancel,
 * then Cancel on any notes dialog that shows.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;

import org.junit.Test;

public class ReferenceDetailsTest {

	@Test
	public void importedReferenceShowsItsDetailsAndTakesAChosenOne() throws Exception {
		Workbench bench = new Workbench();
		Project project = newProject(bench);
		File xml = File.createTempFile("endnote", ".xml");
		xml.deleteOnExit();
		// One Book record with a title and a publisher, each wrapped in a style element.
		Files.write(xml.toPath(), ("<xml><records><record><rec-number>1</rec-number><ref-type name=\"Book\">6</ref-type>"
				+ "<titles><title><style>Rivers</style></title></titles><publisher><style>River Press</style></publisher>"
				+ "</record></records></xml>").getBytes("UTF-8"));
		// Component 10 of the File menu is taken as the import submenu; the EndNote XML item is
		// chosen by its text.
		Workbench.press(((javax.swing.JMenu) bench.menuBar.getMenu(0).getMenuComponent(10)).getPopupMenu(), "from Endnote References XML File");
		Workbench.chooseFile(xml);
		// The imported reference is the decks root's last child and starts with three children.
		TreeItem reference = project.getDecksRoot().getChildAt(project.getDecksRoot().getCount() - 1);
		assertEquals(3, reference.getCount());

		// The details text must show both the title and the publisher.
		ReportView view = show(project, reference);
		String text = view.details.getText();
		assertTrue(text, text.contains("Rivers") && text.contains("River Press"));

		// Every button with this tooltip is clicked later, because the click opens a modal
		// ChooseItemsDialog.
		for (AbstractButton b : Workbench.find(view, AbstractButton.class)) {
			if ("Add Details".equals(b.getToolTipText())) {
				final AbstractButton add = b;
				javax.swing.SwingUtilities.invokeLater(new Runnable() { public void run() { add.doClick(); } });
			}
		}
		ChooseItemsDialog dialog = (ChooseItemsDialog) Workbench.waitFor(ChooseItemsDialog.class, "Ok");
		CharacterListPanel chooser = Workbench.find(dialog.getContentPane(), CharacterListPanel.class).get(0);
		// The first row's column-0 value is the chosen type. After Ok the reference gains a fourth
		// child with that type's name and level.
		chooser.table.setRowSelectionInterval(0, 0);
		TreeItem type = (TreeItem) chooser.table.getModel().getValueAt(0, 0);
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		assertEquals(4, reference.getCount());
		assertEquals(type.getName2(), reference.getChildAt(3).getName2());
		assertEquals(type.getLevel(), reference.getChildAt(3).getLevel());
	}

	@Test
	public void anIndentedEndnoteExportImportsItsRecordsWithTheCopyrightDateInItsStyleElement() throws Exception {
		Project project = newProject(new Workbench());
		File xml = File.createTempFile("endnote", ".xml");
		xml.deleteOnExit();
		Files.write(xml.toPath(), ("<xml>\n  <records>\n    <record><rec-number>1</rec-number><ref-type name=\"Book\">6</ref-type>"
				+ "<dates><copyright-dates><date><style>1999</style></date></copyright-dates></dates>"
				+ "</record>\n  </records>\n</xml>\n").getBytes("UTF-8"));
		java.util.ArrayList references = com.obvelor.ui.util.EndNoteXmlImporter.parseFile(project, xml);
		assertEquals(1, references.size());
		TreeItem reference = (TreeItem) references.get(0);
		TreeItem date = reference.getChildAt(reference.getCount() - 1);
		assertEquals("Copyright Date", date.getName2());
		assertEquals("1999", date.getLabel());
	}

	@Test
	public void relatedCardsTableKeepsTheLinkedCardsAfterShowAsTextAndBack() throws Exception {
		Project project = newProject(new Workbench());
		// createChild only makes the item; it joins the decks root through the addChild that
		// follows.
		TreeItem reference = CardActions.createChild(project, project.getDecksRoot());
		project.getDecksRoot().addChild(reference);
		TreeItem card = (TreeItem) project.getCardsRoot().getChildList().get(0);
		// Links the first card to the reference.
		card.addRelationship(new com.obvelor.snc.reference.Link(project, reference));
		final ReportView view = show(project, reference);
		Runnable toggle = new Runnable() { public void run() { view.viewToggle.doClick(); } };
		javax.swing.SwingUtilities.invokeAndWait(toggle); // Show as Text
		javax.swing.SwingUtilities.invokeAndWait(toggle); // Show as Table
		Workbench.flush();
		assertEquals(1, view.table.getRowCount());
		// One row remains after toggling to text and back; the grandparent of its column-0 value
		// is the linked card.
		assertEquals(card, ((TreeItem) view.table.getValueAt(0, 0)).getParent().getParent());

		view.table.setRowSelectionInterval(0, 0);
		// A typed backspace on the selected row, delivered to each key listener, removes the link:
		// no rows remain and the card no longer descends from the reference.
		for (java.awt.event.KeyListener l : view.table.getKeyListeners())
			l.keyTyped(new java.awt.event.KeyEvent(view.table, java.awt.event.KeyEvent.KEY_TYPED, 0, 0, java.awt.event.KeyEvent.VK_UNDEFINED, '\b'));
		assertEquals(0, view.table.getRowCount());
		assertTrue(!card.isDescendantOf(reference));
	}

	@Test
	public void showAsTextNamesEachRowByItsCardWithTheNotesOfItsLink() throws Exception {
		Project project = newProject(new Workbench());
		TreeItem reference = CardActions.createChild(project, project.getDecksRoot());
		project.getDecksRoot().addChild(reference);
		java.util.List<String> names = new java.util.ArrayList<String>();
		TreeItem[] links = new TreeItem[2];
		// The first two cards of the first deck each link to the reference, with notes "note 0"
		// and "note 1".
		for (int i = 0; i < 2; i++) {
			TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(i);
			names.add(card.getName2());
			card.addRelationship(links[i] = new com.obvelor.snc.reference.Link(project, reference));
			links[i].setLabel("note " + i);
		}
		final ReportView view = show(project, reference);
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() { view.viewToggle.doClick(); } });
		Workbench.flush();
		java.util.List<String> titles = new java.util.ArrayList<String>();
		// The text view's JLabels must give the card names in link order.
		for (javax.swing.JLabel label : Workbench.find(view.textView, javax.swing.JLabel.class))
			titles.add(label.getText());
		assertEquals(names, titles);
		String text = view.textView.getText();
		assertTrue(text, text.contains("note 0") && text.contains("note 1"));
		// The caret goes before "note 1", and inserting "new " there must change that link's
		// label.
		view.textView.setCaretPosition(text.indexOf("note 1"));
		view.textView.replaceSelection("new "); // typed as a user types: refused by a read-only pane
		assertEquals("new note 1", links[1].getLabel());
	}

	@Test
	public void showAsTextKeepsACardTitleThatBackspaceReaches() throws Exception {
		Project project = newProject(new Workbench());
		TreeItem reference = CardActions.createChild(project, project.getDecksRoot());
		project.getDecksRoot().addChild(reference);
		for (int i = 0; i < 2; i++)
			project.getCardsRoot().getChildAt(0).getChildAt(i).addRelationship(new com.obvelor.snc.reference.Link(project, reference));
		final ReportView view = show(project, reference);
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() { view.viewToggle.doClick(); } });
		Workbench.flush();
		javax.swing.text.Document document = view.textView.getDocument();
		// Scans from position 1 for the first character element named component, which is the
		// second card's title.
		int second = -1;
		for (int i = 1; i < document.getLength() && second < 0; i++)
			if (view.textView.getStyledDocument().getCharacterElement(i).getName().equals("component"))
				second = i;
		final int title = second;
		assertTrue(title > 0);
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			// Caret just after the title, then the backspace action; the title's component element
			// must still be in place.
			view.textView.setCaretPosition(title + 1);
			view.textView.getActionMap().get(javax.swing.text.DefaultEditorKit.deletePrevCharAction)
					.actionPerformed(new java.awt.event.ActionEvent(view.textView, 0, ""));
		} });
		assertEquals("component", view.textView.getStyledDocument().getCharacterElement(title).getName());
	}

	/** A detail made from a template joins the factor and the card only when its own editor ends with Ok. */
	@Test
	public void aNewDetailWhoseEditorIsCancelledIsNeitherAddedNorAttached() throws Exception {
		// The card links to factor only; other is left unlinked, for the third step.
		Project project = new Workbench().openShown();
		TreeItem factor = CardActions.createChild(project, project.getDecksRoot());
		project.getDecksRoot().addChild(factor);
		TreeItem other = CardActions.createChild(project, project.getDecksRoot());
		project.getDecksRoot().addChild(other);
		TreeItem card = project.getCardsRoot().getChildAt(0).getChildAt(0);
		card.addRelationship(new com.obvelor.snc.reference.Link(project, factor));
		project.getSelection().setCurrent(card);
		project.fireEvent(new RowEvent(this, project, project.getSelection(), 0));
		Workbench.flush();
		final CardEditorPanel panel = Workbench.find((SplitDetailPanel) project.getSelections()[0].getOwner(), CardEditorPanel.class).get(0);
		// The factor's row is selected so the Add items act on it.
		panel.relatedTable.setRowSelectionInterval(0, 0);
		AbstractButton add = null;
		// Keeps the last button whose tooltip is Add.
		for (AbstractButton b : Workbench.find(panel, AbstractButton.class))
			if ("Add".equals(b.getToolTipText()))
				add = b;

		// the related factors' Add button, then Add Characteristic For <factor>
		pressMouse(add, false);
		cancelNewDetail(panel.referenceMenu);
		assertEquals(0, factor.getCount());
		// the same item of the factor row's own menu
		pressMouse(panel.relatedTable, true);
		cancelNewDetail(panel.cardMenu);
		assertEquals(0, factor.getCount());
		// Add Factor... with Add Characteristics on
		pressMouse(add, false);
		// The second item of the reference menu, pressed by its text.
		javax.swing.JMenuItem item = Workbench.find(panel.referenceMenu, javax.swing.JMenuItem.class).get(1);
		Workbench.press(panel.referenceMenu, item.getText());
		ExportOptionsDialog chooser = (ExportOptionsDialog) Workbench.waitFor(ExportOptionsDialog.class, "Ok");
		javax.swing.JTable factors = Workbench.find(chooser, javax.swing.JTable.class).get(0);
		// Selects the row whose model value is the other factor.
		for (int row = 0; row < factors.getRowCount(); row++)
			if (factors.getModel().getValueAt(row, 0) == other)
				factors.setRowSelectionInterval(row, row);
		Workbench.press(chooser, "Ok");
		// The notes dialog gets Ok; cancelNewDetail(null) then only handles the picker and the
		// editor.
		Workbench.answer(NotesDialog.class, "Ok");
		cancelNewDetail(null);
		// The other factor must get no detail.
		assertEquals(0, other.getCount());
	}

	/** Clicks the menu's Add item, takes the first template in the picker and cancels the new detail's editor. */
	private static void cancelNewDetail(javax.swing.JPopupMenu menu) throws Exception {
		// A null menu means the caller already opened the picker.
		if (menu != null)
			for (javax.swing.JMenuItem item : Workbench.find(menu, javax.swing.JMenuItem.class))
				if (item.getText().startsWith("Add Characteristic For"))
					Workbench.press(menu, item.getText());
		PickerDialog picker = (PickerDialog) Workbench.waitFor(PickerDialog.class, "Ok");
		Workbench.find(picker, javax.swing.JTable.class).get(0).setRowSelectionInterval(0, 0);
		Workbench.press(picker, "Ok");
		java.awt.Window editor = Workbench.waitFor(NoteEditorDialog.class, "Cancel");
		Workbench.press(editor, "Cancel");
		// Polls until the editor is hidden, then waits 300 ms for a notes dialog that may follow.
		while (editor.isShowing())
			Thread.sleep(20);
		Thread.sleep(300);
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing() && w instanceof NotesDialog) // the attach step's notes: the detail was attached
				Workbench.press(w, "Cancel");
		Workbench.flush();
	}

	/** Presses the mouse on the component as a user does, through its own mouse listeners. */
	private static void pressMouse(final javax.swing.JComponent c, final boolean popup) throws Exception {
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() { public void run() {
			// A press at (5,5) with click count 1. For a popup press it sets the button 3 mask,
			// marks the event as a popup trigger and uses button 3.
			java.awt.event.MouseEvent e = new java.awt.event.MouseEvent(c, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
					popup ? java.awt.event.InputEvent.BUTTON3_DOWN_MASK : 0, 5, 5, 1, popup, popup ? 3 : 1);
			// Only listeners whose classes are in com.obvelor get the event, called directly;
			// others, such as the look and feel's listeners, are skipped.
			for (java.awt.event.MouseListener l : c.getMouseListeners())
				if (l.getClass().getName().startsWith("com.obvelor"))
					l.mousePressed(e);
		} });
	}

	/** A new default project, opened as File > New does. */
	private static Project newProject(Workbench bench) throws Exception {
		bench.manager.newDefaultProject(true);
		Workbench.flush();
		return bench.app.getSelectedProject();
	}

	/** Makes the reference the current item, which shows it in the Factors view, and returns that view. */
	private ReportView show(Project project, TreeItem reference) throws Exception {
		// After the flush, the first ReportView in the frame is the one showing this reference.
		ElementState state = project.getSelection();
		state.setCurrent(reference);
		project.fireEvent(new RowEvent(this, project, state, 0));
		Workbench.flush();
		return Workbench.find(Snc.getFrame().getContentPane(), ReportView.class).get(0);
	}
}
