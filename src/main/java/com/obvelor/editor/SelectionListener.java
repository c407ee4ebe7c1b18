/*
 * Event listener called with an EndNoteXmlImporter as the source of a change.
 */
package com.obvelor.editor;

import java.util.EventListener;

import com.obvelor.ui.util.EndNoteXmlImporter;

public interface SelectionListener extends EventListener {
	void onChanged(EndNoteXmlImporter source);
}
