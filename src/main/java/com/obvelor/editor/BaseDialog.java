package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Common modal dialog: a content area over a button row. The row holds extra components on its
 * west side and up to three buttons on its east side (extra, cancel, ok; a null label leaves the
 * button out). The ok and extra buttons close the dialog only when isCloseOnResult agrees; cancel
 * and closing the window always close it with result 0.
 */
public class BaseDialog extends JDialog {

	/** Result of the ok button. Cancelling or closing the window gives 0. */
	public static final int RESULT_OK = 1;
	public static final int OK_OPTION = RESULT_OK;
	public static final int OK = RESULT_OK;
	public static final int APPROVE_OPTION = RESULT_OK;

	/** Result of the extra button and of submit(). */
	private static final int RESULT_EXTRA = 2;

	private int result = 0;
	private JPanel contentPanel = new JPanel(new BorderLayout());
	private Box westBox = Box.createHorizontalBox();
	private JButton okButton;

	public BaseDialog() {
		this(Snc.getFrame());
	}

	public BaseDialog(Frame owner) {
		this(owner, "Cancel", "Ok", null);
	}

	public BaseDialog(Dialog owner) {
		this(owner, "Cancel", "Ok", null);
	}

	/** A dialog on the application frame with the given button labels. */
	public BaseDialog(String cancelLabel, String okLabel, String extraLabel) {
		this(Snc.getFrame(), cancelLabel, okLabel, extraLabel);
	}

	public BaseDialog(Frame owner, String cancelLabel, String okLabel, String extraLabel) {
		super(owner, true);
		build(cancelLabel, okLabel, extraLabel);
	}

	public BaseDialog(Dialog owner, String cancelLabel, String okLabel, String extraLabel) {
		super(owner, true);
		build(cancelLabel, okLabel, extraLabel);
	}

	private void build(String cancelLabel, String okLabel, String extraLabel) {
		// Closing the window is handled by WindowCloseAdapter, which cancels the dialog.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseAdapter(this));

		Box buttonBox = Box.createHorizontalBox();
		if (extraLabel != null) {
			JButton extraButton = new JButton(extraLabel);
			extraButton.addActionListener(new CloseAction(this));
			buttonBox.add(extraButton);
			buttonBox.add(Box.createHorizontalStrut(8));
		}
		if (cancelLabel != null) {
			JButton cancelButton = new JButton(cancelLabel);
			cancelButton.addActionListener(new CancelListener(this));
			buttonBox.add(cancelButton);
			buttonBox.add(Box.createHorizontalStrut(8));
		}
		if (okLabel != null) {
			okButton = new JButton(okLabel);
			okButton.addActionListener(new OkListener(this));
			buttonBox.add(okButton);
			getRootPane().setDefaultButton(okButton);
		}

		JPanel buttonRow = new JPanel(new BorderLayout(8, 0));
		buttonRow.setOpaque(false);
		westBox.setOpaque(false);
		buttonRow.add(westBox, BorderLayout.WEST);
		buttonRow.add(buttonBox, BorderLayout.EAST);

		contentPanel.setOpaque(false);
		JPanel main = new JPanel(new BorderLayout(0, 12));
		main.setBorder(new EmptyBorder(12, 12, 12, 12));
		main.add(contentPanel, BorderLayout.CENTER);
		main.add(buttonRow, BorderLayout.SOUTH);
		setContentPane(main);
	}

	/** Puts the component in the content area. */
	public void addContent(Component content) {
		contentPanel.add(content, BorderLayout.CENTER);
	}

	/** Replaces what the content area holds with the component. */
	public void setContent(Component content) {
		contentPanel.removeAll();
		contentPanel.add(content, BorderLayout.CENTER);
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/** Adds a component to the west side of the button row. */
	public void addWestComponent(Component component) {
		westBox.add(component);
	}

	/** The button last used: RESULT_OK, 0 for cancel, or the extra result. */
	public int getResult() {
		return result;
	}

	/** Shows the dialog, over the middle of its owner when centered; a modal dialog waits here. */
	public void showCentered(boolean centered) {
		result = 0;
		// A dialog that neither packed nor sized itself takes its preferred size.
		if (getWidth() == 0 || getHeight() == 0)
			pack();
		if (centered) {
			setLocationRelativeTo(getOwner());
		}
		setVisible(true);
	}

	public void showDialog(boolean centered) {
		showCentered(centered);
	}

	public void showDialog(boolean centered, boolean modal) {
		setModal(modal);
		showCentered(centered);
	}

	/**
	 * Consulted when the ok or extra button sends its result; false keeps the dialog open.
	 */
	public boolean isCloseOnResult() {
		return true;
	}

	/** Gives the focus to the component that should hold it when the dialog becomes active. */
	public void focusDefault() {
		if (okButton != null) {
			okButton.requestFocusInWindow();
		}
	}

	/** Runs after the window is activated. */
	void handleClose() {
		focusDefault();
	}

	public void confirmOk() {
		result = RESULT_OK;
		if (isCloseOnResult()) {
			close();
		}
	}

	public void confirmExtra() {
		result = RESULT_EXTRA;
		if (isCloseOnResult()) {
			close();
		}
	}

	public void cancel() {
		result = 0;
		close();
	}

	/**
	 * Closes with the extra result without consulting isCloseOnResult, so the result is neither
	 * RESULT_OK nor 0 (the activation dialog's Trial button).
	 */
	public void submit() {
		result = RESULT_EXTRA;
		close();
	}

	private void close() {
		setVisible(false);
		dispose();
	}
}
