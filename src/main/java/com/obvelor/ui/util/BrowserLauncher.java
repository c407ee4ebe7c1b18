package com.obvelor.ui.util;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens a web address in the system's browser.
 */
public final class BrowserLauncher {

   private BrowserLauncher() {
   }

   /**
    * Shows the page in the default browser, through the JDK's Desktop.
    *
    * @param url the address
    * @throws IOException when the address is malformed or no browser can be started
    */
   public static void openURL(String url) throws IOException {
      if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
         throw new IOException("No browser available to open " + url);
      }
      try {
         Desktop.getDesktop().browse(new URI(url.trim()));
      } catch (URISyntaxException e) {
         throw new IOException("Malformed address: " + url, e);
      }
   }
}
