/*
 * Manages the editor's open projects: opening, selecting, reordering, saving, closing, printing,
 * importing and exporting them, plus starting and shutting down the main window. Nearly every
 * operation changes the shared WorkspaceSettings (project list, selected project, last path,
 * recent paths). It then broadcasts numbered PageChangeEvent codes through
 * workspace.notifyListeners so listening windows refresh. Projects come from loadProject, a
 * template class or an importer, and enter through addProject, which registers each one as a
 * workspace listener and can select it through selectProject. Saves serialize with
 * CardType.serialize and write through FileUtils.appendUtf16File. The busy flag makes saveProject,
 * saveProjectAs and shutdown return early while a save or an add is running.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleConstants;

import lombok.SneakyThrows;

import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

import com.obvelor.product.AppStrings;
import com.obvelor.product.ColorStore;
import com.obvelor.product.ProductFlags;
import com.obvelor.product.SoundEffects;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.DefaultSettings;
import com.obvelor.ui.util.DefaultStyles;
import com.obvelor.ui.util.FileUtils;
import com.obvelor.ui.util.FilterSettings;
import com.obvelor.ui.util.HttpConnector;
import com.obvelor.ui.util.OpmlFormat;
import com.obvelor.ui.util.PrintHelper;
import com.obvelor.ui.util.ScriptDocumentBuilder;
import com.obvelor.ui.util.ScreenplayKeywords;
import com.obvelor.ui.util.ScriptStyleSheet;
import com.obvelor.ui.util.SpellChecker;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;
import com.obvelor.ui.util.XmlValues;

public class WorkspaceManager {

	ProjectColorsDialog panel = null;

	/**
	 * Shared settings object that every method reads and mutates; it owns the project list, the
	 * selection, the remembered paths and the listener list that events go to.
	 */
	WorkspaceSettings workspace;
	/**
	 * Set to true for the length of a save or of addProject and cleared afterwards; saveProject,
	 * saveProjectAs and shutdown return immediately while it is true.
	 */
	private boolean busy = false;

	/**
	 * Provides access to active projects
	 */
	public WorkspaceManager(WorkspaceSettings workspace) {
		this.workspace = workspace;
	}

	/**
	 * Shows the settings dialog with the general tab open.
	 */
	public final void showPreferences() {
		showPreferencesPage("general");
	}
	
	/**
	 * Shows the settings dialog.
	 */
	public final void showPreferencesPage(String page) {
		// The page name picks the tab the dialog opens on; showPreferences passes "general".
		SettingsDialog dialog = new SettingsDialog(Snc.getFrame(),
				workspace, page);
		dialog.setTitle("Preferences");
		dialog.showCentered(true);
		// Settings are applied only on OK; applyChanges returns the change codes, and the loop
		// below broadcasts each code in array order after any extra work that code needs.
		if (dialog.getResult() == BaseDialog.RESULT_OK) {
			int[] changes = dialog.applyChanges();
			if (workspace.isExplorerVisible()) {
				workspace.getWorkspaceManager().enableWordWrap();
			}
			// The spell checker is reconfigured on every OK, whatever codes were returned.
			SpellChecker.setUseCustomWords(workspace.isEnableCustomSpellings());
			SpellChecker.applyDictionary(workspace);
			
			// For example, if applyChanges returns {6, 3}, the font and colour styles are
			// rewritten first, and then events 6 and 3 are fired in that order.
			for (int i = 0; i < changes.length; i++) {
				// Code 11 renumbers the items of every open project, but only while the card index
				// is visible.
				if (changes[i] == 11) {
					if (workspace.isExplorerCardIndexVisible()) {
						Iterator iter = workspace.getProjects().iterator();
						while (iter.hasNext()) {
							Project project = (Project)iter.next();
							project.renumberItems();
						}
					}
				
				} else if (changes[i] == 6) {
					// Code 6 copies the current edit font and text colour into the style set each
					// project returns from getHistory, so open documents pick up the new look.
					Font font = WorkspaceSettings.getEditFont();
					Color color = WorkspaceSettings.getTextColor();
					Iterator iter = workspace.getProjects().iterator();
					while (iter.hasNext()) {
						Project project = (Project)iter.next();
						Format styles = project.getHistory();
						StyleConstants.setFontFamily(styles.bodyStyle, font.getName());
						StyleConstants.setFontSize(styles.bodyStyle, font.getSize());
						StyleConstants.setFontFamily(styles.compactStyle, font.getName());
						StyleConstants.setFontSize(styles.compactStyle, font.getSize());
						StyleConstants.setFontFamily(styles.defaultStyle, font.getName());
						StyleConstants.setFontSize(styles.defaultStyle, font.getSize());
						
						// Presentation projects also get space above body paragraphs equal to the
						// font size, so a 12 point font gives 12 points of space.
						if (project.isPresentation()) {
							StyleConstants.setSpaceAbove(styles.bodyStyle, font.getSize());
						}
						
						// The body, compact and default foregrounds take the text colour, while
						// the spelling and reference colours go to their own two styles.
						StyleConstants.setForeground(styles.bodyStyle, color);
						StyleConstants.setForeground(styles.compactStyle, color);
						StyleConstants.setForeground(styles.defaultForeground, color);
						StyleConstants.setForeground(styles.textColorStyle, workspace.getSpellingColor());
						StyleConstants.setForeground(styles.secondaryColorStyle, workspace.getReferenceColor());
					}
				}
				
				// Each code is broadcast after its extra work, including 11 and 6, so listeners
				// see the styles already updated.
				workspace.notifyListeners(new PageChangeEvent(this, 
						workspace, changes[i]));
			}	
		}
	}

	/**
	 * Turns on word wrapping.
	 */
	public final void enableWordWrap() {
		// Fires event 7 only when the state actually flips; a second call in a row changes nothing
		// and fires nothing.
		if (workspace.isExplorerVisible() == false) {
			workspace.setExplorerVisible(true);
			workspace.notifyListeners(new PageChangeEvent(this, workspace,
					7));
		}
	}

	/**
	 * Removes word wrapping.
	 */
	public final void disableWordWrap() {
		// Mirror of enableWordWrap: it hides the explorer and fires event 7 only if the explorer
		// was visible.
		if (workspace.isExplorerVisible()) {
			workspace.setExplorerVisible(false);
			workspace.notifyListeners(new PageChangeEvent(this, workspace,
					7));
		}
	}

	/**
	 * Selects the indicated project tab.
	 */
	public final void selectProject(int index) {
		// An index outside the list is ignored silently; for example, index 3 with three open
		// projects returns without any change.
		if (index < 0 || index >= workspace.getProjects().size())
			return;

		Project project = (Project) workspace.getProjects().get(index);
		// Re-selecting the project that is already selected does nothing: no title update, no
		// events and no view toggling.
		if (project != workspace.getSelectedProject()) {
			// The outgoing project's document windows are hidden first; on the very first
			// selection there is no outgoing project.
			if (workspace.getSelectedProject() != null) {
				Iterator iter = workspace.getSelectedProject().getViews().iterator();
				while (iter.hasNext()) {
					DocumentWindow dw = (DocumentWindow)iter.next();
					dw.setVisible(false);
				}
			}
			// The selection is set before updateTitle so the title uses the new project's suffix.
			workspace.setSelectedProject(project);
			updateTitle();
			// Each state gets its current item before event 1 makes the panels live, as a resize
			// can reach them before the loop below. A state with none gets the cards root.
			boolean[] defaulted = new boolean[project.getSelections().length];
			for (int i = 0; i < defaulted.length; i++) {
				if (project.getSelections()[i].getCurrent() == null) {
					project.getSelections()[i].setCurrent(project.getCardsRoot());
					defaulted[i] = true;
				}
			}
			// Event 1 is fired once, after every selection state already has a current item.
			PageChangeEvent event = new PageChangeEvent(
					this,
					this.workspace,
					1);
			workspace.notifyListeners(event);

			boolean firstTime = true;
			// Selections are restored from last to first. firstTime is true only when the state
			// had no current item and was given the cards root above.
			for (int i = project.getSelections().length - 1; i >= 0; i--) {
				// Each state is recorded with the project before its row event is fired.
				ElementState state = project.getSelections()[i];
				project.recordState(state);

				// The stored selection is read before the row event, so the restore branch below
				// uses the selection as it was before the event.
				TreeItem[] selectedElements = state.getSelectionElements();
				
				firstTime = defaulted[i];
				project.fireEvent(new RowEvent(this, project, state, 0));
				// Three cases. An expanded current item becomes the sole selection (mode 0). A
				// stored selection on a state that was not defaulted is restored (mode 2).
				// Otherwise the first child is selected: a defaulted state whose root has four
				// children gets child 0, and a current item with no children leaves the selection
				// untouched.
				if (state.getCurrent().isExpanded()) {
					state.setSelectionElements(new TreeItem[] {state.getCurrent()}, 0);

				} else if (selectedElements != null && firstTime == false) {
					state.setSelectionElements(selectedElements, 2); // Restore previous selection

				} else {
					if (state.getCurrent().getCount() > 0)
						state.setSelectionElements(new TreeItem[] {state.getCurrent().getChildAt(0)}, 2);
				}
				// Each state queues its own DeferredBrowseTask on the Swing event thread; these
				// run after this method returns, in loop order, so the last state's task runs
				// first.
				SwingUtilities.invokeLater(new DeferredBrowseTask(this, project, state));
			}

			// The new project's windows are shown only after all selections are restored.
			Iterator iter = project.getViews().iterator();
			while (iter.hasNext()) {
				DocumentWindow dw = (DocumentWindow)iter.next();
				dw.setVisible(true);
			}

		}
	}

	/**
	 * Shows the start dialog to create or open a project.
	 */
	public final void newProject() {
		// The start dialog is opened in regular mode here; startUp passes false when no project
		// could be reopened.
		showStartDialog(true);
	}
	
	/**
	 * Opens a project using the open file dialog.
	 */
	public final void openProject() throws ProcessingException {
		// The chooser accepts the three project extensions and, when the user approves, hands the
		// chosen file to openProject(File).
		JFileChooser dialog = new JFileChooser(); 
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("snc");
		filter.addExtension("mln");
		filter.addExtension("sncs");
		filter.setDescription("Project Files");
		dialog.setFileFilter(filter);
		// The chooser starts in the selected project's location if it has a file, otherwise in the
		// last used path, otherwise in the chooser's default.
		if (workspace.getSelectedProject() != null && workspace.getSelectedProject().getFile() != null) {
			dialog.setCurrentDirectory(workspace.getSelectedProject().getFile());
		} else if (workspace.getLastPath() != null){
			dialog.setCurrentDirectory(workspace.getLastPath());
		}
		int result = dialog.showOpenDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			openProject(dialog.getSelectedFile());
		}
		workspace.setLastPath(dialog.getSelectedFile());
	}

	/**
	 * Opens a new project to the indicated file path.
	 */
	public final void openProject(File path) throws ProcessingException {
		// A file already open (File.compareTo equal) is just selected: it is not reloaded and not
		// moved to the front of the recent list.
		int index = findOpenProjectIndex(path);
		if (index >= 0) {
			selectProject(index);
			return;
		}
	

		Project project = loadProject(path);
		if (project != null) {
			// The recent list is updated before addProject, so the path is recorded even if
			// ScreenplayKeywords.isValid then rejects the project.
			addRecentFile(path.toString());
			addProject(project, true, true);

		}
	}

	/**
	 * Moves a project tab to a new position in the order.
	 */
	public final void moveProject(int si, int ti) {
		// Both indexes are clamped into 0..size-1; with three projects, si=5 and ti=-1 become 2
		// and 0, moving the last tab to the front.
		int max = workspace.getProjects().size() - 1;
		si = Math.min(si, max);
		ti = Math.min(ti, max);
		si = Math.max(si, 0);
		ti = Math.max(ti, 0);

		Project project = (Project) workspace.getProjects().get(si);
		// Removal happens before insertion, so ti refers to the shortened list: [A,B,C] with si=0
		// and ti=2 gives [B,C,A].
		workspace.getProjects().remove(si);
		workspace.getProjects().add(ti, project);
		// The moved project is set as selected directly, without selectProject, so no views are
		// hidden or shown; event 2 and then event 1 follow.
		workspace.setSelectedProject(project);
		PageChangeEvent event = new PageChangeEvent(this, workspace,
				2);
		workspace.notifyListeners(event);
		event = new PageChangeEvent(this, workspace,
				1);
		workspace.notifyListeners(event);
	}

	/**
	 * Prints elements.
	 */
	public final void printSelectedElements(TreeItem[] nodes) throws ProcessingException {
		try {
			Project project = workspace.getSelectedProject();
			// The shared filter's label is set to the project type before printing, and it keeps
			// that label afterwards.
			workspace.getFilter().setLabel(project.getType()); 
			PrintHelper.printDocuments(project, collectElements(workspace, nodes),
									   workspace.getFilter(),
									   WorkspaceSettings.getDefaultFont());
		} catch (Exception e) {
			// The cause is dropped here; only a fixed message reaches the caller.
			throw new ProcessingException("Error printing selected project element.");
		}
	}

	/**
	 * Collects the given elements, adding the children of those that are not expanded.
	 */
	public static ArrayList collectElements(WorkspaceSettings workspace,
			TreeItem[] nodes) {
		// Every node is kept in order, and a node that is not expanded is followed by its child
		// list. For example, nodes [A expanded, B with children b1,b2] give [A, B, b1, b2].
		ArrayList elements = new ArrayList();
		for (int i = 0; i < nodes.length; i++) {
			TreeItem element = nodes[i];
			if (element.isExpanded()) {
				elements.add(element);
			} else {
				elements.add(element);
				elements.addAll(element.getChildList());
			}
		}
		
		// Set the flags of the expanded items
		int j = 0;
		// j counts the expanded items among the cards root's direct children, in order; each
		// expanded item that is also in the list gets its 1-based count as flags. With children [X
		// expanded, Y, Z expanded] and Z collected, Z gets flags 2. The selected project's root is
		// used, not the nodes' own project.
		Iterator iterator = workspace.getSelectedProject().getCardsRoot().getChildList().iterator();
		while (iterator.hasNext()) {
			TreeItem item = (TreeItem)iterator.next();
			if (item.isExpanded()) {
				j++;
				if (elements.contains(item)) {
					item.setFlags(j);
				}
			}
		}
		
		return elements;
	}

	/**
	 * Prints the current selection of the project.
	 */
	public final void printProject() throws ProcessingException {
		try {
			Project project = workspace.getSelectedProject();
			// The elements come from the project's selection as the workspace filter defines it,
			// and the label is set afterwards.
			ArrayList elements = project.getSelection(workspace.getFilter());

			workspace.getFilter().setLabel(project.getType()); 
			PrintHelper.printDocuments(project, elements, 
									   workspace.getFilter(), 
									   WorkspaceSettings.getDefaultFont());
		} catch (Exception e) {
			// Unlike the other print paths, this one prints the stack trace and puts the original
			// message into the exception.
			e.printStackTrace();
			throw new ProcessingException(
					"Error printing project. \nDetails: " + e.getMessage());
		}
	}

	/**
	 * Prints project outline.
	 */
	public final void printProjectOutline() throws ProcessingException {
		try {
			Project project = workspace.getSelectedProject();
			// The outline is printed as plain text from toText in the default font.
			String text = project.toText();

			PrintHelper.printText(text, WorkspaceSettings.getDefaultFont());

		} catch (Exception e) {
			throw new ProcessingException("Error printing project outline.");
		}
	}

	/**
	 * Prints element and related items.
	 */
	public final void printElementAndChildren(TreeItem element) throws ProcessingException {
		printElementWithTag(element, CardType.CHILDREN_TAG);
	}

	/**
	 * Prints elements referenced.
	 */
	public final void printRelatedElements(TreeItem element) throws ProcessingException {
		printElementWithTag(element, CardType.RELATED_TAG);
	}

	/**
	 * Prints elements using specified tag type and script item.
	 */
	private void printElementWithTag(TreeItem element, String tag) throws ProcessingException {
		ArrayList elements = new ArrayList();

		try {
			Project project = workspace.getSelectedProject();

			// index counts the root's children of type2 5501 met so far, including the current
			// one, and a matching item takes that count as flags. With children [T(5501), U,
			// V(5501)], a match on U gets 1 and a match on V gets 2.
			int index = 0;
			Iterator iterator = project.getCardsRoot().getChildList().iterator();
			while (iterator.hasNext()) {
				TreeItem item = (TreeItem)iterator.next();
				if (item.getType2() == 5501) {
					index++;
				}
				if (item.hasTag(tag)) {
					// Every link under the tag whose target equals element adds the item, so an
					// item with two such links appears twice.
					Iterator iter = item.withKey(tag).getEntries().iterator();
					while (iter.hasNext()) {
						Link slink = (Link)iter.next();
						TreeItem temp = slink.touch();
						if (temp.equals(element)) {
							item.setFlags(index);
							elements.add(item);
						}
					}
				}
			}

			
			// The given element is inserted first, ahead of all the items that point to it.
			elements.add(0, element);
			
			workspace.getFilter().setLabel(project.getType());
			PrintHelper.printDocuments(project, elements, 
									   workspace.getFilter(), 
									   WorkspaceSettings.getDefaultFont());
		} catch (Exception e) {
			throw new ProcessingException("Error elements related to " 
					+ element.getName2() + ".");
		}
	}

	/**
	 * Saves the project outline as an rtf file.
	 */
	public final void exportRtf() throws ProcessingException {
		Project project = workspace.getSelectedProject();
		String text = project.toText();

		try {
			// The outline text is turned into a styled document; the suggested name is the cards
			// root name plus ".rtf".
			DefaultStyledDocument document = ScriptDocumentBuilder.buildDocumentFromText(text, WorkspaceSettings.getDefaultFont());

			String baseFileName = project.getCardsRoot().getName2();
			ExtensionFileFilter filter = new ExtensionFileFilter();
			String extension = "rtf";
			filter.addExtension(extension);
			filter.setDescription("Rich Text Files");
			saveRtfFile(filter, baseFileName + "." + extension, document);

		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting project outline to text. Detail: "
							+ e.getMessage());
		} 
	}

	/**
	 * Saves an OPML file.
	 */
	public final void exportOpml() throws ProcessingException {
		// The notice is always shown before any file work, even if the user later cancels the
		// save.
		JOptionPane.showMessageDialog(Snc.getFrame(), 
				VerbiageStrings.verbiage("OPML_WARNING"), 
				"OPML Export Considerations",
				JOptionPane.INFORMATION_MESSAGE);
		

		try {
			// The suggested file name is the cards root name plus ".opml".
			String text = OpmlFormat.writeOpml(
					workspace.getSelectedProject()).toString();

			ExtensionFileFilter filter = new ExtensionFileFilter();
			filter.addExtension("opml");
			filter.setDescription("OPML Files");
			String baseFileName = workspace.getSelectedProject()
					.getCardsRoot().getName2();
			saveTextFile(filter, baseFileName + ".opml", text);

		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting project to OPML. Detail: "
							+ e.getMessage());
		}
	}

	/**
	 * Saves a snc xml type file.
	 */
	public final void exportXml() throws ProcessingException {
		try {
			// Trash items are included only when the workspace's save-trash setting is on.
			String text = CardType.serialize(workspace.getSelectedProject(), workspace.isSaveTrash());

			ExtensionFileFilter filter = new ExtensionFileFilter();
			filter.addExtension("xml");
			filter.setDescription("XML Files");
			String baseFileName = workspace.getSelectedProject()
					.getCardsRoot().getName2();
			saveTextFile(filter, baseFileName + ".xml", text);

		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting project to XML. Detail: "
							+ e.getMessage());
		}
	}

	/**
	 * Opens a project using an OPML file.
	 */
	public final void importOpml() throws ProcessingException {
		// No starting directory is set here; an approved file becomes a new project that is added
		// and selected.
		JFileChooser dialog = new JFileChooser(); 
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("opml");
		filter.setDescription("OPML Files");
		dialog.setFileFilter(filter);
		int result = dialog.showOpenDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			try {
				Project project = OpmlFormat.readOpml(dialog.getSelectedFile());
				addProject(project, true, true);
			} catch (IOException e) {
				throw new ProcessingException(
						"Error opening the OPML file. \nDetail: " + e.toString());
			}
		}	
	}

	/**
	 * Opens a project using an XML file.
	 */
	public final void importXml() throws ProcessingException {
		JFileChooser dialog = new JFileChooser(); 
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("xml");
		filter.setDescription("cardfile.example XML Files");
		dialog.setFileFilter(filter);
		int result = dialog.showOpenDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			try {
				// I/O failures and any other exception are wrapped with separate messages; both
				// stop the import with nothing added.
				Project project = CardType.deserialize(dialog.getSelectedFile());
				addProject(project, true, true);
			} catch (IOException e) {
				throw new ProcessingException(
						"Error opening the cardfile.example XML file. \nDetail: " + e.toString());
			} catch (Exception e) {
				throw new ProcessingException(
						"General error opening the cardfile.example XML file. \nDetail: " + e.toString());
			}
		}	
	}

	/**
	 * Opens a project using an Textfile that has been saved with delimiters.
	 */
	public final void importText() throws ProcessingException {
		// The delimiters are asked for first, and cancelling that dialog ends the import before
		// any file chooser appears.
		String[] delimiters = promptTextDelimiters();
		if (delimiters == null) return;
		String elementSeparator = delimiters[0];
		String contentSeparator = delimiters[1];
		
		JFileChooser dialog = new JFileChooser(); 
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("txt");
		filter.setDescription("Text Files");
		dialog.setFileFilter(filter);
		int result = dialog.showOpenDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			try {
				Project project = TextImporter.importCards(
						dialog.getSelectedFile(),
						elementSeparator,
						contentSeparator);
				addProject(project, true, true);
			} catch (IOException e) {
				throw new ProcessingException(
						"Error opening the Text file. \nDetail: " + e.toString());
			}
		}	
	}

	/**
	 * Imports cards into the given project from a Textfile that has been saved with delimiters.
	 */
	public final void importTextInto(Project project) throws ProcessingException {
		String[] delimiters = promptTextDelimiters();
		if (delimiters == null) return;
		String elementSeparator = delimiters[0];
		String contentSeparator = delimiters[1];
		
		JFileChooser dialog = new JFileChooser(); 
		ExtensionFileFilter filter = new ExtensionFileFilter();
		filter.addExtension("txt");
		filter.setDescription("Text Files");
		dialog.setFileFilter(filter);
		int result = dialog.showOpenDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			try {
				// The deck is built against the target project, and beginEdit is called before the
				// deck is inserted under the cards root.
				Deck deck = TextImporter.importElements(
						project, 
						dialog.getSelectedFile(), 
						elementSeparator, contentSeparator);
				CardActions.beginEdit(project);

				// Directly insert cards into project
				project.insertElement(project.getSelection(), project.getCardsRoot(), project.getCardsRoot(), deck, true);
				HttpConnector.insertBefore(project.getCardsRoot(), deck, true);
			} catch (IOException e) {
				throw new ProcessingException(
						"Error opening the Text file. \nDetail: " + e.toString());
			}
		}	
	}
	
	/**
	 * Exports to a text file using delimiters.
	 */
	public final void exportText() throws ProcessingException {
		// The notice is shown even when the delimiter prompt is then cancelled, which ends the
		// export quietly.
		JOptionPane.showMessageDialog(
				Snc.getFrame(), 
				VerbiageStrings.verbiage("TEXT_EXPORT_WARNING"), 
				"Text Export Considerations",
				JOptionPane.INFORMATION_MESSAGE);

		
		try {
			String[] delimiters = promptTextDelimiters();
			if (delimiters != null) {
				String elementSeparator = delimiters[0];
				String contentSeparator = delimiters[1];
				
				Project project = workspace.getSelectedProject();

				// Build text
				StringBuffer buffer = new StringBuffer();
				// Locked items are skipped, and the element separator goes only between kept
				// items. Items a/x, a locked one and c/y, with separators "|" and ":", give
				// "a:x|c:y".
				boolean firstItem = true;
				Iterator iter = project.getCardsRoot().getChildList().iterator();
				while (iter.hasNext()) {
					TreeItem item = (TreeItem)iter.next();
					if (!item.isLocked()) {
						if (!firstItem)
							buffer.append(elementSeparator);
						buffer.append(item.getName2() + contentSeparator + item.getLabel());
						firstItem = false;
					}
				}
				String text = buffer.toString();
					
				ExtensionFileFilter filter = new ExtensionFileFilter();
				filter.addExtension("txt");
				filter.setDescription("Text Files");
				String baseFileName = workspace.getSelectedProject()
						.getCardsRoot().getName2();
				saveTextFile(filter, baseFileName + ".txt", text);
			}
		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting project to Text. Detail: " +
					e.getMessage());
		}
	}

	/**
	 * Prompts user for delimiters.
	 */
	private static String[] promptTextDelimiters() {
		// Returns the dialog's two delimiters on OK, element separator first and content separator
		// second; any other result gives null, which every caller treats as a cancel.
		DelimiterDialog dialog = new DelimiterDialog(Snc
				.getFrame());
		dialog.showCentered(true);

		if (dialog.getResult() == DelimiterDialog.RESULT_OK) {
			return dialog.delimiters;
		}
		
		return null;
	}
		
	/**
	 * Saves an rtf file of the current filter and elements.
	 */
	public final void exportCurrentElements() throws ProcessingException {
		Project project = workspace.getSelectedProject();

		FilterSettings filter = workspace.getFilter();
		// The shared workspace filter is used and relabelled; items are renumbered after the
		// export when the card index is visible.
		filter.setLabel(project.getType()); 
		exportRtfDocument(project, filter,
				project.getSelection(workspace.getFilter()), project
						.getCardsRoot().getName2());

		if (workspace.isExplorerCardIndexVisible()) {
			project.renumberItems();
		}
	}

	/**
	 * Saves an rtf file of the current project selection.
	 */
	public final void exportCurrentElementsDefault() throws ProcessingException {
		Project project = workspace.getSelectedProject();

		// Stage projects use the script stylesheet defaults instead of the general defaults; the
		// workspace's own filter is left untouched.
		FilterSettings filter = DefaultSettings.defaults();
		if (project.isStage())
			filter = ScriptStyleSheet.defaults();
		
		filter.setLabel(project.getType()); 
		exportRtfDocument(project, filter,
				project.getSelection(filter), project
						.getCardsRoot().getName2());

		if (workspace.isExplorerCardIndexVisible()) {
			project.renumberItems();
		}
	}

	/**
	 * Construct a screenplay document from the specified elements.
	 */
	public final void exportSelectedElements(TreeItem[] nodes) throws ProcessingException {
		// collectElements also sets the flags on expanded root children; the suggested name ends
		// in " - Items".
		ArrayList elements = collectElements(workspace, nodes);
		Project project = workspace.getSelectedProject();
		FilterSettings filter = workspace.getFilter();
		filter.setLabel(project.getType()); 
		exportRtfDocument(project, filter, 
				elements, 
				project.getCardsRoot().getName2() + " - Items");

		if (workspace.isExplorerCardIndexVisible()) {
			project.renumberItems();
		}
	}

	/**
	 * Exports the favorite colors to an XML file.
	 */
	public final void exportFavoriteColors() throws ProcessingException {
		try {
			// With no favourites, a message is shown and no file chooser opens; otherwise each
			// colour becomes one child element of type 4 under a "favorite-colors" root.
			if (!workspace.getFavoriteColors().isEmpty()) {
				Element ele = new Element();
				ele.setName("favorite-colors");
				Iterator iterator = workspace.getFavoriteColors().iterator();
				while (iterator.hasNext()) {
					Color color = (Color)iterator.next();
					ele.addChild(4, DefaultStyles.toColorElement(XmlValues.ATTR_COLOR, color));
				}
				
				ExtensionFileFilter filter = new ExtensionFileFilter();
				filter.addExtension("xml");
				filter.setDescription("XML Files");
				saveTextFile(filter, "SuperNotecard Favorite Colors" + "." + "xml", ele.toString());
	
			} else {
				JOptionPane.showMessageDialog(Snc.getFrame(), "Currently you do not have favorite colors to export.");
			}
		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting favorite colors to XML. Detail: " +
					e.getMessage());
		} 
	}

	/**
	 * Import favorites.
	 */
	public static ArrayList importFavoriteColors() throws ProcessingException {
		// Returns an empty list when the chooser is cancelled or the root is not named
		// "favorite-colors". The file is read as ISO-8859-1, and only type-4 children named
		// DefaultStyles.colorTag are parsed, the same type the export writes.
		ArrayList favorites = new ArrayList();
		try {
			JFileChooser dialog = new JFileChooser(); 
			ExtensionFileFilter filter = new ExtensionFileFilter();
			filter.addExtension("xml");
			filter.setDescription("XML Files");
			dialog.setFileFilter(filter);
			int result = dialog.showOpenDialog(Snc.getFrame());
			if (result == JFileChooser.APPROVE_OPTION) {
				Document document = new Document();
				InputStream inputStream = new FileInputStream(dialog.getSelectedFile());
				try {
		    	InputStreamReader sOut = new InputStreamReader(inputStream, "ISO-8859-1");
			   	document.parse(new XmlParser(sOut));
		        Element root = document.getRootElement();
		        if (root.getName().equals("favorite-colors")) {
			        for (int i = 0; i < root.getChildCount(); i++) {
			        	if (root.getType(i) == 4) {
				        	Element item = (Element)root.getChild(i);
				        	if (item.getName().equals(DefaultStyles.colorTag)) {
				        		favorites.add(XmlValues.parseColor(item.getText()));
				        	}
			        	}
			        }
		        }
				} finally {
					// The stream is closed even when parsing throws.
					inputStream.close();
				}
			}
		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting favorite colors to XML. Detail: " +
					e.getMessage());
		} 
		
		return favorites;
	}
	
	/**
	 * Exports to an rtf screenplay document.
	 */
	private void exportRtfDocument(Project project, FilterSettings filter,
			Collection elements, String baseFileName)
			throws ProcessingException {
		try {
			// Used by the three current, default and selected export methods; the project,
			// elements and filter go to the builder and the result goes to saveRtfFile.
			DefaultStyledDocument document = ScriptDocumentBuilder
					.buildDocument(project, elements, filter, WorkspaceSettings.getDefaultFont());

			ExtensionFileFilter fileFilter = new ExtensionFileFilter();
			String extension = "rtf";
			fileFilter.addExtension(extension);
			fileFilter.setDescription("Rich Text Files");
			saveRtfFile(fileFilter, baseFileName + "." + extension, document);

		} catch (IOException e) {
			throw new ProcessingException(
					"Error exporting project to text. Detail: "
							+ e.getMessage());
		}
	}

	/**
	 * Writes a styled document to an rtf file chosen by the user.
	 */
	private void saveRtfFile(ExtensionFileFilter filter, String baseFileName, 
					DefaultStyledDocument document) throws IOException {
		JFileChooser dialog = new JFileChooser(); 
		dialog.setFileFilter(filter);
		// The chooser starts next to the selected project's file, or else in the last used path.
		if (workspace.getSelectedProject().getFile() != null) {
			dialog.setCurrentDirectory(workspace.getSelectedProject().getFile());
		} else if (workspace.getLastPath() != null){
			dialog.setCurrentDirectory(workspace.getLastPath());
		}
		if (baseFileName != null) {
			dialog.setSelectedFile(new File(baseFileName));
		}
		int result = dialog.showSaveDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			File file = dialog.getSelectedFile();
			// The extension is added when missing, and the check is case-sensitive: "notes"
			// becomes "notes.rtf", and "notes.RTF" becomes "notes.RTF.rtf".
			if (!file.getName().endsWith("." + filter.getExtension())) {
				file = new File(file.getParent(), file.getName() + "."
						 + filter.getExtension());
			}
			if (file.exists()) {
				int result2 = JOptionPane.showConfirmDialog(Snc
						.getFrame(), file
						+ " already exists. \nDo you want to overwrite it?"); // //$NON-NLS-1$
				// Any answer but OK (No, Cancel or closing the prompt) returns without writing and
				// without changing the last path.
				if (result2 != JOptionPane.OK_OPTION) {
					return;
				}
			}
			FileUtils.writeRtfFile(file,document);
			// The last path is recorded only after a successful write.
			workspace.setLastPath(file);
		}	
	}
	
	/**
	 * Writes text to a file chosen by the user.
	 */
	private void saveTextFile(ExtensionFileFilter filter, String baseFileName,
			String text) throws IOException {
		// Same flow as saveRtfFile (starting directory, extension added, overwrite prompt) but
		// writes plain text with FileUtils.writeFile.
		JFileChooser dialog = new JFileChooser(); 
		dialog.setFileFilter(filter);
		if (workspace.getSelectedProject().getFile() != null) {
			dialog.setCurrentDirectory(workspace.getSelectedProject().getFile());
		} else if (workspace.getLastPath() != null){
			dialog.setCurrentDirectory(workspace.getLastPath());
		}
		if (baseFileName != null) {
			dialog.setSelectedFile(new File(baseFileName));
		}
		int result = dialog.showSaveDialog(Snc.getFrame());
		if (result == JFileChooser.APPROVE_OPTION) {
			File file = dialog.getSelectedFile();
			if (!file.getName().endsWith("." + filter.getExtension())) {
				file = new File(file.getParent(), file.getName() + "."
						 + filter.getExtension());
			}
			if (file.exists()) {
				int result2 = JOptionPane.showConfirmDialog(Snc
						.getFrame(), file
						+ " already exists. \nDo you want to overwrite it?"); // //$NON-NLS-1$
				if (result2 != JOptionPane.OK_OPTION) {
					return;
				}
			}
			FileUtils.writeFile(file,text);
			workspace.setLastPath(file);
		}	
	}
	
	/**
	 * Saves current selected project.
	 */
	public final void saveCurrentProject() throws ProcessingException {
		// Delegates to saveProject, which switches to the save-as flow when the project has no
		// file yet.
		saveProject(workspace.getSelectedProject());
	}

	/**
	 * Saves indicated project to its file path.
	 */
	@SneakyThrows
	private void saveProject(Project project) {
		// A project with no file is handed to saveProjectAs, which prompts for a path. That
		// path checks busy itself, so the check below is not reached.
		if (project.getFile() == null) {
			saveProjectAs(project, false);
			return;
		} 
			
		// Make sure only one save is allowed at a time
		if (busy) return;
		busy = true;

		// A SelectionEvent with code 50 is fired to the project before it is serialized.
		project.fireEvent(new SelectionEvent(this, project,
				50));

		try {		
			String input = serializeProject(project);
			// The XML is written in UTF-16, which is the encoding loadProject tries first.
			FileUtils.appendUtf16File(project.getFile(), input, true); 
	
			if (workspace.isEnableSound()) {
				SoundEffects.playSound("SAVE");                                 //$NON-NLS-1$
			}

			// The modified flag is cleared only after the write succeeds; on any exception the
			// project stays modified.
			project.setModified(false);
		} catch (ProcessingException pe) {
			// A ProcessingException passes through unchanged and anything else is wrapped;
			// @SneakyThrows lets these checked exceptions leave without a throws clause.
			throw pe;
		} catch (Exception e) {
			throw new ProcessingException("Error saving project. Details: " + e.getMessage());
		} finally {
			// busy is reset on every exit path, including exceptions.
			busy = false;
		}
	}
	
	/**
	 * Converts a project to an XML string while showing a progress dialog.
	 */
	private String serializeProject(Project project) throws ProcessingException {
		try {		
			// The progress dialog stays up while CardType.serialize runs and is hidden with
			// hideLater afterwards.
			ProgressDialog dialog = new ProgressDialog(Snc.getFrame(), "Preparing Project", 500);
			dialog.start();
			String input = CardType.serialize(project, workspace.isSaveTrash());
			dialog.hideLater(false);
			return input;
		} catch (IOException e) {
			throw new ProcessingException("Error converting project to XML. Details: " + e.getMessage());
		} catch (Exception e) {
			throw new ProcessingException("Error converting project to XML. Details: " + e.getMessage());
		}
	}

	/**
	 * Saves to current selected project to a different file path.
	 */
	public final void saveActiveProject() throws ProcessingException {
		// Same as the save-as flow, but forceChange is false, so the chosen file becomes the
		// project's file.
		saveProjectAs(workspace.getSelectedProject(), false);
	}

	/**
	 * Saves to current selected project to a different file path.
	 */
	public final void saveActiveProjectAs() throws ProcessingException {
		// forceChange true writes a copy: the project keeps its current file, title and modified
		// state.
		saveProjectAs(workspace.getSelectedProject(), true);
	}

	/**
	 * Saves the indicated project to a different path.  
	 */
	@SneakyThrows
	private void saveProjectAs(Project project, boolean forceChange) {
		// Make sure only one save is allowed at a time
		if (busy) return;
		busy = true;

		try {		
			File projectFile = null;
	
			JFileChooser dialog = new JFileChooser(); 
			ExtensionFileFilter filter = new ExtensionFileFilter();
			// The application name doubles as the project file extension for the filter, the
			// suggested name and the appended suffix.
			filter.addExtension(WorkspaceSettings.getAppName());
			filter.setDescription("Project Files");
			dialog.setFileFilter(filter);

			String baseFileName;
			// With a file, the chooser starts there and preselects it unless forceChange is true.
			// Without one, it starts in the last path and suggests the root name plus the
			// extension.
			if (project.getFile() != null) {
				projectFile = project.getFile();
				dialog.setCurrentDirectory(projectFile);
				if (!forceChange) 
					dialog.setSelectedFile(projectFile);
			} else {
				if (workspace.getLastPath() != null) {
					dialog.setCurrentDirectory(workspace.getLastPath());
				}
				baseFileName = project.getCardsRoot().getName2();
				if (!forceChange)
					dialog.setSelectedFile(new File(baseFileName + "." + WorkspaceSettings.getAppName()));

			}

			int result = dialog.showSaveDialog(Snc.getFrame());
			// 1 is JFileChooser.CANCEL_OPTION; cancelling raises CancelledException through the
			// catch blocks below, and busy is still reset.
			if (result == 1) throw new CancelledException();
			if (result == JFileChooser.APPROVE_OPTION) {
				File file = dialog.getSelectedFile();
				if (!file.getName().endsWith("." + WorkspaceSettings.getAppName())) {
					file = new File(file.getParent(), file.getName() + "."
							 + WorkspaceSettings.getAppName());
				}
				
				// Check if project is already open
				int openIndex = findOpenProjectIndex(file);
				// A path that another open project already uses is refused; re-saving to this
				// project's own path is allowed.
				if (openIndex >= 0 && workspace.getProjects().get(openIndex) != project) {
					JOptionPane.showMessageDialog(Snc.getFrame(), 
							file + " is currently open. \nPlease choose a different name."); // //$NON-NLS-1$
					throw new CancelledException();
				}
				
				// The overwrite prompt appears only when the target exists and is not this
				// project's current file, so saving over its own file asks nothing.
				boolean showWarning = false;
				if (file.exists()) {
					if (project.getFile() == null) {
						showWarning = true;
					} else {
						if (file.compareTo(project.getFile()) != 0) {
							showWarning = true;
						}
					}
					
					if (showWarning) {
						int result2 = JOptionPane.showConfirmDialog(Snc
								.getFrame(), file
								+ " already exists. \nDo you want to overwrite it?"); // //$NON-NLS-1$
						if (result2 != JOptionPane.OK_OPTION) {
							throw new CancelledException();
						}
					}
				}
				
				String input = serializeProject(project);
				
				FileUtils.appendUtf16File(file, input, true); 
	
				if (workspace.isEnableSound()) {
					SoundEffects.playSound("SAVE");                                 //$NON-NLS-1$
				}
	
				// With forceChange true, the project still points at its old file, but the new
				// path goes to the recent list and the last path. For example, saving a.ext as
				// b.ext leaves the project on a.ext and puts b.ext first in recent files.
				if (!forceChange) {
					project.setFile(file);
					project.setModified(false);
					updateTitle();
				}
	
				addRecentFile(file.toString());
	
				workspace.setLastPath(file);
			}
		} catch (ProcessingException pe) {
			throw pe;
		} catch (Exception e) {
			throw new ProcessingException("Error saving project to a new file. Details: " + e.getMessage());
		} finally {
			busy = false;
		}
	}

	/**
	 * Closes the selected project.
	 */
	public final Project closeCurrentProject() throws CancelledException {
		return closeProject(workspace.getSelectedProject());
	}
	
	/**
	 * Closes the indicated project, asking to save unsaved changes.
	 */
	private Project closeProject(Project project) throws CancelledException {
		// A null project is returned as is, so closing with nothing selected does nothing.
		if (project == null) return project; 
		
		// Yes saves first, which may open the save-as chooser; No discards; Cancel or closing the
		// prompt throws CancelledException and keeps the project open.
		if (project.isDirtyFlag()) {
			int option = JOptionPane.showConfirmDialog(Snc.getFrame(), "Save changes to project,  " + project.getTitle() + "?");
			if (option == JOptionPane.YES_OPTION) {
				saveProject(project);
			} else if (option != JOptionPane.NO_OPTION) {
				throw new CancelledException();
			}
		}

		// The index is taken before removal so a neighbour can be chosen. Closing index 2 of three
		// selects new index 1, and closing index 0 selects the new index 0.
		int index = workspace.getProjects().indexOf(project);
		workspace.getProjects().remove(project);
		workspace.removeListener(project);
		PageChangeEvent event = new PageChangeEvent(this, workspace, 2);
		workspace.notifyListeners(event);
		if (workspace.getProjects().size() > 0) {
			// The closed project is still the selected one at this point, so selectProject hides
			// its windows before it shows the neighbour's.
			selectProject(Math.min(index, workspace.getProjects().size() - 1));
		} else {
			// With no projects left, selectProject is not called, so the closed project's windows
			// are hidden here and the title is reset.
			workspace.setSelectedProject(null);
			Iterator iter2 = project.getViews().iterator();
			while (iter2.hasNext()) {
				DocumentWindow dw = (DocumentWindow)iter2.next();
				dw.setVisible(false);
			}
			updateTitle();
		}
		
		return project;
	}

	/**
	 * Shows the application window.
	 * 
	 */
	public void startUp() {
		if (Snc.isRegistered() == false) {
			startUp();
			return;
			
		} else {
			// Premium builds get MainFrame as the explorer window and others get EntryDialog;
			// either one is registered as a workspace listener.
			if (ProductFlags.isPremium()) {
				workspace.setExplorerWindow(new MainFrame());
			} else {
				workspace.setExplorerWindow(new EntryDialog());
			}
			workspace.addListener((DeckEventListener)workspace.getExplorerWindow());
		}
		
		SpellChecker.setUseCustomWords(workspace.isEnableCustomSpellings());
		SpellChecker.applyDictionary(workspace);
		SpellChecker.loadCustomWords();

		try {
			// Saved bounds are used only when the window was not maximized; otherwise it is
			// 800x600 at the origin, and any exception falls back to 755x555.
			if (workspace.getDesktopBounds()!= null && workspace.isDesktopMaximized() == false) {
				Rectangle bounds = UiUtil.toRectangle(workspace.getDesktopBounds());
				Snc.getFrame().setBounds(bounds);
			} else {
				Snc.getFrame().setBounds(0, 0, 800, 600);
			}	
		} catch (Exception ex) {		
			Snc.getFrame().setBounds(0, 0, 755, 555);
		}

		// Show Ui
		Snc.getFrame().setVisible(true);

		// Maximize Ui
		try {
			// The frame is maximized only after it is visible, and only where supported; failures
			// are ignored.
			if (workspace.isDesktopMaximized() && UiUtil.maximizedSupported) {
				Snc.getFrame().setExtendedState(Frame.MAXIMIZED_BOTH);
			}
		} catch (Exception ex) {
			// Ignore
		}

		// The list is cloned, so inserting the extra path does not change the list held by the
		// workspace.
		ArrayList previouslyOpen = (ArrayList)workspace.getCustomSpellingWords().clone();
		
		// Add extra setting
		boolean extraPath = workspace.getExtraSetting() != null;
		if (extraPath) {
			// The extra path goes first and the saved selection is ignored. selectProject(0) later
			// then picks the project loaded from it, if that load succeeded.
			previouslyOpen.add(0, workspace.getExtraSetting());
			workspace.setExtraSettingsPath((String)null);	
		}

		StringBuffer buffer = new StringBuffer();
		// Each path is loaded unless it is already open, and is added without events or selection.
		// A ProcessingException is written into the error text and the loop goes on with the next
		// path.
		if (previouslyOpen.size() > 0 ) {
			String path = null;
			ProgressDialog progress = new ProgressDialog(Snc
					.getFrame(), "Loading Previously Open Projects", 500);
			progress.start();
			Iterator iter = previouslyOpen.iterator();
			while (iter.hasNext()) {
				try {
					path = (String) iter.next();
					File file = new File(path);
					progress.setTitle("Loading "	+ file.getName());
					int index = findOpenProjectIndex(file);
					if (index < 0)	{
						Project project = loadProject(file);
						if (project != null) {
							addRecentFile(file.toString());
							addProject(project, false, false);		
						}     				
					}
				} catch (ProcessingException e) {
					buffer.append(describeError(e,"Error opening project, " + path + "."));
					buffer.append("\n\n");
				}
			}				
			progress.hideLater(false);
		}

		// A single event 2 covers all projects added silently above.
		PageChangeEvent event = new PageChangeEvent(this,
				 workspace, 2);
		workspace.notifyListeners(event);

		if (workspace.isExplorerVisible()) {	
			// Saved explorer bounds are restored only while the explorer is visible.
			if(workspace.getExplorerBounds() != null){
				Rectangle bounds = UiUtil.toRectangle(
						workspace.getExplorerBounds());
				workspace.getExplorerWindow().setBounds(bounds);
			}
			enableWordWrap();
		}

		if (buffer.length() > 0) {
			int result = JOptionPane.showConfirmDialog(Snc.getFrame(), 
				 AppStrings.get("APP_NAME")
				 + " is having trouble opening one or more recently open projects. \n"
				 + "This usually happens when the location of the recently open project changes. \n"
				 + "\n"
				 + "Would you like to view or print the details of the error?",
				 "Error Reopening Projects",
				 JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			// OK_OPTION and YES_OPTION share the value 0, so answering Yes opens the details
			// dialog.
			if (result == JOptionPane.OK_OPTION) {
				TextPrintDialog dialog = new TextPrintDialog(null,
						"OK", "Error Reopening Projects", buffer.toString());
				dialog.showCentered(true);
			}
		}
		
		// Select active project
		if (workspace.getProjects().size() == 0) {
			showStartDialog(false);
		} else {
			// The saved path is ignored when an extra path was given. The loop does not break, so
			// if two projects match, the later one ends up selected; if none matches, index 0 is
			// selected below.
			if (extraPath || workspace.getSelectedProjectPath() == null) {
				selectProject(0);
			} else {
				Iterator iter = workspace.getProjects().iterator();
				for (int i = 0; i < workspace.getProjects().size(); i++) {
					Project project = (Project)workspace.getProjects().get(i);
					if (project.getFile().toString().equals(workspace.getSelectedProjectPath())) {
						selectProject(i);
					}
				}
			}
			if (workspace.getSelectedProject() == null) {
				selectProject(0);
			}
		}

		// Events 3, 7 and 5 are broadcast once, after the selection is settled.
		workspace.notifyListeners(new PageChangeEvent(this, workspace, 3));
		workspace.notifyListeners(new PageChangeEvent(this, workspace, 7));
		workspace.notifyListeners(new PageChangeEvent(this, workspace, 5));
		
		// Enable auto save
		if (workspace.isAutoSave()) {
			workspace.getDefaultListener().reschedule();
		}
				
		if (workspace.getProjects().size() == 0) {
			// If the workspace is still empty after the start dialog, a WorkspaceCheckTask is
			// queued on the event thread.
			SwingUtilities.invokeLater(new WorkspaceCheckTask(this));
		}

	}

	/**
	 * Standard app close.
	 */
	public final void shutdown() {
		// Runs only while the frame is visible, and returns early while a save or an add is
		// running.
		if (Snc.getFrame().isVisible()) {
			// Make sure it wasn't just already closed
			if (busy) return;

			// Save spell check words
			SpellChecker.saveCustomWords();

			// Store the maximized status of the ui to return
			// to when opened again
			workspace.setDesktopMaximized(UiUtil.maximizedSupported
					&& Snc.getFrame().getExtendedState() == Frame.MAXIMIZED_BOTH);

			// Store the Iconified status of the ui to return
			// to when opened again
			workspace.setSkipDesktopBounds(UiUtil.iconifySupported
					&& Snc.getFrame().getExtendedState() == Frame.ICONIFIED);

			// Save opened files in the preference object
			ArrayList projects = workspace.getProjects();
			ArrayList projects2 = new ArrayList();
			Project selectedElement = workspace.getSelectedProject();
			if (projects.size() > 0) {
				// Projects are closed from last to first and prepended, so projects2 keeps the
				// original order. A cancel stops the shutdown, but projects already closed stay
				// closed: with [A,B,C] and a cancel at B, C is gone while A and B remain.
				for (int i = projects.size() - 1; i >= 0; i--) {
					try {
						Project project = (Project) projects.get(i);
						project = closeProject(project);
						projects2.add(0, project);
					} catch (CancelledException cx) {
						return;
					} catch (ProcessingException e) {
						describeError(e, "Error closing projects during shutdown.");
					}
				}
			}
			// The closed projects and the old selection are put back so the workspace element
			// written below still lists them.
			workspace.setProjects(projects2);
			workspace.setSelectedProject(selectedElement);
			
			// Write the workspace
			File legacyWorkspaceFile = new File(WorkspaceSettings.defaultResourceFile, WorkspaceSettings.legacyWorkspaceFileName);
			
			try {
				// A write failure is only logged through describeError, and the application exits
				// anyway.
				FileUtils.writeFile(legacyWorkspaceFile, workspace.toElement().toString());
			} catch (IOException e) {
				describeError(e, "Error recording workspace preferences.");
			}
		
			// Shut down
			System.exit(0);
		}
	}

	/**
	 * Opens a project using the open file dialog.
	 */
	public final void openProjectSafely() {
		try {
			openProject();
		} catch (Exception e) {
			// describeError also appends the text to the error log, so the details are kept even
			// if the user declines to view them.
			String details = describeError(e, "Error opening project.");
			
			int result = JOptionPane.showConfirmDialog(Snc.getFrame(), 
				 AppStrings.get("APP_NAME")
				 + " encountered errors attempting "
				 + "to open the project. \n"
				 + "Would you like to view or print the details of the error?",
				 "Error Reopening Projects",
				 JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (result == JOptionPane.OK_OPTION) {
				TextPrintDialog dialog = new TextPrintDialog(null,
						"OK", "Error Opening Project", details);
				dialog.showCentered(true);
			}
		}
	}

	/**
	 * Opens a project according to the indicated template style. 
	 */
	public final void newDefaultProject(boolean regular) {
		// Builds a NewProjectTemplate in the given mode and adds and selects it like any other
		// project.
		NewProjectTemplate template = new NewProjectTemplate(regular);
		addProject(template, true, true);
	}
	
	/**
	 * Opens a project according to the indicated template style. 
	 */
	private void newSampleProject(boolean regular) {
		NonFictionProjectTemplate template = new NonFictionProjectTemplate(regular);
		addProject(template, true, true);
	}
		
	/**
	 * Opens a project according to the indicated template style. 
	 */
	public final void newEmptyProject(boolean regular) {
		ScreenplaySampleProject template = new ScreenplaySampleProject(regular);
		addProject(template, true, true);
	}
	
	/**
	 * Opens a project according to the indicated template style. 
	 */
	private void newTemplateProject(boolean regular) {
		NewStageplayProject template = new NewStageplayProject(regular);
		addProject(template, true, true);
	}
	
	/**
	 * Default error reporting method.
	 */
	public final String describeError(Exception e, String startText) {
		// The text is the start text, then e.toString(), then one stack frame per line; it is
		// appended to the error log and also returned.
		StringBuffer sb = new StringBuffer(startText);
		sb.append("\nDetail: " + e.toString());

		StackTraceElement[] elements = e.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			sb.append("\n" + elements[i].toString());
		}
		appendToErrorLog(sb.toString());
		
		return sb.toString();
		
	}

	
	/**
	 * Logs the error with the date and time.
	 */
	public final void appendToErrorLog(String errorText) {
		try {
			// Read the existing log, if any
			StringBuffer log = null;
			// The whole log is read and rewritten with the new entry at the end, in the form
			// "\n[+] <date> -- text". A missing file starts from an empty string.
			File errorFile = new File(WorkspaceSettings.defaultResourceFile, WorkspaceSettings.errorLogFileName);
			if (errorFile.exists()) {
				log = FileUtils.readFile(errorFile);
			}
			String logContents = log != null ? log.toString() : null;
			if (logContents == null) {
				logContents = new String();
			}
			logContents += "\n[+] " + 
				new Date(System.currentTimeMillis()) 
				+ " -- " + errorText;

			// Create error file if it doesn't exist
			errorFile = new File(WorkspaceSettings.defaultResourceFile, WorkspaceSettings.errorLogFileName);

			// Append error to file
			FileUtils.writeFile(errorFile, logContents);

		} catch (IOException e1) {
			// Logging failures are only printed, never thrown, so error reporting cannot raise a
			// second error.
			e1.printStackTrace();
		}
	}

	/**
	 * Shows or creates the startup dialog.
	 */
	private void showStartDialog(boolean regular) {
		NewProjectDialog dialog = new NewProjectDialog(Snc.getFrame(), regular);
		dialog.showCentered(true);

		// Result 5 maps the chosen index to a template: 0 default, 1 sample, 2 empty, 3 template,
		// each in regular mode, with 10 to 13 giving the same kinds in non-regular mode. Other
		// indexes do nothing.
		switch (dialog.getResult2()) {
		case 5:
			int result = dialog.getSelectedRecentIndex();
			switch (result) {
			case 1: newSampleProject(true); break;
			case 11: newSampleProject(false); break;
			case 2: newEmptyProject(true); break;
			case 12: newEmptyProject(false); break;
			case 3: newTemplateProject(true); break;
			case 13: newTemplateProject(false); break;
			case 0: newDefaultProject(true); break;
			case 10: newDefaultProject(false); break;
			}
			break;
		case 9:
			break;
		// Result 10 parses the XML from ColorStore.colorsFor for the chosen index into a new
		// project; an IOException is ignored and nothing is added.
		case 10:	
			int index = dialog.getSelectedTemplateIndex();
			Document document = new Document();
			try {
				document.parse(new XmlParser(new StringReader(ColorStore.colorsFor(index).toString())));
				Project project = new Project(document);
				addProject(project, true, true);
			} catch (IOException e) {
				// ignore
			}
			
			break;

		default:
			// Any other result creates an empty screenplay project, but only when nothing is open.
			if (workspace.getProjects().size() == 0) {
				newEmptyProject(true);
			}
		}

		workspace.getProjects().size();
	}

	/**
	 * Loads a project document file and returns the project object constructed
	 * around it.
	 * 
	 * @return New project.
	 */
	private static Project loadProject(File file) throws ProcessingException {
		Document document = new Document();
		try {
			InputStream inputStream = new FileInputStream(file);
			try {
	    	// The file is read as UTF-16 first. If the parsed document then has no usable root,
	    	// the same document is parsed again with a FileReader, which uses the platform's
	    	// default charset.
	    	InputStreamReader sOut = new InputStreamReader(inputStream, "UTF-16");
		   	document.parse(new XmlParser(sOut));
		   	try {
		        document.getRootElement();
		    } catch (Exception e) {
		    	FileReader reader = new FileReader(file);
		    	try {
		    		document.parse(new XmlParser(reader));
		    	} finally {
		    		reader.close();
		    	}
		    }
			} finally {
				inputStream.close();
			}
		} catch (FileNotFoundException e) {
			throw new ProcessingException(
					"Error loading the file. The file ("+ file.toString() + ") is missing." +
					"\nDetail: " + e.toString());
		} catch (IOException e) {
			throw new ProcessingException(
					"Error converting the string to document object. \nDetail: " + e.toString());
		} catch (Exception e) {
			throw new ProcessingException(
					"Error attempting to parse project, " + file.getName()
					+ ".\n" + "Detail: " + e.toString() + " - " + e.getMessage());
		} catch (Throwable t) {
			throw new ProcessingException(
					"Error attempting to parse project, " + file.getName()
					+ ".\n" + "Detail: " + t.toString() + " - " + t.getMessage());
		}

		Project project;
		try {
			project = new Project(document);
		} catch (Exception e) {
			throw new ProcessingException(
					"Error attempting to open project, " + file.getName()
							+ ".\n" + "Detail: " + e.toString());
		} catch (Throwable t) {
			throw new ProcessingException(
					"Error attempting to open project, " + file.getName()
							+ ".\n" + "Detail: " + t.toString() + " - " + t.getMessage());
		}
		
		// The file is attached after a successful build, so findOpenProjectIndex can later match
		// this project by its path.
		project.setFile(file);
		
		return project;		
	}

	/**
	 * Adds a valid project to the workspace.
	 * 
	 * @param project
	 *            project to add
	 * @param makeActive
	 *            selects the project when listeners are notified
	 * @param notify
	 *            notifies listeners of the new project count
	 */
	private void addProject(Project project, boolean makeActive, boolean notify) {
		// busy stays set while adding, so saves and shutdown return early meanwhile. A project
		// that fails ScreenplayKeywords.isValid is dropped without any message.
		busy = true;
		// Only valid projects are listed and registered as listeners. With notify false, as in
		// startUp, no event fires and makeActive has no effect.
		if (ScreenplayKeywords.isValid(project)) {
			workspace.getProjects().add(project);
			workspace.addListener((DeckEventListener)project);
			if (notify) {
				PageChangeEvent event = new PageChangeEvent(this, workspace, 2);
				workspace.notifyListeners(event);
				if (makeActive)
					selectProject(workspace.getProjects().size() - 1);
			}
		}
		busy = false;
	}

	/**
	 * Adds a file to the list of recently opened projects.
	 */
	private void addRecentFile(String absoluteFile) {
		// The path moves to the front with no duplicates: [b, a] plus a gives [a, b]. Event 5
		// follows.
		if (workspace.getRecentPaths().contains(absoluteFile))
			workspace.getRecentPaths().remove(absoluteFile);
		workspace.getRecentPaths().add(0, absoluteFile);
		workspace.notifyListeners(new PageChangeEvent(this, workspace, 5));
	}

	/**
	 * Retrieves the unparsed string containing user preferences.
	 */  
	protected static String readPreferences() {
		// Three locations are tried in order, and the first readable file wins; null means none
		// could be read.
		File workspaceFile = new File(WorkspaceSettings.defaultResourceFile, WorkspaceSettings.legacyWorkspaceFileName);
		
		StringBuffer buffer = null;
		try {
			buffer = FileUtils.readFile(workspaceFile);
		} catch (IOException e) {
			try {
				workspaceFile = new File(WorkspaceSettings.defaultResourceFile, WorkspaceSettings.workspaceFileName);
				buffer = FileUtils.readFile(workspaceFile);
			} catch (IOException e2) {
				try {
					workspaceFile = new File(WorkspaceSettings.defaultResourceDir, WorkspaceSettings.workspaceFileName);
					buffer = FileUtils.readFile(workspaceFile);
				} catch (IOException e3) {
					// Do nothing, it means it was not found
				}
			}
		}
		
		if (buffer != null) {
			return buffer.toString();
		}
		return null;
	}

	private void updateTitle() {
		// With no selected project the suffix is empty, so both titles show only their base text.
		String title2 = "";
		if (workspace.getSelectedProject() != null) { 
			title2 = workspace.getSelectedProject().getTitleSuffix();
		}
		Snc.getFrame().setTitle(AppStrings.get("APP_NAME") + title2);
		if (workspace.getExplorerWindow() != null) {
			workspace.getExplorerWindow().setTitle("Project Explorer" + title2);
		}
	}

	/**
	 * Finds the index of the open project stored in the indicated file.
	 * 
	 * @return index of the project, or -1 if it is not open
	 */
	private int findOpenProjectIndex(File file) {
		// Projects without a file are skipped. Matching uses File.compareTo on the path as
		// written, not the canonical path, so "dir/../x" does not match "x".
		Iterator iter = workspace.getProjects().iterator();
		int index = 0;
		while (iter.hasNext()) {
			Project project = (Project)iter.next();
			File projectFile = project.getFile();
			if (projectFile != null && projectFile.compareTo(file) == 0) {
				return index;
			}
			index++;
		}
		
		return -1;
	}

}
