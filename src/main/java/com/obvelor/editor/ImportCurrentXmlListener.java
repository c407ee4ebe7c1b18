/*
 * Lets the user pick an XML file, reads it into a tree item for the target's project and inserts
 * it under the cards root. Open and parse failures are rethrown as ProcessingException, so the one
 * outer handler shows each failure in an error dialog and prints its stack trace.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.HttpConnector;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class ImportCurrentXmlListener implements ActionListener {

	private ActionTarget window;

	ImportCurrentXmlListener(ActionTarget instance) {
		window = instance;
	}

	public final void actionPerformed(ActionEvent ae) {

		try {

			Project scriptelement = window.getProject();
			JFileChooser chooser = new JFileChooser();
			ExtensionFileFilter extensionfilter = new ExtensionFileFilter();
			extensionfilter.addExtension("xml");
			extensionfilter.setDescription("deckwriter.example XML Files");
			chooser.setFileFilter(extensionfilter);
			int i = chooser.showOpenDialog(Snc.getFrame());

			// Any result other than 0 (JFileChooser.APPROVE_OPTION), such as Cancel, ends the
			// action without reading a file.
			if (i != 0)
				return;

			try {
				TreeItem treeitem;
				treeitem = CardType.readFile(scriptelement, chooser.getSelectedFile());
				CardActions.beginEdit(scriptelement);
				scriptelement.insertElement(scriptelement.getSelection(), scriptelement.getCardsRoot(), scriptelement.getCardsRoot(), treeitem, true);
				HttpConnector.insertBefore(scriptelement.getCardsRoot(), treeitem, true);
			} catch (IOException ioexception) {
				throw new ProcessingException(
						"Error opening the deckwriter.example XML file. \nDetail: " + ioexception.toString());
			} catch (Exception exception) {
				// This catch also takes runtime failures from beginEdit and the two inserts, which
				// are then reported as parse errors.
				throw new ProcessingException(
						"Error parsing the deckwriter.example XML file. \nDetail: " + exception.toString());
			}
		} catch (ProcessingException processingexception) {
			JOptionPane.showMessageDialog(Snc.getFrame(),
					"Error importing deckwriter.example XML file. \nDetails: " + processingexception.getMessage(),
					"Error", 0);
			processingexception.printStackTrace();
		}

	}

}
