package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

import com.obvelor.ui.util.UiUtil;

/**MainWindow class is a frame that shows a page for a project*/
public final class MainWindow extends JFrame implements DocumentWindow {
  private BasePanel contentView;
  private TreeItem selectedNode;
  Project root;

  public MainWindow(Project root, int width, int height) {
    super();
    this.root = root;
    ActionTarget mainMenuBar;
    (mainMenuBar = Snc.createMenuBar()).setProject((this).root);
    setJMenuBar(mainMenuBar);
    // Closing is left to WindowCloseListener; the frame never closes by itself.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowCloseListener((this)));
    setSize(new Dimension(width, height));
    // Centred for the requested size before it is shown.
    setLocation(UiUtil.centerPointFor(width, height));
  }

  /**Method that sets the current window page. It does nothing if the page is already shown,
otherwise it replaces the old page and refreshes the window*/
  public final void setPage(BasePanel panel) {
    // Skips only when this same panel is still in the content pane; a detached panel is added
    // again.
    if (contentView == panel && contentView != null && panel != null && panel.getParent() == this.getContentPane()) return;
    if (contentView != null) {
      getContentPane().remove(contentView);
      getContentPane().invalidate();
    }
    // A null panel only removes the current page; contentView keeps its old value.
    if (panel != null) {
      contentView = panel;
      // An 8 px empty border on each side replaces any border the panel had.
      contentView.setBorder(new EmptyBorder(8, 8, 8, 8));
      getContentPane().add(contentView, BorderLayout.CENTER);
      getContentPane().validate();
      this.repaint();
    }
  }
  public final BasePanel getPage() {
    return contentView;
  }
  
  /**Method that sets the node for the page*/
  public final void setNode(TreeItem treeItem) {
    selectedNode = treeItem;
    // setPage must have been called first, or contentView is null.
    contentView.setCard(selectedNode);
  }
  
  /**Method that gets the node for the page*/
  public final TreeItem getNode() {
    return selectedNode;
  }
  
  /**Sets the title of the node and the page title*/
  public final void refresh() {
    setTitle(selectedNode.getName2());
    contentView.reset();
  }
  
  /**Updates the window title and passes the command to the page*/
  public final void setTool(SncEvent command) {
    setTitle(selectedNode.getName2());
    contentView.setContent(command);
  }
  
  /**Centers the window on the screen and shows it*/
  public final void setLocked(boolean doSetLocation) {
    // doSetLocation is not read; the window is re-centred on every call.
    setLocation(UiUtil.centerPointFor(getWidth(), getHeight()));
    super.setVisible(true);
  }
}
