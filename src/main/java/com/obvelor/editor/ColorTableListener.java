/*
 * Callback contract: supply an ElementState, refresh, and replace one TreeItem with another.
 */
package com.obvelor.editor;

public interface ColorTableListener
{

  public ElementState getProject();

  public void refresh();
  
  public void replaceItem(TreeItem nexus, TreeItem item);

}
