/*
 * Four public double edges with two constructors, plus static tests on integer codes: 5504 counts
 * as title, anything below 999 as user, 75 or 10020 as other, 60 as URL and 67 as file.
 */
package com.obvelor.snc.reference;

public class TextBounds {
	public double left;
	public double top;
	public double right;
	public double bottom;

	public static boolean isTitleType(int type) {
		switch (type) {
		case 5504:
			return true;
			
		default:
			return false;
		}
	}
	
	public static boolean isUserType(int type) {
		// Negative codes pass too, so -1 counts as user, while 999 does not.
		if (type < 999) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public static boolean isOtherType(int type) {
		switch (type) {
		case 75:
		case 10020:
			return true;
			
		default:
			return false;
		}
	}
	
	public static boolean isUrlType(int type) {
		switch (type) {
		case 60:
			return true;
			
		default:
			return false;
		}
	}
	
	public static boolean isFileType(int type) {
		switch (type) {
		case 67:
			return true;
			
		default:
			return false;
		}
	}
	
	public TextBounds() {
	}

	public TextBounds(double l, double t, double r, double b) {
		left = l;
		top = t;
		right = r;
		bottom = b;
	}
}
