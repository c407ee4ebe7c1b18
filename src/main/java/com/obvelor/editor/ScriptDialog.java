/*
 * A Swing dialog owned by the frame from Snc.getFrame that shows one swappable BasePanel in the
 * centre and a Context panel at the bottom. Closing goes through a WindowClosingAdapter instead of
 * the default close. Callers install a page with setPage and then bind a TreeItem with setNode.
 * refresh and setTool read the item's name for the title and act on the installed page, so they
 * depend on that order.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.border.EmptyBorder;

import com.obvelor.ui.util.UiUtil;

public final class ScriptDialog extends JDialog implements DocumentWindow {
   private BasePanel content;
   private TreeItem item;
   Project          owner;

   /**
    * The dialog is sized to width by height and centred using UiUtil.centerPointFor for those same
    * dimensions.
    */
   public ScriptDialog(Project owner, int width, int height) {
      super(Snc.getFrame());
      this.owner = owner;
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowClosingAdapter(this));
      Context bindings = new Context();
      this.getContentPane().add(bindings, BorderLayout.SOUTH);
      this.setSize(new Dimension(width, height));
      this.setLocation(UiUtil.centerPointFor(width, height));
   }

   public final void setPage(BasePanel page) {
      // The page is swapped when it differs, when none is installed, when null is passed, or when
      // the same page has been moved out of this content pane. With null, the current page is
      // removed but the content field still points at it.
      if(this.content != page || this.content == null || page == null
            || page.getParent() != this.getContentPane()) {
         if(this.content != null) {
            this.getContentPane().remove(this.content);
            this.getContentPane().invalidate();
         }
         if(page != null) {
            this.content = page;
            this.content.setBorder(new EmptyBorder(8, 8, 8, 8));
            this.getContentPane().add(this.content, BorderLayout.CENTER);
            this.getContentPane().validate();
            this.repaint();
         }
      }
   }

   public final BasePanel getPage() {
      return this.content;
   }

   /**
    * setPage must have installed a page first, because the item is passed straight to
    * content.setCard.
    */
   public final void setNode(TreeItem item) {
      this.item = item;
      content.setCard(item);
   }

   public final TreeItem getNode() {
      return item;
   }

   public final void refresh() {
      setTitle(item.getName2());
      this.content.reset();
   }

   public final void setTool(SncEvent toolchoice) {
      this.setTitle(item.getName2());
      this.content.setContent(toolchoice);
   }

   /**
    * Recentres the dialog for its current size and makes it visible.
    */
   public final void setLocked(boolean show) {
      this.setLocation(UiUtil.centerPointFor(this.getWidth(), this.getHeight()));
      super.setVisible(true);
   }
}
