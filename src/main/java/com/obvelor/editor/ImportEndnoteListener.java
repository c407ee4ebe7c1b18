/*
 * Imports references from an EndNote XML file chosen by the user and inserts them under the
 * project's decks root. It then selects the decks root of the app's selected project and fires a
 * row event. An IOException from parsing is rewrapped as a ProcessingException, which the outer
 * handler reports in an error dialog.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import com.obvelor.ui.util.EndNoteXmlImporter;

final class ImportEndnoteListener implements ActionListener {
    
    private ActionTarget owner;

    ImportEndnoteListener(ActionTarget app2) {
        super();
		this.owner = app2;
    }

    public final void actionPerformed(ActionEvent e) {
        try {
        	Project project;
            project = this.owner.getProject();
            JFileChooser chooser = new JFileChooser();
            ExtensionFileFilter extensionFilter = new ExtensionFileFilter();
            extensionFilter.addExtension("xml");
            extensionFilter.setDescription("XML Files");
            chooser.setFileFilter(extensionFilter);
            int result;
            // 0 is JFileChooser.APPROVE_OPTION. On cancel the import is skipped, but the selection
            // reset and the event below still run.
            if ((result = chooser.showOpenDialog(Snc.getFrame())) == 0) {
                try {
                    ArrayList<TreeItem> references = EndNoteXmlImporter.parseFile(project, chooser.getSelectedFile());
                    // insertItems takes an array, so the parsed list is copied into one in
                    // iteration order.
                    TreeItem[] references2 = new TreeItem[references.size()];
                    Iterator<TreeItem> iterator = references.iterator();
                    int i = 0;
                    while (iterator.hasNext()) {
                        references2[i] = iterator.next();
                        i++;
                    }
                    // The edit is begun on the project before the items are inserted, and the
                    // insert must stay after this call.
                    CardActions.beginEdit(project);
                    project.insertItems(project.getSelection(), project.getDecksRoot(), project.getDecksRoot(), references2);
                }
                catch (IOException e2) {
                    throw new ProcessingException("Error importing the references from the Text file. \nDetail: " + e2.toString());
                }
            }
            // Re-read from the app rather than reusing the import target, so this may be a
            // different project.
            project = this.owner.getApp().getSelectedProject();
            ElementState selection;
            (selection = project.getSelection()).setCurrent(project.getDecksRoot());
            project.fireEvent(new RowEvent(this, project, project.getSelection(), 0));
        }
        catch (ProcessingException e3) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error importing Endnote references from an xml file. \nDetails: " + e3.getMessage(), "Error", 0);
            e3.printStackTrace();
        }
    }
}
