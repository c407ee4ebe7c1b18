package com.obvelor.editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renderer for cell items in a combo box
 */
final class ProjectCellRenderer extends DefaultListCellRenderer
{
  /**
   * Construct renderer
   * @param	panel	view options panel
   * @param	category	the root tab
   */
  ProjectCellRenderer(final ViewOptionsPanel panel, final DeckDisplayOptionsDialog category)
  {
  }

  /**
   * Render items
   * @param	list	combo box list
   * @param	value	value to display
   * @param	index	value index
   * @param	selected	value selected?
   * @param	focused	has focus
   * @return	component to display
   */
  @Override
  public final Component getListCellRendererComponent(final JList list, final Object value,
    final int index, boolean selected, boolean focused)
  {
    // for a data item, get name and icon
    if ((value != null) && (value instanceof TreeItem))
    {
      // The node's name, not the node, is passed to the default renderer so the label text is the
      // type name.
      TreeItem type = (TreeItem)value;
      JLabel itemLabel = (JLabel)super.getListCellRendererComponent(list, type.getName2(), index, selected,
        focused);

      // The icon combines the type's own icon with its colour. Values that are not DeckNodes,
      // including null, get no such label.
      itemLabel.setIcon(new ColorIcon(type.getIcon(), type.getForeground()));

      return itemLabel;
    }

    // otherwise let the default renderer reset and render the value
    else
    {
      return super.getListCellRendererComponent(list, value, index, selected, focused);
    }
  }
}
