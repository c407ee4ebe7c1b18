/*
 * Entity icons and one shared list of entity type templates. The static block builds six Reference
 * objects with no project, key or description, one per kind. Their levels 1000, 1001, 1005, 1010,
 * 1015 and 1020 are the same values Reference.getIcon maps to the six icon fields here, so any
 * reference given one of these levels is drawn with the matching icon. getTypes hands out that one
 * list.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public abstract class EntityType
extends ReferenceTypes {
	/**
	 * personIcon.
	 */
	public static final ImageIcon personIcon =
			IconLoader.getIcon("BTN_ENTITY_PERSON");
	
	/**
	 * personMinorIcon.
	 */
	public static final ImageIcon personMinorIcon =
			IconLoader.getIcon("BTN_ENTITY_PERSON_MINOR");
	
	/**
	 * placeIcon.
	 */
	public static final ImageIcon placeIcon =
			IconLoader.getIcon("BTN_ENTITY_PLACE");
	
	/**
	 * thingIcon.
	 */
	public static final ImageIcon thingIcon =
			IconLoader.getIcon("BTN_ENTITY_THING");
	
	/**
	 * eventIcon.
	 */
	public static final ImageIcon eventIcon =
			IconLoader.getIcon("BTN_ENTITY_EVENT");
	
	/**
	 * otherIcon2.
	 */
	public static final ImageIcon otherIcon2 =
			IconLoader.getIcon("BTN_ENTITY_OTHER");
	
	/**
	 * entityTypes.
	 */
	private static ArrayList entityTypes = new ArrayList();
	
	static {
		Reference person;
		person = new Reference(null, null, "Person", null);
		// The level has to be set after construction, because the Reference constructor itself
		// sets the level to 0.
		person.setLevel(1000);
		entityTypes.add(person);
		
		Reference personMinor;
		personMinor = new Reference(null, null, "Person (minor)", null);
		personMinor.setLevel(1001);
		entityTypes.add(personMinor);
		
		Reference place;
		place = new Reference(null, null, "Place", null);
		place.setLevel(1005);
		entityTypes.add(place);
		
		Reference thing;
		thing = new Reference(null, null, "Thing", null);
		thing.setLevel(1010);
		entityTypes.add(thing);
		
		Reference event;
		event = new Reference(null, null, "Event", null);
		event.setLevel(1015);
		entityTypes.add(event);
		
		Reference other;
		other = new Reference(null, null, "Other Factor", null);
		other.setLevel(1020);
		entityTypes.add(other);
	}
	
	/**
	 * @return All types.
	 */
	public static ArrayList getTypes() {
		// Returns the static list itself, so any change a caller makes is seen by every later
		// caller.
		return EntityType.entityTypes;
	}
}
