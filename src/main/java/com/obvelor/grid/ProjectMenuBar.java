/*
 * Builds the application's Swing menu bar (File, Edit, View, Tools and Help, plus a purchase menu
 * that is attached only on demand) and keeps item labels and enabled states in step with the
 * current project and its selection. The constructor creates every item and wires it to a listener
 * object that receives this bar; those listeners call back into the public methods and static
 * helpers here, which act on the project field through ItemActions, Clipboard2 and dialogs.
 * onActionCommand, onProjectEvent and onEditEvent are the callbacks that switch projects, rebuild
 * the recent-files menu, add or drop the purchase menu and refresh navigation items. The project
 * field is null until a kind-1 command or setProject supplies one, and most item methods
 * dereference it without a null check, so they assume a project has been set.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Action;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.Formats;
import com.obvelor.product.Messages;
import com.obvelor.snc.model.ColorIcons;
import com.obvelor.snc.model.DeckItem;
import com.obvelor.snc.model.ItemReference;
import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;

public final class ProjectMenuBar extends JMenuBar implements ProjectListener, UndoEdit, ModelListener {
    /**
     * Window-level input map of this bar, fetched in the constructor before the first binding is
     * added. It holds the cut, copy and paste strokes, and populateAppleScriptMenu removes from it
     * the accelerators of the script items it drops, so it must be set before that method first
     * runs.
     */
    private InputMap inputMap;
    /**
     * The Theme given to the constructor; it supplies the workspace manager, explorer and search
     * visibility and the recent-file list, and it is the target of the ActionCommands fired by
     * reloadProject and toggleSearchPane.
     */
    Theme controller;
    /**
     * Current project. It is replaced on each kind-1 command in onActionCommand or by setProject,
     * and it stays null until one of these runs.
     */
    Project project;

    // Insert menu actions
    RunAction runAction;
    /**
     * Together with runAction above, this action is created in the constructor with a null project
     * and is attached directly as a listener; onActionCommand later copies the current project
     * into both actions' project fields, so they act on whichever project was switched to last.
     */
    AddCardAction addCardAction;

    // File menu items
    private JMenuItem saveProjectItem;
    /**
     * Save As, backup, close and empty-trash items are enabled or disabled as a group by kind-2
     * commands, according to whether the command source holds any items.
     */
    private JMenuItem saveAsItem;
    private JMenuItem backupItem;
    private JMenuItem closeItem;
    private JMenuItem emptyTrashItem;
    /**
     * The three selected-item entries for preview, export and print start disabled with a generic
     * title; updateFileMenuItems enables each one from its own project check and gives all three
     * the same title built from the selection.
     */
    JMenuItem previewSelectedItem;
    JMenuItem exportSelectedItem;
    /**
     * Both entries start disabled; updateFileMenuItems enables them from canPrintCategoryItems and
     * canPrintReferenceItems and puts the relevant item name into their text.
     */
    JMenuItem printCategoryItems;
    JMenuItem printReferenceItems;
    JMenuItem printRelatedItem;
    private JMenu editMenu;

    // Edit menu items/actions
    JMenuItem copyItem; // copy items
    /**
     * Enabled from isCopyEnabled, the same check copyCurrentItem makes, while the item above is
     * enabled from isMoveAllowed, the check copyToClipboard makes.
     */
    JMenuItem copyAltItem; // copy item
    JMenuItem cutItem;
    JMenuItem deleteItem;
    JMenuItem moveToTrashItem;
    JMenuItem pasteItem;
    /**
     * Undo and redo start disabled; apart from construction they change state only in
     * updateUndoRedoState, which reads canUndo and canRedo from the selection's current node.
     */
    private JMenuItem undoItem;
    private JMenuItem redoItem;
    JMenuItem undoProjectChangeItem;
    JMenuItem addNewItem;
    JMenuItem newProjectItem;
    JMenuItem insertCardItem;
    JMenuItem insertDeckItem;
    /**
     * The Move submenu and its items are enabled from isEditable, except Move Up, which follows
     * canMoveUp; updateEditMenuItems also appends the subject name to the submenu title.
     */
    JMenu moveMenu;
    JMenuItem moveForwardItem;
    JMenuItem moveBackwardItem;
    JMenuItem moveUpItem;
    JMenuItem moveNewDeckItem;
    JMenuItem moveFirstInDeckItem;
    JMenuItem moveLastInDeckItem;
    JMenuItem moveAnotherDeckItem;
    JMenuItem flagItem;
    /**
     * Holds a None entry and weights 1 to 10. Its title switches between the weight labels and the
     * importance labels depending on whether the project is a screenplay.
     */
    JMenu assignWeightMenu;
    JMenuItem assignColorItem;
    JMenuItem convertDeckItem;
    JMenuItem convertCardItem;
    JMenuItem selectAllItem;
    JMenuItem createPointerItem;

    // View menu items
    private JMenu viewMenu;
    private JMenuItem findPaneItem;
    private JMenuItem toggleDisplayItem;
    private JMenuItem showItemsItem;
    private JMenuItem projectExplorerItem;
    private JMenuItem backItem;
    private JMenuItem previousItem;
    private JMenuItem nextItem;
    private JMenuItem parentDeckItem;
    private JMenuItem splitDisplayItem;
    private JMenuItem toolbarItem;
    private JMenuItem deckOptionsItem;
    /**
     * Created with a null controller; on each kind-1 command onActionCommand sets its controller
     * to the project and its game to the first selection state, while the bottom listener below
     * gets the second state.
     */
    private OptionsListener deckOptionsListener;
    private JMenuItem deckBottomOptionsItem;
    private OptionsListener deckBottomOptionsListener;
    /**
     * Holds the search-results visibility computed in updateViewMenuLabels, not the explorer's: it
     * is false whenever the explorer is hidden and otherwise equals isSearchVisible().
     * toggleSearchPane reads it to decide which way to switch.
     */
    boolean explorerVisible = false;

    // Tools menu items
    private JMenu toolsMenu;
    private JMenuItem findReplaceItem;
    private JMenuItem projectColorsItem;
    private JMenuItem statisticsItem;
    private JMenuItem sorterItem;
    private JMenuItem appleScriptManagerItem;
    JMenuItem printSelectedItems;
    JMenuItem addItemsItem;
    JMenu assignCategoryMenu;
    JMenu removeCategoryMenu;
    private JMenu insertMenu;
    JMenu convertMenu;
    /**
     * Built in the constructor but not added to the bar; kind-3 commands add or remove it, and
     * that logic counts menus against the five added at the end of the constructor.
     */
    private JMenu purchaseMenu;
    /**
     * Emptied and refilled with one entry per recent file on every kind-5 command, and disabled
     * when that leaves it empty.
     */
    private JMenu recentMenu;
    private JMenu convertProjectMenu;
    private JMenu previewMenu;
    private JMenu exportMenu;
    /**
     * Enabled from the project's isInsertable flag on each project switch.
     */
    private JMenuItem exportFinalDraftItem;
    private JMenu importMenu;
    private JMenu printMenu;
    private JMenuItem convertNonFictionItem;
    private JMenuItem convertFictionItem;
    private JMenuItem convertScreenplayItem;
    private JMenuItem convertStageplayItem;

    /**
     * Read once when the class loads; every instance shares the same value.
     */
    static final String appBuyUrl = Messages.get("APP_BUY_URL");

    /**
     * These static labels are looked up once at class load and shared by every instance; the menu
     * text built from them is assembled from these cached strings.
     */
    private static String newLabel = Labels.get("NEW");
    private static String projectExplorerLabel = Labels.get("PROJECT_EXPLORER");
    private static String projectSearchLabel = Labels.get("PROJECT_SEARCH");

    /**
     * Fallback title for the preview, export and print selected-item entries, used whenever
     * printing the selection is not allowed or the selection yields no single name.
     */
    static String selectedProjectItemLabel = Labels.get("PROJECT") + " " + Labels.get("ITEM");
    static String selectedItemsLabel = Labels.get("SELECTED_ITEMS");
    static String selectedItemLabel = Labels.get("SELECTED_ITEM");
    static String printCategoryItemsLabel = Labels.get("MENU_PRINT_CATEGORY_ITEMS");
    static String printReferenceItemsLabel = Labels.get("MENU_PRINT_REFERENCE_ITEMS");

    static {
        Labels.get("MENU_SHOW_DECK_NUMBERING");
        Labels.get("MENU_HIDE_DECK_NUMBERING");
        Labels.get("MENU_SHOW_DECK_REFERENCES_FACTORS");
        Labels.get("MENU_HIDE_DECK_REFERENCES_FACTORS");
    }

    /**
     * Base labels that updateEditMenuItems and buildCategoryMenus extend with a subject, such as a
     * quoted item name or allItemsLabel, or fall back to when an item is disabled.
     */
    static String assignAllItemsLabel = Labels.get("MENU_ASSIGN_ALL_ITEMS");
    static String removeAllItemsLabel = Labels.get("MENU_REMOVE_ALL_ITEMS");
    private static String createPointerLabel = Labels.get("MENU_CREATE_POINTER");
    /**
     * Subject text used when several items are selected or when the clipboard holds more than one
     * item.
     */
    static String allItemsLabel = Labels.get("ITEMS");
    static String copyLabel = Labels.get("COPY");
    static String cutLabel = Labels.get("CUT");
    static String pasteLabel = Labels.get("PASTE");
    static String deleteLabel = Labels.get("DELETE");
    static String moveLabel = Labels.get("MOVE");
    static String flagLabel = Labels.get("FLAG");
    static String convertLabel = Labels.get("CONVERT");
    static String assignColorLabel = Labels.get("MENU_ASSIGN_COLOR");
    static String assignColorToLabel = Labels.get("MENU_ASSIGN_COLOR_TO");
    static String assignWeightLabel = Labels.get("MENU_ASSIGN_WEIGHT");
    static String assignWeightToLabel = Labels.get("MENU_ASSIGN_WEIGHT_TO");
    static String assignImportanceLabel = Labels.get("MENU_ASSIGN_IMPORTANCE");
    static String assignImportanceToLabel = Labels.get("MENU_ASSIGN_IMPORTANCE_TO");
    static String moveToTrashLabel = Labels.get("MENU_MOVE_TO_TRASH");

    // Label text
    private String showLabel = Labels.showTitle;
    /**
     * Instance labels copied from Labels when the bar is constructed; the ellipsis variants are
     * used by onActionCommand for the insert entries, and itemLabel and itemsEllipsis are the
     * print-entry fallbacks in updateFileMenuItems.
     */
    String itemLabel = Labels.itemTitle;
    private String decksLabel = Labels.decksTitle;
    String itemsEllipsis = new String(Labels.itemsTitle+"...");
    private String cardsLabel = Labels.cardsTitle;
    private String cardEllipsis = new String(Labels.cardTitle+"...");

    // Text component actions used while a text field owns the selection
    final Action copyAction = new DefaultEditorKit.CopyAction();
    /**
     * updateEditMenuItems installs these three actions on the copy, cut and paste items when the
     * selection mode is neither 0 nor 2, and removes them with setAction(null) in mode 2, so the
     * items then act only through their own listeners.
     */
    final Action cutAction = new DefaultEditorKit.CutAction();
    final Action pasteAction = new DefaultEditorKit.PasteAction();

    /**
     * Builds the menus in the order File, Edit, View, Tools and Help and adds them to the bar only
     * at the end. Each listener is given this bar so it can reach the project and the helper
     * methods. Shifted accelerators add ActionEvent.SHIFT_MASK to KeyModifiers.menuMask(); the sum
     * is a correct combination only while menuMask() does not already contain the shift bit.
     */
    public ProjectMenuBar(Theme controller) {
        new String(Labels.get("ADD") + " " + newLabel + " " + Labels.itemTitle + "...");

        this.controller = controller;
        final JMenu fileMenu = new JMenu(Labels.get("FILE"));
        // Registered as a MenuListener, so it runs each time the File menu is opened or closed,
        // not when one of its items fires.
        fileMenu.addMenuListener(new FileMenuListener(this));
        final JMenuItem newMenuItem = new JMenuItem(newLabel + " " + Labels.get("PROJECT") );
        // The shortcut for a new project is shift plus the menu mask on N, because the unshifted
        // menu-mask N is given to the new-deck item in the Insert submenu.
        newMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        newMenuItem.addActionListener(new RunBListener(this));
        fileMenu.add(newMenuItem);
        final JMenuItem openItem2 = new JMenuItem(Labels.get("OPEN") + " " + Labels.get("PROJECT"));
        openItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyModifiers.menuMask()));
        openItem2.addActionListener(new RunCListener(this));
        fileMenu.add(openItem2);
        // Starts with no entries; kind-5 commands in onActionCommand fill it.
        this.recentMenu = new JMenu(Labels.get("OPEN") + " " + Labels.get("RECENT"));
        fileMenu.add(this.recentMenu);
        this.closeItem = new JMenuItem(Labels.get("CLOSE") + " " + Labels.get("PROJECT"));
        this.closeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, KeyModifiers.menuMask()));
        this.closeItem.addActionListener(new FocusCycleAction(this));
        fileMenu.add(this.closeItem);
        this.saveProjectItem = new JMenuItem(Labels.get("SAVE") + " " + Labels.get("PROJECT"));
        this.saveProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyModifiers.menuMask()));
        this.saveProjectItem.addActionListener(new RunEListener(this));
        fileMenu.add(this.saveProjectItem);
        this.saveAsItem = new JMenuItem(Labels.get("MENU_SAVE_AS_PROJECT") + "...");
        this.saveAsItem.addActionListener(new ExportQuietListener(this));
        fileMenu.add(this.saveAsItem);
        this.backupItem = new JMenuItem(Labels.get("SAVE") + " " + Labels.get("BACKUP"));
        this.backupItem.addActionListener(new ExportQuietTwoListener(this));
        fileMenu.add(this.backupItem);
        fileMenu.addSeparator();
        this.previewMenu = new JMenu(Labels.get("PREVIEW"));
        fileMenu.add(this.previewMenu);
        final JMenuItem previewProjectItem3 = new JMenuItem(Labels.get("PROJECT") + "...");
        previewProjectItem3.addActionListener(new PreviewListener(this));
        this.previewMenu.add(previewProjectItem3);
        final JMenuItem previewProjItem2 = new JMenuItem(Labels.get("PROJECT") + " " + Labels.get("OUTLINE") + "...");
        previewProjItem2.addActionListener(new PreviewOutlineListener(this));
        this.previewMenu.add(previewProjItem2);
        // Starts disabled with the generic item label until updateFileMenuItems evaluates the
        // selection.
        this.previewSelectedItem = new JMenuItem(Labels.get("ITEM"));
        this.previewSelectedItem.addActionListener(new PreviewAction(this));
        this.previewSelectedItem.setEnabled(false);
        this.previewMenu.add(this.previewSelectedItem);
        this.exportMenu = new JMenu(Labels.get("EXPORT"));
        fileMenu.add(this.exportMenu);
        JMenuItem exportProjectItem3 = new JMenuItem(Labels.get("MENU_EXPORT_PROJECT_RTF") + "...");
        exportProjectItem3.addActionListener(new CloseAction(this));
        this.exportMenu.add(exportProjectItem3);
        BuildInfo.isSupported();
        this.exportFinalDraftItem = new JMenuItem(Labels.get("MENU_EXPORT_PROJECT_RTF_FINAL_DRAFT") + "...");
        this.exportFinalDraftItem.addActionListener(new RenameAction(this));
        this.exportMenu.add(this.exportFinalDraftItem);
        final JMenuItem exportOutlineItem3 = new JMenuItem(Labels.get("PROJECT") + " " + Labels.get("OUTLINE") + "...");
        exportOutlineItem3.addActionListener(new DeleteAction(this));
        this.exportMenu.add(exportOutlineItem3);
        final JMenuItem exportOpmlItem2 = new JMenuItem(Labels.get("MENU_EXPORT_PROJECT_OPML") + "...");
        exportOpmlItem2.addActionListener(new CopyAction(this));
        this.exportMenu.add(exportOpmlItem2);

        JMenuItem exportProjectXMLItem = new JMenuItem(Labels.get("MENU_EXPORT_PROJECT_XML")+"...");
        exportProjectXMLItem.addActionListener(new PasteAction(this));
        this.exportMenu.add(exportProjectXMLItem);

        final JMenuItem exportTextItem = new JMenuItem(Labels.get("MENU_EXPORT_PROJECT_TEXT") + "...");
        exportTextItem.addActionListener(new LinkAction(this));
        this.exportMenu.add(exportTextItem);
        this.exportSelectedItem = new JMenuItem(Labels.get("ITEM"));
        this.exportSelectedItem.addActionListener(new ExportOutlineListener(this));
        this.exportSelectedItem.setEnabled(false);
        // The separator sets the selected-item export apart from the whole-project export formats
        // listed above it.
        this.exportMenu.addSeparator();
        this.exportMenu.add(this.exportSelectedItem);

        this.importMenu = new JMenu(Labels.get("IMPORT"));
        fileMenu.add(this.importMenu);

        JMenuItem importOpmlItem3 = new JMenuItem(Labels.get("MENU_IMPORT_PROJECT_OPML") + "...");
        importOpmlItem3.addActionListener(new ImportOpmlAction(this));
        this.importMenu.add(importOpmlItem3);

        JMenuItem importTextProjectItem3 = new JMenuItem(Labels.get("MENU_IMPORT_PROJECT_TEXT") + "...");
        importTextProjectItem3.addActionListener(new ImportTextListener(this));
        this.importMenu.add(importTextProjectItem3);

        JMenuItem importTextProjectItem4 = new JMenuItem(Labels.get("MENU_IMPORT_CURRENT_PROJECT_TEXT") + "...");
        importTextProjectItem4.addActionListener(new ImportSelectedListener(this));
        this.importMenu.add(importTextProjectItem4);

        JMenuItem importEndnoteItem = new JMenuItem(Labels.get("MENU_IMPORT_ENDNOTE_REFERENCES"));
        importEndnoteItem.addActionListener(new ImportEndnoteListener(this));
        this.importMenu.add(importEndnoteItem);

        this.printMenu = new JMenu(Labels.get("PRINT"));
        fileMenu.add(this.printMenu);
        final JMenuItem printProjectItem2 = new JMenuItem(Labels.get("PROJECT") + "...");
        printProjectItem2.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyModifiers.menuMask()));
        printProjectItem2.addActionListener(new RunFListener(this));
        this.printMenu.add(printProjectItem2);
        final JMenuItem printOutlineItem2 = new JMenuItem(Labels.get("PROJECT") + " " + Labels.get("OUTLINE") + "...");
        printOutlineItem2.addActionListener(new PrintOutlineListener(this));
        this.printMenu.add(printOutlineItem2);
        // Initial text pairs the category-print label with itemLabel; when the item is enabled and
        // a current node exists, updateFileMenuItems replaces this with the node's quoted name.
        this.printCategoryItems = new JMenuItem(printCategoryItemsLabel + " " + this.itemLabel);
        this.printCategoryItems.addActionListener(new PrintCategoryItemsListener(this));
        this.printMenu.add(this.printCategoryItems);
        this.printCategoryItems.setEnabled(false);
        // Its text is later replaced by the project's getItemsTitle() in updateFileMenuItems.
        this.printRelatedItem = new JMenuItem(Labels.decksTitle);
        this.printRelatedItem.addActionListener(new PrintReferencesListener(this));
        this.printMenu.add(this.printRelatedItem);
        this.printReferenceItems = new JMenuItem(printReferenceItemsLabel);

        this.printReferenceItems.addActionListener(new PrintRelatedItemsListener(this));
        this.printMenu.add(this.printReferenceItems);
        this.printReferenceItems.setEnabled(false);
        this.printSelectedItems = new JMenuItem(Labels.get("ITEM"));
        this.printSelectedItems.addActionListener(new PrintSelectedItemsListener(this));
        this.printSelectedItems.setEnabled(false);
        this.printMenu.add(this.printSelectedItems);
        fileMenu.addSeparator();
        final JMenuItem setPreferencesItem = new JMenuItem(Labels.get("PREFERENCES"));
        setPreferencesItem.addActionListener(new SetGeneralListener(this));
        // The Preferences entry is added only when not on macOS; its listener is attached in
        // either case.
        if (!BuildInfo.isMacOs()) {
            fileMenu.add(setPreferencesItem);
        }
        // All four conversions are re-enabled on each project switch, and then onActionCommand
        // disables the one matching the project's current kind.
        this.convertProjectMenu = new JMenu(Labels.get("CONVERT") + " " + Labels.get("PROJECT"));
        fileMenu.add(this.convertProjectMenu);
        this.convertFictionItem = new JMenuItem(Labels.get("MENU_CONVERT_FICTION"));
        this.convertFictionItem.addActionListener(new SetStyleAListener(this));
        this.convertProjectMenu.add(this.convertFictionItem);
        this.convertNonFictionItem = new JMenuItem(Labels.get("MENU_CONVERT_NON_FICTION"));
        this.convertNonFictionItem.addActionListener(new SetStyleBListener(this));
        this.convertProjectMenu.add(this.convertNonFictionItem);
        this.convertScreenplayItem = new JMenuItem(Labels.get("MENU_CONVERT_SCREENPLAY"));
        this.convertStageplayItem = new JMenuItem(Labels.get("MENU_CONVERT_STAGEPLAY"));
        BuildInfo.isSupported();
        this.convertScreenplayItem.addActionListener(new SetStyleCListener(this));
        this.convertProjectMenu.add(this.convertScreenplayItem);
        this.convertStageplayItem.addActionListener(new SetStyleDListener(this));
        this.convertProjectMenu.add(this.convertStageplayItem);
        this.emptyTrashItem = new JMenuItem(Labels.get("MENU_EMPTY_TRASH"));
        this.emptyTrashItem.addActionListener(new RunNListener(this));
        fileMenu.add(this.emptyTrashItem);
        // The separator and the Exit entry are added only on Windows; elsewhere the exit item is
        // created but never placed in a menu.
        if (BuildInfo.windows) {
            fileMenu.addSeparator();
        }
        final JMenuItem exitMenuItem = new JMenuItem(Labels.get("EXIT"));
        exitMenuItem.addActionListener(new ClearWorkspaceListener(this));
        if (BuildInfo.windows) {
            fileMenu.add(exitMenuItem);
        }

        // Edit menu
        this.editMenu = new JMenu(Labels.get("EDIT"));
        // Registered as a MenuListener, so the Edit menu's state can be refreshed each time it is
        // opened or closed.
        this.editMenu.addMenuListener(new MenuStateListener(this));
        this.undoItem = new JMenuItem(Labels.get("UNDO"));
        this.undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyModifiers.menuMask()));
        this.undoItem.addActionListener(new UndoAction(this));
        this.undoItem.setEnabled(false);
        this.editMenu.add(this.undoItem);
        this.redoItem = new JMenuItem(Labels.get("REDO"));
        this.redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.redoItem.addActionListener(new RedoAction(this));
        this.redoItem.setEnabled(false);
        this.editMenu.add(this.redoItem);
        this.undoProjectChangeItem = new JMenuItem(Labels.get("MENU_UNDO_PROJECT_CHANGE"));
        this.undoProjectChangeItem.addActionListener(new RunCListenerTwo(this));
        this.undoProjectChangeItem.setEnabled(false);
        this.editMenu.add(this.undoProjectChangeItem);
        this.editMenu.addSeparator();
        // WHEN_IN_FOCUSED_WINDOW bindings fire while the window holding this bar has focus, so the
        // cut, copy and paste strokes registered below work even when no menu is open.
        this.inputMap = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        this.cutItem = new JMenuItem(Labels.get("CUT"));
        this.cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyModifiers.menuMask()));
        this.cutItem.addActionListener(new RunGListener(this));
        // The cut stroke is both the item's accelerator and a window-level binding under the key
        // "cut", which the action map ties to a separate action object.
        this.inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyModifiers.menuMask()), "cut");
        this.getActionMap().put("cut", new NewCardAction(this));
        this.cutItem.setEnabled(false);
        this.editMenu.add(this.cutItem);
        // The copy item gets no accelerator here; its menu-mask C stroke is served by the window
        // binding below until updateEditMenuItems sets the accelerator on the item once copy is
        // enabled.
        this.copyItem = new JMenuItem(Labels.get("COPY"));
        this.copyItem.addActionListener(new ViewListener(this));
        this.inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.menuMask()), "copy");
        this.getActionMap().put("copy", new NextAction(this));
        this.copyItem.setEnabled(false);
        this.editMenu.add(this.copyItem);
        this.copyAltItem = new JMenuItem(Labels.get("COPY"));
        // The alternate copy uses the shifted stroke, so it does not collide with the plain copy
        // binding.
        this.copyAltItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.copyAltItem.addActionListener(new ScrollListener(this));
        this.editMenu.add(this.copyAltItem);
        this.pasteItem = new JMenuItem(Labels.get("PASTE"));
        this.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyModifiers.menuMask()));
        this.pasteItem.addActionListener(new PrevListener(this));
        // Paste is bound like cut: an item accelerator plus a window-level binding under the key
        // "paste".
        this.inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyModifiers.menuMask()), "paste");
        this.getActionMap().put("paste", new PrevAction(this));
        this.pasteItem.setEnabled(false);
        this.editMenu.add(this.pasteItem);
        // Move to Trash is enabled from isDeleteEnabled, while the permanent Delete item below
        // follows canDeletePermanently, so the two can differ for the same selection.
        this.moveToTrashItem = new JMenuItem(moveToTrashLabel);
        this.moveToTrashItem.addActionListener(new RefreshListener(this));
        this.moveToTrashItem.setEnabled(false);
        this.editMenu.add(this.moveToTrashItem);
        this.deleteItem = new JMenuItem(Labels.get("DELETE"));
        this.deleteItem.addActionListener(new SortListener(this));
        this.deleteItem.setEnabled(false);
        this.editMenu.add(this.deleteItem);
        this.editMenu.addSeparator();
        this.moveMenu = new JMenu(Labels.get("MOVE"));
        this.editMenu.add(this.moveMenu);
        this.moveBackwardItem = new JMenuItem(Labels.get("MENU_MOVE_BACKWARD"));
        // The shifted bracket strokes move items backward and forward; the unshifted bracket
        // strokes belong to Previous and Next in the View menu.
        this.moveBackwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.moveBackwardItem.addActionListener(new ToggleListener(this));
        this.moveMenu.add(this.moveBackwardItem);
        this.moveForwardItem = new JMenuItem(Labels.get("MENU_MOVE_FORWARD"));
        this.moveForwardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.moveForwardItem.addActionListener(new MenuListener2(this));
        this.moveMenu.add(this.moveForwardItem);
        this.moveUpItem = new JMenuItem(Labels.get("MENU_MOVE_UP"));
        this.moveUpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.moveUpItem.addActionListener(new ExportListener(this));
        this.moveMenu.add(this.moveUpItem);
        this.moveMenu.addSeparator();
        this.moveFirstInDeckItem = new JMenuItem(Labels.get("MENU_MOVE_FIRST_IN_DECK"));
        this.moveFirstInDeckItem.addActionListener(new MoveFirstListener(this));
        this.moveMenu.add(this.moveFirstInDeckItem);
        this.moveLastInDeckItem = new JMenuItem(Labels.get("MENU_MOVE_LAST_IN_DECK"));
        this.moveLastInDeckItem.addActionListener(new MoveLastListener(this));
        this.moveMenu.add(this.moveLastInDeckItem);
        this.moveMenu.addSeparator();
        this.moveNewDeckItem = new JMenuItem(Labels.get("MENU_MOVE_NEW_DECK"));
        // Shift plus the menu mask on EQUALS moves the selection into a new deck, mirroring the
        // shifted MINUS stroke used by Move Up.
        this.moveNewDeckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.moveNewDeckItem.addActionListener(new MoveNewDeckListener(this));
        this.moveMenu.add(this.moveNewDeckItem);
        this.moveAnotherDeckItem = new JMenuItem(Labels.get("MENU_MOVE_ANOTHER_DECK") + "...");
        this.moveAnotherDeckItem.addActionListener(new MoveAnotherDeckListener(this));
        this.moveMenu.add(this.moveAnotherDeckItem);
        this.createPointerItem = new JMenuItem(createPointerLabel);
        this.createPointerItem.addActionListener(new CreatePointerListener(this));
        this.editMenu.add(this.createPointerItem);
        this.editMenu.addSeparator();
        this.assignWeightMenu = new JMenu(assignWeightLabel);
        // The None entry gets its own listener; the numbered entries below share one listener
        // class that receives the weight value.
        JMenuItem weightItem = new JMenuItem(Labels.get("NONE"));
        weightItem.addActionListener(new AssignWeightNoneListener(this));
        this.assignWeightMenu.add(weightItem);
        // Builds entries 1 through 10: entry 1 reads "1 - " plus the low label, entry 10 reads "10
        // - " plus the high label, and 2 through 9 show only the digit. Each listener keeps its
        // own i, so choosing 7 passes 7.
        for (int i = 1; i <= 10; i++) {
            weightItem = ((i == 1) ? new JMenuItem(i + " - " + Labels.get("LOW")) : ((i == 10) ? new JMenuItem(i + " - " + Labels.get("HIGH")) : new JMenuItem(String.valueOf(i))));
            weightItem.addActionListener(new RunIndexedListener(this, i));
            this.assignWeightMenu.add(weightItem);
        }
        this.editMenu.add(this.assignWeightMenu);
        // These submenus are filled by buildCategoryMenus and emptied by clearCategoryMenus; since
        // buildCategoryMenus only appends, the menus must be cleared before they are rebuilt.
        this.assignCategoryMenu = new CardMenu(this, Labels.get("MENU_ASSIGN_CATEGORY"));
        this.editMenu.add(this.assignCategoryMenu);
        this.removeCategoryMenu = new CardMenu(this, Labels.get("MENU_REMOVE_CATEGORY"));
        this.editMenu.add(this.removeCategoryMenu);
        this.flagItem = new JMenuItem(Labels.get("FLAG"));
        this.flagItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.flagItem.addActionListener(new RunUListener(this));
        this.editMenu.add(this.flagItem);
        this.assignColorItem = new JMenuItem(assignColorLabel+ "...");
        this.assignColorItem.addActionListener(new RunSListener(this));
        this.editMenu.add(this.assignColorItem);
        this.editMenu.addSeparator();
        this.convertMenu = new JMenu(Labels.get("CONVERT"));
        this.editMenu.add(this.convertMenu);
        this.convertDeckItem = new JMenuItem(Labels.get("MENU_CONVERT_DECK"));

        this.convertDeckItem.addActionListener(new RunQListener(this));
        this.convertMenu.add(this.convertDeckItem);
        this.convertCardItem = new JMenuItem(Labels.get("MENU_CONVERT_CARD"));

        this.convertCardItem.addActionListener(new RunRListener(this));
        this.convertMenu.add(this.convertCardItem);
        this.editMenu.addSeparator();
        this.insertMenu = new JMenu(Labels.get("INSERT"));
        this.insertCardItem = new JMenuItem(newLabel + " " + Labels.cardPrefix);
        this.insertCardItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyModifiers.menuMask()));
        // The action object is stored in runAction while it is attached, so onActionCommand can
        // later give it the current project; until then its project is null.
        this.insertCardItem.addActionListener(this.runAction = new RunAction(null));
        this.insertMenu.add(this.insertCardItem);
        this.insertDeckItem = new JMenuItem(newLabel + " " + Labels.deckPrefix);
        this.insertDeckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyModifiers.menuMask()));
        this.insertDeckItem.addActionListener(this.addCardAction = new AddCardAction(null));
        this.insertMenu.add(this.insertDeckItem);
        this.insertMenu.addSeparator();
        // The Insert submenu ends up ordered as new card, new deck, separator, addNewItem,
        // addItemsItem and newProjectItem, because newProjectItem is added after addItemsItem even
        // though it is created first.
        this.addNewItem = new JMenuItem(newLabel + " " + Labels.itemTitle);
        this.addNewItem.addActionListener(new MenuRefreshAListener(this));
        this.addNewItem.setEnabled(false);
        this.insertMenu.add(this.addNewItem);
        this.newProjectItem = new JMenuItem(newLabel);
        this.newProjectItem.addActionListener(new MenuRefreshBListener(this));
        this.addItemsItem = new JMenuItem(Labels.itemsTitle);
        this.addItemsItem.addActionListener(new MenuRefreshCListener(this));
        this.insertMenu.add(this.addItemsItem);
        this.insertMenu.add(this.newProjectItem);
        this.editMenu.add(this.insertMenu);
        this.selectAllItem = new JMenuItem(Labels.get("MENU_SELECT_ALL"));
        this.selectAllItem.addActionListener(new ReorderItemsListener(this));
        this.editMenu.add(this.selectAllItem);

        // View menu
        this.viewMenu = new JMenu(Labels.get("VIEW"));
        this.viewMenu.addMenuListener(new MenuSelectionListener(this));
        // The literal text is only a starting value; onActionCommand and kind-4 project events set
        // it to Hide or Show Toolbar from isToolbarShown.
        this.toolbarItem = new JMenuItem("Hide Toolbar");
        this.toolbarItem.addActionListener(new ToggleAndRefreshListener(this));
        this.viewMenu.add(this.toolbarItem);
        this.projectExplorerItem = new JMenuItem(projectExplorerLabel);
        // The label changes between show and hide forms in updateViewMenuLabels, depending on
        // whether the explorer is visible.
        this.projectExplorerItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyModifiers.menuMask()));
        this.projectExplorerItem.addActionListener(new RunAListener(this));
        this.viewMenu.add(this.projectExplorerItem);
        this.findPaneItem = new JMenuItem(projectSearchLabel);
        this.findPaneItem.addActionListener(new MenuRefreshDListener(this));
        this.viewMenu.add(this.findPaneItem);
        final JMenuItem notesItem = new JMenuItem(Labels.get("PROJECT") + " " + Labels.get("NOTES"));
        notesItem.addActionListener(new SetRecordListener(this));
        this.viewMenu.add(notesItem);
        this.viewMenu.addSeparator();
        final JMenuItem showProjectItem = new JMenuItem(Labels.get("PROJECT") + " " + Labels.get("HOME"));
        showProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        showProjectItem.addActionListener(new RunVListener(this));
        this.viewMenu.add(showProjectItem);
        // Its text is set to the decks label for screenplay projects and to the cards label
        // otherwise, on each project switch.
        this.toggleDisplayItem = new JMenuItem(Labels.decksTitle);
        this.toggleDisplayItem.addActionListener(new ShowFirstSelectionListener(this));
        this.viewMenu.add(this.toggleDisplayItem);
        this.showItemsItem = new JMenuItem(showLabel);
        this.showItemsItem.addActionListener(new ShowLastSelectionListener(this));
        this.viewMenu.add(this.showItemsItem);
        final JMenuItem flaggedItem = new JMenuItem(Labels.get("FLAGGED"));
        flaggedItem.addActionListener(new ExportAction(this));
        this.viewMenu.add(flaggedItem);
        final JMenuItem trashItem = new JMenuItem(Labels.get("TRASH"));
        trashItem.addActionListener(new ImportAction(this));
        this.viewMenu.add(trashItem);
        this.viewMenu.addSeparator();
        // Enabled from the selection's isModified flag whenever onEditEvent sees a kind-0 change.
        this.backItem = new JMenuItem(Labels.get("BACK"));
        this.backItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyModifiers.menuMask() + ActionEvent.SHIFT_MASK));
        this.backItem.addActionListener(new WindowBackAction(this));
        this.viewMenu.add(this.backItem);
        this.viewMenu.addSeparator();
        // Previous and Next are enabled from canNavigateBack and canNavigateForward in
        // onEditEvent.
        this.previousItem = new JMenuItem(Labels.get("PREVIOUS"));
        this.previousItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_OPEN_BRACKET, KeyModifiers.menuMask()));
        this.previousItem.addActionListener(new WindowForwardAction(this));
        this.viewMenu.add(this.previousItem);
        this.nextItem = new JMenuItem(Labels.get("NEXT"));
        this.nextItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_CLOSE_BRACKET, KeyModifiers.menuMask()));
        this.nextItem.addActionListener(new NextItemListener(this));
        this.viewMenu.add(this.nextItem);
        // Enabled from the project's canIndent check in onEditEvent.
        this.parentDeckItem = new JMenuItem(Labels.get("MENU_VIEW_PARENT_DECK"));
        this.parentDeckItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyModifiers.menuMask()));
        this.parentDeckItem.addActionListener(new ParentDeckListener(this));
        this.viewMenu.add(this.parentDeckItem);
        this.viewMenu.addSeparator();
        // Its text switches between Split and Unsplit on project switches and on kind-5 project
        // events.
        this.splitDisplayItem = new JMenuItem("Split Project Display");
        this.splitDisplayItem.addActionListener(new ToggleViewListener(this));
        this.viewMenu.add(this.splitDisplayItem);
        this.viewMenu.addSeparator();
        this.deckOptionsItem = new JMenuItem("Deck Display Options...");
        this.deckOptionsItem.addActionListener(this.deckOptionsListener = new OptionsListener(null));
        this.viewMenu.add(this.deckOptionsItem);
        // The bottom options entry is attached to the View menu only while the project is split;
        // onActionCommand and onProjectEvent remove it and then re-add it when needed.
        this.deckBottomOptionsItem = new JMenuItem("Deck Display (Bottom) Options...");
        this.deckBottomOptionsItem.addActionListener(this.deckBottomOptionsListener = new OptionsListener(null));
        this.viewMenu.add(this.deckBottomOptionsItem);

        // Tools menu
        this.toolsMenu = new JMenu(Labels.get("TOOLS"));
        this.findReplaceItem = new JMenuItem(Labels.get("PROJECT_FIND_REPLACE"));
        this.findReplaceItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyModifiers.menuMask()));
        this.findReplaceItem.addActionListener(new FindListener(this));
        this.toolsMenu.add(this.findReplaceItem);
        this.projectColorsItem = new JMenuItem(Labels.get("PROJECT_COLORS"));
        this.projectColorsItem.addActionListener(new SaveListener(this));
        this.toolsMenu.add(this.projectColorsItem);
        this.statisticsItem = new JMenuItem(Labels.get("PROJECT_STATISTICS"));
        this.statisticsItem.addActionListener(new ShareListener(this));
        this.toolsMenu.add(this.statisticsItem);
        this.sorterItem = new JMenuItem(Labels.get("PROJECT_SORTER"));
        this.sorterItem.addActionListener(new PrintListener(this));
        this.toolsMenu.add(this.sorterItem);
        // On macOS a separator and the script manager entry are added, and populateAppleScriptMenu
        // appends one item per shortcut after the manager entry. It depends on the input map
        // having been fetched earlier in this constructor.
        if (BuildInfo.isMacOs()) {
            this.toolsMenu.addSeparator();
            this.appleScriptManagerItem = new JMenuItem(Labels.get("APPLESCRIPT_MANAGER"));
            this.appleScriptManagerItem.addActionListener(new ResetListener(this));
            this.toolsMenu.add(this.appleScriptManagerItem);
            this.populateAppleScriptMenu();
        }

        // Purchase menu, added to the bar only while the license requires it
        this.purchaseMenu = new JMenu(Labels.get("MENU_PURCHASE"));
        // The purchase entries are built here even though the menu that holds them is attached to
        // the bar only by kind-3 commands.
        JMenuItem purchaseBuyItem = new JMenuItem(Labels.get("MENU_BUY_NOW"));
        purchaseBuyItem.addActionListener(new BrowserListener(this));
        this.purchaseMenu.add(purchaseBuyItem);
        final JMenuItem registerActivationCodeItem = new JMenuItem(Labels.get("MENU_ACTIVATION_CODE"));
        registerActivationCodeItem.addActionListener(new ExitListener(this));
        this.purchaseMenu.add(registerActivationCodeItem);

        // Help entries each open a reference text, the license, the website or the About dialog
        // through their own listener.
        final JMenu helpMenu = new JMenu(Labels.get("HELP"));
        final JMenuItem documentationItem = new JMenuItem(Labels.get("MENU_HELP_DOCUMENTATION"));
        documentationItem.addActionListener(new HelpDocumentationListener(this));
        helpMenu.add(documentationItem);
        helpMenu.addSeparator();
        JMenuItem helpItem = new JMenuItem("Strunk & White, The Elements of Style");
        helpItem.addActionListener(new StrunkWhiteListener(this));
        helpMenu.add(helpItem);
        helpItem = new JMenuItem("Roget's International Thesaurus");
        helpItem.addActionListener(new RogetListener(this));
        helpMenu.add(helpItem);
        helpItem = new JMenuItem("Bartlett's Quotations");
        helpItem.addActionListener(new BartlettListener(this));
        helpMenu.add(helpItem);

        helpMenu.addSeparator();
        final JMenuItem helpItem3 = new JMenuItem(Labels.get("SOFTWARE_LICENSE_AGREEMENT"));
        helpItem3.addActionListener(new LicenseListener(this));
        helpMenu.add(helpItem3);
        final JMenuItem helpItem4 = new JMenuItem(Labels.get("WEBSITE") + " (" + Messages.get("APP_URL") + ")");
        helpItem4.addActionListener(new WebsiteListener(this));
        helpMenu.add(helpItem4);
        final JMenuItem aboutItem = new JMenuItem(Labels.get("ABOUT") + " " + Messages.get("APP_NAME") + "...");
        aboutItem.addActionListener(new AboutListener(this));
        helpMenu.add(aboutItem);
        // Exactly five menus are added here; the kind-3 branch of onActionCommand compares
        // getMenuCount() against five to tell whether the purchase menu is attached.
        this.add(fileMenu);
        this.add(this.editMenu);
        this.add(this.viewMenu);
        this.add(this.toolsMenu);
        this.add(helpMenu);
    }


    /**
     * Picks the node that single-item actions work on. In mode 0 it is the selection's current
     * node; in mode 2 it is the last of getItems(), so for items [a, b, c] it returns c, and with
     * null or empty items it falls back to current. Any other mode also returns current, which may
     * be null.
     */
    private DeckNode currentItem() {
        if (this.project.getSelection().getMode() == 0) {
            return this.project.getSelection().getCurrent();
        }
        if (this.project.getSelection().getMode() == 2) {
            final DeckNode[] items = this.project.getSelection().getItems();
            if (items != null && items.length > 0) {
                return items[items.length - 1];
            }
            return this.project.getSelection().getCurrent();
        }
        return this.project.getSelection().getCurrent();
    }

    /**
     * Returns the selection's full node array as given by getAll(); the caller gets whatever array
     * the selection supplies.
     */
    final DeckNode[] selectedItems() {
        return this.project.getSelection().getAll();
    }

    /**
     * Switches the explorer by disabling the workspace manager when the explorer is shown and
     * enabling it when it is hidden; the menu labels are refreshed separately by
     * updateViewMenuLabels.
     */
    public final void toggleExplorer() {
        if (this.controller.isExplorerVisible()) {
            this.controller.getWorkspaceManager().disable();
        } else {
            this.controller.getWorkspaceManager().enable();
        }
    }

    /**
     * With the explorer hidden, both entries show their plain labels and the search flag is
     * cleared. With the explorer shown, the explorer entry reads Hide plus the label, and the
     * search entry reads Hide plus search results only while search is visible; that visibility is
     * also stored in explorerVisible.
     */
    private void updateViewMenuLabels() {
        if (!this.controller.isExplorerVisible()) {
            this.projectExplorerItem.setText(projectExplorerLabel);
            this.findPaneItem.setText(projectSearchLabel);
            this.explorerVisible = false;
        } else {
            this.projectExplorerItem.setText(Labels.get("HIDE") + " " + projectExplorerLabel);
            final boolean searchVisible = this.controller.isSearchVisible();
            if (searchVisible) {
                this.findPaneItem.setText(Labels.get("HIDE") + " " + projectSearchLabel + " " + Labels.get("RESULTS"));
            } else {
                this.findPaneItem.setText(projectSearchLabel);
            }
            this.explorerVisible = searchVisible;
        }
    }

    /**
     * Shows the workspace start dialog. Any exception is turned into an error dialog that includes
     * its message, and the stack trace is printed; nothing is rethrown to the caller.
     */
    public final void openProject() {
        try {
            this.controller.getWorkspaceManager().showStartDialog();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error opening project. \nDetails: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }

    /**
     * Asks the workspace manager to open a project, with the same catch-all error dialog and stack
     * trace as openProject.
     */
    public final void reopenProject() {
        try {
            this.controller.getWorkspaceManager().openProject();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error opening project. \nDetails: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }

    /**
     * Closes the workspace's current project. CloseCancelledException is caught before the general
     * handler, so a cancelled close returns quietly while any other failure shows a generic dialog
     * and is passed to reportError.
     */
    public final void closeProject() {
        try {
            WorkspaceManager workspaceManager = this.controller.getWorkspaceManager();
            workspaceManager.closeProject(workspaceManager.workspace.getCurrentProject());
        } catch (CloseCancelledException e) {
            return;
        } catch (Exception ex) {
            String text = "Error closing project.";
            JOptionPane.showMessageDialog(Snc.getFrame(), text, "Error", JOptionPane.ERROR_MESSAGE);
            this.controller.getWorkspaceManager().reportError(ex, text);
        }
    }

    /**
     * Saves the current project. A ManagerException shows an error message.
     */
    public final void revertProject() {
        // Only ManagerException is handled here; any other exception from saveProject propagates
        // to the caller.
        try {
            WorkspaceManager workspaceManager = this.controller.getWorkspaceManager();
            workspaceManager.saveProject(workspaceManager.workspace.getCurrentProject());
        } catch (ManagerException ex) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error saving project. \nDetails: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }

    /**
     * Delegates to printProjectDetails; a ManagerException becomes an error dialog and a printed
     * stack trace.
     */
    public final void printProject() {
        try {
            this.controller.getWorkspaceManager().printProjectDetails();
        } catch (ManagerException ex) {
            JOptionPane.showMessageDialog(Snc.getFrame(), "Error printing project. \nDetails: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }

    /**
     * Returns without doing anything unless isCutEnabled holds, and then passes the whole
     * selection to ItemActions.deleteItems. The guard is one of the checks updateEditMenuItems
     * uses to enable the cut item.
     */
    public final void deleteSelectedItems() {
        if (!this.project.isCutEnabled()) {
            return;
        }
        ItemActions.deleteItems(this.project, this.project.getSelection(), this.selectedItems());
    }

    /**
     * Copies the whole selection to Clipboard2, guarded by isMoveAllowed, which is the same flag
     * that enables the copy item.
     */
    public final void copyToClipboard() {
        if (!this.project.isMoveAllowed()) {
            return;
        }
        final DeckNode[] selectedItems = this.selectedItems();
        Clipboard2.copy(this.project, selectedItems);
    }

    /**
     * Copies only the selection's current node, wrapped in a one-element array, and is guarded by
     * isCopyEnabled, the flag behind the alternate copy item.
     */
    public final void copyCurrentItem() {
        if (!this.project.isCopyEnabled()) {
            return;
        }
        Clipboard2.copy(this.project, new DeckNode[] { this.project.getSelection().getCurrent() });
    }

    /**
     * Pastes relative to currentItem(), so in mode 2 the target is the last selected item; it is
     * guarded by canPasteNow, the flag that enables the paste item.
     */
    public final void pasteIntoCurrent() {
        if (!this.project.canPasteNow()) {
            return;
        }
        ItemActions.pasteItems(this.project, this.project.getSelection(), this.currentItem());
    }

    /**
     * Unlike the neighbouring actions it checks no project flag here and leaves the decision to
     * ItemActions.tryRemoveItems.
     */
    public final void removeSelectedItems() {
        ItemActions.tryRemoveItems(this.project, this.project.getSelection(), this.selectedItems());
    }

    /**
     * Guarded by isDeleteEnabled, the flag behind Move to Trash; the final false is passed through
     * unchanged to ItemActions.deleteItemsWithConfirm.
     */
    public final void deleteSelectedItemsWithConfirm() {
        if (!this.project.isDeleteEnabled()) {
            return;
        }
        ItemActions.deleteItemsWithConfirm(this.project, this.project.getSelection(), this.selectedItems(), false);
    }

    /**
     * Appends the selection through ItemActions, but only when the project is editable.
     */
    public final void appendSelectedItems() {
        if (!this.project.isEditable()) {
            return;
        }
        ItemActions.appendItems(this.project, this.project.getSelection(), this.selectedItems());
    }

    /**
     * Pastes the selected items before their position through ItemActions, guarded by isEditable
     * in the same way as appendSelectedItems.
     */
    public final void pasteSelectedItemsBefore() {
        if (!this.project.isEditable()) {
            return;
        }
        ItemActions.pasteItemsBefore(this.project, this.project.getSelection(), this.selectedItems());
    }

    /**
     * Guarded by canMoveUp, the same check that enables Move Up, before handing the selection to
     * ItemActions.copyItems.
     */
    public final void copySelectedItems() {
        if (!this.project.canMoveUp()) {
            return;
        }
        ItemActions.copyItems(this.project, this.project.getSelection(), this.selectedItems());
    }

    /**
     * Cuts the selected items through ItemActions, returning silently when the project is not
     * editable.
     */
    public final void cutSelectedItems() {
        if (!this.project.isEditable()) {
            return;
        }
        ItemActions.cutItems(this.project, this.project.getSelection(), this.selectedItems());
    }

    /**
     * Converts currentItem() through ItemActions, guarded by canConvertToDeck, the check that
     * enables the convert-to-deck entry.
     */
    public final void convertCurrentToDeck() {
        if (!this.project.canConvertToDeck()) {
            return;
        }
        ItemActions.convertToDeck(this.project, this.project.getSelection(), this.currentItem());
    }

    /**
     * Guarded by canDuplicate, the same check that enables the convert-to-card entry, and applied
     * to currentItem().
     */
    public final void duplicateCurrentItem() {
        if (!this.project.canDuplicate()) {
            return;
        }
        ItemActions.duplicateItem(this.project, this.project.getSelection(), this.currentItem());
    }

    /**
     * First writes the weight into every selected node whose isEmpty() is true, firing a kind-8
     * event per node that names the selection's current node. It then writes the weight into
     * currentItem() and fires kind 8 for that node. With mode-2 items [a (empty), b (not empty)],
     * a is set in the loop and b is set afterwards as the last item.
     */
    public final void assignWeight(final int weight) {
        if (!this.project.canAssignWeight()) {
            return;
        }
        final DeckNode[] all = this.project.getSelection().getAll();
        for (int i = 0; i < all.length; ++i) {
            final DeckNode node = all[i];
            if (node.isEmpty()) {
                node.setFlags(weight);
                this.project.fireEvent(new NodeEvent(this, this.project.getSelection(), this.project.getSelection().getCurrent(), 8));
            }
        }
        final DeckNode node;
        if ((node = this.currentItem()) != null) {
            node.setFlags(weight);
            this.project.fireEvent(new NodeEvent(this, this.project.getSelection(), node, 8));
        }
    }

    /**
     * The selection is captured before the dialog opens. When exactly one node is selected and has
     * a color, that color is preselected. On OK every captured node gets the chosen color, and
     * each one fires a kind-9 event that names the selection's current node rather than that node.
     */
    public final void assignColor() {
        if (!this.project.canAssignColor()) {
            return;
        }
        final DeckNode[] all = this.project.getSelection().getAll();
        final ColorChooserDialog dialog = new ColorChooserDialog(Snc.getFrame(), this.project.getSelection());
        dialog.setProject(this.project);
        dialog.showDialog();
        if (all.length == 1 && all[0].getColor() != null) {
            dialog.selectColor(all[0].getColor());
        }
        dialog.setShown(true);
        if (dialog.getResult() == CardDialog.OK_OPTION) {
            final Color selectedColor = dialog.getSelectedColor();
            for (int i = 0; i < all.length; ++i) {
                final DeckNode node = all[i];
                node.setColor(selectedColor);
                this.project.fireEvent(new NodeEvent(this, this.project.getSelection(), this.project.getSelection().getCurrent(), 9));
            }
        }
    }

    /**
     * Guarded by canCreatePointer, the flag behind the create-pointer entry, and skipped when
     * currentItem() is null.
     */
    public final void copyCurrentItemInPlace() {
        if (!this.project.canCreatePointer()) {
            return;
        }
        final DeckNode node;
        if ((node = this.currentItem()) != null) {
            ItemActions.copyItemInPlace(this.project, this.project.getSelection(), node);
        }
    }

    /**
     * With no current item it beeps and stops. Otherwise it opens a text dialog prefilled with the
     * title of the node's existing folder, when the node has one. On OK it builds a new ColorIcons
     * with a fresh id and the entered text, keeps the old folder's color, sets order 0 for empty
     * nodes and 1 otherwise, attaches it and fires kind 6.
     */
    public final void flagCurrentItem() {
        if (!this.project.canAssignFlag()) {
            return;
        }
        final DeckNode node;
        if ((node = this.currentItem()) != null) {
            final MessageArea messageArea = new MessageArea();
            Color color = null;
            messageArea.setFont(Theme.getDefaultFont());
            messageArea.setForeground(Theme.getDefaultForeground());
            if (node.isFolder()) {
                messageArea.setText(node.getFolder().getTitle());
                color = node.getFolder().getColor();
            }
            final FlagDialog dialog = new ItemNameDialog(this, Snc.getFrame(), messageArea);
            dialog.setContent(new ScrollPane(messageArea));
            dialog.setShown(true);
            if (dialog.getResult() == FlagDialog.OK_OPTION) {
                int order = 1;
                if (node.isEmpty()) {
                    order = 0;
                }
                final ColorIcons folder = new ColorIcons(this.project, this.project.getIdGenerator().nextId(), messageArea.getText(), "");
                if (color != null) {
                    folder.setColor(color);
                }
                folder.setOrder(order);
                node.setFolder(folder);
                this.project.fireEvent(new NodeEvent(this, this.project.getSelection(), node, 6));
            }
            // Returning here keeps the beep below for the case where there is no current item.
            return;
        }
        Toolkit.getDefaultToolkit().beep();
    }

    public final void selectRoot() {
        // Goes through selectItem, so the root becomes current and a kind-0 change event is fired.
        this.selectItem(this.project.getRootItem());
    }

    public final void refreshSelection() {
        // Hands the project its own selection object again through setSelection.
        this.project.setSelection(this.project.getSelection());
    }

    public final void selectNext() {
        this.project.selectNext();
    }

    public final void selectParent() {
        this.project.selectParent();
    }

    /**
     * Moves the selection up one level unless the current node is already the root, falling back
     * to the root when the parent is null. Unlike selectItem, the change event it fires names the
     * project as its source; at the root it changes nothing and fires nothing.
     */
    public final void goUpOneLevel() {
        final Project p = this.project;
        DeckNode currentNode;
        if ((currentNode = p.getSelection().getCurrent()) != p.getRootItem()) {
            DeckNode parent;
            if ((parent = currentNode.getParent()) == null) {
                parent = p.getRootItem();
            }
            p.getSelection().setCurrent(parent);
            p.fireEvent(new ChangeEvent(p, p, p.getSelection(), 0));
        }
    }

    public final void showFindReplace() {
        // Opens the find and replace dialog on the current project and its selection.
        FindReplaceDialog.show(this.project, this.project.getSelection());
    }

    /**
     * The dialog is created once and stored in the workspace manager's frame field. The first call
     * registers it with the workspace and with the then-current project before showing it; later
     * calls only make it visible again, without pointing it at whichever project is current at
     * that time.
     */
    public final void showProjectColors() {
        final WorkspaceManager workspaceManager = this.controller.getWorkspaceManager();
        if (workspaceManager.frame == null) {
            workspaceManager.frame = new ProjectColorsDialog(workspaceManager.workspace.getCurrentProject().getSelection());
            workspaceManager.workspace.addModelListener(workspaceManager.frame);
            workspaceManager.frame.setShown(true);
            workspaceManager.workspace.getCurrentProject().addListener(workspaceManager.frame);
            workspaceManager.frame.showProject(workspaceManager.workspace.getCurrentProject());
            workspaceManager.frame.refreshTable();
        } else {
            workspaceManager.frame.setVisible(true);
        }
    }

    /**
     * Guarded by isLoadedFlag, the same flag that enables the undo-project-change entry.
     */
    public final void applyPending() {
        if (!this.project.isLoadedFlag()) {
            return;
        }
        ItemActions.applyPendingAction(this.project);
    }

    /**
     * Sets the current node and fires a kind-0 ChangeEvent with this bar as source; onEditEvent
     * handles that kind by refreshing the navigation items.
     */
    private void selectItem(final DeckNode item) {
        this.project.getSelection().setCurrent(item);
        this.project.fireEvent(new ChangeEvent(this, this.project, this.project.getSelection(), 0));
    }

    /**
     * Dispatches on the command kind: 1 switches projects, 2 enables menus by workspace contents,
     * 3 attaches or drops the purchase menu, 7 and 12 refresh the view labels, and 5 rebuilds the
     * recent-files menu; any other kind is ignored.
     */
    public final void onActionCommand(final ActionCommand actionCommand) {
        if (actionCommand.getKind() == 1) {
            this.project = actionCommand.getSource().getProject();
            if (this.project != null) {
                // The bar registers as a listener on each new project so that it receives
                // onProjectEvent and onEditEvent for it.
                this.project.addListener(this);
            }
            // Both insert actions get the new project even when it is null, before the null check
            // below returns.
            this.runAction.project = this.project;
            this.addCardAction.project = this.project;
            // Removing the bottom options entry first means that after this command it appears at
            // most once, and only when the new project is split.
            this.viewMenu.remove(this.deckBottomOptionsItem);
            if (this.project == null) {
                return;
            }
            if (this.project.isSplit()) {
                this.viewMenu.add(this.deckBottomOptionsItem);
            }
            this.deckOptionsListener.controller = this.project;
            this.deckBottomOptionsListener.controller = this.project;
            // Element 0 goes to the top display options and element 1 to the bottom, so the
            // project must supply at least two selection states.
            final Selection[] selectionStates = this.project.getSelectionStates();
            this.deckOptionsListener.game = selectionStates[0];
            this.deckBottomOptionsListener.game = selectionStates[1];
            // All four conversions are re-enabled before one is disabled. Screenplay projects
            // disable non-fiction and relabel the weight menu as importance; stage projects
            // disable fiction; other projects disable screenplay when their type equals
            // Project.SCREEN ignoring case, and stageplay otherwise.
            this.convertFictionItem.setEnabled(true);
            this.convertNonFictionItem.setEnabled(true);
            this.convertScreenplayItem.setEnabled(true);
            this.convertStageplayItem.setEnabled(true);
            if (this.project.isScreenplay()) {
                this.toggleDisplayItem.setText(this.decksLabel);
                this.newProjectItem.setText(newLabel + " " + this.itemsEllipsis);
                this.addItemsItem.setText(this.itemsEllipsis);
                this.convertNonFictionItem.setEnabled(false);
                this.assignWeightMenu.setText(assignImportanceLabel);
            } else {
                if (this.project.isStage()) {
                    this.toggleDisplayItem.setText(this.cardsLabel);
                    this.newProjectItem.setText(newLabel + " " + this.cardEllipsis);
                    this.addItemsItem.setText(this.cardEllipsis);
                    this.convertFictionItem.setEnabled(false);
                } else {
                    this.toggleDisplayItem.setText(this.cardsLabel);
                    this.newProjectItem.setText(newLabel + " " + this.cardEllipsis);
                    this.addItemsItem.setText(this.cardEllipsis);
                    if (this.project.getType().equalsIgnoreCase(Project.SCREEN)) {
                        this.convertScreenplayItem.setEnabled(false);
                    } else {
                        this.convertStageplayItem.setEnabled(false);
                    }
                }
                this.assignWeightMenu.setText(assignWeightLabel);
            }
            if (this.project.isSplit()) {
                this.splitDisplayItem.setText("Unsplit Project Display");
            } else {
                this.splitDisplayItem.setText("Split Project Display");
            }
            if (this.project.isToolbarShown()) {
                this.toolbarItem.setText("Hide Toolbar");
            } else {
                this.toolbarItem.setText("Show Toolbar");
            }
            if (this.exportFinalDraftItem != null) {
                this.exportFinalDraftItem.setEnabled(this.project.isInsertable());
            }
            this.updateViewMenuLabels();
        } else if (actionCommand.getKind() == 2) {
            // Every file-menu entry that needs a project, plus the Edit, View and Tools menus,
            // follows one flag: true when the command source holds at least one item.
            final boolean b = actionCommand.getSource().getItems().size() > 0;
            this.saveProjectItem.setEnabled(b);
            this.saveAsItem.setEnabled(b);
            this.backupItem.setEnabled(b);
            this.closeItem.setEnabled(b);
            this.emptyTrashItem.setEnabled(b);
            this.previewMenu.setEnabled(b);
            this.exportMenu.setEnabled(b);
            this.printMenu.setEnabled(b);
            this.convertProjectMenu.setEnabled(b);
            this.editMenu.setEnabled(b);
            this.viewMenu.setEnabled(b);
            this.toolsMenu.setEnabled(b);
        } else {
            if (actionCommand.getKind() == 3) {
                // The purchase menu is added when this is a trial build and the bar holds at most
                // the five standard menus; otherwise it is removed whenever more than five menus
                // are present. A non-trial build with the menu attached therefore drops it on the
                // next kind-3 command.
                if (BuildInfo.isTrial() && this.getMenuCount() <= 5) {
                    this.add(this.purchaseMenu);
                } else if (this.getMenuCount() > 5) {
                    this.remove(this.purchaseMenu);
                }
                return;
            }
            // toggleSearchPane fires kind 12 after changing search visibility, so the labels and
            // explorerVisible are recomputed here.
            if (actionCommand.getKind() == 7 || actionCommand.getKind() == 12) {
                this.updateViewMenuLabels();
                return;
            }
            if (actionCommand.getKind() != 5) {
                return;
            }
            // Old entries are cleared first, so each kind-5 command leaves exactly one entry per
            // name in getRecentFiles(); a null list leaves the menu empty and disabled.
            this.recentMenu.removeAll();
            final Collection recentFiles;
            if ((recentFiles = this.controller.getRecentFiles()) != null) {
                for (String nextName: (Collection<String>)recentFiles) {
                    final JMenuItem nextItem = new JMenuItem(nextName);
                    // Each listener receives its own file name, so choosing an entry opens that
                    // file regardless of later rebuilds.
                    nextItem.addActionListener(new RecentFileListener(this, nextName));
                    this.recentMenu.add(nextItem);
                }
            }
            this.recentMenu.setEnabled(this.recentMenu.getItemCount() > 0);
        }
    }

    /**
     * Kind 5 updates the split label and re-attaches the bottom options entry only when the
     * project is now split; kind 4 updates the toolbar label. All other kinds leave the menus
     * untouched.
     */
    public final void onProjectEvent(final ProjectEvent projectEvent) {
        if (projectEvent.getKind() == 5) {
            // Removing before the conditional add keeps the entry from appearing twice and moves
            // it to the end of the View menu.
            this.viewMenu.remove(this.deckBottomOptionsItem);
            if (projectEvent.getProject().isSplit()) {
                this.splitDisplayItem.setText("Unsplit Project Display");
                this.viewMenu.add(this.deckBottomOptionsItem);
            } else {
                this.splitDisplayItem.setText("Split Project Display");
            }
        } else if (projectEvent.getKind() == 4) {
            if (projectEvent.getProject().isToolbarShown()) {
                this.toolbarItem.setText("Hide Toolbar");
            } else {
                this.toolbarItem.setText("Show Toolbar");
            }
        }
    }

    /**
     * Only kind-0 changes are handled. The current node must be non-null, since it is dereferenced
     * directly, and the navigation entries are then re-enabled from the project's navigation
     * checks and the selection's modified flag.
     */
    public final void onEditEvent(final ChangeEvent changeEvent) {
        if (changeEvent.getKind() == 0) {
            changeEvent.getSelection().getCurrent().setAll(this);
            this.nextItem.setEnabled(this.project.canNavigateForward());
            this.previousItem.setEnabled(this.project.canNavigateBack());
            this.parentDeckItem.setEnabled(this.project.canIndent());
            this.backItem.setEnabled(changeEvent.getSelection().isModified());
        }
    }

    /**
     * Runs only on macOS and only when shortcuts exist; with an empty collection the existing
     * script items stay untouched. Rebuilding appends one ScriptAction item per shortcut after the
     * manager entry.
     */
    final void populateAppleScriptMenu() {
        if (BuildInfo.isMacOs() && !Snc.getController().getShortcuts().isEmpty()) {
            // Drop the script items that follow the manager item before rebuilding them
            for (int i = this.toolsMenu.getItemCount() - 1; i >= 0 && this.toolsMenu.getItem(i) != this.appleScriptManagerItem; --i) {
                // Walks from the last item down to the manager entry and removes each script item
                // along with its accelerator binding and action-map entry. For [find, colors,
                // stats, sorter, separator, manager, s1, s2], s2 and s1 are removed and the walk
                // stops at the manager entry.
                JMenuItem item = this.toolsMenu.getItem(i);
                this.toolsMenu.remove(item);
                this.inputMap.remove(item.getAccelerator());
                this.getActionMap().remove(item.getName());
            }
            Iterator iterator = Snc.getController().getShortcuts().iterator();
            while (iterator.hasNext()) {
                this.toolsMenu.add(new JMenuItem(new ScriptAction(this, (ShortcutScript) iterator.next())));
            }
        }
    }

    /**
     * Node events cause no menu change in this bar; the other callbacks and the static update
     * helpers keep the menus current.
     */
    public final void onNodeEvent(final NodeEvent nodeEvent) {
    }

    /**
     * Public entry point that re-evaluates the undo and redo items.
     */
    public final void refreshUndoRedo() {
        this.updateUndoRedoState();
    }

    public final Project getProject() {
        return this.project;
    }

    /**
     * Only stores the project. Unlike a kind-1 command, it does not register this bar as a
     * listener or update the insert and options actions.
     */
    public final void setProject(final Project project) {
        this.project = project;
    }

    public final Theme getController() {
        return this.controller;
    }

    /**
     * Both items are disabled when there is no project or no current node; otherwise each follows
     * the current node's canUndo or canRedo.
     */
    protected final void updateUndoRedoState() {
        DeckNode current;
        if (this.project == null || (current = this.project.getSelection().getCurrent()) == null) {
            this.undoItem.setEnabled(false);
            this.redoItem.setEnabled(false);
        } else {
            this.undoItem.setEnabled(current.canUndo());
            this.redoItem.setEnabled(current.canRedo());
        }
    }

    /**
     * Does nothing while no project is set. The three selected-item entries share one title:
     * deckPrefix or cardPrefix (the card prefix when the node is not empty) plus the quoted name.
     * In mode 2 this applies only when there is exactly one non-null item; zero or several items
     * give selectedItemsLabel. Any other mode uses the current node. For one non-empty item named
     * Intro, the title becomes cardPrefix followed by "Intro" in quotes.
     */
    static void updateFileMenuItems(final ProjectMenuBar menuBar) {
        if (menuBar.project != null) {
            menuBar.printSelectedItems.setEnabled(menuBar.project.canPrintSelection());
            menuBar.exportSelectedItem.setEnabled(menuBar.project.canExportSelection());
            menuBar.previewSelectedItem.setEnabled(menuBar.project.canPreviewSelection());
            if (menuBar.printSelectedItems.isEnabled()) {
                String prefix = Labels.deckPrefix;
                String title = selectedProjectItemLabel;
                final int mode = menuBar.project.getSelection().getMode();
                if (mode == 2) {
                    final DeckNode[] items;
                    if ((items = menuBar.project.getSelection().getItems()) != null && items.length == 1) {
                        final DeckNode item;
                        if ((item = items[0]) != null) {
                            if (!item.isEmpty()) {
                                prefix = Labels.cardPrefix;
                            }
                            title = prefix + " \"" + item.getName() + "\"";
                        }
                    } else {
                        title = selectedItemsLabel;
                    }
                } else if (menuBar.project.getSelection().getCurrent() != null) {
                    if (!menuBar.project.getSelection().getCurrent().isEmpty()) {
                        prefix = Labels.cardPrefix;
                    }
                    title = prefix + " \"" + menuBar.project.getSelection().getCurrent().getName() + "\"";
                }
                menuBar.printSelectedItems.setText(title);
                menuBar.exportSelectedItem.setText(title);
                menuBar.previewSelectedItem.setText(title);
            } else {
                menuBar.printSelectedItems.setText(selectedProjectItemLabel);
                menuBar.exportSelectedItem.setText(selectedProjectItemLabel);
                menuBar.previewSelectedItem.setText(selectedProjectItemLabel);
            }
            // When the category print is enabled and there is a current node, its text becomes the
            // label plus the node's quoted name and an ellipsis; otherwise it falls back to the
            // label plus itemLabel.
            menuBar.printCategoryItems.setEnabled(menuBar.project.canPrintCategoryItems());
            if (menuBar.printCategoryItems.isEnabled() && menuBar.project.getSelection().getCurrent() != null) {
                menuBar.printCategoryItems.setText(printCategoryItemsLabel + " \"" + menuBar.project.getSelection().getCurrent().getName() + "\"...");
            } else {
                menuBar.printCategoryItems.setText(printCategoryItemsLabel + " " + menuBar.itemLabel);
            }
            // The reference print entry names the last node of getAll(). Its kind label switches
            // to itemsTitle when Formats.usesItems accepts that node's format. If the entry is
            // enabled but nothing is selected, the previous text is kept.
            menuBar.printReferenceItems.setEnabled(menuBar.project.canPrintReferenceItems());
            if (menuBar.printReferenceItems.isEnabled()) {
                String kindLabel = Labels.cardTitle;
                final DeckNode[] all;
                if ((all = menuBar.project.getSelection().getAll()) != null && all.length > 0) {
                    final DeckNode last = all[all.length - 1];
                    if (Formats.usesItems(last.getFormat())) {
                        kindLabel = Labels.itemsTitle;
                    }
                    menuBar.printReferenceItems.setText(printReferenceItemsLabel + " " + kindLabel + " \"" + last.getName() + "\"...");
                }
            } else {
                menuBar.printReferenceItems.setText(printReferenceItemsLabel + " " + menuBar.itemsEllipsis);
            }
            menuBar.printRelatedItem.setText(menuBar.project.getItemsTitle());
        }
    }

    /**
     * Marks the project modified, then fires a kind-1 command through the controller, the kind
     * onActionCommand treats as a project switch.
     */
    static void reloadProject(final ProjectMenuBar menuBar) {
        menuBar.project.setModified(true);
        menuBar.controller.fireCommand(new ActionCommand(menuBar, menuBar.controller, 1));
    }

    /**
     * Enables every Edit entry from its project check. The current node must be non-null, because
     * its name is read without a check. The subject text depends on mode: mode 0 uses the quoted
     * current name; mode 2 uses allItemsLabel unless exactly one non-null item is selected; other
     * modes give empty selection and paste subjects and install the text-field actions.
     */
    static void updateEditMenuItems(final ProjectMenuBar menuBar) {
        final DeckNode current = menuBar.project.getSelection().getCurrent();
        final Project project = menuBar.project;
        menuBar.addNewItem.setEnabled(project.canAddItem());
        menuBar.newProjectItem.setEnabled(project.canAddNew());
        // Adding items also requires the reference root to have at least one child, so an empty
        // reference list keeps this entry disabled even when canAddItems is true.
        menuBar.addItemsItem.setEnabled(project.canAddItems() && project.getReferenceRoot().getChildCount() > 0);
        menuBar.flagItem.setEnabled(project.canAssignFlag());
        menuBar.assignWeightMenu.setEnabled(project.canAssignWeight());
        menuBar.assignColorItem.setEnabled(project.canAssignColor());
        menuBar.assignCategoryMenu.setEnabled(project.canAssignCategory());
        menuBar.removeCategoryMenu.setEnabled(project.canAssignCategory());
        menuBar.convertCardItem.setEnabled(project.canDuplicate());
        menuBar.convertDeckItem.setEnabled(project.canConvertToDeck());
        menuBar.insertCardItem.setEnabled(project.canInsertCard());
        menuBar.insertDeckItem.setEnabled(project.canInsertDeck());
        menuBar.moveMenu.setEnabled(project.isEditable());
        menuBar.moveForwardItem.setEnabled(project.isEditable());
        menuBar.moveBackwardItem.setEnabled(project.isEditable());
        menuBar.moveUpItem.setEnabled(project.canMoveUp());
        menuBar.moveNewDeckItem.setEnabled(project.isEditable());
        menuBar.moveAnotherDeckItem.setEnabled(project.isEditable());
        menuBar.moveFirstInDeckItem.setEnabled(project.isEditable());
        menuBar.moveLastInDeckItem.setEnabled(project.isEditable());
        menuBar.createPointerItem.setEnabled(project.canCreatePointer());
        menuBar.copyItem.setEnabled(project.isMoveAllowed());
        menuBar.copyAltItem.setEnabled(project.isCopyEnabled());
        menuBar.cutItem.setEnabled(project.isCutEnabled() || project.isTextCutEnabled());
        menuBar.deleteItem.setEnabled(project.canDeletePermanently());
        menuBar.moveToTrashItem.setEnabled(project.isDeleteEnabled());
        menuBar.pasteItem.setEnabled(project.canPasteNow());
        menuBar.undoProjectChangeItem.setEnabled(project.isLoadedFlag());
        final String name = current.getName();
        final String quotedName = "\"" + name + "\"";
        String subject = quotedName;
        String pasteSubject = "";
        String selectionSubject;
        if (project.getSelection().getMode() == 0) {
            selectionSubject = quotedName;
        } else if (project.getSelection().getMode() == 2) {
            subject = allItemsLabel;
            selectionSubject = allItemsLabel;
            final DeckNode[] selected;
            if ((selected = menuBar.selectedItems()) != null && selected.length == 1 && selected[0] != null) {
                subject = selectionSubject = "\"" + selected[0].getName() + "\"";
            }
            // The paste subject follows Clipboard2: one item gives its quoted name, several give
            // allItemsLabel, and an empty clipboard leaves it empty, so the paste text becomes the
            // paste label plus a trailing space.
            if (Clipboard2.getCount() == 1) {
                pasteSubject = "\"" + Clipboard2.getFirstName() + "\"";
            } else if (Clipboard2.getCount() > 1) {
                pasteSubject = allItemsLabel;
            }
            if (menuBar.copyItem.isEnabled()) {
                // setAction also reconfigures the item's text and accelerator from the action (or
                // clears them for null), which is why the accelerator and text are set again below
                // whenever the item is enabled.
                menuBar.copyItem.setAction(null);
            }
            if (menuBar.cutItem.isEnabled()) {
                menuBar.cutItem.setAction(null);
            }
            if (menuBar.pasteItem.isEnabled()) {
                menuBar.pasteItem.setAction(null);
            }
        } else {
            selectionSubject = "";
            pasteSubject = "";
            menuBar.copyItem.setAction(menuBar.copyAction);
            menuBar.cutItem.setAction(menuBar.cutAction);
            menuBar.pasteItem.setAction(menuBar.pasteAction);
        }
        if (menuBar.copyItem.isEnabled()) {
            menuBar.copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyModifiers.menuMask()));
            menuBar.copyItem.setText(copyLabel + " " + selectionSubject);
        } else {
            menuBar.copyItem.setText(copyLabel);
        }
        // The alternate copy always names the quoted current node, even in mode 2 where the other
        // entries name the selection.
        if (menuBar.copyAltItem.isEnabled()) {
            menuBar.copyAltItem.setText(copyLabel + " " + quotedName);
        } else {
            menuBar.copyAltItem.setText(copyLabel);
        }
        if (menuBar.cutItem.isEnabled()) {
            menuBar.cutItem.setText(cutLabel + " " + selectionSubject);
            menuBar.cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyModifiers.menuMask()));
        } else {
            menuBar.cutItem.setText(cutLabel);
        }
        if (menuBar.pasteItem.isEnabled()) {
            menuBar.pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyModifiers.menuMask()));
            menuBar.pasteItem.setText(pasteLabel + " " + pasteSubject);
        } else {
            menuBar.pasteItem.setText(pasteLabel);
        }
        if (menuBar.deleteItem.isEnabled()) {
            menuBar.deleteItem.setText(deleteLabel + " " + subject);
        } else {
            menuBar.deleteItem.setText(deleteLabel);
        }
        if (menuBar.moveToTrashItem.isEnabled()) {
            // This text is built from a literal and does not use moveToTrashLabel; with a single
            // selection named Draft it reads Move "Draft" to Trash.
            menuBar.moveToTrashItem.setText("Move " + subject + " to Trash");
        } else {
            menuBar.moveToTrashItem.setText(moveToTrashLabel);
        }
        if (menuBar.moveMenu.isEnabled()) {
            menuBar.moveMenu.setText(moveLabel + " " + subject);
        } else {
            menuBar.moveMenu.setText(moveLabel);
        }
        if (menuBar.flagItem.isEnabled()) {
            menuBar.flagItem.setText(flagLabel + " " + subject);
        } else {
            menuBar.flagItem.setText(flagLabel);
        }
        if (menuBar.assignWeightMenu.isEnabled()) {
            if (project.isScreenplay()) {
                menuBar.assignWeightMenu.setText(assignImportanceToLabel + " " + subject);
            } else {
                menuBar.assignWeightMenu.setText(assignWeightToLabel + " " + subject);
            }
        } else if (project.isScreenplay()) {
            menuBar.assignWeightMenu.setText(assignImportanceLabel);
        } else {
            menuBar.assignWeightMenu.setText(assignWeightLabel);
        }
        if (menuBar.assignColorItem.isEnabled()) {
            menuBar.assignColorItem.setText(assignColorToLabel + " " + subject);
        } else {
            menuBar.assignColorItem.setText(assignColorLabel);
        }
        // The Convert submenu is enabled when at least one of its two entries is, after those
        // entries were set from canDuplicate and canConvertToDeck above.
        menuBar.convertMenu.setEnabled(menuBar.convertCardItem.isEnabled() || menuBar.convertDeckItem.isEnabled());
        if (menuBar.convertMenu.isEnabled()) {
            menuBar.convertMenu.setText(convertLabel + " " + subject);
        } else {
            menuBar.convertMenu.setText(convertLabel);
        }
        menuBar.selectAllItem.setEnabled(project.canSelectAll());
    }

    /**
     * Appends three entries to each category submenu, so the submenus must be cleared first.
     * Target lists are collected as children of placeholder DeckItem nodes and handed to the
     * listeners. Entries are enabled from the node types, from whether another node is selected,
     * and from whether each remove list is non-empty.
     */
    static void buildCategoryMenus(final ProjectMenuBar menuBar) {
        final JMenuItem assignItem = new JMenuItem();
        final JMenuItem assignAllItem = new JMenuItem(assignAllItemsLabel + "...");
        final JMenuItem assignSelectedItem = new JMenuItem();
        final JMenuItem removeItem = new JMenuItem();
        final JMenuItem removeAllItem = new JMenuItem(removeAllItemsLabel + "...");
        final JMenuItem removeSelectedItem = new JMenuItem();
        final DeckNode current = menuBar.project.getSelection().getCurrent();
        final DeckNode[] selected = menuBar.selectedItems();
        // 5500 is the category item type
        final boolean isCategory = current.getType() == 5500;
        // hasOther is true when the single selected node differs from current, when several nodes
        // are selected, or when the selection array is null; in the last two cases there is no
        // single other node to test.
        boolean hasOther = false;
        final String name = current.getName();
        assignItem.setText("Assign \"" + name + "\" To...");
        removeItem.setText("Remove \"" + name + "\" From...");
        DeckNode other = null;
        String selectionLabel;
        if (selected != null && selected.length == 1) {
            final DeckNode first;
            if ((first = selected[0]) != current) {
                other = first;
                selectionLabel = "\"" + first.getName() + "\"";
                hasOther = true;
            } else {
                selectionLabel = selectedItemLabel;
            }
        } else {
            selectionLabel = selectedItemsLabel;
            hasOther = true;
        }
        assignSelectedItem.setText("Assign " + selectionLabel + " To...");
        removeSelectedItem.setText("Remove " + selectionLabel + " From...");
        final Iterator iterator = menuBar.project.getCategoryRoot().getChildren().iterator();
        // 983 marks a state not yet determined; 1 is assigned, -1 is not assigned
        int currentState = 983;
        // The states are reassigned on every pass, except when current is a category node or there
        // is no single other node, in which case they stay undetermined for the whole loop.
        int otherState = 983;
        final DeckNode assignTargets = new DeckItem(null, null, null, null);
        final DeckNode assignAllTargets = new DeckItem(null, null, null, null);
        final DeckNode assignSelectedTargets = new DeckItem(null, null, null, null);
        final DeckNode removeTargets = new DeckItem(null, null, null, null);
        final DeckNode removeAllTargets = new DeckItem(null, null, null, null);
        final DeckNode removeSelectedTargets = new DeckItem(null, null, null, null);
        // Example: current is not a category, references A and not B, and the selection is just
        // current. A goes to the remove list and B to the assign list; with hasOther false and the
        // other state undetermined, neither selected list gets anything. With several nodes
        // selected, every category goes into both selected lists.
        while (iterator.hasNext()) {
            final DeckNode category = (DeckNode) iterator.next();
            if (!isCategory) {
                if (current.hasReference(category)) {
                    currentState = 1;
                } else {
                    currentState = -1;
                }
            }
            if (other != null) {
                if (other.hasReference(category)) {
                    otherState = 1;
                } else {
                    otherState = -1;
                }
            }
            if (currentState == -1) {
                assignTargets.getChildren().add(category);
            }
            // The assign-all and remove-all lists receive every category whenever current is not
            // empty, regardless of current's references.
            if (!current.isEmpty()) {
                assignAllTargets.getChildren().add(category);
            }
            if (otherState == -1 || hasOther && otherState == 983) {
                assignSelectedTargets.getChildren().add(category);
            }
            if (currentState == 1) {
                removeTargets.getChildren().add(category);
            }
            if (!current.isEmpty()) {
                removeAllTargets.getChildren().add(category);
            }
            if (otherState == 1 || hasOther && otherState == 983) {
                removeSelectedTargets.getChildren().add(category);
            }
        }
        assignItem.addActionListener(new AssignCategoryListener(menuBar, assignTargets));
        assignItem.setEnabled(!isCategory);
        menuBar.assignCategoryMenu.add(assignItem);
        assignAllItem.addActionListener(new AssignAllCategoryListener(menuBar, assignAllTargets));
        // Assign-all is disabled only for current nodes of type 5501; remove-all depends only on
        // whether its list is non-empty.
        assignAllItem.setEnabled(current.getType() != 5501);
        menuBar.assignCategoryMenu.add(assignAllItem);
        assignSelectedItem.addActionListener(new AssignSelectedCategoryListener(menuBar, assignSelectedTargets));
        assignSelectedItem.setEnabled(hasOther);
        menuBar.assignCategoryMenu.add(assignSelectedItem);
        removeItem.addActionListener(new RemoveCategoryListener(menuBar, removeTargets));
        removeItem.setEnabled(removeTargets.getChildCount() > 0);
        menuBar.removeCategoryMenu.add(removeItem);
        removeAllItem.addActionListener(new RemoveAllCategoryListener(menuBar, removeAllTargets));
        removeAllItem.setEnabled(removeAllTargets.getChildCount() > 0);
        menuBar.removeCategoryMenu.add(removeAllItem);
        removeSelectedItem.addActionListener(new RemoveSelectedCategoryListener(menuBar, removeSelectedTargets));
        removeSelectedItem.setEnabled(removeSelectedTargets.getChildCount() > 0);
        menuBar.removeCategoryMenu.add(removeSelectedItem);
    }

    /**
     * Enables a fixed set of Edit entries without consulting any project check. Delete,
     * create-pointer, weight, color, category and convert entries are left as they were.
     */
    static void enableEditItems(final ProjectMenuBar menuBar) {
        menuBar.flagItem.setEnabled(true);
        menuBar.insertCardItem.setEnabled(true);
        menuBar.insertDeckItem.setEnabled(true);
        menuBar.moveForwardItem.setEnabled(true);
        menuBar.moveBackwardItem.setEnabled(true);
        menuBar.moveUpItem.setEnabled(true);
        menuBar.moveNewDeckItem.setEnabled(true);
        menuBar.copyItem.setEnabled(true);
        menuBar.copyAltItem.setEnabled(true);
        menuBar.cutItem.setEnabled(true);
        menuBar.moveToTrashItem.setEnabled(true);
        menuBar.pasteItem.setEnabled(true);
        menuBar.undoProjectChangeItem.setEnabled(true);
    }

    /**
     * Empties both category submenus; buildCategoryMenus only appends, so this must run before
     * each rebuild.
     */
    static void clearCategoryMenus(final ProjectMenuBar menuBar) {
        menuBar.assignCategoryMenu.removeAll();
        menuBar.removeCategoryMenu.removeAll();
    }

    /**
     * Creates a child for the category root through ItemActions and stops when that returns null.
     * Only when the current node's type is 5502 or 5503 is the new node added to the root,
     * announced with a kind-2 event, and made current with a change event; for any other current
     * type it returns after creation.
     */
    static void createCategory(final ProjectMenuBar menuBar) {
        final DeckNode categoryRoot = menuBar.project.getCategoryRoot();
        final DeckNode created;
        if ((created = ItemActions.createChild(menuBar.project, categoryRoot)) != null) {
            if (menuBar.project.getSelection().getCurrent().getType() != 5502
                    && menuBar.project.getSelection().getCurrent().getType() != 5503) {
                return;
            }
            categoryRoot.addChild(created);
            menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), categoryRoot, 2));
            menuBar.project.getSelection().setCurrent(created);
            menuBar.project.fireEvent(new ChangeEvent(menuBar, menuBar.project, menuBar.project.getSelection(), 0));
        }
    }

    /**
     * If the current node's type is 5516 or 5517, the new reference is added and selected just as
     * in createCategory. Otherwise it is added only after confirmAssign agrees, and is then
     * attached to every selected node of type 5501 that lacks it.
     */
    static void createReference(final ProjectMenuBar menuBar) {
        final DeckNode referenceRoot = menuBar.project.getReferenceRoot();
        final DeckNode created;
        if ((created = ItemActions.createChild(menuBar.project, referenceRoot)) != null) {
            if (menuBar.project.getSelection().getCurrent().getType() != 5516
                    && menuBar.project.getSelection().getCurrent().getType() != 5517) {
                if (ItemActions.confirmAssign(menuBar.project, menuBar.project.getSelection(), created)) {
                    referenceRoot.addChild(created);
                    menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), referenceRoot, 2));
                    final DeckNode[] selected;
                    if ((selected = menuBar.selectedItems()) != null) {
                        DeckNode item = null;
                        boolean added = false;
                        // Each type-5501 node that lacks the reference gets it, with a kind-4
                        // event; every type-5501 node also receives an event carrying the
                        // reference id, whether or not it already had the reference. After the
                        // loop, item is the last node examined, of any type.
                        for (int i = 0; i < selected.length; i++) {
                            if ((item = selected[i]).getType() == 5501) {
                                if (!item.hasReference(created)) {
                                    added = true;
                                    item.addReference(new ItemReference(menuBar.project, created));
                                    menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), item, 4));
                                }
                                final String id = created.getId();
                                final NodeEvent event = new NodeEvent(menuBar, menuBar.project.getSelection(), item, id);
                                menuBar.project.fireEvent(event);
                            }
                        }
                        // For selection [x (type 5501), y (another type)], x gains the reference
                        // and item ends as y, so when y is not current a kind-2 event is fired on
                        // y's parent.
                        if (added && item != null && item != menuBar.project.getSelection().getCurrent()) {
                            menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), item.getParent(), 2));
                        }
                    }
                }
                return;
            }
            referenceRoot.addChild(created);
            menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), referenceRoot, 2));
            menuBar.project.getSelection().setCurrent(created);
            menuBar.project.fireEvent(new ChangeEvent(menuBar, menuBar.project, menuBar.project.getSelection(), 0));
        }
    }

    /**
     * After OK in the chooser, each chosen reference is applied to every selected node of type
     * 5501, using the same per-node events as createReference. Because added and item reset for
     * each reference, the parent event can fire once per chosen reference.
     */
    static void chooseReferences(final ProjectMenuBar menuBar) {
        final Project project = menuBar.project;
        final Selection selection = menuBar.project.getSelection();
        final DeckNode referenceRoot = menuBar.project.getReferenceRoot();
        final ReferenceChooserDialog dialog;
        if ((dialog = ReferenceChooserDialog.show(project, selection, referenceRoot, menuBar.project.getReferenceContext())).getResult() == CardDialog.OK_OPTION) {
            final DeckNode[] all;
            if ((all = menuBar.project.getSelection().getAll()) != null) {
                for (DeckNode reference : (Collection<DeckNode>) dialog.getSelectedItems()) {
                    DeckNode item = null;
                    boolean added = false;
                    for (int i = 0; i < all.length; i++) {
                        if ((item = all[i]).getType() == 5501) {
                            if (!item.hasReference(reference)) {
                                added = true;
                                item.addReference(new ItemReference(menuBar.project, reference));
                                menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), item, 4));
                            }
                            final String id = reference.getId();
                            final NodeEvent event = new NodeEvent(menuBar, menuBar.project.getSelection(), item, id);
                            menuBar.project.fireEvent(event);
                        }
                    }
                    if (added && item != null && item != menuBar.project.getSelection().getCurrent()) {
                        menuBar.project.fireEvent(new NodeEvent(menuBar, menuBar.project.getSelection(), item.getParent(), 2));
                    }
                }
            }
        }
    }

    /**
     * Takes the menu bar and does nothing.
     */
    static void emptyAction(final ProjectMenuBar menuBar) {}

    /**
     * Uses explorerVisible, which holds the search-results visibility, as the current state: when
     * it is false the workspace manager is enabled first, then search visibility is flipped and a
     * kind-12 command is fired so the labels and the flag are recomputed.
     */
    static void toggleSearchPane(final ProjectMenuBar menuBar) {
        final boolean visible = menuBar.explorerVisible;
        if (!visible) {
            menuBar.controller.getWorkspaceManager().enable();
        }
        menuBar.controller.setSearchVisible(!visible);
        menuBar.controller.fireCommand(new ActionCommand(menuBar, menuBar.controller, 12));
    }

    /**
     * Selects the given node through selectItem, which also fires the kind-0 change event.
     */
    static void navigateTo(final ProjectMenuBar menuBar, final DeckNode item) {
        menuBar.selectItem(item);
    }

    /**
     * Shows a short dialog to the user and passes the exception with a more specific message to
     * the workspace manager's reportError.
     */
    static void reportBrowserError(final ProjectMenuBar menuBar, final Exception ex) {
        JOptionPane.showMessageDialog(Snc.getFrame(), "Unable to launch the system web browser.");
        menuBar.controller.getWorkspaceManager().reportError(ex, "Error launching external browser.");
    }
}
