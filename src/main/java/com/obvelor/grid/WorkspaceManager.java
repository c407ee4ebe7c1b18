/*
 * Coordinates workspace-level actions on the projects held by a shared Theme: opening, selecting,
 * reordering, saving and closing them; printing and exporting to RTF, OPML, XML and delimited
 * text; importing from those formats; and the startup and shutdown sequences. Most actions read
 * the project list and current project from the Theme, change them, and then fire numbered
 * ActionCommands through it so that listeners refresh. The saving flag is shared state:
 * saveProject and saveProjectDialog return at once while it is set, addProject holds it during an
 * add, and shutDown refuses to run while it is set. File dialogs start in the current project's
 * folder or the last directory, and each successful write records the file through setLastFile.
 * Failures are wrapped in ManagerException, and reportError appends the stack trace to a log file
 * in the data directory.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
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

import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.ModelElement;
import com.obvelor.product.BuildInfo;
import com.obvelor.product.Messages;
import com.obvelor.product.ProjectStore;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.product.UsageLog;
import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.ColorUtils;
import com.obvelor.snc.util.DocumentBuilder;
import com.obvelor.snc.util.ExtraUtils;
import com.obvelor.snc.util.FileHelper;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;
import com.obvelor.snc.util.ListOptions;
import com.obvelor.snc.util.OpmlHelper;
import com.obvelor.snc.util.ProjectValidator;
import com.obvelor.snc.util.ReferenceWriter;
import com.obvelor.snc.util.ScreenplayOptions;
import com.obvelor.snc.util.SpellChecker;
import com.obvelor.snc.util.XmlHelper;

/**
I coordinate high level actions on projects.
 */
public class WorkspaceManager {
    ClosedRangeList rangeList = null;
    /**
     * The shared workspace state. These actions read the project list, current project,
     * preferences and printer settings from it, change them, and fire their commands through it.
     */
    Theme workspace;
    /**
     * Re-entrancy guard for saving. saveProject and saveProjectDialog set it and clear it in
     * finally blocks, addProject sets it and clears it at its end, and while it is true any new
     * save or shutDown returns without doing anything.
     */
    private boolean saving = false;

    public WorkspaceManager(Theme w) {
        this.workspace = w;
    }

    /**
     * Shows the modal preferences dialog opened on tabGroup and acts only when it ends with OK.
     * Spell-checker settings are refreshed on every OK. Each checked item index is then handled:
     * index 11 renumbers all projects when auto-renumber is on, and index 6 copies the default
     * font and colours into every project's text styles. Every checked index, handled or not, is
     * then fired as an ActionCommand so that listeners can react to it.
     */
    public final void showPreferences(String tabGroup) {
        PreferencesDialog dlg,
                dialog = new PreferencesDialog(Snc.getFrame(), this.workspace, tabGroup);
        dlg = dialog;
        dlg.setTitle("Preferences");
        dlg.showDialog(true);
        if (dlg.getResult() == CardDialog.RESULT_OK) {
            int[] checkedItems = dlg.getSelectedItems();

            // apply() runs only while the workspace is in editing mode. The spell-checker updates
            // below run in either mode.
            if (this.workspace.isEditing()) {
                this.workspace.getPreferences().apply();
            }
            SpellChecker.setUseCustomWords(this.workspace.isUseCustomWords());
            SpellChecker.selectDictionary(this.workspace);

            for (int j = 0; j < checkedItems.length; j++) {
                int i;
                // Item 11 renumbers the items of every open project, but only when auto-renumber
                // is enabled. Without that setting the item is only fired as a command.
                if ((i = checkedItems[j]) == 11) {
                    if (this.workspace.isAutoRenumber()) {
                        Iterator iterator = this.workspace.getProjects().iterator();
                        while (iterator.hasNext()) {
                            Project project = (Project) iterator.next();
                            project.renumberItems();
                        }
                    }
                } else if (i == 6) {
                    Font font = Theme.defaultFont();
                    Color cardTextColor = Theme.defaultColor();

                    Iterator iterator = this.workspace.getProjects().iterator();
                    while (iterator.hasNext()) {
                        Project project = (Project) iterator.next();
                        Settings settings = project.getSettings();
                        StyleConstants.setFontFamily(settings.titleAttributes, font.getName());
                        StyleConstants.setFontSize(settings.titleAttributes, font.getSize());
                        StyleConstants.setFontFamily(settings.bodyAttributes, font.getName());
                        StyleConstants.setFontSize(settings.bodyAttributes, font.getSize());

                        // Screenplay projects also get space above each title equal to the font
                        // size. For example, a 12 pt default font gives 12 points of space above
                        // every title.
                        if (project.isScreenplay()) {
                            StyleConstants.setSpaceAbove(settings.titleAttributes, (float) font.getSize());
                        }

                        StyleConstants.setForeground(settings.titleAttributes, cardTextColor);
                        StyleConstants.setForeground(settings.bodyAttributes, cardTextColor);
                        StyleConstants.setForeground(settings.noteAttributes, cardTextColor);
                        StyleConstants.setForeground(settings.textAttributes,
                                this.workspace.textColor);
                        StyleConstants.setForeground(settings.headingAttributes,
                                this.workspace.headingColor);
                    }
                }

                // Fired once per checked index, including indexes not handled above, so an item
                // with no local work still reaches the listeners.
                this.workspace.fireCommand(new ActionCommand(this, this.workspace, i));
            }
        }
    }

    /**
     * Turns editing mode on and fires command 7 only when the mode actually changes, so calling it
     * again while editing fires nothing.
     */
    public final void enable() {
        if (!this.workspace.isEditing()) {
            this.workspace.setEditing(true);
            this.workspace.fireCommand(new ActionCommand(this, this.workspace, 7));
        }
    }

    /**
     * Mirror of enable(): turns editing mode off and fires command 7 only on an actual change.
     */
    public final void disable() {
        if (this.workspace.isEditing()) {
            this.workspace.setEditing(false);
            this.workspace.fireCommand(new ActionCommand(this, this.workspace, 7));
        }
    }

    /**
     * Makes the project at paramInt current. It ignores out-of-range indexes and the project that
     * is already current. The old project's frames are hidden, the title is updated and command 1
     * is fired. Each stored selection state is then restored from last to first and given a
     * deferred load task, and finally the new project's frames are shown.
     */
    public final void selectProject(int paramInt) {
        if ((paramInt < 0) || (paramInt >= this.workspace.getProjects().size())) {
            return;
        }
        Project localProject = (Project) this.workspace.getProjects().get(paramInt);
        if (localProject != this.workspace.getCurrentProject()) {
            Iterator localIterator;
            Frame2 localFrame2;
            // A null current project, as after the last project closes, has no frames to hide.
            if (this.workspace.getCurrentProject() != null) {
                localIterator = this.workspace.getCurrentProject().getFrames().iterator();
                while (localIterator.hasNext()) {
                    localFrame2 = (Frame2) localIterator.next();
                    localFrame2.setVisible(false);
                }
            }
            this.workspace.setCurrentProject(localProject);
            updateTitle();

            ActionCommand localActionCommand = new ActionCommand(this, this.workspace, 1);
            this.workspace.fireCommand(localActionCommand);
            // Walks backwards so that selection state 0 is the one passed to setSelectionState
            // last and stays active.
            for (int i = localProject.getSelectionStates().length - 1; i >= 0; i--) {
                Selection localSelection = localProject.getSelectionStates()[i];
                localProject.setSelectionState(localSelection);
                // The node list is captured before the current node may be replaced by the root
                // below.
                DeckNode[] arrayOfNode1 = localSelection.getNodes();
                boolean bool = false;
                // A state with no current node falls back to the project root, and bool records
                // that so the saved node list is not reused for a replaced node.
                if (localSelection.getNode() == null) {
                    localSelection.setNode(localProject.getRootItem());
                    bool = true;
                }

                localProject.updateButtonStates(new ChangeEvent(this, localProject, localSelection, 0));
                // Chooses the selected nodes. An empty current node selects itself with argument
                // 0. Otherwise the saved nodes are used with argument 2 if they existed and the
                // node was not replaced. Otherwise the first child is used with argument 2 if
                // there are children, and if none of these apply the nodes are left unchanged.
                if (localSelection.getNode().isEmpty()) {
                    localSelection.setNodes(new DeckNode[]{localSelection.getNode()}, 0);
                } else if ((arrayOfNode1 != null) && (!bool)) {
                    localSelection.setNodes(arrayOfNode1, 2);
                } else if (localSelection.getNode().getCount() > 0) {
                    localSelection.setNodes(new DeckNode[]{localSelection.getNode().getChildAt(0)}, 2);
                }
                // Deferred to the Swing event queue, so the task runs only after the current event
                // and all the state changes above have finished.
                SwingUtilities.invokeLater(new ProjectLoadTask(this, localProject, localSelection));
            }
            localIterator = localProject.getFrames().iterator();
            while (localIterator.hasNext()) {
                localFrame2 = (Frame2) localIterator.next();
                localFrame2.setVisible(true);
            }
        }
    }

    /**
     * Shows the startup chooser with true. startUp shows it with false when nothing could be
     * opened.
     */
    public final void showStartDialog() {
        showStartupChooser(true);
    }

    /**
     * Lets the user pick a .snc, .mln or .sncs file and opens it only on approval, since 0 is
     * JFileChooser.APPROVE_OPTION. Load failures propagate as ManagerException.
     */
    public final void openProject()
            throws ManagerException {
        JFileChooser localJFileChooser = new JFileChooser();
        ExtensionFilter localExtensionFilter = new ExtensionFilter();
        localExtensionFilter.addExtension("snc");
        localExtensionFilter.addExtension("mln");
        BuildInfo.isSupported();
        localExtensionFilter.addExtension("sncs");
        localExtensionFilter.setDescription("Project Files");
        localJFileChooser.setFileFilter(localExtensionFilter);
        // Starts in the current project's location, where JFileChooser uses the parent when given
        // a file, or else in the last directory the workspace recorded.
        if ((this.workspace.getCurrentProject() != null) && (this.workspace.getCurrentProject().getFile() != null)) {
            localJFileChooser.setCurrentDirectory(this.workspace.getCurrentProject().getFile());
        } else if (this.workspace.getLastDirectory() != null) {
            localJFileChooser.setCurrentDirectory(this.workspace.getLastDirectory());
        }
        int i = localJFileChooser.showOpenDialog(Snc.getFrame());
        if (i == 0) {
            openFile(localJFileChooser.getSelectedFile());
        }
        // The chooser's selection is recorded as the last file whether or not the dialog was
        // approved.
        this.workspace.setLastFile(localJFileChooser.getSelectedFile());
    }

    /**
     * A file that is already open, matched by path through indexOfProject, is just selected.
     * Otherwise the file is parsed, moved to the front of the recent list and added as the
     * selected project. A parse failure throws ManagerException before the recent list changes.
     */
    public final void openFile(File paramFile)
            throws ManagerException {
        int i = indexOfProject(paramFile);
        if (i >= 0) {
            selectProject(i);
            return;
        }
        Project localProject = loadProjectFile(paramFile);
        addRecentFile(paramFile.toString());
        addProject(localProject, true, true);
    }

    /**
     * Moves a project from index paramInt1 to paramInt2, clamping both into 0..size-1. For
     * example, with 3 projects moveProject(5, -1) moves index 2 to index 0. The insertion index
     * applies to the list after removal, so moving 0 to 2 among 3 puts the project last. The moved
     * project becomes current, and commands 2 and then 1 are fired.
     */
    public final void moveProject(int paramInt1, int paramInt2) {
        int i = this.workspace.getProjects().size() - 1;
        paramInt1 = Math.min(paramInt1, i);
        paramInt2 = Math.min(paramInt2, i);

        paramInt1 = Math.max(paramInt1, 0);
        paramInt2 = Math.max(paramInt2, 0);

        Project localProject = (Project) this.workspace.getProjects().get(paramInt1);
        this.workspace.getProjects().remove(paramInt1);
        this.workspace.getProjects().add(paramInt2, localProject);
        this.workspace.setCurrentProject(localProject);

        ActionCommand localActionCommand = new ActionCommand(this, this.workspace, 2);
        this.workspace.fireCommand(localActionCommand);
        localActionCommand = new ActionCommand(this, this.workspace, 1);
        this.workspace.fireCommand(localActionCommand);
    }

    /**
     * Prints the given nodes, plus all descendants of the non-empty ones, with the workspace
     * printer settings set to the current project's document type. Any failure becomes a generic
     * ManagerException without the cause's message.
     */
    public final void printElements(DeckNode[] paramArrayOfNode)
            throws ManagerException {
        try {
            Project localProject = this.workspace.getCurrentProject();
            this.workspace.getPrinter().setDocumentType(localProject.getType());

            ArrayList localArrayList = collectElementsForPrint(this.workspace, paramArrayOfNode);
            ReferenceWriter.write(localProject, localArrayList, this.workspace.getPrinter(), Theme.printFont());
        } catch (Exception localException) {
            throw new ManagerException("Error printing selected project element.");
        }
    }

    /**
     * Builds a print list of each given node followed, when the node is not empty, by all nodes
     * under it. Duplicates are kept, so a node passed together with its ancestor appears twice. It
     * then numbers the current project's empty nodes in getAllNodes order starting at 1 and stores
     * that number with setOpacity on the ones in the list. For example, if the empty nodes are A,
     * B and C and the list holds B and C, then B gets 2 and C gets 3.
     */
    public static ArrayList collectElementsForPrint(Theme paramStageRunner, DeckNode[] paramArrayOfNode) {
        ArrayList localArrayList = new ArrayList();
        for (int i = 0; i < paramArrayOfNode.length; i++) {
            DeckNode localElm = paramArrayOfNode[i];
            if (localElm.isEmpty()) {
                localArrayList.add(localElm);
            } else {
                localArrayList.add(localElm);
                localArrayList.addAll(localElm.getAllNodes());
            }
        }
        int j = 0;
        Iterator localIterator = paramStageRunner.getCurrentProject().getRootItem().getAllNodes().iterator();
        while (localIterator.hasNext()) {
            DeckNode localElm2 = (DeckNode) localIterator.next();
            if (localElm2.isEmpty()) {
                // The counter advances for every empty node in the project, listed or not, so the
                // numbers match positions in the whole project.
                j++;
                if (localArrayList.contains(localElm2)) {
                    localElm2.setOpacity(j);
                }
            }
        }
        return localArrayList;
    }

    /**
     * Prints the project's own print list, built against the workspace printer. Unlike the other
     * print actions, it prints the stack trace and keeps the cause's message in the
     * ManagerException.
     */
    public final void printProjectDetails()
            throws ManagerException {
        try {
            Project localProject = this.workspace.getCurrentProject();
            ArrayList localArrayList = localProject.buildPrintList(this.workspace.getPrinter());

            this.workspace.getPrinter().setDocumentType(localProject.getType());
            ReferenceWriter.write(localProject, localArrayList, this.workspace.getPrinter(), Theme.printFont());
        } catch (Exception localException) {
            localException.printStackTrace();
            throw new ManagerException("Error printing project. \nDetails: " + localException.getMessage());
        }
    }

    /**
     * Prints the project's outline as one plain string in the print font. It does not set the
     * printer's document type first.
     */
    public final void printOutline()
            throws ManagerException {
        try {
            Project localProject = this.workspace.getCurrentProject();
            String str = localProject.buildOutlineText();

            ReferenceWriter.write(str, Theme.printFont());
        } catch (Exception localException) {
            throw new ManagerException("Error printing project outline.");
        }
    }

    /**
     * Prints paramElm followed by every node that refers to it through a child named
     * BaseUtils.CITATION_NAME_PLACEHOLDER.
     */
    public final void printReferences(DeckNode paramElm)
            throws ManagerException {
        printRelatedElements(paramElm, BaseUtils.CITATION_NAME_PLACEHOLDER);
    }

    /**
     * Prints paramElm followed by every node that refers to it through a child named
     * BaseUtils.RELATED_NAME_PLACEHOLDER.
     */
    public final void printCitations(DeckNode paramElm)
            throws ManagerException {
        printRelatedElements(paramElm, BaseUtils.RELATED_NAME_PLACEHOLDER);
    }

    /**
     * Scans all nodes of the current project in getAllNodes order and keeps a count of the nodes
     * with rank 5501 seen so far. For each node that has a child named paramString, every
     * CardReference under that child pointing at paramElm adds the node to the list and stores the
     * current count with setOpacity. The target node is then put first and the list is printed.
     */
    private void printRelatedElements(DeckNode paramElm, String paramString)
            throws ManagerException {
        ArrayList localArrayList = new ArrayList();
        try {
            Project localProject = this.workspace.getCurrentProject();
            ArrayList localArrayList2 = localProject.getRootItem().getAllNodes();
            Iterator localIterator = localArrayList2.iterator();
            int i = 0;
            while (localIterator.hasNext()) {
                DeckNode localElm2 = (DeckNode) localIterator.next();
                // The count includes the node being examined. A referring node that is itself the
                // third rank-5501 node met gets opacity 3.
                if (localElm2.getRank() == 5501) {
                    i++;
                }
                if (!localElm2.hasName(paramString)) {
                    continue;
                }
                DeckNode localElm3 = localElm2.findChild(paramString);
                Iterator localIterator2 = localElm3.getChildren().iterator();
                while (localIterator2.hasNext()) {
                    // Every child of the named child is cast to CardReference. A child of any
                    // other type fails the cast and ends in ManagerException.
                    CardReference localSnReference = (CardReference) localIterator2.next();
                    DeckNode localElm4 = localSnReference.getNode();
                    // A node that refers to paramElm through several references is added once for
                    // each matching reference.
                    if (localElm4.equals(paramElm)) {
                        localElm2.setOpacity(i);
                        localArrayList.add(localElm2);
                    }
                }
            }
            // The target goes first so that it prints ahead of the nodes that refer to it.
            localArrayList.add(0, paramElm);

            this.workspace.getPrinter().setDocumentType(localProject.getType());

            ReferenceWriter.write(localProject, localArrayList, this.workspace.getPrinter(), Theme.printFont());
        } catch (Exception localException) {
            throw new ManagerException("Error elements related to " + paramElm.getTitle() + ".");
        }
    }

    /**
     * Converts the outline text into a styled document in the print font and offers to save it as
     * "<root title>.rtf". Only an IOException is wrapped in ManagerException.
     */
    public final void exportRtf()
            throws ManagerException {
        Project localProject = this.workspace.getCurrentProject();
        String str = localProject.buildOutlineText();
        try {
            DefaultStyledDocument localDefaultStyledDocument = DocumentBuilder.fromText(str, Theme.printFont());
            String str2 = localProject.getRootItem().getTitle();

            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("rtf");
            localExtensionFilter.setDescription("Rich Text Files");

            saveDocument(localExtensionFilter, str2 + ".rtf", localDefaultStyledDocument);
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting project outline to text. Detail: " + localIOException.getMessage());
        }
    }

    public final void exportOpml()
            throws ManagerException {
        // Message type 1 is an information dialog. The warning is shown before anything is built,
        // even if the save is later cancelled.
        JOptionPane.showMessageDialog(Snc.getFrame(), Labels.get("OPML_WARNING"), "OPML Export Considerations", 1);try {
            Project localProject = this.workspace.getCurrentProject();
            // OpmlHelper builds the whole project as a kXML element, and its toString() is the
            // text that is written.
            Element localElement = OpmlHelper.toOpml(localProject);

            String str1 = localElement.toString();

            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("opml");
            localExtensionFilter.setDescription("OPML Files");
            String str2 = this.workspace.getCurrentProject().getRootItem().getTitle();

            saveTextFile(localExtensionFilter, str2 + ".opml", str1);
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting project to OPML. Detail: " + localIOException.getMessage());
        }
    }

    /**
     * Uses the same BaseUtils.toXml call and label mode as project saving, but writes through
     * saveTextFile under the suggested name "<root title>.xml".
     */
    public final void exportXml()
            throws ManagerException {
        try {
            Project localProject = this.workspace.getCurrentProject();

            String str1 = BaseUtils.toXml(localProject, this.workspace.getLabelMode());

            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("xml");
            localExtensionFilter.setDescription("XML Files");
            String str2 = this.workspace.getCurrentProject().getRootItem().getTitle();

            saveTextFile(localExtensionFilter, str2 + ".xml", str1);
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting project to XML. Detail: " + localIOException.getMessage());
        }
    }

    /**
     * Parses the chosen OPML file into a new project and adds it as the selected project.
     * Cancelling the chooser does nothing, and an IOException becomes ManagerException.
     */
    public final void importOpml()
            throws ManagerException {
        JFileChooser localJFileChooser = new JFileChooser();
        ExtensionFilter localExtensionFilter = new ExtensionFilter();
        localExtensionFilter.addExtension("opml");
        localExtensionFilter.setDescription("OPML Files");
        localJFileChooser.setFileFilter(localExtensionFilter);
        int i = localJFileChooser.showOpenDialog(Snc.getFrame());
        if (i == 0) {
            try {
                Project localProject = OpmlHelper.fromOpml(localJFileChooser.getSelectedFile());
                addProject(localProject, true, true);
            } catch (IOException localIOException) {
                throw new ManagerException("Error opening the OPML file. \nDetail: " + localIOException.toString());
            }
        }
    }

    /**
     * Asks for the delimiters first, so cancelling that dialog skips the file chooser entirely.
     * The chosen text file is then imported as a new selected project, with the first and second
     * delimiters passed to importDelimitedText in that order.
     */
    public final void importText()
            throws ManagerException {
        String[] arrayOfString = promptDelimiters();
        if (arrayOfString == null) {
            return;
        }
        String str1 = arrayOfString[0];String str2 = arrayOfString[1];

        JFileChooser localJFileChooser = new JFileChooser();
        ExtensionFilter localExtensionFilter = new ExtensionFilter();
        localExtensionFilter.addExtension("txt");
        localExtensionFilter.setDescription("Text Files");
        localJFileChooser.setFileFilter(localExtensionFilter);
        int i = localJFileChooser.showOpenDialog(Snc.getFrame());
        if (i == 0) {
            try {
                Project localProject = ReferenceImporter.importDelimitedText(localJFileChooser.getSelectedFile(), str1, str2);
                addProject(localProject, true, true);
            } catch (IOException localIOException) {
                throw new ManagerException("Error opening the Text file. \nDetail: " + localIOException.toString());
            }
        }
    }

    /**
     * Imports a text file into an existing project. The delimiters are asked first, and the file
     * is turned into one element for paramProject.
     */
    public final void importTextInto(Project paramProject)
            throws ManagerException {
        String[] arrayOfString = promptDelimiters();
        if (arrayOfString == null) {
            return;
        }
        String str1 = arrayOfString[0];String str2 = arrayOfString[1];

        JFileChooser localJFileChooser = new JFileChooser();
        ExtensionFilter localExtensionFilter = new ExtensionFilter();
        localExtensionFilter.addExtension("txt");
        localExtensionFilter.setDescription("Text Files");
        localJFileChooser.setFileFilter(localExtensionFilter);
        int i = localJFileChooser.showOpenDialog(Snc.getFrame());
        if (i == 0) {
            try {
                ModelElement localElm = ReferenceImporter.importTextAsElements(paramProject, localJFileChooser.getSelectedFile(), str1, str2);

                // Editing is enabled before the element is added, and then the element is added
                // under the root and passed with the root to insertAfter, in that order.
                ItemActions.enableEditing(paramProject);
                paramProject.addItem(paramProject.getSelection(), paramProject.getRootItem(), paramProject.getRootItem(), localElm, true);

                ReferenceImporter.insertAfter(paramProject.getRootItem(), localElm, true);
            } catch (IOException localIOException) {
                throw new ManagerException("Error opening the Text file. \nDetail: " + localIOException.toString());
            }
        }
    }

    /**
     * Static, so it works on paramProject and not the workspace's current project. Nodes read from
     * the chosen XML file are added in file order under the project's deck root, with editing
     * enabled first.
     */
    public static void importReferences(Project paramProject)
            throws ManagerException {
        JFileChooser localJFileChooser = new JFileChooser();
        ExtensionFilter localExtensionFilter = new ExtensionFilter();
        localExtensionFilter.addExtension("xml");
        localExtensionFilter.setDescription("XML Files");
        localJFileChooser.setFileFilter(localExtensionFilter);
        int i = localJFileChooser.showOpenDialog(Snc.getFrame());
        if (i == 0) {
            try {
                ArrayList localArrayList = ReferenceImporter.importXml(paramProject, localJFileChooser.getSelectedFile());

                // The array is sized from the list and filled in list order, so the added nodes
                // keep the order importXml returned.
                DeckNode[] arrayOfNode = new DeckNode[localArrayList.size()];
                Iterator localIterator = localArrayList.iterator();
                int j = 0;
                while (localIterator.hasNext()) {
                    arrayOfNode[(j++)] = ((DeckNode) localIterator.next());
                }
                ItemActions.enableEditing(paramProject);
                paramProject.addItems(paramProject.getSelection(), paramProject.getDeckRoot(), paramProject.getDeckRoot(), arrayOfNode);
            } catch (IOException localIOException) {
                throw new ManagerException("Error importing the references from the Text file. \nDetail: " + localIOException.toString());
            }
        }
    }

    /**
     * Exports every non-root node in getAllNodes order as title, the second delimiter, then label,
     * with the first delimiter between entries but not before the first or after the last. For
     * example, with ";" and "=" as the delimiters, nodes A (label x) and B (label y) give
     * "A=x;B=y". The warning is shown before the delimiter prompt, and cancelling that prompt
     * writes nothing.
     */
    public final void exportText()
            throws ManagerException {
        JOptionPane.showMessageDialog(Snc.getFrame(), Labels.get("TEXT_EXPORT_WARNING"), "Text Export Considerations", 1);try {
            String[] arrayOfString = promptDelimiters();
            if (arrayOfString == null) {
                return;
            }
            String str1 = arrayOfString[0];String str2 = arrayOfString[1];

            Project localProject = this.workspace.getCurrentProject();

            StringBuffer localStringBuffer = new StringBuffer();
            ArrayList localArrayList = localProject.getRootItem().getAllNodes();
            // Stays true until the first entry is written, so the entry delimiter is placed only
            // between entries.
            boolean bool = true;
            Iterator localIterator = localArrayList.iterator();
            while (localIterator.hasNext()) {
                DeckNode localElm = (DeckNode) localIterator.next();
                if (localElm.isRoot()) {
                    continue;
                }
                if (!bool) {
                    localStringBuffer.append(str1);
                }
                localStringBuffer.append(localElm.getTitle() + str2 + localElm.getLabel());
                bool = false;
            }
            String str3 = localStringBuffer.toString();

            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("txt");
            localExtensionFilter.setDescription("Text Files");
            String str4 = this.workspace.getCurrentProject().getRootItem().getTitle();

            saveTextFile(localExtensionFilter, str4 + ".txt", str3);
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting project to Text. Detail: " + localIOException.getMessage());
        }
    }

    /**
     * Shows the modal delimiter dialog and returns its delimiters array on OK, entry delimiter
     * first and field delimiter second as exportText uses them. It returns null for any other
     * result, which every caller treats as a cancel.
     */
    private static String[] promptDelimiters() {
        DelimiterSettingsDialog localDelimiterSettingsDialog = new DelimiterSettingsDialog(Snc.getFrame());
        localDelimiterSettingsDialog.showDialog(true);
        if (localDelimiterSettingsDialog.getResult() == DelimiterSettingsDialog.RESULT_OK) {
            return localDelimiterSettingsDialog.delimiters;
        }
        return null;
    }

    /**
     * Produces an RTF file from the project's print list and the workspace printer settings
     * through printProjectWith. Auto-renumber runs afterwards when it is enabled, even if the save
     * dialog was cancelled.
     */
    public final void printProject()
            throws ManagerException {
        Project localProject = this.workspace.getCurrentProject();
        ColorUtils localPlainWriter = this.workspace.getPrinter();
        localPlainWriter.setDocumentType(localProject.getType());
        printProjectWith(localProject, localPlainWriter, localProject.buildPrintList(this.workspace.getPrinter()), localProject.getRootItem().getTitle());
        if (this.workspace.isAutoRenumber()) {
            localProject.renumberItems();
        }
    }

    /**
     * Same flow with fresh default options: list options, or screenplay options for a stage
     * project. The workspace printer settings are neither used nor changed.
     */
    public final void printProjectDefault()
            throws ManagerException {
        Project localProject = this.workspace.getCurrentProject();
        Object localObject = ListOptions.create();
        if (localProject.isStage()) {
            localObject = ScreenplayOptions.create();
        }
        ((ColorUtils) localObject).setDocumentType(localProject.getType());
        printProjectWith(localProject, (ColorUtils) localObject, localProject.buildPrintList((ColorUtils) localObject), localProject.getRootItem().getTitle());
        if (this.workspace.isAutoRenumber()) {
            localProject.renumberItems();
        }
    }

    /**
     * Exports only the given nodes, collected and numbered by collectElementsForPrint, and
     * suggests the name "<root title> - Items.rtf".
     */
    public final void printSelectedElements(DeckNode[] paramArrayOfNode)
            throws ManagerException {
        ArrayList localArrayList = collectElementsForPrint(this.workspace, paramArrayOfNode);

        Project localProject = this.workspace.getCurrentProject();

        ColorUtils localPlainWriter = this.workspace.getPrinter();
        localPlainWriter.setDocumentType(localProject.getType());
        printProjectWith(localProject, localPlainWriter, localArrayList, localProject.getRootItem().getTitle() + " - Items");
        if (this.workspace.isAutoRenumber()) {
            localProject.renumberItems();
        }
    }

    /**
     * Builds the styled document for paramCollection with the given options and print font, then
     * offers it for saving as "paramString.rtf". Only an IOException is wrapped.
     */
    private void printProjectWith(Project paramProject, ColorUtils paramPlainWriter, Collection paramCollection, String paramString)
            throws ManagerException {
        try {
            DefaultStyledDocument localDefaultStyledDocument = DocumentBuilder.buildDocument(paramProject, paramCollection, paramPlainWriter, Theme.printFont());

            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("rtf");
            localExtensionFilter.setDescription("Rich Text Files");

            saveDocument(localExtensionFilter, paramString + ".rtf", localDefaultStyledDocument);
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting project to text. Detail: " + localIOException.getMessage());
        }
    }

    /**
     * Writes each favourite colour as a child element of a "favorite-colors" root and offers the
     * result as an XML file. An empty list only shows a message and writes nothing.
     */
    public final void exportFavoriteColors()
            throws ManagerException {
        try {
            if (this.workspace.getFavoriteColors().isEmpty()) {
                JOptionPane.showMessageDialog(Snc.getFrame(), "Currently you do not have favorite colors to export.");
                return;
            }

            Element localElement = new Element();
            localElement.setName("favorite-colors");
            Iterator localIterator = this.workspace.getFavoriteColors().iterator();
            while (localIterator.hasNext()) {
                Color localColor = (Color) localIterator.next();
                Element localElement2 = ExtraUtils.createColorElement(XmlHelper.colorAttr, localColor);
                // Children are added with type 4, the same type importFavoriteColors accepts when
                // it reads them back.
                localElement.addChild(4, localElement2);
            }
            String str = localElement.toString();

            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("xml");
            localExtensionFilter.setDescription("XML Files");

            saveTextFile(localExtensionFilter, "SuperNotecard Favorite Colors" + ".xml", str);
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting favorite colors to XML. Detail: " + localIOException.getMessage());
        }
    }

    /**
     * Static and independent of the workspace. It returns the colours read from a chosen file, or
     * an empty list on cancel or when the root element is not "favorite-colors". Only type-4
     * children named ExtraUtils.favoriteColorTag are used, in file order, and each one's text is
     * parsed by XmlHelper.parseColor.
     */
    public static ArrayList importFavoriteColors()
            throws ManagerException {
        ArrayList localArrayList = new ArrayList();
        try {
            JFileChooser localJFileChooser = new JFileChooser();
            ExtensionFilter localExtensionFilter = new ExtensionFilter();
            localExtensionFilter.addExtension("xml");
            localExtensionFilter.setDescription("XML Files");
            localJFileChooser.setFileFilter(localExtensionFilter);
            int i = localJFileChooser.showOpenDialog(Snc.getFrame());
            if (i == 0) {
                Document localDocument = new Document();
                // The file is read as ISO-8859-1, and the finally block closes the reader even
                // when parsing throws.
                InputStreamReader localInputStreamReader = new InputStreamReader(new FileInputStream(localJFileChooser.getSelectedFile()), "ISO-8859-1");
                try {
                    XmlParser localXmlParser = new XmlParser(localInputStreamReader);

                    localDocument.parse(localXmlParser);
                } finally {
                    localInputStreamReader.close();
                }

                Element localElement1 = localDocument.getRootElement();
                if (localElement1.getName().equals("favorite-colors")) {
                    for (int j = 0; j < localElement1.getChildCount(); j++) {
                        Element localElement2;
                        if ((localElement1.getType(j) == 4) && (((Element) (localElement2 = (Element) localElement1.getChild(j))).getName().equals(ExtraUtils.favoriteColorTag))) {
                            localArrayList.add(XmlHelper.parseColor(localElement2.getText()));
                        }
                    }
                }
            }
        } catch (IOException localIOException) {
            throw new ManagerException("Error exporting favorite colors to XML. Detail: " + localIOException.getMessage());
        }
        return localArrayList;
    }

    /**
     * Shared RTF save flow. The chooser starts in the current project's location or else the last
     * directory, proposes paramString, appends the filter's extension when the chosen name lacks
     * it, and asks before overwriting. It then writes the file and records it as the last file. A
     * current project is required, since its file is read here.
     */
    private void saveDocument(ExtensionFilter paramExtensionFilter, String paramString, DefaultStyledDocument paramDefaultStyledDocument) {
        JFileChooser localJFileChooser = new JFileChooser();
        localJFileChooser.setFileFilter(paramExtensionFilter);
        if (this.workspace.getCurrentProject().getFile() != null) {
            localJFileChooser.setCurrentDirectory(this.workspace.getCurrentProject().getFile());
        } else if (this.workspace.getLastDirectory() != null) {
            localJFileChooser.setCurrentDirectory(this.workspace.getLastDirectory());
        }
        if (paramString != null) {
            localJFileChooser.setSelectedFile(new File(paramString));
        }
        int i = localJFileChooser.showSaveDialog(Snc.getFrame());
        if (i == 0) {
            File localFile = localJFileChooser.getSelectedFile();
            // The check is case-sensitive. If the filter's extension is rtf, "notes" and
            // "notes.RTF" become "notes.rtf" and "notes.RTF.rtf".
            if (!localFile.getName().endsWith("." + paramExtensionFilter.getExtension())) {
                localFile = new File(localFile.getParent(), localFile.getName() + "." + paramExtensionFilter.getExtension());
            }
            // showConfirmDialog returns 0 only for Yes, so No, Cancel or closing the dialog leave
            // the existing file untouched.
            if ((localFile.exists()) &&
                    (JOptionPane.showConfirmDialog(Snc.getFrame(), localFile + " already exists. \nDo you want to overwrite it?") != 0)) {
                return;
            }
            FileHelper.writeRtf(localFile, paramDefaultStyledDocument);
            this.workspace.setLastFile(localFile);
        }
    }

    /**
     * Same dialog flow as saveDocument, but it writes plain text. An IOException from writing goes
     * to the caller, which wraps it in ManagerException.
     */
    private void saveTextFile(ExtensionFilter paramExtensionFilter, String paramString1, String paramString2)
            throws IOException {
        JFileChooser localJFileChooser = new JFileChooser();
        localJFileChooser.setFileFilter(paramExtensionFilter);
        if (this.workspace.getCurrentProject().getFile() != null) {
            localJFileChooser.setCurrentDirectory(this.workspace.getCurrentProject().getFile());
        } else if (this.workspace.getLastDirectory() != null) {
            localJFileChooser.setCurrentDirectory(this.workspace.getLastDirectory());
        }
        if (paramString1 != null) {
            localJFileChooser.setSelectedFile(new File(paramString1));
        }
        int i = localJFileChooser.showSaveDialog(Snc.getFrame());
        if (i == 0) {
            File localFile = localJFileChooser.getSelectedFile();
            if (!localFile.getName().endsWith("." + paramExtensionFilter.getExtension())) {
                localFile = new File(localFile.getParent(), localFile.getName() + "." + paramExtensionFilter.getExtension());
            }
            if ((localFile.exists()) &&
                    (JOptionPane.showConfirmDialog(Snc.getFrame(), localFile + " already exists. \nDo you want to overwrite it?") != 0)) {
                return;
            }
            FileHelper.writeText(localFile, paramString2.toString());
            this.workspace.setLastFile(localFile);
        }
    }

    /**
     * Saves to the project's existing file. A project without a file goes through the save dialog
     * instead, and a call made while another save runs returns silently. Change event 50 is fired
     * before serializing. The XML is then written with appendUtf16Text, the save is logged when
     * usage logging is on, and the project is marked unmodified.
     */
    public final void saveProject(Project paramProject) {
        try {
            if (paramProject.getFile() == null) {
                saveProjectDialog(paramProject, false);
                return;
            }
            if (this.saving) {
                return;
            }
            this.saving = true;
            // Fired before serialization, so listeners run before the project is turned into XML.
            paramProject.fireChangeEvent(new ProjectEvent(this, paramProject, 50));
            try {
                String str1 = serializeProject(paramProject);

                FileHelper.appendUtf16Text(paramProject.getFile(), str1, true);

                if (this.workspace.isUsageLogging()) {
                    UsageLog.log("SAVE");
                }
                // Reached only when writing succeeded, so a failed save leaves the project marked
                // as modified.
                paramProject.setModified(false);
            } catch (ManagerException localManagerException) {
                throw localManagerException;
            } catch (Exception localException) {
                throw new ManagerException("Error saving project. Details: " + localException.getMessage());
            } finally {
                // Cleared on every exit path, so a failed save does not block later saves.
                this.saving = false;
            }
        } catch (Throwable localThrowable) {
            // sneakyThrow rethrows the ManagerException or any other throwable unchanged and
            // unchecked, so this method needs no throws clause.
            throw sneakyThrow(localThrowable);
        }
    }

    /**
     * Converts the project to XML with the workspace label mode while a progress window is shown.
     * Checked and unchecked failures both become ManagerException carrying the cause's message.
     */
    private String serializeProject(Project paramProject)
            throws ManagerException {
        try {
            ProgressDialog localProgressWindow = new ProgressDialog(Snc.getFrame(), "Preparing Project", 500);
            localProgressWindow.display();
            String str = BaseUtils.toXml(paramProject, this.workspace.getLabelMode());
            localProgressWindow.showDialog(false);
            return str;
        } catch (IOException localIOException) {
            throw new ManagerException("Error converting project to XML. Details: " + localIOException.getMessage());
        } catch (Exception localException) {
            throw new ManagerException("Error converting project to XML. Details: " + localException.getMessage());
        }
    }

    /**
     * Always goes through the save dialog rather than a direct save. Because the as-copy flag is
     * false, the project's current file is preselected when it has one.
     */
    public final void saveCurrentProject() {
        Project localProject = this.workspace.getCurrentProject();
        saveProjectDialog(localProject, false);
    }

    /**
     * Save As: no file name is preselected, and after the copy is written the project keeps its
     * original file and modified state.
     */
    public final void saveProjectAs() {
        saveProjectDialog(this.workspace.getCurrentProject(), true);
    }

    /**
     * Runs the save dialog for paramProject, where paramBoolean true means Save As. It refuses
     * invalid paths, paths open as another project and unconfirmed overwrites. It then serializes,
     * writes, logs usage and updates the recent list and last file. A plain save (false) also
     * rebinds the project to the chosen file, clears its modified flag and updates the title.
     */
    private void saveProjectDialog(Project paramProject, boolean paramBoolean) {
        try {
            if (this.saving) {
                return;
            }
            this.saving = true;
            try {
                JFileChooser localJFileChooser = new JFileChooser();
                ExtensionFilter localExtensionFilter = new ExtensionFilter();
                localExtensionFilter.addExtension(Theme.projectExtension());
                localExtensionFilter.setDescription("Project Files");
                localJFileChooser.setFileFilter(localExtensionFilter);
                String str1;
                if (paramProject.getFile() != null) {
                    localJFileChooser.setCurrentDirectory(paramProject.getFile());
                    if (!paramBoolean) {
                        localJFileChooser.setSelectedFile(paramProject.getFile());
                    }
                } else {
                    if (this.workspace.getLastDirectory() != null) {
                        localJFileChooser.setCurrentDirectory(this.workspace.getLastDirectory());
                    }
                    // With no file yet, the suggested name is "<root title>.<project extension>",
                    // taken from the workspace's current project.
                    str1 = this.workspace.getCurrentProject().getRootItem().getTitle();
                    if (!paramBoolean) {
                        localJFileChooser.setSelectedFile(new File(str1 + "." + Theme.projectExtension()));
                    }
                }
                int i = localJFileChooser.showSaveDialog(Snc.getFrame());
                // 1 is JFileChooser.CANCEL_OPTION. An error result (-1) matches neither branch, so
                // nothing is saved.
                if (i == 1) {
                    throw new CancelException();
                }
                if (i == 0) {
                    File localFile = localJFileChooser.getSelectedFile();
                    if (!FileHelper.isValidPath(localFile)) {
                        JOptionPane.showMessageDialog(Snc.getFrame(),
                                localFile +
                                        " is not a valid file name. \nPlease choose a different name.",
                                "Problem Saving Project", 2);
                        throw new CancelException();
                    }
                    // Appends the project extension when it is missing. For example, if the
                    // project extension is snc, "draft" becomes "draft.snc".
                    if (!localFile.getName().endsWith("." + Theme.projectExtension())) {
                        localFile = new File(localFile.getParent(), localFile.getName() + "." + Theme.projectExtension());
                    }
                    // Refuses a path that is open as a different project. Saving a project onto
                    // its own file passes this check.
                    if ((indexOfProject(localFile) >= 0) && (this.workspace.getProjects().get(indexOfProject(localFile)) != paramProject)) {
                        JOptionPane.showMessageDialog(Snc.getFrame(),
                                localFile +
                                        " is currently open. \nPlease choose a different name.",
                                "Problem Saving Project",
                                2);
                        throw new CancelException();
                    }
                    // Overwrite is confirmed only for an existing file that is not this project's
                    // own file. Examples are the first save of a new project onto an existing
                    // file, and Save As onto another existing file.
                    boolean flag = false;
                    if (localFile.exists()) {
                        if (paramProject.getFile() == null) {
                            flag = true;
                        } else if (localFile.compareTo(paramProject.getFile()) != 0) {
                            flag = true;
                        }
                    }
                    if (flag) {
                        int j = JOptionPane.showConfirmDialog(Snc.getFrame(),
                                localFile +
                                        " already exists. \nDo you want to overwrite it?");
                        if (j != 0) {
                            throw new CancelException();
                        }
                    }
                    String str2 = serializeProject(paramProject);
                    FileHelper.appendUtf16Text(localFile, str2, true);
                    if (this.workspace.isUsageLogging()) {
                        UsageLog.log("SAVE");
                    }
                    // Only a plain save rebinds the project. Save As leaves it pointing at its old
                    // file, while the recent list and last file record the copy either way.
                    if (!paramBoolean) {
                        paramProject.setFile(localFile);
                        paramProject.setModified(false);
                        updateTitle();
                    }
                    addRecentFile(localFile.toString());
                    this.workspace.setLastFile(localFile);
                }
            } catch (ManagerException localManagerException) {
                throw localManagerException;
            } catch (Exception localException) {
                throw new ManagerException("Error saving project to a new file. Details: " + localException.getMessage());
            } finally {
                this.saving = false;
            }
        } catch (Throwable localThrowable) {
            throw sneakyThrow(localThrowable);
        }
    }

    /**
     * Closes a project and returns it; null input returns null. A modified project prompts first:
     * Yes (0) saves, No (1) closes without saving, and Cancel or closing the dialog throws
     * CancelException and leaves it open. The project is then removed, remembered with
     * setClosedProject and command 2 is fired. The project now at the same index, or the new last
     * one, is selected. With none left, nothing is current, the closed project's frames are hidden
     * and the title is reset.
     */
    public final Project closeProject(Project paramProject)
            throws CancelException {
        if (paramProject == null) {
            return paramProject;
        }
        if (paramProject.isModified()) {
            int i = JOptionPane.showConfirmDialog(Snc.getFrame(), "Save changes to project,  " + paramProject.getDisplayName() + "?");
            if (i == 0) {
                saveProject(paramProject);
            } else if (i != 1) {
                throw new CancelException();
            }
        }
        // The index is taken before removal so its neighbour can be selected. For example, closing
        // index 2 of 3 selects min(2, 1), which is index 1.
        int j = this.workspace.getProjects().indexOf(paramProject);

        this.workspace.getProjects().remove(paramProject);

        this.workspace.setClosedProject(paramProject);

        ActionCommand localActionCommand = new ActionCommand(this, this.workspace, 2);
        this.workspace.fireCommand(localActionCommand);
        if (this.workspace.getProjects().size() > 0) {
            selectProject(Math.min(j, this.workspace.getProjects().size() - 1));
        } else {
            this.workspace.setCurrentProject((Project) null);
            Iterator localIterator = paramProject.getFrames().iterator();
            while (localIterator.hasNext()) {
                Frame2 localFrame2 = (Frame2) localIterator.next();
                localFrame2.setVisible(false);
            }
            updateTitle();
        }
        return paramProject;
    }

    public void startUp() {
        if (!Snc.isRegistered()) {
            startUp();
            return;
        }
        // The first listener depends on the platform: MainFrame on macOS and SecondaryDialog
        // otherwise. The project explorer is registered after it.
        if (BuildInfo.isMacOs()) {
            this.workspace.addModelListener(new MainFrame());
        } else {
            this.workspace.addModelListener(new SecondaryDialog());
        }
        this.workspace.addModelListener(this.workspace.getProjectExplorer());

        // Spell-checker settings and custom words are loaded before any project is reopened.
        SpellChecker.setUseCustomWords(this.workspace.isUseCustomWords());
        SpellChecker.selectDictionary(this.workspace);
        SpellChecker.loadCustomWords();
        try {
            // Saved bounds are used only when the window was not maximized. Otherwise the frame is
            // 800x600 at the origin, and any exception while converting or applying saved bounds
            // gives 755x555.
            if ((this.workspace.getWindowBounds() != null) && (!this.workspace.isMaximized())) {
                Rectangle localRectangle = KeyModifiers.toRectangle(this.workspace.getWindowBounds());
                Snc.getFrame().setBounds(localRectangle);
            } else {
                Snc.getFrame().setBounds(0, 0, 800, 600);
            }
        } catch (Exception localException) {
            Snc.getFrame().setBounds(0, 0, 755, 555);
        }
        Snc.getFrame().setVisible(true);
        try {
            // 6 is Frame.MAXIMIZED_BOTH. Failures here are ignored so that startup continues.
            if ((this.workspace.isMaximized()) && (KeyModifiers.maximizeOnOpen)) {
                Snc.getFrame().setExtendedState(6);
            }
        } catch (Exception localException1) {
        }
        // A clone, so putting the pending file at index 0 does not change the workspace's own
        // recent list. The pending file is cleared so it is opened only once.
        ArrayList localList = (ArrayList) this.workspace.getRecentFiles().clone();
        if (this.workspace.getPendingFile() != null) {
            localList.add(0, this.workspace.getPendingFile());
            this.workspace.setPendingFile((String) null);
        }
        StringBuffer localStringBuffer = new StringBuffer();
        if (localList.size() > 0) {
            ProgressDialog localProgressWindow = new ProgressDialog(Snc.getFrame(), "Loading Previously Open Projects", 500);
            localProgressWindow.display();

            Iterator localIterator = localList.iterator();
            String str = null;
            while (localIterator.hasNext()) {
                try {
                    str = (String) localIterator.next();
                    File localFile = new File(str);
                    localProgressWindow.setTitle("Loading " + localFile.getName());

                    // Files already open are skipped. An example is a pending file that is also in
                    // the recent list.
                    int i = indexOfProject(localFile);
                    if (i < 0) {
                        Project localProject = loadProjectFile(localFile);
                        addRecentFile(localFile.toString());
                        addProject(localProject, false, false);
                    }
                } catch (ManagerException localManagerException) {
                    localStringBuffer.append(reportError(localManagerException, "Error opening project, " + str + "."));
                    localStringBuffer.append("\n\n");
                }
            }
            localProgressWindow.showDialog(false);
        }
        ActionCommand localActionCommand = new ActionCommand(this, this.workspace, 2);
        this.workspace.fireCommand(localActionCommand);
        if (this.workspace.isEditing()) {
            if (this.workspace.getPrinterBounds() != null) {
                this.workspace.getProjectExplorer().setBounds(KeyModifiers.toRectangle(this.workspace.getPrinterBounds()));
            }
            enable();
        }
        int j;
        // Option type 0 is YES_NO_OPTION and message type 2 is WARNING_MESSAGE. The detail window
        // opens only on Yes (0), after all files have been tried.
        if ((localStringBuffer.length() > 0) &&
                ((j = JOptionPane.showConfirmDialog(Snc.getFrame(), Messages.get("APP_NAME") + " is having trouble opening one or more recently open projects. \nThis usually happens when the location of the recently open project changes. \n\n" + "Would you like to view or print the details of the error?", "Error Reopening Projects", 0, 2)) == 0)) {
            MessageWindow localMessageWindow = new MessageWindow(null, "OK", "Error Reopening Projects", localStringBuffer.toString());
            localMessageWindow.showDialog(true);
        }
        if (this.workspace.getProjects().size() == 0) {
            showStartupChooser(false);
        } else {
            // With a saved last project name, the project whose file path string equals it is
            // selected, and if several match the last one wins. Without a name, or when no path
            // matched, the first project is selected.
            if (this.workspace.getLastProjectName() == null) {
                selectProject(0);
            } else {
                Iterator localIterator = this.workspace.getProjects().iterator();
                for (int k = 0; k < this.workspace.getProjects().size(); k++) {
                    Project localProject = (Project) this.workspace.getProjects().get(k);
                    if (localProject.getFile().toString().equals(this.workspace.getLastProjectName())) {
                        selectProject(k);
                    }
                }
            }
            if (this.workspace.getCurrentProject() == null) {
                selectProject(0);
            }
        }
        // Commands 3, 7 and 5 are fired in this order only after the selection is settled.
        this.workspace.fireCommand(new ActionCommand(this, this.workspace, 3));
        this.workspace.fireCommand(new ActionCommand(this, this.workspace, 7));
        this.workspace.fireCommand(new ActionCommand(this, this.workspace, 5));
        if (this.workspace.isShowWelcome()) {
            this.workspace.getWelcomePanel().display();
        }
        // With an empty workspace, a WorkspaceInitTask is queued on the Swing event queue to run
        // after startup returns.
        if (this.workspace.getProjects().size() == 0) {
            SwingUtilities.invokeLater(new WorkspaceInitTask(this));
        }
    }

    /**
     * Closes all projects from last to first, asking to save modified ones. A Cancel at any prompt
     * aborts shutdown, and projects already closed stay closed. The closed projects are stored in
     * their original order, the previously current project is restored, and the workspace state is
     * written to the preferences file before the JVM exits. Nothing happens when the frame is
     * hidden or a save is running.
     */
    public final void shutDown() {
        if (!Snc.getFrame().isVisible()) {
            return;
        }
        if (this.saving) {
            return;
        }
        SpellChecker.saveCustomWords();

        // 6 is Frame.MAXIMIZED_BOTH and 1 is Frame.ICONIFIED. Each flag can only be true when its
        // KeyModifiers option is on.
        this.workspace.setMaximized((KeyModifiers.maximizeOnOpen) && (Snc.getFrame().getExtendedState() == 6));
        this.workspace.setMinimized((KeyModifiers.minimizeOnClose) && (Snc.getFrame().getExtendedState() == 1));

        ArrayList localArrayList1 = this.workspace.getProjects();
        ArrayList localArrayList2 = new ArrayList();

        Project localProject1 = this.workspace.getCurrentProject();
        Project localProject2;
        if (localArrayList1.size() > 0) {
            // Walks backwards so that removals do not shift the indexes still to be visited.
            // add(0, …) puts the closed list back in the original order.
            for (int i = localArrayList1.size() - 1; i >= 0; i--) {
                try {
                    localProject2 = (Project) localArrayList1.get(i);
                    localProject2 = closeProject(localProject2);
                    localArrayList2.add(0, localProject2);
                } catch (CancelException localCancelException) {
                    return;
                } catch (ManagerException localManagerException) {
                    reportError(localManagerException, "Error closing projects during shutdown.");
                }
            }
        }
        this.workspace.setClosedProjects(localArrayList2);
        // Closing changed the current project, so the one that was current before shutdown is put
        // back before the workspace state is written.
        this.workspace.setCurrentProject(localProject1);

        File localFile = new File(Theme.dataDir, Theme.preferencesFileName);
        try {
            FileHelper.writeText(localFile, this.workspace.getWorkspaceState().toString());
        } catch (IOException localIOException2) {
            // A failed preferences write is only logged, and the exit still happens.
            reportError(localIOException2, "Error recording workspace preferences.");
        }
        System.exit(0);
    }

    /**
     * Wraps openProject for callers that cannot handle exceptions. Any failure is logged through
     * reportError, and the user is offered a window with the full details.
     */
    public final void openProjectSafely() {
        try {
            openProject();
        } catch (Exception localException) {
            String str = reportError(localException, "Error opening project.");

            int j;
            // Yes (0) in this yes/no warning dialog opens the window with the logged report.
            if ((j = JOptionPane.showConfirmDialog(Snc.getFrame(), Messages.get("APP_NAME") + " encountered errors attempting to open the project. \n" + "Would you like to view or print the details of the error?", "Error Reopening Projects", 0, 2)) == 0) {
                MessageWindow localMessageWindow = new MessageWindow(null, "OK", "Error Opening Project", str);
                localMessageWindow.showDialog(true);
            }
        }
    }

    /**
     * Adds a new FictionProjectTemplate as the selected project, passing paramBoolean to its
     * constructor.
     */
    public final void createNewProject(boolean paramBoolean) {
        FictionProjectTemplate localFictionTemplate = new FictionProjectTemplate(paramBoolean);
        addProject(localFictionTemplate, true, true);
    }

    /**
     * Adds a new NonFictionProjectTemplate as the selected project, passing paramBoolean to its
     * constructor.
     */
    private void createProjectFromTemplate(boolean paramBoolean) {
        NonFictionProjectTemplate localNonFictionTemplate = new NonFictionProjectTemplate(paramBoolean);
        addProject(localNonFictionTemplate, true, true);
    }

    /**
     * Adds a new ScreenplayProjectTemplate as the selected project. The startup chooser's fallback
     * uses it as well.
     */
    public final void createSampleProject(boolean paramBoolean) {
        ScreenplayProjectTemplate localScreenplayTemplate = new ScreenplayProjectTemplate(paramBoolean);
        addProject(localScreenplayTemplate, true, true);
    }

    /**
     * Adds a new StageplayProjectTemplate as the selected project, passing paramBoolean to its
     * constructor.
     */
    private void createImportedProject(boolean paramBoolean) {
        StageplayProjectTemplate localStageplayTemplate = new StageplayProjectTemplate(paramBoolean);
        addProject(localStageplayTemplate, true, true);
    }

    /**
     * Builds the report from paramString, a "Detail:" line with the exception's toString and one
     * line per stack frame. It appends the report to the log file and returns the same text for
     * display.
     */
    public final String reportError(Exception paramException, String paramString) {
        StringBuffer localStringBuffer = new StringBuffer(paramString);
        localStringBuffer.append("\nDetail: " + paramException.toString());
        StackTraceElement[] arrayOfStackTraceElement = paramException.getStackTrace();

        for (int i = 0; i < arrayOfStackTraceElement.length; i++) {
            localStringBuffer.append("\n" + arrayOfStackTraceElement[i].toString());
        }
        appendLog(localStringBuffer.toString());
        return localStringBuffer.toString();
    }

    /**
     * Rewrites the whole log file each time. It reads the existing text if the file exists, adds a
     * line of the form "[+] <date> -- message" after a newline, and writes everything back. A
     * missing file starts empty, and an IOException is printed and otherwise ignored.
     */
    public final void appendLog(String paramString) {
        try {
            StringBuffer localStringBuffer = null;
            File localFile;
            if ((localFile = new File(Theme.dataDir, Theme.logFileName)).exists()) {
                localStringBuffer = FileHelper.readText(localFile);
            }
            String str = null;
            if (localStringBuffer != null) {
                str = localStringBuffer.toString();
            }
            if (str == null) {
                str = new String();
            }
            str = str + "\n[+] " + new Date(System.currentTimeMillis()) + " -- " + paramString;
            FileHelper.writeText(new File(Theme.dataDir, Theme.logFileName), str);
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
        }
    }

    private void showStartupChooser(boolean paramBoolean) {
        StartupChooser localStartupChooser = new StartupChooser(Snc.getFrame(), paramBoolean);
        localStartupChooser.showDialog(true);
        int i;
        Project localProject;
        Document localDocument;
        // Acts on the chooser's choice: 9 does nothing, 5 creates a project from the sub-choice,
        // 10 loads a stored project by index, and any other value creates the screenplay template
        // project when nothing is open.
        switch (localStartupChooser.getChoice()) {
            case 9:
                break;
            case 5:
                // Sub-choices 0 to 3 create the fiction, non-fiction, screenplay and stageplay
                // templates with true, and 10 to 13 create the same templates with false. Any
                // other sub-choice creates nothing.
                switch (i = localStartupChooser.getSubChoice()) {
                    case 0:
                        createNewProject(true);
                        break;
                    case 1:
                        createProjectFromTemplate(true);
                        break;
                    case 2:
                        createSampleProject(true);
                        break;
                    case 3:
                        createImportedProject(true);
                        break;
                    case 10:
                        createNewProject(false);
                        break;
                    case 11:
                        createProjectFromTemplate(false);
                        break;
                    case 12:
                        createSampleProject(false);
                        break;
                    case 13:
                        createImportedProject(false);
                        break;
                }
                break;
            case 10:
                i = localStartupChooser.getProjectIndex();

                localProject = null;

                // The stored project's text is parsed with kXML into a Document, and a Project
                // built from it is added as the selected project.
                localDocument = new Document();
                try {
                    // A stored project that fails to load is reported, and nothing is added.
                    StringReader localReader = new StringReader(ProjectStore.load(i).toString());

                    localDocument.parse(new XmlParser(localReader));

                    localProject = new Project(localDocument);

                    addProject(localProject, true, true);
                } catch (IOException localIOException) {
                    JOptionPane.showMessageDialog(Snc.getFrame(), reportError(localIOException, "Error opening project."), "Error Opening Project", 0);
                }
                break;
            default:
                // Only runs when no project is open, in which case it adds the screenplay template
                // project with true.
                if (this.workspace.getProjects().size() == 0) {
                    if (BuildInfo.isSupported()) {
                        createSampleProject(true);
                    } else {
                        createSampleProject(true);
                    }
                }
                break;
        }
        this.workspace.getProjects().size();
    }

    /**
     * Parses the file as UTF-16 XML first. Only when getRootElement then throws is it parsed a
     * second time through FileReader, using the platform default charset. An exception from the
     * first parse skips that fallback and goes straight to the handlers. A missing file, a read
     * error and any other failure each give their own ManagerException message.
     */
    private static Project loadProjectFile(File paramFile)
            throws ManagerException {
        Document localDocument = new Document();
        try {
            InputStreamReader localReader = new InputStreamReader(new FileInputStream(paramFile), "UTF-16");
            try {
                localDocument.parse(new XmlParser(localReader));
            } finally {
                localReader.close();
            }
            try {
                localDocument.getRootElement();
            } catch (Exception localException) {
                FileReader localFileReader = new FileReader(paramFile);
                try {
                    localDocument.parse(new XmlParser(localFileReader));
                } finally {
                    localFileReader.close();
                }
            }
        } catch (FileNotFoundException localFileNotFoundException) {
            throw new ManagerException("Error loading the file. The file (" + paramFile.toString() + ") is missing.\nDetail: " + localFileNotFoundException.toString());
        } catch (IOException localIOException) {
            throw new ManagerException("Error converting the string to document object. \nDetail: " + localIOException.toString());
        } catch (Exception localException) {
            throw new ManagerException("Error attempting to parse project, " + paramFile.getName() + ".\nDetail: " + localException.toString() + " - " + localException.getMessage());
        } catch (Throwable localThrowable) {
            throw new ManagerException("Error attempting to parse project, " + paramFile.getName() + ".\nDetail: " + localThrowable.toString() + " - " + localThrowable.getMessage());
        }
        Project localProject;
        try {
            // Building the Project from the Document can fail separately from parsing, and that
            // failure gets an "open" rather than a "parse" message.
            localProject = new Project(localDocument);
        } catch (Exception localException) {
            throw new ManagerException("Error attempting to open project, " + paramFile.getName() + ".\nDetail: " + localException.toString());
        } catch (Throwable localThrowable) {
            throw new ManagerException("Error attempting to open project, " + paramFile.getName() + ".\nDetail: " + localThrowable.toString() + " - " + localThrowable.getMessage());
        }
        // The file is set after construction. indexOfProject and startUp's last-project match
        // compare against it.
        localProject.setFile(paramFile);
        return localProject;
    }

    /**
     * Adds the project only when ProjectValidator accepts it, and registers it as a model
     * listener. paramBoolean2 fires command 2, and paramBoolean1 then selects the new last
     * project, so paramBoolean1 has effect only when paramBoolean2 is true. startUp passes false
     * for both, so nothing is fired or selected per file. The saving flag is held meanwhile.
     */
    private void addProject(Project paramProject, boolean paramBoolean1, boolean paramBoolean2) {
        this.saving = true;
        if (ProjectValidator.validate(paramProject)) {
            this.workspace.getProjects().add(paramProject);

            this.workspace.addModelListener(paramProject);
            if (paramBoolean2) {
                ActionCommand localActionCommand = new ActionCommand(this, this.workspace, 2);
                this.workspace.fireCommand(localActionCommand);
                if (paramBoolean1) {
                    selectProject(this.workspace.getProjects().size() - 1);
                }
            }
        }
        this.saving = false;
    }

    /**
     * Moves the path to the front of the recent list, removing an earlier copy so it is not
     * duplicated, then fires command 5. For example, [b, a] plus a gives [a, b].
     */
    private void addRecentFile(String paramString) {
        if (this.workspace.getRecentList().contains(paramString)) {
            this.workspace.getRecentList().remove(paramString);
        }
        this.workspace.getRecentList().add(0, paramString);
        this.workspace.fireCommand(new ActionCommand(this, this.workspace, 5));
    }

    /**
     * Tries the preferences file in the data directory, then the backup there, then the backup in
     * the fallback directory. It stops at the first read that raises no IOException and returns
     * null when all three fail.
     */
    protected static String readPreferencesFile() {
        Object localObject = null;
        File localFile = new File(Theme.dataDir, Theme.preferencesFileName);
        StringBuffer localStringBuffer = null;
        try {
            localStringBuffer = FileHelper.readText(localFile);
        } catch (IOException localIOException) {
            localFile = new File(Theme.dataDir, Theme.backupPreferencesFileName);
            try {
                localStringBuffer = FileHelper.readText(localFile);
            } catch (IOException localIOException2) {
                localFile = new File(Theme.fallbackDirectory, Theme.backupPreferencesFileName);
                try {
                    localStringBuffer = FileHelper.readText(localFile);
                } catch (IOException localIOException3) {
                }
            }
        }
        if (localStringBuffer != null) {
            localObject = localStringBuffer.toString();
        }
        return (String) localObject;
    }

    /**
     * The frame title is the application name plus the current project's title suffix, or the bare
     * name when no project is current. The project explorer, when it exists, gets the same suffix.
     */
    private void updateTitle() {
        String str = "";
        if (this.workspace.getCurrentProject() != null) {
            str = this.workspace.getCurrentProject().getTitleSuffix();
        }
        Snc.getFrame().setTitle(Messages.get("APP_NAME") + str);
        if (this.workspace.getProjectExplorer() != null) {
            this.workspace.getProjectExplorer().setTitle("Project Explorer" + str);
        }
    }

    /**
     * Returns the index of the open project whose file compares equal to paramFile with
     * File.compareTo, or -1. Projects without a file are skipped. compareTo compares abstract
     * pathnames only, so one file reached through different paths does not match.
     */
    private int indexOfProject(File paramFile) {
        int j = 0;
        for (Iterator localIterator = this.workspace.getProjects().iterator(); localIterator.hasNext(); j++) {
            Project localProject = (Project) localIterator.next();
            File localFile;
            if (((localFile = localProject.getFile()) != null) &&
                    (localFile.compareTo(paramFile) == 0)) {
                return j;
            }
        }
        return -1;
    }

    /**
     * Rethrows a checked exception from a method that does not declare it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unwrapped. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" to end their
        // control flow.
        throw (T) thrown;
    }
}
