/*
 * Runnable that, when run, makes an ItemDetailPanel's description area visible, puts the stored
 * text into it and repaints it.
 */
package com.obvelor.editor;

/**
 * Passes text to a swing component.
 */
final class TextUpdater implements Runnable
{
   private ItemDetailPanel target;
   private String text;
   
   TextUpdater(ItemDetailPanel target, String text)
   {
      this.target = target;
      this.text = text;
   }
   
   public final void run()
   {
      this.target.descriptionArea.invalidate();
      this.target.descriptionArea.setVisible(true);
      this.target.descriptionArea.setText(this.text);
      this.target.descriptionArea.repaint();
   }
}
