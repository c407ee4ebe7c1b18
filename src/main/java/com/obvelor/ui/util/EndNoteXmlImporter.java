/*
 * Reads an EndNote XML export with the kXML DOM parser and turns each record element into a
 * Reference in the given Project, returning them in file order. parseFile parses the whole file
 * into memory, finds the container of records, and for each record creates a Reference and walks
 * its child elements. Each known field becomes a ReferenceDetail child, built by addField or
 * addAuthor, with its text read through textOf. The ref-type field sets the reference's level, and
 * many later fields pick their own detail level from that value, so the result depends on the
 * order of the fields inside a record. Every created node takes a fresh id from the project's id
 * generator.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.Project;
import com.obvelor.snc.reference.Keywords;
import com.obvelor.snc.reference.KeywordReference;
import com.obvelor.snc.reference.Reference;
import com.obvelor.snc.reference.ReferenceDetail;
import com.obvelor.snc.reference.ReferenceDetailTypes;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.text.AttributeSet;

import org.kxml.Attribute;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

/**
 * Holds an optional AttributeSet through its constructors and getter; the import itself is the
 * static parseFile and needs no instance.
 */
public class EndNoteXmlImporter {

	/**
	 * Set only by the one-argument constructor and returned by getAttributes; stays null when the
	 * no-argument constructor is used.
	 */
	private AttributeSet	attributes;
	
	public EndNoteXmlImporter()
	{
		
		
	}

	
	/**
	 * Parses the file into a list of new References, one per record element, each already filled
	 * with its details, keywords and name, and each given a background from
	 * ColorUtils.randomColor. A file that cannot be opened throws IOException, and whatever the
	 * parse throws propagates after the reader is closed.
	 */
	public static ArrayList parseFile(Project element, File f) throws IOException
	{
		// Raw ArrayList assigned to a typed variable; it holds the References in the order their
		// record elements appear in the file.
		ArrayList <Reference> results = new ArrayList();
		
		Document endnote = new Document();

		// The whole document is parsed before any record is read, and the finally closes the
		// reader whether parsing succeeds or throws.
		FileReader reader = new FileReader(f);
		try
		{
			endnote.parse(new XmlParser(reader));
		}finally
		{
			reader.close();
		}
		

        Element endnoteRoot = endnote.getRootElement();
        // Records are looked for only among the children of the root's first element child.
        // Anything elsewhere in the file is not read.
        Element endnoteDatabase = null;
        // Stops at the first child whose node type is 4, the element type named in the comment
        // below, so text or other nodes ahead of it are skipped.
        for (int i = 0; endnoteDatabase == null && i < endnoteRoot.getChildCount(); i++)
        {
        	if (endnoteRoot.getType(i) == 4)
        	{
        		endnoteDatabase = (Element) endnoteRoot.getChild(i);
        	}
        }
        
        // Each element child of the container is a candidate; only ones named record produce a
        // Reference, and all others are passed over.
        for (int i = 0; i < endnoteDatabase.getChildCount(); i++)
        {
        	// node type 4 is an element child
        	if (endnoteDatabase.getType(i) == 4)
        	{
        		Element temp = (Element) endnoteDatabase.getChild(i);
        		if (temp.getName().equals("record"))
        		{
        			// The id comes from the project's generator, so each record, detail and
        			// keyword consumes one id, in the order they are created.
        			Reference refer = new Reference(element, element.getIdGenerator().nextId(), "", null);
        			refer.setBackground(ColorUtils.randomColor());
        			// Added to the results before its fields are read, so it is returned whatever
        			// its fields turn out to contain.
        			results.add(refer);
        			// Fields are handled one child at a time in document order, and a field name
        			// that matches no branch below creates no detail.
        			for (int j = 0; j < temp.getChildCount(); j++)
        			{
        				if (temp.getType(j) == 4)
        				{
        					Element field = (Element) temp.getChild(j);
        					// database and source-app children are skipped before any branch is
        					// tried, so they never become details.
        					if (!field.getName().equals("database") && !field.getName().equals("source-app"))
        					{
        						if (field.getName().equals("rec-number"))
        						{
        							// Record number, like several fields below, is stored as a
        							// level-75 detail with a literal name rather than a name
        							// looked up by level.
        							ReferenceDetail detail = addField(element, refer);
        							detail.setName2("Record Number");
        							detail.setLabel(textOf(field));
        							detail.setLevel(75);
        							
        						}else if (field.getName().equals("ref-type"))
        						{
        							// A ref-type without a name attribute leaves the reference's
        							// level as the Reference constructor set it, and every
        							// level-dependent choice later in the record then sees that
        							// value.
        							Attribute attr = field.getAttribute("name");
        							if (attr != null)
        							{
        								// map the EndNote reference type to an internal reference type code
        								int level;
        								// Some type names are matched ignoring case and others
        								// exactly. A name that misses every test, including an
        								// exact-match name written in different case such as
        								// journal article, falls to the final else and gets 150.
        								String refType = attr.getValue();
        								if (refType.equalsIgnoreCase("Generic"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Artwork"))
        								{
        									level = 50;
        								}else if (refType.equalsIgnoreCase("Book"))
        								{
        									level = 0;
        								}else if (refType.equalsIgnoreCase("Book Section"))
        								{
        									level = 2;
        								}else if (refType.equalsIgnoreCase("Conference Proceedings"))
        								{
        									level = 45;
        								}else if (refType.equalsIgnoreCase("Edited Book"))
        								{
        									level = 0;
        								}else if (refType.equalsIgnoreCase("Electronic Article"))
        								{
        									level = 55;
        								}else if (refType.equalsIgnoreCase("Electronic Book"))
        								{
        									level = 0;
        								}else if (refType.equalsIgnoreCase("Electronic Source"))
        								{
        									level = 20;
        								}else if (refType.equalsIgnoreCase("Film or Broadcast"))
        								{
        									level = 35;
        								}else if (refType.equals("Journal Article"))
        								{
        									level = 5;
        								}else if (refType.equals("Magazine Article"))
        								{
        									level = 10;
        								}else if (refType.equals("Thesis"))
        								{
        									level = 30;
        								}else if (refType.equals("Newspaper Article"))
        								{
        									level = 15;
        								}else if (refType.equals("Web Page"))
        								{
        									level = 20;
        								}else if (refType.equals("Blog"))
        								{
        									level = 20;
        								}else if (refType.equalsIgnoreCase("Audiovisual Material"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Bill"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Case"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Chart or Table"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Classical Work"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Computer Program"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Conference Paper"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Equation"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Figure"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Government Document"))
        								{
        									level = 150;
        								}else if (refType.equalsIgnoreCase("Hearing"))
        								{
        									level = 150;
        								}else if (refType.equals("Legal Rule/Regulation"))
        								{
        									level = 150;
        								}else if (refType.equals("Manuscript"))
        								{
        									level = 150;
        								}else if (refType.equals("Map"))
        								{
        									level = 150;
        								}else if (refType.equals("Online Database"))
        								{
        									level = 150;
        								}else if (refType.equals("Online Multimedia"))
        								{
        									level = 150;
        								}else if (refType.equals("Patent"))
        								{
        									level = 150;
        								}else if (refType.equals("Personal Communications"))
        								{
        									level = 150;
        								}else if (refType.equals("Report"))
        								{
        									level = 150;
        								}else if (refType.equals("Statute"))
        								{
        									level = 150;
        								}else
        								{
        									level = 150;
        								}
        								
        								// Later fields read this value back through
        								// refer.getLevel() to choose their own levels. For
        								// example, Journal Article sets 5, so a following title
        								// gets 51 and a following secondary-title gets 53.
        								refer.setLevel(level);
        							}
        						}else if (field.getName().equals("contributors"))
        						{
        							// Each element child of contributors is tested against all
        							// five group names in turn, and only author children inside a
        							// matching group become details.
        							for (int k = 0; k < field.getChildCount(); k++)
        							{
        								if (field.getType(k) == 4)
        								{
			        						Element authors = (Element) field.getChild(k);
			        						if (authors.getName().equals("authors"))
			        						{
			        							for (int l = 0; l < authors.getChildCount(); l++)
			        							{
			        								if (authors.getType(l) == 4)
			        								{
					        							Element author = (Element) authors.getChild(l);
					        							if (author.getName().equals("author"))
					        							{
					        								addAuthor(element, refer, author);
					        							}
			        								}
			        							}
			        							
			        						}
			        						
			        						if (authors.getName().equals("secondary-authors"))
			        						{
			        							for (int l = 0; l < authors.getChildCount(); l++)
			        							{
			        								if (authors.getType(l) == 4)
			        								{
					        							Element author = (Element) authors.getChild(l);
					        							if (author.getName().equals("author"))
					        							{
					        								// Secondary authors of a Book Section (level 2) are
					        								// retyped to detail level 16, with the name looked
					        								// up for that level; for any other type they stay
					        								// plain Author details.
					        								if (refer.getLevel() == 2)
					        								{
					        									ReferenceDetail detail = addAuthor(element, refer, author);
					        									detail.setLevel(16);
					        									detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
					        								}else
					        								{
					        									addAuthor(element, refer, author);
					        								}
					        							}
			        								}
			        							}
			        							
			        						}
			        						
			        						if (authors.getName().equals("tertiary-authors"))
			        						{
			        							for (int l = 0; l < authors.getChildCount(); l++)
			        							{
			        								if (authors.getType(l) == 4)
			        								{
					        							Element author = (Element) authors.getChild(l);
					        							if (author.getName().equals("author"))
					        							{
					        								addAuthor(element, refer, author);
					        							}
			        								}
			        							}
			        							
			        						}
			        						
			        						if (authors.getName().equals("translated-authors"))
			        						{
			        							for (int l = 0; l < authors.getChildCount(); l++)
			        							{
			        								if (authors.getType(l) == 4)
			        								{
					        							Element author = (Element) authors.getChild(l);
					        							if (author.getName().equals("author"))
					        							{
					        								// Translated authors are always retyped to level 55,
					        								// overriding the Author level 5 that addAuthor set.
					        								ReferenceDetail detail = addAuthor(element, refer, author);
					        								detail.setLevel(55);
					        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
					        							}
			        								}
			        							}
			        							
			        						}
			        						
			        						if (authors.getName().equals("subsidiary-authors"))
			        						{
			        							for (int l = 0; l < authors.getChildCount(); l++)
			        							{
			        								if (authors.getType(l) == 4)
			        								{
					        							Element author = (Element) authors.getChild(l);
					        							if (author.getName().equals("author"))
					        							{
					        								addAuthor(element, refer, author);
					        							}
			        								}
			        							}
			        							
			        						}
        								}
        							}
        						}else if (field.getName().equals("auth-address"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setName2("Auth Address");
        							detail.setLabel(textOf(field));
        							detail.setLevel(75);
        						}else if (field.getName().equals("auth-affiliaton"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setName2("Auth Affiliation");
        							detail.setLabel(textOf(field));
        							detail.setLevel(75);
        						}else if (field.getName().equals("titles"))
        						{
        							// Every element child of titles gets a detail and its text
        							// before its name is checked. A child with an unlisted name
        							// therefore still leaves a detail, with whatever name and
        							// level addField's constructor gave it.
        							for (int k = 0; k < field.getChildCount(); k++)
        							{
        								if (field.getType(k) == 4)
        								{
			        						Element title = (Element) field.getChild(k);
			        						
			        						ReferenceDetail detail = addField(element, refer);
			        						detail.setLabel(textOf(title));
			        						
			        						if (title.getName().equals("title"))
			        						{
			        							int level;
			        							// The reference level decides the title's level: 5,
			        							// 3, 10, 55, 15 or 20 give 51, 2 gives 52, 40 gives
			        							// 105, 45 gives 160, and anything else gives 50. For
			        							// example, Conference Proceedings at level 45 yields
			        							// 160.
			        							int refLevel = refer.getLevel();
			        							//determine what kind of reference level this is
			        							if (refLevel == 5  || refLevel == 3 
			        									|| refLevel == 10   || refLevel == 55 
			        									|| refLevel == 15     || refLevel == 20)
			        							{
			        								level = 51;
			        							}else if (refLevel == 2)
			        							{
			        								level = 52;
			        							}else if (refLevel == 40)
			        							{
			        								level = 105;
			        							}else if (refLevel == 45)
			        							{
			        								level = 160;
			        							}else
			        							{
			        								level = 50;
			        							}
			        							
			        							detail.setLevel(level);
			        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
			        							
			        							// The first title fills the reference name only
			        							// while that name is still empty, so a second title
			        							// element does not replace it.
			        							if (refer.getName2().length() == 0)
			        							{
			        								refer.setName2(detail.getLabel());
			        							}
			        						}
			        						
			        						if (title.getName().equals("secondary-title"))
			        						{
			        							// A secondary-title is typed by reference level. For
			        							// example, Thesis (30) files it as Academic
			        							// Department at level 75, and Web Page or Blog (20)
			        							// puts it at level 54. Unlisted types keep it as a
			        							// plain Secondary Title at 75.
			        							if (refer.getLevel() == 2 || 
			        									refer.getLevel() == 3 || 
			        									refer.getLevel() == 40)
			        							{
			        								detail.setLevel(50);
			        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
			        							}else if (refer.getLevel() == 10 || refer.getLevel() == 15
			        									|| refer.getLevel() == 5)
			        							{
			        								detail.setLevel(53);
			        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
			        							}else if (refer.getLevel() == 45)
			        							{
			        								detail.setLevel(150);
			        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
			        							}else if (refer.getLevel() == 30)
			        							{
			        								detail.setLevel(75);
			        								detail.setName2("Academic Department");
			        							}else if (refer.getLevel() == 20)
			        							{
			        								detail.setLevel(54);
			        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
			        							}else
			        							{
			        								detail.setName2("Secondary Title");
			        								detail.setLevel(75);
			        							}
			        						}
			        						if (title.getName().equals("tertiary-title"))
			        						{
			        							detail.setName2("Tertiary Title");
			        							detail.setLevel(75);
			        						}
			        						if (title.getName().equals("alt-title"))
			        						{
			        							detail.setName2("Alt Title");
			        							detail.setLevel(75);
			        						}
			        						if (title.getName().equals("short-title"))
			        						{
			        							detail.setName2("Short Title");
			        							detail.setLevel(75);
			        							// A non-empty short title always replaces the
			        							// reference name, whether it comes before or after
			        							// the title, because the title only fills an empty
			        							// name.
			        							if (detail.getLabel() != null && detail.getLabel().length() > 0)
			        							{
			        								refer.setName2(detail.getLabel());
			        							}
			        						}
			        						
			        						if (title.getName().equals("translated-title"))
			        						{
			        							detail.setName2("Translated Title");
			        							detail.setLevel(75);
			        						}
        								}
        							}
        						}else if (field.getName().equals("periodical"))
        						{
        							//nothing is imported from this element
        						}else if (field.getName().equals("pages"))
        						{
        							// Pages and several fields below take a fixed level, with the
        							// name looked up from ReferenceDetailTypes for that level.
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(25);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("volume"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							// For Thesis (level 30) the volume is stored as a Degree
        							// detail at level 75 with a literal name; for every other type
        							// it is level 70.
        							if (refer.getLevel() == 30)
        							{
        								detail.setLevel(75);
        								detail.setName2("Degree");
        							}else
        							{
        								detail.setLevel(70);
        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							}
    								detail.setLabel(textOf(field));
        						}else if (field.getName().equals("number"))
        						{
        							// number and issue are handled the same way: level 200 for
        							// type 20 (Electronic Source, Web Page or Blog) and 72 for all
        							// others. A record with both therefore yields two details at
        							// the same level.
        							if (refer.getLevel() == 20)
        							{
        								ReferenceDetail detail = addField(element, refer);
        								detail.setLevel(200);
	        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
	        							detail.setLabel(textOf(field));
        							}else
        							{
        								ReferenceDetail detail = addField(element, refer);
        								detail.setLevel(72);
	        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
	        							detail.setLabel(textOf(field));
        							}
        						}else if (field.getName().equals("issue"))
        						{
        							if (refer.getLevel() == 20)
        							{
        								ReferenceDetail detail = addField(element, refer);
        								detail.setLevel(200);
	        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
	        							detail.setLabel(textOf(field));
        							}else
        							{
        								ReferenceDetail detail = addField(element, refer);
        								detail.setLevel(72);
	        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
	        							detail.setLabel(textOf(field));
        							}
        						}else if (field.getName().equals("edition"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(15);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("section"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(45);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("keywords"))
        						{
        							for (int k = 0; k < field.getChildCount(); k++)
        							{
        								if (field.getType(k) == 4)
        								{
			        						Element key = (Element) field.getChild(k);
			        						if (key.getName().equals("keyword"))
			        						{
			        							// A new Keywords node is set as the reference's next
			        							// node each time isVisible reports false, and each
			        							// keyword below is added under whatever getNext
			        							// returns at that moment.
			        							if (refer.isVisible() == false)
			        							{
			        								refer.setNext(new Keywords(element, element.getIdGenerator().nextId()));
			        							}
			        							
			        							String text = textOf(key); 
			        							String sep = "";
			        							// The separator is chosen in order: comma first,
			        							// then semicolon, then space, each counted only when
			        							// its first occurrence is past index 0. For example,
			        							// "history, art" splits on the comma into history
			        							// and art after trimming, while "a;b c" splits on
			        							// the semicolon into a and "b c".
			        							if (text.indexOf(',') > 0) //use commas to separate
			        							{
			        								sep  = ",";
			        							}else if (text.indexOf(';') > 0) //use semi colons to separate
			        							{
			        								sep = ";";
			        							} else if (text.indexOf(' ') > 0) //use spaces to separate
			        							{
			        								sep = " ";
			        							}
			        							// without a separator the whole text is one keyword
			        							String[] dummy = sep.length() > 0 ? text.split(sep) : new String[] { text };
			        							
			        							for (int z = 0; z < dummy.length; z++)
			        							{
			        								// Each piece becomes its own KeywordReference with
			        								// surrounding spaces trimmed. split drops trailing
			        								// empty strings, but an empty piece between two
			        								// adjacent separators still becomes a keyword with
			        								// empty text.
			        								KeywordReference keyRef = new KeywordReference(element, element.getIdGenerator().nextId(), dummy[z].trim());
			        								refer.getNext().addChild(keyRef);
			        							}
			        							
			        						}
        								}
        						
        							}
        						}else if (field.getName().equals("dates"))
        						{
        							for (int k = 0; k < field.getChildCount(); k++)
        							{
        								if (field.getType(k) == 4)
        								{
			        						Element year = (Element) field.getChild(k);
			        						if (year.getName().equals("year"))
			        						{
			        							ReferenceDetail detail = addField(element, refer);
			        							//set the correct level based on the reference type
			        							if (refer.getLevel() == 30)
			        							{
			        								detail.setLevel(135);
			        							}else if (refer.getLevel() == 35 ||
			        									refer.getLevel() == 40)
			        							{
			        								detail.setLevel(125);
			        							}else if (refer.getLevel() == 50)
			        							{
			        								detail.setLevel(180);
			        							}else
			        							{
			        								detail.setLevel(41);
			        							}
			        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
			        							detail.setLabel(textOf(year));
			        							
			        						}
			        						if (year.getName().equals("pub-dates"))
			        						{
			        							for (int l = 0; l < year.getChildCount(); l++)
			        							{
			        								if (year.getType(l) == 4)
			        								{
					        							Element month = (Element) year.getChild(l);
					        							if (month.getName().equals("date"))
					        							{
					        								ReferenceDetail detail = addField(element, refer);
					        							
					        								// The publication date level depends on the type: 25
					        								// gives 95, Conference Proceedings 45 gives 145,
					        								// type 20 gives 65, and anything else gives 40.
					        								if (refer.getLevel() == 25)
					        								{
					        									detail.setLevel(95);
					        								} else if (refer.getLevel() == 45)
					        								{
					        									detail.setLevel(145);
					        								} else if (refer.getLevel() == 20)
					        								{
					        									detail.setLevel(65);
					        								} else
					        								{
					        									detail.setLevel(40);
					        								}
					        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
					        								detail.setLabel(textOf(month));
					        							}
			        								}
			        							}
			        						}
			        						
			        						if (year.getName().equals("copyright-dates"))
			        						{
			        							
			        							for (int l = 0; l < year.getChildCount(); l++)
			        							{
			        								if (year.getType(l) == 4)
			        								{
					        							Element copyright = (Element) year.getChild(l);
					        							if (copyright.getName().equals("date"))
					        							{
					        								ReferenceDetail detail = addField(element, refer);
					        								detail.setLevel(75);
					        								detail.setName2("Copyright Date");
					        								detail.setLabel(textOf(copyright));
					        							}
			        								}
			        							}
			        						}
			        						
        								}
        							}
        						}else if (field.getName().equals("pub-location"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							// The location level depends on the type: Conference
        							// Proceedings 45 gives 155, Artwork 50 gives 190, and all
        							// others give 35.
        							if (refer.getLevel() == 45)
        							{
        								detail.setLevel(155);
        							}else if (refer.getLevel() == 50)
        							{
        								detail.setLevel(190);
        							}else
        							{
        								detail.setLevel(35);
        							}
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
									detail.setLabel(textOf(field));	
        							
        						}else if (field.getName().equals("publisher"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							
        							// The publisher level depends on the type: 40 or Film or
        							// Broadcast 35 give 120, Thesis 30 gives 0, and all others
        							// give 30.
        							if (refer.getLevel() == 40 || refer.getLevel() == 35)
        							{
        								detail.setLevel(120);
        							} else if (refer.getLevel() == 30)
        							{
        								detail.setLevel(0);
        							}else
        							{
        								detail.setLevel(30);
        							}
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("orig-pub"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							// Original publication shares level 30 with the ordinary
        							// publisher, so both get the same looked-up name.
        							detail.setLevel(30);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
									detail.setLabel(textOf(field));	
        							
        						}else if (field.getName().equals("isbn"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(205);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("call-num"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(210);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("abstract"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Abstract");
        							detail.setLabel(textOf(field));
        							// The abstract text also becomes the reference's own label, so
        							// a later abstract element in the same record would replace
        							// it.
        							refer.setLabel(detail.getLabel());
        						}else if (field.getName().equals("label"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Label");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("image"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Image");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("caption"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Caption");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("notes"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Notes");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("research-notes"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Research Notes");
        							detail.setLabel(textOf(field));
        						} else if (field.getName().equals("work-type"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Work Type");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("reviewed-item"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Reviewed Item");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("availability"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Availability");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("remote-source"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Remote Source");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("meeting-place"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(75);
        							detail.setName2("Meeting Place");
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("language"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							detail.setLevel(195);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("urls"))
        						{
        							// URL groups map to two levels: web, related and image URLs go
        							// to 60, and PDF and text URLs go to 67. Each url element
        							// inside a group gives one detail.
        							for (int k = 0; k < field.getChildCount(); k++)
        							{
        								if (field.getType(k) == 4)
        								{
			        						Element urls = (Element) field.getChild(k);
			        						if (urls.getName().equals("web-urls") || urls.getName().equals("related-urls") || urls.getName().equals("image-urls"))
			        						{
			        							for (int l = 0; l < urls.getChildCount(); l++)
			        							{
			        								if (urls.getType(l) == 4)
			        								{
					        							Element url = (Element) urls.getChild(l);
					        							if (url.getName().equals("url"))
					        							{
					        								ReferenceDetail detail = addField(element, refer);
					        								detail.setLevel(60);
					        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
					        								detail.setLabel(textOf(url));
					        							}
			        								}
			        							}
			        						}
			        						
			        						if (urls.getName().equals("pdf-urls") || urls.getName().equals("text-urls"))
			        						{
			        							for (int l = 0; l < urls.getChildCount(); l++)
			        							{
			        								if (urls.getType(l) == 4)
			        								{
					        							Element url = (Element) urls.getChild(l);
					        							if (url.getName().equals("url"))
					        							{
					        								ReferenceDetail detail = addField(element, refer);
					        								detail.setLevel(67);
					        								detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
					        								detail.setLabel(textOf(url));
					        							}
			        								}
			        							}
			        						}
			        						
        								}
        								
        							}
        						} else if (field.getName().equals("access-date"))
        						{
        							ReferenceDetail detail = addField(element, refer);
        							// The access date takes level 200, the same level that number
        							// and issue use for type 20 references.
        							detail.setLevel(200);
        							detail.setName2(ReferenceDetailTypes.getDetailName(detail.getLevel()));
        							detail.setLabel(textOf(field));
        						}else if (field.getName().equals("modified-date"))
        						{
        							//ignore this field
        						}
        					}
        					
        				}
        			}
        			// This runs after all fields are read, so the default name applies only when
        			// neither a title nor a short-title supplied non-empty text.
        			if (refer.getName2().length() == 0)
        			{
        				refer.setName2("Untitled Imported Reference");
        			}
        			
        		}
        	}
        }
				
		
		// The list is empty when the container holds no record elements.
		return results;
	}
	
	/**
	 * Returns the text EndNote stores for an element by trying its children in order. The first
	 * element child named style yields that child's text, and the first child of node type 128
	 * yields the element's own getText. If the element has children but none of these kinds, the
	 * result is the empty string; with no children at all it is the element's own getText.
	 */
	private static String textOf(Element field)
	{
		String results = "";
		if (field.getChildCount() > 0)
		{
			for (int i = 0; i < field.getChildCount(); i++ )
			{
				
				if (field.getType(i) == 4)
				{
					Element e = (Element) field.getChild(i);
					if (e.getName().equals("style"))
					{
						results = e.getText();
						break;
					}	
				}else if (field.getType(i) == 128)
				{
					results = field.getText();
					break;
				}
					
				
			}
		}else
		{
			results = field.getText(); 
		}
		
		return results;
	}
	
	
	/**
	 * Adds an Author detail at level 5 whose label joins the first-name, middle-initial and
	 * last-name attributes with single spaces, skipping any that are absent. For example, first
	 * Ada and last Lovelace give "Ada Lovelace". Without any of those attributes the element's
	 * text from textOf is used. The detail is returned so callers can retype it.
	 */
	private static ReferenceDetail addAuthor(Project element, Reference refer, Element author)
	{
		ReferenceDetail detail = addField(element, refer);
		StringBuffer label = new StringBuffer("");
		Attribute first = author.getAttribute("first-name");
		if (first != null)
			label.append(first.getValue());
		Attribute middle = author.getAttribute("middle-initial");
		if (middle != null)
		{
			// A space is added only when something already precedes, so a missing first name gives
			// no leading space.
			if (label.length() > 0) label.append(" ");
			label.append(middle.getValue());
		}
		Attribute last = author.getAttribute("last-name");
		if (last != null)
		{
			if (label.length() > 0) label.append(" ");
			label.append(last.getValue());
		}
		if (label.length() > 0)
		{
			detail.setLabel(label.toString());
		}else
		{
			//author might not have any attributes, the actual name might just be 
			//the value in the tag
			detail.setLabel(textOf(author));
		}
		detail.setName2("Author");
		detail.setLevel(5);
		
		return detail;
	}
	/**
	 * Creates a detail with a fresh project id and placeholder title and description, attaches it
	 * as a child of the reference, and returns it. Each caller then sets its label, name and
	 * level, and details stay under the reference in the order the fields were read.
	 */
	private static ReferenceDetail addField(Project element, Reference refer)
	{
		ReferenceDetail detail = new ReferenceDetail(element, element.getIdGenerator().nextId(), "temp title", "temp description");
		refer.addChild(detail);
		return detail;
	}
	

	/**
	 * Stores the given attribute set for getAttributes.
	 */
	public EndNoteXmlImporter(AttributeSet as)
	{
		attributes = as;
	}
	

	/**
	 * Returns the set passed to the constructor, or null after the no-argument constructor.
	 */
	public AttributeSet getAttributes()
	{
		return attributes;
	}
	
}
