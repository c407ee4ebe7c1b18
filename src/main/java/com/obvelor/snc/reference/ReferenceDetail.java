/*
 * Reference detail node: builds on Reference, then sets the detail button icon, reports type 5506
 * with the CardType detail key and is always expanded. Its getIcon maps trait levels in the 10000
 * range to TraitType icons and gives every other level the other-detail icon, never falling back
 * to the superclass.
 */
package com.obvelor.snc.reference;

import com.obvelor.product.IconLoader;
import com.obvelor.editor.IntKey;
import com.obvelor.editor.Project;
import com.obvelor.ui.util.CardType;

import javax.swing.ImageIcon;

public final class ReferenceDetail
extends Reference {
	ReferenceDetail(final Project p) {
		this(p, null, null, null);
	}
	
	/**
	 * @param parent
	 * @param id
	 * @param name
	 * @param description
	 */
	public ReferenceDetail(final Project parent, final IntKey id,
			final String name, final String description) {
		super(parent, id, name, description);
		
		this.setIcon(IconLoader.getIcon("BTN_DETAIL"));
	}
	
	@Override
	public final int getType2() {
		return 5506;
	}
	
	@Override
	public final String getKey() {
		return CardType.detailKey;
	}
	
	/**
	 * Icon for the detail's trait level, or the other detail icon.
	 */
	@Override
	public final ImageIcon getIcon() {
		// Default for any level not listed below, including reference-detail levels such as 60 and
		// the 0 that the Reference constructor sets.
		ImageIcon detailIcon = ReferenceDetailTypes.otherDetailIcon;
		
		// Example: level 10005 gives goalIcon, and level 10015 gives physicalIcon.
		switch(this.getLevel()) {
			case 10030:
				detailIcon = TraitType.arcIcon;
				break;
			
			case 10000:
				detailIcon = TraitType.backStoryIcon;
				break;
			
			case 10001:
				detailIcon = TraitType.biographyIcon;
				break;
				
			case 10002:
				detailIcon = TraitType.fearIcon;
				break;
				
			case 10005:
				detailIcon = TraitType.goalIcon;
				break;
				
			case 10010:
				detailIcon = TraitType.moodIcon;
				break;
				
			case 10015:
				detailIcon = TraitType.physicalIcon;
				break;
				
			case 10020:
				detailIcon = TraitType.traitOtherIcon;
				break;
		}
		
		return detailIcon;
	}
	
	@Override
	public final boolean isExpanded() {
		return true;
	}
}
