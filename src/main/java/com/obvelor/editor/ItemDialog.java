/*
 * Edits one TreeItem in an ItemDetailPanel. loadItem copies the item's name, label and foreground
 * into the form and sets the window title, and focusDefault selects the first visible field.
 * isCloseOnResult checks the title, then saveFields writes the form back into that same item and
 * empties the fields. The visibility setters decide which fields are shown and saved, and
 * titleEnabled also changes the title loadItem picks, so they belong before loadItem. An item must
 * be loaded before a result is accepted.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.JOptionPane;

import com.obvelor.ui.util.LineList;

/**
 * Base dialog used to edit items
 */
public class ItemDialog extends BaseDialog
{
   ItemDetailPanel form;
   /**
    * Set only by setExtraVisible; when false the colour swatch is hidden and its colour is not
    * written back on save.
    */
   private boolean hasExtra;
   private boolean titleEnabled = true;
   TreeItem item;

   public ItemDialog(Frame owner)
   {
      super(owner);
      this.form = new ItemDetailPanel();
      this.form.applyFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
      this.addContent(this.form);
   }
   
   public ItemDialog(Dialog parent)
   {
      super(parent);
      this.form = new ItemDetailPanel();
      this.form.applyFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
      this.addContent(this.form);
   }
   
   public ItemDialog()
   {
      this.form = new ItemDetailPanel();
      this.form.applyFontAndColor(WorkspaceSettings.getEditFont(), WorkspaceSettings.getTextColor());
      this.addContent(this.form);
   }
   
   public void loadItem(TreeItem value)
   {
      this.item = value;
      this.form.titleField.setText(this.item.getName2());
      this.form.valueArea.setText(this.item.getLabel());
      // Moves the caret to the start only for non-empty text, so long text opens scrolled to its
      // top.
      if (this.item.getLabel() != null && this.item.getLabel().length() > 0)
      {
         this.form.valueArea.setCaretPosition(0);
      }
      this.form.colorSwatch.setColor(this.item.getForeground());
      // With the title row shown, a suffix and a parent give a combined title, e.g. parent 'Notes'
      // and suffix 'Card' give 'Notes Card'; anything else gives 'Edit'. With the row hidden, the
      // item's own name becomes the title.
      if (this.titleEnabled)
      {
         if (this.getTitleSuffix() != null && this.item.getParent() != null)
         {
            this.setTitle(this.item.getParent().getName2() + " " + this.getTitleSuffix());
         }
         else
         {
            this.setTitle("Edit");
         }
      }
      else
      {
         this.setTitle(this.item.getName2());
      }
   }
   
   /**
    * Null here, so unless a subclass overrides it the shown-title case falls back to 'Edit'.
    */
   public String getTitleSuffix()
   {
      return null;
   }
   
   public final void setExtraVisible(boolean value)
   {
      this.hasExtra = value;
      this.form.colorSwatch.setVisible(value);
   }
   
   public final void setTitleVisible(boolean value)
   {
      this.titleEnabled = value;
      this.form.titleRow.setVisible(value);
      this.form.titleLabel.setVisible(value);
      this.form.titleField.setVisible(value);
      this.form.valueLabel.setVisible(value);
   }
   
   public final void setTextStyle(Font font, Color textColor)
   {
      this.form.applyFontAndColor(font, textColor);
   }
   
   public final void setHeading(String heading)
   {
      this.form.setTitleText(heading);
   }
   
   /**
    * Selects the whole text of the title field, or of the value area when the title is hidden, so
    * typing replaces it.
    */
   @Override
   public final void focusDefault()
   {
      if (this.titleEnabled)
      {
         this.form.titleField.setCaretPosition(0);
         this.form.titleField.moveCaretPosition(this.form.titleField.getDocument().getLength());
         this.form.titleField.requestFocus();
      }
      else
      {
         this.form.valueArea.setCaretPosition(0);
         this.form.valueArea.moveCaretPosition(this.form.valueArea.getDocument().getLength());
         this.form.valueArea.requestFocus();
      }
   }
   
   @Override
   public final boolean isCloseOnResult()
   {
      String testData = null;
      LineList errorList = new LineList();
      if (this.titleEnabled)
      {
         testData = this.form.titleField.getText().trim();
         if (testData == null || testData.length() == 0)
         {
            errorList.add("Please enter a title.");
         }
      }
      // With no messages the input passes: the fields are saved, and true lets the dialog close.
      // Otherwise the messages are shown with message type -1, JOptionPane's plain message, and
      // false keeps the dialog open.
      boolean isIdle = errorList.size() <= 0;
      if (isIdle)
      {
         this.saveFields();
      }
      else
      {
         JOptionPane.showMessageDialog(null, errorList.toString(), this.getTitle(), -1);
      }
      return isIdle;
   }
   
   void saveFields()
   {
      if (this.titleEnabled)
      {
         this.item.setName2(this.form.titleField.getText().trim());
      }
      this.item.setLabel(this.form.valueArea.getText());
      if (this.hasExtra)
      {
         this.item.setBackground(this.form.colorSwatch.getColor());
      }
      this.form.valueArea.setText("");
      this.form.titleField.setText("");
   }
}
