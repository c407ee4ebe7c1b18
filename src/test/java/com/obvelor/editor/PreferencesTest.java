/*
 * Checks what the Preferences dialog's Ok does to WorkspaceSettings, which holds the settings in
 * static state that later tests also read. open presses File > Preferences and waits for a
 * SettingsDialog with an Ok button. ok presses Ok and flushes twice, so work queued while the
 * first flush runs also finishes. The tests cover the default-background checkbox, an edit font
 * size that the size box lacks, and the notes font surviving a second Ok.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Color;

import javax.swing.text.StyleConstants;

import org.junit.Test;

import com.obvelor.ui.util.UiUtil;

public class PreferencesTest {

	/** Opens File > Preferences and returns the dialog once its Ok button shows. */
	private static SettingsDialog open(Workbench bench) throws Exception {
		Workbench.press(bench.menuBar.getMenu(0).getPopupMenu(), "Preferences");
		return (SettingsDialog) Workbench.waitFor(SettingsDialog.class, "Ok");
	}

	private static void ok(SettingsDialog dialog) throws Exception {
		Workbench.press(dialog, "Ok");
		Workbench.flush();
		Workbench.flush();
	}

	@Test
	public void okKeepsTheBackgroundAndTheDefaultBoxSetsIt() throws Exception {
		Workbench bench = new Workbench();
		// The test expects the starting background to be the default tab light color.
		int start = WorkspaceSettings.getBackgroundColor().getRGB();
		assertEquals(UiUtil.tabLightColor.getRGB(), start);
		// An Ok with no changes must leave the background unchanged.
		ok(open(bench));
		assertEquals(start, WorkspaceSettings.getBackgroundColor().getRGB());

		SettingsDialog dialog = open(bench);
		// The default box starts checked. Unchecking it and choosing pink stores pink; on
		// reopening the box is unchecked, and checking it again brings back the starting color.
		assertEquals(true, dialog.controls.defaultBackgroundCheck.isSelected());
		dialog.controls.defaultBackgroundCheck.setSelected(false);
		dialog.controls.setBackgroundColor(Color.pink);
		ok(dialog);
		assertEquals(Color.pink.getRGB(), WorkspaceSettings.getBackgroundColor().getRGB());

		dialog = open(bench);
		assertEquals(false, dialog.controls.defaultBackgroundCheck.isSelected());
		dialog.controls.defaultBackgroundCheck.setSelected(true);
		ok(dialog);
		assertEquals(start, WorkspaceSettings.getBackgroundColor().getRGB());
	}

	@Test
	public void okKeepsAnEditFontSizeThatTheSizeBoxDoesNotList() throws Exception {
		Workbench bench = new Workbench();
		java.awt.Font start = WorkspaceSettings.getEditFont();
		// Size 17 is set directly in the settings. An untouched Ok must keep it, and the finally
		// block restores the font for later tests.
		WorkspaceSettings.setEditFont(start.deriveFont(17f));
		try {
			ok(open(bench));
			assertEquals(17, WorkspaceSettings.getEditFont().getSize());
		} finally {
			WorkspaceSettings.setEditFont(start);
		}
	}

	@Test
	public void theNotesKeepTheTextEditingFontAfterAnotherOk() throws Exception {
		Workbench bench = new Workbench();
		// The notes pane checked below exists only in the shown frame.
		bench.openShown();
		SettingsDialog dialog = open(bench);
		dialog.controls.editSample.faceBox.setSelectedItem("Serif");
		ok(dialog);
		// The second Ok changes nothing, and the notes must still use Serif.
		ok(open(bench));
		TextEditorPanel notes = Workbench.find(Snc.getFrame(), TextEditorPanel.class).get(0);
		assertEquals("Serif", StyleConstants.getFontFamily(notes.getStyledDocument().getCharacterElement(0).getAttributes()));
		Workbench.disposeAll();
	}
}
