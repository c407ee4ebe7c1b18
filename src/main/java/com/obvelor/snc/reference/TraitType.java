/*
 * Trait icons and one shared list of trait detail templates. The static block builds ten
 * ReferenceDetail objects with no project or key: eight trait kinds at levels 10000 to 10030,
 * whose levels ReferenceDetail.getIcon maps to the icon fields here, plus File Shortcut (67) and
 * URL (60) at the same levels the reference-detail lists use. getAllDetails returns this list
 * itself.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public abstract class TraitType
extends ReferenceDetailTypes {
	/**
	 * backstoryIcon.
	 */
	public static final ImageIcon backStoryIcon =
			IconLoader.getIcon("BTN_TRAIT_BACK_STORY");
	
	/**
	 * biographyIcon.
	 */
	public static final ImageIcon biographyIcon =
			IconLoader.getIcon("BTN_TRAIT_BIO");
	
	/**
	 * fearIcon.
	 */
	public static final ImageIcon fearIcon =
			IconLoader.getIcon("BTN_TRAIT_FEAR");
	
	/**
	 * goalIcon.
	 */
	public static final ImageIcon goalIcon =
			IconLoader.getIcon("BTN_TRAIT_GOAL");
	
	/**
	 * moodIcon.
	 */
	public static final ImageIcon moodIcon =
			IconLoader.getIcon("BTN_TRAIT_MOOD");
	
	/**
	 * physicalIcon.
	 */
	public static final ImageIcon physicalIcon =
			IconLoader.getIcon("BTN_TRAIT_PHYSICAL");
	
	/**
	 * traitOtherIcon.
	 */
	public static final ImageIcon traitOtherIcon =
			IconLoader.getIcon("BTN_TRAIT_OTHER");
	
	/**
	 * arcIcon.
	 */
	public static final ImageIcon arcIcon =
			IconLoader.getIcon("BTN_TRAIT_ARC");
	
	/**
	 * traitTypes.
	 */
	private static ArrayList traitTypes =
			new ArrayList();
	
	static {
		ReferenceDetail arc;
		arc = new ReferenceDetail(null, null, "Arc", null);
		// Arc is added first but has the highest level, 10030; the list keeps insertion order, not
		// level order.
		arc.setLevel(10030);
		TraitType.traitTypes.add(arc);
		
		ReferenceDetail backstory;
		backstory = new ReferenceDetail(null, null, "Back Story", null);
		backstory.setLevel(10000);
		TraitType.traitTypes.add(backstory);
		
		ReferenceDetail biography;
		biography = new ReferenceDetail(null, null, "Biography", null);
		biography.setLevel(10001);
		TraitType.traitTypes.add(biography);
		
		ReferenceDetail fear;
		fear = new ReferenceDetail(null, null, "Fear", null);
		fear.setLevel(10002);
		TraitType.traitTypes.add(fear);
		
		ReferenceDetail goal;
		goal = new ReferenceDetail(null, null, "Goal", null);
		goal.setLevel(10005);
		TraitType.traitTypes.add(goal);
		
		ReferenceDetail mood;
		mood = new ReferenceDetail(null, null, "Mood", null);
		mood.setLevel(10010);
		TraitType.traitTypes.add(mood);
		
		ReferenceDetail trait;
		trait = new ReferenceDetail(null, null, "Trait", null);
		// ReferenceDetail.getIcon draws level 10015 with physicalIcon.
		trait.setLevel(10015);
		TraitType.traitTypes.add(trait);
		
		ReferenceDetail other;
		other = new ReferenceDetail(null, null, "Other", null);
		// Level 10020 is also one of the two codes TextBounds.isOtherType accepts.
		other.setLevel(10020);
		TraitType.traitTypes.add(other);
		
		ReferenceDetail ficType;
		ficType = new ReferenceDetail(null, null, "File Shortcut", null);
		// Levels 67 and 60 have no case in ReferenceDetail.getIcon, so these two entries show the
		// other-detail icon.
		ficType.setLevel(67);
		TraitType.traitTypes.add(ficType);
		
		ReferenceDetail url;
		url = new ReferenceDetail(null, null, "URL", null);
		url.setLevel(60);
		TraitType.traitTypes.add(url);
	}
	
	/**
	 * @return all trait detail types
	 */
	public static ArrayList getAllDetails() {
		// Same name as ReferenceDetailTypes.getAllDetails, but static methods bind to the class
		// named in the call, and getDetailName never searches this list.
		return TraitType.traitTypes;
	}
}
