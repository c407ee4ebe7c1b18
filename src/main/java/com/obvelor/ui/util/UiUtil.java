package com.obvelor.ui.util;

import com.obvelor.product.ProductFlags;
import com.obvelor.editor.Snc;
import com.obvelor.snc.reference.TextBounds;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Useful resources and functions. Includes values like colors, gaps (ie line gaps), insets and
 * layout settings that depend on the platform. Also includes methods for updating look-and-feel
 * defaults, centering and positioning windows, converting between absolute and relative bounds,
 * and platform-specific mouse event and menu shortcut handling.
 */
public final class UiUtil
{
   // custom color schemes
   static public Color tabLightColor = new Color( 220, 220, 220 );
   static public Color panelGrayColor = new Color( 210, 210, 210 );
   /**
    * Left null by its declaration; the static initializer always ends by pointing it at the
    * panelGrayColor object.
    */
   static public Color defaultBackground;
   
   // platform/settings features
   static public boolean maximizedSupported = false;    
   static public boolean iconifySupported = false;   
   
   // the default gap between text lines
   static public int defaultGap = 20;
   static public int smallGap = 6;
   static public int tightGap = 2;
   static public int compactGap = 8;
   static public int wideGap = 8;
   static public Insets contentInsets = new Insets( 4, 8, 8, 8 );
   static public int topInset = 0;
   static public int compactLayout = 0;
   
   /**
    * Static initializer
    */
   static
   {
      // created but never used
      new Color( 255, 204, 102 );
      new Color( 252, 225, 174 );

      // check for custom look and feel    
      if (ProductFlags.isCustomFont)
      {
         // With the custom font, only Windows changes the layout values, and elsewhere the field
         // defaults stand. In this branch maximizedSupported and iconifySupported always stay
         // false, and tabLightColor keeps its 220 gray.
         if (ProductFlags.isWindows)
         {
            compactLayout = 1;
            tightGap = 0;
            compactGap = 2;
            wideGap = 8;
            contentInsets = new Insets( 8, 8, 8, 8 );
            topInset = 0;
         }
      }
      else
      {
         compactLayout = 1;
         tightGap = 0;
         compactGap = 4;
         wideGap = 6;
         contentInsets = new Insets( 8, 8, 8, 8 );
         topInset = 8;

         if (Toolkit.getDefaultToolkit().isFrameStateSupported( Frame.MAXIMIZED_BOTH ))
         {
            maximizedSupported = true;
         }

         if (Toolkit.getDefaultToolkit().isFrameStateSupported( Frame.ICONIFIED ))
         {
            iconifySupported = true;
         }
         
         if (ProductFlags.hasFixedTabColor)
         {
            tabLightColor = new Color( 222, 218, 211 );
         }
         else
         {
            // UIDefaults.get returns null for a missing key, so tabLightColor is null if the look
            // and feel defines no "TabbedPane.light".
            tabLightColor = (Color)UIManager.getLookAndFeelDefaults().get( "TabbedPane.light" );
         }
      }
      
      // calculate default color. 
      defaultBackground = panelGrayColor;
   }
      
   /**
    * Sets the given font on every look-and-feel default whose key ends in ".font" and
    * updates the component tree.
    * @param component                                              Component to be updated
    * @param newFont                                             New font assigned
    */
   static public void applyFontToDefaults( Component component, Font newFont )
   {
      UIDefaults defaults = UIManager.getLookAndFeelDefaults();
      // Holds alternating key and value entries, the flat layout putDefaults expects. Changes are
      // collected first so that defaults are not written while their key set is being iterated.
      List list = new ArrayList();
      
      for (Iterator i=defaults.keySet().iterator(); i.hasNext();)
      {
         Object key = i.next();
         // Matching uses the key's string form, and that string is what gets written back. A
         // non-String key ending in ".font" therefore gets a separate String entry instead of
         // being replaced.
         String keyString = key.toString();
         
         if (keyString.endsWith( ".font" ))
         {
            list.add( keyString );
            list.add( newFont );
         }
      }
      
      defaults.putDefaults( list.toArray() );
      SwingUtilities.updateComponentTreeUI( component );
   }
   
   /**
    * Sets value only if a default with the same string form as key already exists. Otherwise
    * nothing is stored, yet the tree is still refreshed.
    */
   static public void putDefaultAndRefresh( Component component, String key, Object value )
   {
      UIDefaults defaults = UIManager.getLookAndFeelDefaults();
      List list = new ArrayList();
      
      for (Iterator i=defaults.keySet().iterator(); i.hasNext();)
      {
         Object defaultKey = i.next();
         String keyString = defaultKey.toString();
         
         if (keyString.equals( key ))
         {
            list.add( keyString );
            list.add( value );
         }
      }
      
      defaults.putDefaults( list.toArray() );
      SwingUtilities.updateComponentTreeUI( component );
   }
   
   /**
    * Returns null when the look-and-feel defaults have no entry for key.
    */
   static public Object getDefault(String key)
   {
      Object result = null;
      UIDefaults defaults = UIManager.getLookAndFeelDefaults();      
      result = defaults.get( key );
      return result;
   }

   /**
    * Finds a center point(x,y coordinates, ie [x,y] of the working area for given window settings by 
    * dividing the working dimensions of the screen and its' position in half, then returns a point
    * corresponding to those values. 
    * @param windowWidth
    * @param windowHeight
    * @return Point centerPoint(divides x-length in half, y-length in half, and then 
    *                                       converts to a location[x,y]) 
    */
   static public Point centerPointFor( int windowWidth, int windowHeight )
   {
      Dimension screenRes = getScreenWorkArea();
      Point p;            

      // Example: a 1280x800 work area and a 400x300 window give (440, 250). A window larger than
      // the work area gives negative coordinates, and the point is not shifted by the left or top
      // screen inset.
      p = new Point( (screenRes.width - windowWidth) / 2,
                     (screenRes.height - windowHeight) / 2 );

      return p;
   }
   
   /**
    * Finds the relative bounds to scale based on a screen size. Ex, a width multiplied
    * by 0.7, will take 70% of the window frame size.
    * @param frame
    * @return r(relative bounds)
    */
   static public TextBounds windowRelativeBounds( Window frame )
   {
      Dimension screenRes = getScreenWorkArea();      
      // getLocationOnScreen throws IllegalComponentStateException unless the window is showing.
      Point location = frame.getLocationOnScreen();
      // Gives position and size as fractions of the work area. A window at (128, 80) sized 640x400
      // on 1280x800 gives 0.1, 0.1, 0.5, 0.5. The last two are sizes, which toRectangle reads back
      // as width and height.
      TextBounds r = new TextBounds(
         (double) location.x / screenRes.width,
         (double) location.y / screenRes.height,
         (double) frame.getSize().width / screenRes.width,
         (double) frame.getSize().height / screenRes.height );
      return r;
   }

   /**
    * Refines the screen dimensions by taking away any bounds/insets. Returns bound's
    * dimensions with new width & height.
    * @return workingArea(screenResolution)
    */
   static public Dimension getScreenWorkArea()
   {
   	 Dimension screenRes = Toolkit.getDefaultToolkit().getScreenSize();
		 // Screen size comes from the default toolkit, but the insets come from the graphics
		 // configuration of Snc.getFrame().
		 Insets bounds = Toolkit.getDefaultToolkit().getScreenInsets(Snc.getFrame().getGraphicsConfiguration());
		 int width = screenRes.width - (bounds.left + bounds.right);
		 int height = screenRes.height - (bounds.top + bounds.bottom);
		 Dimension workingArea = new Dimension(width, height);
		 return workingArea;
   }

   /**
    * Converts relative bounds (fractions of the working area) to a rectangle.
    * @param r(bounds), may be null
    * @return Rectangle, or null if r is null
    */
   static public Rectangle toRectangle( TextBounds r )
   {
      Rectangle r2;

      if (r != null)
      {
         Dimension screenRes = getScreenWorkArea();
         // The casts truncate toward zero: 0.33 of 1280 gives 422, not 422.4.
         r2 = new Rectangle( (int)(screenRes.width * r.left), 
                             (int)(screenRes.height * r.top), 
                             (int)(screenRes.width * r.right), 
                             (int)(screenRes.height * r.bottom) );
      }
      else
      {
         r2 = null;
      }
      return r2;
   }

   /**
    * Converts rectangle to an instance of TextBounds(fraction of top left point
    * location on screen size, fraction of W/H on screen size).
    * @param r2 rectangle, may be null
    * @return TextBounds, or null if r2 is null
    */
   static public TextBounds toRelativeBounds( Rectangle r2 )
   {
      TextBounds t;
      if (r2 != null)
      {
         Dimension screenRes = getScreenWorkArea();
         // A zero-width or zero-height work area makes these double divisions yield infinity or
         // NaN rather than throw.
         t = new TextBounds( (double) r2.x / screenRes.width,
                             (double) r2.y / screenRes.height,
                             (double) r2.width / screenRes.width,
                             (double) r2.getSize().height / screenRes.height );
      }
      else
      {
         t = null;
      }
      return t;
   }

   /**
    * On Mac, a popup is signalled by the meta modifier; elsewhere the event's
    * popup trigger is used.
    * @param event
    * @return true if the event should open a popup
    */
   static public boolean isPopupEvent( MouseEvent event )
   {
      if (ProductFlags.isMacOSX)
      {
         return event.isMetaDown();
      }
      else
      {
         return event.isPopupTrigger();
      }
   }

   /**
    * Gets the platform's menu shortcut modifier mask.
    * @return Toolkit toolkit.getDefaultToolkit().getMenuShortcutKeyMask()
    */
   @SuppressWarnings("deprecation")
   static public int getMenuShortcutMask()
   {
	   // Returns the older modifier mask constants such as InputEvent.CTRL_MASK, not the extended
	   // _DOWN_MASK values.
	   return Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
   }
}
