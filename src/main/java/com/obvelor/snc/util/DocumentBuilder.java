/*
 * Turns a collection of deck nodes into Swing styled text, either as one document with a
 * page-break string between pages or as a list holding one document per page. Both buildDocument
 * overloads and buildPages pass their work to appendItems. appendItems walks the nodes in
 * iteration order and asks the options object, keyed by each node's trait string, which sections
 * to write: numbers, outline numbers, title, times, tension, the label body with its formatting
 * runs, notes, cards, relations and citations. One running number is shared by all nodes in a
 * call, and the static calendar and number format are shared by every call. fromText wraps plain
 * text in a one-document result styled as regular.
 */
package com.obvelor.snc.util;

import com.obvelor.grid.Snc;
import com.obvelor.grid.ItemActions;
import com.obvelor.grid.Project;
import com.obvelor.grid.DeckNode;
import com.obvelor.grid.StopWatchPanel;
import com.obvelor.grid.CitationStyle;
import com.obvelor.grid.CitationRule;
import com.obvelor.grid.DefaultCitationStyle;
import com.obvelor.snc.model.AttributeChange;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.DateFormats;
import com.obvelor.product.ReferenceImporter;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;

/**
 * Builds styled documents from deck nodes.
 */
public final class DocumentBuilder
{
    /**
     * Default page break used by the four-argument buildDocument; "\f" is the form-feed character.
     */
    private static String formFeed = new String ("\f");
    /**
     * Ends each section of an item and each item as a whole; its trailing "\n" is also matched by
     * the screen passes that scan for newline.
     */
    private static final String crlf = new String ("\r\n");
    private static final String newline = new String ("\n");
    /**
     * Citation style shared by all calls; it supplies the per-depth rule lists and the name
     * inversion and value formatting used for citations.
     */
    private static final CitationStyle nameTable = new DefaultCitationStyle();

    /**
     * Scratch calendar used only by formatTime, which resets it to a fixed base on every use so
     * earlier values do not carry over.
     */
    private static final GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Default-locale number format used to print the average tension score.
     */
    private static final NumberFormat tensionFormat = DecimalFormat.getInstance();

    /**
     * Creates and returns a new StyledDocument object containing the content of
     * the given nodes, using the given options and a form feed as page break.
     */
    public static DefaultStyledDocument buildDocument ( Project project,
        Collection nodes, ColorUtils options, Font defaultFont )
    {
        // Delegates with the form feed as the separator inserted between pages.
        String pageBreak = formFeed;
        return buildDocument ( project, nodes, options, defaultFont, pageBreak );
    }

    /**
     *  Creates and returns a new StyledDocument object containing the content of
     *  the given nodes, using the given options and page break.
     */
    public static DefaultStyledDocument buildDocument ( Project project, Collection nodes,
        ColorUtils options, Font defaultFont, String pageBreak )
    {
        // With this flag true, appendItems never starts a second document, so the returned list
        // holds exactly one element and index 0 is the whole result.
        boolean buildDocument = true;
        ArrayList documents = appendItems ( project, nodes, options, defaultFont, pageBreak, buildDocument );
        return ( DefaultStyledDocument ) documents.get (0);
    }

    /**
     * Returns one document per page; the page break is passed as null because it is only inserted
     * in single-document mode.
     */
    public static ArrayList buildPages ( Project project, Collection nodes, ColorUtils options, Font defaultFont )
    {
        boolean buildDocument = false;
        return appendItems ( project, nodes, options, defaultFont, null, buildDocument );
    }

    /**
     *  Iterates a list of deck items; inserts into a document one
     *  or more formatted lines for each iterated item; returns a list containing
     *  the resulting line document(s).
     *
     *  @param  options     the options object that specifies what formatted
     *                      information should be contained in the resulting page array.
     *  @see ColorUtils
     *
     *  @param  pageBreak   the string inserted between pages when a single
     *                      document is built
     *  @param  buildDocument       the controller that determines whether only a
     *                      single document is returned or one document per page
     */
    private static ArrayList appendItems ( Project project,
                                            Collection nodes,
                                                    ColorUtils options,
                                            Font defaultFont,
                                            String pageBreak,
                                            boolean buildDocument )
    {
        // Screen and stage projects share the screenplay layout: numbers get a leading space in
        // lists, folder-type numbers keep the regular style, and timestamps plus the cue and
        // indent passes below are enabled.
        boolean isScreen = options.projectType.equals (Project.SCREEN)
            || options.projectType.equals (Project.STAGE);
        // List output is chosen by the runtime class of the options object, not by a flag.
        boolean isList = ( options instanceof ListOptions );
        // pos: whether this is a non-fiction project
        boolean pos = options.projectType.equals (Project.NON_FICTION);
        // documents: the list of pages or a single page to be passed back
        ArrayList documents = new ArrayList();
        // doc: pointer to current doc
        StyledTextDocument doc = new StyledTextDocument ( defaultFont, options.projectType, isList );
        // The first document is added before any node is read, so an empty collection still yields
        // one empty document and get(0) in buildDocument always finds an element.
        documents.add ( doc );

        // A BadLocationException stops all remaining items, but the documents built so far are
        // still returned.
        try
        {
            Iterator iterator = nodes.iterator();
            // The first item whose type starts a page only clears this flag; only later
            // page-starting items insert a break or open a new document.
            boolean firstDocument = true;
            DeckNode item;
            boolean metaType;
            boolean isGroup;
            boolean wroteText;
            // set once any item has been numbered; not reset per item
            boolean wroteLabel = false;
            boolean wroteBody;
            boolean wroteRelations;
            boolean wroteCards;
            boolean wroteNotes;
            String trait;
            // Counts numbered items across the whole call, not per page.
            int nextNumber = 1;
            while ( iterator.hasNext() )
            {
                item = ( DeckNode )iterator.next();
                metaType = item.isMetaType();
                // isGroup selects the rank-5501 branches for the title, timestamp and tension
                // sections.
                isGroup = ( item.getRank() == 5501 );

                // These flags are reset for each item and decide whether a separating crlf is
                // needed before the next section, so nothing is inserted before the first section
                // written for an item.
                wroteText = false;
                wroteBody = false;
                wroteRelations = false;
                wroteCards = false;
                wroteNotes = false;

                // The trait is read before the optional first-child swap, so every options query
                // for this entry uses the original item's trait.
                trait = item.toXmlString();
                // switch to the item's first child if the options ask for it
                if ( item.isRoot() && options.useFirstChild ( trait ) ) item = item.getFirstChild();
                // if none of the design options for given type are set to true, bail
                if ( !options.isEnabled ( trait ) ) continue;

                // if this type starts a new page, add a page
                if ( options.startsPage ( trait ) )
                {
                    // In single-document mode the break string is appended to the current
                    // document; in page mode doc is reassigned, so all later inserts go to the new
                    // page.
                    if ( !firstDocument )
                    {
                        if ( buildDocument )
                            doc.insertString ( doc.getLength(), pageBreak, doc.regular );
                        else
                        {
                            // start a new document to return
                            doc = new StyledTextDocument ( defaultFont, options.projectType, isList );
                            documents.add( doc );
                        }
                    }

                    else firstDocument = false;
                }

                // Bullet items get only "[title] " and an optional label on one line; they skip
                // every other section but still receive the closing crlf at the end of the loop.
                if ( trait.equals ( BaseUtils.BULLET ) )
                {
                    // bullet type item: format differently
                    doc.insertString ( doc.getLength(), "[" + item.getTitle() + "] ", doc.regular );
                    if ( options.showLabel ( trait ) && item.getLabel() != null && item.getLabel().length() > 0 )
                        doc.insertString ( doc.getLength(), item.getLabel(), doc.regular );
                }

                else
                {
                    AttributeSet attributeSet;

                    // The number is written in the same style as the title that follows: meta-type
                    // items use folderTitle except in screen projects, and all other items use
                    // memberTitle.
                    if ( options.showNumber ( trait ) )
                    {
                        wroteLabel = true;
                        attributeSet = doc.regular;
                        if ( metaType )
                        {// set formatting appropriate to folder
                            if ( !isScreen ) attributeSet = doc.folderTitle;
                        }
                        else
                        {// set formatting appropriate to member
                            attributeSet = doc.memberTitle;
                        }

                        // A positive opacity overrides the running number once and is then cleared
                        // to -1; for example, with nextNumber 3 and opacity 7 the text is "7. "
                        // and nextNumber still advances to 4.
                        int number = nextNumber;
                        if ( item.getOpacity() > 0 )
                        {
                            number = item.getOpacity();
                            item.setOpacity ( -1 );
                        }

                        // Screen lists indent the number with a leading space, for example " 3. "
                        // rather than "3. ".
                        if ( isScreen && isList )
                            doc.insertString ( doc.getLength(), " " + number + ". ", attributeSet );
                        else doc.insertString ( doc.getLength(), number + ". ", attributeSet );
                        ++nextNumber;

                        wroteText = true;
                    }

                    if ( options.showOutlineNumber ( trait ) )
                    {
                        wroteLabel = true;
                        attributeSet = doc.regular;
                        if ( metaType )
                        {// set formatting appropriate to folder
                            if ( !isScreen ) attributeSet = doc.folderTitle;
                        }
                        else
                        {// set formatting appropriate to member
                            attributeSet = doc.memberTitle;
                        }

                        // ItemActions fills the buffer with the node's outline number, and its
                        // returned buffer is the one printed, followed by ". ".
                        StringBuffer buffer = new StringBuffer();
                        buffer = ItemActions.buildOutlineNumber ( project, item, buffer );
                        if ( isScreen && isList )
                            doc.insertString ( doc.getLength(), " " + buffer.toString() + ". ", attributeSet );
                        else doc.insertString ( doc.getLength(), buffer.toString() + ". ", attributeSet );
                        wroteText = true;
                    }

                    if ( options.showTitle ( trait ) )
                    {
                        // When neither kind of number was written, a crlf is placed before the
                        // title instead.
                        if ( !wroteText )
                        {
                            wroteText = true;
                            doc.insertString ( doc.getLength(), crlf, doc.memberTitle );
                        }

                        if ( item.getTitle() == null ) item.setName ("");
                        if ( metaType )
                        {
                            // Screen groups use the regular style and are upper-cased when the
                            // controller setting asks for it; in lists they get a leading space
                            // only if no item in this call has been numbered yet, since wroteLabel
                            // is never reset.
                            if ( isScreen && isGroup )
                            {// set formatting appropriate to title
                                String title;
                                if ( Snc.getController().isUpperCaseTitles() )
                                {
                                    if ( ( title = item.getTitle() ) != null ) title = title.toUpperCase();
                                }
                                else title = item.getTitle();
                                if ( !wroteLabel && isList ) title = " " + title;
                                doc.insertString ( doc.getLength(), title, doc.regular );
                            }
                            else
                            {// set formatting appropriate to folder title
                                doc.insertString ( doc.getLength(), item.getTitle(), doc.folderTitle );
                            }
                        }
                        else
                        {// set formatting appropriate to member title
                            doc.insertString ( doc.getLength(), item.getTitle(), doc.memberTitle );
                        }

                        // Rank-5503 items at depth 5 are followed by their creation time,
                        // formatted with DateFormats.timestamp in square brackets.
                        if ( item.getRank() == 5503 && item.getDepth() == 5 )
                        {
                            doc.insertString ( doc.getLength(), " [" + DateFormats.timestamp.format ( new Date ( item.getCreated() ) ) + "]", doc.regular );
                            wroteText = true;
                        }
                    }

                    // add node timestamp, if the option has been set
                    if ( isScreen && options.showTime ( trait ) )
                    {
                        // Groups show their creation time and non-meta items show their modified
                        // time, both through formatTime; other meta-type items show nothing.
                        if ( isGroup )
                        {
                            String stamp = formatTime ( item.getCreated() );
                            doc.insertString ( doc.getLength(), " [" + stamp + "]", doc.regular );
                            wroteText = true;
                        }

                        else if ( !metaType )
                        {
                            String stamp = formatTime ( item.getModified() );
                            doc.insertString ( doc.getLength(), " [" + stamp + "]", doc.regular );
                            wroteText = true;
                        }
                    }

                    // add node tension score or average, if the option has been set
                    if ( !pos && options.showTension ( trait ) )
                    {
                        // Skipped for non-fiction projects; groups print their flags value when it
                        // is positive, and non-meta items print their scale value as an average
                        // when it is above zero.
                        if ( isGroup && item.getFlags() > 0 )
                        {
                            doc.insertString ( doc.getLength(), " [tension: " + item.getFlags() + "]", doc.regular );
                            wroteText = true;
                        }

                        else if ( !metaType )
                        {
                            double score = item.getScale();
                            if ( score > 0.0D )
                            {
                                doc.insertString ( doc.getLength(), " [avg. tension: " +
                                    tensionFormat.format ( score ) + "]", doc.regular );
                                wroteText = true;
                            }
                        }
                    }

                    // The label body is written only when it is non-empty; it is followed by its
                    // formatting runs and, in screen lists, the two text passes.
                    if ( options.showLabel ( trait ) && item.getLabel() != null && item.getLabel().length() > 0 )
                    {
                        // Marks where this item's body region begins, so the later backward scans
                        // stop here and do not touch earlier items.
                        int start = doc.getLength();
                        wroteBody = true;
                        // The body goes on a new line after any header text; screen lists add a
                        // further crlf and a space so the body starts on its own indented line.
                        if ( wroteText )
                            doc.insertString ( doc.getLength(), crlf, doc.regular );
                        if ( isScreen && isList )
                            doc.insertString ( doc.getLength(), crlf + " ", doc.regular );

                        // Layout run positions are relative to the start of the label, so each run
                        // is applied at offset plus change.getStart().
                        int offset = doc.getLength();
                        doc.insertString ( offset, item.getLabel(), doc.regular );
                        if ( item.hasLayout() )
                        {
                            Iterator iterator2 = item.getLayout().changes();
                            while ( iterator2.hasNext() )
                            {
                                AttributeChange change = ( AttributeChange )iterator2.next();

                                // Types 0 to 3 add bold, italic, underline or strikethrough;
                                // replace is false, so the attributes merge with those already
                                // present.
                                if ( change.getType() == 1 )
                                {
                                    doc.setCharacterAttributes ( offset +
                                        change.getStart(), change.getLength(), doc.italic, false );
                                }

                                else if ( change.getType() == 0 )
                                {
                                    doc.setCharacterAttributes ( offset +
                                        change.getStart(), change.getLength(), doc.bold, false );
                                }

                                else if ( change.getType() == 2 )
                                {
                                    doc.setCharacterAttributes ( offset +
                                        change.getStart(), change.getLength(), doc.underline, false );
                                }

                                else if ( change.getType() == 3 )
                                {
                                    doc.setCharacterAttributes ( offset +
                                        change.getStart(), change.getLength(), doc.strikethrough, false );
                                }

                                // set all caps screenCenter attribute
                                else if ( change.getType() == 10 )
                                {
                                    // Type 10 replaces the run's text with an upper-case copy in
                                    // the screenCenter style and then applies screenCenter to the
                                    // enclosing paragraphs.
                                    String line = doc.getText( offset +
                                        change.getStart(), change.getLength() );
                                    if ( line != null )
                                    {
                                        try
                                        {
                                            int location = offset + change.getStart();
                                            // The removal length is capped at the number of
                                            // characters left after location, so remove never runs
                                            // past the end of the document.
                                            int range = Math.min ( change.getLength(),
                                                doc.getLength() - location );
                                            doc.remove ( location, range );
                                            doc.insertString ( location, line.toUpperCase(), doc.screenCenter );
                                        }

                                        catch(BadLocationException ex)
                                        {}
                                    }

                                    // Applied after reinsertion so that every paragraph
                                    // overlapping the run gets the centered paragraph style.
                                    doc.setParagraphAttributes ( offset + change.getStart(), change.getLength(), doc.screenCenter, false );
                                }

                                else if ( change.getType() == 12 )
                                {
                                    // Types 12 and 11 change only paragraph attributes (dialogue
                                    // and parenthetical) and leave the text as it is.
                                    doc.setParagraphAttributes ( offset +
                                        change.getStart(), change.getLength(), doc.screenDialogue, false );
                                }

                                else if ( change.getType() == 11 )
                                {
                                    doc.setParagraphAttributes ( offset +
                                        change.getStart(), change.getLength(), doc.screenParenthetical, false );
                                }

                                // set all caps screenRight attribute
                                else if ( change.getType() == 13 )
                                {
                                    // Type 13 works like type 10 but uses screenRight, and here a
                                    // failed replacement is printed.
                                    String line = doc.getText( offset +
                                        change.getStart(), change.getLength() );
                                    if ( line != null )
                                    {
                                        try
                                        {
                                            int location = offset + change.getStart();
                                            int range = Math.min ( change.getLength(),
                                                doc.getLength() - location );
                                            doc.remove ( location, range );
                                            doc.insertString ( location, line.toUpperCase(), doc.screenRight );
                                        }

                                        catch(BadLocationException ex)
                                        {
                                            ex.printStackTrace();
                                        }
                                    }

                                    doc.setParagraphAttributes ( offset + change.getStart(), change.getLength(), doc.screenRight, false );
                                }

                                else if ( change.getType() >= 100 )
                                {// handle custom formatting
                                    // Types 100 and above are resolved through the project
                                    // settings; a null attribute set leaves the run unformatted.
                                    MutableAttributeSet set =
                                        project.getSettings().attributesFor ( change );
                                    if ( set != null )
                                        doc.setCharacterAttributes ( offset +
                                            change.getStart(), change.getLength(), set, false );
                                }
                            }
                        }

                        // for screen text, repeat the preceding cue with (CONT'D)
                        // in front of dialogue that does not directly follow a cue
                        if ( isScreen && isList )
                        {
                            Element p1, p2;
                            boolean p3, p4, p5, p6;

                            // Scans from the document end back to this item's start, comparing the
                            // paragraph at each position with the paragraph of the character just
                            // before it.
                            for ( int i = doc.getLength() - 1; i >= start; --i )
                            {
                                p1 = doc.getParagraphElement ( i );
                                p2 = doc.getParagraphElement ( i - 1 );
                                // containsAttributes2 also searches child elements, so a match on
                                // any run inside the paragraph counts.
                                p3 = containsAttributes2 ( p1, doc.screenDialogue );
                                p4 = containsAttributes2 ( p2, doc.screenCenter );
                                p5 = containsAttributes2 ( p2, doc.screenDialogue );
                                p6 = containsAttributes2 ( p2, doc.screenParenthetical );
                                // does this line start a dialogue element without a cue before it?
                                if ( p3 && !p4 && !p5 && !p6 )
                                {
                                    // first make sure we're not at the top
                                    // of a screen block
                                    String line = doc.getText ( i, 1 );
                                    // A position holding a space or newline is not treated as the
                                    // start of an orphaned dialogue line.
                                    if ( !line.equals ( " " ) && !line.equals ( "\n" ) )
                                    {
                                        // Example: with "BOB\n" centered at 0-3, dialogue "Hi\n"
                                        // at 4-6, action "He sits.\n" at 7-15 and dialogue "Ok\n"
                                        // at 16-18, the scan at 16 finds the newline at 15, so
                                        // btmPos becomes 16. The newline at 3 sits in the centered
                                        // paragraph, so topPos becomes 3. No earlier newline
                                        // exists, so nextPos stays 0. The cue text "BOB" is then
                                        // re-inserted at 16 as "BOB (CONT'D)\n".
                                        int topPos = -1;
                                        int btmPos = -1;
                                        int nextPos = 0;

                                        // walk back to find the preceding cue paragraph
                                        for ( int j = i - 1; j >= 0; --j )
                                        {
                                            try
                                            {
                                                line = doc.getText ( j, 1 );
                                                // try to find start of next paragraph
                                                if ( btmPos == -1 )
                                                {
                                                    if ( line.equals ( "\n" ) ) btmPos = j + 1;
                                                }
                                                // cannot start to find match unless
                                                // other paragraph has been located
                                                if ( btmPos < 0 ) continue;

                                                p2 = doc.getParagraphElement ( j );
                                                // try to find the last cue paragraph
                                                if ( topPos == -1 )
                                                {
                                                    if ( p2.getAttributes().containsAttributes ( doc.screenCenter ) )
                                                        topPos = j;
                                                    continue;
                                                }
                                                // cannot match until the cue has been located
                                                if ( topPos < 0 ) continue;
                                                // now try to find the start of the cue paragraph
                                                if ( !line.equals ( "\n" ) ) continue;
                                                nextPos = j + 1;
                                                break;
                                            }

                                            catch ( BadLocationException ex ) {}
                                        }

                                        String blockText;
                                        // now copy the cue in front of this paragraph
                                        try
                                        {
                                            // The copied text runs from the start of the cue
                                            // paragraph up to, but not including, the cue's own
                                            // newline.
                                            blockText = doc.getText ( nextPos, topPos - nextPos );
                                            if ( blockText.length() > 0 )
                                            {
                                                // add CONT'D to cue if not there already
                                                if ( blockText.indexOf ( "CONT'D" ) == -1 )
                                                    blockText = blockText + " (CONT'D)";
                                                blockText = blockText + "\n";
                                                doc.insertString ( btmPos, blockText, doc.screenCenter );
                                                // apply cue formatting to new cue
                                                doc.setParagraphAttributes ( btmPos, blockText.length(), doc.screenCenter, false );
                                                // The scan resumes before the inserted cue, so the
                                                // new text is not examined again.
                                                i = btmPos - 1;
                                            }
                                        }
                                        catch ( BadLocationException ex ) {}
                                    }
                                }
                            }
                        }

                        // add a space after each line break
                        // in plain paragraphs that are not cues
                        if ( isScreen && isList )
                        {
                            AttributeSet attr;
                            String text;
                            // Walks backward so that turning a "\n" into "\n " never shifts
                            // positions still to be visited; for example, regular non-cue text
                            // "a\nb" becomes "a\n b".
                            for ( int i = doc.getLength() - 1; i >= start; --i )
                            {
                                text = doc.getText ( i, 1 );
                                if ( text.equals ( newline ) )
                                {
                                    attr = doc.getParagraphElement ( i ).getAttributes();
                                    if ( attr.containsAttributes ( doc.regular ) &&
                                        ! attr.containsAttributes ( doc.screenCenter ) )
                                        doc.replace ( i, 1, newline + " ", doc.regular );
                                }
                            }
                        }

                        // Closes the body; in screen projects the final paragraph is reset to
                        // regular with replace set to true, so cue or dialogue styling does not
                        // carry into the next section.
                        doc.insertString ( doc.getLength(), crlf, doc.regular );
                        if ( isScreen )
                            doc.setParagraphAttributes ( doc.getLength(), 1, doc.regular, true );
                    }

                    // Folder items print a "[notes]" line followed by the folder's title.
                    if ( options.showNotes ( trait ) && item.isFolder() )
                    {
                        if ( wroteText || wroteBody )
                            doc.insertString ( doc.getLength(), crlf, doc.regular );
                        doc.insertString ( doc.getLength(), "[notes]" + crlf +
                            item.getFolder().getTitle() + crlf, doc.regular );
                        wroteNotes = true;
                    }

                    // Each child of the card child is read as a CardReference and printed as "[c]"
                    // plus the referenced node's title, one per line.
                    if ( options.showCards ( trait ) && item.hasName ( BaseUtils.CARD ) )
                    {
                        if ( wroteText || wroteBody || wroteNotes )
                            doc.insertString ( doc.getLength(), crlf, doc.regular );
                        DeckNode child = item.findChild ( BaseUtils.CARD );
                        Iterator iterator2 = child.getChildren().iterator();
                        while ( iterator2.hasNext() )
                        {
                            CardReference reference = ( CardReference )iterator2.next();
                            String title = "[c]" + reference.getNode().getTitle();
                            doc.insertString ( doc.getLength(), title + newline, doc.regular );
                        }
                        wroteCards = true;
                    }

                    // Relations come from the REFERENCE then BULLET path; rank-5506 targets print
                    // as "[-]label (title)" and others as "[r]title", each followed by " - " and
                    // the trimmed description when that is non-empty.
                    if ( options.showRelations ( trait ) && item.hasName ( BaseUtils.REFERENCE ) )
                    {
                        if ( wroteText || wroteBody || wroteCards || wroteNotes )
                            doc.insertString ( doc.getLength(), crlf, doc.regular );
                        DeckNode relations = item.resolvePath ( new String[]
                            { BaseUtils.REFERENCE, BaseUtils.BULLET } );
                        Iterator iterator2 = relations.getChildren().iterator();
                        while ( iterator2.hasNext() )
                        {
                            CardReference reference = ( CardReference )iterator2.next();

                            if ( reference.getNode().getRank() == 5506 )
                            {
                                doc.insertString ( doc.getLength(), "[-]", doc.regular );
                                if ( reference.getNode().getLabel() != null )
                                    doc.insertString ( doc.getLength(), reference.getNode().getLabel(), doc.regular );
                                doc.insertString ( doc.getLength(), " (" +
                                    reference.getNode().getTitle() + ")", doc.regular );
                            }
                            else
                            {
                                doc.insertString ( doc.getLength(), "[r]" + reference.getNode().getTitle(), doc.regular );
                            }

                            String desc = reference.getDescription();
                            if ( desc != null && desc.length() > 0 )
                                doc.insertString ( doc.getLength(), " - " + desc.trim(), doc.regular );
                            doc.insertString ( doc.getLength(), newline, doc.regular );
                        }
                        wroteRelations = true;
                    }

                    // Citations are written only for reference-trait items, only when the options
                    // include them, and only when the item's depth is within the importer's limit;
                    // each citation begins with a tab.
                    if ( trait.equals ( BaseUtils.REFERENCE ) && options.includeCitations && ReferenceImporter.isWithinLimit ( item.getDepth() ) )
                    {
                        if ( wroteText || wroteBody || wroteCards || wroteNotes || wroteRelations )
                            doc.insertString ( doc.getLength(), crlf, doc.regular );
                        doc.insertString ( doc.getLength(), "\t", doc.regular );

                        // At depth 150, the children's labels are printed in order, each followed
                        // by ". ".
                        if ( item.getDepth() == 150 )
                        {
                            for ( int j = 0; j < item.getCount(); ++j )
                            {
                                DeckNode child = item.getChildAt ( j );
                                doc.insertString ( doc.getLength(), child.getLabel() + ". ", doc.regular );
                            }
                        }

                        else
                        {
                            // format the citation by the style's rules
                            Iterator iterator2 = nameTable.getList ( item.getDepth() ).iterator();
                            while ( iterator2.hasNext() )
                            {
                                // Rules run in the order the style lists them for this depth, and
                                // each applies only to the children whose depth equals the rule's
                                // code.
                                CitationRule rule = ( CitationRule )iterator2.next();
                                // For codes 5 and 80, the names are grouped: the first is inverted
                                // through the style and the rest are joined with " and ", so
                                // labels A, B and C give invertName(A) followed by " and B and C".
                                if ( rule.code == 5 || rule.code == 80 )
                                { // pull names first and format them in group
                                    Vector list = new Vector();
                                    for ( int j = 0; j < item.getCount(); ++j )
                                    {
                                        DeckNode child = item.getChildAt ( j );
                                        if ( child.getDepth() == rule.code ) list.add ( child );
                                    }
                                    // more than one name
                                    if ( list.size() > 1 )
                                    { // print prefix for group (if it exists)
                                        // When the rule's suffix equals underlineOpen, the names
                                        // are written in the citation-title style; the separator
                                        // and a space always follow.
                                        doc.insertString ( doc.getLength(), rule.prefix, doc.regular );
                                        StringBuffer buffer = new StringBuffer();
                                        for ( int j = 0; j < list.size(); ++j )
                                        {
                                            DeckNode child = ( DeckNode ) list.get ( j );
                                            if ( j == 0 ) buffer.append ( nameTable.invertName ( child.getLabel() ) );
                                            else
                                            {
                                                if ( buffer.length() > 0 ) buffer.append ( " and " );
                                                buffer.append ( child.getLabel() );
                                            }
                                        }
                                        // now the completed names list, followed by the separator
                                        if ( rule.suffix != null && rule.suffix.equals ( CitationStyle.underlineOpen ) )
                                            doc.insertString ( doc.getLength(), buffer.toString(), doc.citationTitle );
                                        else doc.insertString ( doc.getLength(), buffer.toString(), doc.regular );
                                        doc.insertString ( doc.getLength(), rule.separator + " ", doc.regular );
                                        continue;
                                    }

                                    else if ( list.size() == 1 )
                                    {
                                        // A single name gets the same prefix, inversion, style
                                        // choice and separator; when no child matches, nothing is
                                        // written for the rule.
                                        DeckNode child = ( DeckNode ) list.get ( 0 );
                                        String s = nameTable.invertName ( child.getLabel() );
                                        doc.insertString ( doc.getLength(), rule.prefix, doc.regular );

                                        if ( rule.suffix != null && rule.suffix.equals ( CitationStyle.underlineOpen ) )
                                            doc.insertString ( doc.getLength(), s, doc.citationTitle );
                                        else doc.insertString ( doc.getLength(), s, doc.regular );
                                        doc.insertString ( doc.getLength(), rule.separator + " ", doc.regular );
                                    }
                                }

                                else
                                {
                                    // Other rules write one token per matching child: an optional
                                    // leading space when andSeparated is set, then the prefix and
                                    // the value formatted by the style. The value is styled by its
                                    // suffix (underlineOpen gives citationTitle, italicOpen gives
                                    // italic), followed by the separator and a space when
                                    // abbreviated is set.
                                    for ( int j = 0; j < item.getCount(); ++j )
                                    {
                                        DeckNode child = item.getChildAt ( j );
                                        if ( child.getDepth() == rule.code )
                                        {
                                            if ( rule.andSeparated )
                                                doc.insertString ( doc.getLength(), " ", doc.regular );
                                            doc.insertString ( doc.getLength(), rule.prefix, doc.regular );
                                            String s = nameTable.formatValue ( item.getDepth(), rule.code, child.getLabel() );
                                            // set formatting for prefixed and/or enclosed tokens
                                            if ( rule.suffix != null && rule.suffix.equals ( CitationStyle.underlineOpen ) )
                                                doc.insertString ( doc.getLength(), s, doc.citationTitle );
                                            else if ( rule.suffix != null && rule.suffix.equals ( CitationStyle.italicOpen ) )
                                                doc.insertString ( doc.getLength(), s, doc.italic );
                                            else doc.insertString ( doc.getLength(), s, doc.regular );
                                            doc.insertString ( doc.getLength(), rule.separator, doc.regular );
                                            if ( rule.abbreviated ) doc.insertString ( doc.getLength(), " ", doc.regular );
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                // Every written item ends with a crlf, and the end paragraph is reset to regular
                // with replace set to true, so styles do not leak into the next item.
                doc.insertString ( doc.getLength(), crlf, doc.regular );
                doc.setParagraphAttributes ( doc.getLength(), 1, doc.regular, true );
            }
        }

        catch ( BadLocationException ex )
        { ex.printStackTrace(); }

        // In page mode the list holds the documents in the order their pages were started.
        return documents;
    }

    /**
     * Depth-first test that returns true when the element, or any descendant below a non-leaf,
     * holds every attribute in set; a null element gives false.
     */
    private static boolean containsAttributes2 ( Element element, AttributeSet set )
    {
        if ( element != null )
        {
            if ( element.getAttributes().containsAttributes ( set ) ) return true;
            if ( element.isLeaf() ) return false;

            for ( int j = 0; j < element.getElementCount(); ++j )
            {
                Element child = element.getElement ( j );
                if ( containsAttributes2 ( child, set ) ) return true;
            }
        }
        return false;
    }

    /**
     * Durations above one hour (3,600,000 ms) are added to a fixed base of midnight, January 1,
     * 2000, in the shared calendar and printed with longFormat, so 5,400,000 ms shows as 1:30 past
     * that base. Shorter values are formatted as a Date built from the raw millisecond value with
     * shortFormat.
     */
    private static String formatTime ( long time )
    {
        String string;
        if ( time > 1000 * 60 * 60 ) // more than 1 hour
        {
            // Calendar months start at 0, so 0 here is January.
            calendar.set ( 2000, 0, 1, 0, 0, 0 );
            // The six-field set leaves milliseconds unchanged, so they are cleared to keep the
            // base exact.
            calendar.set ( Calendar.MILLISECOND, 0 );
            calendar.setTimeInMillis ( calendar.getTimeInMillis() + time );
            string = StopWatchPanel.longFormat.format ( calendar.getTime() );
        }

        else
        {
            string = StopWatchPanel.shortFormat.format ( new Date ( time ) );
        }

        return string;
    }

    /**
     * Wraps the whole text in a single document, inserted at offset 0 in the regular style; if the
     * insert fails, the empty document is returned.
     */
    public static DefaultStyledDocument fromText ( String text, Font defaultFont )
    {
        DefaultStyledDocument doc = new StyledTextDocument ( defaultFont );
        try
        {
            doc.insertString ( 0, text, ((StyledTextDocument) doc).regular );
        }
        catch ( BadLocationException ex ) {}
        return doc;
    }
}
