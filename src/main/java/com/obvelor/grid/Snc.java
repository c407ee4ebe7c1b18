/*
 * Main application frame and entry point. The constructor stores itself in the static frame field
 * and adjusts key bindings, shortcuts, Mac UI defaults and fonts. It then creates the Theme
 * controller, registers the Mac adapter, installs the main panel and menu bar, and starts the
 * workspace manager last. getFrame, getController and getMenuBar expose these statics and return
 * null until the constructor has run. checkRegistration reads and rewrites a registration XML file
 * that records license acceptance and a trial time.
 */
package com.obvelor.grid;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.License;
import com.obvelor.product.Messages;
import com.obvelor.product.Resource;
import com.obvelor.product.Resources;
import com.obvelor.snc.util.FileHelper;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.SplashScreen;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import org.kxml.Attribute;
import org.kxml.kdom.Document;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

public class Snc extends JFrame {

   private static JFrame frame;

   private static Theme controller;

   private static final String registrationFile = new String("registration.xml");

   private static ProjectMenuBar menuBar = null;

   /**
    * Construct the application
    */
   public Snc() {
      super(Messages.getString("APP_NAME"));
      frame = this;

      // If the Windows look and feel cannot be loaded, the failure is ignored and the current look
      // and feel stays in effect.
      try {
         UIManager
               .setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      } catch (Exception e) {
      }

      // Mapping the Ctrl and Meta cut, copy and paste keystrokes to "none" in this default table
      // input map stops tables from handling those keys themselves. This comes after
      // setLookAndFeel because that call replaces the defaults the map is read from.
      InputMap im = (InputMap) UIManager.get("Table.ancestorInputMap");
      im.put(KeyStroke.getKeyStroke("control X"), "none");
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.META_MASK),
            "none");
      im.put(KeyStroke.getKeyStroke("control C"), "none");
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.META_MASK),
            "none");
      im.put(KeyStroke.getKeyStroke("control V"), "none");
      im.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.META_MASK),
            "none");

      Action expand1 = new ExpandOneAction(this);
      Action expand2 = new ExpandTwoAction(this);
      Action collapse1 = new CollapseOneAction(this);
      Action collapse2 = new CollapseTwoAction(this);
      Action toggleNav = new ToggleNavAction(this);
      new ShortcutAction(this);
      new ViewAction(this);

      // Bindings on the layered pane with WHEN_IN_FOCUSED_WINDOW fire whenever any component in
      // this window has focus.
      ActionMap app_actions = this.getLayeredPane().getActionMap();

      InputMap app_im = this.getLayeredPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
      app_im.put(KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyModifiers.getShortcutMask()), "expand1");
      app_actions.put("expand1", expand1);
      // Adding SHIFT_MASK combines bits: if the shortcut mask is CTRL_MASK (2), adding SHIFT_MASK
      // (1) gives 3, so Ctrl+Shift+1 collapses while Ctrl+1 expands.
      app_im.put(KeyStroke.getKeyStroke(KeyEvent.VK_1, KeyModifiers.getShortcutMask() + KeyEvent.SHIFT_MASK), "collapse1");
      app_actions.put("collapse1", collapse1);

      app_im.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyModifiers.getShortcutMask()), "expand2");
      app_actions.put("expand2", expand2);
      app_im.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, KeyModifiers.getShortcutMask() + KeyEvent.SHIFT_MASK), "collapse2");
      app_actions.put("collapse2", collapse2);

      app_im.put(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyModifiers.getShortcutMask()), "toggleNav");
      app_actions.put("toggleNav", toggleNav);

      if (BuildInfo.isMacOs()) {
         KeyModifiers.setUiDefault(this, "ScrollBar.thumb",
               new Color(220, 220, 220));
         KeyModifiers.setUiDefault(this, "ScrollBar.thumbHighlight", new Color(
               248, 248, 248));
         KeyModifiers.setUiDefault(this, "ScrollBar.thumbShadow", Color.gray);
         KeyModifiers
               .setUiDefault(this, "ScrollBar.thumbDarkShadow", Color.gray);
         KeyModifiers.setUiDefault(this, "ScrollBar.track", new Color(240, 240,
               240));
         KeyModifiers.setUiDefault(this, "ScrollBar.trackHighlight", new Color(176, 176, 176));
         KeyModifiers.setUiDefault(this, "ScrollBar.width", Integer.valueOf(19));
         KeyModifiers.setUiDefault(this, "ComboBox.buttonBackground",
               new Color(220, 220, 220));
         KeyModifiers.setUiDefault(this, "ComboBox.buttonDarkShadow",
               Color.gray);
         KeyModifiers.setUiDefault(this, "ComboBox.buttonHighlight", new Color(
               248, 248, 248));
         KeyModifiers.setUiDefault(this, "ComboBox.buttonShadow", Color.gray);
         KeyModifiers.setUiDefault(this, "ComboBox.background", Color.white);
      }

      if (BuildInfo.isMacOs())
         KeyModifiers.setGlobalFont(this,
               new Font("Lucida Grande", Font.PLAIN, 13));
      else
         KeyModifiers.setGlobalFont(this, new Font("Dialog", Font.PLAIN, 12));

      System.setProperty("apple.laf.useScreenMenuBar", "true");
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);

      // The controller must exist before registerMacApplication, whose error handlers log through
      // controller.getManager(), and before the panel and menu bar that are built from it.
      controller = new Theme();
      controller.init();

      if (Theme.getMenuFont() != null) {
         KeyModifiers.setUiDefault(this, "MenuItem.font", Theme.getMenuFont());
         KeyModifiers.setUiDefault(this, "CheckBoxMenuItem.font",
               Theme.getMenuFont());
         KeyModifiers.setUiDefault(this, "Menu.font", Theme.getMenuFont());
      }

      this.registerMacApplication();

      MainPanel uip = new MainPanel(controller);
      controller.setMainPanel(uip);
      this.getContentPane().add(uip, BorderLayout.CENTER);

      menuBar = new ProjectMenuBar(controller);
      controller.setMenuBar(menuBar);
      this.setJMenuBar(menuBar);

      this.setFocusTraversalPolicy(new FocusPolicy(menuBar));
      this.setFocusCycleRoot(true);

      this
            .setIconImage(Resources.loadIcon("LOGO_ICON")
                  .getImage());

      // Closing the window does nothing by itself; the close request is handled by
      // WindowCloseListener instead.
      this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
      this.addWindowListener(new WindowCloseListener(this));
      this.addComponentListener(new ComponentResizeListener(this));

      controller.getManager().startUp();

   }

   public static JFrame getFrame() {
      return frame;
   }

   public static Theme getController() {
      return controller;
   }

   /**
    * Looks up the adapter class by name and calls its static registerMacOSXApplication(Snc) and
    * enablePrefs(boolean) by reflection, so EAWT classes load only on Mac builds. The target
    * passed to invoke is ignored for static methods.
    */
   private void registerMacApplication() {
      if (BuildInfo.macOs) {
         try {
            Class osxAdapter = Class.forName("com.obvelor.snc.OSXAdapter");
            Class[] defArgs = { Snc.class };

            Method registerMethod;

            registerMethod = osxAdapter.getDeclaredMethod(
                  "registerMacOSXApplication", defArgs);

            if (registerMethod != null) {
               registerMethod.invoke(osxAdapter, this);
            }

            defArgs[0] = boolean.class;

            Method prefsMethod = osxAdapter.getDeclaredMethod("enablePrefs",
                  defArgs);

            if (prefsMethod != null) {
               prefsMethod.invoke(osxAdapter, Boolean.TRUE);
            }

         } catch (NoClassDefFoundError e) {
            // Missing EAWT or adapter classes are logged to the manager and Mac menu handling is
            // skipped. Any other failure, including a missing method, is printed to standard
            // error.
            controller
                  .getManager()
                  .appendLog(
                        "This version of Mac OS X does not support the Apple EAWT.  Application Menu handling has been disabled ("
                              + e + ")");
         } catch (ClassNotFoundException e) {
            controller
                  .getManager()
                  .appendLog(
                        "This version of Mac OS X does not support the Apple EAWT.  Application Menu handling has been disabled ("
                              + e + ")");
         } catch (Exception e) {
            System.err.println("Exception while loading the OSXAdapter:");
            e.printStackTrace();
         }
      }
   }

   public static boolean isRegistered() {
      return checkRegistration(true);
   }

   /**
    * Returns whether the license is accepted, either as already recorded in the file or now
    * through the license dialog. As side effects it sets BuildInfo's trial time and rewrites the
    * file, unless the file already records both acceptance and snc.
    */
   public static boolean checkRegistration(boolean trialBegin) {
      Document cardDoc = new Document();

      String regNum = null;
      String checkNum = null;
      String email = null;

      String data = readRegistrationFile();

      Long trialTime = new Long(System.currentTimeMillis());

      boolean registered = false;
      boolean hasSnc = false;
      boolean hasCreate = false;

      if (data != null) {
         // A parse or number error is swallowed and leaves every flag and value as it was at that
         // point, so a corrupt file behaves like a partly missing one.
         try {
            cardDoc.parse(new XmlParser(new StringReader(data)));
            Element reg = cardDoc.getRootElement();

            Attribute id;

            id = reg.getAttribute("email");
            email = id == null ? null : id.getValue();

            id = reg.getAttribute("num");
            regNum = id == null ? null : id.getValue();

            id = reg.getAttribute("code");
            checkNum = id == null ? null : id.getValue();

            id = reg.getAttribute("accept");
            if (id != null) {
               registered = true;
            }

            id = reg.getAttribute("snc");
            if (id != null) {
               String time = id.getValue();
               // The stored value carries two extra trailing characters: "100043" becomes 1000. A
               // value of three characters or fewer gives 0.
               if (time.length() > 3)
                  trialTime = new Long(
                        time.substring(0, time.length() - 2));
               else
                  trialTime = new Long(0);

               hasSnc = true;
            }

            id = reg.getAttribute("create");
            if (id != null) {
               hasCreate = true;
            }

         } catch (Exception e) {
         }

         if (email != null || regNum != null) {
            if (checkNum != null) {
               RegistrationValidator.validate();
            }
         }

      }

      // Acceptance with exactly one of create and snc present resets the trial time to 0; for
      // example, accept and create with no snc gives 0.
      if (registered && hasCreate && !hasSnc || registered && !hasCreate && hasSnc) {
         trialTime = new Long(0);
      }

      boolean complete = registered && hasSnc;

      StringBuffer license;
      // The dialog appears only when acceptance is not yet recorded and license text exists.
      // Choosing ACCEPT is persisted, because complete is false in that case.
      if (!registered && (license = License.getText()) != null) {
         CardDialog regForm = new CardDialog(license.toString(), true);
         regForm.showCentered(true);

         if (regForm.getSelectedButton() == DialogButton.ACCEPT) {
            registered = true;
         }
      }

      // The rewritten element keeps only accept (when registered), snc and create, so any email,
      // num and code attributes are dropped.
      if (!complete) {

         Element reg = new Element();
         reg.setName("reg");
         if (registered) {
            reg.setAttribute(new Attribute("accept", "y"));
         }

         // the two trailing digits are stripped again when the file is read
         reg.setAttribute(new Attribute("snc", trialTime.toString()
               + 43));

         reg.setAttribute(new Attribute("create", "30667561"));

         writeRegistrationFile(reg.toString());

      }

      BuildInfo.setTrialTime(trialTime.longValue());

      if (registered == false) {
         return false;
      }
      return true;
   }

   /**
    * Reads the file from sncsDir. If it is absent there, it falls back to mlnDir and copies what
    * it reads into sncsDir. Read errors give null, and an unreadable file in sncsDir does not
    * trigger the fallback.
    */
   private static String readRegistrationFile() {
      StringBuffer buffer = null;
      File card = new File(Resource.sncsDir, registrationFile);

      if (card.exists()) {
         try {
            buffer = FileHelper.readText(card);
         } catch (IOException ioe) {
         }
      } else {
         card = new File(Resource.mlnDir, registrationFile);
         if (card.exists()) {
            try {
               buffer = FileHelper.readText(card);
               writeRegistrationFile(buffer.toString());
            } catch (IOException ioe) {
            }
         }
      }

      if (buffer != null)
         return buffer.toString();
      else
         return null;
   }

   /**
    * Write errors are ignored, so the next check may see the old file or no file at all.
    */
   private static void writeRegistrationFile(String data) {
      File card = new File(Resource.sncsDir, registrationFile);
      try {
         FileHelper.writeText(card, data);
      } catch (IOException ioe) {
      }
   }

   /**
    * Builds a fresh menu bar and makes it the controller's, but getMenuBar still returns the one
    * the constructor created.
    */
   public static ProjectMenuBar newMenuBar() {
      ProjectMenuBar menu = new ProjectMenuBar(controller);
      controller.setMenuBar(menu);

      return menu;
   }

   public static ProjectMenuBar getMenuBar() {
      return menuBar;
   }

   /**
    * Shows the splash screen with a new, never-shown JFrame as its owner, then builds the main
    * frame. Any exception from either step is only printed.
    */
   public static void main(String[] args) {
      try {
         new SplashScreen(new JFrame(), Resources
               .loadIcon("LOGO_SPLASH")
               .getImage(), 15000, true);
         new Snc();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
