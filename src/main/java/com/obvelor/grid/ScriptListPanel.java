/*
 * Manages scripts through a single-selection list, a read-only area showing the selected script's
 * command, and Add, Edit, Test and Delete buttons. The list first shows the theme's scripts, and
 * selecting a row fills the command area through ScriptSelectionListener. Double-click and Edit
 * open the selected script, while Add and Edit then call reloadScripts, which rebuilds the list
 * from the controller rather than the theme.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import com.obvelor.product.Resources;

/**
 * Lists the available scripts, shows the command of the selected one and
 * offers buttons to add, edit, test and delete scripts.
 */
final class ScriptListPanel extends JPanel {
	/**
	 * Package-visible so the listeners can read the current selection.
	 */
	JList scriptList;
	/**
	 * Package-visible so the selection listener and reloadScripts can set its text.
	 */
	MessageArea scriptText;

	/**
	 * Constructor.
	 * @param theme Supplies the scripts to list
	 */
	public ScriptListPanel(Theme theme) {
		super(new BorderLayout(8,8));
		JLabel title = new JLabel("Current Scripts:");
		scriptText = new MessageArea();
		scriptText.setWrapStyleWord(true);
		scriptText.setBackground(this.getBackground());
		// Disabled so the command cannot be edited; the disabled color set below shows it in the
		// panel's foreground instead of greyed.
		scriptText.setEnabled(false);
		scriptText.setLineWrap(true);
		scriptText.setDisabledTextColor(this.getForeground());
		ScrollPane scrollText = new ScrollPane(scriptText);
		scrollText.setPreferredSize(new Dimension(350, 100));

		// The initial contents come from the theme, while later reloads fill the list from the
		// controller's scripts.
		this.scriptList = new JList(theme.getScripts().toArray());
		// Single selection makes getSelectedValue the one script that every listener acts on.
		scriptList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scriptList.getSelectionModel().addListSelectionListener(new ScriptSelectionListener(this));
		scriptList.addMouseListener(new ScriptClickListener(this));	
		ScrollPane scrollList = new ScrollPane(scriptList);
		scrollList.setPreferredSize(new Dimension(350, 100));
		JPanel scriptButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// A grid of four rows, one per button, gives all four buttons the same width.
		JPanel buttons = new JPanel(new GridLayout(4,1));
		JButton add = new JButton("Add");
		add.addActionListener(new AddScriptListener(this));
		JButton edit = new JButton("Edit");
		edit.addActionListener(new EditScriptListener(this));
		JButton test = new JButton("Test");
		test.addActionListener(new ScriptErrorListener(this));
		JButton del = new JButton("Delete");
		del.addActionListener(new DeleteListener(this, theme));
		buttons.add(add);
		buttons.add(edit);
		buttons.add(test);
		buttons.add(del);
		scriptButtons.add(buttons);
		scriptButtons.add(Box.createVerticalGlue());
		GridBagConstraints c = new GridBagConstraints();
		JPanel scriptPanel = new JPanel(new BorderLayout(4, 4));
		scriptPanel.add(scrollList, BorderLayout.CENTER);
		scriptPanel.add(scrollText, BorderLayout.SOUTH);
		JPanel left = new JPanel();
		left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
		JLabel script = new JLabel(Resources.getIcon("BTN32_APPLESCRIPT"));
		left.add(script);
		left.add(Box.createVerticalGlue());
		add(left, BorderLayout.WEST);
		add(scriptPanel,BorderLayout.CENTER);
		add(scriptButtons, BorderLayout.EAST);
	}

	/**
	 * Reloads the script list from the controller and clears the command text.
	 */
	static void reloadScripts(ScriptListPanel panel) {
		// A fresh model replaces the old one; JList.setModel also clears the selection, so the
		// command text is emptied to match.
		DefaultListModel model = new DefaultListModel();
		panel.scriptList.setModel(model);
		for (Object script : Snc.getController().getScripts()) {
			model.addElement(script);
		}
		panel.scriptText.setText("");
	}
}
