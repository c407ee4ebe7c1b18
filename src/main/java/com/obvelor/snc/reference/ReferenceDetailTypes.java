/*
 * Static catalogue of reference-detail templates, each a ReferenceDetail with no project or key
 * whose level identifies its kind. The static block fills two lists: a short list of four details
 * and a full list of fifty, both in the order written. getShortDetails and getAllDetails return
 * those lists themselves. getDetailName searches only the full list for a level and gives the
 * first match's name, or "Other" when nothing matches. createDetail builds a real detail for a
 * project with a fresh key from that project's id generator, and TraitType extends this class with
 * its own list of trait levels.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;
import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ImageIcon;

/**
 * Enumeration of reference detail types.
 */
public abstract class ReferenceDetailTypes {
	/**
	 * Other detail icon.
	 */
	public static final ImageIcon otherDetailIcon =
			IconLoader.getIcon("BTN_DETAIL_OTHER");
	
	/**
	 * Only details that may be applied to short references.
	 */
	private static ArrayList shortDetails = new ArrayList();
	
	/**
	 * All possible details.
	 */
	private static ArrayList allDetails;
	
	static {
		// Create short details.
		ReferenceDetail fileReference;
		// The short list holds levels 67, 45, 60 and 75; each entry is a separate object from the
		// full-list detail with the same level, so setting a level on one leaves the other as it
		// was.
		fileReference = new ReferenceDetail(null, null, "File Shortcut", null);
		// Level 67 is the code TextBounds.isFileType accepts.
		fileReference.setLevel(67);
		ReferenceDetailTypes.shortDetails.add(fileReference);
		
		ReferenceDetail sectionReference;
		sectionReference = new ReferenceDetail(null, null,
				"Pages or Section", null);
		// Level 45 is shared with the full list's Section detail, so getDetailName(45) returns the
		// Section name and not this longer label, because only the full list is searched.
		sectionReference.setLevel(45);
		ReferenceDetailTypes.shortDetails.add(sectionReference);
		
		ReferenceDetail urlReference;
		urlReference = new ReferenceDetail(null, null,"URL", null);
		// Level 60 is the code TextBounds.isUrlType accepts.
		urlReference.setLevel(60);
		ReferenceDetailTypes.shortDetails.add(urlReference);
		
		ReferenceDetail sourceReference;
		sourceReference = new ReferenceDetail(null, null,
				"Other Details(s)", null);
		// Level 75 is one of the codes TextBounds.isOtherType accepts; getDetailName(75) returns
		// the full list's label, not this one.
		sourceReference.setLevel(75);
		ReferenceDetailTypes.shortDetails.add(sourceReference);
		
		// Create full list.
		ReferenceDetailTypes.allDetails = new ArrayList();
		
		// The full list has to be assigned before this first add, because its field has no
		// initializer and adding to it earlier would throw a NullPointerException.
		ReferenceDetail accessDate;
		accessDate = new ReferenceDetail(null, null, "Access Date", null);
		// Entries are added in the order written here, not sorted by level, so a caller iterating
		// getAllDetails sees them in this order.
		accessDate.setLevel(200);
		ReferenceDetailTypes.allDetails.add(accessDate);
		
		ReferenceDetail artist;
		artist = new ReferenceDetail(null, null, "Artist", null);
		artist.setLevel(175);
		ReferenceDetailTypes.allDetails.add(artist);
		
		ReferenceDetail associatedInsititution;
		associatedInsititution = new ReferenceDetail(null, null,
				"Associated Institution", null);
		// Level 0 is the same value the Reference constructor already assigns, so this call leaves
		// the level unchanged.
		associatedInsititution.setLevel(0);
		ReferenceDetailTypes.allDetails.add(associatedInsititution);
		
		ReferenceDetail author;
		author = new ReferenceDetail(null, null, "Author", null);
		author.setLevel(5);
		ReferenceDetailTypes.allDetails.add(author);
		
		ReferenceDetail callNumber;
		callNumber = new ReferenceDetail(null, null, "Call Number", null);
		callNumber.setLevel(210);
		ReferenceDetailTypes.allDetails.add(callNumber);
		
		ReferenceDetail compiler;
		compiler = new ReferenceDetail(null, null, "Compiler", null);
		compiler.setLevel(10);
		ReferenceDetailTypes.allDetails.add(compiler);
		
		ReferenceDetail creationYear;
		creationYear = new ReferenceDetail(null, null, "Creation Year", null);
		creationYear.setLevel(180);
		ReferenceDetailTypes.allDetails.add(creationYear);
		
		ReferenceDetail degreeYear;
		degreeYear = new ReferenceDetail(null, null, "Degree Year", null);
		degreeYear.setLevel(135);
		ReferenceDetailTypes.allDetails.add(degreeYear);
		
		ReferenceDetail distributor;
		distributor = new ReferenceDetail(null, null, "Distributor", null);
		distributor.setLevel(120);
		ReferenceDetailTypes.allDetails.add(distributor);
		
		ReferenceDetail distributionYear;
		distributionYear = new ReferenceDetail(null, null,
				"Distribution Year", null);
		distributionYear.setLevel(125);
		ReferenceDetailTypes.allDetails.add(distributionYear);
		
		ReferenceDetail edition;
		edition = new ReferenceDetail(null, null, "Edition", null);
		edition.setLevel(15);
		ReferenceDetailTypes.allDetails.add(edition);
		
		ReferenceDetail editor;
		editor = new ReferenceDetail(null, null, "Editor", null);
		editor.setLevel(16);
		ReferenceDetailTypes.allDetails.add(editor);
		
		ReferenceDetail editionEditor;
		editionEditor = new ReferenceDetail(null, null,
				"Film Director", null);
		editionEditor.setLevel(110);
		ReferenceDetailTypes.allDetails.add(editionEditor);
		
		ReferenceDetail ficType;
		ficType = new ReferenceDetail(null, null, "File Shortcut", null);
		// Same level as the short list's File Shortcut, so both lists name the same kind with
		// level 67.
		ficType.setLevel(67);
		ReferenceDetailTypes.allDetails.add(ficType);
		
		ReferenceDetail name;
		name = new ReferenceDetail(null, null, "Name", null);
		name.setLevel(20);
		ReferenceDetailTypes.allDetails.add(name);
		
		ReferenceDetail isbn;
		isbn = new ReferenceDetail(null, null, "ISBN/ISSN", null);
		isbn.setLevel(205);
		ReferenceDetailTypes.allDetails.add(isbn);
		
		ReferenceDetail interviewDate;
		interviewDate = new ReferenceDetail(null, null, "Interview Date", null);
		interviewDate.setLevel(95);
		ReferenceDetailTypes.allDetails.add(interviewDate);
		
		ReferenceDetail interviewLocation;
		interviewLocation = new ReferenceDetail(null, null,
				"Interview Location", null);
		interviewLocation.setLevel(90);
		ReferenceDetailTypes.allDetails.add(interviewLocation);
		
		ReferenceDetail interviewType;
		interviewType = new ReferenceDetail(null, null, "Interview Type", null);
		interviewType.setLevel(85);
		ReferenceDetailTypes.allDetails.add(interviewType);
		
		ReferenceDetail interviewedPerson;
		interviewedPerson = new ReferenceDetail(null, null,
				"Interviewed Person", null);
		interviewedPerson.setLevel(80);
		ReferenceDetailTypes.allDetails.add(interviewedPerson);
		
		ReferenceDetail interviewer;
		interviewer = new ReferenceDetail(null, null, "Interviewer", null);
		interviewer.setLevel(82);
		ReferenceDetailTypes.allDetails.add(interviewer);
		
		ReferenceDetail issue;
		issue = new ReferenceDetail(null, null, "Issue", null);
		issue.setLevel(72);
		ReferenceDetailTypes.allDetails.add(issue);
		
		ReferenceDetail language;
		language = new ReferenceDetail(null, null, "Language", null);
		language.setLevel(195);
		ReferenceDetailTypes.allDetails.add(language);
		
		ReferenceDetail medium;
		medium = new ReferenceDetail(null, null,
				"Medium (Print, Web, Film, DVD,...)", null);
		medium.setLevel(100);
		ReferenceDetailTypes.allDetails.add(medium);
		
		ReferenceDetail museum;
		museum = new ReferenceDetail(null, null, "Museum", null);
		museum.setLevel(185);
		ReferenceDetailTypes.allDetails.add(museum);
		
		ReferenceDetail museumLocation;
		museumLocation = new ReferenceDetail(null, null,
				"Museum Location", null);
		museumLocation.setLevel(190);
		ReferenceDetailTypes.allDetails.add(museumLocation);
		
		ReferenceDetail pages;
		pages = new ReferenceDetail(null, null, "Pages", null);
		pages.setLevel(25);
		ReferenceDetailTypes.allDetails.add(pages);
		
		ReferenceDetail performer;
		performer = new ReferenceDetail(null, null, "Performer", null);
		performer.setLevel(130);
		ReferenceDetailTypes.allDetails.add(performer);
		
		ReferenceDetail presentationDate;
		presentationDate = new ReferenceDetail(null, null,
				"Presentation Date", null);
		presentationDate.setLevel(145);
		ReferenceDetailTypes.allDetails.add(presentationDate);
		
		ReferenceDetail presentationEvent;
		presentationEvent = new ReferenceDetail(null, null,
				"Presentation Event", null);
		presentationEvent.setLevel(150);
		ReferenceDetailTypes.allDetails.add(presentationEvent);
		
		ReferenceDetail presentationLocation;
		presentationLocation = new ReferenceDetail(null, null,
				"Presentation Location", null);
		presentationLocation.setLevel(155);
		ReferenceDetailTypes.allDetails.add(presentationLocation);
		
		ReferenceDetail presentationTitle;
		presentationTitle = new ReferenceDetail(null, null,
				"Presentation Title", null);
		presentationTitle.setLevel(160);
		ReferenceDetailTypes.allDetails.add(presentationTitle);
		
		ReferenceDetail presenter;
		presenter = new ReferenceDetail(null, null, "Presenter", null);
		presenter.setLevel(165);
		ReferenceDetailTypes.allDetails.add(presenter);
		
		ReferenceDetail publisher;
		publisher = new ReferenceDetail(null, null, "Publisher", null);
		publisher.setLevel(30);
		ReferenceDetailTypes.allDetails.add(publisher);
		
		ReferenceDetail publicationCity;
		publicationCity = new ReferenceDetail(null, null,
				"Publication City", null);
		publicationCity.setLevel(35);
		ReferenceDetailTypes.allDetails.add(publicationCity);
		
		ReferenceDetail publicationDate;
		publicationDate = new ReferenceDetail(null, null,
				"Publication Date", null);
		publicationDate.setLevel(40);
		ReferenceDetailTypes.allDetails.add(publicationDate);
		
		ReferenceDetail publicationYear;
		publicationYear = new ReferenceDetail(null, null,
				"Publication Year", null);
		// Publication Year at 41 follows Publication Date at 40; getDetailName matches levels
		// exactly, so the two codes give different names.
		publicationYear.setLevel(41);
		ReferenceDetailTypes.allDetails.add(publicationYear);
		
		ReferenceDetail section;
		section = new ReferenceDetail(null, null, "Section", null);
		// Section reuses level 45 from the short list's Pages or Section entry.
		section.setLevel(45);
		ReferenceDetailTypes.allDetails.add(section);
		
		ReferenceDetail title;
		title = new ReferenceDetail(null, null, "Title", null);
		title.setLevel(50);
		ReferenceDetailTypes.allDetails.add(title);
		
		ReferenceDetail titleOfArticle;
		titleOfArticle = new ReferenceDetail(null, null, "Title of Article", null);
		titleOfArticle.setLevel(51);
		ReferenceDetailTypes.allDetails.add(titleOfArticle);
		
		ReferenceDetail titleOfChapter;
		titleOfChapter = new ReferenceDetail(null, null, "Title of Chapter", null);
		titleOfChapter.setLevel(52);
		ReferenceDetailTypes.allDetails.add(titleOfChapter);
		
		ReferenceDetail titleOfEpisode;
		titleOfEpisode = new ReferenceDetail(null, null, "Title of Episode", null);
		titleOfEpisode.setLevel(105);
		ReferenceDetailTypes.allDetails.add(titleOfEpisode);
		
		ReferenceDetail titleOfPeriodical;
		titleOfPeriodical = new ReferenceDetail(null, null, "Title of Periodical", null);
		titleOfPeriodical.setLevel(53);
		ReferenceDetailTypes.allDetails.add(titleOfPeriodical);
		
		ReferenceDetail titleOfWebsite;
		titleOfWebsite = new ReferenceDetail(null, null, "Title of Website", null);
		titleOfWebsite.setLevel(54);
		ReferenceDetailTypes.allDetails.add(titleOfWebsite);
		
		ReferenceDetail translator;
		translator = new ReferenceDetail(null, null, "Translator", null);
		translator.setLevel(55);
		ReferenceDetailTypes.allDetails.add(translator);
		
		ReferenceDetail url;
		url = new ReferenceDetail(null, null, "URL", null);
		// URL at level 60 matches the short list's URL entry and the code checked by
		// TextBounds.isUrlType.
		url.setLevel(60);
		ReferenceDetailTypes.allDetails.add(url);
		
		ReferenceDetail urlAccessDate;
		urlAccessDate = new ReferenceDetail(null, null, "URL Access Date", null);
		urlAccessDate.setLevel(65);
		ReferenceDetailTypes.allDetails.add(urlAccessDate);
		
		ReferenceDetail volume;
		volume = new ReferenceDetail(null, null, "Volume", null);
		volume.setLevel(70);
		ReferenceDetailTypes.allDetails.add(volume);
		
		ReferenceDetail writer;
		writer = new ReferenceDetail(null, null, "Writer", null);
		writer.setLevel(115);
		ReferenceDetailTypes.allDetails.add(writer);
		
		// Other.
		ReferenceDetail other;
		other = new ReferenceDetail(null, null, "Other Detail(s)", null);
		// getDetailName returns this label for level 75; the short list spells its level-75 label
		// differently, but that list is never searched.
		other.setLevel(75);
		ReferenceDetailTypes.allDetails.add(other);
	}
	
	/**
	 * Return 'allDetails'.
	 * @return all details as an ArrayList
	 */
	public static ArrayList getAllDetails() {
		// Returns the live static list, so additions or removals by a caller also change what
		// getDetailName searches.
		return ReferenceDetailTypes.allDetails;
	}
	
	/**
	 * Detail name for the passed-in level.
	 * @param level
	 * @return detail name, or "Other" if no detail has the level
	 */
	public static String getDetailName(final int level) {
		// Linear search in list order over the fifty full-list entries; trait levels from 10000
		// up, which only TraitType holds, and any other unknown level fall through to "Other".
		final Iterator i = ReferenceDetailTypes.allDetails.iterator();
		while (i.hasNext()) {
			final ReferenceDetail detail = (ReferenceDetail) i.next();
			// The first entry with the level wins, so a later full-list entry sharing that level
			// would never be returned; in the list built above each level appears once.
			if (detail.getLevel() == level) {
				return detail.getName2();
			}
		}
		
		// Example: getDetailName(50) returns the Title detail's name, while getDetailName(10005)
		// returns "Other" because trait levels are not in this list.
		return "Other";
	}
	
	/**
	 * @return short details
	 */
	public static ArrayList getShortDetails() {
		// Returns the live short list, so a caller's changes persist for all later callers.
		return ReferenceDetailTypes.shortDetails;
	}
	
	/**
	 * Create a detail with a new key from the project.
	 *
	 * @param project
	 * @param name
	 * @param description  not used
	 * @param detailLevel
	 * @return the new detail
	 */
	public static TreeItem createDetail(Project project, String name,
			String description, int detailLevel) {
		// Each call takes the next id from the project's generator, so project must not be null;
		// the description argument is ignored and null is passed instead.
		ReferenceDetail rd = new ReferenceDetail(
				project, project.getIdGenerator().nextId(), name, null);
		// Set after construction, because the Reference constructor resets the level to 0.
		rd.setLevel(detailLevel);
		return rd;
	}
}
