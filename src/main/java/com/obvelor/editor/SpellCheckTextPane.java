/*
 * Text pane that marks key words and phrases from the project's key phrases group and offers a
 * right-click menu of clipboard, name insertion, highlight, spelling and word count actions.
 * refreshWordLists fills the shared words and phrases lists under lock. Node events of kind 4 and
 * row events of model 0 trigger it; the row path then reloads the document and paints each phrase
 * in the secondary color style. currentItem, set by setProject, supplies styles and the item type
 * label. The inherited model decides highlighting, busy and read-only state.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Link;
import com.obvelor.snc.util.Constants;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.TextDocumentUtil;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.StyledDocument;

public class SpellCheckTextPane extends TextEditor {

    /**
     * provides the highlight attributes for key words
     */
    private AttributeProvider attributeProvider;

    /**
     * single key words to highlight in the text.
     */
    ArrayList words = new ArrayList();

    /**
     * a list of phrases to turn a different color when found in the text.
     */
    private ArrayList phrases = new ArrayList();

    /**
     * guards the word and phrase lists.
     */
    Object lock = new Object();

    /**
     * the project whose styles and item type name this pane uses; set by setProject.
     */
    Project currentItem;

    /**
     * Base pane constructor.
     */

    public SpellCheckTextPane(ElementState e)
    {
        // The attribute provider is attached only if auto-marking of references is on when the
        // pane is built; handleEvent attaches or detaches it when that setting changes later.
        super(e);
        attributeProvider = new AttributeProvider(this);
        if (Snc.getApp().isAutoMarkReferences()){
            this.addListener(attributeProvider);
        }
    }

    /**
     * Sets the project whose styles, item type name and key phrases this pane uses.
     */
    final void setProject(Project project)
    {
        // Until this runs, applyLogicalStyle does nothing and the popup's insert items show an
        // empty item type name.
        currentItem = project;
        setStyleModel(project);
    }

    /**
     * Makes the card the pane's current item; refresh then loads its text.
     */
    final void loadCard(TreeItem card)
    {
        // Only the undo manager follows the card here; the document text is reloaded only by
        // refresh or by a row event.
        setUndoManager(card);
    }

    final void refresh()
    {
        reloadDocument();
    }

    @Override
    public final boolean isHighlightingEnabled()
    {
        // True only when a project is set and it is no script; with no project this is false.
        return model != null && !model.isPresentation();
    }

    @Override
    public final boolean isBusy()
    {
        // Busy and locked both mean a script project (screenplay or stage play), false without one.
        return model != null && model.isPresentation();
    }

    /**
     * Uses the same test as isBusy, so editing is blocked exactly when the pane reports busy.
     */
    @Override
    public final boolean isReadOnly()
    {
        return model != null && model.isPresentation();
    }

    @Override
    public final void handleEvent(PageChangeEvent event)
    {
        super.handleEvent(event);
        // On index 8 the provider is attached or detached to match the target's auto-mark setting,
        // and then reset runs.
        if(event.getIndex() == 8){
            if (event.getTarget().isAutoMarkReferences()){
                addListener(attributeProvider);
            }
            else {
                removeListener(attributeProvider);
            }
            reset();
        }
    }

    /**
     * Refreshes the key word and phrase lists from the key phrases group.
     */
    private void refreshWordLists()
    {
        // With no model the lists are left as they were, not cleared, because the return comes
        // before the clear.
        if (model == null)
        {
            return;
        }
        // Both lists are cleared and refilled while holding lock, so code that holds the same lock
        // never sees them half built; with auto-marking off they stay empty.
        synchronized (lock)
        {
            words.clear();
            phrases.clear();

            if (!Snc.getApp().isAutoMarkReferences())
            {
                return;
            }

            // Only the key phrases group feeds the lists; if the model has no such child, both
            // lists stay empty.
            if (model.hasChild(Constants.KEY_PHRASES))
            {
                TreeItem root = model.getChild(Constants.KEY_PHRASES);
                ArrayList list = root.getEntries();
                for (Iterator i = list.iterator(); i.hasNext();)
                {
                    TreeItem card = (TreeItem) i.next();
                    // A visible card adds the titles of its keywords, while a hidden card adds the
                    // words of its own title instead.
                    if (card.isVisible())
                    {
                        ArrayList children = card.getKeywords().getEntries();
                        for (Iterator j = children.iterator(); j.hasNext();)
                        {
                            TreeItem word = (TreeItem) j.next();
                            String itemWord = word.getTitle();
                            if (itemWord != null)
                            {
                                // A title containing a space goes to phrases, which onRowSelected
                                // paints; a title without one goes to words. For example, 'red
                                // door' is a phrase and 'door' is a word.
                                if (itemWord.indexOf(' ') >= 0)
                                {
                                    phrases.add(itemWord);
                                }
                                else
                                {
                                    words.add(itemWord);
                                }
                            }
                        }
                    }
                    else
                    {
                        if (card.getTitle() != null){
                            // The title is split into single words, so a hidden card titled 'Old
                            // Mill' adds 'Old' and 'Mill' to words and nothing to phrases.
                            StringWordTokenizer ts = new StringWordTokenizer(card.getTitle());
                            while(ts.hasMoreWords()){
                                words.add(ts.nextWord());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the word lists for node events of type 4.
     */
    @Override
    public final void onRefreshRequested(SncEvent event)
    {
        // The lists are rebuilt only for kind 4, but every event still goes on to the superclass.
        if (event.getKind() == 4) {
            refreshWordLists();
        }

        super.onRefreshRequested(event);
    }

    /**
     * Reloads on project events of kind 50.
     */
    @Override
    public final void onViewChanged(SelectionEvent e)
    {
        // Any other index is ignored, and the superclass is not called here.
        if (e.getIndex() == 50)
        {
            reloadDocument();
        }
    }

    /**
     * Highlight the key phrases on the highlight panel.
     */
    @Override
    public final void onRowSelected(RowEvent event)
    {
        // The order matters: the undo manager follows the new current item, the lists are rebuilt,
        // and the document is reloaded before phrases are painted on its fresh text.
        if (event.getModel() == 0)
        {
            setUndoManager(event.getItem().getCurrent());
            refreshWordLists();
            reloadDocument();

            // draw key phrases
            if (phrases.isEmpty())
            {
                return;
            }

            StyledDocument doc = (StyledDocument) getDocument();
            String text;
            int length = doc.getLength();
            try
            {
                // The whole text is read once, and each phrase is then searched for within it.
                text = getDocument().getText(0, length);

                for (Iterator i = phrases.iterator(); i.hasNext();)
                {
                    String phrase = (String) i.next();
                    int start = 0;
                    int n = text.length();
                    // The search resumes after the end of each match, so overlapping matches are
                    // skipped. For example, in 'aaa' the phrase 'aa' is painted once, at offset 0.
                    while (start < n)
                    {
                        int idx = text.indexOf(phrase, start);
                        if (idx < 0)
                        {
                            break;
                        }
                        try
                        {
                            // Passing false merges the secondary color style into the existing
                            // attributes instead of replacing them.
                            doc.setCharacterAttributes(idx, phrase.length(), currentItem.getStyle().secondaryColorStyle, false);
                        }
                        catch (Error e)
                        {
                            break;
                        }
                        start = idx + phrase.length();
                    }
                }
            }
            catch (Exception e)
            {
            }
        }
    }


    @Override
    public void mousePressed(MouseEvent event)
    {
        if (UiUtil.isPopupEvent(event))
        {
            // A new menu is built on every popup trigger, so its enabled states always match the
            // current click and selection.
            JPopupMenu popup = new JPopupMenu();
            HighlightingTextPane edit = (HighlightingTextPane) event.getComponent();
            Point click = event.getPoint();
            // offset is the document position under the click point, not the caret position.
            int offset = getUI().viewToModel(this,
                                             click,
                                             new Position.Bias[1]);

            // This label fills the insert items; with no project it is empty, which gives 'Insert
            // Name'.
            String element = currentItem != null ? currentItem.getOtherLabel() : "";

            String selectedText;
            if (getSelectedText() != null)
            {
                // Trimming stops surrounding blanks from counting as text, so a selection of only
                // spaces is treated as an empty selection below.
                selectedText = getSelectedText().trim();
            }
            else
            {
                selectedText = "";
            }
            JMenuItem cutMenu = new JMenuItem("Cut");
            cutMenu.addActionListener(new CutActionListener(this));
            popup.add(cutMenu);

            JMenuItem copyMenu = new JMenuItem("Copy");
            copyMenu.addActionListener(new CopyActionListener2(this));
            popup.add(copyMenu);

            JMenuItem pasteMenu = new JMenuItem("Paste");
            pasteMenu.addActionListener(new PasteListener(this));
            popup.add(pasteMenu);

            // Insert Name Options
            if(offset >= 0) {

                // The insert items appear only when the click maps to a document position, that
                // is, when offset is not negative.
                popup.addSeparator();

                JMenuItem insert = new JMenuItem("Insert " + element + " Name");
                insert.addActionListener(new InsertSuggestionListener(this,
                                                                      selectedText,
                                                                      edit,
                                                                      offset));
                popup.add(insert);

                JMenuItem insertNew = new JMenuItem("Insert New " + element);
                insertNew.addActionListener(new InsertNameListener(this,
                                                                   selectedText,
                                                                   edit,
                                                                   offset));
                popup.add(insertNew);
            }

            // Highlight Options
            popup.addSeparator();

            JMenuItem highlight = new JMenuItem("Highlight");
            highlight.setAccelerator(keyStroke);
            highlight.addActionListener(new ApplyFormatAction(this));
            popup.add(highlight);
            // Highlight needs a non-blank selection.
            highlight.setEnabled(selectedText.length() > 0);

            JMenuItem removeHighlight = new JMenuItem("Remove Highlight");
            removeHighlight.addActionListener(new RemoveHighlightListener(this,
                                                                          offset));
            // Remove Highlight is enabled only when a highlight lies at the clicked offset.
            removeHighlight.setEnabled(hasHighlightAt(offset));
            popup.add(removeHighlight);

            // Spell Check Options
            try
            {
                int start = offset;
                int end = offset;
                String sel = null;

                // When there is a selection, the spelling items act on its last word.
                if (selectedText != null && selectedText.length() > 0)
                {
                    String lastWord;
                    // trimmedStart maps the trimmed text back into the document. For example, a
                    // selection '  cat dog' starting at 10 gives an indexOf of 2, so trimmedStart
                    // is 12.
                    int trimmedStart = edit.getSelectionStart() + getSelectedText().indexOf(selectedText);
                    int space = selectedText.lastIndexOf(" ");
                    if (space < 0)
                    {
                        lastWord = selectedText;
                        start = trimmedStart;
                    }
                    else
                    {
                        lastWord = selectedText.substring(space + 1);
                        start = trimmedStart + space + 1;
                    }
                    // Continuing the example, the last space is at 3, so lastWord is 'dog' and
                    // start is 12 + 3 + 1 = 16, while end is 12 + 7 = 19.
                    end = trimmedStart + selectedText.length();

                    sel = lastWord;
                }

                if (sel == null)
                {
                    // With no selection, the word around the click is used. start is one past the
                    // boundary before offset, end is the boundary after it, and the text between
                    // them is read. A BadLocationException drops all the spelling and utility
                    // items, but the menu is still shown.
                    start = TextDocumentUtil.findWordBoundary(getDocument(),
                                                        -1,
                                                        offset) + 1;
                    end = TextDocumentUtil.findWordBoundary(getDocument(),
                                                       1,
                                                       offset);
                    sel = getDocument().getText(start, end - start);
                }

                // These are copied into finals for the listeners; an empty word disables all three
                // spelling items.
                final String misspelled = sel;
                final int startOffset = start;
                final int endOffset = end;

                popup.addSeparator();

                JMenuItem lookup = new JMenuItem("Lookup Word in Spelling Dictionary");
                lookup.addActionListener(new SpellCheckAction(this, misspelled, edit));
                popup.add(lookup);
                lookup.setEnabled(misspelled.length() > 0);

                JMenuItem add = new JMenuItem("Add Word to Spelling Dictionary");
                add.addActionListener(new AddWordAction(this, misspelled));
                popup.add(add);
                add.setEnabled(misspelled.length() > 0);

                JMenuItem view = new JMenuItem("View Spelling Suggestions...");
                view.addActionListener(new SuggestionApplyListener(this,
                                                               misspelled,
                                                               edit,
                                                               startOffset,
                                                               endOffset));
                popup.add(view);
                view.setEnabled(misspelled.length() > 0);

                // Utility Options
                popup.addSeparator();

                JMenuItem wordCount = new JMenuItem("Count Words...");
                // Word count uses the trimmed selection, not the word found for spelling, and is
                // disabled when nothing is selected.
                wordCount.addActionListener(new WordCountListener(this, selectedText));
                popup.add(wordCount);
                wordCount.setEnabled(selectedText.length() > 0);

            }
            catch (BadLocationException e)
            {
            }

            // The menu is shown on the component the event came from, at the click point.
            popup.show(edit, event.getX(), event.getY());
        }
    }

    /* Apply styles to this pane */
    @Override
    public final void applyLogicalStyle()
    {
        // This is skipped until setProject has run. The default style becomes the logical style
        // and is also merged into the character and paragraph attributes of the whole document, so
        // existing text takes it too.
        if (currentItem != null)
        {
            /* Default attributes */
            StyledDocument doc = (StyledDocument) getDocument();
            setLogicalStyle(currentItem.getStyle().defaultStyle);
            doc.setCharacterAttributes(
                0,
                doc.getLength(),
                currentItem.getStyle().defaultStyle, false);

            doc.setParagraphAttributes(
                0,
                doc.getLength(),
                currentItem.getStyle().defaultStyle, false);
        }
    }

}
