/*
 * Turns a collection of tree items into styled Swing text documents, writing each item whose key
 * the filter settings list as a header, its label text with ranged formatting, notes, card and
 * link mentions, and template-driven detail lines. Every public builder except
 * buildDocumentFromText goes through buildPages, which walks the items in iteration order and
 * appends to a ScreenplayDocument. Before each required item after the first, it either inserts a
 * page-break string or starts a new document. In screen mode with default settings, two passes
 * over each label block add "(CONT'D)" speaker lines and leading-space indentation. The static
 * calendar and number format are shared by all calls, and formatTimestamp resets the calendar
 * before each use.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.CardActions;
import com.obvelor.editor.CitationStyle;
import com.obvelor.editor.Project;
import com.obvelor.editor.RichTextFormatter;
import com.obvelor.editor.Snc;
import com.obvelor.editor.StopwatchPanel;
import com.obvelor.editor.TemplateInfo;
import com.obvelor.editor.TreeItem;
import com.obvelor.snc.reference.CategoryDefaults;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.ReferenceRange;
import com.obvelor.snc.reference.TextBounds;

import java.awt.Font;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;

/**
 * Holds only static members, so callers use the builder methods directly and never create an
 * instance.
 */
public final class ScriptDocumentBuilder {
    /**
     * A form feed, used as the separator between required items when the caller does not supply
     * one.
     */
    private static String        pageBreak = new String("\f");
    /**
     * Ends every item, and separates header, notes and list sections within an item.
     */
    private static final String  crlf      = new String("\r\n");
    /**
     * A single newline, used to end card and link lines and to find line starts in the indentation
     * pass.
     */
    private static final String  lf        = new String("\n");
    /**
     * Shared template source: it gives the per-level template lists, invertName for grouped child
     * labels, and formatDate for all other template values.
     */
    private static final CitationStyle rules     = new CitationStyle();
    /**
     * Mutated by formatTimestamp on each call over one hour, which first resets it to a fixed base
     * moment.
     */
    private static final GregorianCalendar calendar  = new GregorianCalendar();
    /**
     * Formats the average tension score with the default locale's number format.
     */
    private static final NumberFormat numberFormat   = NumberFormat.getInstance();

    public static DefaultStyledDocument buildDocument(Project project,
            Collection items, FilterSettings settings, Font font) {
        // Uses the form-feed constant as the separator between required items.
        return buildDocument(project, items, settings, font, pageBreak);
    }

    /**
     * With page set to true, buildPages never creates a second document, so the result list always
     * holds exactly one element and index 0 is that document.
     */
    public static DefaultStyledDocument buildDocument(Project project,
            Collection items, FilterSettings settings, Font font,
            String pageBreaks) {
        // Required items after the first are separated by the pageBreaks string inside this one
        // document.
        ArrayList results = buildPages(project, items, settings, font,
                pageBreaks, true);
        return (DefaultStyledDocument) results.get(0);
    }

    public static ArrayList buildDocumentList(Project project,
            Collection items, FilterSettings settings, Font font) {
        // With page set to false, each required item after the first starts a new document, so
        // pageBreaks is never read and can be null. For example, three items that are all required
        // give three documents.
        return buildPages(project, items, settings, font, null, false);
    }

    /**
     * Does all of the building. The page flag chooses between one document with separators and a
     * list of documents. Items are read once, in the collection's iterator order, and some items
     * are changed along the way: flags are set to -1, and a null name is set to the empty string.
     */
    private static ArrayList buildPages(Project project, Collection items,
            FilterSettings settings, Font font, String pageBreaks,
            boolean page) {
        ArrayList results = new ArrayList();
        // Screen mode covers both the SCREEN and STAGE labels. It controls header styling,
        // durations, and, together with defaultFilter, the screenplay layout passes.
        boolean screen = settings.getLabel().equals(Project.SCREEN)
                || settings.getLabel().equals(Project.STAGE);
        // True only for DefaultSettings instances. In screen mode it adds leading spaces and
        // enables the CONT'D and indentation passes.
        boolean defaultFilter = settings instanceof DefaultSettings;
        // Tension output is skipped entirely for the NON_FICTION label.
        boolean isNonFiction = settings.getLabel().equals(
                Project.NON_FICTION);
        // The first document is created before the loop, so an empty collection still returns a
        // list with one empty document.
        ScreenplayDocument doc = new ScreenplayDocument(font, settings
                .getLabel(), defaultFilter);
        results.add(doc);

        try {
            Iterator it = items.iterator();
            TreeItem sib;
            // Running scene number, starting at 1. It advances only when a centered header is
            // written.
            int sceneIndex = 1;
            // Declared outside the loop, so once any item prints a number or path, it stays true
            // for every later item in the build.
            boolean numbered = false;
            // Only the first required item skips the separator. Items that are not required never
            // trigger one, whatever their position.
            boolean first = true;
            while (it.hasNext()) {
                sib = (TreeItem) it.next();
                boolean expanded = sib.isExpanded();
                // A type2 of 5501 selects the character handling used below for names, durations
                // and tension.
                boolean isCharacter = sib.getType2() == 5501;
                boolean hasHeader = false;
                boolean hasNotes = false;
                boolean hasCardMention = false;
                boolean hasTagMention = false;
                boolean hasList = false;
                // The key is read before a possible swap to the last child, so the settings checks
                // below still use the original item's key.
                String key = sib.getKey();

                // A locked item whose key is pointed in the settings is replaced by its last child
                // for all output below.
                if (sib.isLocked()
                        && settings.getPointed(key)) {
                    sib = sib.getLastChild();
                }

                // Items without a settings entry produce no output at all, not even a line ending.
                if (settings.hasEntry(key)) {
                    // Example: with A required, B not required and C required, A and B share the
                    // first page or document, and the separator comes just before C.
                    if (settings.getRequired(key)) {
                        if (first) {
                            first = false;
                        } else {
                            if (page) {
                                doc.insertString(doc.getLength(), pageBreaks,
                                        doc.baseStyle);
                            } else {
                                doc = new ScreenplayDocument(font, settings
                                        .getLabel(), defaultFilter);
                                results.add(doc);
                            }
                        }
                    }
                    // Items under the characters key get a bracketed name and an optional label,
                    // and skip every header, note and list section below.
                    if (key.equals(CardType.CHARACTERS)) {
                        doc.insertString(doc.getLength(),"[" + sib.getName2() + "] ", doc.baseStyle);
                        if (settings.getEditable(key)
                                && sib.getLabel() != null
                                && sib.getLabel().length() > 0) {
                            doc.insertString(doc.getLength(), sib.getLabel(),
                                    doc.baseStyle);
                        }
                    } else {
                        // Starts from the running counter. It may be replaced below by the item's
                        // own flag value.
                        int index = sceneIndex;
                        // For the centered header, collapsed items use bold. Expanded items use
                        // underline, except in screen mode, where they keep the base style.
                        if (settings.getCentered(key)) {
                            hasHeader = true;
                            numbered = true;
                            AttributeSet attrs = doc.baseStyle;
                            if (expanded) {
                                if (!screen) {
                                    attrs = doc.underlineAttrsC;
                                }
                            } else {
                                attrs = doc.boldAttrsD;
                            }
                            // A positive flag overrides the number once: the flag is then set to
                            // -1, so the next build uses the counter again. Example: with flags 7
                            // and sceneIndex 3, "7. " is written and sceneIndex becomes 4.
                            if (sib.getFlags() > 0) {
                                index = sib.getFlags();
                                sib.setFlags(-1);
                            }

                            // In screen mode with default settings, a leading space is added,
                            // matching the indentation that the later pass gives to each line.
                            if (screen && defaultFilter) {
                                doc.insertString(doc.getLength(), " " + index
                                        + ". ", attrs);
                            } else {
                                doc.insertString(doc.getLength(), index + ". ",
                                        attrs);
                            }
                            sceneIndex += 1;
                        }
                        // The sorted option prints the item's path from CardActions.buildPath,
                        // followed by ". ", using the same style choice as the centered number.
                        if (settings.getSorted(key)) {
                            hasHeader = true;
                            numbered = true;
                            AttributeSet attrs = doc.baseStyle;
                            if (expanded) {
                                if (!screen) {
                                    attrs = doc.underlineAttrsC;
                                }
                            } else {
                                attrs = doc.boldAttrsD;
                            }
                            StringBuffer paths = CardActions.buildPath(project,
                                    sib, new StringBuffer());

                            if (screen && defaultFilter) {
                                doc.insertString(doc.getLength(), " "
                                        + paths.toString() + ". ", attrs);
                            } else {
                                doc.insertString(doc.getLength(), paths
                                        .toString()
                                        + ". ", attrs);
                            }
                        }
                        // When no number or path has been written for this item, a bold line
                        // ending comes before the name.
                        if (settings.getVisible(key)) {
                            if (!hasHeader) {
                                hasHeader = true;
                                doc.insertString(doc.getLength(), crlf,
                                        doc.boldAttrsD);
                            }
                            // Writes the empty string back into the item, so the inserts below
                            // always receive a string.
                            if (sib.getName2() == null)
                                sib.setName2("");
                            if (expanded) {
                                // In screen mode, an expanded character item gets its name in the
                                // base style rather than underlined.
                                if (screen && isCharacter) {
                                    String addSpace = null;

                                    // The name is upper-cased only while the application reports
                                    // isAutoCap.
                                    if (Snc.getApp()
                                            .isAutoCap()) {
                                        addSpace = sib.getName2();
                                        if (addSpace != null) {
                                            addSpace = addSpace.toUpperCase();
                                        }
                                    } else {
                                        addSpace = sib.getName2();
                                    }
                                    // The leading space is added only while no number or path has
                                    // been written yet in the whole build.
                                    if (numbered == false && defaultFilter) {
                                        addSpace = " " + addSpace;

                                    }
                                    doc.insertString(doc.getLength(), addSpace,
                                            doc.baseStyle);

                                } else {
                                    doc.insertString(doc.getLength(), sib
                                            .getName2(), doc.underlineAttrsC);
                                }
                            } else {
                                doc.insertString(doc.getLength(), sib
                                        .getName2(), doc.boldAttrsD);
                            }
                            // For an item of type2 5503 at level 5, the timestamp is appended in
                            // brackets using the CategoryDefaults date format.
                            if (sib.getType2() == 5503
                                    && sib.getLevel() == 5) {
                                doc.insertString(doc.getLength(), " ["
                                        + CategoryDefaults.dateFormat
                                                .format(new Date(sib
                                                        .getTimestamp()))
                                        + "]", doc.baseStyle);
                                hasHeader = true;
                            }
                        }
                        // In screen mode, character items show their timestamp as a duration.
                        // Collapsed non-character items show their size instead, and expanded
                        // non-character items show nothing.
                        if (screen && settings.getLocked(key)) {
                            if (isCharacter) {
                                String dur = formatTimestamp(sib.getTimestamp());
                                doc.insertString(doc.getLength(), " [" + dur
                                        + "]", doc.baseStyle);
                                hasHeader = true;
                            } else if (!expanded) {
                                String dur = formatTimestamp(sib.getSize());
                                doc.insertString(doc.getLength(), " [" + dur
                                        + "]", doc.baseStyle);
                                hasHeader = true;
                            }
                        }
                        // Character items show their own tension when it is positive. Collapsed
                        // other items show the average score when it is positive, so a score of
                        // zero prints nothing.
                        if (!isNonFiction && settings.getBulleted(key)) {
                            if (isCharacter && sib.getOrder() > 0) {
                                doc.insertString(doc.getLength(),
                                        " [tension: " + sib.getOrder() + "]",
                                        doc.baseStyle);
                                hasHeader = true;

                            } else if (!expanded) {
                                double score = sib.getScore();
                                if (score > 0) {
                                    doc.insertString(doc.getLength(),
                                            " [avg. tension: "
                                                    + numberFormat.format(score)
                                                    + "]", doc.baseStyle);
                                    hasHeader = true;

                                }
                            }
                        }
                        // Starts the label block. contStart marks where it begins, so the CONT'D
                        // and indentation scans only walk text written for this item.
                        if (settings.getEditable(key)
                                && sib.getLabel() != null
                                && sib.getLabel().length() > 0) {
                            int contStart = doc.getLength();
                            hasNotes = true;
                            // Any header written above is ended first, so the label starts on its
                            // own line.
                            if (hasHeader) {
                                doc.insertString(doc.getLength(), crlf,
                                        doc.baseStyle);
                            }
                            if (screen && defaultFilter) {
                                doc.insertString(doc.getLength(), crlf + " ",
                                        doc.baseStyle);
                            }
                            // ReferenceRange starts are relative to the label text, so each range
                            // below is shifted by this offset.
                            int offset = doc.getLength(); // first insert
                            doc.insertString(offset, sib.getLabel(),
                                    doc.baseStyle);
                            // Only read-only items have ranges applied. The index picks the style:
                            // 0 bold, 1 italic, 2 underline, 3 strike-through, 10 character cue,
                            // 11 parenthetical, 12 dialogue, 13 transition, and 100 or more a
                            // project user style. Any other index is ignored.
                            if (sib.isReadOnly()) {
                                Iterator it3 = sib.getPermissions()
                                        .iterator();
                                while (it3.hasNext()) {
                                    ReferenceRange next = (ReferenceRange) it3
                                            .next();
                                    if (next.getIndex() == 1) {
                                        doc.setCharacterAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.italicAttrs, false);
                                    } else if (next.getIndex() == 0) {
                                        doc.setCharacterAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.boldAttrsF, false);
                                    } else if (next.getIndex() == 2) {
                                        doc.setCharacterAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.underlineAttrsG, false);
                                    } else if (next.getIndex() == 3) {
                                        doc.setCharacterAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.strikeThroughAttrs, false);
                                    } else if (next.getIndex() == 10) {
                                        // The range text is replaced by its upper-case form in the
                                        // character style, and then its paragraph is marked as a
                                        // character cue.
                                        String token = doc.getText(offset
                                                + next.getStart(), next
                                                .getLength());
                                        if (token != null) {
                                            try {
                                                int base = offset
                                                        + next.getStart();
                                                // The removal length is clamped to the end of the
                                                // document. Example: with a document length of 50, a
                                                // base of 45 and a range length of 10, five
                                                // characters are removed.
                                                doc.remove(base, Math.min(next
                                                        .getLength(), doc
                                                        .getLength()
                                                        - base));
                                                doc
                                                        .insertString(base,
                                                                token
                                                                        .toUpperCase(),
                                                                doc.characterStyle);
                                            } catch (BadLocationException e) {

                                            }
                                        }
                                        // Paragraph attributes are set after the replacement, so
                                        // the cue paragraph is recognised by the CONT'D scan
                                        // below.
                                        doc.setParagraphAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.characterStyle, false);

                                    } else if (next.getIndex() == 12) {

                                        // Marks the whole paragraph, not just the characters, so
                                        // the CONT'D scan can detect dialogue at the paragraph
                                        // level.
                                        doc.setParagraphAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.dialogueStyle, false);

                                    } else if (next.getIndex() == 11) {

                                        doc.setParagraphAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.parentheticalStyle, false);

                                    } else if (next.getIndex() == 13) {

                                        // Handled like a character cue, but uses the transition
                                        // style, and a failed replacement prints a stack trace.
                                        String token = doc.getText(offset
                                                + next.getStart(), next
                                                .getLength());
                                        if (token != null) {

                                            try {
                                                int base = offset
                                                        + next.getStart();
                                                doc.remove(base, Math.min(next
                                                        .getLength(), doc
                                                        .getLength()
                                                        - base));
                                                doc
                                                        .insertString(base,
                                                                token
                                                                        .toUpperCase(),
                                                                doc.transitionStyle);

                                            } catch (BadLocationException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        doc.setParagraphAttributes(
                                                offset + next.getStart(), next
                                                        .getLength(),
                                                doc.transitionStyle, false);

                                    } else if (next.getIndex() >= 100) {
                                        // Looks up a user style for the range in the project
                                        // history. When none is found, the range keeps its current
                                        // attributes.
                                        MutableAttributeSet userStyle = project
                                                .getHistory().styleFor(
                                                        next);
                                        if (userStyle != null) {
                                            doc.setCharacterAttributes(offset
                                                    + next.getStart(), next
                                                    .getLength(), userStyle,
                                                    false);
                                        }
                                    }
                                }
                            }
                            // search for (CONT'D) and add when necessary
                            if (screen && defaultFilter) {
                                // Walks the block backwards, looking for dialogue whose paragraph
                                // directly above holds no character cue, dialogue or
                                // parenthetical. That is, dialogue resumed after other text, which
                                // needs its speaker repeated.
                                for (int p = doc.getLength() - 1; p >= contStart; p--) {
                                    // Attributes are checked through the element's whole subtree,
                                    // so a style set on any child element counts.
                                    Element el = doc.getParagraphElement(p);
                                    Element above = doc.getParagraphElement(p - 1);
                                    boolean hasDialogue = containsAttributesInTree(
                                            el, doc.dialogueStyle);
                                    boolean hasCharaterAbove = containsAttributesInTree(
                                            above, doc.characterStyle);
                                    boolean hasDialogueAbove = containsAttributesInTree(
                                            above, doc.dialogueStyle);
                                    boolean hasParentheticalAbove = containsAttributesInTree(
                                            above, doc.parentheticalStyle);
                                    if (hasDialogue && !hasCharaterAbove
                                            && !hasDialogueAbove
                                            && !hasParentheticalAbove) {
                                        // Positions holding a space or newline are skipped, so the
                                        // matched character is taken from the text itself.
                                        String c = doc.getText(p, 1);
                                        if (c.equals(" ") || c.equals("\n")) {
                                            // not the first char so ignore;
                                            continue;
                                        }
                                        // search backwards to find previous
                                        // character text
                                        int start = 0;
                                        int end = -1;
                                        int insertAt = -1;
                                        // The backward search sets insertAt just after the nearest
                                        // newline, which is the start of the dialogue paragraph.
                                        // It then records end at the first position above that
                                        // lies in a character-cue paragraph, and start just after
                                        // the newline before it. Example: with "BOB\nwalks\nHi",
                                        // the cue BOB spans start 0 to end 3.
                                        for (int i = p - 1; i >= 0; i--) {
                                            try {
                                                c = doc.getText(i, 1);
                                                if (insertAt == -1
                                                        && c.equals("\n")) {
                                                    insertAt = i + 1;
                                                }
                                                if (insertAt >= 0) {
                                                    el = doc
                                                            .getParagraphElement(i);
                                                    if (end == -1
                                                            && el
                                                                    .getAttributes()
                                                                    .containsAttributes(
                                                                            doc.characterStyle)) {
                                                        end = i;
                                                    } else if (end >= 0
                                                            && c.equals("\n")) {
                                                        start = i + 1;
                                                        break;
                                                    }
                                                }
                                            } catch (BadLocationException e1) {
                                                // An unreadable position is skipped and the search
                                                // goes on further back.
                                                continue;
                                            }
                                        }
                                        try {
                                            // When no cue paragraph is found, end stays -1 and the
                                            // negative length is rejected, so the catch below
                                            // leaves the text unchanged.
                                            String character = doc.getText(
                                                    start, end - start);
                                            if (character.length() > 0) {
                                                // " (CONT'D)" is added only when the copied cue does
                                                // not already contain it, so repeated scans do not
                                                // stack the marker.
                                                if (character
                                                        .indexOf("CONT'D") == -1)
                                                    character += " (CONT'D)";
                                                character = character + "\n";
                                                doc.insertString(insertAt,
                                                        character,
                                                        doc.characterStyle);
                                                doc
                                                        .setParagraphAttributes(
                                                                insertAt,
                                                                character
                                                                        .length(),
                                                                doc.characterStyle,
                                                                false);
                                                // The scan resumes just above the inserted cue, so
                                                // it is not examined again and positions already
                                                // scanned below are not revisited.
                                                p = insertAt - 1;
                                            }
                                        } catch (BadLocationException e) {
                                            // ignore
                                        }
                                    }

                                }
                            }
                            // ensure these are indented
                            if (screen && defaultFilter) {
                                // Runs from the end backwards, so replacing a newline with a
                                // newline plus a space never shifts the positions still to be
                                // scanned. Lines in base-style paragraphs that are not character
                                // cues then start with a space.
                                for (int p = doc.getLength() - 1; p >= contStart; p--) {
                                    String c = doc.getText(p, 1);
                                    if (c.equals(lf)) {
                                        AttributeSet attr = doc
                                                .getParagraphElement(p)
                                                .getAttributes();

                                        if (attr.containsAttributes(doc.baseStyle)
                                                && !attr
                                                        .containsAttributes(doc.characterStyle)) {
                                            doc.replace(p, 1, lf + " ",
                                                    doc.baseStyle);
                                        }
                                    }
                                }
                            }
                            // The closing line ending ends the label block.
                            doc.insertString(doc.getLength(), crlf,
                                    doc.baseStyle);
                            if(screen){
                                // In screen mode, the paragraph attributes at the end are replaced
                                // with the base style, so following text does not inherit dialogue
                                // or cue styles.
                                doc.setParagraphAttributes(doc.getLength(),1, doc.baseStyle, true);
                            }
                        }
                        // The notes text is the name of the item's previous sibling, written under
                        // a "[notes]" line, and only when the item reports content.
                        if (settings.getNumbered(key)) {
                            if (sib.hasContent()) {
                                // A line ending separates the notes from any header or label
                                // output already written for this item.
                                if (hasHeader || hasNotes) {
                                    doc.insertString(doc.getLength(), crlf,
                                            doc.baseStyle);
                                }
                                TreeItem note = sib.getPrevious();
                                doc.insertString(doc.getLength(), "[notes]" + crlf
                                        + note.getName2() + crlf,
                                        doc.baseStyle);

                                hasList = true;
                            }
                        }
                        // Each linked card from the item's CARDS child is listed on its own "[c]"
                        // line, using the name of the item the link resolves to.
                        if (settings.getUnderlined(key)
                                && sib.hasTag(CardType.CARDS)) {
                            if (hasHeader || hasNotes || hasList || hasCardMention) {
                                doc.insertString(doc.getLength(), crlf,
                                        doc.baseStyle);
                            }
                            TreeItem cards = sib.withKey(CardType.CARDS);
                            ArrayList list = cards.getEntries();
                            Iterator<Link> it2 = list.iterator();
                            while (it2.hasNext()) {
                                Link ref = it2.next();
                                TreeItem item = ref.touch();
                                doc.insertString(doc.getLength(), "[c]"
                                        + item.getName2() + lf, doc.baseStyle);
                            }
                            hasCardMention = true;
                        }
                        // Links come from the child found by the LINKS and CHARACTERS names. A
                        // target of type2 5506 is written as "[-]" with its label and its name in
                        // parentheses. Any other target is written as "[r]" with its name. A
                        // trimmed description follows after " - " when present.
                        if (settings.getBold(key) && sib.hasTag(CardType.LINKS)) {
                            if (hasHeader || hasNotes || hasList || hasCardMention || hasTagMention) {
                                doc.insertString(doc.getLength(), crlf,
                                        doc.baseStyle);
                            }
                            TreeItem links = sib.withNames(new String[] { CardType.LINKS,
                                    CardType.CHARACTERS });
                            ArrayList list = links.getEntries();
                            Iterator<Link> it2 = list.iterator();
                            while (it2.hasNext()) {
                                Link ref = it2.next();
                                if (ref.touch().getType2() == 5506) {
                                    doc.insertString(doc.getLength(), "[-]",
                                            doc.baseStyle);
                                    if (ref.touch().getLabel() != null) {
                                        doc.insertString(doc.getLength(), ref
                                                .touch().getLabel(),
                                                doc.baseStyle);
                                    }
                                    doc.insertString(doc.getLength(), " ("
                                            + ref.touch().getName2() + ")",
                                            doc.baseStyle);
                                } else {
                                    doc.insertString(doc.getLength(), "[r]"
                                            + ref.touch().getName2(),
                                            doc.baseStyle);
                                }
                                String blurb = ref.getDescription();
                                if (blurb != null && blurb.length() > 0) {
                                    doc
                                            .insertString(doc.getLength(), " - "
                                                    + blurb.trim(),
                                                    doc.baseStyle);
                                }
                                doc.insertString(doc.getLength(), lf,
                                        doc.baseStyle);
                            }
                            hasTagMention = true;
                        }
                        // details of the item's children, laid out by the templates for its level
                        if (key.equals(CardType.LINKS)) {
                            if (settings.isEnabled()
                                    && TextBounds.isUserType(sib
                                            .getLevel())) {

                                if (hasHeader || hasNotes || hasList
                                        || hasCardMention || hasTagMention) {
                                    doc.insertString(doc.getLength(), crlf,
                                            doc.baseStyle);
                                }
                                // A tab starts the detail line, after a line ending whenever any
                                // earlier section was written.
                                doc.insertString(doc.getLength(), "\t",
                                        doc.baseStyle);
                                // At level 150, no templates are used: each child label is written
                                // followed by ". ".
                                if (sib.getLevel() == 150) {
                                    for (int nx = 0; nx < sib.getCount(); nx++) {
                                        TreeItem decor = sib
                                                .getChildAt(nx);
                                        doc.insertString(doc.getLength(), decor
                                                .getLabel()
                                                + ". ", doc.baseStyle);
                                    }
                                } else {

                                    // Templates are read in list order, and each one writes the
                                    // children whose level equals its order value.
                                    List list = rules
                                            .getOrCreateList(sib.getLevel());
                                    Iterator it2 = list.iterator();
                                    while (it2.hasNext()) {
                                        TemplateInfo template = (TemplateInfo) it2
                                                .next();

                                        // Templates with order 5 or 80 group all matching children
                                        // into one phrase, written between the template's as and
                                        // label texts.
                                        if (template.order == 5
                                                || template.order == 80) {
                                            Vector<TreeItem> vec = new Vector<TreeItem>();
                                            for (int i = 0; i < sib.getCount(); i++) {
                                                TreeItem scene = sib
                                                        .getChildAt(i);
                                                if (scene.getLevel() == template.order) {
                                                    vec.add(scene);
                                                }
                                            }
                                            if (vec.size() > 1) {
                                                doc.insertString(doc.getLength(),
                                                        template.as,
                                                        doc.baseStyle);
                                                StringBuffer buffer = new StringBuffer();
                                                for (int x = 0; x < vec.size(); x++) {
                                                    TreeItem appears = vec
                                                            .get(x);
                                                    if (x == 0) {
                                                        // Only the first label goes through invertName.
                                                        // Example: for "Ann Lee" and "Bo Park", the phrase
                                                        // is invertName of "Ann Lee", then " and Bo Park".
                                                        buffer
                                                                .append(rules
                                                                        .invertName(appears
                                                                                .getLabel()));
                                                    } else {
                                                        // When the first label inverts to an empty string,
                                                        // no " and " is added before the second label.
                                                        if (buffer.length() > 0) {
                                                            buffer
                                                                    .append(" and ");
                                                        }
                                                        buffer.append(appears
                                                                .getLabel());
                                                    }

                                                }
                                                // The grouped phrase is underlined only when the
                                                // template tag is the underline tag. Any other tag
                                                // writes it in the base style.
                                                if (template.tag != null
                                                        && template.tag
                                                                .equals(RichTextFormatter.TAG_UNDERLINE)) {
                                                    doc.insertString(doc
                                                            .getLength(), buffer
                                                            .toString(),
                                                            doc.underlineAttrsB);
                                                } else {
                                                    doc.insertString(doc
                                                            .getLength(), buffer
                                                            .toString(),
                                                            doc.baseStyle);
                                                }
                                                doc.insertString(doc.getLength(),
                                                        template.label + " ",
                                                        doc.baseStyle);
                                            } else if (vec.size() == 1) {
                                                TreeItem scene = vec
                                                        .get(0);
                                                String next = rules
                                                        .invertName(scene
                                                                .getLabel());
                                                doc.insertString(doc.getLength(),
                                                        template.as,
                                                        doc.baseStyle);
                                                if (template.tag != null
                                                        && template.tag
                                                                .equals(RichTextFormatter.TAG_UNDERLINE)) {
                                                    doc.insertString(
                                                            doc.getLength(),
                                                            next,
                                                            doc.underlineAttrsB);
                                                } else {
                                                    doc.insertString(
                                                            doc.getLength(),
                                                            next,
                                                            doc.baseStyle);
                                                }
                                                doc.insertString(doc.getLength(),
                                                        template.label + " ",
                                                        doc.baseStyle);
                                            }
                                        } else {
                                            // Each other template writes one value per matching
                                            // child: an optional leading space, as, the formatDate
                                            // result, label, and an optional trailing space.
                                            for (int i = 0; i < sib.getCount(); i++) {
                                                TreeItem decor = sib
                                                        .getChildAt(i);
                                                if (decor.getLevel() == template.order) {
                                                    // isSelected adds the leading space and isEnabled
                                                    // adds the trailing one, so templates control their
                                                    // own spacing.
                                                    if (template.isSelected()) {
                                                        doc
                                                                .insertString(doc
                                                                        .getLength(),
                                                                        " ",
                                                                        doc.baseStyle);
                                                    }
                                                    doc.insertString(doc
                                                            .getLength(),
                                                            template.as,
                                                            doc.baseStyle);
                                                    // formatDate receives the item's level, the template
                                                    // order and the child's label. Its result is styled
                                                    // by the template tag: underline, italic, or base
                                                    // for any other tag.
                                                    String next = rules
                                                            .formatDate(
                                                                    sib
                                                                            .getLevel(),
                                                                    template
                                                                            .getOrder(),
                                                                    decor
                                                                            .getLabel());

                                                    if (template.tag != null
                                                            && template.tag
                                                                    .equals(RichTextFormatter.TAG_UNDERLINE)) {
                                                        doc
                                                                .insertString(
                                                                        doc
                                                                                .getLength(),
                                                                        next,
                                                                        doc.underlineAttrsB);
                                                    } else if (template.tag != null
                                                            && template.tag
                                                                    .equals(RichTextFormatter.TAG_ITALIC)) {
                                                        doc
                                                                .insertString(
                                                                        doc
                                                                                .getLength(),
                                                                        next,
                                                                        doc.italicAttrs);
                                                    } else {
                                                        doc
                                                                .insertString(
                                                                        doc
                                                                                .getLength(),
                                                                        next,
                                                                        doc.baseStyle);
                                                    }
                                                    doc
                                                            .insertString(doc
                                                                    .getLength(),
                                                                    template.label,
                                                                    doc.baseStyle);
                                                    if (template.isEnabled()) {
                                                        doc
                                                                .insertString(doc
                                                                        .getLength(),
                                                                        " ",
                                                                        doc.baseStyle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every item with a settings entry ends with a line ending, and the final
                    // paragraph's attributes are then replaced with the base style.
                    doc.insertString(doc.getLength(), crlf, doc.baseStyle);

                    doc.setParagraphAttributes(doc.getLength(),1, doc.baseStyle, true);

                }
            }

        } catch (BadLocationException e) {
            // Any BadLocationException that is not caught inside the loop stops the whole build,
            // and the documents built so far are still returned.
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Searches depth first and stops at the first element whose attribute set contains every
     * attribute of attr. A null element gives false.
     */
    private static boolean containsAttributesInTree(Element el, AttributeSet attr) {
        if (el != null) {
            if (el.getAttributes().containsAttributes(attr)) {
                return true;
            } else {
                // A leaf without a match ends the search on that branch.
                if (el.isLeaf()) {
                    return false;
                } else {
                    // navigate through sub elements
                    for (int i = 0; i < el.getElementCount(); i++) {
                        Element sub = el.getElement(i);
                        if (containsAttributesInTree(sub, attr)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Formats a millisecond duration. Values up to and including one hour go through
     * MINUTE_SECOND_FORMAT directly. Longer values are added to a base moment at midnight and
     * formatted with HOUR_SECOND_FORMAT.
     */
    private static String formatTimestamp(long time) {
        String dur = null;
        // durations over an hour are shown with hours
        if (time > 3600000L) {
            // Resetting the calendar to a fixed midnight, including its milliseconds, makes the
            // shared calendar's time of day equal the duration. Example: 5400000 ms gives 01:30:00
            // on the base day.
            calendar.set(2000, 0, 1, 0, 0, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.MILLISECOND, (int) time);
            dur = StopwatchPanel.HOUR_SECOND_FORMAT.format(calendar.getTime());
        } else {
            // The raw milliseconds are wrapped as a Date and formatted with the minute-and-second
            // pattern.
            dur = StopwatchPanel.MINUTE_SECOND_FORMAT.format(new Date(time));
        }
        return dur;
    }

    /**
     * Wraps plain text in a ScreenplayDocument built with the font-only constructor, inserting the
     * whole text at offset 0 in the base style.
     */
    public static DefaultStyledDocument buildDocumentFromText(String text, Font font) {
        ScreenplayDocument doc = new ScreenplayDocument(font);
        try {
            // A BadLocationException from the insert is ignored, so the document is returned
            // either way.
            doc.insertString(0, text, doc.baseStyle);
        } catch (BadLocationException e) {
        }

        return doc;
    }

}
