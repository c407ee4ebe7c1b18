package com.obvelor.editor;

import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Opens the text in the detail panel's value area as a URL. Empty or null text does nothing.
 */
final class UrlOpenListener implements ActionListener {
    private ShortcutLoadButton owner;

    UrlOpenListener(ShortcutLoadButton owner2, NoteEditorDialog noteEditorDialog) {
        owner = owner2;
    }

    public final void actionPerformed(ActionEvent e) {
        String url;
        ItemDetailPanel detailPanel = owner.owner.form;
        String urlStr = detailPanel.valueArea.getText();
        if (urlStr != null && urlStr.length() > 0) {
            // Only spaces are encoded, as %20. Every other character passes through unchanged.
            String str = urlStr.replaceAll(" ", "%20");
            if (!str.startsWith("http://") && !str.startsWith("https://")) {
                if (str.startsWith("www")) {
                    url = "http://" + str;
                } else if (ProductFlags.isMac() && str.indexOf("file://") < 0) {
                    url = "file://" + str;
                } else if (str.indexOf("file:///") < 0) {
                    url = "file:///" + str;
                } else {
                    url = str;
                }
            } else {
                url = str;
            }
            try {
                BrowserLauncher.openURL(url);
            } catch (Exception e2) {
                // Launch failures are shown in a dialog naming the URL and are not rethrown.
                JOptionPane.showMessageDialog(Snc.getFrame(), "Error loading " + url + ".\nDetails: " + e2.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
