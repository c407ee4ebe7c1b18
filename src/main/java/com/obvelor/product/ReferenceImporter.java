/*
 * Imports reference and text data into project models and keeps the kind and order values of
 * sibling deck nodes consistent. importXml parses an XML reference export with kXML into Reference
 * objects, and turns each record's child elements into numbered Fields through createField,
 * createAuthor and textOf; the record's type decides many of the field codes. importDelimitedText
 * and importTextAsElements split a file into rows and columns, make one Card per row under a fresh
 * root, and then lay that root out. insertAfter and insertBefore give a node a Position2 next to a
 * sibling and then call resolveOverlap, which uses collectByKind to shift later siblings and may
 * enlarge the project's alphabet size. The only state kept between calls is the cached license
 * text.
 */
package com.obvelor.product;

import com.obvelor.snc.model.Card;
import com.obvelor.snc.model.Deck;
import com.obvelor.snc.model.Field;
import com.obvelor.snc.model.FieldStyles;
import com.obvelor.snc.model.Keyword;
import com.obvelor.snc.model.KeywordGroup;
import com.obvelor.snc.model.Position2;
import com.obvelor.snc.model.Reference;
import com.obvelor.grid.NonFictionProjectTemplate;
import com.obvelor.grid.Project;
import com.obvelor.grid.DeckNode;
import com.obvelor.grid.Layout;
import com.obvelor.snc.util.DateUtil;
import com.obvelor.snc.util.FileHelper;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.kxml.Attribute;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

public class ReferenceImporter
{
	/**
	 * Filled lazily by getLicense and then reused by every later call.
	 */
	static private StringBuffer license;

	/**
	 * Reads the license text on the first call only, and later calls return the same buffer. If
	 * Resource.readText yields null, the field stays null and the read is tried again on the next
	 * call.
	 */
	public static StringBuffer getLicense() {
		if (license == null)
			license = Resource.readText("license.properties");
		return license;
	}

	/**
	 * True only for kind 5504.
	 */
	public static boolean isAuthorKind(int kind) {
		if (kind == 5504)
			return true;
		else
			return false;
	}

	/**
	 * Any kind below 999 passes, negative kinds included.
	 */
	public static boolean isWithinLimit(int kind) {
		if (kind < 999)
			return true;
		else
			return false;
	}

	/**
	 * Code 75 is the code importXml gives to fields that carry a hand-written label, such as
	 * "Abstract" or "Notes".
	 */
	public static boolean isPageOrTitleCode(int fieldCode) {
		if (fieldCode == 10020 || fieldCode == 75)
			return true;
		else
			return false;
	}

	/**
	 * Code 60 is what importXml assigns to web, related and image URLs.
	 */
	public static boolean isUrlKind(int fieldCode) {
		if (fieldCode == 60)
			return true;
		else
			return false;
	}

	/**
	 * Code 67 is what importXml assigns to pdf and text URLs.
	 */
	public static boolean isPdfUrlKind(int fieldCode) {
		if (fieldCode == 67)
			return true;
		else
			return false;
	}

	/**
	 * The script goes to osascript as a single -e argument, with no shell in between, so its
	 * quotes and spaces reach osascript unchanged. The method returns as soon as the process
	 * starts: it neither waits for the process nor reads its output. An IOException means the
	 * process could not be started.
	 */
	public static void runAppleScript(String script) throws IOException {
		String[] results =
			new String[] { "/usr/bin/osascript", "-e", script };
		Runtime.getRuntime().exec(results);
	}

	/**
	 * After a node has been given style, this pushes aside the siblings of the same kind that sit
	 * at or after its order, so that the orders stay distinct. Example: siblings in child order
	 * have orders 1, 3, the new style at 3, and 5. The old 3 sets encountered and moves to 5, the
	 * new style is skipped, and the 5 moves to 7. lastOrder ends at 7. With an alphabet size of 3,
	 * 7 >= 5, so the size becomes 7/2+1 = 4 and the method returns true.
	 */
	public static boolean resolveOverlap(
		DeckNode parent,
		Position2 style) {

		// Holds the order of the last style in child order, which is not necessarily the largest
		// order.
		int lastOrder = 0;
		boolean encountered = false;
		for (Iterator i = collectByKind(parent, style.kind).iterator();
			i.hasNext();
			) {
			Position2 pos = (Position2) i.next();
			// Shifting starts only once some other sibling is found at exactly the new order, and
			// from that sibling on, each later one whose order is at least style.order moves up by
			// 2.
			if (!encountered
				&& pos.order == style.order
				&& pos != style)
				encountered = true;
			if (encountered
				&& pos.order >= style.order
				& pos != style)
				pos.order += 2;
			lastOrder = pos.order;
		}
		// Orders use odd slots 1, 3, 5 and so on, so a size of n covers orders up to 2n-1. The
		// return value tells the caller whether the size grew.
		if (lastOrder >= ((parent.getProject().getAlphabetSize() << 1) - 1)) {
			parent.getProject().setAlphabetSize((lastOrder / 2) + 1);
			return true;
		} else
			return false;
	}

	/**
	 * Gives the styles of the given kind the odd orders 1, 3, 5 and so on, in child order, and
	 * closes any gaps that resolveOverlap left. Example: three children with orders 1, 5 and 9
	 * become 1, 3 and 5.
	 */
	public static void renumberGroups(DeckNode parent, int kind) {
		int order = 1;
		for (Iterator is =
			ReferenceImporter.collectByKind(parent, kind).iterator();
			is.hasNext();
			) {
			Position2 posS = (Position2) is.next();
			posS.order = order;
			order = order + 2;
		}
	}

	/**
	 * Returns the Position2 objects of the direct children whose style has the given kind, in
	 * child order. Children without a style are skipped. resolveOverlap and renumberGroups write
	 * order values into the objects in this list.
	 */
	public static ArrayList collectByKind(DeckNode parent, int kind) {
		ArrayList result = new ArrayList();
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			DeckNode child = (DeckNode) i.next();
			if (child.getStyle() == null)
				continue;
			if (child.getStyle().kind == kind)
				result.add(child.getStyle());
		}
		return result;
	}

	/**
	 * Returns the first direct child whose style has the same kind and the same order as style. It
	 * returns null when style is null or when no child matches.
	 */
	public static DeckNode findMatchingNode(DeckNode parent, Position2 style) {
		if (style == null)
			return null;
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			DeckNode child = (DeckNode) i.next();
			if (child.getStyle() == null)
				continue;
			if (child.getStyle().kind == style.kind
				&& child.getStyle().order == style.order)
				return child;
		}
		return null;
	}

	/**
	 * Works like collectByKind, but matches and returns each child's border Position2 instead of
	 * its style.
	 */
	public static ArrayList collectBySecondaryKind(DeckNode parent, int kind) {
		ArrayList result = new ArrayList();
		for (Iterator i = parent.getChildren().iterator(); i.hasNext();) {
			DeckNode child = (DeckNode) i.next();
			if (child.getBorder() == null)
				continue;
			if (child.getBorder().kind == kind)
				result.add(child.getBorder());
		}
		return result;
	}

	/**
	 * Places node right after its previous sibling. If node is the last child and newGroup is set,
	 * it starts a new kind two above the previous kind. Otherwise it takes the previous kind with
	 * order + 2. Example: a previous sibling with kind 3 and order 5 gives kind 3 and order 7.
	 * Then resolveOverlap moves any sibling already at order 7 or beyond.
	 */
	public static boolean insertAfter(
		DeckNode parent,
		DeckNode node,
		boolean newGroup) {

		// An empty parent is replaced by its own parent, so that node's index is looked up one
		// level up.
		if (parent.isEmpty())
			parent = parent.getParent();
		int pos = parent.indexOfChild(node);
		Position2 prevStyle = null;
		if (pos > 0)
			prevStyle = parent.getChildAt(pos - 1).getStyle();
		// This default is kept when node has no previous sibling or that sibling has no style.
		Position2 style = new Position2(1, 1);
		if (prevStyle != null)
			if (pos == parent.getCount() - 1 && newGroup)
				style.kind = prevStyle.kind + 2;
			else {
				style.order = prevStyle.order + 2;
				style.kind = prevStyle.kind;
			}
		node.setStyle(style);
		return resolveOverlap(parent, style);
	}

	/**
	 * Gives node a copy of the next sibling's style, so both share a kind and an order.
	 * resolveOverlap then moves the next sibling and the later siblings up by 2. Example: if the
	 * next sibling has order 5, node gets 5, and that sibling becomes 7.
	 */
	public static boolean insertBefore(
		DeckNode parent,
		DeckNode node,
		boolean newGroup) {

		try {
			int pos = parent.indexOfChild(node);
			Position2 nextStyle = null;
			if (pos < parent.getCount() - 1)
				nextStyle = parent.getChildAt(pos + 1).getStyle();
			Position2 style = new Position2(1, 1);
			if (nextStyle != null) {
				if (pos == parent.getCount())
					;
				else {
					// A clone rather than the same object, so that resolveOverlap can shift the
					// sibling without also moving node.
					style = (Position2) nextStyle.clone();
				}
			}
			node.setStyle(style);
			return resolveOverlap(parent, style);
		} catch (CloneNotSupportedException cnse) {
			return false;
		}
	}

	/**
	 * Use KXML to parse an EndNote XML
	 * @param project
	 * @param file
	 * @return ArrayList of References
	 * @throws IOException
	 */
	public static ArrayList importXml(Project project, File file) throws IOException {
		ArrayList references = new ArrayList();
		Document doc = new Document();
		// The reader is closed in the finally block even if parsing throws, and the exception
		// still propagates to the caller.
		FileReader reader = new FileReader(file);
		try {
			doc.parse(new XmlParser(reader));
		} finally {
			reader.close();
		}
		Element root = doc.getRootElement();
		// The first element child of the root is the records element; text before it is skipped.
		Element records = null;
		for (int i = 0; records == null && i < root.getChildCount(); i++) {
			if (root.getType(i) == 4)
				records = (Element) root.getChild(i);
		}
		// Only type-4 children named "record" become References, and each gets a fresh id, an
		// empty title and the current date.
		for (int i = 0; i < records.getChildCount(); i++) {
			if (records.getType(i) != 4)
				continue;
			Element record = (Element) records.getChild(i);
			if (!record.getName().equals("record"))
				continue;

			Reference ref =
				new Reference(project, project.getIdGenerator().nextId(), "", null);
			ref.setDate(DateUtil.now());
			references.add(ref);

			// Fields are added in document order. Branches that read ref.getType() see only a
			// ref-type element that came earlier in the same record, so a ref-type that comes
			// later does not change codes already assigned.
			for (int j = 0; j < record.getChildCount(); j++) {
				if (record.getType(j) != 4)
					continue;
				Element e = (Element) record.getChild(j);

				if (e.getName().equals("database")
					|| e.getName().equals("source-app"))
					continue;

				// num...
				else if (e.getName().equals("rec-number")) {
					Field f = createField(project, ref);
					f.setLabel("Record Number");
					f.setValue(textOf(e));
					f.setCode(75);
				}

				// type...
				else if (e.getName().equals("ref-type")) {

					// If the name attribute is missing, only this element is skipped, and the
					// reference keeps its existing type.
					Attribute typeAtt = e.getAttribute("name");
					if (typeAtt == null)
						continue;
					String typeStr = typeAtt.getValue();
					// Any name not listed below stays at 150. Some names are compared
					// case-sensitively and others ignoring case, so "journal article" in lower
					// case also falls through to 150.
					int type = 150;

					if (typeStr.equalsIgnoreCase("Generic"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Artwork"))
						type = 50;
					else if (typeStr.equalsIgnoreCase("Book"))
						type = 0;
					else if (typeStr.equalsIgnoreCase("Book Section"))
						type = 2;
					else if (typeStr.equalsIgnoreCase("Conference Proceedings"))
						type = 45;
					else if (typeStr.equalsIgnoreCase("Edited Book"))
						type = 0;
					else if (typeStr.equalsIgnoreCase("Electronic Article"))
						type = 55;
					else if (typeStr.equalsIgnoreCase("Electronic Book"))
						type = 0;
					else if (typeStr.equalsIgnoreCase("Electronic Source"))
						type = 20;
					else if (typeStr.equalsIgnoreCase("Film or Broadcast"))
						type = 35;
					else if (typeStr.equals("Journal Article"))
						type = 5;
					else if (typeStr.equals("Magazine Article"))
						type = 10;
					else if (typeStr.equals("Thesis"))
						type = 30;
					else if (typeStr.equals("Newspaper Article"))
						type = 15;
					else if (typeStr.equals("Web Page") || typeStr.equals("Blog"))
						type = 20;
					else if (typeStr.equalsIgnoreCase("Audiovisual Material"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Bill"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Case"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Chart or Table"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Classical Work"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Computer Program"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Conference Paper"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Equation"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Figure"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Government Document"))
						type = 150;
					else if (typeStr.equalsIgnoreCase("Hearing"))
						type = 150;
					else if (typeStr.equals("Legal Rule/Regulation"))
						type = 150;
					else if (typeStr.equals("Manuscript"))
						type = 150;
					else if (typeStr.equals("Map"))
						type = 150;
					else if (typeStr.equals("Online Database"))
						type = 150;
					else if (typeStr.equals("Online Multimedia"))
						type = 150;
					else if (typeStr.equals("Patent"))
						type = 150;
					else if (typeStr.equals("Personal Communications"))
						type = 150;
					else if (typeStr.equals("Report"))
						type = 150;
					else if (typeStr.equals("Statute"))
						type = 150;

					ref.setType(type);
				}

				// contributors (authors)...
				else if (e.getName().equals("contributors")) {
					// Authors, tertiary and subsidiary authors become plain Author fields with
					// code 5. Secondary and translated authors may be recoded afterwards.
					for (int k = 0; k < e.getChildCount(); ++k) {
						if (e.getType(k) != 4)
							continue;

						Element subSection = (Element) e.getChild(k);

						// Author(s)... authors
						if (subSection.getName().equals("authors")) {
							for (int m = 0; m < subSection.getChildCount(); ++m) {
								if (subSection.getType(m) != 4)
									continue;
								Element author = (Element) subSection.getChild(m);
								if (!author.getName().equals("author"))
									continue;

								createAuthor(project, ref, author);
							}
						}

						// secondary-authors
						if (subSection.getName().equals("secondary-authors")) {
							for (int m = 0; m < subSection.getChildCount(); ++m) {
								if (subSection.getType(m) != 4)
									continue;
								Element author = (Element) subSection.getChild(m);
								if (!author.getName().equals("author"))
									continue;

								Field f;
								// Only type-2 references relabel secondary authors, through code
								// 16; for other types they stay ordinary Author fields.
								if (ref.getType() == 2) {
									f = createAuthor(project, ref, author);
									f.setCode(16);
									f.setLabel(FieldStyles.styleFor(f.getCode()));
								} else {
									f = createAuthor(project, ref, author);
								}

							}
						}

						// tertiary-authors
						if (subSection.getName().equals("tertiary-authors")) {
							for (int m = 0; m < subSection.getChildCount(); ++m) {
								if (subSection.getType(m) != 4)
									continue;
								Element author = (Element) subSection.getChild(m);
								if (!author.getName().equals("author"))
									continue;

								createAuthor(project, ref, author);
							}
						}

						// translated-authors
						if (subSection.getName().equals("translated-authors")) {
							for (int m = 0; m < subSection.getChildCount(); ++m) {
								if (subSection.getType(m) != 4)
									continue;
								Element author = (Element) subSection.getChild(m);
								if (!author.getName().equals("author"))
									continue;

								Field f;
								f = createAuthor(project, ref, author);
								f.setCode(55);
								f.setLabel(FieldStyles.styleFor(f.getCode()));

							}
						}

						// subsidiary-authors
						if (subSection.getName().equals("subsidiary-authors")) {
							for (int m = 0; m < subSection.getChildCount(); ++m) {
								if (subSection.getType(m) != 4)
									continue;
								Element author = (Element) subSection.getChild(m);
								if (!author.getName().equals("author"))
									continue;

								createAuthor(project, ref, author);
							}
						}

					}
				}

				// auth-address
				else if (e.getName().equals("auth-address")) {
					Field f = createField(project, ref);
					f.setLabel("Auth Address");
					f.setValue(textOf(e));
					f.setCode(75);
				}

				// auth-affiliation
				else if (e.getName().equals("auth-affiliaton")) {
					Field f = createField(project, ref);
					f.setLabel("Auth Affiliation");
					f.setValue(textOf(e));
					f.setCode(75);
				}

				// titles...
				else if (e.getName().equals("titles")) {
					// Every type-4 child creates a field and receives its text before its name is
					// checked. A child with an unrecognized name keeps createField's placeholder
					// label.
					for (int k = 0; k < e.getChildCount(); ++k) {

						if (e.getType(k) != 4)
							continue;

						Element title = (Element) e.getChild(k);
						Field f = createField(project, ref);
						f.setValue(textOf(title));

						// title...
						if (title.getName().equals("title")) {
							// Example: a type-5 reference gets code 51 for its title and a type-2
							// reference gets 52. Types that are not listed get 50.
							int ft = 50;
							if (ref.getType() == 5
								|| ref.getType() == 3
								|| ref.getType() == 10
								|| ref.getType() == 55
								|| ref.getType() == 15
								|| ref.getType() == 20)
								ft = 51;
							else if (ref.getType() == 2)
								ft = 52;
							else if (ref.getType() == 40)
								ft = 105;
							else if (ref.getType() == 45)
								ft = 160;
							f.setCode(ft);
							f.setLabel(FieldStyles.styleFor(f.getCode()));
							// The first title only fills an empty reference title, and a later
							// title element does not replace it.
							if (ref.getTitle().length() == 0)
								ref.setTitle(f.getValue());
						}

						// secondary-title
						if (title.getName().equals("secondary-title")) {
							if (ref.getType() == 2
								|| ref.getType() == 3
								|| ref.getType() == 40) {
								f.setCode(50);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
							} else if (ref.getType() == 10
								|| ref.getType() == 15
								|| ref.getType() == 5) {
								f.setCode(53);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
							}
							else if (ref.getType() == 45) {
								f.setCode(150);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
							}
							else if (ref.getType() == 30) {
								f.setCode(75);
								f.setLabel("Academic Department");
							} else if (ref.getType() == 20) {
								f.setCode(54);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
							} else {
								// Fall back to custom.
								f.setLabel("Secondary Title");
								f.setCode(75);
							}
						}

						// tertiary-title 
						if (title.getName().equals("tertiary-title")) {
							f.setLabel("Tertiary Title");
							f.setCode(75);
						}

						// alt-title
						if (title.getName().equals("alt-title")) {
							f.setLabel("Alt Title");
							f.setCode(75);
						}

						// short-title
						if (title.getName().equals("short-title")) {
							f.setLabel("Short Title");
							f.setCode(75);
							// A non-empty short title always replaces the reference title.
							// Example: if a title "A Long Name" is followed by the short title
							// "Long Name", the reference is titled "Long Name".
							if (f.getValue() != null && f.getValue().length() > 0)
								ref.setTitle(f.getValue());
						}

						// translated-title
						if (title.getName().equals("translated-title")) {
							f.setLabel("Translated Title");
							f.setCode(75);
						}
					}
				}

				// <periodical><full-title>
				else if (e.getName().equals("periodical"))
					;

				// pages...
				else if (e.getName().equals("pages")) {
					Field f = createField(project, ref);
					f.setCode(25);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// volume...
				else if (e.getName().equals("volume")) {
					Field f = createField(project, ref);
					if (ref.getType() == 30) {
						f.setCode(75);
						f.setLabel("Degree");
					} else {
						f.setCode(70);
						f.setLabel(FieldStyles.styleFor(f.getCode()));
					}
					f.setValue(textOf(e));
				}

				// number / issue...
				else if (e.getName().equals("number")
					|| e.getName().equals("issue")) {
					if (ref.getType() == 20) {
						Field f = createField(project, ref);
						f.setCode(200);
						f.setLabel(FieldStyles.styleFor(f.getCode()));
						f.setValue(textOf(e));
					} else {
						Field f = createField(project, ref);
						f.setCode(72);
						f.setLabel(FieldStyles.styleFor(f.getCode()));
						f.setValue(textOf(e));
					}
				}

				// edition...
				else if (e.getName().equals("edition")) {
					Field f = createField(project, ref);
					f.setCode(15);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// <section> 
				else if (e.getName().equals("section")) {
					Field f = createField(project, ref);
					f.setCode(45);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// keywords...
				else if (e.getName().equals("keywords")) {
					for (int k = 0; k < e.getChildCount(); ++k) {
						if (e.getType(k) != 4)
							continue;
						Element keywordE = (Element) e.getChild(k);
						if (!keywordE.getName().equals("keyword"))
							continue;

						// The keyword group is created lazily, so a record without keywords has no
						// group.
						if (!ref.hasKeywordGroup())
							ref.setKeywordGroup(
								new KeywordGroup(
									project,
									project.getIdGenerator().nextId()));
						String keywordStr = textOf(keywordE);

						// A comma wins over a semicolon, and a semicolon wins over a space. A
						// separator counts only if it occurs after the first character. Example:
						// "alpha, beta" splits on the comma into "alpha" and " beta", and the trim
						// then yields "beta".
						String splitter = "";
						if (keywordStr.indexOf(',') > 0)
							splitter = ",";
						else if (keywordStr.indexOf(';') > 0)
							splitter = ";";
						else if (keywordStr.indexOf((int) ' ') > 0)
							splitter = " ";
						// no separator found: the whole text is a single keyword
						String keywords[] =
							splitter.length() > 0
								? keywordStr.split(splitter)
								: new String[] { keywordStr };

						for (int m = 0; m < keywords.length; ++m) {
							Keyword keyword =
								new Keyword(
									project,
									project.getIdGenerator().nextId(),
									keywords[m].trim());
							ref.getKeywordGroup().add(keyword);
						}
					}
				}

				// dates...
				else if (e.getName().equals("dates")) {
					for (int k = 0; k < e.getChildCount(); ++k) {
						if (e.getType(k) != 4)
							continue;
						Element date = (Element) e.getChild(k);

						// year
						if (date.getName().equals("year")) {
							Field f = createField(project, ref);
							// Example: a type-30 reference stores the year under code 135, types
							// 35 and 40 use 125, type 50 uses 180, and all other types use 41.
							if (ref.getType() == 30)
								f.setCode(135);
							else if (ref.getType() == 35
								|| ref.getType() == 40)
								f.setCode(125);
							else if (ref.getType() == 50)
								f.setCode(180);
							else
								f.setCode(41);
							f.setLabel(FieldStyles.styleFor(f.getCode()));
							f.setValue(textOf(date));
						}

						// pub-dates
						if (date.getName().equals("pub-dates")) {
							// Each date child adds its own field, so several publication dates
							// give several fields.
							for (int m = 0; m < date.getChildCount(); ++m) {
								if (date.getType(m) != 4)
									continue;
								Element pubDateE = (Element) date.getChild(m);
								if (!pubDateE.getName().equals("date"))
									continue;

								Field f = createField(project, ref);
								if (ref.getType() == 25)
									f.setCode(95);
								else if (ref.getType() == 45)
									f.setCode(145);
								else if (ref.getType() == 20)
									f.setCode(65);
								else
									f.setCode(40);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
								f.setValue(textOf(pubDateE));
							}
						}

						// copyright-dates
						if (date.getName().equals("copyright-dates")) {
							for (int m = 0; m < date.getChildCount(); ++m) {
								if (date.getType(m) != 4)
									continue;
								Element personE = (Element) date.getChild(m);
								if (!personE.getName().equals("date"))
									continue;

								Field f = createField(project, ref);
								f.setCode(75);
								f.setLabel("Copyright Date");
								f.setValue(textOf(personE));
							}
						}
					}
				}

				// pub-location
				else if (e.getName().equals("pub-location")) {
					Field f = createField(project, ref);
					if (ref.getType() == 45)
						f.setCode(155);
					else if (ref.getType() == 50)
						f.setCode(190);
					else
						f.setCode(35);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// publisher
				else if (e.getName().equals("publisher")) {
					Field f = createField(project, ref);
					// Type 30 stores the publisher under code 0, and types 35 and 40 under 120.
					if (ref.getType() == 40
						|| ref.getType() == 35)
						f.setCode(120);
					else if (ref.getType() == 30)
						f.setCode(0);
					else
						f.setCode(30);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// original-publication
				else if (e.getName().equals("orig-pub")) {
					Field f = createField(project, ref);
					f.setCode(30);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// isbn...
				else if (e.getName().equals("isbn")) {
					Field f = createField(project, ref);
					f.setCode(205);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// call-num
				else if (e.getName().equals("call-num")) {
					Field f = createField(project, ref);
					f.setCode(210);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// abstract
				else if (e.getName().equals("abstract")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Abstract");
					f.setValue(textOf(e));
					// The abstract text is kept both as a field and as the reference's own
					// abstract.
					ref.setAbstract(f.getValue());
				}

				// label
				else if (e.getName().equals("label")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Label");
					f.setValue(textOf(e));
				}

				// image
				else if (e.getName().equals("image")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Image");
					f.setValue(textOf(e));
				}

				// caption
				else if (e.getName().equals("caption")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Caption");
					f.setValue(textOf(e));
				}

				// notes...
				else if (e.getName().equals("notes")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Notes");
					f.setValue(textOf(e));
				}
				// research-notes ...
				else if (e.getName().equals("research-notes")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Research Notes");
					f.setValue(textOf(e));
				}

				// work-type
				else if (e.getName().equals("work-type")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Work Type");
					f.setValue(textOf(e));
				}

				// reviewed-item
				else if (e.getName().equals("reviewed-item")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Reviewed Item");
					f.setValue(textOf(e));
				}

				// availability
				else if (e.getName().equals("availability")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Availability");
					f.setValue(textOf(e));
				}

				// remote-source
				else if (e.getName().equals("remote-source")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Remote Source");
					f.setValue(textOf(e));
				}

				// meeting-place
				else if (e.getName().equals("meeting-place")) {
					Field f = createField(project, ref);
					f.setCode(75);
					f.setLabel("Meeting Place");
					f.setValue(textOf(e));
				}

				// language
				else if (e.getName().equals("language")) {
					Field f = createField(project, ref);
					f.setCode(195);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}

				// urls...
				else if (e.getName().equals("urls")) {
					// Unknown URL groups are ignored. For both recognized group sets, only
					// children named "url" become fields.
					for (int k = 0; k < e.getChildCount(); ++k) {
						if (e.getType(k) != 4)
							continue;
						Element urlGroup = (Element) e.getChild(k);

						if (urlGroup.getName().equals("web-urls")
							|| urlGroup.getName().equals("related-urls")
							|| urlGroup.getName().equals("image-urls")) {

							for (int m = 0; m < urlGroup.getChildCount(); ++m) {
								if (urlGroup.getType(m) != 4)
									continue;
								Element u = (Element) urlGroup.getChild(m);
								if (!u.getName().equals("url"))
									continue;

								Field f = createField(project, ref);
								f.setCode(60);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
								f.setValue(textOf(u));
							}
						}
						if (urlGroup.getName().equals("pdf-urls")
							|| urlGroup.getName().equals("text-urls")) {
							for (int m = 0; m < urlGroup.getChildCount(); ++m) {
								if (urlGroup.getType(m) != 4)
									continue;
								Element u = (Element) urlGroup.getChild(m);
								if (!u.getName().equals("url"))
									continue;

								Field f = createField(project, ref);
								f.setCode(67);
								f.setLabel(FieldStyles.styleFor(f.getCode()));
								f.setValue(textOf(u));
							}
						}
					}
				}

				// access-date
				else if (e.getName().equals("access-date")) {
					Field f = createField(project, ref);
					f.setCode(200);
					f.setLabel(FieldStyles.styleFor(f.getCode()));
					f.setValue(textOf(e));
				}
				// modified-date
				else if (e.getName().equals("modified-date")) { }

			}
			// Applied after all of the record's children, so any title or short-title has already
			// had a chance to set the title.
			if (ref.getTitle().length() == 0)
				ref.setTitle("Untitled Imported Reference");
		}

		return references;
	}

	/**
	 * Returns the text of an element, preferring the text of a nested
	 * <style> element.
	 * @param parmElement element to read
	 * @return String text of the element
	 */
	private static String textOf(Element parmElement) {
		// If the element has children, the first type-4 child named "style" supplies the text, or
		// the first type-128 child makes the element return its own text, whichever comes first.
		// If neither is found, "" is returned. Example: a title element holding a style element
		// with "X" returns "X".
		String result = "";
		if (parmElement.getChildCount() > 0) {
			for (int loop = 0; loop < parmElement.getChildCount(); loop++) {
				if (parmElement.getType(loop) == 4) {
					Element child = (Element) parmElement.getChild(loop);
					if (child.getName().equals("style"))
						return child.getText();
				} else if (parmElement.getType(loop) == 128)
					return parmElement.getText();
			}
		} else {
			// Elements with no children at all return their own text directly.
			result = parmElement.getText();
		}
		return result;
	}

	/**
	 * Builds the name from the first-name, middle-initial and last-name attributes, joined with
	 * single spaces and skipping any that are missing. Example: "Ada" and "Lovelace" give "Ada
	 * Lovelace". With none of these attributes, the element text is used instead. Callers may
	 * override the Author label and code 5 afterwards.
	 */
	private static Field createAuthor(
		Project project,
		Reference parent,
		Element contributor)
	{
		Field field = createField(project, parent);
		StringBuffer value = new StringBuffer("");
		Attribute att = contributor.getAttribute("first-name");
		if (att != null)
			value.append(att.getValue());
		att = contributor.getAttribute("middle-initial");
		if (att != null) {
			if (value.length() > 0)
				value.append(" ");
			value.append(att.getValue());
		}
		att = contributor.getAttribute("last-name");
		if (att != null) {
			if (value.length() > 0)
				value.append(" ");
			value.append(att.getValue());
		}
		if (value.length() > 0)
			field.setValue(value.toString());
		else {
			field.setValue(textOf(contributor));
		}
		field.setLabel("Author");
		field.setCode(5);
		return field;
	}

	/**
	 * Each call takes a new id and adds the field to parent at once, so callers only fill in the
	 * label, code and value. The placeholder title and description stay unless a caller replaces
	 * them.
	 */
	private static Field createField(Project project, Reference parent) {
		Field field = new Field(project, project.getIdGenerator().nextId(), "temp title", "temp description");
		parent.addField(field);
		return field;
	}

	/**
	 * Are two ints evenly divisible?
	 * @param product -- a times b
	 * @param multiplier -- a
	 * @return true if product is a multiple of multiplier
	 */
	public static boolean isDivisible(int product, int multiplier) {
		// Example: 12 and 4 give true, and 12 and 5 give false. A multiplier of 0 makes % throw
		// ArithmeticException.
		if (product % multiplier == 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns null for an empty file. Otherwise it builds a new project from the template and
	 * clears its root, so the result holds only the imported cards.
	 */
	public static Project importDelimitedText(
		File file,
		String rowDelim,
		String colDelim)
		throws IOException {
		StringBuffer text = FileHelper.readText(file);
		if (text.length() == 0)
			return null;

		Project pr = new NonFictionProjectTemplate();
		DeckNode root = pr.getRootItem();
		root.getChildren().clear();

		ArrayList lines = new ArrayList();

		int start = 0;
		// Rows are the pieces between occurrences of rowDelim. Example: "a\nb\n" with "\n" gives
		// "a", then start moves to 2, gives "b", then start reaches 4 and the loop ends. Adjacent
		// delimiters give empty rows, and each of those still becomes a card.
		while (start < text.length()) {
			int end = text.indexOf(rowDelim, start);
			if (end < 0) {
				lines.add(text.substring(start, text.length() - 1));
				break;
			}
			lines.add(text.substring(start, end));
			start = end + rowDelim.length();
		}

		for (Iterator i = lines.iterator(); i.hasNext();) {
			String line = (String) i.next();
			// Only the first colDelim splits a row. Example: "Paris\tCapital\tFR" with "\t" gives
			// the name "Paris" and the label "Capital\tFR". The label keeps its newlines, and only
			// the name is passed through stripNewlines.
			int end = line.indexOf(colDelim);

			DeckNode newNode =
				new Card(pr, pr.getIdGenerator().nextId(), null, null);
			if (end >= 0 && end < line.length()) {
				newNode.setName(stripNewlines(line.substring(0, end)));
				newNode.setLabel(line.substring(end + colDelim.length()));
			} else
				newNode.setName(stripNewlines(line));
			root.addChild(newNode);
		}
		// Layout runs once, after every card has been added.
		Layout.apply(root);
		return pr;
	}

	/**
		 * Imports text file as a new list of elements in the database.
		 * 
		 * @param proj
		 *            Project that owns the deck.
		 * @param file
		 *            File to read.
		 * @param rowDelim
		 *            string that indicates a new line/element.
		 * @param colDelim
		 *            string that separates element name from element label
		 *            (empty string for entire value as name).
		 * @return New deck created from text file.
		 * @throws IOException -- file or resource not found
		 */
	public static Deck importTextAsElements(
		Project proj,
		File file,
		String rowDelim,
		String colDelim)
		throws IOException {
		StringBuffer text = FileHelper.readText(file);
		if (text.length() == 0)
			return null;

		// Unlike importDelimitedText, the cards go into a new Deck built with proj's id generator
		// rather than into a new project.
		Deck root =
			new Deck(
				proj,
				proj.getIdGenerator().nextId(),
				"Elements from Imported Text",
				"");

		ArrayList lines = new ArrayList();

		// parse the rows
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf(rowDelim, start);
			if (end < 0) {
				lines.add(text.substring(start, text.length() - 1));
				break;
			}
			lines.add(text.substring(start, end));
			start = end + rowDelim.length();
		}

		// parse the columns
		for (Iterator i = lines.iterator(); i.hasNext();) {
			String line = (String) i.next();
			int end = line.indexOf(colDelim);

			DeckNode newNode =
				new Card(proj, proj.getIdGenerator().nextId(), null, null);
			if (end >= 0 && end < line.length()) {
				newNode.setName(stripNewlines(line.substring(0, end)));
				newNode.setLabel(line.substring(end + colDelim.length()));
			} else
				newNode.setName(stripNewlines(line));
			root.addChild(newNode);
		}
		Layout.apply(root);
		return root;
	}

	/**
	 * Null becomes "". Only '\n' is replaced by a space, so "a\r\nb" becomes "a\r b" with the
	 * carriage return kept.
	 */
	private static String stripNewlines(String s) {
		if (s == null)
			return "";
		char[] array = s.toCharArray();
		for (int i = 0; i < array.length; i++)
			if (array[i] == '\n')
				array[i] = ' ';
		return new String(array);
	}
}
