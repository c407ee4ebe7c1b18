/*
 * Lays out one project's editing area: a navigation panel, a list panel whose CardLayout shows one
 * view for the current item, and a detail panel holding a SearchResultsPanel, which appears beside
 * the list only in split mode. Selection and row events are filtered to this panel's Project and
 * ElementState, and the search panel gets each matching one. The current item's type code then
 * picks which card is shown and which views are told. Page change events switch the layout between
 * plain and split and between wide and narrow, and they are forwarded to the views. The
 * constructor ends with a layout event, so the first arrangement follows the workspace settings.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Combines the navigation panel, the card views for the current item
 * and an optional split detail panel.
 */
public final class SplitDetailPanel extends JPanel implements ProjectListener 
{
   private LabeledBorderPanel listPanel;
   private LabeledBorderPanel detailPanel;
   private ProjectPanel2 navigationPanel;
   private JPanel cardPanel;
   private CardLayout cardLayout;
   private CardEditorPanel treeView;
   private ProjectPanel tableView;
   private DeckBrowserPanel formView;
   private DeckView summaryView;
   private FlagsPanel chartView;
   private FolderPanel noteView;
   private ReportView reportView;
   private SearchResultsPanel contentView;
   private final Project section;
   private final WorkspaceSettings session;
   private final ElementState account;
   /**
    * Set on each row event of model 0 to the ElementState's current item.
    */
   private TreeItem selectedItem;
   /**
    * Minimum size given to both sides of the split.
    */
   private Dimension minimumSize;
   /**
    * Layout state from the last index-7 event. Because it starts as wide and not split, the
    * constructor's first layout rebuilds only if the nav bar alignment is not 7 or the split
    * explorer is on.
    */
   private boolean lastWide, wasSplit;
   /**
    * Divider position in pixels, seeded from the stored explorer dock width and read back from the
    * split pane before each relayout.
    */
   private int dividerLocation;
   /**
    * Null until the first split layout; a new pane replaces it on every rebuild into split mode.
    */
   ThinSplitPane splitPane;
   
   public SplitDetailPanel(WorkspaceSettings settings, Project group, ElementState source)
   {
      this.wasSplit = false;
      this.lastWide = true;
      this.minimumSize = new Dimension(200, 200);
      this.session = settings;
      this.section = group;
      this.account = source;
      this.setLayout(new BorderLayout(UiUtil.smallGap, 0));
      this.setOpaque(false);
      this.navigationPanel = new ProjectPanel2(this.session, this.account);

      // Alignment 3 puts the navigation panel east and any other value puts it west; the first
      // layout event may move it again.
      if(this.session.getNavBarAlignment() == 3)
      {
         this.add(this.navigationPanel, BorderLayout.EAST);
      }
      else
      {
         this.add(this.navigationPanel, BorderLayout.WEST);
      }
      
      this.listPanel = new LabeledBorderPanel(10);
      this.listPanel.setBackground(WorkspaceSettings.getBackgroundColor());
      this.listPanel.setOpaque(false);
      this.cardLayout = new CardLayout();
      this.cardPanel = new JPanel(this.cardLayout);
      this.cardPanel.setOpaque(false);
      this.cardPanel.setBorder(BorderFactory.createEmptyBorder(UiUtil.contentInsets.top, UiUtil.contentInsets.left, UiUtil.contentInsets.bottom, UiUtil.contentInsets.right));
      this.listPanel.add(this.cardPanel, BorderLayout.CENTER);
      this.add(this.listPanel, BorderLayout.CENTER);
      this.treeView = new CardEditorPanel(this.account);
      this.summaryView = new DeckView(this.account);
      this.chartView = new FlagsPanel(this.account);
      this.tableView = new ProjectPanel(this.account);
      this.formView = new DeckBrowserPanel(this.account);
      this.noteView = new FolderPanel(this.account);
      this.reportView = new ReportView(this.account);
      // Each view is a card in cardPanel under a one-letter key that the row and page handlers
      // pass to cardLayout.show.
      this.cardPanel.add(this.summaryView, "d");
      this.cardPanel.add(this.treeView, "c");
      this.cardPanel.add(this.chartView, "f");
      this.cardPanel.add(this.tableView, "x");
      this.cardPanel.add(this.formView, "t");
      this.cardPanel.add(this.noteView, "r");
      this.cardPanel.add(this.reportView, "v");
      // Card b shows only the horizontal splash logo on white; page events of index 2 bring it up
      // when the workspace has no projects.
      JPanel remoteInPanel = new JPanel(new BorderLayout());
      remoteInPanel.setOpaque(false);
      LabeledBorderPanel panel = new LabeledBorderPanel(10);
      panel.setBorderVisible(false);
      panel.setBackground(Color.white);
      JLabel logoLabel = new JLabel(IconLoader.getIcon("LOGO_SPLASH_HORIZ"));
      panel.add(logoLabel, "Center");
      remoteInPanel.add(panel, "Center");
      this.cardPanel.add(remoteInPanel, "b");
      // Built now but put on screen only when a split layout adds it to the split pane.
      this.detailPanel = new LabeledBorderPanel(10);
      this.detailPanel.setBackground(WorkspaceSettings.getBackgroundColor());
      this.detailPanel.setOpaque(false);
      this.detailPanel.setBorder(BorderFactory.createEmptyBorder(UiUtil.compactGap - 2, 0, 0, 0));
      this.contentView = new SearchResultsPanel(this.session, this.section, this.account);
      this.detailPanel.add(this.contentView, "Center");
      this.contentView.setOpaque(false);
      // Seeds the divider position from the stored explorer dock width; a plain layout later
      // stores -1 there.
      dividerLocation = session.getExplorerDockWidth();
      // Runs the index-7 layout path once, which also passes the event to every view through the
      // final block of onViewChange.
      this.onViewChange(new PageChangeEvent(this, this.session, 7));	
   }
   
   /**
    * @see com.obvelor.editor.ProjectListener#onViewChanged(com.obvelor.editor.SelectionEvent)
    */
   @Override
   public final void onViewChanged(SelectionEvent selectEvent)
   {
      // Only events for this panel's Project are handled. The search panel receives every one of
      // them before the current item's type code chooses among the card views.
      if(selectEvent.getSelection() == this.section)
      {
         this.contentView.onViewChanged(selectEvent);
         // Index 50 goes to one view: types 5504 and 5500 to summaryView, 5501 to treeView, 5517
         // to reportView, and any other type to none.
         if(selectEvent.getIndex() == 50)
         {
            if(this.account.getCurrent().getType2() != 5504 && this.account.getCurrent().getType2() != 5500)
            {
               if(this.account.getCurrent().getType2() == 5501)
               {
                  this.treeView.onViewChanged(selectEvent);
               }
               else if(this.account.getCurrent().getType2() == 5517)
               {
                  this.reportView.onSelectionEvent(selectEvent);
               }
            }
            else
            {
               this.summaryView.onViewChanged(selectEvent);
            }
         }
         else
         {
            // Index 3 reaches summaryView only for types 5504 and 5500.
            if(selectEvent.getIndex() == 3)
            {
               if(this.account.getCurrent().getType2() != 5504 && this.account.getCurrent().getType2() != 5500)
               {
                  return;
               }
               
               this.summaryView.onViewChanged(selectEvent);
               return;
            }

            // Index 5 is dropped, and index 4 reaches every card view. Any other index reaches
            // only the search panel.
            if(selectEvent.getIndex() != 5)
            {
               if(selectEvent.getIndex() == 4)
               {
                  this.chartView.onViewChanged(selectEvent);
                  this.summaryView.onViewChanged(selectEvent);
                  this.treeView.onViewChanged(selectEvent);
                  this.formView.onViewChanged(selectEvent);
                  this.noteView.onViewChanged(selectEvent);
                  this.reportView.onSelectionEvent(selectEvent);
                  this.tableView.onViewChanged(selectEvent);
               }
               
            }
         }
      }
   }
   
   /**
    * @see com.obvelor.editor.ProjectListener#onRowSelected(com.obvelor.editor.RowEvent)
    */
   @Override
   public final void onRowSelected(RowEvent deckEvent)
   {
      // Handles only rows of this panel's Project and ElementState, compared by reference; the
      // search panel gets each such event first.
      if(deckEvent.getIndex() == this.section && deckEvent.getItem() == this.account)
      {
         this.contentView.onRowSelected(deckEvent);
         // Model 0 switches the shown card for the new current item, and it resets the list
         // background before any colour tint is applied.
         if(deckEvent.getModel() == 0)
         {
            this.selectedItem = deckEvent.getItem().getCurrent();
            this.listPanel.setBackground(WorkspaceSettings.getBackgroundColor());
            // Types 5501, 5504 and 5500 go to the tree or summary card below. Other types are
            // mapped to a card here, e.g. 5511 shows f, 5516 shows r, 5517 shows v and 5521 shows
            // x; a type with no branch leaves the card unchanged.
            if(this.selectedItem.getType2() != 5501 && this.selectedItem.getType2() != 5504 && this.selectedItem.getType2() != 5500)
            {
               if(this.selectedItem.getType2() == 5511)
               {
                  this.cardLayout.show(this.cardPanel, "f");
                  this.chartView.handleUpdate(deckEvent);
               }
               else if(this.selectedItem.getType2() != 5502 && this.selectedItem.getType2() != 5503)
               {
                  if(this.selectedItem.getType2() == 5516)
                  {
                     this.cardLayout.show(this.cardPanel, "r");
                     this.noteView.handleUpdate(deckEvent);
                  }
                  else if(this.selectedItem.getType2() == 5517)
                  {
                     this.cardLayout.show(this.cardPanel, "v");
                     this.reportView.onRowEvent(deckEvent);
                  }
                  else if(this.selectedItem.getType2() == 5521)
                  {
                     this.cardLayout.show(this.cardPanel, "x");
                     this.tableView.handleUpdate(deckEvent);
                  }
               }
               else if(this.selectedItem.getLevel() == 10)
               {
                  this.cardLayout.show(this.cardPanel, "r");
                  this.noteView.handleUpdate(deckEvent);
               }
               else
               {
                  this.cardLayout.show(this.cardPanel, "t");
                  this.formView.handleUpdate(deckEvent);
               }
            }
            else if(this.selectedItem.isExpanded())
            {
               // The tint needs the deck colour option of Snc.getApp() to be on, a non-null
               // colour, and a colour owner whose type is not 5500.
               if(Snc.getApp().isEnableDeckBgColor() && this.selectedItem.getParent().getForeground() != null && this.selectedItem.getParent().getType2() != 5500)
               {
                  this.listPanel.setBackground(this.selectedItem.getParent().getForeground());
               }

               this.cardLayout.show(this.cardPanel, "c");
               this.treeView.onRowSelected(deckEvent);
            }
            else
            {
               if(Snc.getApp().isEnableDeckBgColor() && this.selectedItem.getForeground() != null && this.selectedItem.getType2() != 5500)
               {
                  this.listPanel.setBackground(this.selectedItem.getForeground());
               }

               this.cardLayout.show(this.cardPanel, "d");
               this.summaryView.onRowSelected(deckEvent);
            }
         }
         else
         {
            // Model 3 for the still-current item refreshes just the view showing it: summary for
            // 5504 and 5500, notes for 5516 or for 5503 at level 10, table for 5521, and none for
            // other types.
            if(deckEvent.getModel() == 3 && this.account.getCurrent() == deckEvent.getItem().getCurrent())
            {
               if(this.account.getCurrent().getType2() != 5504 && this.account.getCurrent().getType2() != 5500)
               {
                  if(this.account.getCurrent().getType2() != 5516)
                  {
                     if(this.account.getCurrent().getType2() == 5503 && this.account.getCurrent().getLevel() == 10)
                     {
                        this.noteView.handleUpdate(deckEvent);
                        return;
                     }

                     if(this.account.getCurrent().getType2() == 5521)
                     {
                        this.tableView.handleUpdate(deckEvent);
                        return;
                     }

                     return;
                  }

                  this.noteView.handleUpdate(deckEvent);
                  return;
               }

               this.summaryView.onRowSelected(deckEvent);
               return;
            }

            // Models 4 through 11 reach only summaryView, and only while the current item has type
            // 5504 or 5500. Model 3 for another item and all other models stop here.
            if(deckEvent.getModel() == 4 || deckEvent.getModel() == 5 || deckEvent.getModel() == 7 || deckEvent.getModel() == 9 || deckEvent.getModel() == 11 || deckEvent.getModel() == 6 || deckEvent.getModel() == 8 || deckEvent.getModel() == 10)
            {
               if(this.account.getCurrent().getType2() != 5504 && this.account.getCurrent().getType2() != 5500)
               {
                  return;
               }

               this.summaryView.onRowSelected(deckEvent);
            }
         }
      }
      
   }
   
   /**
    * @see com.obvelor.editor.ProjectListener#onRefreshRequested(com.obvelor.editor.SncEvent)
    */
   @Override
   public final void onRefreshRequested(SncEvent sncEvent)
   {
      // summaryView gets each refresh first. Kind 9 for a current item of type 5504 then re-tints
      // the list panel with that item's foreground, or resets the background when the option is
      // off or the colour is null.
      this.summaryView.setContent(sncEvent);
      if(sncEvent.getKind() == 9 && sncEvent.getItem().getType2() == 5504 && this.account.getCurrent() == sncEvent.getItem())
      {
         if (Snc.getApp().isEnableDeckBgColor() && sncEvent.getItem().getForeground() != null) {
            this.listPanel.setBackground(sncEvent.getItem().getForeground());
         }
         else {
            this.listPanel.setBackground(WorkspaceSettings.getBackgroundColor());
         }
      }

      this.treeView.setContent(sncEvent);
      this.formView.setContent(sncEvent);
      this.noteView.setContent(sncEvent);
      this.reportView.onItemEvent(sncEvent);
      this.tableView.setContent(sncEvent);
      // The search panel skips kind 2 unless this panel's ElementState is the first selection of
      // the Project.
      if(sncEvent.getKind() != 2 || this.account == this.section.getSelections()[0])
      {
         this.contentView.onRefreshRequested(sncEvent);
      }
   }

   /**
    * Called by ProjectTabHost for each workspace page change event.
    */
   public final void onViewChange(final PageChangeEvent event)
   {
      // Index 2 shows the logo card b when the workspace has no projects; with projects the card
      // is left as it was.
      if (event.getIndex() == 2)
      {
         if (event.getTarget().getProjects().size() == 0)
         {
            this.cardLayout.show(this.cardPanel, "b");
         }
      }
      else if (event.getIndex() == 1)
      {
         // Index 1 reaches the views here only for the selected Project. The final block skips
         // index 1, so a panel for another Project passes it to none of its views.
         if (event.getTarget().getSelectedProject() == this.section)
         {
            this.navigationPanel.handleEvent(event);
            this.treeView.handleEvent(event);
            this.summaryView.handleEvent(event);
            this.chartView.handleEvent(event);
            this.tableView.handleEvent(event);
            this.formView.handleEvent(event);
            this.noteView.handleEvent(event);
            this.reportView.onPageEvent(event);
            this.contentView.handleEvent(event);
         }
      }
      else if (event.getIndex() == 9)
      {
         this.detailPanel.setBackground(WorkspaceSettings.getBackgroundColor());
         this.listPanel.setBackground(WorkspaceSettings.getBackgroundColor());
         TreeItem current = event.getTarget().getSelectedProject().getSelection().getCurrent();
         if (event.getTarget().isEnableDeckBgColor())
         {
            if (current.getType2() == 5504 && current.getForeground() != null)
            {
               this.listPanel.setBackground(current.getForeground());
            }
            else if (current.getType2() == 5501 && current.getParent().getForeground() != null){
               this.listPanel.setBackground(current.getParent().getForeground());
            }
         }
      }
      else if (event.getIndex() == 7)
      {
         // Saves a divider position the user may have dragged before the old split pane is
         // discarded.
         if (this.wasSplit)
         {
            this.dividerLocation = this.splitPane.getDividerLocation();
         }
         JComponent rightComponent = null;
         // Split mode needs a visible explorer in view mode 1. Nav alignment 7 counts as wide,
         // with the list left of the detail panel and the navigation panel on the west.
         final boolean split = event.getTarget().isExplorerVisible() && event.getTarget().getExplorerViewMode() == 1;
         final boolean wide = event.getTarget().getNavBarAlignment() == 7;
         final boolean orientationChanged = this.lastWide != wide;
         // The panel is rebuilt only when the orientation or the split flag changes; otherwise
         // only navigation visibility and a repaint follow.
         if (orientationChanged || this.wasSplit != split)
         {
            this.removeAll();
            this.invalidate();
            if (split)
            {
               // Reparents the search panel into detailPanel if it sits elsewhere, and adds it
               // back if it has no parent.
               if (this.contentView != null)
               {
                  boolean replace = true;
                  if (this.contentView.getParent() != null)
                  {
                     if (this.contentView.getParent() == this.detailPanel)
                     {
                        replace = false;
                     }
                     else
                     {
                        this.contentView.getParent().remove(this.contentView);
                     }
                  }
                  if (replace)
                  {
                     this.detailPanel.add(this.contentView, "Center");
                  }
               }
               this.detailPanel.setMinimumSize(this.minimumSize);
               this.listPanel.setMinimumSize(this.minimumSize);
               int dividerPos = this.dividerLocation;
               // Width is 0 before the panel is first laid out. In that case the divider keeps the
               // stored value, and a stored 0 takes a fixed default: 500 when wide and 300
               // otherwise.
               final int width = this.getWidth();
               this.splitPane = new ThinSplitPane(1);
               this.splitPane.setOpaque(false);
               if (wide)
               {
                  this.splitPane.setLeftComponent(this.listPanel);
                  this.splitPane.setRightComponent(this.detailPanel);
                  this.splitPane.setResizeWeight(1.0);
                  if (width == 0)
                  {
                     if (dividerPos == 0)
                     {
                        dividerPos = 500;
                     }
                  }
                  else if (this.dividerLocation + 180 > width || this.dividerLocation < 0 || orientationChanged)
                  {
                     dividerPos = width - (int)(0.3 * width);
                  }
               }
               else
               {
                  this.splitPane.setLeftComponent(this.detailPanel);
                  this.splitPane.setRightComponent(this.listPanel);
                  this.splitPane.setResizeWeight(0.0);
                  if (width == 0)
                  {
                     if (dividerPos == 0)
                     {
                        dividerPos = 300;
                     }
                  }
                  else if (this.dividerLocation + 180 > width || this.dividerLocation < 0 || orientationChanged)
                  {
                     // Here the detail panel is on the left, and the same reset uses 30% of the
                     // width, e.g. width 1000 gives 300.
                     dividerPos = (int)(0.3 * width);
                  }
               }
               this.splitPane.setDividerLocation(dividerPos);
               // A new listener goes on each new divider, built with this panel and the triggering
               // event.
               this.splitPane.dividerComponent.addComponentListener(new DividerMoveListener(this, event));
               rightComponent = this.splitPane;
            }
            else
            {
               rightComponent = this.listPanel;
               // Plain mode shows only the list panel and stores -1 as the workspace's explorer
               // dock width.
               event.getTarget().setExplorerDockWidth(-1);
            }
            // Navigation goes west when wide and east otherwise. It is added again after removeAll
            // so that it returns alongside the new center component.
            if (wide)
            {
               this.add(this.navigationPanel, "West");
            }
            else
            {
               this.add(this.navigationPanel, "East");
            }
         }
         // Applied on every index-7 event, even when the layout is not rebuilt.
         this.navigationPanel.setVisible(event.getTarget().isNavBarVisible());
         if (rightComponent != null)
         {
            this.add(rightComponent, "Center");
         }
         this.revalidate();
         this.repaint();
         // Recorded after layout so that the next event compares against this state.
         this.wasSplit = split;
         this.lastWide = wide;
      }
      // Every event but index 1, which reaches the views above only for this section, reaches
      // all views here once.
      if (event.getIndex() != 1)
      {
         this.navigationPanel.handleEvent(event);
         this.treeView.handleEvent(event);
         this.summaryView.handleEvent(event);
         this.tableView.handleEvent(event);
         this.chartView.handleEvent(event);
         this.formView.handleEvent(event);
         this.noteView.handleEvent(event);
         this.reportView.onPageEvent(event);
         this.contentView.handleEvent(event);
      }
   }
}
