package com.obvelor.ui.util;

import java.awt.Color;
import java.util.Random;

public final class ColorUtils
{
	/**
	 * Scratch array reused by desaturate, brighten and darkenBy, so their results are reliable
	 * only when called from one thread.
	 */
	private static float[] hsbBuffer = new float[3];
	// palette
	private static int paletteIndex = 0;
	/**
	 * Eight slots but only seven are filled; nextPaletteColor wraps at index 7, so the null slot
	 * is never returned.
	 */
	private static Color[] palette = new Color[8];
	private static int length = 0;
	private static Random rand;

	// static initialization
	static
	{
		palette[length++] = new Color(0x66, 0x99, 0xff);
		palette[length++] = new Color(0xff, 0x69, 0x69);
		palette[length++] = new Color(0x69, 0xff, 0x69);
		palette[length++] = new Color(0xff, 0xbb, 0x33);
		palette[length++] = new Color(0xb4, 0x69, 0xff);
		palette[length++] = new Color(0xff, 0xff, 0x69);
		palette[length++] = new Color(0x69, 0xff, 0xff);
		rand = new Random();
	} // end static

	public static Color randomColor()
	{
		// nextInt(255) gives 0 to 254 for each channel.
		Color random = new Color(rand.nextInt(255), rand.nextInt(255), rand.nextInt(255));
		return random;
	}

	public static void resetPalette()
	{
		// start first with index 0;
		paletteIndex = 0;
	}

	public static Color nextPaletteColor()
	{
		Color color = null;
		// wrap around before the last slot
		if (paletteIndex == palette.length - 1)
		{
			paletteIndex = 1;
			color = palette[0];
		}
		else
		{
			color = palette[paletteIndex++];
		}
		return color;
	}

	public static Color desaturate(final Color base)
	{
		Color desaturated = base;
		// Saturation drops by 0.2 with a floor of 0.08: 0.5 becomes 0.3, and 0.15 becomes 0.08.
		float decrement = -0.2f;
		float minSaturation = 0.08f;

		// White is returned unchanged.
		if (base.getRGB() == Color.white.getRGB())
		{
			return desaturated;
		}

		// get the HSB values for the supplied RGB color
		hsbBuffer = Color.RGBtoHSB(base.getRed(), base.getGreen(), base.getBlue(), hsbBuffer);

		// decrement
		hsbBuffer[1] = Math.max(minSaturation, hsbBuffer[1] - (-decrement));

		// get new color
		desaturated = Color.getHSBColor(hsbBuffer[0], hsbBuffer[1], hsbBuffer[2]);

		return desaturated;
	}

	public static Color brighten(final Color base, float incrementAmount)
	{
		Color brighter = base;
		float maxBrightness = 1.0f;
		// Brightness rises by this fixed 0.15, capped at 1.0: 0.9 becomes 1.0.
		float brightness = .15f;

		if (base.getRGB() == Color.white.getRGB())
		{
			return brighter;
		}

		// get the HSB values for the supplied RGB color
		hsbBuffer = Color.RGBtoHSB(base.getRed(), base.getGreen(), base.getBlue(), hsbBuffer);

		// add a little bit of brightness
		hsbBuffer[2] = Math.min(maxBrightness, hsbBuffer[2] + brightness);

		// get new color
		brighter = Color.getHSBColor(hsbBuffer[0], hsbBuffer[1], hsbBuffer[2]);

		return brighter;
	}

	public static Color darken(final Color base)
	{
		return darkenBy(base, 0.2f);
	}

	public static Color darkenBy(final Color base, float decrement)
	{
		Color darker = base;

		// Black is returned unchanged; other colours lose decrement from their HSB brightness.
		if (base.getRGB() == Color.black.getRGB())
		{
			return darker;
		}

		// get the HSB values for the supplied RGB color
		hsbBuffer = Color.RGBtoHSB(base.getRed(), base.getGreen(), base.getBlue(), hsbBuffer);

		// reduce the brightness
		hsbBuffer[2] = Math.max(0.0f, hsbBuffer[2] - decrement);

		// get new color
		darker = Color.getHSBColor(hsbBuffer[0], hsbBuffer[1], hsbBuffer[2]);

		return darker;
	}
}
