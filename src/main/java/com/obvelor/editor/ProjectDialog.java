/*
 * Dialog hosting a ReportView in mode 0, with editing and selection turned off. While checkTitle
 * is set, focus starts on the title, and the dialog stays open until the card has a non-empty
 * title.
 */
package com.obvelor.editor;

import com.obvelor.ui.util.LineList;

import javax.swing.JOptionPane;

public final class ProjectDialog extends BaseDialog
{
  ReportView view;
  private boolean checkTitle;

  public ProjectDialog(ElementState project)
  {
    super();
    checkTitle = true;
    view = new ReportView(project);
    view.setMode(0);
    view.setEditing(false);
    view.setSelectable(false);
    addContent(view);
  }

  @Override
  public final void focusDefault()
  {
    if(checkTitle)
    {
      view.focusTitle();
    }
  }

  @Override
  public final boolean isCloseOnResult()
  {
    LineList linelist = new LineList();
    String title;
    // A null title and an empty title both add the same message.
    if(checkTitle && ((title = view.card.getName2()) == null || title.length() == 0))
    {
      linelist.add("Please enter a title.");
    }
    boolean flag;
    // An empty message list lets the dialog close; otherwise the messages are shown and the close
    // is refused.
    if(flag = linelist.size() <= 0)
    {
      return true;
    }
    // Message type -1 is PLAIN_MESSAGE, so the box shows no icon.
    JOptionPane.showMessageDialog(null, linelist.toString(), getTitle(), -1);
    return false;
  }
}
