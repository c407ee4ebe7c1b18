/*
 * Holds four fixed spacing presets (text and icon sizes, gaps, row height, indent level) and the
 * insets and empty borders derived from them, selected by forSizeCode. The static block fills each
 * preset field by field and must set the insets before the borders, because every border is
 * computed from its preset's insets and gaps. Only DEFAULT is public; the other three are reached
 * through forSizeCode.
 */
package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class SpacingStyle 
{
	public final static SpacingStyle DEFAULT = new SpacingStyle();
	private static SpacingStyle SMALL = new SpacingStyle();
	private static SpacingStyle MEDIUM = new SpacingStyle();
	private static SpacingStyle LARGE = new SpacingStyle();
	
	static
	{
		DEFAULT.textSize = 10;
		DEFAULT.iconSize = 8;
		DEFAULT.topGap = 2;
		DEFAULT.leftGap = 6;
		DEFAULT.innerGap = 2;
		DEFAULT.columnGap = 10;
		DEFAULT.rowHeight = 40;
		DEFAULT.iconGap = 8;
		DEFAULT.indentLevel = 0;

		DEFAULT.contentInsets = new Insets(DEFAULT.topGap + 4, DEFAULT.innerGap, 3, 3);
		DEFAULT.marginInsets = new Insets(DEFAULT.topGap, 3, 7, 5);
	        
		// For any preset, contentBorder works out to top 2*topGap + 9, left leftGap + 2, bottom 9
		// and right 9; for DEFAULT that is 13, 8, 9, 9.
		DEFAULT.contentBorder = new EmptyBorder(DEFAULT.contentInsets.top + 2 + 3 + DEFAULT.topGap, DEFAULT.contentInsets.left + 2 + (DEFAULT.leftGap - DEFAULT.innerGap), DEFAULT.contentInsets.bottom + 2 + 4, DEFAULT.contentInsets.right + 2 + 4);
	        // marginBorder works out to top 2*topGap + 5, left leftGap - innerGap + 5, bottom 13
	        // and right 11; for DEFAULT that is 9, 9, 13, 11.
	        DEFAULT.marginBorder = new EmptyBorder(DEFAULT.marginInsets.top + 2 + 3 + DEFAULT.topGap, DEFAULT.marginInsets.left + 2 + (DEFAULT.leftGap - DEFAULT.innerGap), DEFAULT.marginInsets.bottom + 2 + 4, DEFAULT.marginInsets.right + 2 + 4);
	        
		SMALL.textSize = 13;
		SMALL.iconSize = 10;
		SMALL.topGap = 3;
		SMALL.leftGap = 8;
		SMALL.innerGap = 3;
		SMALL.columnGap = 11;
		SMALL.rowHeight = 40;
		SMALL.iconGap = 10;
                SMALL.indentLevel = 1;

                SMALL.contentInsets = new Insets(SMALL.topGap + 4, SMALL.innerGap, 3, 3);
		SMALL.marginInsets = new Insets(SMALL.topGap, 3, 7, 5);

		// With topGap 3, leftGap 8 and innerGap 3, contentBorder is 15, 10, 9, 9 and marginBorder
		// is 11, 10, 13, 11.
		SMALL.contentBorder = new EmptyBorder(SMALL.contentInsets.top + 2 + 3 + SMALL.topGap, SMALL.contentInsets.left + 2 + (SMALL.leftGap - SMALL.innerGap), SMALL.contentInsets.bottom + 2 + 4, SMALL.contentInsets.right + 2 + 4);
	        SMALL.marginBorder = new EmptyBorder(SMALL.marginInsets.top + 2 + 3 + SMALL.topGap, SMALL.marginInsets.left + 2 + (SMALL.leftGap - SMALL.innerGap), SMALL.marginInsets.bottom + 2 + 4, SMALL.marginInsets.right + 2 + 4);
			
		MEDIUM.textSize = 16;
		MEDIUM.iconSize = 12;
		MEDIUM.topGap = 4;
		MEDIUM.leftGap = 10;
		MEDIUM.innerGap = 3;
		MEDIUM.columnGap = 11;
		MEDIUM.rowHeight = 40;
		MEDIUM.iconGap = 12;
                MEDIUM.indentLevel = 2;

                MEDIUM.contentInsets = new Insets(MEDIUM.topGap + 4, MEDIUM.innerGap, 3, 3);
		MEDIUM.marginInsets = new Insets(MEDIUM.topGap, 3, 7, 5);

		MEDIUM.contentBorder = new EmptyBorder(MEDIUM.contentInsets.top + 2 + 3 + MEDIUM.topGap, MEDIUM.contentInsets.left + 2 + (MEDIUM.leftGap - MEDIUM.innerGap), MEDIUM.contentInsets.bottom + 2 + 4, MEDIUM.contentInsets.right + 2 + 4);
	        MEDIUM.marginBorder = new EmptyBorder(MEDIUM.marginInsets.top + 2 + 3 + MEDIUM.topGap, MEDIUM.marginInsets.left + 2 + (MEDIUM.leftGap - MEDIUM.innerGap), MEDIUM.marginInsets.bottom + 2 + 4, MEDIUM.marginInsets.right + 2 + 4);
			
		LARGE.textSize = 20;
		LARGE.iconSize = 14;
		LARGE.topGap = 5;
		LARGE.leftGap = 11;
		LARGE.innerGap = 4;
		LARGE.columnGap = 11;
		LARGE.rowHeight = 40;
		LARGE.iconGap = 14;
                LARGE.indentLevel = 3;

		LARGE.contentInsets = new Insets(LARGE.topGap + 4, LARGE.innerGap, 3, 3);
		LARGE.marginInsets = new Insets(LARGE.topGap, 3, 7, 5);

		// With topGap 5, leftGap 11 and innerGap 4, contentBorder is 19, 13, 9, 9 and marginBorder
		// is 15, 12, 13, 11.
		LARGE.contentBorder = new EmptyBorder(LARGE.contentInsets.top + 2 + 3 + LARGE.topGap, LARGE.contentInsets.left + 2 + (LARGE.leftGap - LARGE.innerGap), LARGE.contentInsets.bottom + 2 + 4, LARGE.contentInsets.right + 2 + 4);
	        LARGE.marginBorder = new EmptyBorder(LARGE.marginInsets.top + 2 + 3 + LARGE.topGap, LARGE.marginInsets.left + 2 + (LARGE.leftGap - LARGE.innerGap), LARGE.marginInsets.bottom + 2 + 4, LARGE.marginInsets.right + 2 + 4);
        }

    /**
     * These start at zero and are filled only by the static block; they are package-private and
     * not final, so a change made through one reference affects every user of that preset.
     */
    int textSize = 0;
    int iconSize = 0;
    int topGap = 0;
    int leftGap = 0;
    int innerGap = 0;
    int columnGap = 0;
    int rowHeight = 0;
    int iconGap = 0;
    int indentLevel = 0;
    Insets contentInsets;
    Insets marginInsets;
    Border contentBorder;
    Border marginBorder;

    /**
     * Codes 77 to 80 pick DEFAULT, SMALL, MEDIUM and LARGE; any other code falls back to DEFAULT.
     */
    public static final SpacingStyle forSizeCode(int styleCode) 
    {
    		switch (styleCode)
    		{
    			case 77:
    				return DEFAULT;
    			case 78:
    				return SMALL;
    			case 79:
    				return MEDIUM;
    			case 80:
    				return LARGE;
    			default:
    				return DEFAULT;
    		}
    }
}
