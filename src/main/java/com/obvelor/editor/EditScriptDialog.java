/*
 * Dialog for creating or editing a ScriptItem, built around a ScriptEditPanel. When OK is chosen,
 * isCloseOnResult checks the panel's name, key, key clash and script text, and it keeps the dialog
 * open at the first failure. Once all checks pass, it adds a new ScriptItem to the application's
 * script list or updates the given one in place. fillKeyCombo offers the function keys F1 to F9
 * that no other script holds. If all of them are taken, it offers the placeholder "-", which the
 * OK check rejects.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public final class EditScriptDialog extends BaseDialog {

	private ScriptEditPanel panel;
	private ScriptItem script;
	
	JComboBox keyCombo = new StyledComboBox();
	/**
	 * Fixed pool of keys F1 to F9, shared by every dialog, from which script keys are offered.
	 */
	static Vector functionKeys;
	
	static {
		functionKeys = new Vector();
		functionKeys.add("F1");
		functionKeys.add("F2");
		functionKeys.add("F3");
		functionKeys.add("F4");
		functionKeys.add("F5");
		functionKeys.add("F6");
		functionKeys.add("F7");
		functionKeys.add("F8");
		functionKeys.add("F9");
	}

	/**
	 * Passing null opens the dialog for a new script; isCloseOnResult then creates and registers
	 * it on OK.
	 */
	public static void show(ScriptItem script) {
		EditScriptDialog dialog;

		dialog = new EditScriptDialog(Snc.getFrame(), script);
		dialog.showCentered(true);
	}

	private EditScriptDialog(Frame parent, ScriptItem script) {
		super(parent, "Cancel", "Ok", null);
		setTitle("Edit AppleScript");
		
		this.script = script;
		this.panel = new ScriptEditPanel(this, this.script);
		addContent(this.panel);
		setSize(new Dimension(600, 380));
	}
	
	@Override public final boolean isCloseOnResult() {
		Object item;

		// Only an OK result is checked; any other result closes with no change.
		if (getResult() == BaseDialog.RESULT_OK) {
			if (this.panel.getNameText().length() <= 0) {
				JOptionPane.showMessageDialog(Snc.getFrame(),
						"Please enter a name for this script.", "Error",
						JOptionPane.WARNING_MESSAGE);
				return false;
			}

			// "-" is the placeholder fillKeyCombo adds when every function key is taken.
			if (this.panel.getKeyText().equals("-")) {
				JOptionPane
						.showMessageDialog(
								Snc.getFrame(),
								"All available keyboard characters are already in use. \n"
										+ "In order to create a new script, another"
										+ " script needs to be deleted \n"
										+ "to make a keyboard character available.",
								"Error", JOptionPane.WARNING_MESSAGE);
				return false;
			}

			for (Iterator it = Snc.getApp().getAppleScripts()
					.iterator(); it.hasNext();) {
				item = it.next();
				// Compares by identity, so the script being edited may keep its own key without a
				// clash.
				if ((item) != this.script) {
					if (((ScriptItem) item).getKey().equals(
							this.panel.getKeyText())) {
						JOptionPane.showMessageDialog(Snc.getFrame(),
								"The selected keyboard character is already in use. "
										+ "\nPlease select a different key to use for this script.",
								"Error", JOptionPane.WARNING_MESSAGE);
						return false;
					}
				}
			}

			if (this.panel.getScriptText().length() <= 0) {
				JOptionPane.showMessageDialog(Snc.getFrame(),
						"Please use the area provided to define your AppleScript.",
						"Error", JOptionPane.WARNING_MESSAGE);
				return false;
			}

			// The script list is changed only after every check has passed.
			if (this.script == null) {
				this.script = new ScriptItem(this.panel.getNameText(),
						this.panel.getKeyText(), this.panel.getScriptText());
				Snc.getApp().getAppleScripts().add(this.script);
			} else {
				// An existing script is updated in place, so every holder of that object sees the
				// new values.
				this.script.setName3((this.panel.getNameText()));
				this.script.setKey(this.panel.getKeyText());
				this.script.setScriptPath(this.panel.getScriptText());
			}
		}

		return true;
	}

	// Offers the function keys not used by other scripts; the given key stays selectable.
	void fillKeyCombo(String currentKey) {
		Iterator it = Snc.getApp().getAppleScripts().iterator();
		Vector usedKeys = new Vector();
		while (it.hasNext()) {
			usedKeys.add(((ScriptItem) it.next()).getKey());
		}
		this.keyCombo.removeAllItems();
		for (Iterator keys = functionKeys.iterator(); keys.hasNext();) {
			String key = (String) keys.next();
			// The current script's key is in usedKeys too, so it is kept only through currentKey.
			// For example, with F1 and F2 used and currentKey F2, the combo offers F2 through F9.
			if (usedKeys.contains(key)
					&& (currentKey == null || !key.equals(currentKey))) {
				continue;
			}
			this.keyCombo.addItem(key);
		}
		// With all nine keys taken, "-" is the only entry, and isCloseOnResult refuses it.
		if (this.keyCombo.getItemCount() == 0) {
			this.keyCombo.addItem("-");
		}
	}
}
