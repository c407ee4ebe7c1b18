/*
 * Non-modal dialog around a color editor for one project, with keyboard close keys and Favorites
 * import and export buttons. Refresh events of kind 9 reload the colors and reselect the previous
 * color; page changes of index 1 rebind it to the newly selected project and register it as that
 * project's listener.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class ProjectColorsDialog extends BaseDialog implements DeckEventListener, ProjectListener
{
	ColorPalettePanel colorEditor;

	public ProjectColorsDialog(ElementState project)
	{
		super(Snc.getFrame(), null, "Ok", null);

		super.setModal(false);
		super.setTitle("Project Colors");

		this.colorEditor = new FavoritesSnapshotAction(this, project);
		addContent(this.colorEditor);
		super.setSize(new Dimension(725, 570));

		// WHEN_IN_FOCUSED_WINDOW lets the menu shortcut plus W, and Escape, work from any focused
		// component in the dialog.
		InputMap imap = this.colorEditor.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		ActionMap amap = this.colorEditor.getActionMap();

		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_W, UiUtil.getMenuShortcutMask()), "CloseW");
		amap.put("CloseW", new InvokeAction(this));

		imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CloseESCAPE");
		amap.put("CloseESCAPE", new ResetAction(this));

		Box box = Box.createHorizontalBox();

		box.setOpaque(false);
		JButton exportButton = new JButton("Export");
		exportButton.setOpaque(false);
		exportButton.addActionListener(new ExportFavoritesListener2(this));

		JButton importButton = new JButton("Import");
		importButton.setOpaque(false);
		importButton.addActionListener(new ImportFavoritesListener2(this));

		box.add(new JLabel("Favorites:"));
		box.add(Box.createHorizontalStrut(4));
		box.add(importButton);
		box.add(Box.createHorizontalStrut(2));
		box.add(exportButton);
		super.addWestComponent((Component) box);
	}

	/**
	 * View and row events need no action here.
	 */
	public final void onViewChanged(SelectionEvent e)
	{
	}

	public final void onRowSelected(RowEvent e)
	{
	}

	public final void onRefreshRequested(SncEvent e)
	{
		if (e.getKind() != 9)
			return;
		this.refreshColors();
		Color selected = this.colorEditor.selectedColor;
		this.colorEditor.selectedColor = selected;
		// The color is reselected in whichever list holds it: project colors if present, otherwise
		// favorites.
		if (this.colorEditor.projectColors.contains(selected))
			this.colorEditor.selectInProject(selected);
		else
			this.colorEditor.selectInFavorites(selected);

		// The repaint is queued on the event thread to run after this event finishes.
		SwingUtilities.invokeLater(new RepaintTask(this));
	}

	public final void handleEvent(PageChangeEvent e)
	{
		if (e.getIndex() != 1)
			return;
		// setProject runs before refreshColors, so the editor already points at the new project
		// when it reloads.
		this.setProject(e.getTarget().getSelectedProject());
		this.refreshColors();
		e.getTarget().getSelectedProject().setListener(this);

		SwingUtilities.invokeLater(new DeferredRepaintTask(this));
	}

	public final void setProject(Project project)
	{
		this.colorEditor.model = project;
		// The first selection view becomes the editor's owner, and the related table and its
		// renderer are pointed at that same view.
		this.colorEditor.owner = project.getSelections()[0];
		this.colorEditor.relatedTable.deck = this.colorEditor.owner;
		this.colorEditor.relatedTable.renderer.setOwner(this.colorEditor.owner);
		super.setTitle("Project Colors - " + project.getTitle());
	}

	public final void refreshColors()
	{
		this.colorEditor.reload();
	}

	@Override
	public final boolean isCloseOnResult()
	{
		return true;
	}

	@Override
	public final void showCentered(boolean centered)
	{
		// Background and editor colors are refreshed from the workspace settings on each showing.
		super.getContentPane().setBackground(WorkspaceSettings.getBackgroundColor());
		this.colorEditor.updateColors();
		super.showCentered(centered);
	}
}
