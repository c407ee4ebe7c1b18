package com.obvelor.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.product.BuildInfo;
import com.obvelor.product.Messages;
import com.obvelor.product.Resources;

/**
 * A GUI component that displays a splash screen during application load time.
 */
public final class SplashDialog extends JDialog{

    //=========================================================================
    // Static Fields
    //=========================================================================

    /**
     * The logo image to display on the splash.
     */
    private static final ImageIcon logoIcon;

    //=========================================================================
    // Static Initializer
    //=========================================================================

    static{
        // Loaded once per class and shared by every dialog. Both the constructor and paint read
        // its width.
        logoIcon = Resources.getIcon("LOGO_SPLASH");
    }

    //=========================================================================
    // Constructors
    //=========================================================================

    /**
     * Creates a new SplashDialog
     */
    public SplashDialog(final Frame parent){

        super(parent);

        //Prepare the window
        this.setTitle(Messages.getString("APP_NAME"));
        // Being modal, setVisible(true) in showCentered blocks the caller until the dialog closes.
        this.setModal(true);
        this.setResizable(false);

        JLabel backgroundLabel = new JLabel(logoIcon);
        backgroundLabel.setAlignmentY(JLabel.BOTTOM_ALIGNMENT);
        this.getContentPane().add(backgroundLabel, BorderLayout.SOUTH);
        this.getContentPane().setBackground(Color.white);

        // Width follows the logo; height is fixed at 250 pixels.
        this.setSize(new Dimension(logoIcon.getIconWidth(), 250));
    }

    //=========================================================================
    // Public Methods
    //=========================================================================

    /**
     * Shows the dialog centered.
     */
    public final void showCentered(final boolean singleInstance){

        // Centering uses the current size, so the size must already be set, as the constructor
        // does.
        Point location = KeyModifiers.center(this.getWidth(), this.getHeight());
        this.setLocation(location);
        super.setVisible(true);
    }

    //=========================================================================
    // Overridden Methods
    //=========================================================================

    /**
     * Overridden to paint version information over the splash image.
     */
    @Override
    public final void paint(final Graphics g){
        //Paint the component
        super.paint(g);

        //Begin painting version information
        g.setColor(Color.BLACK);
        // Drawn after super.paint so the text lies over the logo. Both lines start 130 pixels left
        // of the logo's right edge, at y 50 and 68. A 400-pixel-wide logo puts them at x 270.
        g.setFont(this.getFont().deriveFont(10f));
        g.drawString("Version: " + BuildInfo.getVersion(), logoIcon.getIconWidth() - 130, 50);
        g.drawString("Java: " + System.getProperty("java.runtime.version"), logoIcon.getIconWidth() - 130, 68);
    }
}
