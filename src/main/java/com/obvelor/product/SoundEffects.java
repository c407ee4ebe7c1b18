package com.obvelor.product;

import java.net.URL;
import java.util.HashMap;

public class SoundEffects
{
  /** Cache of retrieved URLs.<br>
      key = sound id<br>
      value = URL */
  private static HashMap urlCache = null;

  /** key = sound id<br>
    value = filename */
  private static HashMap soundFiles = null;

  /** Shared player for all sounds */
  private static ClipScheduler player = new ClipScheduler();


  /** Play sound effect */
  public static void playSound(String id)
  {
    // Built on the first play only. urlCache is created here because it is read below without a
    // null check.
    if(soundFiles == null)
    {
      urlCache = new HashMap();
      soundFiles = new HashMap();
      soundFiles.put("SAVE", "button.wav");
      soundFiles.put("CLICK", "clickfast.wav");
      // Both ids share one file but get separate cache entries.
      soundFiles.put("EMPTY_TRASH", "safeclose.wav");
      soundFiles.put("MOVE_TO_TRASH", "safeclose.wav");
    }
    URL url = (URL) urlCache.get(id);
    if(url == null)
    {
      String file = (String) soundFiles.get(id);
      if(file != null)
      {
        ClassLoader cl = SoundEffects.class.getClassLoader();
        url = cl.getResource("com/obvelor/product/sounds/"+file);
        // A missing file caches null, so the lookup repeats on every call and nothing plays.
        urlCache.put(id, url);
      }
    }
    if(url != null)
    {
      player.playClip(url, false);
    }
  }

}
