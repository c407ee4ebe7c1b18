/*
 * Popup menu that assigns a color to, or removes it from, the current item or the selection.
 * updateMenuItems stores targetDeck, rewrites the labels from the current item's title and the
 * selection, and sets which entries are enabled. assignColor shows a palette dialog and, on OK,
 * sets the chosen background on each item. removeColor resets each item's background to white or
 * null. Both fire one kind-9 SncEvent per item through targetDeck.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

final class ItemColorPopupMenu extends JPopupMenu
{

  final DeckPanel deckPanel;
  JToggleButton toggleButton;
  Project targetDeck;
  private JMenuItem assignItem;
  private JMenuItem assignSelectedItem;
  private JMenuItem removeItem;
  private JMenuItem removeSelectedItem;

  /**
   * When flag is true, only the two current-item entries are added. The selection entries are
   * still built and given listeners, but they never appear in the menu.
   */
  public ItemColorPopupMenu(DeckPanel project, boolean flag, JToggleButton toggleButton)
  {
    super();
    deckPanel = project;
    this.toggleButton = toggleButton;
    ImageIcon imageicon = IconLoader.getIcon("BTN_ADD_SMALL_O");
    ImageIcon imageicon1 = IconLoader.getIcon("BTN_TRASH_SMALL_O");
    assignItem = new JMenuItem("Assign Color to...", imageicon);
    // 4 is SwingConstants.RIGHT, which puts the text to the right of the icon; the other three
    // items use the same setting.
    assignItem.setHorizontalTextPosition(4);
    assignSelectedItem = new JMenuItem("Assign Color to Selected...", imageicon);
    assignSelectedItem.setHorizontalTextPosition(4);
    removeItem = new JMenuItem("Remove Color from...", imageicon1);
    removeItem.setHorizontalTextPosition(4);
    removeSelectedItem = new JMenuItem("Remove Color from Selected...", imageicon1);
    removeSelectedItem.setHorizontalTextPosition(4);
    add(assignItem);
    if(!flag)
    {
      add(assignSelectedItem);
      addSeparator();
    }
    add(removeItem);
    if(!flag)
    {
      add(removeSelectedItem);
    }
    addPopupMenuListener(new PopupSelectionSync(this, project));
    assignItem.addActionListener(new ItemActionListener3(this, project));
    assignSelectedItem.addActionListener(new SelectAllItemsListener(this, project));
    removeItem.addActionListener(new SingleItemActionListener(this, project));
    removeSelectedItem.addActionListener(new RefreshListener8(this, project));
  }

  /**
   * assignColor and removeColor act through the targetDeck stored here, so this must run before
   * either one.
   */
  public final void updateMenuItems(Project item)
  {
    String s = null;
    targetDeck = item;
    TreeItem p1 = deckPanel.getContext().getProject().getCurrent();
    TreeItem selection[] = deckPanel.getContext().getProject().getSelectedElements();
    boolean flag = false;
    // Items of type 5500 disable both current-item entries.
    boolean flag2 = p1.getType2() == 5500;
    boolean flag1 = false;
    String s1 = p1.getTitle();
    assignItem.setText("Assign Color to \"" + s1 + "\"...");
    removeItem.setText("Remove Color from \"" + s1 + "\"...");
    // flag enables the selection entries and flag1 the selection remove entry. A null selection or
    // any count other than one gives the generic label with both enabled, e.g. three items read
    // "Assign Color to Selected Items...".
    if(selection == null || selection.length != 1)
    {
      s = "Selected Items";
      flag = true;
      flag1 = true;
    }
    else if(selection[0] != p1)
    {
      // A single selected item that is not the current item is named by its title. Removal is
      // offered only when its foreground is set and is not white.
      TreeItem p = selection[0];
      s = "\"" + p.getTitle() + "\"";
      flag = true;
      flag1 = true;
      if(p.getForeground() == null || p.getForeground().getRGB() == Color.white.getRGB())
      {
        flag1 = false;
      }
    }
    else
    {
      // The only selected item is the current item, so the selection entries stay disabled and the
      // current-item entries act on it.
      s = "Selected Item";
    }
    assignSelectedItem.setText("Assign Color to " + s + "...");
    removeSelectedItem.setText("Remove Color from " + s + "...");
    assignItem.setEnabled(!flag2);
    assignSelectedItem.setEnabled(flag);
    // The foreground is compared to white by RGB value, so any white Color instance counts.
    removeItem.setEnabled(!flag2 && p1.getForeground() != null && p1.getForeground().getRGB() != Color.white.getRGB());
    removeSelectedItem.setEnabled(flag && flag1);
  }

  /**
   * The palette is bound to targetDeck before it refreshes. Cancelling leaves every item
   * unchanged.
   */
  final void assignColor(TreeItem items[])
  {
    ColorPaletteDialog dialog = new ColorPaletteDialog(Snc.getFrame(), deckPanel.context.getProject());
    dialog.setProject(targetDeck);
    dialog.refresh();
    // With one item the palette starts on that item's foreground color; with several it keeps its
    // own default.
    if(items.length == 1)
    {
      dialog.selectColor(items[0].getForeground());
    }
    dialog.showCentered(true);
    if(dialog.getResult() == BaseDialog.OK)
    {
      Color color = dialog.getSelectedColor();
      for(int i = 0; i < items.length; i++)
      {
        TreeItem p = items[i];
        p.setBackground(color);
        targetDeck.fireEdit(new SncEvent(this, deckPanel.context.getProject(), p, 9));
      }
    }
  }

  /**
   * Items with a white default go back to white and all others to null. Each change fires a kind-9
   * SncEvent, and no confirmation is asked.
   */
  final void removeColor(TreeItem items[])
  {
    for(int i = 0; i < items.length; i++)
    {
      TreeItem p = items[i];
      if(p.hasWhiteDefault())
      {
        p.setBackground(Color.white);
      }
      else
      {
        p.setBackground((Color) null);
      }
      targetDeck.fireEdit(new SncEvent(this, deckPanel.context.getProject(), p, 9));
    }
  }
}
