/*
 * Reference node whose icon follows its level. The constructor stores the generic reference icon
 * and resets the level to 0, and getIcon maps known levels to the reference-kind icons of
 * ReferenceTypes or the entity icons of EntityType. It reports type 5517 with the CardType
 * reference key and is always expanded. ReferenceDetail extends it and replaces the icon lookup
 * with its own.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;
import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.CardType;

import javax.swing.ImageIcon;

public class Reference extends AbstractNode {
	Reference(Project project) {
		super(project, null, null, null);
	}

	/**
	 * @param parent
	 * @param id
	 * @param name
	 * @param description
	 */
	public Reference(Project parent, IntKey id, String name, String description) {
		super(parent, id, name, description);
		
		this.setIcon(IconLoader.getIcon("BTN_REFERENCE"));

		// Level 0 is the book case in getIcon, so a new reference is drawn with the book icon
		// until setLevel changes it.
		this.setLevel(0);
	}

	public int getType2() {
		return 5517;
	}

	@Override
	public boolean isExpanded() {
		return true;
	}

	@Override
	public String getKey() {
		return CardType.referenceKey;
	}
	
	/**
	 * Icon for the reference or entity level, else the default icon.
	 */
	@Override
	public ImageIcon getIcon() {
		ImageIcon icon = null;

		// Levels with no case, such as 7, leave icon null; level 1005 picks EntityType.placeIcon.
		switch (this.getLevel()) {
		case 0:
			icon = ReferenceTypes.bookIcon;
			break;

		case 2:
			icon = ReferenceTypes.chapterIcon;
			break;

		case 3:
			icon = ReferenceTypes.encyclopediaIcon;
			break;

		case 5:
			icon = ReferenceTypes.journalIcon;
			break;

		case 10:
			icon = ReferenceTypes.magazineIcon;
			break;

		case 15:
			icon = ReferenceTypes.newspaperIcon;
			break;

		case 20:
			icon = ReferenceTypes.websiteIcon;
			break;

		case 25:
			icon = ReferenceTypes.interviewIcon;
			break;

		case 30:
			icon = ReferenceTypes.academicPaperIcon;
			break;

		case 35:
			icon = ReferenceTypes.movieIcon;
			break;

		case 40:
			icon = ReferenceTypes.tvIcon;
			break;

		case 45:
			icon = ReferenceTypes.presentationIcon;
			break;

		case 50:
			icon = ReferenceTypes.artworkIcon;
			break;
		
		case 55:
			icon = ReferenceTypes.magazineIcon2;
			break;

		case 150:
			icon = ReferenceTypes.otherIcon;
			break;

		case 1000:
			icon = EntityType.personIcon;
			break;

		case 1001:
			icon = EntityType.personMinorIcon;
			break;

		case 1005:
			icon = EntityType.placeIcon;
			break;

		case 1010:
			icon = EntityType.thingIcon;
			break;

		case 1015:
			icon = EntityType.eventIcon;
			break;

		case 1020:
			icon = EntityType.otherIcon2;
			break;
		}

		// A null here, from an unmapped level or from a mapped icon field that is itself null,
		// falls back to whatever icon the superclass returns.
		if (icon != null) {
			return icon;
		} else {
			return super.getIcon();
		}
	}
}
