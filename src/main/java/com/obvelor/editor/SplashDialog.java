/*
 * A modal, non-resizable dialog titled with the app name, with the logo at the bottom on white.
 * Its width equals the logo's and its height is 250. paint adds version and Java runtime text over
 * the content.
 */
package com.obvelor.editor;

import com.obvelor.product.AppStrings;
import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

public final	class    SplashDialog extends JDialog {

    /**
     * Loaded once for the class; its width sets both the dialog width and the text position.
     */
    private static final ImageIcon logoIcon = IconLoader.getIcon("LOGO_SPLASH");

    public		    SplashDialog(Frame parent) {
	super(parent);

	setTitle(AppStrings.get("APP_NAME"));
	setModal(true);
	setResizable(false);

	final JLabel    logo = new JLabel(logoIcon);

	logo.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
	getContentPane().add(logo, BorderLayout.SOUTH);

	getContentPane().setBackground(Color.white);

	setSize(new Dimension(logoIcon.getIconWidth(), 250));
    }
    public  void	showCentered(boolean lower) {
	setLocation(UiUtil.centerPointFor(getWidth(), getHeight()));
	// The dialog is modal, so this call blocks until the dialog is hidden.
	super.setVisible(true);
    }
    public void		paint(Graphics g) {
	super.paint(g);
	g.setColor(Color.BLACK);
	g.setFont(getFont().deriveFont(10.0F));

	// Text starts 130 pixels left of the logo's right edge, at baselines 50 and 68, drawn after
	// super.paint so it sits on top.
	g.drawString("Version: " + ProductFlags.getVersion(), logoIcon.getIconWidth() - 130, 50);
	g.drawString("Java: " + System.getProperty("java.runtime.version"), logoIcon.getIconWidth() - 130, 68);
    }
}
