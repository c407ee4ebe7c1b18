package com.obvelor.editor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**List cell renderer that shows a node's name with a coloured icon.
This class is an extended DefaultListCellRenderer.*/
final class NodeCellRenderer extends DefaultListCellRenderer {
  NodeCellRenderer(ItemComboBox comboBox) {
  }
  
  /**ListCellRenderer method that returns the label with the coloured icon*/
  @Override
  public final Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1) {
    JLabel iconLabel;
    // A null or non-TreeItem value is rendered by the default renderer.
    if (obj != null && obj instanceof TreeItem) {
      TreeItem item = (TreeItem) obj;
      // Passes the name rather than the item, so the label shows getName2 instead of toString.
      iconLabel = (JLabel)super.getListCellRendererComponent(jlist, item.getName2(), i, flag, flag1);
      // The icon is wrapped in ColorIcon with the item's foreground colour; items without an icon
      // show none.
      if (item.getIcon() != null) iconLabel.setIcon(new ColorIcon(item.getIcon(), item.getForeground()));
      return iconLabel;
    }
    return super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
  }
}
