/*
 * Holds shared screenplay vocabulary in static, mutable Vectors filled once by the static
 * initializer, plus length constants derived from one base value.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.Project;

import java.util.Vector;

/**
 * This a class that contains common
 * strings used in screenplays
 *
 */
public final class ScreenplayKeywords
{
	public static Vector sceneHeadingPrefixes = new Vector();
	public static Vector timeOfDayWords = new Vector();
	public static Vector transitionWords = new Vector();

	/**
	 * The shifts double or quadruple the base in declaration order: with 50, doubleLength,
	 * wideLength and tallLength are 100, quadLength 200 and maxLength 50; changing baseLength
	 * later does not update them.
	 */
	public static int baseLength = 50;
	public static int doubleLength = baseLength << 1;
	public static int quadLength = baseLength << 2;
	public static int maxLength = baseLength;
	public static int wideLength = baseLength << 1;
	public static int tallLength = baseLength << 1;

	// intialize the common
	// words for the screnplays
	static
	{

		// scene heading prefixes
		//
		sceneHeadingPrefixes.add("INT. ");
		// Each prefix keeps its trailing space.
		sceneHeadingPrefixes.add("EXT. ");
		sceneHeadingPrefixes.add("I/E. ");


		// time of day words
		//
		timeOfDayWords.add("AFTERNOON");
		timeOfDayWords.add("CONTINUOUS");
		timeOfDayWords.add("DAWN");
		timeOfDayWords.add("DAY");
		timeOfDayWords.add("DUSK");
		timeOfDayWords.add("ESTABLISHING");
		timeOfDayWords.add("EVENING");
		timeOfDayWords.add("LATER");
		timeOfDayWords.add("MOMENTS LATER");
		timeOfDayWords.add("MORNING");
		timeOfDayWords.add("NIGHT");



		// Transition cues all end with a colon.
		transitionWords.add("BACK TO:");
		transitionWords.add("CUT TO:");
		transitionWords.add("DISSOLVE TO:");
		transitionWords.add("FADE IN:");
		transitionWords.add("FADE OUT:");
		transitionWords.add("FADE TO:");
		transitionWords.add("FADE TO BLACK:");
		transitionWords.add("JUMP CUT TO:");
		transitionWords.add("MATCH CUT TO:");
	} // end static

	// every element is accepted
	public static boolean isValid(Project element)
	{
		return true;
	}
}
