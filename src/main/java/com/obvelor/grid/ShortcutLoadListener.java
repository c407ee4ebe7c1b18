/*
 * When fired, reads the owning editor's input field text, escapes its spaces, adds a scheme prefix
 * when it has no http or https one, and passes the result to BrowserLauncher.a. If that call
 * throws, an error dialog shows the URL and the exception's message.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.BrowserLauncher;
import com.obvelor.product.BuildInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ShortcutLoadListener implements ActionListener {
	private ShortcutButton urlButton;	 

	ShortcutLoadListener(ShortcutButton urlButton, LinkEditorPanel dialog) {
		this.urlButton = urlButton;
	}
	
	public final void actionPerformed(ActionEvent e) {
		Editor editor = this.urlButton.owner.editor;
		String url = editor.inputField.getText();	
		// Empty or null text launches nothing.
		if (url != null && url.length() > 0) {
			// Spaces are escaped, e.g. "my file.pdf" becomes "my%20file.pdf".
			url = url.replaceAll(" ", "%20");
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				if (url.startsWith("www")) {
					url = "http://"+url;
				} else if (BuildInfo.isMacOs() && url.indexOf("file://") < 0) {	
					url = "file://"+url;
				} else if (url.indexOf("file:///") < 0) {
					url = "file:///"+url;
				}
			}

			try {			
				BrowserLauncher.a(url);
			} catch (Exception ioEx) {
				JOptionPane.showMessageDialog(Snc.getFrame(), "Error loading "+url+".\nDetails: "+ioEx.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

}
