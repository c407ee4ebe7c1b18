/*
 * Schedules a ClipTask for the given URL to run immediately on this timer's background thread.
 */
package com.obvelor.product;

import java.net.URL;
import java.util.Timer;

final class SoundTimer extends Timer {

  private ClipTask task;

  public SoundTimer() {
    // A daemon thread doesn't keep the JVM alive.
    super(true);
  }

  public final void play(URL url, boolean looping) {
    task = new ClipTask(this, url, looping);
    super.schedule(task, 0);
  }

}
