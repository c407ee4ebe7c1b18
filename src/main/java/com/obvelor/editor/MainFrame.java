package com.obvelor.editor;

import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;

/**
 * Frame holding the viewer panel; on index 7 events it is shown only while
 * the explorer is visible and its view mode is 0.
 */
public final class MainFrame extends JFrame implements WindowFrame {
 
  private ViewerPanel mainPanel;
  WorkspaceSettings currentState;

  public MainFrame() {
    mainPanel = new ViewerPanel();
    getContentPane().add(mainPanel, BorderLayout.CENTER);
    setJMenuBar(Snc.createMenuBar());
    // Closing is left to CloseWindowAdapter; the window does not close by itself.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new CloseWindowAdapter(this));
    setSize(new Dimension(300, 400));
    setLocation(UiUtil.centerPointFor(300, 400));
  }

  @Override
  public final void handleEvent(PageChangeEvent e) {
    currentState = e.getTarget();

    // currentState is updated for every event, but the panel only receives events while the
    // explorer view mode is 0.
    if (e.getTarget().getExplorerViewMode() == 0) {
      mainPanel.handleEvent(e);
    }

    if (e.getIndex() == 7) {
      if (e.getTarget().isExplorerVisible() && e.getTarget().getExplorerViewMode() == 0) {
        setVisible(true);
      }
      else {
        setVisible(false);
      }
    }
  }

}
