package com.obvelor.editor;

import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;

/**
 * URL open listener.
 */
final class UrlOpenListener2 implements ActionListener {
	private LoadUrlButton owner;
	
	/**
	 * Create a new action listener.
	 */
	UrlOpenListener2(LoadUrlButton owner, NoteEditorDialog dialog) {
		this.owner = owner;
	}
	
	/**
	 * Open the entered URL in a browser.
	 * @param event  the action event
	 */
	public final void actionPerformed(final ActionEvent event) {
		final ItemDetailPanel detail = this.owner.dialog.form;
		String url;
		// Nothing happens when the area returns no text.
		if ((url = detail.valueArea.getText()) != null) {
			// Cut the text off at the first match of the URL end pattern.
			String url2;
			final Matcher m;
			// With no match the whole text is opened unchanged.
			if ((m = com.obvelor.ui.util.Patterns.LINK_END.matcher(url2 = url)).find()) {
				url2 = url2.substring(0, m.start());
			}
			
			if (ProductFlags.needsHttpPrefix() && (url2.indexOf("http://") < 0) && (url2.indexOf("https://") < 0)) {
				url2 = "http://" + url2;
			}
			
			// A launch failure is not passed on; it shows an error dialog naming the cut URL.
			try {
				BrowserLauncher.openURL(url2);
			} catch(IOException io) {
				JOptionPane.showMessageDialog(Snc.getFrame(),
						"Error loading URL, " + url2 + ".",
						"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
