package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.util.EventObject;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.ScrollPaneConstants;

/**
 * Implements a popup window with a list
 * of suggestions, shown at a given point.
 */
public class SuggestionPopup
{
		JList list;
        /**
         * With no listener, chosen values and dismissals go nowhere.
         */
        EventHandler listener = null;
        int width = 160;
        int height = 160;
        private JScrollPane scroll;
        private JWindow window;
        private Component glassPane;
        private boolean showing = false;
		Color background = null;
        
        /**
         * Constructs the object.
         */
        public SuggestionPopup()
        {
        	this.list = new JList();
            list.setSelectionMode(0);
            scroll = new ThinScrollPane(list);
            scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scroll.setBorder(PopupScrollPane.border);
            
            list.addMouseListener(
					new ListSelectionMouseAdapter(this)
				);
			
            list.addKeyListener(
					new AutoCompleteKeyListener(this)
				);
        }
        
        
		/**
		 * Select the first entry in the list that
		 * begins with the specified prefix, wrapping
		 * around from the last item to the first.
		 */
		protected void selectByPrefix(String prefix)
		{
			// The scan starts after the lead selection, or at 0 when there is none (-1). Matching
			// ignores case and skips non-String entries.
			for (int i=Math.max(0, list.getLeadSelectionIndex() + 1); i < this.list.getModel().getSize(); i++)
			{
				Object next = list.getModel().getElementAt(i);
				
				if (next instanceof String)
				{
					String string = (String)next;
					
					if (string.toLowerCase().startsWith(prefix.toLowerCase()))
					{
						list.setSelectedValue(next, true);
						return;
					}
				}
			}
			
			// Wraps to the start, up to and including the lead: with lead 3 of 10 rows, rows 4 to
			// 9 are tried, then 0 to 3.
			for (int i=0; i < Math.max(0, list.getLeadSelectionIndex() + 1); i++)
			{
				Object next = list.getModel().getElementAt(i);
				
				if (next instanceof String)
				{
					String string = (String)next;
					
					if (string.toLowerCase().startsWith(prefix.toLowerCase()))
					{
						list.setSelectedValue(next, true);
						return;
					}
				}
			}
		}


		/**
		 * Shows the popup at the given point.
		 */
		public final void show(Point p)
		{
			// Repeated calls do nothing until hide resets the flag.
			if (showing)
			{
				return;
			}
			
			showing = true;
			
			final int w = width;
			final int h = height;

            // The glass pane and its close listener are set up once, so the listener is never
            // added twice.
            if (glassPane == null)
            {
                glassPane = Snc.getFrame().getGlassPane();
                glassPane.addMouseListener(new PopupCloseListener(this));
            }

            glassPane.setVisible(true);
            
            // The window is built on the first show. The background is applied only then, so later
            // changes to it are not picked up.
            if (window == null)
            {
                window = new JWindow(Snc.getFrame());
                window.getContentPane().add(scroll);
                
                if (background != null)
                {
                    window.getContentPane().setBackground(background);
                    scroll.getViewport().setBackground(background);
                    list.setBackground(background);
                }
            }
            
            // The width field gives the window's width and the height field its height.
            window.setBounds(p.x, p.y, w, h);
            window.setVisible(true);
		}
		
		
		/**
		 * Hides the popup.
		 */
		public final void hide()
		{
			// Mirrors show: hide without a prior show does nothing.
			if (!showing)
			{
				return;
			}
			
			showing = false;
			
            if (glassPane != null && glassPane.isVisible())
            {
                glassPane.setVisible(false);
            }
            
            if (window != null && window.isVisible())
            {
                window.setVisible(false);
            }
		}
		
		
		/**
		 * Passes the chosen value to the listener, if any.
		 */
		static void fireValueChosen(SuggestionPopup popup, Object value)
		{
			if (popup.listener != null)
			{
				popup.listener.handle(new ObjectEvent(popup, value));
			}
		}
		
		
		/**
		 * Notifies the listener, if any, through its callback
		 * without an event.
		 */
		static void fireDismissed(SuggestionPopup popup, Object value)
		{
			if (popup.listener != null)
			{
				new EventObject(value);
				popup.listener.reset();
			}
		}
}
