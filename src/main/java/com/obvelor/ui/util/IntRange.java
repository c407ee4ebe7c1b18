package com.obvelor.ui.util;

public class IntRange {

	private int start, length;

	public IntRange(String token, int start, int length) {
		this(token, start, length, true);
	}

	private IntRange(String token, int start, int length, boolean lookForStyleBit) {
		this.start = start;
		this.length = length;
	}

	public final int getStart() {
		return this.start;
	}

	public final int getEnd() {
		// The end is exclusive. For example, start 3 and length 4 give end 7, which covers 3
		// through 6.
		return this.start + this.length;
	}

	public final int getLength() {
		return this.length;
	}

	public IntRange() {
	}

   /**
    * checks whether v1 is a multiple of v2
    * @param v1
    * @param v2
    * @return true if v1 is divisible by v2
    */
	public static boolean isDivisible(int v1, int v2) {
		// A v2 of zero throws ArithmeticException. A negative v1 still works, since -6 % 3 is 0.
		if (v1 % v2 == 0) {
			return true;
		} else {
			return false;
		}
	}
}
