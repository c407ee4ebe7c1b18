/*
 * Builds the application's Swing menu bar and keeps its entries in step with the bound project and
 * its selection. The constructor assembles File, Edit, View, Tools and Help menus and wires most
 * items to listener objects that receive this bar. A purchase menu and several selection-dependent
 * items are held back or disabled until events arrive. handleEvent reacts to workspace page-change
 * events: it rebinds the project field, relabels and enables items for the project's type,
 * rebuilds Open Recent and shows or hides the purchase menu, while onViewChanged and onRowSelected
 * update view and navigation entries. Most commands and static helpers read the shared project
 * field and its selection state, so a project must be bound first, and most commands re-check the
 * same project flag that enables their menu item before acting.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import com.obvelor.product.AppStrings;
import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.Flags;
import com.obvelor.snc.reference.Deck;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

/**
 * Listens for page-change, view and row events through handleEvent, onViewChanged, onRowSelected
 * and onRefreshRequested; it registers itself on each newly bound project and on the current item
 * of each new row selection.
 */
public final class ActionTarget
  extends JMenuBar
  implements DeckEventListener, RefreshListener4, ProjectListener
{
  /**
   * The bar's WHEN_IN_FOCUSED_WINDOW map, captured in the constructor; it holds the cut, copy and
   * paste keystroke bindings, and refreshAppleScriptMenu removes the accelerators of dropped
   * script items from it.
   */
  private InputMap inputMap;
  /**
   * Workspace settings passed to the constructor; the source of the workspace manager, explorer
   * visibility, recent paths and listener notification.
   */
  WorkspaceSettings app;
  /**
   * The project the menus act on. handleEvent sets it on an index-1 event, possibly to null, and
   * setProject sets it directly; most commands and update helpers dereference it without a null
   * check.
   */
  Project project;
  /**
   * Both insert actions are built with a null controller, and handleEvent points their controller
   * at each newly selected project, including null when none is selected.
   */
  CardAction insertCardAction;
  SplitItemAction insertDeckAction;
  private JMenuItem saveProjectItem;
  private JMenuItem saveAsItem;
  private JMenuItem saveBackupItem;
  private JMenuItem closeProjectItem;
  private JMenuItem emptyTrashItem;
  /**
   * The item-scoped preview, export and print entries start disabled; updateFileMenu enables all
   * three from isCanPrintItem and gives them the same title.
   */
  JMenuItem previewCurrentItem;
  JMenuItem exportCurrentItem;
  JMenuItem printCategoryItem;
  JMenuItem printReferenceItems;
  JMenuItem printAllItem;
  private JMenu editMenu;
  JMenuItem copyItem;
  JMenuItem copyReferenceItem;
  JMenuItem cutItem;
  JMenuItem deleteItem;
  JMenuItem moveToTrashItem;
  JMenuItem pasteItem;
  private JMenuItem undoItem;
  private JMenuItem redoItem;
  JMenuItem undoProjectChangeItem;
  JMenuItem newItemAction;
  JMenuItem newCardItem;
  JMenuItem newCardMenuItem;
  JMenuItem newDeckItem;
  JMenu moveMenu;
  JMenuItem moveForwardItem;
  JMenuItem moveBackwardItem;
  JMenuItem moveUpItem;
  JMenuItem moveToNewDeckItem;
  JMenuItem moveFirstInDeckItem;
  JMenuItem moveLastInDeckItem;
  JMenuItem moveToAnotherDeckItem;
  JMenuItem flagItem;
  JMenu assignWeightMenu;
  JMenuItem assignColorItem;
  JMenuItem convertDeckItem;
  JMenuItem convertCardItem;
  JMenuItem selectAllItem;
  JMenuItem createPointerItem;
  private JMenu viewMenu;
  private JMenuItem projectSearchItem;
  private JMenuItem viewItem;
  private JMenuItem toggleDeckItem;
  private JMenuItem projectExplorerItem;
  private JMenuItem backItem;
  private JMenuItem previousItem;
  private JMenuItem nextItem;
  private JMenuItem parentDeckItem;
  private JMenuItem splitDisplayItem;
  private JMenuItem toolbarItem;
  private JMenuItem deckDisplayOptionsItem;
  private ScriptSettingsAction deckDisplayOptionsAction;
  private JMenuItem bottomDeckDisplayOptionsItem;
  private ScriptSettingsAction bottomDeckDisplayOptionsAction;
  /**
   * Mirrors whether search results are shown; updateViewMenuLabels keeps it in step, and
   * toggleProjectSearch reads it to choose the next state.
   */
  boolean searchResultsShown = false;
  private JMenu toolsMenu;
  private JMenuItem findReplaceItem;
  private JMenuItem projectColorsItem;
  private JMenuItem projectStatisticsItem;
  private JMenuItem projectSorterItem;
  private JMenuItem appleScriptManagerItem;
  JMenuItem printSelectedItem;
  JMenuItem insertOtherItem;
  JMenu assignCategoryMenu;
  JMenu removeCategoryMenu;
  private JMenu insertMenu;
  JMenu convertMenu;
  private JMenu purchaseMenu;
  private JMenu openRecentMenu;
  private JMenu convertProjectMenu;
  private JMenu previewMenu;
  private JMenu exportMenu;
  private JMenuItem exportFinalDraftItem;
  private JMenu importMenu;
  private JMenu printMenu;
  private JMenuItem convertNonFictionItem;
  private JMenuItem convertFictionItem;
  private JMenuItem convertScreenplayItem;
  private JMenuItem convertStageplayItem;
  /**
   * Resolved once in the static initializer from AppStrings.
   */
  static final String appBuyUrl;
  private static String newLabel;
  /**
   * Per-instance labels assigned in the constructor; handleEvent switches viewItem and the insert
   * texts between the references pair and the entities pair by project type.
   */
  private String showLabel;
  String itemLabel;
  private String deckLabel;
  String newDeckLabel;
  private String cardLabel;
  private String newCardLabel;
  private static String projectExplorerLabel;
  private static String projectSearchLabel;
  static String projectItemLabel;
  static String selectedItemsLabel;
  static String selectedItemLabel;
  static String printCategoryItemsLabel;
  static String printReferenceItemsLabel;
  static String assignAllItemsLabel;
  static String removeAllItemsLabel;
  private static String createPointerLabel;
  static String itemsLabel;
  static String copyLabel;
  static String cutLabel;
  static String pasteLabel;
  static String deleteLabel;
  static String moveLabel;
  static String flagLabel;
  static String convertLabel;
  static String assignColorLabel;
  static String assignColorToLabel;
  static String assignWeightLabel;
  static String assignWeightToLabel;
  static String assignImportanceLabel;
  static String assignImportanceToLabel;
  static String moveToTrashLabel;
  /**
   * Standard DefaultEditorKit text actions, which act on the focused text component.
   * updateEditMenu installs them on the copy, cut and paste items only while the selection is in
   * text-editing mode.
   */
  final Action copyAction;
  final Action cutAction;
  final Action pasteAction;
  
  /**
   * Builds the menus in bar order, with selection-dependent items starting disabled until the
   * update helpers or events enable them. It adds five menus in all, the count that handleEvent's
   * purchase-menu test compares against.
   */
  public ActionTarget(WorkspaceSettings settings)
  {
    new String(VerbiageStrings.verbiage("ADD") + " " + newLabel + " " + VerbiageStrings.categoryKey + "...");
    this.showLabel = VerbiageStrings.categoriesKey;
    this.itemLabel = VerbiageStrings.categoryKey;
    this.deckLabel = VerbiageStrings.referencesKey;
    this.newDeckLabel = new String(VerbiageStrings.referenceKey + "...");
    this.cardLabel = VerbiageStrings.entitiesKey;
    this.newCardLabel = new String(VerbiageStrings.entityKey + "...");
    this.copyAction = new DefaultEditorKit.CopyAction();
    this.cutAction = new DefaultEditorKit.CutAction();
    this.pasteAction = new DefaultEditorKit.PasteAction();
    this.app = settings;
    // fileMenu stays local. Only the sub-menus and items that later need enabling or relabelling
    // are kept in fields.
    JMenu fileMenu = new JMenu(VerbiageStrings.verbiage("FILE"));
    fileMenu.addMenuListener(new MenuSelectionListener(this));
    JMenuItem newProjectItem = new JMenuItem(newLabel + " " + VerbiageStrings.verbiage("PROJECT"));
    // Adding SHIFT_MASK equals a bitwise OR only while the shortcut mask lacks that bit. Shift+N
    // here leaves plain N free for the new-deck item in Insert.
    newProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    newProjectItem.addActionListener(new NewProjectListener(this));
    fileMenu.add(newProjectItem);
    JMenuItem openProjectItem = new JMenuItem(VerbiageStrings.verbiage("OPEN") + " " + VerbiageStrings.verbiage("PROJECT"));
    openProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, UiUtil.getMenuShortcutMask()));
    openProjectItem.addActionListener(new OpenProjectListener(this));
    fileMenu.add(openProjectItem);
    // Left empty here; handleEvent fills it from the recent paths on an index-5 event.
    this.openRecentMenu = new JMenu(VerbiageStrings.verbiage("OPEN") + " " + VerbiageStrings.verbiage("RECENT"));
    fileMenu.add(this.openRecentMenu);
    this.closeProjectItem = new JMenuItem(VerbiageStrings.verbiage("CLOSE") + " " + VerbiageStrings.verbiage("PROJECT"));
    this.closeProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, UiUtil.getMenuShortcutMask()));
    this.closeProjectItem.addActionListener(new CloseProjectListener(this));
    fileMenu.add(this.closeProjectItem);
    this.saveProjectItem = new JMenuItem(VerbiageStrings.verbiage("SAVE") + " " + VerbiageStrings.verbiage("PROJECT"));
    this.saveProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, UiUtil.getMenuShortcutMask()));
    this.saveProjectItem.addActionListener(new SaveProjectListener(this));
    fileMenu.add(this.saveProjectItem);
    this.saveAsItem = new JMenuItem(VerbiageStrings.verbiage("MENU_SAVE_AS_PROJECT") + "...");
    this.saveAsItem.addActionListener(new SaveAsListener(this));
    fileMenu.add(this.saveAsItem);
    this.saveBackupItem = new JMenuItem(VerbiageStrings.verbiage("SAVE") + " " + VerbiageStrings.verbiage("BACKUP"));
    this.saveBackupItem.addActionListener(new SaveBackupListener(this));
    fileMenu.add(this.saveBackupItem);
    fileMenu.addSeparator();
    this.previewMenu = new JMenu(VerbiageStrings.verbiage("PREVIEW"));
    fileMenu.add(this.previewMenu);
    JMenuItem previewProjectItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + "...");
    previewProjectItem.addActionListener(new PreviewProjectAction(this));
    this.previewMenu.add(previewProjectItem);
    JMenuItem previewOutlineItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + " " + VerbiageStrings.verbiage("OUTLINE") + "...");
    previewOutlineItem.addActionListener(new PreviewOutlineAction(this));
    this.previewMenu.add(previewOutlineItem);
    this.previewCurrentItem = new JMenuItem(VerbiageStrings.verbiage("ITEM"));
    this.previewCurrentItem.addActionListener(new PreviewAction(this));
    // Enabled and retitled by updateFileMenu, together with the export and print entries of the
    // same kind.
    this.previewCurrentItem.setEnabled(false);
    this.previewMenu.add(this.previewCurrentItem);
    this.exportMenu = new JMenu(VerbiageStrings.verbiage("EXPORT"));
    fileMenu.add(this.exportMenu);
    JMenuItem exportRtfItem = new JMenuItem(VerbiageStrings.verbiage("MENU_EXPORT_PROJECT_RTF") + "...");
    exportRtfItem.addActionListener(new ExportRtfListener(this));
    this.exportMenu.add(exportRtfItem);
    this.exportFinalDraftItem = new JMenuItem(VerbiageStrings.verbiage("MENU_EXPORT_PROJECT_RTF_FINAL_DRAFT") + "...");
    this.exportFinalDraftItem.addActionListener(new ExportFinalDraftListener(this));
    this.exportMenu.add(this.exportFinalDraftItem);
    JMenuItem exportOutlineItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + " " + VerbiageStrings.verbiage("OUTLINE") + "...");
    exportOutlineItem.addActionListener(new ExportOutlineListener(this));
    this.exportMenu.add(exportOutlineItem);
    JMenuItem exportOpmlItem = new JMenuItem(VerbiageStrings.verbiage("MENU_EXPORT_PROJECT_OPML") + "...");
    exportOpmlItem.addActionListener(new ExportOpmlAction(this));
    this.exportMenu.add(exportOpmlItem);
    JMenuItem exportXmlItem = new JMenuItem(VerbiageStrings.verbiage("MENU_EXPORT_PROJECT_XML") + "...");
    exportXmlItem.addActionListener(new ExportXmlListener(this));
    this.exportMenu.add(exportXmlItem);
    JMenuItem exportTextItem = new JMenuItem(VerbiageStrings.verbiage("MENU_EXPORT_PROJECT_TEXT") + "...");
    exportTextItem.addActionListener(new ExportTextListener(this));
    this.exportMenu.add(exportTextItem);
    this.exportCurrentItem = new JMenuItem(VerbiageStrings.verbiage("ITEM"));
    this.exportCurrentItem.addActionListener(new ExportItemsAction(this));
    this.exportCurrentItem.setEnabled(false);
    // The current-item export entry sits after a separator, below the whole-project formats.
    this.exportMenu.addSeparator();
    this.exportMenu.add(this.exportCurrentItem);
    this.importMenu = new JMenu(VerbiageStrings.verbiage("IMPORT"));
    fileMenu.add(this.importMenu);
    JMenuItem importOpmlItem = new JMenuItem(VerbiageStrings.verbiage("MENU_IMPORT_PROJECT_OPML") + "...");
    importOpmlItem.addActionListener(new ImportOpmlAction(this));
    this.importMenu.add(importOpmlItem);
    JMenuItem importTextItem = new JMenuItem(VerbiageStrings.verbiage("MENU_IMPORT_PROJECT_TEXT") + "...");
    importTextItem.addActionListener(new ImportTextAction(this));
    this.importMenu.add(importTextItem);
    JMenuItem importCurrentTextItem = new JMenuItem(VerbiageStrings.verbiage("MENU_IMPORT_CURRENT_PROJECT_TEXT") + "...");
    importCurrentTextItem.addActionListener(new ImportCurrentTextListener(this));
    this.importMenu.add(importCurrentTextItem);
    JMenuItem importSncItem = new JMenuItem(VerbiageStrings.verbiage("MENU_IMPORT_PROJECT_SNC.COM") + "...");
    importSncItem.addActionListener(new ImportXmlListener(this));
    this.importMenu.add(importSncItem);
    JMenuItem importCurrentSncItem = new JMenuItem(VerbiageStrings.verbiage("MENU_IMPORT_CURRENT_PROJECT_SNC.COM") + "...");
    importCurrentSncItem.addActionListener(new ImportCurrentXmlListener(this));
    this.importMenu.add(importCurrentSncItem);
    JMenuItem importEndnoteItem = new JMenuItem(VerbiageStrings.verbiage("MENU_IMPORT_ENDNOTE_REFERENCES"));
    importEndnoteItem.addActionListener(new ImportEndnoteListener(this));
    this.importMenu.add(importEndnoteItem);
    this.printMenu = new JMenu(VerbiageStrings.verbiage("PRINT"));
    fileMenu.add(this.printMenu);
    JMenuItem printProjectItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + "...");
    printProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, UiUtil.getMenuShortcutMask()));
    printProjectItem.addActionListener(new PrintProjectListener(this));
    this.printMenu.add(printProjectItem);
    JMenuItem printOutlineItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + " " + VerbiageStrings.verbiage("OUTLINE") + "...");
    printOutlineItem.addActionListener(new PrintOutlineListener(this));
    this.printMenu.add(printOutlineItem);
    // Starts as the print label plus the generic category word; updateFileMenu swaps in the
    // current item's quoted title while printing a category is possible.
    this.printCategoryItem = new JMenuItem(printCategoryItemsLabel + " " + this.itemLabel);
    this.printCategoryItem.addActionListener(new PrintCategoryListener(this));
    this.printMenu.add(this.printCategoryItem);
    this.printCategoryItem.setEnabled(false);
    // updateFileMenu replaces this starting text with project.getItemsLabel().
    this.printAllItem = new JMenuItem(VerbiageStrings.referencesKey);
    this.printAllItem.addActionListener(new PrintReferencesListener(this));
    this.printMenu.add(this.printAllItem);
    this.printReferenceItems = new JMenuItem(printReferenceItemsLabel);
    this.printReferenceItems.addActionListener(new PrintRelatedListener(this));
    this.printMenu.add(this.printReferenceItems);
    this.printReferenceItems.setEnabled(false);
    this.printSelectedItem = new JMenuItem(VerbiageStrings.verbiage("ITEM"));
    this.printSelectedItem.addActionListener(new PrintSelectedListener(this));
    this.printSelectedItem.setEnabled(false);
    this.printMenu.add(this.printSelectedItem);
    fileMenu.addSeparator();
    JMenuItem preferencesItem = new JMenuItem(VerbiageStrings.verbiage("PREFERENCES"));
    preferencesItem.addActionListener(new PreferencesListener(this));
    // The Preferences item is built on every platform but listed in File only off the Mac.
    if (!ProductFlags.isMac()) {
      fileMenu.add(preferencesItem);
    }
    this.convertProjectMenu = new JMenu(VerbiageStrings.verbiage("CONVERT") + " " + VerbiageStrings.verbiage("PROJECT"));
    fileMenu.add(this.convertProjectMenu);
    this.convertFictionItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CONVERT_FICTION"));
    this.convertFictionItem.addActionListener(new ConvertToFictionListener(this));
    this.convertProjectMenu.add(this.convertFictionItem);
    this.convertNonFictionItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CONVERT_NON_FICTION"));
    this.convertNonFictionItem.addActionListener(new ConvertToNonFictionListener(this));
    this.convertProjectMenu.add(this.convertNonFictionItem);
    this.convertScreenplayItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CONVERT_SCREENPLAY"));
    // Both play formats are built before they are wired; handleEvent later disables the one that
    // matches the current project.
    this.convertStageplayItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CONVERT_STAGEPLAY"));
    this.convertScreenplayItem.addActionListener(new ConvertToScreenplayListener(this));
    this.convertProjectMenu.add(this.convertScreenplayItem);
    this.convertStageplayItem.addActionListener(new ConvertToStageplayListener(this));
    this.convertProjectMenu.add(this.convertStageplayItem);
    this.emptyTrashItem = new JMenuItem(VerbiageStrings.verbiage("MENU_EMPTY_TRASH"));
    this.emptyTrashItem.addActionListener(new EmptyTrashListener(this));
    fileMenu.add(this.emptyTrashItem);
    // Exit and the separator before it appear only when ProductFlags.showExitItem is set, although
    // the item is always created.
    if (ProductFlags.showExitItem) {
      fileMenu.addSeparator();
    }
    JMenuItem exitItem = new JMenuItem(VerbiageStrings.verbiage("EXIT"));
    exitItem.addActionListener(new ExitListener(this));
    if (ProductFlags.showExitItem) {
      fileMenu.add(exitItem);
    }
    this.editMenu = new JMenu(VerbiageStrings.verbiage("EDIT"));
    this.editMenu.addMenuListener(new MenuStateListener(this));
    // Undo and redo start disabled; updateUndoRedoEnabled later sets them from the current item.
    this.undoItem = new JMenuItem(VerbiageStrings.verbiage("UNDO"));
    this.undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, UiUtil.getMenuShortcutMask()));
    this.undoItem.addActionListener(new UndoAction(this));
    this.undoItem.setEnabled(false);
    this.editMenu.add(this.undoItem);
    this.redoItem = new JMenuItem(VerbiageStrings.verbiage("REDO"));
    // Redo uses the undo key with Shift added to the shortcut mask.
    this.redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.redoItem.addActionListener(new RedoAction2(this));
    this.redoItem.setEnabled(false);
    this.editMenu.add(this.redoItem);
    // Enabled later by updateEditMenu from isCanUndoProjectChange, or by enableEditItems.
    this.undoProjectChangeItem = new JMenuItem(VerbiageStrings.verbiage("MENU_UNDO_PROJECT_CHANGE"));
    this.undoProjectChangeItem.addActionListener(new UndoProjectChangeListener(this));
    this.undoProjectChangeItem.setEnabled(false);
    this.editMenu.add(this.undoProjectChangeItem);
    this.editMenu.addSeparator();
    // Condition 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so these bindings answer keystrokes
    // anywhere in the bar's window. It must be fetched before the put calls below.
    this.inputMap = getInputMap(2);
    this.cutItem = new JMenuItem(VerbiageStrings.verbiage("CUT"));
    this.cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, UiUtil.getMenuShortcutMask()));
    this.cutItem.addActionListener(new CutListener(this));
    // Cut can be reached both through the item's accelerator and through the named "cut" binding
    // to CutItemsAction in the bar's action map, and that binding does not depend on the item
    // being enabled.
    this.inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, UiUtil.getMenuShortcutMask()), "cut");
    getActionMap().put("cut", new CutItemsAction(this));
    this.cutItem.setEnabled(false);
    this.editMenu.add(this.cutItem);
    // Copy gets no accelerator here, only the "copy" input-map binding; updateEditMenu sets the
    // shortcut-plus-C accelerator on the item whenever it enables it.
    this.copyItem = new JMenuItem(VerbiageStrings.verbiage("COPY"));
    this.copyItem.addActionListener(new CopyListener(this));
    this.inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, UiUtil.getMenuShortcutMask()), "copy");
    getActionMap().put("copy", new CopyItemsAction(this));
    this.copyItem.setEnabled(false);
    this.editMenu.add(this.copyItem);
    // A second copy entry on shortcut plus Shift plus C. updateEditMenu enables it from isCanPaste
    // and, while it is enabled, labels it with the current item's quoted title in every mode.
    this.copyReferenceItem = new JMenuItem(VerbiageStrings.verbiage("COPY"));
    this.copyReferenceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.copyReferenceItem.addActionListener(new CopyReferenceListener(this));
    this.editMenu.add(this.copyReferenceItem);
    this.pasteItem = new JMenuItem(VerbiageStrings.verbiage("PASTE"));
    this.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, UiUtil.getMenuShortcutMask()));
    this.pasteItem.addActionListener(new PasteItemsListener(this));
    this.inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, UiUtil.getMenuShortcutMask()), "paste");
    getActionMap().put("paste", new PasteItemsAction(this));
    this.pasteItem.setEnabled(false);
    this.editMenu.add(this.pasteItem);
    // Starts with the generic move-to-trash label; updateEditMenu rewrites it around the target
    // once it is enabled.
    this.moveToTrashItem = new JMenuItem(moveToTrashLabel);
    this.moveToTrashItem.addActionListener(new MoveToTrashListener(this));
    this.moveToTrashItem.setEnabled(false);
    this.editMenu.add(this.moveToTrashItem);
    this.deleteItem = new JMenuItem(VerbiageStrings.verbiage("DELETE"));
    this.deleteItem.addActionListener(new DeleteItemsListener(this));
    this.deleteItem.setEnabled(false);
    this.editMenu.add(this.deleteItem);
    this.editMenu.addSeparator();
    // updateEditMenu enables the Move submenu and every entry in it from isCanSplit, except
    // move-up, which follows isCanGroup.
    this.moveMenu = new JMenu(VerbiageStrings.verbiage("MOVE"));
    this.editMenu.add(this.moveMenu);
    this.moveBackwardItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_BACKWARD"));
    this.moveBackwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.moveBackwardItem.addActionListener(new MoveBackListener(this));
    this.moveMenu.add(this.moveBackwardItem);
    this.moveForwardItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_FORWARD"));
    this.moveForwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.moveForwardItem.addActionListener(new MoveForwardListener(this));
    this.moveMenu.add(this.moveForwardItem);
    this.moveUpItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_UP"));
    this.moveUpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.moveUpItem.addActionListener(new MoveUpListener(this));
    this.moveMenu.add(this.moveUpItem);
    this.moveMenu.addSeparator();
    this.moveFirstInDeckItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_FIRST_IN_DECK"));
    this.moveFirstInDeckItem.addActionListener(new MoveFirstListener(this));
    this.moveMenu.add(this.moveFirstInDeckItem);
    this.moveLastInDeckItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_LAST_IN_DECK"));
    this.moveLastInDeckItem.addActionListener(new MoveLastListener(this));
    this.moveMenu.add(this.moveLastInDeckItem);
    this.moveMenu.addSeparator();
    this.moveToNewDeckItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_NEW_DECK"));
    this.moveToNewDeckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.moveToNewDeckItem.addActionListener(new MoveToNewDeckListener(this));
    this.moveMenu.add(this.moveToNewDeckItem);
    this.moveToAnotherDeckItem = new JMenuItem(VerbiageStrings.verbiage("MENU_MOVE_ANOTHER_DECK") + "...");
    this.moveToAnotherDeckItem.addActionListener(new MoveToAnotherDeckListener(this));
    this.moveMenu.add(this.moveToAnotherDeckItem);
    // Enabled from isCanAssignCategory, the same flag that gates createPointer.
    this.createPointerItem = new JMenuItem(createPointerLabel);
    this.createPointerItem.addActionListener(new CreatePointerListener(this));
    this.editMenu.add(this.createPointerItem);
    this.editMenu.addSeparator();
    // The Weight submenu holds a None entry and then ten entries whose IndexActionListener carries
    // 1 to 10. Only the ends get words: i=1 gives "1 - " plus the LOW word, i=10 gives the HIGH
    // word, and i=5 gives just "5".
    this.assignWeightMenu = new JMenu(assignWeightLabel);
    JMenuItem noWeightItem = new JMenuItem(VerbiageStrings.verbiage("NONE"));
    noWeightItem.addActionListener(new NoWeightListener(this));
    this.assignWeightMenu.add(noWeightItem);
    for (int i = 1; i <= 10; i++)
    {
      JMenuItem weightItem; if (i == 1) {
        weightItem = new JMenuItem(i + " - " + VerbiageStrings.verbiage("LOW"));
      } else if (i == 10) {
        weightItem = new JMenuItem(i + " - " + VerbiageStrings.verbiage("HIGH"));
      } else {
        weightItem = new JMenuItem(String.valueOf(i));
      }
      weightItem.addActionListener(new IndexActionListener(this, i));
      this.assignWeightMenu.add(weightItem);
    }
    this.editMenu.add(this.assignWeightMenu);
    // Both ComponentMenu submenus are filled by buildCategoryMenus and emptied by
    // clearCategoryMenus.
    this.assignCategoryMenu = new ComponentMenu(this, VerbiageStrings.verbiage("MENU_ASSIGN_CATEGORY"));
    this.editMenu.add(this.assignCategoryMenu);
    this.removeCategoryMenu = new ComponentMenu(this, VerbiageStrings.verbiage("MENU_REMOVE_CATEGORY"));
    this.editMenu.add(this.removeCategoryMenu);
    // Flag uses shortcut plus Shift plus F, leaving plain shortcut plus F for find and replace in
    // Tools.
    this.flagItem = new JMenuItem(VerbiageStrings.verbiage("FLAG"));
    this.flagItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.flagItem.addActionListener(new FlagListener(this));
    this.editMenu.add(this.flagItem);
    this.assignColorItem = new JMenuItem(assignColorLabel + "...");
    this.assignColorItem.addActionListener(new AssignColorListener(this));
    this.editMenu.add(this.assignColorItem);
    this.editMenu.addSeparator();
    // updateEditMenu enables the Convert submenu when either child is enabled.
    this.convertMenu = new JMenu(VerbiageStrings.verbiage("CONVERT"));
    this.editMenu.add(this.convertMenu);
    this.convertDeckItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CONVERT_DECK"));
    this.convertDeckItem.addActionListener(new ConvertDeckListener(this));
    this.convertMenu.add(this.convertDeckItem);
    this.convertCardItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CONVERT_CARD"));
    this.convertCardItem.addActionListener(new ConvertCardListener(this));
    this.convertMenu.add(this.convertCardItem);
    this.editMenu.addSeparator();
    this.insertMenu = new JMenu(VerbiageStrings.verbiage("INSERT"));
    // This item carries the deckKey label and insertDeckAction, on shortcut plus M.
    this.newCardMenuItem = new JMenuItem(newLabel + " " + VerbiageStrings.deckKey);
    this.newCardMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, UiUtil.getMenuShortcutMask()));
    this.insertDeckAction = new SplitItemAction(null);
    this.newCardMenuItem.addActionListener(this.insertDeckAction);
    this.insertMenu.add(this.newCardMenuItem);
    // This item carries the cardKey label and insertCardAction, on plain shortcut plus N.
    this.newDeckItem = new JMenuItem(newLabel + " " + VerbiageStrings.cardKey);
    this.newDeckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, UiUtil.getMenuShortcutMask()));
    this.insertCardAction = new CardAction(null);
    this.newDeckItem.addActionListener(this.insertCardAction);
    this.insertMenu.add(this.newDeckItem);
    this.insertMenu.addSeparator();
    // Starts disabled; updateEditMenu enables it from isCanInsertCategory.
    this.newItemAction = new JMenuItem(newLabel + " " + VerbiageStrings.categoryKey);
    this.newItemAction.addActionListener(new InsertCategoryListener(this));
    this.newItemAction.setEnabled(false);
    this.insertMenu.add(this.newItemAction);
    // Holds only the new word until handleEvent appends the reference or entity label for the
    // project type.
    this.newCardItem = new JMenuItem(newLabel);
    this.newCardItem.addActionListener(new NewReferenceListener(this));
    this.insertOtherItem = new JMenuItem(VerbiageStrings.referenceKey);
    this.insertOtherItem.addActionListener(new InsertReferenceListener(this));
    this.insertMenu.add(this.insertOtherItem);
    this.insertMenu.add(this.newCardItem);
    this.editMenu.add(this.insertMenu);
    this.selectAllItem = new JMenuItem(VerbiageStrings.verbiage("MENU_SELECT_ALL"));
    this.selectAllItem.addActionListener(new SelectAllListener(this));
    this.editMenu.add(this.selectAllItem);
    this.viewMenu = new JMenu(VerbiageStrings.verbiage("VIEW"));
    this.viewMenu.addMenuListener(new NoopMenuListener(this));
    // Starting text only; handleEvent and onViewChanged set Hide or Show from isAutoNumbering.
    this.toolbarItem = new JMenuItem("Hide Toolbar");
    this.toolbarItem.addActionListener(new ToggleListener3(this));
    this.viewMenu.add(this.toolbarItem);
    this.projectExplorerItem = new JMenuItem(projectExplorerLabel);
    this.projectExplorerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, UiUtil.getMenuShortcutMask()));
    this.projectExplorerItem.addActionListener(new ProjectExplorerListener(this));
    this.viewMenu.add(this.projectExplorerItem);
    this.projectSearchItem = new JMenuItem(projectSearchLabel);
    this.projectSearchItem.addActionListener(new ProjectSearchListener(this));
    this.viewMenu.add(this.projectSearchItem);
    JMenuItem projectNotesItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + " " + VerbiageStrings.verbiage("NOTES"));
    projectNotesItem.addActionListener(new ProjectNotesListener(this));
    this.viewMenu.add(projectNotesItem);
    this.viewMenu.addSeparator();
    JMenuItem projectHomeItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT") + " " + VerbiageStrings.verbiage("HOME"));
    projectHomeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    projectHomeItem.addActionListener(new ProjectHomeListener(this));
    this.viewMenu.add(projectHomeItem);
    this.viewItem = new JMenuItem(VerbiageStrings.referencesKey);
    this.viewItem.addActionListener(new ViewReferencesListener(this));
    this.viewMenu.add(this.viewItem);
    // Labelled with the categories word and opens the categories view through
    // ViewCategoriesListener.
    this.toggleDeckItem = new JMenuItem(this.showLabel);
    this.toggleDeckItem.addActionListener(new ViewCategoriesListener(this));
    this.viewMenu.add(this.toggleDeckItem);
    JMenuItem flaggedItem = new JMenuItem(VerbiageStrings.verbiage("FLAGGED"));
    flaggedItem.addActionListener(new ViewFlaggedListener(this));
    this.viewMenu.add(flaggedItem);
    JMenuItem trashItem = new JMenuItem(VerbiageStrings.verbiage("TRASH"));
    trashItem.addActionListener(new ViewTrashListener(this));
    this.viewMenu.add(trashItem);
    this.viewMenu.addSeparator();
    this.backItem = new JMenuItem(VerbiageStrings.verbiage("BACK"));
    this.backItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, UiUtil.getMenuShortcutMask() + ActionEvent.SHIFT_MASK));
    this.backItem.addActionListener(new BackListener(this));
    this.viewMenu.add(this.backItem);
    this.viewMenu.addSeparator();
    this.previousItem = new JMenuItem(VerbiageStrings.verbiage("PREVIOUS"));
    this.previousItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, UiUtil.getMenuShortcutMask()));
    this.previousItem.addActionListener(new PreviousItemListener(this));
    this.viewMenu.add(this.previousItem);
    this.nextItem = new JMenuItem(VerbiageStrings.verbiage("NEXT"));
    this.nextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, UiUtil.getMenuShortcutMask()));
    this.nextItem.addActionListener(new NextItemListener(this));
    this.viewMenu.add(this.nextItem);
    this.parentDeckItem = new JMenuItem(VerbiageStrings.verbiage("MENU_VIEW_PARENT_DECK"));
    this.parentDeckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, UiUtil.getMenuShortcutMask()));
    this.parentDeckItem.addActionListener(new ParentDeckListener(this));
    this.viewMenu.add(this.parentDeckItem);
    this.viewMenu.addSeparator();
    // The text switches between Split and Unsplit from isShowTrashWarnings, in both handleEvent
    // and onViewChanged.
    this.splitDisplayItem = new JMenuItem("Split Project Display");
    this.splitDisplayItem.addActionListener(new ToggleFlagListener(this));
    this.viewMenu.add(this.splitDisplayItem);
    this.viewMenu.addSeparator();
    // Both display-option actions start with no model. handleEvent gives them the project and its
    // first and second selection states, and it only lists the bottom entry while the split flag
    // is set.
    this.deckDisplayOptionsItem = new JMenuItem("Deck Display Options...");
    this.deckDisplayOptionsAction = new ScriptSettingsAction(null);
    this.deckDisplayOptionsItem.addActionListener(this.deckDisplayOptionsAction);
    this.viewMenu.add(this.deckDisplayOptionsItem);
    this.bottomDeckDisplayOptionsItem = new JMenuItem("Deck Display (Bottom) Options...");
    this.bottomDeckDisplayOptionsAction = new ScriptSettingsAction(null);
    this.bottomDeckDisplayOptionsItem.addActionListener(this.bottomDeckDisplayOptionsAction);
    this.viewMenu.add(this.bottomDeckDisplayOptionsItem);
    this.toolsMenu = new JMenu(VerbiageStrings.verbiage("TOOLS"));
    this.findReplaceItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT_FIND_REPLACE"));
    this.findReplaceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, UiUtil.getMenuShortcutMask()));
    this.findReplaceItem.addActionListener(new FindItemsListener(this));
    this.toolsMenu.add(this.findReplaceItem);
    this.projectColorsItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT_COLORS"));
    this.projectColorsItem.addActionListener(new ProjectColorsListener(this));
    this.toolsMenu.add(this.projectColorsItem);
    this.projectStatisticsItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT_STATISTICS"));
    this.projectStatisticsItem.addActionListener(new ProjectStatisticsListener(this));
    this.toolsMenu.add(this.projectStatisticsItem);
    this.projectSorterItem = new JMenuItem(VerbiageStrings.verbiage("PROJECT_SORTER"));
    this.projectSorterItem.addActionListener(new SortProjectAction(this));
    this.toolsMenu.add(this.projectSorterItem);
    // The AppleScript section exists only on the Mac; elsewhere appleScriptManagerItem stays null,
    // and refreshAppleScriptMenu checks the platform before using it.
    if (ProductFlags.isMac())
    {
      this.toolsMenu.addSeparator();
      this.appleScriptManagerItem = new JMenuItem(VerbiageStrings.verbiage("APPLESCRIPT_MANAGER"));
      this.appleScriptManagerItem.addActionListener(new ScriptManagerListener(this));
      this.toolsMenu.add(this.appleScriptManagerItem);
      // Called right after the manager item becomes the last Tools entry, so its removal loop
      // drops nothing and it only appends the current scripts.
      refreshAppleScriptMenu();
    }
    // Built but not added here; handleEvent adds or removes it on an index-3 event.
    this.purchaseMenu = new JMenu(VerbiageStrings.verbiage("MENU_PURCHASE"));
    JMenuItem buyNowItem = new JMenuItem(VerbiageStrings.verbiage("MENU_BUY_NOW"));
    buyNowItem.addActionListener(new BrowserLinkListener(this));
    this.purchaseMenu.add(buyNowItem);
    JMenuItem activationCodeItem = new JMenuItem(VerbiageStrings.verbiage("MENU_ACTIVATION_CODE"));
    activationCodeItem.addActionListener(new ActivationListener(this));
    this.purchaseMenu.add(activationCodeItem);
    JMenu helpMenu = new JMenu(VerbiageStrings.verbiage("HELP"));
    JMenuItem documentationItem = new JMenuItem(VerbiageStrings.verbiage("MENU_HELP_DOCUMENTATION"));
    documentationItem.addActionListener(new OpenHelpAction(this));
    helpMenu.add(documentationItem);
    helpMenu.addSeparator();
    JMenuItem elementsOfStyleItem = new JMenuItem("Strunk & White, The Elements of Style");
    elementsOfStyleItem.addActionListener(new OpenBartlebyAction(this));
    helpMenu.add(elementsOfStyleItem);
    JMenuItem thesaurusItem = new JMenuItem("Roget's International Thesaurus");
    thesaurusItem.addActionListener(new OpenBartlebyIndexAction(this));
    helpMenu.add(thesaurusItem);
    JMenuItem quotationsItem = new JMenuItem("Bartlett's Quotations");
    quotationsItem.addActionListener(new OpenBartlebyAction2(this));
    helpMenu.add(quotationsItem);
    helpMenu.addSeparator();
    JMenuItem checkUpdatesItem = new JMenuItem(VerbiageStrings.verbiage("MENU_CHECK_FOR_UPDATES") + "...");
    checkUpdatesItem.addActionListener(new ShowDialogAction(this));
    helpMenu.add(checkUpdatesItem);
    JMenuItem licenseItem = new JMenuItem(VerbiageStrings.verbiage("SOFTWARE_LICENSE_AGREEMENT"));
    licenseItem.addActionListener(new ShowDocumentAction(this));
    helpMenu.add(licenseItem);
    JMenuItem websiteItem = new JMenuItem(VerbiageStrings.verbiage("WEBSITE") + " (" + AppStrings.get("APP_URL") + ")");
    websiteItem.addActionListener(new OpenAppUrlAction(this));
    helpMenu.add(websiteItem);
    JMenuItem aboutItem = new JMenuItem(VerbiageStrings.verbiage("ABOUT") + " " + AppStrings.get("APP_NAME") + "...");
    aboutItem.addActionListener(new ShowAboutListener(this));
    helpMenu.add(aboutItem);
    // With these five menus added, the purchase menu becomes the sixth when it is shown.
    add(fileMenu);
    add(this.editMenu);
    add(this.viewMenu);
    add(this.toolsMenu);
    add(helpMenu);
  }
  
  /**
   * Picks the one item that single-target commands act on. Mode 0 returns the current item. Mode 2
   * returns the last of getSelectionElements, so [a, b, c] gives c, and falls back to current when
   * that array is null or empty. Any other mode returns current. The result can be null, which
   * flagSelected and createPointer check for.
   */
  private TreeItem selectedItem()
  {
    if (this.project.getSelection().getSelectionMode() == 0) {
      return this.project.getSelection().getCurrent();
    }
    if (this.project.getSelection().getSelectionMode() == 2)
    {
      TreeItem[] elements = this.project.getSelection().getSelectionElements();
      if ((elements != null) && (elements.length > 0)) {
        return elements[(elements.length - 1)];
      }
      return this.project.getSelection().getCurrent();
    }
    return this.project.getSelection().getCurrent();
  }
  
  /**
   * Unlike selectedItem, reads getSelectedElements, and the commands pass this array to
   * CardActions and ClipboardManager as the whole selection.
   */
  final TreeItem[] selectedItems()
  {
    return this.project.getSelection().getSelectedElements();
  }
  
  /**
   * Branches on isExplorerVisible: when it is visible it calls disableWordWrap on the workspace
   * manager, otherwise enableWordWrap, the same call toggleProjectSearch makes before showing
   * results.
   */
  public final void toggleExplorer()
  {
    if (this.app.isExplorerVisible()) {
      this.app.getWorkspaceManager().disableWordWrap();
    } else {
      this.app.getWorkspaceManager().enableWordWrap();
    }
  }
  
  /**
   * Rewrites the explorer and search item texts and resets searchResultsShown. With the explorer
   * hidden the flag is forced false, so the next toggle shows results. With it visible the flag
   * equals isExplorerOtherVisible, and only then does the search item read as a hide-results
   * entry.
   */
  private void updateViewMenuLabels()
  {
    if (!this.app.isExplorerVisible())
    {
      this.projectExplorerItem.setText(projectExplorerLabel);
      this.projectSearchItem.setText(projectSearchLabel);
      this.searchResultsShown = false;
    }
    else
    {
      this.projectExplorerItem.setText(VerbiageStrings.verbiage("HIDE") + " " + projectExplorerLabel);
      boolean otherVisible = this.app.isExplorerOtherVisible();
      if (otherVisible) {
        this.projectSearchItem.setText(VerbiageStrings.verbiage("HIDE") + " " + projectSearchLabel + " " + VerbiageStrings.verbiage("RESULTS"));
      } else {
        this.projectSearchItem.setText(projectSearchLabel);
      }
      this.searchResultsShown = otherVisible;
    }
  }
  
  /**
   * Any exception from the workspace manager goes to an error dialog parented to the main frame
   * (message type 0 is JOptionPane.ERROR_MESSAGE) and is then printed; nothing is rethrown.
   */
  public final void newProject()
  {
    try
    {
      this.app.getWorkspaceManager().newProject();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(Snc.getFrame(), "Error opening project. " + 
        "\nDetails: " + ex.getMessage(), "Error", 0);
      ex.printStackTrace();
    }
  }
  
  /**
   * Same reporting as newProject: any exception becomes an error dialog with its message plus a
   * printed stack trace.
   */
  public final void openProject()
  {
    try
    {
      this.app.getWorkspaceManager().openProject();
    }
    catch (Exception ex)
    {
      JOptionPane.showMessageDialog(Snc.getFrame(), "Error opening project. " + 
        "\nDetails: " + ex.getMessage(), "Error", 0);
      ex.printStackTrace();
    }
  }
  
  /**
   * A CancelledException ends quietly with no dialog. Any other exception shows a fixed message
   * and passes the exception, with that same text, to describeError.
   */
  public final void closeProject()
  {
    try
    {
      this.app.getWorkspaceManager().closeCurrentProject();
    }
    catch (CancelledException ex)
    {
      return;
    }
    catch (Exception ex)
    {
      String message = new String("Error closing project.");
      JOptionPane.showMessageDialog(Snc.getFrame(), message, "Error", 0);
      this.app.getWorkspaceManager().describeError(ex, message);
    }
  }
  
  /**
   * Only CancelledException and ProcessingException are caught here: cancelling is silent and a
   * processing failure shows its message. Other runtime exceptions reach the caller.
   */
  public final void saveProject()
  {
    try
    {
      this.app.getWorkspaceManager().saveCurrentProject();
    }
    catch (CancelledException ex)
    {
      return;
    }
    catch (ProcessingException ex)
    {
      JOptionPane.showMessageDialog(Snc.getFrame(), "Error saving project. " + 
        "\nDetails: " + ex.getMessage(), "Error", 0);
      ex.printStackTrace();
    }
  }
  
  /**
   * Only ProcessingException is caught and reported here.
   */
  public final void printProject()
  {
    try
    {
      this.app.getWorkspaceManager().printProject();
    }
    catch (ProcessingException ex)
    {
      JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing project. " + 
        "\nDetails: " + ex.getMessage(), "Error", 0);
      ex.printStackTrace();
    }
  }
  
  /**
   * Acts only when isCanCut holds. updateEditMenu also enables cutItem on isCanCutText, but in
   * text mode that item carries cutAction instead. The whole getSelectedElements array goes to
   * CardActions.removeCards.
   */
  public final void cutSelected()
  {
    if (!this.project.isCanCut()) {
      return;
    }
    CardActions.removeCards(this.project, this.project.getSelection(), selectedItems());
  }
  
  /**
   * Guarded by isCanUndo, the same flag updateEditMenu uses to enable copyItem, so this is a no-op
   * whenever that flag is false.
   */
  public final void copySelected()
  {
    if (!this.project.isCanUndo()) {
      return;
    }
    TreeItem[] items = selectedItems();
    ClipboardManager.copy(this.project, items);
  }
  
  /**
   * Copies only the current item, never the multi-selection; it is gated by isCanPaste, which also
   * enables copyReferenceItem.
   */
  public final void copyCurrent()
  {
    if (!this.project.isCanPaste()) {
      return;
    }
    ClipboardManager.copy(this.project, new TreeItem[] { this.project.getSelection().getCurrent() });
  }
  
  /**
   * Gated by isCanPasteSpecial, like pasteItem. The target is selectedItem(), so in mode 2 it is
   * the last selected element.
   */
  public final void pasteSelected()
  {
    if (!this.project.isCanPasteSpecial()) {
      return;
    }
    CardActions.copyNode(this.project, this.project.getSelection(), selectedItem());
  }
  
  /**
   * No project flag is checked here; the menu item's enabled state comes from isCanDelete in
   * updateEditMenu.
   */
  public final void deleteSelected()
  {
    CardActions.tryRemoveCards(this.project, this.project.getSelection(), selectedItems());
  }
  
  /**
   * Gated by isCanMoveItems, like moveToTrashItem; the trailing false is passed unchanged to
   * CardActions.trashCards.
   */
  public final void trashSelected()
  {
    if (!this.project.isCanMoveItems()) {
      return;
    }
    CardActions.trashCards(this.project, this.project.getSelection(), selectedItems(), false);
  }
  
  /**
   * moveForward and moveBack share the isCanSplit gate with every Move entry except move-up;
   * forward maps to insertCardsAfter and back to insertCardsBefore.
   */
  public final void moveForward()
  {
    if (!this.project.isCanSplit()) {
      return;
    }
    CardActions.insertCardsAfter(this.project, this.project.getSelection(), selectedItems());
  }
  
  public final void moveBack()
  {
    if (!this.project.isCanSplit()) {
      return;
    }
    CardActions.insertCardsBefore(this.project, this.project.getSelection(), selectedItems());
  }
  
  /**
   * Move-up has its own gate, isCanGroup, matching how updateEditMenu enables moveUpItem, and it
   * maps to placeCards.
   */
  public final void moveUp()
  {
    if (!this.project.isCanGroup()) {
      return;
    }
    CardActions.placeCards(this.project, this.project.getSelection(), selectedItems());
  }
  
  /**
   * Gated by isCanSplit like the other Move entries, and maps to CardActions.insertCards on the
   * whole selection.
   */
  public final void moveToNewDeck()
  {
    if (!this.project.isCanSplit()) {
      return;
    }
    CardActions.insertCards(this.project, this.project.getSelection(), selectedItems());
  }
  
  /**
   * Gated by isCanRename, the flag that enables convertDeckItem, and acts on selectedItem() alone.
   */
  public final void convertToDeck()
  {
    if (!this.project.isCanRename()) {
      return;
    }
    CardActions.convertToDeck(this.project, this.project.getSelection(), selectedItem());
  }
  
  /**
   * Gated by isCanMerge, the flag that enables convertCardItem; it passes selectedItem() to
   * CardActions.duplicateCard.
   */
  public final void convertToCard()
  {
    if (!this.project.isCanMerge()) {
      return;
    }
    CardActions.duplicateCard(this.project, this.project.getSelection(), selectedItem());
  }
  
  /**
   * The weight comes from the Weight submenu's listeners, 1 to 10 for the numbered entries.
   * Selected elements for which isExpanded() holds get it first, and then selectedItem() gets it
   * too.
   */
  public final void assignWeight(int weight)
  {
    if (!this.project.isCanAssignWeight()) {
      return;
    }
    TreeItem[] items = this.project.getSelection().getSelectedElements();
    // Each change in this loop fires event code 8 naming the current item, not the changed
    // element. With elements [a, b], where only b passes isExpanded() and b is also
    // selectedItem(), b is set twice, two events fire, and a is untouched.
    for (int i = 0; i < items.length; i++)
    {
      TreeItem item;
      if ((item = items[i]).isExpanded())
      {
        item.setWeight(weight);
        this.project.fireEvent(new SncEvent(this, this.project.getSelection(), this.project.getSelection().getCurrent(), 8));
      }
    }
    TreeItem item;
    if ((item = selectedItem()) != null)
    {
      item.setWeight(weight);
      this.project.fireEvent(new SncEvent(this, this.project.getSelection(), item, 8));
    }
  }
  
  /**
   * Opens ColorPaletteDialog on the selection and reads its result as soon as showCentered(true)
   * returns. On OK, every element of getSelectedElements gets the chosen color, and an event with
   * code 9 naming the current item fires once per element. Any other result changes nothing.
   */
  public final void assignColor()
  {
    if (!this.project.isCanAssignColor()) {
      return;
    }
    TreeItem[] items = this.project.getSelection().getSelectedElements();
    JFrame frame = Snc.getFrame();
    ColorPaletteDialog dialog = new ColorPaletteDialog(frame, this.project.getSelection());
    dialog.setProject(this.project);
    dialog.refresh();
    // Preselection needs exactly one element that has a non-null color; with several elements
    // selectColor is not called.
    if ((items.length == 1) && (items[0].getColor() != null)) {
      dialog.selectColor(items[0].getColor());
    }
    dialog.showCentered(true);
    if (dialog.getResult() == BaseDialog.RESULT_OK)
    {
      Color color = dialog.getSelectedColor();
      for (int i = 0; i < items.length; i++)
      {
        items[i].setColor(color);
        this.project.fireEvent(new SncEvent(this, this.project.getSelection(), this.project.getSelection().getCurrent(), 9));
      }
    }
  }
  
  /**
   * Gated by isCanAssignCategory; a null selectedItem() is skipped silently, with no beep, unlike
   * flagSelected.
   */
  public final void createPointer()
  {
    if (!this.project.isCanAssignCategory()) {
      return;
    }
    TreeItem item = selectedItem();
    if (item != null) {
      CardActions.duplicateAndAdd(this.project, this.project.getSelection(), item);
    }
  }
  
  /**
   * Edits the entry that selectedItem() stores through getPrevious and setPrevious. It beeps and
   * stops when there is no item. On OK a new Flags entry replaces the old one rather than editing
   * it.
   */
  public final void flagSelected()
  {
    if (!this.project.isCanMoveUp()) {
      return;
    }
    TreeItem item = selectedItem();
    if (item == null)
    {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    // The text field is prefilled with the old entry's name, and that entry's foreground color is
    // kept, only when hasContent() holds; otherwise the field starts empty and color stays null.
    TitleLabel titleLabel = new TitleLabel();
    Color color = null;
    titleLabel.setFont(WorkspaceSettings.getEditFont());
    titleLabel.setForeground(WorkspaceSettings.getTextColor());
    if (item.hasContent())
    {
      titleLabel.setText(item.getPrevious().getName2());
      color = item.getPrevious().getForeground();
    }
    FlagDialog dialog = new TextFocusDialog(this, Snc.getFrame(), titleLabel);
    dialog.addContent(new ThinScrollPane(titleLabel));
    dialog.showCentered(true);
    if (dialog.getResult() == FlagDialog.RESULT_OK)
    {
      int level = 1;
      if (item.isExpanded()) {
        level = 0;
      }
      // The new entry gets a fresh id from the project's id generator, the edited text and an
      // empty second string. The kept color, if any, becomes its background, and the level is 0
      // for items where isExpanded() holds and 1 otherwise.
      Flags flags = new Flags(this.project, this.project.getIdGenerator().nextId(), titleLabel.getText(), "");
      if (color != null) {
        flags.setBackground(color);
      }
      flags.setLevel(level);
      item.setPrevious(flags);
      // Event code 6 names the flagged item itself.
      this.project.fireEvent(new SncEvent(this, this.project.getSelection(), item, 6));
    }
  }
  
  /**
   * Goes through selectItem, so the cards root becomes current and a code-0 row event follows.
   */
  public final void showProjectHome()
  {
    selectItem(this.project.getCardsRoot());
  }
  
  public final void goBack()
  {
    // Back: the item on top of the state's stack becomes current again, as the path bar's back button does.
    ElementState selection = this.project.getSelection();
    if (selection.hasStack()) { selection.setCurrentRaw(selection.peekStack()); selection.popStack(); }
    // setSelection gets the state it already holds, and this happens even when the stack was empty
    // and nothing changed.
    this.project.setSelection(this.project.getSelection());
  }
  
  /**
   * The three navigation commands delegate to the project. onRowSelected enables the matching
   * items from isCanEmptyTrash, isCanRestore and isCanRestoreAll.
   */
  public final void showNext()
  {
    this.project.moveSelectionToNext();
  }
  
  public final void showParent()
  {
    this.project.moveSelectionToParent();
  }
  
  public final void showPrevious()
  {
    this.project.moveSelectionToPrevious();
  }
  
  /**
   * Opens DeckDialog for the project and its selection, with the remaining arguments null or
   * false. The result is not read: once the dialog returns, the state is always recorded and a row
   * event is fired.
   */
  public final void showFindReplace()
  {
    Project currentProject = this.project;
    ElementState selection = this.project.getSelection();
    if (currentProject != null)
    {
      DeckDialog dialog = new DeckDialog(Snc.getFrame(), currentProject, selection, null, null, false, false);
      dialog.showCentered(true);
      // The row event uses a throwaway Object as its source and code 0.
      currentProject.recordState(selection);
      currentProject.fireRowEvent(new RowEvent(new Object(), currentProject, selection, 0));
    }
  }
  
  /**
   * Keeps one ProjectColorsDialog in the workspace manager's panel field. The first call builds it
   * for the workspace's selected project, registers it with the workspace and with that project,
   * loads the colors and shows it. Later calls only make it visible again and do not rebind it
   * here.
   */
  public final void showProjectColors()
  {
    WorkspaceManager manager;
    if ((manager = this.app.getWorkspaceManager()).panel == null)
    {
      manager.panel = new ProjectColorsDialog(manager.workspace.getSelectedProject().getSelection());
      manager.workspace.addListener(manager.panel);
      manager.workspace.getSelectedProject().setListener(manager.panel);
      manager.panel.setProject(manager.workspace.getSelectedProject());
      manager.panel.refreshColors();
      manager.panel.showCentered(true);
    }
    else
    {
      manager.panel.setVisible(true);
    }
  }
  
  /**
   * Gated by isCanUndoProjectChange, the same flag that enables undoProjectChangeItem, and hands
   * the project to CardActions.reorderSelection.
   */
  public final void undoProjectChange()
  {
    if (!this.project.isCanUndoProjectChange()) {
      return;
    }
    CardActions.reorderSelection(this.project);
  }
  
  /**
   * The row event is fired after setCurrent, so listeners that read the selection state it carries
   * see the new item.
   */
  private void selectItem(TreeItem item)
  {
    this.project.getSelection().setCurrent(item);
    this.project.fireRowEvent(new RowEvent(this, this.project, this.project.getSelection(), 0));
  }
  
  /**
   * Dispatches on the event index: 1 rebinds the selected project, 2 follows the project count, 3
   * shows or hides the purchase menu, 5 rebuilds Open Recent, 7 and 12 refresh the view labels,
   * and other indexes are ignored.
   */
  public final void handleEvent(PageChangeEvent event)
  {
    if (event.getIndex() == 1)
    {
      // The listener and the action controllers are set before the null check, so with no project
      // both insert actions are left holding a null controller and the rest is skipped.
      this.project = event.getTarget().getSelectedProject();
      if (this.project != null) {
        this.project.setListener(this);
      }
      this.insertDeckAction.controller = this.project;
      this.insertCardAction.controller = this.project;
      if (this.project == null) {
        return;
      }
      // Removing first leaves the bottom options item out when the flag is false; when it is true
      // the item is appended again as the last View entry.
      this.viewMenu.remove(this.bottomDeckDisplayOptionsItem);
      if (this.project.isShowTrashWarnings()) {
        this.viewMenu.add(this.bottomDeckDisplayOptionsItem);
      }
      this.deckDisplayOptionsAction.model = this.project;
      this.bottomDeckDisplayOptionsAction.model = this.project;
      // Needs at least two selection states: index 0 feeds the top deck display options and index
      // 1 the bottom.
      ElementState[] selections = this.project.getSelections();
      this.deckDisplayOptionsAction.context = selections[0];
      this.bottomDeckDisplayOptionsAction.context = selections[1];
      // All four conversion targets are enabled, then the one matching the project's own type is
      // disabled; a non-fiction project can convert to fiction, screenplay or stageplay but not to
      // non-fiction. For types that are neither, a screen project disables screenplay and any
      // other disables stageplay.
      this.convertFictionItem.setEnabled(true);
      this.convertNonFictionItem.setEnabled(true);
      this.convertScreenplayItem.setEnabled(true);
      this.convertStageplayItem.setEnabled(true);
      if (this.project.isNonFiction())
      {
        // Non-fiction projects use the references words and the importance label; every other type
        // uses the entities words and the weight label.
        this.viewItem.setText(this.deckLabel);
        this.newCardItem.setText(newLabel + " " + this.newDeckLabel);
        this.insertOtherItem.setText(this.newDeckLabel);
        this.convertNonFictionItem.setEnabled(false);
        this.assignWeightMenu.setText(assignImportanceLabel);
      }
      else if (this.project.isFiction())
      {
        this.viewItem.setText(this.cardLabel);
        this.newCardItem.setText(newLabel + " " + this.newCardLabel);
        this.insertOtherItem.setText(this.newCardLabel);
        this.convertFictionItem.setEnabled(false);
        this.assignWeightMenu.setText(assignWeightLabel);
      }
      else
      {
        this.viewItem.setText(this.cardLabel);
        this.newCardItem.setText(newLabel + " " + this.newCardLabel);
        this.insertOtherItem.setText(this.newCardLabel);
        if (this.project.isScreen()) {
          this.convertScreenplayItem.setEnabled(false);
        } else {
          this.convertStageplayItem.setEnabled(false);
        }
        this.assignWeightMenu.setText(assignWeightLabel);
      }
      // The same flag also governs whether the bottom options item was re-added above.
      if (this.project.isShowTrashWarnings()) {
        this.splitDisplayItem.setText("Unsplit Project Display");
      } else {
        this.splitDisplayItem.setText("Split Project Display");
      }
      // The toolbar entry reads Hide while isAutoNumbering holds and Show otherwise.
      if (this.project.isAutoNumbering()) {
        this.toolbarItem.setText("Hide Toolbar");
      } else {
        this.toolbarItem.setText("Show Toolbar");
      }
      // The Final Draft export is enabled only for projects where isPresentation holds.
      if (this.exportFinalDraftItem != null) {
        this.exportFinalDraftItem.setEnabled(this.project.isPresentation());
      }
      updateViewMenuLabels();
    }
    else if (event.getIndex() == 2)
    {
      // With one or more projects open, the project-level File entries and the Edit, View and
      // Tools menus are enabled. With none they are disabled, while New, Open, Open Recent, Import
      // and Help stay usable.
      boolean hasProjects = event.getTarget().getProjects().size() > 0;
      this.saveProjectItem.setEnabled(hasProjects);
      this.saveAsItem.setEnabled(hasProjects);
      this.saveBackupItem.setEnabled(hasProjects);
      this.closeProjectItem.setEnabled(hasProjects);
      this.emptyTrashItem.setEnabled(hasProjects);
      this.previewMenu.setEnabled(hasProjects);
      this.exportMenu.setEnabled(hasProjects);
      this.printMenu.setEnabled(hasProjects);
      this.convertProjectMenu.setEnabled(hasProjects);
      this.editMenu.setEnabled(hasProjects);
      this.viewMenu.setEnabled(hasProjects);
      this.toolsMenu.setEnabled(hasProjects);
    }
    else if (event.getIndex() == 3)
    {
      // The purchase menu is appended as a sixth menu when the product is unlicensed and no more
      // than the five built-in menus are present; otherwise, if more than five menus are present,
      // it is removed.
      if ((ProductFlags.isUnlicensed()) && (getMenuCount() <= 5)) {
        add(this.purchaseMenu);
      } else if (getMenuCount() > 5) {
        remove(this.purchaseMenu);
      }
      // The bar is already showing: lay it out again so the change is seen at once.
      revalidate();
      repaint();
    }
    else if ((event.getIndex() != 7) && 
      (event.getIndex() != 12))
    {
      // Reached for indexes other than 1, 2, 3, 7 and 12, and of those only index 5 gets past this
      // return.
      if (event.getIndex() != 5) {
        return;
      }
      // Rebuilt from scratch on each index-5 event. Entries follow the collection's iteration
      // order, and each one opens its own path through OpenRecentProjectAction.
      this.openRecentMenu.removeAll();
      Collection recentPaths;
      if ((recentPaths = this.app.getRecentPaths()) != null)
      {
        Iterator iterator = recentPaths.iterator();
        while (iterator.hasNext())
        {
          String path = (String)iterator.next();
          JMenuItem recentItem;
          (recentItem = new JMenuItem(path)).addActionListener(new OpenRecentProjectAction(this, path));
          this.openRecentMenu.add(recentItem);
        }
      }
      // Disabled when no path was added, which includes getRecentPaths returning null.
      this.openRecentMenu.setEnabled(this.openRecentMenu.getItemCount() > 0);
    }
    else
    {
      updateViewMenuLabels();
    }
  }
  
  /**
   * Index 5 follows the split-display flag and index 4 follows the toolbar flag, with the same
   * rules handleEvent applies on a project change; other indexes are ignored.
   */
  public final void onViewChanged(SelectionEvent event)
  {
    if (event.getIndex() == 5)
    {
      // As in handleEvent, the item is removed first so that it is either absent or appended once
      // at the end of View.
      this.viewMenu.remove(this.bottomDeckDisplayOptionsItem);
      if (event.getSelection().isShowTrashWarnings())
      {
        this.splitDisplayItem.setText("Unsplit Project Display");
        this.viewMenu.add(this.bottomDeckDisplayOptionsItem);
      }
      else
      {
        this.splitDisplayItem.setText("Split Project Display");
      }
    }
    else if (event.getIndex() == 4)
    {
      if (event.getSelection().isAutoNumbering()) {
        this.toolbarItem.setText("Hide Toolbar");
      } else {
        this.toolbarItem.setText("Show Toolbar");
      }
    }
  }
  
  /**
   * Handles only code-0 row events. The bar registers itself on the new current item, then enables
   * next, previous and parent from the project's flags, and enables Back when the selection state
   * has a stack, which is what goBack pops.
   */
  public final void onRowSelected(RowEvent event)
  {
    if (event.getModel() == 0)
    {
      event.getItem().getCurrent().addListener(this);
      this.nextItem.setEnabled(this.project.isCanEmptyTrash());
      this.previousItem.setEnabled(this.project.isCanRestore());
      this.parentDeckItem.setEnabled(this.project.isCanRestoreAll());
      this.backItem.setEnabled(event.getItem().hasStack());
    }
  }
  
  /**
   * Rebuilds the script entries that follow the AppleScript manager item in Tools. Nothing happens
   * off the Mac platform or when the script collection is empty.
   */
  final void refreshAppleScriptMenu()
  {
    if ((ProductFlags.isMac()) && 
      (!Snc.getApp().getAppleScripts().isEmpty()))
    {
      // drop the script items listed after the AppleScript manager entry before re-adding them
      for (int i = this.toolsMenu.getItemCount() - 1; (i >= 0) && (this.toolsMenu.getItem(i) != this.appleScriptManagerItem); i--)
      {
        // The loop stops at the manager item, so the separator and entries above it are never
        // reached. Each removed item's accelerator and name are also cleared from the bar's input
        // and action maps.
        JMenuItem oldItem = this.toolsMenu.getItem(i);
        this.toolsMenu.remove(oldItem);
        this.inputMap.remove(oldItem.getAccelerator());
        getActionMap().remove(oldItem.getName());
      }
      Iterator iterator = Snc.getApp().getAppleScripts().iterator();
      while (iterator.hasNext())
      {
        ScriptItem script = (ScriptItem)iterator.next();
        // Each script becomes an item built from an AppleScriptAction and is appended after the
        // manager item in collection order.
        JMenuItem scriptMenuItem = new JMenuItem(new AppleScriptAction(this, script));
        this.toolsMenu.add(scriptMenuItem);
      }
    }
  }
  
  /**
   * Refresh requests are ignored here; undo and redo state changes only through refresh().
   */
  public final void onRefreshRequested(SncEvent event) {}
  
  /**
   * Only the undo and redo enablement is recomputed.
   */
  public final void refresh()
  {
    updateUndoRedoEnabled();
  }
  
  public final Project getProject()
  {
    return this.project;
  }
  
  public final void setProject(Project project)
  {
    this.project = project;
  }
  
  public final WorkspaceSettings getApp()
  {
    return this.app;
  }
  
  /**
   * Undo and redo follow the current item's canUndo and canRedo; with no project or no current
   * item both are disabled.
   */
  protected final void updateUndoRedoEnabled()
  {
    TreeItem current;
    if ((this.project != null) && 
      ((current = this.project.getSelection().getCurrent()) != null))
    {
      this.undoItem.setEnabled(current.canUndo());
      this.redoItem.setEnabled(current.canRedo());
      return;
    }
    this.undoItem.setEnabled(false);
    this.redoItem.setEnabled(false);
  }
  
  /**
   * Retitles and enables the item-scoped print, preview and export entries, the category and
   * reference print entries, and the print-all entry. With no project it changes nothing, and the
   * three current-item entries always share one text.
   */
  static void updateFileMenu(ActionTarget menuBar)
  {
    if (menuBar.project != null)
    {
      menuBar.printSelectedItem.setEnabled(menuBar.project.isCanPrintItem());
      menuBar.exportCurrentItem.setEnabled(menuBar.project.isCanPrintItem());
      menuBar.previewCurrentItem.setEnabled(menuBar.project.isCanPrintItem());
      if (menuBar.printSelectedItem.isEnabled())
      {
        String kindLabel = VerbiageStrings.deckKey;
        String itemText = projectItemLabel;
        // Mode 2 with exactly one element names it, so a card element titled Intro gives the card
        // word plus "Intro". A null element array, or one whose size is not one (empty included),
        // gives the selected-items label. A single null element keeps the project item label.
        if (menuBar.project.getSelection().getSelectionMode() == 2)
        {
          TreeItem[] elements;
          if (((elements = menuBar.project.getSelection().getSelectionElements()) != null) && (elements.length == 1))
          {
            TreeItem element;
            if ((element = elements[0]) != null)
            {
              // Cards (isExpanded holds) are labelled with the card word; any other element
              // keeps the deck word.
              if (element.isExpanded()) {
                kindLabel = VerbiageStrings.cardKey;
              }
              itemText = kindLabel + " \"" + element.getTitle() + "\"";
            }
          }
          else
          {
            itemText = selectedItemsLabel;
          }
        }
        else if (menuBar.project.getSelection().getCurrent() != null)
        {
          // Outside mode 2 the current item names the entries, with the same card-or-deck word
          // rule; with no current item the project item label stays.
          if (menuBar.project.getSelection().getCurrent().isExpanded()) {
            kindLabel = VerbiageStrings.cardKey;
          }
          itemText = kindLabel + " \"" + menuBar.project.getSelection().getCurrent().getTitle() + "\"";
        }
        menuBar.printSelectedItem.setText(itemText);
        menuBar.exportCurrentItem.setText(itemText);
        menuBar.previewCurrentItem.setText(itemText);
      }
      else
      {
        menuBar.printSelectedItem.setText(projectItemLabel);
        menuBar.exportCurrentItem.setText(projectItemLabel);
        menuBar.previewCurrentItem.setText(projectItemLabel);
      }
      // The category entry names the current item in quotes, with a trailing ellipsis, only while
      // it is enabled and a current item exists; otherwise it falls back to the generic category
      // word.
      menuBar.printCategoryItem.setEnabled(menuBar.project.isCanPrintCategory());
      if ((menuBar.printCategoryItem.isEnabled()) && (menuBar.project.getSelection().getCurrent() != null)) {
        menuBar.printCategoryItem.setText(printCategoryItemsLabel + " \"" + menuBar.project.getSelection().getCurrent().getTitle() + "\"...");
      } else {
        menuBar.printCategoryItem.setText(printCategoryItemsLabel + " " + menuBar.itemLabel);
      }
      menuBar.printReferenceItems.setEnabled(menuBar.project.isCanPrintReferences());
      // When enabled, the last selected element names the entry, using the reference word for
      // levels that TextBounds.isUserType accepts and the entity word otherwise. If it is enabled
      // while the selection is null or empty, its text is left as it was.
      if (menuBar.printReferenceItems.isEnabled())
      {
        String referenceLabel = VerbiageStrings.entityKey;
        TreeItem[] selected;
        if (((selected = menuBar.project.getSelection().getSelectedElements()) != null) && (selected.length > 0))
        {
          TreeItem last;
          if (TextBounds.isUserType((last = selected[(selected.length - 1)]).getLevel())) {
            referenceLabel = VerbiageStrings.referenceKey;
          }
          menuBar.printReferenceItems.setText(printReferenceItemsLabel + " " + referenceLabel + " \"" + last.getTitle() + "\"...");
        }
      }
      else
      {
        menuBar.printReferenceItems.setText(printReferenceItemsLabel + " " + menuBar.newDeckLabel);
      }
      // The print-all text comes from the project, so it varies with project type.
      menuBar.printAllItem.setText(menuBar.project.getItemsLabel());
    }
  }
  
  /**
   * Marks the project modified, then notifies the app's listeners with index 1, the index
   * handleEvent treats as a project change, so a bar that receives it rebinds and relabels itself.
   */
  static void reloadProject(ActionTarget menuBar)
  {
    menuBar.project.setModified(true);
    menuBar.app.notifyListeners(new PageChangeEvent(menuBar, menuBar.app, 1));
  }
  
  /**
   * Enables every Edit entry from the project's flags first, then builds the texts from those
   * enabled states, so the two halves must stay in this order. Requires a bound project and a
   * current item, since the current title is read unconditionally.
   */
  static void updateEditMenu(ActionTarget menuBar)
  {
    TreeItem current = menuBar.project.getSelection().getCurrent();
    Project project = menuBar.project;
    menuBar.newItemAction.setEnabled(project.isCanInsertCategory());
    menuBar.newCardItem.setEnabled(project.isCanInsertNew());
    menuBar.insertOtherItem.setEnabled((project.isCanInsertReference()) && (project.getReferencesRoot().getChildCount() > 0));
    menuBar.flagItem.setEnabled(project.isCanMoveUp());
    menuBar.assignWeightMenu.setEnabled(project.isCanAssignWeight());
    menuBar.assignColorItem.setEnabled(project.isCanAssignColor());
    menuBar.assignCategoryMenu.setEnabled(project.isCanChangeCategories());
    menuBar.removeCategoryMenu.setEnabled(project.isCanChangeCategories());
    menuBar.convertCardItem.setEnabled(project.isCanMerge());
    menuBar.convertDeckItem.setEnabled(project.isCanRename());
    menuBar.newCardMenuItem.setEnabled(project.isCanInsertCard());
    menuBar.newDeckItem.setEnabled(project.isCanInsertDeck());
    menuBar.moveMenu.setEnabled(project.isCanSplit());
    menuBar.moveForwardItem.setEnabled(project.isCanSplit());
    menuBar.moveBackwardItem.setEnabled(project.isCanSplit());
    menuBar.moveUpItem.setEnabled(project.isCanGroup());
    menuBar.moveToNewDeckItem.setEnabled(project.isCanSplit());
    menuBar.moveToAnotherDeckItem.setEnabled(project.isCanSplit());
    menuBar.moveFirstInDeckItem.setEnabled(project.isCanSplit());
    menuBar.moveLastInDeckItem.setEnabled(project.isCanSplit());
    menuBar.createPointerItem.setEnabled(project.isCanAssignCategory());
    menuBar.copyItem.setEnabled(project.isCanUndo());
    menuBar.copyReferenceItem.setEnabled(project.isCanPaste());
    menuBar.cutItem.setEnabled((project.isCanCut()) || (project.isCanCutText()));
    menuBar.deleteItem.setEnabled(project.isCanDelete());
    menuBar.moveToTrashItem.setEnabled(project.isCanMoveItems());
    menuBar.pasteItem.setEnabled(project.isCanPasteSpecial());
    menuBar.undoProjectChangeItem.setEnabled(project.isCanUndoProjectChange());
    // The current item's quoted title is the default target in every mode. Mode 2 replaces it,
    // while text editing keeps it for the delete, move, flag, weight, color and convert entries.
    String title = current.getTitle();
    String quotedTitle;
    String targetLabel = quotedTitle = "\"" + title + "\"";
    // pasteTarget stays empty in mode 0 and in text editing, so an enabled paste item then reads
    // the paste word followed by a space.
    String pasteTarget = "";
    String copyTarget;
    if (menuBar.copyItem.isEnabled()) {
      // setAction rewrites the item's text and other properties from the action, and a null
      // action resets them. That is why text and accelerators are set again below, after this
      // block. Clearing detaches a text-editing action left over from the other mode; text
      // editing sets it again below. The ActionListener added in the constructor stays attached.
      menuBar.copyItem.setAction(null);
    }
    if (menuBar.cutItem.isEnabled()) {
      menuBar.cutItem.setAction(null);
    }
    if (menuBar.pasteItem.isEnabled()) {
      menuBar.pasteItem.setAction(null);
    }
    if (project.getSelection().getSelectionMode() == 0)
    {
      copyTarget = quotedTitle;
    }
    else if (project.getSelection().getSelectionMode() == 2)
    {
      // For example, one selected item titled Scene 4 with three clipboard entries gives the copy
      // label plus "Scene 4" and the paste label plus the items word. Two or more selected items
      // give the items word as every target.
      targetLabel = itemsLabel;
      copyTarget = itemsLabel;
      TreeItem[] selected;
      if (((selected = menuBar.selectedItems()) != null) && (selected.length == 1) && (selected[0] != null)) {
        targetLabel = copyTarget = "\"" + selected[0].getTitle() + "\"";
      }
      // An empty clipboard leaves the paste target empty.
      if (ClipboardManager.size() == 1) {
        pasteTarget = "\"" + ClipboardManager.getLastName() + "\"";
      } else if (ClipboardManager.size() > 1) {
        pasteTarget = itemsLabel;
      }
    }
    else
    {
      // text editing: route the items through the standard text actions
      copyTarget = "";
      pasteTarget = "";
      menuBar.copyItem.setAction(menuBar.copyAction);
      menuBar.cutItem.setAction(menuBar.cutAction);
      menuBar.pasteItem.setAction(menuBar.pasteAction);
    }
    // The copy accelerator is set only here, after any setAction call, and only while copy is
    // enabled.
    if (menuBar.copyItem.isEnabled())
    {
      menuBar.copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, UiUtil.getMenuShortcutMask()));
      menuBar.copyItem.setText(copyLabel + " " + copyTarget);
    }
    else
    {
      menuBar.copyItem.setText(copyLabel);
    }
    // Always the current item's quoted title, even in mode 2, where the other entries name the
    // selection instead.
    if (menuBar.copyReferenceItem.isEnabled()) {
      menuBar.copyReferenceItem.setText(copyLabel + " " + quotedTitle);
    } else {
      menuBar.copyReferenceItem.setText(copyLabel);
    }
    if (menuBar.cutItem.isEnabled())
    {
      menuBar.cutItem.setText(cutLabel + " " + copyTarget);
      menuBar.cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, UiUtil.getMenuShortcutMask()));
    }
    else
    {
      menuBar.cutItem.setText(cutLabel);
    }
    if (menuBar.pasteItem.isEnabled())
    {
      menuBar.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, UiUtil.getMenuShortcutMask()));
      menuBar.pasteItem.setText(pasteLabel + " " + pasteTarget);
    }
    else
    {
      menuBar.pasteItem.setText(pasteLabel);
    }
    if (menuBar.deleteItem.isEnabled()) {
      menuBar.deleteItem.setText(deleteLabel + " " + targetLabel);
    } else {
      menuBar.deleteItem.setText(deleteLabel);
    }
    if (menuBar.moveToTrashItem.isEnabled()) {
      // This text is built from a fixed English phrase around the target, while the other labels
      // come from VerbiageStrings.
      menuBar.moveToTrashItem.setText("Move " + targetLabel + " to Trash");
    } else {
      menuBar.moveToTrashItem.setText(moveToTrashLabel);
    }
    if (menuBar.moveMenu.isEnabled()) {
      menuBar.moveMenu.setText(moveLabel + " " + targetLabel);
    } else {
      menuBar.moveMenu.setText(moveLabel);
    }
    if (menuBar.flagItem.isEnabled()) {
      menuBar.flagItem.setText(flagLabel + " " + targetLabel);
    } else {
      menuBar.flagItem.setText(flagLabel);
    }
    // Non-fiction projects use the importance labels both when enabled and disabled; every other
    // type uses the weight labels.
    if (menuBar.assignWeightMenu.isEnabled())
    {
      if (project.isNonFiction()) {
        menuBar.assignWeightMenu.setText(assignImportanceToLabel + " " + targetLabel);
      } else {
        menuBar.assignWeightMenu.setText(assignWeightToLabel + " " + targetLabel);
      }
    }
    else if (project.isNonFiction()) {
      menuBar.assignWeightMenu.setText(assignImportanceLabel);
    } else {
      menuBar.assignWeightMenu.setText(assignWeightLabel);
    }
    if (menuBar.assignColorItem.isEnabled()) {
      menuBar.assignColorItem.setText(assignColorToLabel + " " + targetLabel);
    } else {
      menuBar.assignColorItem.setText(assignColorLabel);
    }
    // Convert's enabled state is derived from its two children, set above from isCanMerge and
    // isCanRename, not from a project flag of its own.
    menuBar.convertMenu.setEnabled((menuBar.convertCardItem.isEnabled()) || (menuBar.convertDeckItem.isEnabled()));
    if (menuBar.convertMenu.isEnabled()) {
      menuBar.convertMenu.setText(convertLabel + " " + targetLabel);
    } else {
      menuBar.convertMenu.setText(convertLabel);
    }
    // Select-all is enabled last and gets no target text.
    menuBar.selectAllItem.setEnabled(project.isCanSelectAll());
  }
  
  /**
   * Fills the assign and remove category submenus from the current item and the selection. Items
   * are only appended, so clearCategoryMenus must empty both menus before this runs again.
   * Requires a current item. The six Deck objects only hold the target lists handed to the
   * listeners.
   */
  static void buildCategoryMenus(ActionTarget menuBar)
  {
    JMenuItem assignItem = new JMenuItem();
    JMenuItem assignAllItem = new JMenuItem(assignAllItemsLabel + "...");
    JMenuItem assignSelectedItem = new JMenuItem();
    JMenuItem removeItem = new JMenuItem();
    JMenuItem removeAllItem = new JMenuItem(removeAllItemsLabel + "...");
    JMenuItem removeSelectedItem = new JMenuItem();
    TreeItem current = menuBar.project.getSelection().getCurrent();
    TreeItem[] selected = menuBar.selectedItems();
    // Kind 5500 marks the current item as a category itself. currentState then never leaves 983,
    // so assignTargets and removeTargets stay empty and the assign-to entry is disabled.
    boolean currentIsCategory = current.getKind() == 5500;
    boolean compareSelection = false;
    String title = current.getTitle();
    assignItem.setText("Assign \"" + title + "\" To...");
    removeItem.setText("Remove \"" + title + "\" From...");
    TreeItem otherItem = null;
    String selectionLabel;
    // otherItem is set only when exactly one element is selected and it is not the current item.
    // compareSelection is true in that case and also when the selection is null, empty or larger
    // than one.
    if ((selected != null) && (selected.length == 1))
    {
      TreeItem first;
      if ((first = selected[0]) != current)
      {
        otherItem = first;
        selectionLabel = "\"" + first.getTitle() + "\"";
        compareSelection = true;
      }
      else
      {
        selectionLabel = selectedItemLabel;
      }
    }
    else
    {
      selectionLabel = selectedItemsLabel;
      compareSelection = true;
    }
    assignSelectedItem.setText("Assign " + selectionLabel + " To...");
    removeSelectedItem.setText("Remove " + selectionLabel + " From...");
    Iterator iterator = menuBar.project.getEntitiesRoot().getChildren().iterator();
    // 1 = linked, -1 = not linked, 983 = not compared
    int currentState = 983;
    int otherState = 983;
    TreeItem assignTargets = new Deck(null, null, null, null);
    TreeItem assignAllTargets = new Deck(null, null, null, null);
    TreeItem assignSelectedTargets = new Deck(null, null, null, null);
    TreeItem removeTargets = new Deck(null, null, null, null);
    TreeItem removeAllTargets = new Deck(null, null, null, null);
    TreeItem removeSelectedTargets = new Deck(null, null, null, null);
    // Each state is recomputed per category only when its item exists. Without otherItem,
    // otherState stays 983 for the whole loop, which the selected lists count as a match when
    // compareSelection is set; with two items selected, every category lands in both
    // assignSelectedTargets and removeSelectedTargets.
    while (iterator.hasNext())
    {
      TreeItem category = (TreeItem)iterator.next();
      if (!currentIsCategory) {
        if (current.hasLink(category)) {
          currentState = 1;
        } else {
          currentState = -1;
        }
      }
      if (otherItem != null) {
        if (otherItem.hasLink(category)) {
          otherState = 1;
        } else {
          otherState = -1;
        }
      }
      if (currentState == -1) {
        assignTargets.getChildren().add(category);
      }
      // The all-items lists take every category unless isExpanded() holds for the current item, in
      // which case both stay empty and remove-all is disabled.
      if (!current.isExpanded()) {
        assignAllTargets.getChildren().add(category);
      }
      if ((otherState == -1) || ((compareSelection) && (otherState == 983))) {
        assignSelectedTargets.getChildren().add(category);
      }
      if (currentState == 1) {
        removeTargets.getChildren().add(category);
      }
      if (!current.isExpanded()) {
        removeAllTargets.getChildren().add(category);
      }
      // Skips the remove-selected list unless the other item is linked or the selection is being
      // compared without a single other item.
      if ((otherState != 1) && ((!compareSelection) || (otherState != 983))) {
        continue;
      }
      removeSelectedTargets.getChildren().add(category);
    }
    // Assign-to follows the category-kind check, assign-all follows the kind not being 5501, and
    // assign-selected follows compareSelection, whatever their lists hold. The three remove
    // entries are enabled only when their lists are non-empty.
    assignItem.addActionListener(new AssignPrimaryAction(menuBar, assignTargets));
    assignItem.setEnabled(!currentIsCategory);
    menuBar.assignCategoryMenu.add(assignItem);
    assignAllItem.addActionListener(new AssignSecondaryAction(menuBar, assignAllTargets));
    assignAllItem.setEnabled(current.getKind() != 5501);
    menuBar.assignCategoryMenu.add(assignAllItem);
    assignSelectedItem.addActionListener(new ItemCopyListener(menuBar, assignSelectedTargets));
    assignSelectedItem.setEnabled(compareSelection);
    menuBar.assignCategoryMenu.add(assignSelectedItem);
    removeItem.addActionListener(new ItemPasteListener(menuBar, removeTargets));
    removeItem.setEnabled(removeTargets.getChildCount() > 0);
    menuBar.removeCategoryMenu.add(removeItem);
    removeAllItem.addActionListener(new ItemDeleteListener(menuBar, removeAllTargets));
    removeAllItem.setEnabled(removeAllTargets.getChildCount() > 0);
    menuBar.removeCategoryMenu.add(removeAllItem);
    removeSelectedItem.addActionListener(new ItemActionListener(menuBar, removeSelectedTargets));
    removeSelectedItem.setEnabled(removeSelectedTargets.getChildCount() > 0);
    menuBar.removeCategoryMenu.add(removeSelectedItem);
  }
  
  /**
   * Enables thirteen Edit entries unconditionally and leaves texts, actions and other entries as
   * they are; a later updateEditMenu call recomputes every one of them from the project's flags.
   */
  static void enableEditItems(ActionTarget menuBar)
  {
    menuBar.flagItem.setEnabled(true);
    menuBar.newCardMenuItem.setEnabled(true);
    menuBar.newDeckItem.setEnabled(true);
    menuBar.moveForwardItem.setEnabled(true);
    menuBar.moveBackwardItem.setEnabled(true);
    menuBar.moveUpItem.setEnabled(true);
    menuBar.moveToNewDeckItem.setEnabled(true);
    menuBar.copyItem.setEnabled(true);
    menuBar.copyReferenceItem.setEnabled(true);
    menuBar.cutItem.setEnabled(true);
    menuBar.moveToTrashItem.setEnabled(true);
    menuBar.pasteItem.setEnabled(true);
    menuBar.undoProjectChangeItem.setEnabled(true);
  }
  
  /**
   * Removes every item from both category submenus, together with the listeners holding the target
   * lists from the previous build.
   */
  static void clearCategoryMenus(ActionTarget menuBar)
  {
    menuBar.assignCategoryMenu.removeAll();
    menuBar.removeCategoryMenu.removeAll();
  }
  
  /**
   * Asks CardActions.createChild for a child of the entities root, and a null result ends the
   * call.
   */
  static void insertCategory(ActionTarget menuBar)
  {
    TreeItem root = menuBar.project.getEntitiesRoot();
    TreeItem created;
    if ((created = CardActions.createChild(menuBar.project, root)) != null)
    {
      // The child is attached, announced with code 2 on the root, made current and announced with
      // a row event only when the current item's kind is 5502 or 5503. For any other kind this
      // method does not attach it.
      if ((menuBar.project.getSelection().getCurrent().getKind() != 5502) && 
        (menuBar.project.getSelection().getCurrent().getKind() != 5503)) {
        return;
      }
      root.addChild(created);
      menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), root, 2));
      menuBar.project.getSelection().setCurrent(created);
      menuBar.project.fireRowEvent(new RowEvent(menuBar, menuBar.project, menuBar.project.getSelection(), 0));
    }
  }
  
  /**
   * Follows the same pattern on the references root. Kinds 5516 and 5517 take the direct path at
   * the end, which attaches the new reference and makes it current.
   */
  static void insertReference(ActionTarget menuBar)
  {
    TreeItem root = menuBar.project.getReferencesRoot();
    TreeItem created;
    if ((created = CardActions.createChild(menuBar.project, root)) != null)
    {
      if ((menuBar.project.getSelection().getCurrent().getKind() != 5516) && 
        (menuBar.project.getSelection().getCurrent().getKind() != 5517))
      {
        // Outside kinds 5516 and 5517, the new reference is added only if its edit dialog is confirmed
        // it. It is then linked to every selected item of kind 5501 that lacks the link, and the
        // current selection is not moved.
        if (CardActions.editCard(menuBar.project, menuBar.project.getSelection(), created))
        {
          root.addChild(created);
          menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), root, 2));
          TreeItem[] selected;
          if ((selected = menuBar.selectedItems()) != null)
          {
            TreeItem item = null;
            boolean linked = false;
            // A key event carrying the new reference's key fires for every kind-5501 element,
            // whether or not it was already linked; the link event with code 4 fires only when a
            // link is added.
            for (int i = 0; i < selected.length; i++) {
              if ((item = selected[i]).getKind() == 5501)
              {
                if (!item.hasLink(created))
                {
                  linked = true;
                  item.addLink(new Link(menuBar.project, created));
                  menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), item, 4));
                }
                String key = created.getKey();
                SncEvent keyEvent = new SncEvent(menuBar, menuBar.project.getSelection(), item, key);
                menuBar.project.fireEvent(keyEvent);
              }
            }
            // After the loop, item holds the last selected element of any kind. With [x of kind
            // 5501, y of another kind] and x newly linked, the code-2 refresh names y's parent,
            // provided y is not the current item.
            if ((linked) && (item != null) && (item != menuBar.project.getSelection().getCurrent())) {
              menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), item.getParent(), 2));
            }
          }
        }
        return;
      }
      root.addChild(created);
      menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), root, 2));
      menuBar.project.getSelection().setCurrent(created);
      menuBar.project.fireRowEvent(new RowEvent(menuBar, menuBar.project, menuBar.project.getSelection(), 0));
    }
  }
  
  /**
   * Shows ReferenceDialog over the references and decks roots. On OK, each chosen reference is
   * linked to the selected kind-5501 elements with the same events as in insertReference.
   */
  static void insertExistingReferences(ActionTarget menuBar)
  {
    ReferenceDialog dialog;
    if ((dialog = ReferenceDialog.showDialog(menuBar.project, menuBar.project.getSelection(), menuBar.project.getReferencesRoot(), menuBar.project.getDecksRoot())).getResult() == BaseDialog.RESULT_OK)
    {
      TreeItem[] selected;
      // Nothing happens when the selection is null. linked is reset for each reference, so the
      // parent refresh can fire once per chosen reference.
      if ((selected = menuBar.project.getSelection().getSelectedElements()) != null) {
        for (TreeItem reference : (Collection<TreeItem>)dialog.getSelectedItems())
        {
          TreeItem item = null;
          boolean linked = false;
          for (int i = 0; i < selected.length; i++) {
            if ((item = selected[i]).getKind() == 5501)
            {
              if (!item.hasLink(reference))
              {
                linked = true;
                item.addLink(new Link(menuBar.project, reference));
                menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), item, 4));
              }
              String key = reference.getKey();
              SncEvent keyEvent = new SncEvent(menuBar, menuBar.project.getSelection(), item, key);
              menuBar.project.fireEvent(keyEvent);
            }
          }
          if ((linked) && (item != null) && (item != menuBar.project.getSelection().getCurrent())) {
            menuBar.project.fireEvent(new SncEvent(menuBar, menuBar.project.getSelection(), item.getParent(), 2));
          }
        }
      }
    }
  }
  
  /**
   * Flips the search results pane based on searchResultsShown and calls enableWordWrap only when
   * showing it. The index-12 notification is one that handleEvent answers by updating the view
   * labels and that flag.
   */
  static void toggleProjectSearch(ActionTarget menuBar)
  {
    boolean shown;
    if (!(shown = menuBar.searchResultsShown)) {
      menuBar.app.getWorkspaceManager().enableWordWrap();
    }
    menuBar.app.setExplorerOtherVisible(!shown);
    menuBar.app.notifyListeners(new PageChangeEvent(menuBar, menuBar.app, 12));
  }
  
  /**
   * A static entry that lets other classes in the package reach the private selectItem.
   */
  static void moveSelectedTo(ActionTarget menuBar, TreeItem item)
  {
    menuBar.selectItem(item);
  }
  
  /**
   * Shows the user a fixed browser-launch message, while describeError receives the exception with
   * a separate text.
   */
  static void reportError(ActionTarget menuBar, Exception ex)
  {
    JOptionPane.showMessageDialog(Snc.getFrame(), "Unable to launch the system web browser.");
    menuBar.app.getWorkspaceManager().describeError(ex, "Error launching external browser.");
  }
  
  /**
   * Runs once at class load, before any constructor, so the static labels that the constructor
   * joins into item texts are already resolved.
   */
  static
  {
    appBuyUrl = AppStrings.get("APP_BUY_URL");
    newLabel = VerbiageStrings.verbiage("NEW");
    projectExplorerLabel = VerbiageStrings.verbiage("PROJECT_EXPLORER");
    projectSearchLabel = VerbiageStrings.verbiage("PROJECT_SEARCH");
    projectItemLabel = VerbiageStrings.verbiage("PROJECT") + " " + VerbiageStrings.verbiage("ITEM");
    selectedItemsLabel = VerbiageStrings.verbiage("SELECTED_ITEMS");
    selectedItemLabel = VerbiageStrings.verbiage("SELECTED_ITEM");
    printCategoryItemsLabel = VerbiageStrings.verbiage("MENU_PRINT_CATEGORY_ITEMS");
    printReferenceItemsLabel = VerbiageStrings.verbiage("MENU_PRINT_REFERENCE_ITEMS");
    VerbiageStrings.verbiage("MENU_SHOW_DECK_NUMBERING");
    VerbiageStrings.verbiage("MENU_HIDE_DECK_NUMBERING");
    VerbiageStrings.verbiage("MENU_SHOW_DECK_REFERENCES_FACTORS");
    VerbiageStrings.verbiage("MENU_HIDE_DECK_REFERENCES_FACTORS");
    assignAllItemsLabel = VerbiageStrings.verbiage("MENU_ASSIGN_ALL_ITEMS");
    removeAllItemsLabel = VerbiageStrings.verbiage("MENU_REMOVE_ALL_ITEMS");
    createPointerLabel = VerbiageStrings.verbiage("MENU_CREATE_POINTER");
    itemsLabel = VerbiageStrings.verbiage("ITEMS");
    copyLabel = VerbiageStrings.verbiage("COPY");
    cutLabel = VerbiageStrings.verbiage("CUT");
    pasteLabel = VerbiageStrings.verbiage("PASTE");
    deleteLabel = VerbiageStrings.verbiage("DELETE");
    moveLabel = VerbiageStrings.verbiage("MOVE");
    flagLabel = VerbiageStrings.verbiage("FLAG");
    convertLabel = VerbiageStrings.verbiage("CONVERT");
    assignColorLabel = VerbiageStrings.verbiage("MENU_ASSIGN_COLOR");
    assignColorToLabel = VerbiageStrings.verbiage("MENU_ASSIGN_COLOR_TO");
    assignWeightLabel = VerbiageStrings.verbiage("MENU_ASSIGN_WEIGHT");
    assignWeightToLabel = VerbiageStrings.verbiage("MENU_ASSIGN_WEIGHT_TO");
    assignImportanceLabel = VerbiageStrings.verbiage("MENU_ASSIGN_IMPORTANCE");
    assignImportanceToLabel = VerbiageStrings.verbiage("MENU_ASSIGN_IMPORTANCE_TO");
    moveToTrashLabel = VerbiageStrings.verbiage("MENU_MOVE_TO_TRASH");
  }
}
