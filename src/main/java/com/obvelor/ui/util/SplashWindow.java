/*
 * Shows an image as a splash screen on its own thread: the constructor starts the thread, which
 * waits for the image to load, sizes the window to it, centers it on screen, keeps it visible for
 * 15 seconds and then disposes it.
 */
package com.obvelor.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JWindow;

public final class SplashWindow extends JWindow implements Runnable
{
	private Image splashImage;
	private int imageWidth;
	private int imageHeight;
	private int displayMillis;
	private Thread loaderThread;

	public SplashWindow(JFrame frame, Image image, int offset, boolean center)
	{
		// Make a JWindow struture with
		// a given parent
		super(frame);
		splashImage = image;
		displayMillis = 15000;
		loaderThread = new Thread(this, "Splasher");
		loaderThread.start();
	} // end constructor

	public final void run()
	{
		MediaTracker tracker;
		tracker = new MediaTracker(this);
		tracker.addImage(splashImage, 0);
		try
		{
			tracker.waitForID(0);
		}
		catch (InterruptedException e)
		{}
		// Center the window
		imageWidth = splashImage.getWidth(null);
		imageHeight = splashImage.getHeight(null);
		setBackground(Color.white);
		setSize(imageWidth, imageHeight);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// For example, a 400-pixel-wide image on a 1920-pixel-wide screen is placed at x 760.
		setLocation((screenSize.width - imageWidth) / 2, (screenSize.height - imageHeight) / 2);
		setVisible(true);
		try
		{
			Thread.sleep(displayMillis);
		}
		catch (InterruptedException ex)
		{}
		dispose();
	} // end run()

	public final void paint(Graphics g)
	{
		if (splashImage != null)
		{
			g.drawImage(splashImage, 0, 0, null);
		}
		// Draws a one-pixel dark gray border just inside the image bounds.
		g.setColor(Color.darkGray);
		g.drawRect(0, 0, imageWidth - 1, imageHeight - 1);
	}
} // end class SplashWindow
