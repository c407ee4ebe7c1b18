/*
 * Main application window and startup. The constructor sets the look and feel, key bindings and UI
 * defaults, and loads the workspace settings. It then builds the tab host and menu bar and
 * registers both as listeners of the shared settings. Static accessors pass the single frame, the
 * settings and the menu bar to the rest of the program, so they return null until the constructor
 * has run. checkRegistration reads an XML registration file, shows the activation and license
 * dialogs when needed, and rewrites the file unless every flag is already present.
 */
package com.obvelor.editor;

import com.obvelor.product.AppStrings;
import com.obvelor.product.IconLoader;
import com.obvelor.product.License;
import com.obvelor.product.ProductFlags;
import com.obvelor.product.Resource;
import com.obvelor.ui.util.FileUtils;
import com.obvelor.ui.util.SplashWindow;
import com.obvelor.ui.util.UiUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;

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
   private static WorkspaceSettings app;
   /**
    * Both reading and saving use this one file name; the file lives in Resource.primaryDir, and
    * Resource.fallbackDir is consulted only when reading.
    */
   private static final String registrationFile = new String("registration.xml");
   private static ActionTarget menuBar = null;

   public Snc() {
      super(AppStrings.getString("APP_NAME"));
      // The frame is stored statically before anything else, so getFrame already works for
      // components built later in this constructor.
      frame = this;

      // The Windows look and feel is tried first; where it is unavailable, the exception is
      // ignored and the default look and feel stays.
      try {
         UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      } catch (Exception ignored) {
      }

      InputMap inputMap;
      (inputMap = (InputMap)UIManager.get("Table.ancestorInputMap")).put(KeyStroke.getKeyStroke("control X"), "none");
      inputMap.put(KeyStroke.getKeyStroke('X', 4), "none");
      inputMap.put(KeyStroke.getKeyStroke("control C"), "none");
      inputMap.put(KeyStroke.getKeyStroke('C', 4), "none");
      inputMap.put(KeyStroke.getKeyStroke("control V"), "none");
      inputMap.put(KeyStroke.getKeyStroke('V', 4), "none");
      NewItemAction e = new NewItemAction(this);
      AddSelectionToListAction openArticleAction = new AddSelectionToListAction(this);
      ResetSelectionAction2 resetSelectionAction = new ResetSelectionAction2(this);
      RemoveSelectionFromListAction removeSelectionFromListAction = new RemoveSelectionFromListAction(this);
      ToggleOptionAction toggleOptionAction = new ToggleOptionAction(this);
      new NextItemAction(this);
      new PreviousItemAction(this);
      ActionMap actionMap = frame.getLayeredPane().getActionMap();
      (inputMap = frame.getLayeredPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)).put(KeyStroke.getKeyStroke(KeyEvent.VK_1, UiUtil.getMenuShortcutMask()), "expand1");
      actionMap.put("expand1", e);
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_1, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK), "collapse1");
      actionMap.put("collapse1", resetSelectionAction);
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, UiUtil.getMenuShortcutMask()), "expand2");
      actionMap.put("expand2", openArticleAction);
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_2, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK), "collapse2");
      actionMap.put("collapse2", removeSelectionFromListAction);
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_T, UiUtil.getMenuShortcutMask()), "toggleNav");
      actionMap.put("toggleNav", toggleOptionAction);
      // On Mac, scroll bar and combo box colors are replaced with light gray tones, and the scroll
      // bar width is set to 19.
      if (ProductFlags.isMac()) {
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.thumb", new Color(220, 220, 220));
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.thumbHighlight", new Color(248, 248, 248));
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.thumbShadow", Color.gray);
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.thumbDarkShadow", Color.gray);
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.track", new Color(240, 240, 240));
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.trackHighlight", new Color(176, 176, 176));
         UiUtil.putDefaultAndRefresh(this, "ScrollBar.width", Integer.valueOf(19));
         UiUtil.putDefaultAndRefresh(this, "ComboBox.buttonBackground", new Color(220, 220, 220));
         UiUtil.putDefaultAndRefresh(this, "ComboBox.buttonDarkShadow", Color.gray);
         UiUtil.putDefaultAndRefresh(this, "ComboBox.buttonHighlight", new Color(248, 248, 248));
         UiUtil.putDefaultAndRefresh(this, "ComboBox.buttonShadow", Color.gray);
         UiUtil.putDefaultAndRefresh(this, "ComboBox.background", Color.white);
      }

      // The base font for all UI defaults depends on the platform: Lucida Grande 13 on Mac, Dialog
      // 12 elsewhere.
      if (ProductFlags.isMac()) {
         UiUtil.applyFontToDefaults(this, new Font("Lucida Grande", 0, 13));
      } else {
         UiUtil.applyFontToDefaults(this, new Font("Dialog", 0, 12));
      }

      System.setProperty("apple.laf.useScreenMenuBar", "true");
      ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
      (app = new WorkspaceSettings()).loadWorkspace();
      // When a menu font is configured, it replaces the default font of menus, menu items and
      // check box menu items.
      if (WorkspaceSettings.getMenuFont() != null) {
         UiUtil.putDefaultAndRefresh(this, "MenuItem.font", WorkspaceSettings.getMenuFont());
         UiUtil.putDefaultAndRefresh(this, "CheckBoxMenuItem.font", WorkspaceSettings.getMenuFont());
         UiUtil.putDefaultAndRefresh(this, "Menu.font", WorkspaceSettings.getMenuFont());
      }

      this.registerMacHandlers();
      ProjectTabHost mainPanel = new ProjectTabHost(app);
      app.addListener(mainPanel);
      this.getContentPane().add(mainPanel, "Center");
      menuBar = new ActionTarget(app);
      app.addListener(menuBar);
      this.setJMenuBar(menuBar);
      FixedFocusPolicy2 policy = new FixedFocusPolicy2(menuBar);
      this.setFocusTraversalPolicy(policy);
      this.setFocusCycleRoot(true);
      this.setIconImage(IconLoader.getIcon("LOGO_ICON").getImage());
      // Operation 0 is DO_NOTHING_ON_CLOSE, so closing the window is left entirely to
      // WindowCloseListener3.
      this.setDefaultCloseOperation(0);
      this.addWindowListener(new WindowCloseListener3(this));
      this.addComponentListener(new MinimumSizeListener(this));
      // Workspace start-up runs last, after the panels and menu bar are registered as listeners.
      app.getWorkspaceManager().startUp();

   }

   public static JFrame getFrame() {
      return frame;
   }

   public static WorkspaceSettings getApp() {
      return app;
   }

   private void registerMacHandlers() {
      // The adapter class is found and called through reflection, so this class loads without the
      // Mac-only application classes.
      if (ProductFlags.macOs) {
         // A missing adapter class or missing runtime class is written to the workspace error log;
         // any other failure is printed to standard error.
         try {
            Class cls = Class.forName("com.obvelor.editor.OSXAdapter");
            Class[] clsArray1 = new Class[]{Snc.class};
            Method method;
            if ((method = cls.getDeclaredMethod("registerMacOSXApplication", clsArray1)) != null) {
               method.invoke(cls, this);
            }

            // The same parameter array is reused to look up enablePrefs(boolean), which is then
            // called with true.
            clsArray1[0] = Boolean.TYPE;
            if ((method = cls.getDeclaredMethod("enablePrefs", clsArray1)) != null) {
               method.invoke(cls, Boolean.TRUE);
            }
         } catch (NoClassDefFoundError err) {
            app.getWorkspaceManager().appendToErrorLog("This version of Mac OS X does not support the Apple EAWT.  Application Menu handling has been disabled (" + err + ")");
         } catch (ClassNotFoundException ex) {
            app.getWorkspaceManager().appendToErrorLog("This version of Mac OS X does not support the Apple EAWT.  Application Menu handling has been disabled (" + ex + ")");
         } catch (Exception ex) {
            System.err.println("Exception while loading the OSXAdapter:");
            ex.printStackTrace();
         }

      }
   }

   /**
    * Same as checkRegistration(true), so cancelling the activation dialog exits the program.
    */
   public static boolean isRegistered() {
      return checkRegistration(true);
   }

   /**
    * Returns whether the license is accepted, after reading and possibly rewriting the
    * registration file. Example: a file with email, num, code and accept, but neither snc nor
    * create, leaves isRegAll false. If buildButtons accepts those values, no dialog appears, and
    * the file is rewritten with fresh snc and create attributes.
    */
   public static boolean checkRegistration(boolean exitOnCancel) {
      Document document = new Document();
      String email = null;
      String num = null;
      String code = null;
      String regFile = readRegistrationFile();
      // snc defaults to the current time in milliseconds; that value is kept only if the file has
      // no snc attribute and the reset below does not apply.
      Long snc = new Long(System.currentTimeMillis());
      boolean isReg = false;
      boolean accept = false;
      boolean isNoBuy = false;
      boolean isCreate = false;
      if(regFile != null) {
         try {
            // Any parse or number-format failure is swallowed, and the attributes already read
            // before it are kept.
            document.parse(new XmlParser(new StringReader(regFile)));
            Element element = document.getRootElement();
            Attribute at1;
            if((at1 = element.getAttribute("email")) != null) {
               email = at1.getValue();
            }

            if((at1 = element.getAttribute("num")) != null) {
               num = at1.getValue();
            }

            if((at1 = element.getAttribute("code")) != null) {
               code = at1.getValue();
            }

            if((at1 = element.getAttribute("accept")) != null) {
               accept = true;
            }

            if((at1 = element.getAttribute("snc")) != null) {
               // the stored value carries a two-character suffix
               String value;
               // A value of three characters or fewer becomes 0. Example: a stored "170001" loses
               // its last two characters and gives 1700.
               if((value = at1.getValue()).length() > 3) {
                  snc = new Long(value.substring(0, value.length() - 2));
               } else {
                  snc = new Long(0L);
               }

               // Only the presence of the attribute sets isNoBuy; the create attribute below works
               // the same way.
               isNoBuy = true;
            }

            if((at1 = element.getAttribute("create")) != null) {
               isCreate = true;
            }
         } catch (java.lang.Exception ignored) {
         }
      }

      // Validation needs a code and at least one of email or num; without them isReg stays false
      // and the activation dialog opens.
      if(email != null || num != null) {
         if(code != null) {
            isReg = ActivationDialog.buildButtons(email, num, code);
         }
      }

      // When accept is set, having exactly one of the create and snc attributes present resets snc
      // to 0.
      if(accept && isCreate && !isNoBuy || accept && !isCreate && isNoBuy) {
         snc = new Long(0L);
      }

      // When isReg, accept and isNoBuy all hold, the file is left untouched below.
      boolean isRegAll = isReg && accept && isNoBuy;

      if(!isReg) {
         ActivationDialog activationDialog = new ActivationDialog(email, code);
         activationDialog.showDialog(true, true);
         // On success the new values come from ActivationDialog's static getters. A result of 0
         // ends the program only when exitOnCancel is true.
         if(activationDialog.getResult() == ActivationDialog.RESULT_OK) {
            email = ActivationDialog.getEmail();
            num = ActivationDialog.getProductNumber();
            code = ActivationDialog.getActivationCode();
            isReg = true;
         } else if(activationDialog.getResult() == 0 && exitOnCancel) {
            System.exit(0);
         }
      }

      StringBuffer license;
      // The license dialog appears only when accept is not yet set and License.getLicense returns
      // text; confirming the dialog sets accept.
      if(!accept && (license = License.getLicense()) != null) {
         LicenseDialog licenseDialog = new LicenseDialog(license.toString(), true);
         licenseDialog.showCentered(true);
         if(licenseDialog.getResult() == BaseDialog.RESULT_OK) {
            accept = true;
         }
      }

      // The rewritten reg element leaves out email, num and code if registration is still false,
      // and leaves out accept if the license was declined.
      if(!isRegAll) {
         Element element;
         (element = new Element()).setName("reg");
         if(isReg) {
            element.setAttribute(new Attribute("email", email));
            element.setAttribute(new Attribute("num", num));
            element.setAttribute(new Attribute("code", code));
         }

         if(accept) {
            element.setAttribute(new Attribute("accept", "y"));
         }

         // snc is written with two characters appended, which the parser above strips again;
         // create always gets the same fixed value, so the next read finds both attributes.
         element.setAttribute(new Attribute("snc", snc.toString() + 43));
         element.setAttribute(new Attribute("create", String.valueOf(30667561)));
         saveRegistration(element.toString());
      }

      snc.longValue();

      // The result depends only on accept; the registration outcome affects only what is saved and
      // whether the program exits.
      if(!accept) {
         return false;
      }

      return true;
   }

   /**
    * Looks in the primary directory first; a file found only in the fallback directory is copied
    * into the primary one. Returns null when neither file exists or reading fails.
    */
   private static String readRegistrationFile() {
      StringBuffer sb = null;
      File file;
      if((file = new File(Resource.primaryDir, registrationFile)).exists()) {
         try {
            sb = FileUtils.readFile(file);
         } catch (IOException ignored) {
         }
      } else if((file = new File(Resource.fallbackDir, registrationFile)).exists()) {
         try {
            saveRegistration((sb = FileUtils.readFile(file)).toString());
         } catch (IOException ignored) {
         }
      }

      if(sb != null) {
         return sb.toString();
      } else {
         return null;
      }
   }

   /**
    * Write errors are ignored, so the caller is never told that a save failed.
    */
   private static void saveRegistration(String text) {
      File file = new File(Resource.primaryDir, registrationFile);

      try {
         FileUtils.writeFile(file, text);
      } catch (IOException ignored) {
      }
   }

   /**
    * Builds an extra menu bar registered with the shared settings; app must already be set, so
    * call this only after the constructor has run.
    */
   public static ActionTarget createMenuBar() {
      ActionTarget bar = new ActionTarget(app);
      app.addListener(bar);
      return bar;
   }

   public static ActionTarget getMainMenuBar() {
      return menuBar;
   }

   /**
    * Shows the splash image and then builds the main frame; any exception during startup is only
    * printed.
    */
   public static void main(String[] args) {
      try {
         new SplashWindow(new JFrame(), IconLoader.getIcon("LOGO_SPLASH").getImage(), 15000, true);
         new Snc();
      } catch (java.lang.Exception ex) {
         ex.printStackTrace();
      }

   }
}
