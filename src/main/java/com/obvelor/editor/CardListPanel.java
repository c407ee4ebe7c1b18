/*
 * Builds a panel listing the workspace's scripts, with a read-only wrapping text area under the
 * list, an icon column on the left and a column of Add, Edit, Test and Delete buttons on the
 * right. The list's selection and mouse listeners and each button listener all receive this panel,
 * so they reach the list and its text through the package-visible scriptList and scriptText
 * fields. refreshList swaps in a new model to show the current scripts.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

final class CardListPanel extends JPanel
{

  TitleLabel scriptText;
  JList scriptList;

	public CardListPanel(WorkspaceSettings workspace)
  {
		super(new BorderLayout(8, 8));

    final String listText = "Current Scripts:";
    JLabel listDescription = new JLabel(listText);

		scriptText = new TitleLabel();
		scriptText.setWrapStyleWord(true);
		scriptText.setBackground(getBackground());
		scriptText.setEnabled(false);
		scriptText.setLineWrap(true);
		// Disabled so the text can't be edited, with its disabled colour set to the panel's
		// foreground and its background to the panel's, so it still reads like ordinary label
		// text.
		scriptText.setDisabledTextColor(getForeground());

    ThinScrollPane descriptionPane = new ThinScrollPane(scriptText);
    descriptionPane.setPreferredSize(new Dimension(350, 100));

    // The list is filled once from a snapshot array. refreshList installs a fresh model to show
    // changes.
    Object scripts[] = workspace.getAppleScripts().toArray();
		scriptList = new JList(scripts);
		// Single selection means the listeners see at most one chosen script at a time.
		scriptList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scriptList.getSelectionModel().addListSelectionListener(new SelectionLabelListener(this));
    scriptList.addMouseListener(new DoubleClickListener(this));

    ThinScrollPane listPane = new ThinScrollPane(scriptList);
    listPane.setPreferredSize(new Dimension(350, 100));

    JPanel controlPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Four equal rows give the buttons one common size; the FlowLayout wrapper keeps that grid
		// at its preferred height instead of stretching it down the east side.
		JPanel buttonPanel = new JPanel(new GridLayout(4, 1));
		
		final String addText = "Add";
		JButton addButton = new JButton(addText);
		addButton.addActionListener(new ClearSelectionListener(this));
		
		final String editText = "Edit";
		JButton editButton = new JButton(editText);
		editButton.addActionListener(new SelectAndRefreshListener(this));
		
		final String testText = "Test";
		JButton testButton = new JButton(testText);
		testButton.addActionListener(new RunScriptListener(this));

    final String deleteText = "Delete";
		JButton deleteButton = new JButton(deleteText);
		deleteButton.addActionListener(new DeleteCardListener(this, workspace));
		
    buttonPanel.add(addButton);
		buttonPanel.add(editButton);
		buttonPanel.add(testButton);
		buttonPanel.add(deleteButton);

    controlPanel.add(buttonPanel);
		controlPanel.add(Box.createVerticalGlue());
		
		GridBagConstraints layout = new GridBagConstraints();

    JPanel mainPanel = new JPanel(new BorderLayout(4, 4));
		
		mainPanel.add(listPane, BorderLayout.CENTER);
    mainPanel.add(descriptionPane, BorderLayout.SOUTH);

    JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));

		final String appleIconCode = "BTN32_APPLESCRIPT";
		ImageIcon appleIcon = IconLoader.getIcon(appleIconCode);
		JLabel iconLabel = new JLabel(appleIcon);

    leftPanel.add(iconLabel);
		// Glue under the icon keeps it at the top of the left column.
		leftPanel.add(Box.createVerticalGlue());
		
		add(leftPanel, BorderLayout.WEST);
		add(mainPanel, BorderLayout.CENTER);
		add(controlPanel, BorderLayout.EAST);
	}

  // Rebuilds the list from the current workspace scripts and clears the description.
  void refreshList()
  {
    DefaultListModel model = new DefaultListModel();
    // JList.setModel clears the selection, which matches emptying the description below; the model
    // is filled after it is installed, so each added script updates the list as it goes.
    scriptList.setModel(model);
    // Scripts come from Snc.getApp(), not from the workspace passed to the
    // constructor.
    for (Object script : Snc.getApp().getAppleScripts())
      model.addElement(script);
    scriptText.setText("");
  }

}
