/*
 * Menu action that runs one script item's AppleScript file when fired, taking its label and
 * keyboard shortcut from that same item.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import com.obvelor.ui.util.UiUtil;

public final class AppleScriptAction extends AbstractAction {
	private ScriptItem action;
	public AppleScriptAction(ActionTarget frame,ScriptItem action) {
		super();
		this.action = action;
		
		putValue(NAME,action.getName());
		KeyStroke.getKeyStroke(KeyEvent.VK_D, UiUtil.getMenuShortcutMask()+InputEvent.SHIFT_MASK);
		// The shortcut comes from the script item, so each item's action is bound by the item's
		// own settings.
		putValue(ACCELERATOR_KEY,action.getKeyStroke());
		
		
	}
	public void actionPerformed(ActionEvent e) {
		try{
		
			// An IOException from the script run is not rethrown. It is shown in an error dialog
			// over the main frame, titled with the item's name and showing the exception message.
			ObjectRegistry.runAppleScript(action.getScriptPath());
		}catch(IOException exception){
			JOptionPane.showMessageDialog(Snc.getFrame(),"Error executing AppleScript. \nDetails: "+exception.getMessage(),this.action.getName(),JOptionPane.ERROR_MESSAGE);
		}
	
		
	}
    
}
