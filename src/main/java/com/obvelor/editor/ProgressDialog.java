/*
 * Shows a small centered progress dialog on its own worker thread. Callers call start(), which
 * runs run() on a new thread to build the bar and show the dialog, then feed values through
 * setProgress and close it with hideLater. The bar stays indeterminate until the first setProgress
 * call gives it a value.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public final class ProgressDialog extends JDialog implements Runnable {
    private JProgressBar bar;
    private Thread worker;
    private int maximum;
    private String title;

    public ProgressDialog(Frame parent, String title, int max) {
        super(parent);
        this.maximum = max;
        this.title = title;
    }

    public ProgressDialog(JDialog parent, String title, int max) {
        super(parent);
        this.maximum = max;
        this.title = title;
    }

    /**
     * Run method is invoked by thread when it begins
     */
    public final void run() {
        // The bar is created only here, so any setProgress call that comes before run has built it
        // does nothing.
        bar = new JProgressBar(0, maximum);
        bar.setValue(0);
        bar.setIndeterminate(true);
        JPanel content = new JPanel(new BorderLayout());
        content.add(bar, BorderLayout.CENTER);
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setTitle(title);
        setResizable(false);
        setSize(new Dimension(300, 80));
        getContentPane().add(content, BorderLayout.CENTER);
        // Centres the dialog using the size set just above, so setSize must come before this line.
        setLocation(UiUtil.centerPointFor(getWidth(), getHeight()));
        setVisible(true);
        // Paints at once from this thread instead of waiting for a repaint request.
        paint(getGraphics());
    }

    public final void start() {
        // Each call makes a new thread that builds and shows the dialog again.
        worker = new Thread(this, "Basic Progress Bar");
        worker.start();                                 // start Runnable
    }

    public final void hideLater(boolean flag) {
        // Hiding is handed to the Swing event thread through a VisibilitySetter with false, rather
        // than done on the caller's thread.
        Runnable hider = new VisibilitySetter(this, false);
        SwingUtilities.invokeLater(hider);
    }

    public final void setProgress(int progress) {
        if (bar != null) {
            // The first real value switches the bar from indeterminate to determinate, so later
            // calls only set the value.
            if (bar.isIndeterminate()) {
                bar.setIndeterminate(false);
            }
            bar.setValue(progress);
            paint(getGraphics());
        }
    }
}
