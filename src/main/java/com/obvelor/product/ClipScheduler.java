/*
 * Plays a sound from a URL once or looping on a daemon timer thread.
 */
package com.obvelor.product;

import java.net.URL;
import java.util.Timer;

final class ClipScheduler extends Timer {

    private ClipTask task;

    public ClipScheduler() {
        super(true);
    }

    public final void playClip(URL url, boolean loop) {
        // Delay 0 runs the task at once; Timer's single thread runs tasks one after another.
        task = new ClipTask(this, url, loop);
        super.schedule(task, 0);
    }
}
