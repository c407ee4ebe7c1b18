/*
 * Builds citation templates and reformats name and date text for them. The constructor fills one
 * list of TemplateInfo entries per integer key through getOrCreateList. Each entry names a
 * reference detail level, and findLabel looks up that level's display label in
 * ReferenceDetailTypes. formatDate takes one of those same keys plus a detail level and rewrites
 * recognised date text into the form chosen for that key, while invertName reorders a personal
 * name into surname-first order. The constructor reads useDefaultSeparator while it builds
 * entries, so that field must be set before the first list is filled.
 */
package com.obvelor.editor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.obvelor.snc.reference.ReferenceDetail;
import com.obvelor.snc.reference.ReferenceDetailTypes;

public final class CitationStyle extends RichTextFormatter
{
    /**
     * Passed as the last TemplateInfo argument for most entries. A boolean is copied by value, so
     * changing the field after construction leaves the entries already built as they are.
     */
    private boolean useDefaultSeparator;
    private boolean useAlternateStyle;

    public CitationStyle() 
    {
        // Assigned before any list is built because every entry that passes useDefaultSeparator
        // reads it at that moment; moved below the lists, those entries would get the field's
        // default of false.
        this.useDefaultSeparator = true;
        this.useAlternateStyle = false;
        
        
        // Each TemplateInfo takes opening text, a detail level, that level's label, closing text,
        // an optional style tag and a flag. Entries are appended, so their order in each list is
        // the order written here.
        List list0 = this.getOrCreateList(Integer.valueOf(0));
        // findLabel returns null when no ReferenceDetail has the level, and that null goes into
        // the entry unchanged.
        list0.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list0.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list0.add(new TemplateInfo("Ed. ", 16, CitationStyle.findLabel(16), ".", null, false));
        list0.add(new TemplateInfo("Trans. ", 55, CitationStyle.findLabel(55), ".", null, false));
        list0.add(new TemplateInfo("Vol. ", 70, CitationStyle.findLabel(70), ".", null, false));
        // Built into a local first so setSelected(false) can run before it is added; every entry
        // here that needs a setter call follows this pattern.
        final TemplateInfo templateInfo0 = new TemplateInfo("", 72, CitationStyle.findLabel(72), ".", null, false);
        templateInfo0.setSelected(false);
        list0.add(templateInfo0);
        list0.add(new TemplateInfo("", 15, CitationStyle.findLabel(15), " ed.", null, false));
        list0.add(new TemplateInfo("", 35, CitationStyle.findLabel(35), ":", null, this.useDefaultSeparator));
        list0.add(new TemplateInfo("", 30, CitationStyle.findLabel(30), ",", null, this.useDefaultSeparator));
        final TemplateInfo templateInfo1 = new TemplateInfo("", 40, CitationStyle.findLabel(40), ".", null, false);
        templateInfo1.mark(true);
        list0.add(templateInfo1);
        list0.add(new TemplateInfo("", 41, CitationStyle.findLabel(41), ".", null, this.useDefaultSeparator));
        list0.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Same entries as key 0, plus a quoted level-52 entry after level 5 and a level-25 entry
        // just before level 100.
        final List list2 = this.getOrCreateList(Integer.valueOf(2));
        list2.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list2.add(new TemplateInfo("\"", 52, CitationStyle.findLabel(52), ".\"", null, this.useDefaultSeparator));
        list2.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list2.add(new TemplateInfo("Ed. ", 16, CitationStyle.findLabel(16), ".", null, false));
        list2.add(new TemplateInfo("Trans. ", 55, CitationStyle.findLabel(55), ".", null, false));
        list2.add(new TemplateInfo("Vol. ", 70, CitationStyle.findLabel(70), ".", null, false));
        final TemplateInfo templateInfo2 = new TemplateInfo("", 72, CitationStyle.findLabel(72), ".", null, false);
        templateInfo2.setSelected(false);
        list2.add(templateInfo2);
        list2.add(new TemplateInfo("", 15, CitationStyle.findLabel(15), " ed.", null, false));
        list2.add(new TemplateInfo("", 35, CitationStyle.findLabel(35), ":", null, this.useDefaultSeparator));
        list2.add(new TemplateInfo("", 30, CitationStyle.findLabel(30), ",", null, this.useDefaultSeparator));
        final TemplateInfo templateInfo3 = new TemplateInfo("", 40, CitationStyle.findLabel(40), ".", null, false);
        templateInfo3.mark(true);
        list2.add(templateInfo3);
        list2.add(new TemplateInfo("", 41, CitationStyle.findLabel(41), ".", null, this.useDefaultSeparator));
        list2.add(new TemplateInfo("", 25, CitationStyle.findLabel(25), ".", null, this.useDefaultSeparator));
        list2.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Key 30 has no entries for levels 16, 55, 70, 72, 15 or 40. Level 0 gets the "Diss. "
        // opening and a comma, and levels 35, 30 and 41 pass false instead of useDefaultSeparator.
        final List list3 = this.getOrCreateList(Integer.valueOf(30));
        list3.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list3.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list3.add(new TemplateInfo("Diss. ", 0, CitationStyle.findLabel(0), ",", null, this.useDefaultSeparator));
        list3.add(new TemplateInfo("", 135, CitationStyle.findLabel(135), ".", null, this.useDefaultSeparator));
        list3.add(new TemplateInfo("", 35, CitationStyle.findLabel(35), ":", null, false));
        list3.add(new TemplateInfo("", 30, CitationStyle.findLabel(30), ",", null, false));
        list3.add(new TemplateInfo("", 41, CitationStyle.findLabel(41), ".", null, false));
        list3.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Key 3 differs from key 0 at the start: its level-5 entry passes false, a quoted level-51
        // entry comes before level 50, and level 15 closes with "." rather than " ed.". It has no
        // 16, 55, 70 or 72 entries.
        final List list4 = this.getOrCreateList(Integer.valueOf(3));
        list4.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, false));
        list4.add(new TemplateInfo("\"", 51, CitationStyle.findLabel(51), ".\"", null, this.useDefaultSeparator));
        list4.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list4.add(new TemplateInfo("", 15, CitationStyle.findLabel(15), ".", null, this.useDefaultSeparator));
        list4.add(new TemplateInfo("", 35, CitationStyle.findLabel(35), ":", null, this.useDefaultSeparator));
        list4.add(new TemplateInfo("", 30, CitationStyle.findLabel(30), ",", null, this.useDefaultSeparator));
        final TemplateInfo templateInfo4 = new TemplateInfo("", 40, CitationStyle.findLabel(40), ".", null, false);
        templateInfo4.mark(true);
        list4.add(templateInfo4);
        list4.add(new TemplateInfo("", 41, CitationStyle.findLabel(41), ".", null, this.useDefaultSeparator));
        list4.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Key 5 replaces level 50 with an italic level-53 entry that has empty closing text. The
        // level-70 and level-72 entries that follow also have empty closing text, level 72 opens
        // with ".", and both get disable(false).
        final List list6 = this.getOrCreateList(Integer.valueOf(5));
        list6.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list6.add(new TemplateInfo("\"", 51, CitationStyle.findLabel(51), ".\"", null, this.useDefaultSeparator));
        list6.add(new TemplateInfo("", 53, CitationStyle.findLabel(53), "", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        final TemplateInfo templateInfo5 = new TemplateInfo("Vol. ", 70, CitationStyle.findLabel(70), "", null, this.useDefaultSeparator);
        templateInfo5.disable(false);
        list6.add(templateInfo5);
        final TemplateInfo templateInfo6 = new TemplateInfo(".", 72, CitationStyle.findLabel(72), "", null, this.useDefaultSeparator);
        templateInfo6.setSelected(false);
        templateInfo6.disable(false);
        list6.add(templateInfo6);
        // Levels 40 and 41 are each wrapped as "(" … "):" and set selected. Only the level-40
        // entry is also marked, and it passes false where level 41 passes the default flag.
        final TemplateInfo templateInfo7 = new TemplateInfo("(", 40, CitationStyle.findLabel(40), "):", null, false);
        templateInfo7.setSelected(true);
        templateInfo7.mark(true);
        list6.add(templateInfo7);
        final TemplateInfo templateInfo8 = new TemplateInfo("(", 41, CitationStyle.findLabel(41), "):", null, this.useDefaultSeparator);
        templateInfo8.setSelected(true);
        list6.add(templateInfo8);
        list6.add(new TemplateInfo("", 25, CitationStyle.findLabel(25), ".", null, this.useDefaultSeparator));
        list6.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Keys 10, 55 and 15 build identical six-entry lists: level 5, level 51 in quotes, italic
        // level 53, level 40 closed by a colon, then levels 25 and 100.
        final List list7 = this.getOrCreateList(Integer.valueOf(10));
        list7.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list7.add(new TemplateInfo("\"", 51, CitationStyle.findLabel(51), ".\"", null, this.useDefaultSeparator));
        list7.add(new TemplateInfo("", 53, CitationStyle.findLabel(53), "", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list7.add(new TemplateInfo("", 40, CitationStyle.findLabel(40), ":", null, this.useDefaultSeparator));
        list7.add(new TemplateInfo("", 25, CitationStyle.findLabel(25), ".", null, this.useDefaultSeparator));
        list7.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        final List list8 = this.getOrCreateList(Integer.valueOf(55));
        list8.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list8.add(new TemplateInfo("\"", 51, CitationStyle.findLabel(51), ".\"", null, this.useDefaultSeparator));
        list8.add(new TemplateInfo("", 53, CitationStyle.findLabel(53), "", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list8.add(new TemplateInfo("", 40, CitationStyle.findLabel(40), ":", null, this.useDefaultSeparator));
        list8.add(new TemplateInfo("", 25, CitationStyle.findLabel(25), ".", null, this.useDefaultSeparator));
        list8.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        final List list9 = this.getOrCreateList(Integer.valueOf(15));
        list9.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list9.add(new TemplateInfo("\"", 51, CitationStyle.findLabel(51), ".\"", null, this.useDefaultSeparator));
        list9.add(new TemplateInfo("", 53, CitationStyle.findLabel(53), "", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list9.add(new TemplateInfo("", 40, CitationStyle.findLabel(40), ":", null, this.useDefaultSeparator));
        list9.add(new TemplateInfo("", 25, CitationStyle.findLabel(25), ".", null, this.useDefaultSeparator));
        list9.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Key 20 has no level-100 entry. Instead levels 65 and 200 both open with "Web. " and
        // level 60 closes the list; only level 65 is marked.
        final List list10 = this.getOrCreateList(Integer.valueOf(20));
        list10.add(new TemplateInfo("", 5, CitationStyle.findLabel(5), ".", null, this.useDefaultSeparator));
        list10.add(new TemplateInfo("\"", 51, CitationStyle.findLabel(51), ".\"", null, this.useDefaultSeparator));
        list10.add(new TemplateInfo("", 54, CitationStyle.findLabel(54), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list10.add(new TemplateInfo("", 30, CitationStyle.findLabel(30), ",", null, false));
        list10.add(new TemplateInfo("", 40, CitationStyle.findLabel(40), ".", null, this.useDefaultSeparator));
        final TemplateInfo templateInfo9 = new TemplateInfo("Web. ", 65, CitationStyle.findLabel(65), "", null, false);
        templateInfo9.mark(true);
        list10.add(templateInfo9);
        list10.add(new TemplateInfo("Web. ", 200, CitationStyle.findLabel(200), "", null, this.useDefaultSeparator));
        list10.add(new TemplateInfo("", 60, CitationStyle.findLabel(60), "", null, false));

        // Key 25 is the only list here with no italic tag on any entry. It starts at level 80 and
        // gives level 82 a "By " opening. After level 100 it adds a marked level-65 entry and a
        // level-200 entry, both with empty closing text.
        final List list11 = this.getOrCreateList(Integer.valueOf(25));
        list11.add(new TemplateInfo("", 80, CitationStyle.findLabel(80), ".", null, this.useDefaultSeparator));
        list11.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", null, this.useDefaultSeparator));
        list11.add(new TemplateInfo("By ", 82, CitationStyle.findLabel(82), ".", null, this.useDefaultSeparator));
        list11.add(new TemplateInfo("", 90, CitationStyle.findLabel(90), ":", null, this.useDefaultSeparator));
        list11.add(new TemplateInfo("", 95, CitationStyle.findLabel(95), ".", null, this.useDefaultSeparator));
        list11.add(new TemplateInfo("", 30, CitationStyle.findLabel(30), ",", null, false));
        final TemplateInfo templateInfo10 = new TemplateInfo("", 40, CitationStyle.findLabel(40), ".", null, false);
        templateInfo10.mark(true);
        list11.add(templateInfo10);
        list11.add(new TemplateInfo("", 41, CitationStyle.findLabel(41), ".", null, false));
        list11.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));
        final TemplateInfo templateInfo11 = new TemplateInfo("Web. ", 65, CitationStyle.findLabel(65), "", null, false);
        templateInfo11.mark(true);
        list11.add(templateInfo11);
        list11.add(new TemplateInfo("", 200, CitationStyle.findLabel(200), "", null, false));

        // Keys 35 and 40 share the "Dir. " and "Perf. " entries and the 120, 125, 100 ending. Key
        // 40 adds a quoted level-105 opening and a "Writ. " entry, and it passes false for its
        // "Perf. " entry.
        final List list12 = this.getOrCreateList(Integer.valueOf(35));
        list12.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list12.add(new TemplateInfo("Dir. ", 110, CitationStyle.findLabel(110), ".", null, this.useDefaultSeparator));
        list12.add(new TemplateInfo("Perf. ", 130, CitationStyle.findLabel(130), ".", null, this.useDefaultSeparator));
        list12.add(new TemplateInfo("", 120, CitationStyle.findLabel(120), ",", null, this.useDefaultSeparator));
        list12.add(new TemplateInfo("", 125, CitationStyle.findLabel(125), ".", null, this.useDefaultSeparator));
        list12.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        final List list13 = this.getOrCreateList(Integer.valueOf(40));
        list13.add(new TemplateInfo("\"", 105, CitationStyle.findLabel(105), ".\"", null, this.useDefaultSeparator));
        list13.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list13.add(new TemplateInfo("Writ. ", 115, CitationStyle.findLabel(115), ".", null, this.useDefaultSeparator));
        list13.add(new TemplateInfo("Dir. ", 110, CitationStyle.findLabel(110), ".", null, this.useDefaultSeparator));
        list13.add(new TemplateInfo("Perf. ", 130, CitationStyle.findLabel(130), ".", null, false));
        list13.add(new TemplateInfo("", 120, CitationStyle.findLabel(120), ",", null, this.useDefaultSeparator));
        list13.add(new TemplateInfo("", 125, CitationStyle.findLabel(125), ".", null, this.useDefaultSeparator));
        list13.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));

        // Key 50 has no level-100 entry. Besides the italic level 50, it italicises level 185,
        // which closes with a comma and passes false.
        final List list14 = this.getOrCreateList(Integer.valueOf(50));
        list14.add(new TemplateInfo("", 175, CitationStyle.findLabel(175), ".", null, this.useDefaultSeparator));
        list14.add(new TemplateInfo("", 50, CitationStyle.findLabel(50), ".", RichTextFormatter.TAG_ITALIC, this.useDefaultSeparator));
        list14.add(new TemplateInfo("", 180, CitationStyle.findLabel(180), ".", null, this.useDefaultSeparator));
        list14.add(new TemplateInfo("", 185, CitationStyle.findLabel(185), ",", RichTextFormatter.TAG_ITALIC, false));
        list14.add(new TemplateInfo("", 190, CitationStyle.findLabel(190), ".", null, this.useDefaultSeparator));

        // Key 45 quotes level 160 and italicises level 150, whose closing text is empty and whose
        // flag is false.
        final List list15 = this.getOrCreateList(Integer.valueOf(45));
        list15.add(new TemplateInfo("", 165, CitationStyle.findLabel(165), ".", null, this.useDefaultSeparator));
        list15.add(new TemplateInfo("\"", 160, CitationStyle.findLabel(160), ".\"", null, this.useDefaultSeparator));
        list15.add(new TemplateInfo("", 150, CitationStyle.findLabel(150), "", RichTextFormatter.TAG_ITALIC, false));
        list15.add(new TemplateInfo("", 155, CitationStyle.findLabel(155), ":", null, this.useDefaultSeparator));
        list15.add(new TemplateInfo("", 145, CitationStyle.findLabel(145), ".", null, this.useDefaultSeparator));
        list15.add(new TemplateInfo("", 100, CitationStyle.findLabel(100), ".", null, this.useDefaultSeparator));
    }
        
    /**
     * Only the last space splits the name, so every earlier word stays with the given names:
     * "First Middle Last" becomes "Last, First Middle". A name holding any comma, or a single
     * word, comes back trimmed but otherwise unchanged.
     */
    @Override
    public final String invertName(String s)
    {
        // Null and empty input are returned as given, before trim() could be called on null.
        if ((s == null) || (s.length() == 0)) return s;

        // "First Last" becomes "Last, First" unless the name already holds a comma
        String st = s.trim();
        int x = st.indexOf(',');
        int y = st.lastIndexOf(' ');

        // After trim() no space can sit at index 0, so y > 0 holds whenever the name contains any
        // space at all.
        if ((x < 0) && (y > 0))
        {
            // The given names are placed first behind ", ", and the last word is then inserted at
            // the front, giving surname, comma, given names.
            StringBuffer sb = new StringBuffer(", " + st.substring(0, y));
            sb.insert(0, st.substring(y + 1));
            return sb.toString();
        }
        return st;
    }
    
    /**
     * n selects the output form and matches the integer keys used for the constructor's lists. n2
     * is a detail level that decides whether s is treated as a date at all, and s is the raw text.
     */
    @Override
    public final String formatDate(final int n, final int n2, final String s)
    {
        // Level 100 passes through before the empty check, so even null or empty text at that
        // level comes back unchanged rather than as "n.d.".
        if (n2 == 100) return s;
        
        // Only these five levels get date handling; any other level skips straight to returning s.
        if (n2 == 95 || n2 == 40 || n2 == 145 || n2 == 65 || n2 == 200)
        {

            if (s == null || s.length() == 0)
            {
                // Missing text at a date level is shown as "n.d." whatever the key n is.
                return "n.d.";
            }
            
            // try the locale's format first, then the common numeric patterns
            Date date = null;
            // The first attempt uses the default locale's medium format. DateFormat.parse(String)
            // reads from the start of the text and need not consume all of it, so text that merely
            // begins with a date still parses.
            final DateFormat dateInstance = DateFormat.getDateInstance();

            try
            {
                date = dateInstance.parse(s);
            }
            catch (ParseException ex) {}

            if (date == null)
            {
                // Non-lenient here and in the next attempt, so an out-of-range month or day throws
                // ParseException and leaves date null for the following pattern.
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
                dateFormat.setLenient(false);
                try
                {
                    date = dateFormat.parse(s);
                }
                catch (ParseException ex2) {}
            }
            
            if (date == null)
            {
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
                dateFormat.setLenient(false);
                try
                {
                    date = dateFormat.parse(s);
                }
                catch (ParseException ex3) {}
            }
            
            if (date == null)
            {
                // This day-first attempt keeps SimpleDateFormat's default leniency. Example:
                // "25/12/2020" fails both month-first patterns because 25 is no month and, if the
                // locale format also rejected it, is read here as 25 December 2020.
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                try
                {
                    date = dateFormat.parse(s);
                }
                catch (ParseException ex4) {}
            }

            if (date != null)
            {
                // The output pattern is picked by n, and month names follow the default locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat();

                switch (n)
                {
                    case 0:
                    case 2:
                    case 3:
                    case 5:
                    case 30:
                        // Year only: a parsed 25 December 2020 gives "2020".
                        simpleDateFormat.applyPattern("yyyy");
                        return simpleDateFormat.format(date);

                    case 10:
                    case 15:
                    case 20:
                    case 25:
                    case 45:
                        // The period after MMM is literal text, so under an English locale 25
                        // December 2020 gives "25 Dec. 2020".
                        simpleDateFormat.applyPattern("d MMM. yyyy");
                        return simpleDateFormat.format(date);
                }

            }
        }

        // Reached for non-date levels, for text that no pattern could parse, and for keys without
        // a case, such as 35, 40, 50 and 55; all of these return the input untouched.
        return s;
    }

    /**
     * Looks up the label for a detail level; the constructor calls it once for each entry it
     * builds.
     */
    private static String findLabel(int level)
    {
        ArrayList allDetails = ReferenceDetailTypes.getAllDetails();
        // Linear scan over every detail type; the first one whose level equals the argument wins,
        // so a duplicate level later in the list is never reached.
        for (Object item : allDetails) {

            ReferenceDetail referenceDetail = (ReferenceDetail)item;
            if (referenceDetail.getLevel() == level) {
                return referenceDetail.getName2();
            }
        }

        // No match yields null rather than an exception.
        return null;
    }

}
