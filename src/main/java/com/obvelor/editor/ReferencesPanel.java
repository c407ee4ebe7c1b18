/*
 * Lists cards whose body text mentions a given card but that are not under it, and shows the
 * selected one's text in a read-only editor. refreshResults builds the match words from the card's
 * keywords or its document words, filters the candidates into a Deck and loads it into the table,
 * then rewrites the summary and background colors depending on whether anything matched.
 * selectCard loads one result into the editor and schedules the spell-suggestion task.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Deck;
import com.obvelor.ui.util.SpellChecker;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * The table, summary area and editor are set up once in the constructor; refreshResults and
 * selectCard only change their contents.
 */
final class ReferencesPanel extends JPanel {
    TreeItem card;
    SpellCheckTextPane editor;
    private JScrollPane tableScroll;
    Project project;
    protected SelectedNodeTable table;
    /**
     * Rebuilt on every refreshResults call; it holds the words last used to search.
     */
    private ArrayList matchKeywords;
    private TitleLabel summaryArea;

    public ReferencesPanel(final Project project, final ElementState state, final TreeItem card) {
        super(new BorderLayout(8, 8));
        this.project = project;
        this.card = card;
        // Column identifiers for the results table; their meaning is defined by SelectedNodeTable.
        int[] columns = new int[]{15, 16, 21};
        this.table = new SelectedNodeTable(state, columns);
        this.table.setSelectedNode(this.card);
        this.table.setFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
        // Clicks on the table are handled by ColumnClickListener, which gets this panel.
        this.table.addMouseListener(new ColumnClickListener(this));
        this.tableScroll = new ThinScrollPane(this.table);
        this.tableScroll.getViewport().setBackground(this.table.getBackground());
        this.tableScroll.setPreferredSize(new Dimension(100, 100));
        JPanel header;
        (header = new JPanel(new BorderLayout(0, 0))).setAlignmentY(0.0F);
        JPanel summaryPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 8));

        // The header shows the card's icon drawn in the card's foreground color.
        JLabel symbol = new JLabel(new ColorIcon(this.card.getIcon(), this.card.getForeground(), 1));
        summaryPanel.add(symbol);
        header.add(summaryPanel, BorderLayout.WEST);

        // The summary is a disabled text area with a disabled text color equal to the panel's
        // foreground, so it reads as normal text but cannot be edited.
        this.summaryArea = new TitleLabel();
        this.summaryArea.setWrapStyleWord(true);
        this.summaryArea.setBackground(this.getBackground());
        this.summaryArea.setEnabled(false);
        this.summaryArea.setLineWrap(true);
        this.summaryArea.setDisabledTextColor(this.getForeground());

        header.add(this.summaryArea, BorderLayout.CENTER);

        // The editor is created with this panel and the state and stays read-only; results are
        // only viewed here.
        this.editor = new FixedFalseRow(this, state);
        this.editor.setEditable(false);
        this.editor.setProject(project);
        ThinScrollPane editorScroll;
        (editorScroll = new ThinScrollPane(this.editor)).setPreferredSize(new Dimension(100, 100));
        JSplitPane split;
        (split = new JSplitPane(0)).setDividerLocation(0.4D);
        split.setBorder(null);
        split.add(this.tableScroll);
        split.add(editorScroll);
        this.add(header, BorderLayout.NORTH);
        this.add(split, BorderLayout.CENTER);
    }

    /**
     * Each call replaces the table contents with a new Deck, so results from earlier calls do not
     * carry over.
     */
    final void refreshResults(final Collection cards) {
        Deck results = new Deck(null, null, null, null);
        Iterator it = cards.iterator();
        this.matchKeywords = new ArrayList();
        // A visible card is matched on its keyword entries, skipping null names. Otherwise its
        // document text is split into words, and with a null document there are no words and so no
        // results.
        if (this.card.isVisible()) {
            for (TreeItem keyword : (ArrayList<TreeItem>) this.card.getKeywords().getEntries()) {
                String name;
                if ((name = keyword.getDocument()) != null) {
                    this.matchKeywords.add(name);
                }
            }
        } else if (this.card.getDocument() != null) {
            StringWordTokenizer tokenizer = new StringWordTokenizer(this.card.getDocument());
            while (tokenizer.hasMoreWords()) {
                this.matchKeywords.add(tokenizer.nextWord());
            }
        }

        while (it.hasNext()) {
            TreeItem candidate;
            // A candidate must be expanded, must not be a descendant of this card and must have
            // body text.
            if ((candidate = (TreeItem) it.next()).isExpanded() && !candidate.isDescendantOf(this.card)
                    && candidate.getBodyText() != null) {
                Iterator keywords = this.matchKeywords.iterator();
                while (keywords.hasNext()) {
                    String keyword = (String) keywords.next();
                    // The false argument is passed through to containsWholeWord for every keyword;
                    // what it controls is defined there.
                    if (SpellChecker.containsWholeWord(candidate.getBodyText(), keyword, false)) {
                        results.getEntries().add(candidate);
                        // Stops after the first matching word, so a card that matches several
                        // words is added only once.
                        break;
                    }
                }
            }
        }

        SelectedNodeTable resultsTable = this.table;
        ((ItemTableModel2) resultsTable.getModel()).setItem(results);
        resultsTable = this.table;
        ((ItemTableModel2) resultsTable.getModel()).fireTableDataChanged();
        String summary;
        // With matches the table and editor turn white; with none they take the panel's
        // background, which reads as empty.
        if (results.getCount() > 0) {
            summary = new String(
                    "The following cards include references to \"" + card.getDocument() + "\" and have not been related or linked. \n"
                            + "   - Press the Pin to create a relationship between the card and \"" + card.getDocument() + "\" \n"
                            + "   - Press the Pin with 'X' to break the relationship\n"
                            + "   - Select any card to view its references to \"" + card.getDocument() + "\"");

            summaryArea.setText(summary);
            table.setBackground(Color.white);
            this.tableScroll.getViewport().setBackground(this.table.getBackground());
            this.editor.setBackground(Color.white);
        } else {
            // The empty-result message mentions keywords only when the search used keywords,
            // meaning the card is visible.
            if (this.card.isVisible()) {
                summary = new String("No new cards were found with references to the keywords for \"" + this.card.getDocument() + "\" .");
            } else {
                summary = new String("No new cards were found with references to \"" + this.card.getDocument() + "\" .");
            }

            summaryArea.setText(summary);
            table.setBackground(this.getBackground());
            this.tableScroll.getViewport().setBackground(this.table.getBackground());
            this.editor.setBackground(this.getBackground());
        }

    }

    /**
     * Resets the editor and shows a wait cursor while the card loads; a null card clears the text.
     */
    protected final void selectCard(final TreeItem p, final TreeItem reference) {
        ReferencesPanel i = this;
        this.editor.reset();
        // Cursor type 3 is Cursor.WAIT_CURSOR.
        i.table.setCursor(Cursor.getPredefinedCursor(3));
        if (p == null) {
            this.editor.setText("");
        } else {
            this.editor.loadCard(p);
            this.editor.refresh();
            // Spell suggestions for the reference run later on the event thread, after the loaded
            // text has been refreshed.
            SwingUtilities.invokeLater(new SpellSuggestionTask(this, reference));
        }

        ReferencesPanel i1 = this;
        SpellCheckTextPane pane;
        (pane = this.editor).setCursor(Cursor.getDefaultCursor());
        i1.table.setCursor(Cursor.getDefaultCursor());
    }
}
