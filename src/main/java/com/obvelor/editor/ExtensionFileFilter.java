/*
 * File chooser filter that accepts directories and any file whose lowercased extension has been
 * registered. Extensions are kept as keys of a Hashtable. The description text is built lazily
 * from the plain description and the extension list, then cached in fullDescription until
 * addExtension or setDescription clears it.
 */
package com.obvelor.editor;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

final class ExtensionFileFilter extends FileFilter {
	
	/**
	 * Keys are lowercased extensions; the value is the filter itself and only marks the key as
	 * present.
	 */
	private Hashtable extensions = null;
    private String description = null;
    private String fullDescription = null;
    private boolean useDescription = true;

    public ExtensionFileFilter() {
        this.extensions = new Hashtable();
    }
    
    @Override
    public final boolean accept(File f) {
        if (f !=null) {
            // Directories are always accepted so the user can move through folders.
            if (f.isDirectory()) { return true; }
            String extension = getFileExtension(f);
            if (extension != null && (this.extensions.get(getFileExtension(f)) != null)) {
                return true;
            }
        }
        return false;
    }

    private static String getFileExtension(File f) {
        String s = null;
        if (f != null) {
            String name = f.getName();
            int i = name.lastIndexOf('.');
            // i > 0 skips names that begin with a dot, such as ".profile", and i < length - 1
            // skips names that end with a dot; e.g. "Report.TXT" gives "txt".
            if (i > 0 &&  i < name.length() - 1) {
                s = name.substring(i + 1).toLowerCase();
            }
        }
        return s;
    }
    
    private String lastExtension;

    public final String getExtension () { return this.lastExtension; }

	public final void addExtension (String extension) {
        if (this.extensions == null) { this.extensions = new Hashtable(5); }
        // Lowercasing here matches the lowercased lookup in accept, so adding "TXT" accepts
        // "notes.txt".
        this.extensions.put(extension.toLowerCase(), this);
        this.fullDescription = null;
        // Keeps the most recent argument with its original case.
        this.lastExtension = extension;
    }

    @Override
    public final String getDescription() {
        if (this.fullDescription == null) {
            // useDescription is never changed from true, so this branch always runs; e.g. "Images"
            // with jpg and png gives "Images (.jpg, .png)", in Hashtable key order rather than the
            // order they were added.
            if (this.description == null || this.useDescription) {
                this.fullDescription = (this.description == null) ? "(" : this.description + " (";
                Enumeration extensions = this.extensions.keys();
                if (extensions != null) {
                    this.fullDescription += "."+(String)extensions.nextElement();
                    while (extensions.hasMoreElements()) {
                        this.fullDescription += ", ."+(String)extensions.nextElement();
                    }
                }
                this.fullDescription += ")";
            } else {
                this.fullDescription = this.description;
            }
        }
        return this.fullDescription;
    }

    public final void setDescription(String description) {
        this.description = description;
        // Clearing the cache makes the next getDescription rebuild the text.
        this.fullDescription = null;
    }
}
