/*
 * Offers completion choices in a single-selection list inside a JWindow owned by the main Snc
 * frame. show makes the frame's glass pane visible and places the window at the given point. hide
 * reverses both, and the showing flag turns a repeated show or hide call into a no-op. Choices and
 * cancellation reach the PopupListener, if one is set, through fireSelection and fireCancel.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.EventObject;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ListSelectionModel;

/**
 * Models a Auto Completion selection List.
 */

public class CompletionPopup {

	PopupListener listener = null;

	int height = 160;

	int width = 160;

	JList list;

	private JScrollPane scrollPane;

	private JWindow window;

	private Component glassPane;

	private boolean showing = false;

	Color background = null;

	public CompletionPopup() {

		this.list = new JList();
		this.list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		this.scrollPane = new ScrollPane(this.list);

		this.scrollPane
				.setHorizontalScrollBarPolicy(ScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane.setBorder(Borders.emptyBorder);
		this.list.addMouseListener(new ListMouseListener(this));
		this.list.addKeyListener(new ListKeyListener(this));
	}

	/**
	 * Selects the first String item that starts with prefix, ignoring case. It scans from just
	 * after the lead selection to the end, then from 0 up to and including the lead itself: with
	 * lead 2 in a list of 5 items, the order is 3, 4, 0, 1, 2. With no selection the lead is -1,
	 * so only the first scan runs, starting at 0.
	 */
	protected void selectByPrefix(String prefix) {
		int i = Math.max(0, this.list.getLeadSelectionIndex() + 1);
		int length = i;

		// search from after the current selection to the end, then wrap around
		for (; i < this.list.getModel().getSize(); i++) {
			Object o = this.list.getModel().getElementAt(i);
			if (o instanceof String
					&& ((String) o).toLowerCase().startsWith(prefix.toLowerCase())) {
				this.list.setSelectedValue(o, true);
				return;
			}
		}

		for (i = 0; i < length; i++) {
			Object o = this.list.getModel().getElementAt(i);
			if (o instanceof String
					&& ((String) o).toLowerCase().startsWith(prefix.toLowerCase())) {
				this.list.setSelectedValue(o, true);
				return;
			}
		}
	}

	public final void show(Point coord) {

		if (this.showing)
			return;
		showing = true;

		int width_ = this.width;

		if (this.glassPane == null) {
			this.glassPane = Snc.getFrame().getGlassPane();
			this.glassPane.addMouseListener(new GlassPaneListener(this));
		}

		this.glassPane.setVisible(true);

		// The background is applied only when the window is first created, so it must be set
		// before the first show.
		if (this.window == null) {
			this.window = new JWindow(Snc.getFrame());

			this.window.getContentPane().add(this.scrollPane);

			if (background != null) {
				this.window.getContentPane().setBackground(background);
				this.scrollPane.getViewport().setBackground(background);
				this.list.setBackground(background);
			}

		}

		this.window.setBounds(coord.x, coord.y, width_, this.height);
		this.window.setVisible(true);
	}

	public final void hide() {

		if (!this.showing)
			return;
		this.showing = false;

		if (this.glassPane != null) {
			if (this.glassPane.isVisible()) {
				this.glassPane.setVisible(false);
			}
		}

		if (this.window != null) {
			if (this.window.isVisible()) {
				this.window.setVisible(false);
			}
		}
	}

	void fireSelection(Object value) {
		if (this.listener != null) {
			this.listener.itemSelected(new CompletionEvent(this, value));
		}
	}

	void fireCancel(Object value) {
		if (this.listener != null) {
			// the event object is created but not handed to the listener
			new EventObject(value);
			this.listener.selectionCancelled();
		}
	}

}
