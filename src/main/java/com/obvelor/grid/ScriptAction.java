/*
 * Menu action built from a ShortcutScript: the constructor copies the script's name and keystroke
 * into the action's NAME and ACCELERATOR_KEY values, and actionPerformed runs the script's command
 * through AppleScriptRunner.
 */
package com.obvelor.grid;

import com.obvelor.product.AppleScriptRunner;
import com.obvelor.snc.util.KeyModifiers;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

public final class ScriptAction extends AbstractAction {
	
	private ShortcutScript script;
	
	public ScriptAction(ProjectMenuBar menu, ShortcutScript script) {
		this.script = script;
		
		this.putValue(AbstractAction.NAME, script.getName());

		KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyModifiers.shortcutMask() + InputEvent.SHIFT_MASK);
		
		this.putValue(AbstractAction.ACCELERATOR_KEY, script.getKeyStroke());
	}

	public final void actionPerformed(ActionEvent e) {
		try {
			// Only IOException is caught and shown in an error dialog titled with the script's
			// name; other exceptions pass to the caller.
			AppleScriptRunner.runAppleScript(script.getCommand());
		} catch (IOException ex) {
			/*
			 * something went wrong running the applescript
			 * inform the user and return.
			 */
			JOptionPane.showMessageDialog(
				Snc.getFrame(), 
				"Error executing AppleScript. \nDetails: " + ex.getMessage(), 
				script.getName(), 
				JOptionPane.ERROR_MESSAGE
			);
		}
	}
}
