/*
 * Loads one icon per reference kind and, at class load, builds fifteen prototype Reference
 * objects, each with a display name and a distinct level. The prototypes are created with no
 * handler, source or description, and getTypes hands out the list that holds them.
 */
package com.obvelor.snc.reference;

import java.util.ArrayList;

import javax.swing.ImageIcon;

import com.obvelor.product.IconLoader;

/**
* This class contains certain defaults for new references
*/
public abstract class ReferenceTypes {
    
    /**
     * Each icon is fetched once, when the class is first used; nothing in this class attaches an
     * icon to a prototype.
     */
    public static final ImageIcon bookIcon         = IconLoader.getIcon("BTN_REF_BOOK");
    public static final ImageIcon chapterIcon      = IconLoader.getIcon("BTN_REF_CHAPTER");
    public static final ImageIcon encyclopediaIcon = IconLoader.getIcon("BTN_REF_ENCYCLOPEDIA");
    public static final ImageIcon journalIcon      = IconLoader.getIcon("BTN_REF_JOURNAL");
    public static final ImageIcon magazineIcon     = IconLoader.getIcon("BTN_REF_MAGAZINE");
    public static final ImageIcon websiteIcon      = IconLoader.getIcon("BTN_REF_WEBSITE");
    public static final ImageIcon newspaperIcon     = IconLoader.getIcon("BTN_REF_NEWSPAPER");
    public static final ImageIcon interviewIcon     = IconLoader.getIcon("BTN_REF_INTERVIEW");
    public static final ImageIcon academicPaperIcon = IconLoader.getIcon("BTN_REF_ACADEMIC_PAPER");
    public static final ImageIcon movieIcon   = IconLoader.getIcon("BTN_REF_MOVIE");
    public static final ImageIcon tvIcon        = IconLoader.getIcon("BTN_REF_TV");
    public static final ImageIcon presentationIcon  = IconLoader.getIcon("BTN_REF_PRESENTATION");
    public static final ImageIcon artworkIcon  = IconLoader.getIcon("BTN_REF_ARTWORK");
    public static final ImageIcon magazineIcon2    = IconLoader.getIcon("BTN_REF_MAGAZINE");
    public static final ImageIcon otherIcon       = IconLoader.getIcon("BTN_REF_OTHER");
    
    /**
     * Filled in alphabetical order of name, not in order of level, so Book at level 0 is fourth,
     * after Academic Paper, Article and Artwork.
     */
    private static ArrayList types = new ArrayList();
    
    static {
        // Levels run from 0 for Book to 150 for Other Reference, in steps of 5 from Journal up to
        // Article at 55, with Book Chapter and Encyclopedia at 2 and 3.
        Reference academicPaper;
        (academicPaper = new Reference(null, null, "Academic Paper", null)).setLevel(30);
        types.add(academicPaper);
        
        Reference article;
        (article = new Reference(null, null, "Article", null)).setLevel(55);
        types.add(article);
        
        Reference artwork;
        (artwork = new Reference(null, null, "Artwork", null)).setLevel(50);
        types.add(artwork);
        
        Reference book;
        (book = new Reference(null, null, "Book", null)).setLevel(0);
        types.add(book);
        
        Reference bookChapter;
        (bookChapter = new Reference(null, null, "Book Chapter", null)).setLevel(2);
        types.add(bookChapter);
        
        Reference encyclopedia;
        (encyclopedia = new Reference(null, null, "Encyclopedia", null)).setLevel(3);
        types.add(encyclopedia);
        
        Reference interview;
        (interview = new Reference(null, null, "Interview", null)).setLevel(25);
        types.add(interview);
        
        Reference journal;
        (journal = new Reference(null, null, "Journal", null)).setLevel(5);
        types.add(journal);
        
        Reference lecture;
        (lecture = new Reference(null, null, "Lecture or Speech", null)).setLevel(45);
        types.add(lecture);
        
        Reference magazine;
        (magazine = new Reference(null,null,"Magazine",null)).setLevel(10);
        types.add(magazine);
        
        Reference movie;
        (movie = new Reference(null, null, "Movie", null)).setLevel(35);
        types.add(movie);
        
        Reference newspaper;
        (newspaper = new Reference(null, null, "Newspaper", null)).setLevel(15);
        types.add(newspaper);
        
        Reference onlineSource;
        (onlineSource = new Reference(null, null, "Online Source", null)).setLevel(20);
        types.add(onlineSource);
        
        Reference television;
        (television = new Reference(null, null, "Television", null)).setLevel(40);
        types.add(television);
        
        Reference otherReference;
        (otherReference = new Reference(null, null, "Other Reference", null)).setLevel(150);
        types.add(otherReference);
    }
    
    /**
     * Returns the shared list itself rather than a copy, so adding, removing or changing a
     * prototype through it changes it for every later caller.
     */
    public static ArrayList getTypes() {
        return types;
    }
}
