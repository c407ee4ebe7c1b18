/*
 * Builds an edit panel with a draggable header bar and an editing area. The header holds an edit
 * button, three width toggles and a close button. The editing area has a single-line
 * KeywordInsertPane for the name above a scrolled SpaceDialogPolicy text view for the body.
 * Panel-wide shortcuts, and Enter in the name field, route to Close, Escape, Undo and Redo actions
 * that receive this panel. showItem loads an item into both editors and keeps a cloned snapshot,
 * refresh empties them, reloadVersion hands control back to the host, and selectItem resizes the
 * root pane's parent to a chosen width.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/** panel for use in the columns of the editing page */
public final class TextEditPanel extends JPanel
{
    /**
     * Supplies the project to both editors at construction and is refreshed when editing ends.
     */
    ColorTableListener host;

    /** undo information */
    TreeItem snapshot;

    /**
     * location when mouse was pressed, used for dragging
     */
    Point pressPoint = null;

    /**
     * location when mouse is dragged, used for dragging
     */
    Point dragPoint = null;

    /** control for editing */
    SpellCheckTextPane textView;

    /** field doing the editing */
    KeywordInsertPane inputArea;

    /**
     * These are the normal and pressed icons for the three width toggle buttons.
     */
    private ImageIcon wideIcon = IconLoader.getIcon("BTN_WIDE_MINI");
    private ImageIcon widerIcon = IconLoader.getIcon("BTN_WIDER_MINI");
    private ImageIcon widestIcon = IconLoader.getIcon("BTN_WIDEST_MINI");
    private ImageIcon wideDownIcon = IconLoader.getIcon("BTN_WIDE_DOWN_MINI");
    private ImageIcon widerDownIcon = IconLoader.getIcon("BTN_WIDER_DOWN_MINI");
    private ImageIcon widestDownIcon = IconLoader.getIcon("BTN_WIDEST_DOWN_MINI");

    /** output text currently being edited */
    TreeItem selectedItem;

    /** type of text currently being edited */
    Project selectedContext;

    /** constructs the panel */
    public TextEditPanel(ColorTableListener host, int selectedWidth)
    {
        this.host = host;

        this.setBorder((Border) UiUtil.getDefault("PopupMenu.border"));
        this.setLayout(new BorderLayout(0, 0));

        JPanel editPanel = new JPanel(new BorderLayout(2, 2));

        // Ancestor-of-focused bindings fire while either editor inside the panel has focus.
        InputMap inputMap = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap = this.getActionMap();

        // Menu-shortcut Enter and menu-shortcut W both map to the Close action.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, UiUtil.getMenuShortcutMask()), "Close");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_W, UiUtil.getMenuShortcutMask()), "Close");
        actionMap.put("Close", new SaveCommandAction(this));

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "Escape");
        actionMap.put("Escape", new ReloadCommandAction(this));

        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, UiUtil.getMenuShortcutMask()), "Undo");
        actionMap.put("Undo", new UndoAction2(this));

        // Redo uses the undo key with 1 added to the shortcut modifier mask, so the two key
        // strokes differ.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, UiUtil.getMenuShortcutMask() + 1), "Redo");
        actionMap.put("Redo", new RedoAction(this));

        inputArea = new KeywordInsertPane(this.host.getProject());
        // The name field's own focused binding is consulted before the panel's ancestor map, so a
        // plain Enter there triggers FocusedSaveAction.
        InputMap im = inputArea.getInputMap(WHEN_FOCUSED);
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "TextfieldClose");
        inputArea.getActionMap().put("TextfieldClose", new FocusedSaveAction(this));

        textView = new SpaceDialogPolicy(this, this.host.getProject());
        ThinScrollPane textScroll = new ThinScrollPane(textView);

        RolloverIconButton closeButton = new RolloverIconButton(IconLoader.getIcon("BTN_CLOSE_SMALL"),
                IconLoader.getIcon("BTN_CLOSE_SMALL_O"), "Close");
        closeButton.addActionListener(new SaveConfirmAction(this));

        RolloverIconButton editButton = new RolloverIconButton(IconLoader.getIcon("BTN_EDIT_SMALL"),
                IconLoader.getIcon("BTN_EDIT_SMALL_O"), "Edit Content");
        editButton.addActionListener(new SaveAction(this));

        ButtonGroup group = new ButtonGroup();
        // Each toggle carries its width, and the one matching selectedWidth starts selected. A
        // width other than 300, 450 or 600 leaves all three unselected.
        EditorToggleButton wideButton = new EditorToggleButton(this, 300, this.wideIcon, wideDownIcon,
                selectedWidth == 300);
        group.add(wideButton);

        EditorToggleButton widerButton = new EditorToggleButton(this, 450, widerIcon, widerDownIcon,
                selectedWidth == 450);
        group.add(widerButton);

        EditorToggleButton widestButton = new EditorToggleButton(this, 600, widestIcon, widestDownIcon,
                selectedWidth == 600);
        group.add(widestButton);

        JLabel widthLabel = new JLabel("Width:");
        widthLabel.setFont(this.getFont().deriveFont(this.getFont().getSize() - 2.0f));
        widthLabel.setForeground(this.getBackground().darker());

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

        // Only the header bar carries the drag listeners; the editors below do not.
        panel.addMouseListener(new WindowDragHandler(this));
        panel.addMouseMotionListener(new DragWindowMotionListener(this));

        panel.add(editButton);
        panel.add(Box.createHorizontalGlue());

        panel.add(widthLabel);
        panel.add(Box.createHorizontalStrut(2));
        panel.add(wideButton);
        panel.add(widerButton);
        panel.add(widestButton);
        panel.add(Box.createHorizontalStrut(2));

        panel.add(closeButton);

        editPanel.add(inputArea, BorderLayout.NORTH);
        editPanel.add(textScroll, BorderLayout.CENTER);

        this.add(panel, BorderLayout.NORTH);
        this.add(editPanel, BorderLayout.CENTER);
    }

    /**
     * sets the content to edit
     *
     * @param model
     *            is the type of content
     * @param item
     *            is the content to edit
     */
    public final void showItem(Project model, TreeItem item, String word)
    {
        // A null item clears the selection and both editors, and nothing else is loaded.
        if (item == null)
        {
            selectedItem = null;
            selectedContext = null;
            textView.setText("");
            inputArea.setText("");
        }
        else
        {
            selectedItem = item;
            this.selectedContext = model;
            try
            {
                // The snapshot is a clone taken before any renaming. If cloning throws, the
                // previous snapshot stays.
                snapshot = (TreeItem) item.clone();
            }
            catch (Exception e)
            {
            }

            boolean newCard = false;
            // word must be non-null. A non-empty word replaces a default deck or card label; for
            // example, a card still named with the card label is renamed to the word and treated
            // as new.
            if ((word.length() > 0)
                    && (selectedItem.getName2().equals(CardActions.deckLabel) || selectedItem.getName2().equals(
                            CardActions.cardLabel)))
            {
                selectedItem.setName2(word);
                newCard = true;
            }

            inputArea.setElementType(this.selectedContext);
            KeywordInsertPane editPanel = inputArea;
            // The flag is true only for a presentation context while the app's auto-cap option is
            // on.
            editPanel.dirty = this.selectedContext.isPresentation() && Snc.getApp().isAutoCap();
            inputArea.setItem(item);
            inputArea.refresh();

            textView.setProject(model);
            textView.loadCard(item);
            textView.refresh();

            // A renamed card puts the caret after its name. Otherwise the whole name is selected;
            // for example, a five-letter name selects offsets 0 to 5.
            if (newCard)
            {
                inputArea.setCaretPosition(item.getName2().length());
            }
            else
            {
                inputArea.setCaretPosition(0);
                inputArea.moveCaretPosition(item.getName2().length());
            }

            // Deferred with invokeLater so the task runs after the current event finishes.
            SwingUtilities.invokeLater(new TableFocusTask(this));
        }
    }

    /**
     * Closes the text view's popup menu if it is showing, then empties the text view and the name
     * field's prefix text.
     */
    protected final void refresh()
    {
        // hide the popup of the text view if it is open
        if ((textView.popupMenu != null) && textView.popupMenu.isShowing())
        {
            textView.popupMenu.setVisible(false);
        }
        textView.replaceText("");
        inputArea.setPrefixText("");
    }

    /** ends editing and hands control back to the host */
    void reloadVersion()
    {
        // Detaches the undo manager before the host refreshes. The final task is queued to run
        // after this event.
        textView.setUndoManager(null);
        host.refresh();
        SwingUtilities.invokeLater(new RefreshTask3(this));
    }

    /** stores the new width and resizes the enclosing window */
    void selectItem(int width)
    {
        // Stores the width app-wide, then resizes the root pane's parent to that width while
        // keeping its height. The panel must already be inside a root pane, because getRootPane
        // returns null otherwise.
        Snc.getApp().setQpWidth(width);
        Container parent = this.getRootPane().getParent();
        parent.setSize(width, parent.getHeight());
        this.validate();
        parent.validate();
    }
}
