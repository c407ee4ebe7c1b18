/*
 * Builds the form for creating or editing a script entry inside an EditScriptDialog. The form has
 * a name field, a Cmd+Shift key chooser and a script text component, each with a bold label and a
 * hint, plus example scripts on the right. The key combo box belongs to the dialog: this panel
 * preselects it and places it in its layout, while the dialog fills it through fillKeyCombo. A
 * Test button goes into the dialog's west area, wired to an AppleScriptListener that gets both the
 * panel and the dialog. The getters read back the current values.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class ScriptEditPanel extends JPanel {
   JTextField      nameField;
   TitleLabel     scriptField;
   EditScriptDialog owner;

   /**
    * A null item leaves the name and script empty with no preselected key; otherwise the name,
    * script path and key are copied from it.
    */
   public ScriptEditPanel(EditScriptDialog owner, ScriptItem item) {
      super(new BorderLayout(16, 16));
      this.owner = owner;
      // north:
      Font boldFont;
      JLabel nameLabel = new JLabel("Name");
      // The bold font derived here is reused for the key and script labels.
      nameLabel.setFont(boldFont = nameLabel.getFont().deriveFont(Font.BOLD));
      nameLabel.setAlignmentX(0);
      DisabledTextArea nameHint;
      (nameHint = new DisabledTextArea(this)).setText(new StringBuilder()
            .append("Enter a name for this script.")
            .append("\n")
            .append("Example: Launch Bookends.")
            .toString());

      JLabel keyLabel;
      (keyLabel = new JLabel("Keyboard Character")).setFont(boldFont);
      keyLabel.setAlignmentX(0);
      DisabledTextArea keyHint;
      (keyHint = new DisabledTextArea(this)).setText(new StringBuilder()
            .append("Select the keyboard character to be pressed in conjunction with the Command and Shift keys to execute this script.")
            .toString());

      JLabel scriptLabel;
      (scriptLabel = new JLabel("Script")).setAlignmentX(0);
      scriptLabel.setFont(boldFont);
      DisabledTextArea scriptHint;
      (scriptHint = new DisabledTextArea(this)).setText(new StringBuilder()
            .append("Enter the text for the AppleScript executable.")
            .toString());

      DisabledTextArea exampleHint;
      (exampleHint = new DisabledTextArea(this)).setText(new StringBuilder()
            .append("\n")
            .append("Example 1:").append("\n")
            .append("   tell application")
            .append(" \"Bookends X 7.7.5\"")
            .append("\n")
            .append("      activate").append("\n")
            .append("      find").append("\n")
            .append("   end tell").append("\n")
            .append("\n")
            .append("Example 2:").append("\n")
            .append("   tell application \"Safari\" to activate")
            .toString());
      // In the EAST slot of a BorderLayout the preferred width decides the column, so the examples
      // take 220 pixels.
      exampleHint.setPreferredSize(new Dimension(220, 100));
      nameField = new JTextField(20);
      if(item != null)
         nameField.setText(item.getName());
      // The script is held in a TitleLabel inside a ThinScrollPane, and getScriptText reads it
      // back from this component.
      scriptField = new TitleLabel();
      if(item != null)
         scriptField.setText(item.getScriptPath());
      ThinScrollPane scriptScroll2;
      scriptScroll2 = new ThinScrollPane(scriptField);
      // For a new item, key stays null and fillKeyCombo is still called with null.
      String key = null;
      if(item != null) {
         key = item.getKey();
         // The stored key is selected before fillKeyCombo runs.
         owner.keyCombo.setSelectedItem(key);
      }
      owner.fillKeyCombo(key);

      JPanel main = new JPanel(new BorderLayout(16, 16));
      JPanel nameAndKey;
      (nameAndKey = new JPanel()).setLayout(new BoxLayout(nameAndKey, BoxLayout.Y_AXIS));
      nameAndKey.add(nameLabel);
      nameAndKey.add(nameHint);
      JPanel nameRow;
      (nameRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 4))).add(Box.createHorizontalStrut(6));
      nameRow.add(nameField);
      nameRow.setAlignmentX(0);
      nameAndKey.add(nameRow);
      // This is the key section panel, a different object from owner.keyCombo.
      JPanel keyCombo;
      (keyCombo = new JPanel()).setLayout(new BoxLayout(keyCombo,
            BoxLayout.Y_AXIS));
      keyCombo.add(keyLabel);
      keyCombo.add(keyHint);
      JPanel keyRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 4));
      keyRow.add(Box.createHorizontalStrut(6));
      keyRow.add(new JLabel("Cmd+Shift+"));
      // A Swing component has a single parent, so the dialog's combo now lives in this row; adding
      // it to another container would remove it from here.
      keyRow.add(owner.keyCombo);
      keyRow.setAlignmentX(0);
      keyCombo.add(keyRow);
      // WEST gets the name section at its preferred width, and CENTER gives the key section the
      // remaining width.
      main.add(nameAndKey, BorderLayout.WEST);
      main.add(keyCombo, BorderLayout.CENTER);

      JPanel scriptPanel = new JPanel(new BorderLayout(8, 0));
      JPanel scriptAndHint;
      scriptAndHint = new JPanel();
      scriptAndHint.setLayout(new BoxLayout(scriptAndHint, BoxLayout.Y_AXIS));
      scriptAndHint.add(scriptLabel);
      scriptAndHint.add(scriptHint);
      scriptAndHint.add(Box.createVerticalStrut(6));
      scriptPanel.add(scriptAndHint, BorderLayout.NORTH);
      scriptPanel.add(scriptScroll2, BorderLayout.CENTER);
      scriptPanel.add(exampleHint, BorderLayout.EAST);

      // The name and key sections sit on top, and the script area fills the rest, so resizing the
      // dialog grows the script area.
      add(main, BorderLayout.NORTH);
      add(scriptPanel, BorderLayout.CENTER);

      JButton testButton;
      (testButton = new JButton("Test")).addActionListener(new AppleScriptListener(this, owner));
      owner.addWestComponent(testButton);
   }

   String getNameText() {
      return access$500(this);
   }

   /**
    * Returns the combo's selected item cast to String, which is null when nothing is selected.
    */
   String getKeyText() {
      return access$600(this);
   }

   String getScriptText() {
      return access$700(this);
   }

   /**
    * The instance getters delegate to these static accessors, which take the panel as an argument.
    */
   static String access$500(ScriptEditPanel panel) {
      return panel.nameField.getText();
   }

   static String access$600(ScriptEditPanel panel) {
      return (String)panel.owner.keyCombo.getSelectedItem();
   }

   static String access$700(ScriptEditPanel panel) {
      return panel.scriptField.getText();
   }
}
