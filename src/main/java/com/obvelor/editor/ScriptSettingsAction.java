/*
 * Opens the display options dialog for the current element state and, on OK, announces the change.
 * It notifies the application of page changes 9, 6 and 1, marks the project modified and records
 * the state. It then dispatches row events: 8 if the label panel setting changed, 4 always, 10 if
 * level display or level count changed, 9 if fit page changed, and 3 last.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class ScriptSettingsAction implements ActionListener
{
	Project model;
	ElementState context;
	
	public ScriptSettingsAction(final ElementState context)
	{
		this.context = context;
	}

	/**
	 * Falls back to the project's selection only when no context was given and a project is set.
	 */
	private ElementState getContext()
	{
		if (this.context == null &&
			this.model != null)
		{
			return this.model.getSelection();
		}
		return this.context;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		final CardFlags props = this.getContext().getHistory();
		// Values are read before the dialog opens; props stays the same object, so the later
		// comparisons show what the dialog changed.
		final boolean oldSettings = props.isLevelDisplay();
		final int oldLevelCount = props.getLevelCount();
		final boolean oldLabelPanel = props.isLabelPanel();
		final boolean oldFitPage = props.isFitPage();
		
		final DeckDisplayOptionsDialog dialog = new DeckDisplayOptionsDialog(
            Snc.getFrame(), this.model, this.getContext());
		dialog.showCentered(true);
		
		// Any result other than OK leaves the project unmodified and sends no events.
		if (dialog.getResult() != BaseDialog.RESULT_OK)
		{
			return;
		}

		Snc.getApp().notifyListeners(new PageChangeEvent(
			this, Snc.getApp(), 9));
		Snc.getApp().notifyListeners(new PageChangeEvent(
			this, Snc.getApp(), 6));
		Snc.getApp().notifyListeners(new PageChangeEvent(
			this, Snc.getApp(), 1));
		this.model.setModified(true);
		this.model.recordState(this.getContext());
		if (oldLabelPanel != props.isLabelPanel())
		{
			this.model.dispatch(new RowEvent(this, this.model, this.getContext(), 8));
		}
		this.model.dispatch(new RowEvent(this, this.model, this.getContext(), 4));
		if (this.getContext().getHistory().isLevelDisplay() != oldSettings ||
			this.getContext().getHistory().getLevelCount() != oldLevelCount)
		{
			this.model.dispatch(new RowEvent(this, this.model, this.getContext(), 10));
		}
		if (oldFitPage != props.isFitPage())
		{
			this.model.dispatch(new RowEvent(this, this.model, this.getContext(), 9));
		}
		
		this.model.dispatch(new RowEvent(this, this.model, this.getContext(), 3));
	}
}
