package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.Caret;

import com.obvelor.snc.model.ColorFolder;
import com.obvelor.snc.model.ColorIcons;
import com.obvelor.snc.model.ContainerNode;
import com.obvelor.snc.util.MatchRange;
import com.obvelor.snc.util.Patterns;
import com.obvelor.product.Resources;

/**
 * Panel to display controls for searching and results.
 */
final class FindReplacePanel extends JPanel {

    // The things being searched are either the RichTextEditor
    // or the TitleOverlayView.  This constant distinguishes them.
    private int modeNone = 0;
    /**
     * activeMode records what the details scroll shows: modeNone is the result title in the
     * details pane, detailMode is the folder title in the details pane, and editorMode is the
     * editor.
     */
    private int editorMode = 1;
    int detailMode = 2;
    int activeMode = modeNone;

    /**
     * Set to 1 once the user confirms a blank replacement for Replace. It then skips the prompt
     * until search() sets it back to 0.
     */
    private int replacingOne = 0;

    // Find controls.
    String searchText;      // Text at last search.
    JCheckBox matchCaseBox;      // Search is case-sensistive.
    private JCheckBox wholeWordBox;	 // search is for complete words.
    JTextField findField;  // Search expression.
    JTextField replaceField; // Replace expression.

    protected JButton findButton;   //* Do search for search expression.
    private JButton detailsButton;    // "Show Details" on column.
    private JButton replaceAllButton; // "Replace in All" on column.

    JButton showNextButton; // "Show Next" button
    JButton replaceButton;  // "Replace" button

    // Search manager.
    Project searchIndex;

    // Selection state updated by "Show Details".
    Selection findNext;

    // Result list.
    private ItemTable resultsTable;
    private JScrollPane resultsScroll;

    // Display of current selected result.
    RichTextEditor editor;
    private TitleOverlayView findDetailPane;
    JScrollPane detailScroll;

    // Search result currently in edit window.
    DeckNode selectedResult2 = null;

    // Shown in place of the table when nothing matched.
    private JLabel noResultsLabel = new JLabel(" no results found");

    // Owner of the progress dialog for "Replace in All".
    private CardDialog parentFrame = null;

    static final ImageIcon redIcon = ColorIcons.createIcon(Color.red);

    // Create the GUI for the panel.
    public FindReplacePanel(final CardDialog frame,
                            final Project searchIndex,
                            final Selection findNext,
                            final String initialSearchText, final String initialReplaceText,
                            final boolean initialMatchCase, final boolean initialWholeWord) {
        super(new BorderLayout(8, 8));

        // Save necessary state.
        parentFrame = frame;
        this.searchIndex = searchIndex;
        this.findNext = findNext;

        JPanel findPanel = new JPanel();
        JLabel findLabel = new JLabel("Find What:");
        JLabel replaceLabel = new JLabel("Replace With:");
        findField = new JTextField(15);

        findField.addActionListener(new ActionForwarder(this));
        // Enables Find and the options only while the find field holds text.
        findField.getDocument().addDocumentListener(new DocumentChangeListener(this));
        // Leaving the find field runs a new search if the text changed.
        findField.addFocusListener(new FindFieldFocusListener(this));

        replaceField = new JTextField(15);

        matchCaseBox = new JCheckBox("Match Case", initialMatchCase);
        matchCaseBox.addActionListener(new ActionForwarder(this));

        wholeWordBox = new JCheckBox("Whole Word", initialWholeWord);
        wholeWordBox.addActionListener(new ActionForwarder(this));

        // Find button disables when find field is empty.
        findButton = new JButton("Find");
        findButton.addActionListener(new ActionForwarder(this));

        detailsButton = new JButton("Show Details");
        detailsButton.addActionListener(new ShowDetailsAction(this));
        // Show Details and Replace in All stay off until showResult receives a result.
        detailsButton.setEnabled(false);

        replaceAllButton = new JButton("Replace in All");
        replaceAllButton.addActionListener(new ReplaceAllAction(this));
        replaceAllButton.setEnabled(false);

        showNextButton = new JButton("Show Next");
        // Show Next and Replace are only turned on once findNextMatch or RefreshDetailsTask finds
        // the text in the shown result.
        showNextButton.setEnabled(false);
        showNextButton.addActionListener(new ShowNextAction(this));

        replaceButton = new JButton("Replace");
        replaceButton.setEnabled(false);
        replaceButton.addActionListener(new ReplaceAction(this));

        // Columns shown in the results table.
        resultsTable = new ItemTable(findNext,
                new int[]{1, 15});
        resultsTable.applyFont(Theme.getTableFont(), Theme.getTableColor());
        // 0 is ListSelectionModel.SINGLE_SELECTION. getSelectedResult and findNextMatch assume at
        // most one selected row.
        resultsTable.setSelectionMode(0);
        // Show the clicked result.
        resultsTable.addMouseListener(new ResultsMouseAdapter(this)
        );

        resultsScroll = new ScrollPane(resultsTable);
        // Matches the table colour so the empty space below the last row blends in.
        resultsScroll.getViewport().setBackground(resultsTable.getBackground());
        resultsScroll.setPreferredSize(new Dimension(200, 200));

        // Create view for title and attributes.
        findDetailPane = new TitleOverlayView(this);
        findDetailPane.setEditable(false);
        findDetailPane.setProject(searchIndex);

        // Create the editor.
        editor = new StyleApplier(this, findNext);
        editor.setProject(searchIndex);
        editor.setEditable(false);

        // The viewport starts out showing the details pane. findNextMatch and showResult swap the
        // editor in and out of this single viewport.
        detailScroll = new WatermarkPane(this, findDetailPane);
        detailScroll.setPreferredSize(new Dimension(200, 100));

        // Layout for the find text and options.
        final GridBagConstraints ivjGBC = new GridBagConstraints();

        findPanel.setLayout(new GridBagLayout());

        // The search icon spans both rows (gridheight 2), so its top inset lines it up with the
        // find row.
        ivjGBC.insets = new Insets(6 + 2, 10 + 8, 0, 12);
        ivjGBC.weightx = 0;
        ivjGBC.anchor = GridBagConstraints.NORTH;
        ivjGBC.gridx = 0;
        ivjGBC.gridy = 0;
        ivjGBC.gridheight = 2;

        findPanel.add(new JLabel(Resources.getIcon("BTN32_SEARCH")), ivjGBC);

        ivjGBC.insets = new Insets(2, 2, 2, 2);
        ivjGBC.gridheight = 1;
        ivjGBC.anchor = GridBagConstraints.EAST;
        ivjGBC.gridx = 1;
        findPanel.add(findLabel, ivjGBC);
        ivjGBC.gridy = 1;
        findPanel.add(replaceLabel, ivjGBC);

        // Only the column with the text fields takes extra width.
        ivjGBC.weightx = 1.0;
        ivjGBC.anchor = GridBagConstraints.WEST;
        ivjGBC.fill = GridBagConstraints.HORIZONTAL;
        ivjGBC.gridx = 2;
        ivjGBC.gridy = 0;
        findPanel.add(findField, ivjGBC);
        ivjGBC.gridy = 1;
        ivjGBC.gridwidth = 1;
        findPanel.add(replaceField, ivjGBC);

        // Reset weight and fill so the check boxes and Find keep their preferred size. gridy is
        // back at 0, so they sit on the find row.
        ivjGBC.weightx = 0;
        ivjGBC.gridwidth = 1;
        ivjGBC.fill = GridBagConstraints.NONE;
        ivjGBC.gridx = 3;
        ivjGBC.gridy = 0;
        findPanel.add(matchCaseBox, ivjGBC);

        ivjGBC.gridx = 4;
        findPanel.add(wholeWordBox, ivjGBC);

        ivjGBC.gridx = 5;
        findPanel.add(findButton, ivjGBC);

        Box boxDetailsAndReplaceAll = Box.createHorizontalBox();
        boxDetailsAndReplaceAll.add(detailsButton);
        boxDetailsAndReplaceAll.add(Box.createHorizontalStrut(2));
        boxDetailsAndReplaceAll.add(replaceAllButton);
        boxDetailsAndReplaceAll.add(Box.createHorizontalGlue());

        Box boxShowNextAndReplace = Box.createHorizontalBox();
        boxShowNextAndReplace.add(showNextButton);
        boxShowNextAndReplace.add(Box.createHorizontalStrut(2));
        boxShowNextAndReplace.add(replaceButton);
        boxShowNextAndReplace.add(Box.createHorizontalGlue());

        JPanel panelResults = new JPanel(new BorderLayout(0, 4));
        panelResults.add(resultsScroll, BorderLayout.CENTER);
        panelResults.add(boxDetailsAndReplaceAll, BorderLayout.SOUTH);

        JPanel panelReplace = new JPanel(new BorderLayout(0, 4));
        panelReplace.add(detailScroll, BorderLayout.CENTER);
        panelReplace.add(boxShowNextAndReplace, BorderLayout.SOUTH);

        SplitPane splitter = new SplitPane(1 /* JSplitPane.HORIZONTAL_SPLIT */);
        splitter.setDividerLocation(260);
        splitter.add(panelResults);
        splitter.add(panelReplace);

        ColorPanel resultsHoldingPanel = new ColorPanel(10, "Search Results");
        resultsHoldingPanel.setBackground(panelReplace.getBackground());

        resultsHoldingPanel.setLayout(new BorderLayout(0, 4));
        resultsHoldingPanel.setBorder(BorderFactory.createEmptyBorder(28, 16, 16, 16));
        resultsHoldingPanel.add(splitter, BorderLayout.CENTER);

        // Add the panels to the dialog.
        add(findPanel, BorderLayout.NORTH);
        add(resultsHoldingPanel, BorderLayout.CENTER);

        // Disable search controls for empty find field.
        setFindControlsEnabled(false);

        // Initialize fields with params from dialog.
        if (initialReplaceText != null) {
            replaceField.setText(initialReplaceText);
        }
        if (initialSearchText != null) {
            // This only fills the field. No search runs until Find, Enter or a focus change.
            findField.setText(initialSearchText);
        }
    }

    /**
     * Returns null when no row is selected or the row is past the model's end. Column 0 holds the
     * DeckNode.
     */
    final DeckNode getSelectedResult() {
        final int selectedRow = resultsTable.getSelectedRow();
        if (selectedRow < 0 || selectedRow >= resultsTable.getModel().getRowCount()) {
            return null;
        }
        return (DeckNode) resultsTable.getModel().getValueAt(selectedRow, 0);
    }

    // Find the next matching text in the title, the folder title or
    // the text of the current result, moving on to the next result when none is left.
    final void findNextMatch() {
        // There is nothing to search until showResult has displayed a result.
        if (selectedResult2 == null) {
            return;
        }
        boolean mustMatchCase = matchCaseBox.isSelected();
        boolean mustMatchWholeWord = wholeWordBox.isSelected();
        ArrayList<String> searchList = new ArrayList<String>();
        // Uses the text from the last search(), with quotes stripped, not the current contents of
        // the find field.
        searchList.add(searchText);

        boolean foundit = false;
        // Order here: the rest of the shown title, then the folder title, then the editor from the
        // top. A view already searched for this result is not searched again: -1 then marks that
        // nothing is left, and the next result row is searched.
        if (activeMode == modeNone) {        // Default view of the pane and editor.

            // First, try the details panel.
            if (findDetailPane.findNext(searchList, mustMatchWholeWord, mustMatchCase, false) >= 0) {
                foundit = true;
            } else {

                // Look in the folder title.
                if (selectedResult2.isFolder()) {
                    // setText replaces the pane's content. The caret goes to 0 so findNext scans
                    // this text from its start.
                    findDetailPane.setText(selectedResult2.getFolder().getTitle());
                    findDetailPane.setCaretPosition(0);
                    if ((findDetailPane.findNext(searchList, mustMatchWholeWord, mustMatchCase, false)) >= 0) {
                        foundit = true;
                        activeMode = detailMode;
                    }
                }

                if (!foundit) {

                    // Switch scroll pane to editor to find text.
                    detailScroll.getViewport().remove(findDetailPane);
                    detailScroll.getViewport().add(editor);
                    // Both carets are reset so that switching back to either view later starts at
                    // the top.
                    findDetailPane.setCaretPosition(0);
                    editor.setCaretPosition(0);
                    // If you find it in the editor, switch the panes.
                    if ((editor.findNext(searchList, mustMatchWholeWord, mustMatchCase, false)) >= 0) {
                        foundit = true;
                        activeMode = editorMode;
                    }
                }

                // If not found, show the title again.
                if (!foundit) {
                    detailScroll.getViewport().remove(editor);
                    detailScroll.getViewport().add(findDetailPane);
                    findDetailPane.setText(selectedResult2.getTitle());
                    findDetailPane.setCaretPosition(0);
                    editor.setCaretPosition(0);
                    activeMode = -1;
                }
            }


        } else if (activeMode == detailMode) {    // Mode: folder title.

            // Try the details pane first.
            if ((findDetailPane.findNext(searchList, mustMatchWholeWord, mustMatchCase, false)) >= 0) {
                foundit = true;

            } else {

                // Try the editor next.
                if (!foundit) {
                    detailScroll.getViewport().remove(findDetailPane);
                    detailScroll.getViewport().add(editor);
                    findDetailPane.setCaretPosition(0);
                    editor.setCaretPosition(0);

                    if ((editor.findNext(searchList, mustMatchWholeWord, mustMatchCase, false)) >= 0) {
                        foundit = true;
                        activeMode = editorMode;
                    }
                }
            }
            // Show the folder title again.
            if (!foundit && selectedResult2.isFolder()) {
                detailScroll.getViewport().remove(editor);
                detailScroll.getViewport().add(findDetailPane);
                findDetailPane.setText(selectedResult2.getFolder().getTitle());
                findDetailPane.setCaretPosition(0);
                editor.setCaretPosition(0);
                activeMode = -1;
            }

        } else {				// Search within the editor first.
            if ((editor.findNext(searchList, mustMatchWholeWord, mustMatchCase, false)) >= 0) {
                foundit = true;

            } else {

                // Show title pane.
                detailScroll.getViewport().remove(editor);
                detailScroll.getViewport().add(findDetailPane);
                findDetailPane.setCaretPosition(0);
                editor.setCaretPosition(0);

                // The editor, searched last, was searched to its end.
                activeMode = -1;
            }
        }

        if (activeMode == detailMode) {
            SwingUtilities.invokeLater(new RepaintResultsTask(this));
        }

        // Last resort is the editor. If it was already showing, the search continues from its
        // caret. Otherwise it starts from offset 0. After -1 every view was searched, so it is skipped.
        if (!foundit && activeMode != -1) {
            // Show the editor and do it again.
            if (activeMode == editorMode) {
                // do nothing
            } else {

                detailScroll.getViewport().remove(findDetailPane);
                detailScroll.getViewport().add(editor);
                findDetailPane.setCaretPosition(0);
                editor.setCaretPosition(0);

                activeMode = editorMode;
            }

            // See if the editor contains it.
            foundit = ((editor.findNext(searchList, mustMatchWholeWord, mustMatchCase, false)) >= 0);
        }

        // Prevent further replaces if there is no more to replace on this result.
        replaceButton.setEnabled(foundit);
        showNextButton.setEnabled(foundit);
        // Mark whether the details pane shows the result title.
        findDetailPane.showTitle = (activeMode == modeNone);

        if (foundit == false) {
            int selectedRow;
            // With no selection, getSelectedRow is -1 and row 0 is chosen next. Each later row is
            // shown and searched in turn until a match is found or the last row is reached.
            if ((selectedRow = resultsTable.getSelectedRow()) < (resultsTable.getRowCount() - 1)) {
                // Select the next row and show the results.
                resultsTable.setRowSelectionInterval(++selectedRow, selectedRow);

                DeckNode newlySelectedNode;
                if ((newlySelectedNode = getSelectedResult()) != null) {
                    // Display the selection and try to search it.
                    showResult(newlySelectedNode);
                    findNextMatch();
                    // Queued so the focus change happens after the current event has been handled.
                    SwingUtilities.invokeLater(new FocusEditorTask(this));
                }
            } else {
                // Redo search to reset result list to beginning.
                search();
            }
        }
    }

    // Display the indicated search result.
    protected final void showResult(DeckNode result) {

        // Clear the display if no result is passed in.
        if (result == null) {
            // Disable replace at this point (no selection.)
            replaceButton.setEnabled(false);
            replaceAllButton.setEnabled(false);
            showNextButton.setEnabled(false);
            detailsButton.setEnabled(false);

            selectedResult2 = null;
            editor.setNode(new ColorFolder());
            editor.attachUndoManager();
            findDetailPane.setText("");
            return;
        }

        // Don't refresh without reason.
        if (selectedResult2 != result) {

            // Update actions
            replaceAllButton.setEnabled(true);
            detailsButton.setEnabled(true);

            // Show the content of the result.
            editor.setProject(searchIndex);
            editor.setNode(result);
            editor.attachUndoManager();
            findDetailPane.setText(result.getTitle());
            findDetailPane.setCaretPosition(0);
            selectedResult2 = result;

            // If not in the correct pane, swap some components.
            if (activeMode != modeNone) {
                // Remove editor, add detail.
                detailScroll.getViewport().remove(editor);
                detailScroll.getViewport().add(findDetailPane);
                // The viewport is re-laid out so the swapped-in view is sized.
                detailScroll.getViewport().validate();
                activeMode = modeNone;
            }

            // Refresh the replace button later on the event thread.
            SwingUtilities.invokeLater(new RefreshDetailsTask(this));
        }
    }

    protected final void replaceAll() {
        String verb = "replace";
        String message = "You are about to " + verb + " the text \"" + findField.getText() + "\" in all of the listed items.\n" +
                "Are you sure that you want to continue?";

        String phrase = null;
        // Any whitespace-only replacement is described as "a space". Only an empty one is
        // described as "nothing".
        if (isReplaceEmpty()) {
            phrase = replaceField.getText();
            if (phrase.length() == 0) {
                phrase = "nothing";
            } else {
                phrase = "a space";
            }
            message = "You are about to " + verb + " the text \"" + findField.getText() + "\" in all of the listed items with " + phrase + ".\n" +
                    "Are you sure that you want to continue?";
        }
        int reply = JOptionPane.showConfirmDialog(null, message, "Replace in All?", JOptionPane.OK_CANCEL_OPTION);
        if (reply == JOptionPane.OK_OPTION) {
            // Use a progress dialog when this will take a while.
            final int rows = resultsTable.getModel().getRowCount();
            final ProgressDialog progress = new ProgressDialog(parentFrame, "Replacing...", rows);
            progress.start();

            // Replace in each of the nodes.
            for (int i = 0; i < rows; i++) {
                // Show each in turn, replace the text and title, let progress indicate.
                showResult((DeckNode) resultsTable.getModel().getValueAt(i, 0));
                replaceAllInResult();
                progress.setProgress(i);
            }

            // Get rid of progress display.
            progress.setActive(false);


            // Afterwards the first row is selected again and searched for any matches that remain.
            resultsTable.setRowSelectionInterval(0, 0);
            DeckNode newlySelectedNode;
            if ((newlySelectedNode = getSelectedResult()) != null) {
                // Display the selection and try to search it.
                showResult(newlySelectedNode);
                findNextMatch();
                SwingUtilities.invokeLater(new FocusEditorAfterReplaceTask(this));
            }

        }

    }

    /**
     * Replaces in the title, the editor text and the folder title of the shown result, using the
     * search text from the last search().
     */
    private void replaceAllInResult() {
        boolean mustMatchCase = matchCaseBox.isSelected();
        boolean mustMatchWholeWord = wholeWordBox.isSelected();

        // First do the replace in the result title.
        selectedResult2.setName(replaceInText(selectedResult2.getTitle(), searchText,
                replaceField.getText()));

        // Create the expression arguments.
        ArrayList<String> searchList = new ArrayList<String>();
        searchList.add(searchText);

        // Replace all of the text in the editor, starting from the top of the document.
        editor.setEditable(true);
        editor.setCaretPosition(0);
        int previous = -1;
        int foundat;
        // The loop stops as soon as a match does not start at or after the end of the previous
        // replacement, so a search that returns to an earlier offset, or -1, ends it.
        while ((foundat = editor.findNextOccurrence(searchList, mustMatchWholeWord, mustMatchCase)) > previous) {
            // Perform the replace of the matching text.
            editor.replaceSelection(replaceField.getText());
            previous = foundat + replaceField.getText().length() - 1;
        }

        // Mark the editor as dirty.
        editor.dirty = true;
        editor.recheckSpelling();
        editor.setEditable(false);

        // Then do the replace in the folder title.
        if (selectedResult2.isFolder()) {
            selectedResult2.getFolder().setName(replaceInText(selectedResult2.getFolder().getTitle(), searchText,
                    replaceField.getText()));
        }
    }

    // Replace text in the selected item only.  When the replacement is
    // blank, ask for confirmation once before replacing.
    protected final void replaceOne() {
        // Get the text to put into the target.
        if (!isReplaceEmpty() || replacingOne == 1) {
            // ok to replace
        } else {
            String verb = "replace";
            String message = "";
            String phrase = "";

            if (isReplaceEmpty()) {
                phrase = replaceField.getText();
                if (phrase.length() == 0) {
                    phrase = "Nothing";
                } else {
                    phrase = "a Space";
                }
            }
            message = "You are about to " + verb + " the text \"" + findField.getText() + "\" in the selected item with " + phrase.toLowerCase() + ".\n" +
                    "Are you sure that you want to continue?";

            // The dialog title keeps the capitalised word, e.g. "Replace One with Nothing". The
            // message uses it in lower case.
            phrase = "Replace One with " + phrase;

            int reply = JOptionPane.showConfirmDialog(null, message, phrase, JOptionPane.OK_CANCEL_OPTION);
            if (reply != JOptionPane.OK_OPTION) {
                return;
            } else {
                replacingOne = 1;
            }
        }

        // Get the text selection in search location
        Caret caretLocation;
        // The current match is the selection that findNextMatch left in whichever view is showing.
        if (activeMode == editorMode) {
            caretLocation = editor.getCaret();
        } else {
            caretLocation = findDetailPane.getCaret();
        }
        // Dot and mark can be in either order depending on the selection direction.
        int startSelection = Math.min(caretLocation.getDot(), caretLocation.getMark());
        int endSelection = Math.max(caretLocation.getDot(), caretLocation.getMark());

        // If the selection is empty, return right away.
        if (startSelection == endSelection) {
            return;
        }

        // Make the text replacement.
        if (activeMode == editorMode) {
            editor.setEditable(true);

            editor.replaceSelection(replaceField.getText());

            editor.repaint();
            editor.setEditable(false);
            editor.dirty = true;
            editor.recheckSpelling();
        } else {
            findDetailPane.setEditable(true);

            // Replace the text of the item.
            findDetailPane.replaceSelection(replaceField.getText());

            // The whole pane text becomes the new name. That is the result title in modeNone and
            // the folder title in detailMode.
            String newText = findDetailPane.getText();
            if (activeMode == modeNone) {
                selectedResult2.setName(newText);
            } else {
                if (selectedResult2.isFolder()) {
                    selectedResult2.getFolder().setName(newText);
                }
            }

            findDetailPane.setEditable(false);
        }
    }

    // Do a replace all in the target string.
    private String replaceInText(final String targetString, final String searchText, final String replaceText) {

        // Validate the arguments.
        if (targetString == null) {
			return null;
		}
        if (searchText == null) {
			return targetString;
		}

        StringBuffer input = new StringBuffer(targetString);

        int patFlags = 0;
        ArrayList<MatchRange> matches = Patterns.findMatches(targetString, searchText, patFlags,
                matchCaseBox.isSelected(), wholeWordBox.isSelected());

    	/* Replace the last match first,
               to avoid recalculating match ranges. */
        for (int i = matches.size() - 1; i >= 0; i--) {
            MatchRange match = matches.get(i);
            StringBuffer replaceTextBuf = new StringBuffer(replaceText);
            // Without case matching, keep the case of the first matched character.
            if (!matchCaseBox.isSelected()) {
                CharSequence cs = input.subSequence(match.getStart(), match.getEnd());
                if (replaceTextBuf.length() > 0 && Character.isUpperCase(cs.charAt(0))) {
                    replaceTextBuf.setCharAt(0, Character.toUpperCase(replaceTextBuf.charAt(0)));
                } else if (replaceTextBuf.length() > 0) {
                    replaceTextBuf.setCharAt(0, Character.toLowerCase(replaceTextBuf.charAt(0)));
                }
            }
            // For this match, replace result chars with
            // the replace text.
            input.replace(match.getStart(), match.getEnd(), replaceTextBuf.toString());
        }

        return input.toString();
    }

    // Enable or disable the find button and the search options.
    void setFindControlsEnabled(final boolean all) {
        findButton.setEnabled(all);
        matchCaseBox.setEnabled(all);
        wholeWordBox.setEnabled(all);
    }

    /**
     * True for empty or whitespace-only text such as "  ".
     */
    private boolean isReplaceEmpty() {

        if (replaceField.getText().trim().length() == 0) {
            return true;
        }

        return false;
    }

    // Handler for the action taken by the user.
    final void search() {
        if (searchIndex == null) {
            return;
        }

        // Null the display of the currently displayed note data.
        showResult(null);

        // Collect the results under a root node.
        DeckNode rootNode = new ContainerNode(null, null, "results", "results");

        // Get the search result and display it in the search results list.
        if (findField.getText().length() > 0) {
            // Remove leading and trailing quotes.
            String displayText = findField.getText();
            StringBuffer buildText = new StringBuffer(displayText);
            // Safe because the field is non-empty here. The length check on the next test covers
            // input that was a single quote.
            if (buildText.charAt(0) == '\"') {
                buildText.deleteCharAt(0);
            }
            if (buildText.length() > 0 && buildText.charAt(buildText.length() - 1) == '\"') {
                buildText.deleteCharAt(buildText.length() - 1);
            }
            searchText = buildText.toString();

            ArrayList<DeckNode> nodeList = rootNode.getChildren();
            nodeList.addAll(searchIndex.searchWithOptions("\"" + searchText + "\"", matchCaseBox.isSelected(),
                    wholeWordBox.isSelected(), true));
        }

        // Update the table and get results on display.
        if (rootNode.getCount() <= 0) {
            // No results.  Display a simple label instead of a table.
            resultsScroll.getViewport().removeAll();
            resultsScroll.getViewport().add(noResultsLabel);
            showResult(null);
        } else {
            resultsScroll.getViewport().removeAll();
            resultsScroll.getViewport().add(resultsTable);

            ((DeckTableModel) resultsTable.getModel()).setRoot(rootNode);
            ((DeckTableModel) resultsTable.getModel()).fireTableDataChanged();

            // Results were returned, setup the first result.
            resultsTable.setRowSelectionInterval(0, 0);
            showResult(rootNode.getChildAt(0));
            findNextMatch();
        }

        // Should not be replacing one.
        replacingOne = 0;
    }
}
