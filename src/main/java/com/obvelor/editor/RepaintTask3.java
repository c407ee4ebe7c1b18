/*
 * When run, repaints the toolbar's detailScroll component, read from the toolbar at run time.
 */
package com.obvelor.editor;

final class RepaintTask3 implements Runnable {
    private Toolbar owner;

    RepaintTask3(Toolbar searchPanel) {
        owner = searchPanel;
    }

    public final void run() {
        owner.detailScroll.repaint();
    }
}
