package com.obvelor.product;

import java.net.URL;
import java.util.HashMap;

public class SoundEffects {

  static private HashMap soundCache = null;
  static private HashMap soundFiles = null;

  static private SoundTimer timer = new SoundTimer();

  /**
   * Plays a named sound asynchronously, and unknown names play nothing. "SAVE" resolves to
   * "com/obvelor/product/sounds/button.wav".
   */
  static public void playSound(String name) {

    if (soundFiles == null) {
      soundCache = new HashMap();
      soundFiles = new HashMap();
      soundFiles.put("SAVE", "button.wav");
      soundFiles.put("CLICK", "clickfast.wav");
      soundFiles.put("EMPTY_TRASH", "safeclose.wav");
      soundFiles.put("MOVE_TO_TRASH", "safeclose.wav");
    }

    URL soundURL = null;

    soundURL = (URL)soundCache.get(name);

    if (soundURL == null) {
      String file = (String)soundFiles.get(name);
      if (file != null) {
        ClassLoader loader = SoundEffects.class.getClassLoader();
        soundURL = loader.getResource("com/obvelor/product/sounds/" + file);
        // A missing resource caches null, which reads as a miss, so the lookup repeats on the next
        // call.
        soundCache.put(name, soundURL);
      }
    }

    if (soundURL != null) {
      timer.play(soundURL, false);
    }
  }
}
