/*
 * When run, draws the owner panel's contents with whatever Graphics the panel returns at that
 * moment.
 */
package com.obvelor.grid;

final class RepaintRunnable implements Runnable
{

    private CardEditorPanel owner;

    RepaintRunnable(CardEditorPanel cardEditorPanel)
    {
        this.owner = cardEditorPanel;
    }

    public final void run()
    {
        owner.drawContents(owner.getGraphics());
    }


}
