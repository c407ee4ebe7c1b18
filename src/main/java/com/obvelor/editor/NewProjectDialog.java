package com.obvelor.editor;

import com.obvelor.product.ColorStore;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Asks which project to start: a new project of one of the kinds 0 to 3 (simple fiction,
 * non-fiction, screenplay, stageplay) or 10 to 13 (the same kinds empty), or one of the sample
 * projects. getResult2 gives 5 for a new project, 10 for a sample project, 9 for Cancel; closing
 * the window leaves it at 0. Cancel is offered only when the dialog is asked for from the menu
 * (regular); at startup with nothing open, closing it lets the caller make an empty project.
 */
public final class NewProjectDialog extends JDialog {

	int defaultChoice;
	JComboBox recentCombo;
	JTextArea hintArea;
	private JComboBox templateCombo;

	String fictionHint = "A fiction project: decks for the beginning, middle and end of the story, with cards for its scenes.";
	String nonFictionHint = "A non-fiction project: decks and cards for the parts and sections of the work.";
	String screenplayHint = "A screenplay project: decks and cards for the acts and scenes of the script.";
	String stageplayHint = "A stageplay project: decks and cards for the acts and scenes of the play.";

	private static final int[] kinds = { 0, 1, 2, 3, 10, 11, 12, 13 };

	public NewProjectDialog(Frame owner, boolean regular) {
		super(owner, VerbiageStrings.verbiage("BTN_OPEN_NEW_PROJECT"), true);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new HideOnCloseAdapter(this));

		recentCombo = new JComboBox();
		for (int i = 0; i < kinds.length; i++)
			recentCombo.addItem(Integer.valueOf(kinds[i]));
		recentCombo.setRenderer(new IntegerCellRenderer(this));
		recentCombo.addActionListener(new SampleTextListener(this));

		hintArea = new JTextArea(3, 30);
		hintArea.setEditable(false);
		hintArea.setFocusable(false);
		hintArea.setLineWrap(true);
		hintArea.setWrapStyleWord(true);
		hintArea.setOpaque(false);
		hintArea.setText(fictionHint);

		JButton newButton = new JButton(VerbiageStrings.verbiage("BTN_OPEN_NEW_PROJECT"));
		newButton.addActionListener(new ModeResetListener(this));

		templateCombo = new JComboBox(ColorStore.getTitles());
		JButton sampleButton = new JButton(VerbiageStrings.verbiage("BTN_OPEN_SAMPLE_PROJECT"));
		sampleButton.addActionListener(new ResetListener5(this));

		JPanel newRow = new JPanel(new BorderLayout(8, 0));
		newRow.add(recentCombo, BorderLayout.CENTER);
		newRow.add(newButton, BorderLayout.EAST);
		JPanel sampleRow = new JPanel(new BorderLayout(8, 0));
		sampleRow.add(templateCombo, BorderLayout.CENTER);
		sampleRow.add(sampleButton, BorderLayout.EAST);

		JPanel center = new JPanel();
		center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
		center.add(newRow);
		center.add(Box.createVerticalStrut(6));
		center.add(hintArea);
		center.add(Box.createVerticalStrut(12));
		center.add(sampleRow);

		JPanel main = new JPanel(new BorderLayout(12, 12));
		main.setBorder(new EmptyBorder(12, 12, 12, 12));
		main.add(new JLabel("Choose the project to start with:"), BorderLayout.NORTH);
		main.add(center, BorderLayout.CENTER);
		if (regular) {
			JButton cancelButton = new JButton("Cancel");
			cancelButton.addActionListener(new ResetViewAction2(this));
			JPanel south = new JPanel(new BorderLayout());
			south.add(cancelButton, BorderLayout.EAST);
			main.add(south, BorderLayout.SOUTH);
		}
		setContentPane(main);
		getRootPane().setDefaultButton(newButton);
		setSize(480, regular ? 270 : 230);
		setResizable(false);
	}

	/** Shows the dialog, over the middle of its owner when centered, and waits until it closes. */
	public void showCentered(boolean centered) {
		defaultChoice = 0;
		if (centered)
			setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** Ends the dialog with the choice a button has just stored in defaultChoice. */
	void updateHint() {
		setVisible(false);
	}

	static void access$600(NewProjectDialog dialog) {
		dialog.updateHint();
	}

	/** 5 new project, 10 sample project, 9 cancel, 0 closed. */
	public int getResult2() {
		return defaultChoice;
	}

	/** The kind of new project: 0 to 3, or 10 to 13 for an empty one. */
	public int getSelectedRecentIndex() {
		return ((Integer) recentCombo.getSelectedItem()).intValue();
	}

	/** The sample project, as an id for ColorStore.colorsFor. */
	public int getSelectedTemplateIndex() {
		return templateCombo.getSelectedIndex();
	}
}
