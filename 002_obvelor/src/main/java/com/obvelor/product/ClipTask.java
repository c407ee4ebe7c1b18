package com.obvelor.product;

import java.net.URL;
import java.util.TimerTask;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;

/**
 * Plays one clip on the timer's thread. Any failure to read or open the audio is swallowed, so
 * nothing plays and nothing is reported.
 */
final class ClipTask extends TimerTask {

  private URL url;
  private Clip clip = null;
  private boolean cancelled = false;
  private boolean looping = false;

  public ClipTask(SoundTimer timer, URL url, boolean looping) {
    this.url = url;
    this.looping = looping;
  }

  /**
   * Sets the flag the looping poll checks, so a looping clip stops within about 99 ms.
   */
  public final boolean cancel() {
    this.cancelled = true;
    return super.cancel();
  }

  public final void run() {

    Thread thisThread = Thread.currentThread();

    try {
      AudioInputStream ais = null;
      if (url != null)
        ais = AudioSystem.getAudioInputStream(url);
      if (ais != null) {

        AudioFormat format = ais.getFormat();
        DataLine.Info info = new DataLine.Info(Clip.class, format,
                (int) ais.getFrameLength() * format.getFrameSize());
        if (AudioSystem.isLineSupported(info)) {
          clip = (Clip) AudioSystem.getLine(info);
          clip.open(ais);
          if (looping) {
          clip.loop(Clip.LOOP_CONTINUOUSLY);
          try {
            // Gives the clip time to become active before isActive() is first tested.
            Thread.sleep(99);
          } catch (Exception e) {
          }
          // keep looping until the clip ends or the task is cancelled
          while (clip.isActive()) {
            if (thisThread == null || cancelled)
              break;
            try {
              Thread.sleep(99);
            } catch (Exception e) {
              break;
            }
          }
          clip.stop();
          } else {
            // Returns at once, and the clip keeps playing after run() ends.
            clip.start();
          }
        }
      }
    } catch (Exception exc) {
    }
  }
}
