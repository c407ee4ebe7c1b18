/*
 * Panel that reorders linked entries when one of its swatches is dragged sideways. A press records
 * the swatch. A drag with a recorded swatch switches to the drag cursor and marks dragging. The
 * release turns the horizontal distance into whole swatch widths, moves the matching Link by that
 * many display-order slots within its owner, and fires an SncEvent. The element and controller
 * fields must be set before a drag ends.
 */
package com.obvelor.editor;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import com.obvelor.snc.reference.Link;
import com.obvelor.ui.util.CardType;

public final class DragPanel extends JPanel implements MouseListener, MouseMotionListener {
   TreeItem element;
   Project controller;
   private ElementState owner;
   private SwatchPanel dragSource = null;
   /**
    * Predefined cursor 12 is Cursor.HAND_CURSOR; it is shown while a drag is in progress.
    */
   private Cursor dragCursor = Cursor.getPredefinedCursor(12);
   private boolean dragging = false;

   public DragPanel(ElementState owner) {
      this.owner = owner;
      this.addMouseListener(this);
      this.addMouseMotionListener(this);
   }

   public final void mouseClicked(MouseEvent e) {
   }

   public final void mouseExited(MouseEvent e) {
   }

   public final void mouseEntered(MouseEvent e) {
   }

   public final void mousePressed(MouseEvent e) {
      // The source is cleared first, so a press outside any SwatchPanel cannot resume a swatch
      // from an earlier press.
      this.dragSource = null;
      Object source;
      if ((source = e.getSource()) instanceof SwatchPanel) {
         SwatchPanel swatch = (SwatchPanel)source;
         this.dragSource = swatch;
      }

   }

   public final void mouseReleased(MouseEvent e) {
      // A press and release with no drag in between does nothing and leaves the cursor as it was.
      if(!dragging) return;
      dragging = false;

      Object source;
      if ((source = e.getSource()) instanceof SwatchPanel) {
         if(dragSource != null) {
            // The release x is relative to the swatch. Inside its width dw stays 0; to the right
            // dw is x; to the left it is x minus the width. With a width of 100, x = 250 gives a
            // drop of 2, and x = -30 gives -130 / 100 = -1.
            int dw = 0;
            int w = dragSource.getWidth();
            if(e.getX() < 0) {  //left
               dw = e.getX() - w;
            }
            if(e.getX() > 0 && e.getX() > w) { //right
               dw = e.getX();
            }
            int drop = dw / w;
            if(drop != 0) { //rearrange
               Link sym = null;
               // Finds the owner's Link whose source value matches the dragged swatch's item; if
               // several match, the last one wins.
               for(int p = 0; p < this.element.getOwner().getCount(); p++) {
                  Link s = (Link)this.element.getOwner().getChildAt(p);
                  if(s.touch().getSource().value == this.dragSource.getItem().getSource().value) {
                     sym = s;
                  }
               }

               // pos is the Link's index in the element's DISPLAY_ORDER list, so the move is
               // counted in display order, not in the owner's child order.
               int pos = -1;
               TreeItem si = this.element.withKey(CardType.DISPLAY_ORDER);
               for(int k1 = 0; k1 < si.getCount(); ++k1) {
                  if(sym == (Link)si.getChildAt(k1)) {
                     pos = k1;
                  }
               }

               int newOrder = pos + drop;
               // A drop that would land before the first display slot or past the last one is
               // ignored.
               if(newOrder >= 0 && newOrder < si.getCount()) {
                  Link entry = (Link)si.getChildAt(newOrder);
                  int p = this.element.getOwner().indexOfChild(entry);
                  TreeItem sc = this.element;
                  this.element.isAncestorOf(sym);
                  // The Link is reinserted in the owner at the child index of the entry now in the
                  // target display slot, and event type 5 then notifies listeners.
                  sc.getOwner().insertChild(sym, p);
                  this.controller.fireEvent(new SncEvent(this, this.owner, this.element, 5));
               }
            }
         }
      }

      // Reached on every release that followed a drag, whether or not anything moved, so the
      // default cursor always comes back.
      this.dragSource = null;
      this.setCursor(Cursor.getDefaultCursor());
   }

   public final void mouseMoved(MouseEvent e) {
   }

   public final void mouseDragged(MouseEvent e) {
      if (this.dragSource != null) {
         this.setCursor(this.dragCursor);
         this.dragging = true;
      }
   }
}
