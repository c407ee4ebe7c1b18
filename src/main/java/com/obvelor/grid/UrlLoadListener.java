package com.obvelor.grid;

import com.obvelor.snc.util.BrowserLauncher;
import com.obvelor.snc.util.Patterns;
import com.obvelor.product.BuildInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;

final class UrlLoadListener implements ActionListener {
	private UrlButton urlButton;	 

	UrlLoadListener(UrlButton urlButton, LinkEditorPanel dialog) {
		this.urlButton = urlButton;
	}
	
	public final void actionPerformed(ActionEvent e) {
		Editor editor = this.urlButton.owner.editor;
		String url = editor.inputField.getText();	
		if (url != null) {
			Matcher m = Patterns.url.matcher(url);
			String extractedUrl = url;
			// If the match starts at index 12, only the first 12 characters are kept; with no
			// match the whole text is used.
			if (m.find()) extractedUrl = url.substring(0,m.start());
			if (BuildInfo.isMacOs() && extractedUrl.indexOf("http://") < 0 && extractedUrl.indexOf("https://") < 0) {
				extractedUrl = "http://"+extractedUrl;
			}
			try {
				BrowserLauncher.a(extractedUrl);
			} catch (IOException ioEx) {
				JOptionPane.showMessageDialog(Snc.getFrame(), "Error loading URL, "+extractedUrl+".", "Error", JOptionPane.ERROR_MESSAGE);
			}	
		}
	}

}
