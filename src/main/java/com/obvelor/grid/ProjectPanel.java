/*
 * Builds the vertical navigation column for one selection of a project and keeps it in step with
 * the model. A CardLayout holds two cards: "p" has toggles for project, references, entities,
 * categories, flags and trash plus an explore toggle, and "b" has Open and New buttons.
 * updateFromState binds each SelectionAction to a node of a newly loaded document and switches
 * cards. onEditEvent highlights the button that matches the selected node, and onNodeEvent
 * refreshes the trash icon. The document field is set only by a kind-1 command, so the listener
 * methods that read it depend on that command arriving first.
 */
package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.obvelor.snc.util.KeyModifiers;
import com.obvelor.snc.util.Labels;
import com.obvelor.product.Resources;

public final class ProjectPanel extends JPanel implements ProjectListener, ModelListener
{
    /**
     * The selection this panel serves. Commands and events are compared against it by identity,
     * not equality.
     */
    private Selection project;
    /**
     * Null until the first kind-1 command reaches updateFromState.
     */
    private Project document;
    private Theme host;
    private NavButton viewProjectButton;
    private NavButton viewCategoriesButton;
    private NavButton viewEntitiesButton;
    private NavButton viewReferencesButton;
    private NavButton viewFlagsButton;
    private JButton placeholderButton;
    /**
     * Package-visible because ExploreAction reads its selected state.
     */
    NavButton exploreButton;
    private NavButton viewTrashButton;
    private JPanel cardPanel;
    private JLabel dividerLabel;
    private CardLayout cardLayout;
    
    /**
     * NavButton uses this size as preferred, minimum and maximum, so every button in the column
     * matches: 58 by 48 pixels, each side grown by KeyModifiers.PADDING.
     */
    static final Dimension BUTTON_SIZE = new Dimension(58 + KeyModifiers.PADDING, 48 + KeyModifiers.PADDING);
    
    /**
     * Ten units darker than the panel background on each channel; for example, a background of
     * 238,238,238 gives 228,228,228. DividerLabel reads this on each paint.
     */
    protected Color dividerColor = new Color(getBackground().getRed() - 10, getBackground().getGreen() - 10, getBackground().getBlue() - 10);
    
    /**
     * Icon pairs: the BW icon is the normal icon and the colour icon is the selected icon. All are
     * loaded once in the static block.
     */
    private static final ImageIcon projectFictionBwIcon;
    private static final ImageIcon projectFictionIcon;
    private static final ImageIcon nonFictionBwIcon;
    private static final ImageIcon nonFictionIcon;
    private static final ImageIcon screenBwIcon;
    private static final ImageIcon screenIcon;
    private static final ImageIcon trashFullBwIcon;
    private static final ImageIcon trashFullIcon;
    private static final ImageIcon trashBwIcon;
    private static final ImageIcon trashIcon;
    
    /**
     * Navigation Panel
     */
    public ProjectPanel(Theme host, Selection project)
    {
        this.host = host;
        this.project = project;
        // Card "p" is added first, so CardLayout shows the navigation card until a kind-2 command
        // picks one.
        this.setLayout(new BorderLayout(0, 0));
        this.setOpaque(false);
        this.cardLayout = new CardLayout();
        this.cardPanel = new JPanel(this.cardLayout);
        this.cardPanel.setOpaque(false);
        this.cardPanel.add(this.buildProjectPanel(), "p");
        this.cardPanel.add(this.buildEmptyPanel(), "b");
        this.add(this.cardPanel, "Center");
    }
    
    /**
     * Binds the navigation buttons to a newly loaded project, or switches
     * between the project card and the open/new card.
     */
    public final void updateFromState(final ActionCommand command)
    {
        // Kind 1 means the command's source has a new document. The panel registers as its
        // listener and points each button's action at the matching node of that document.
        if (command.getKind() == 1) {
            this.document = command.getSource().getProject();
            this.document.addListener(this);
            // The buttons are bound to the document's first selection state, which is also
            // compared with this panel's selection below.
            final Selection state = this.document.getSelectionStates()[0];
            this.viewProjectButton.action.bind(this.document, state, this.document.getRootItem());
            this.viewTrashButton.action.bind(this.document, state, this.document.getTrash());
            this.viewFlagsButton.action.bind(this.document, state, this.document.getFlagList());
            this.viewCategoriesButton.action.bind(this.document, state, this.document.getTypeRoot());
            // Only the first matching project type sets the project icon pair and decides whether
            // references or entities is shown. If none of the three matches, those settings keep
            // their earlier values.
            if (this.document.isNonFiction()) {
                this.viewProjectButton.setIcon(ProjectPanel.nonFictionBwIcon);
                this.viewProjectButton.setSelectedIcon(ProjectPanel.nonFictionIcon);
                this.viewReferencesButton.setVisible(true);
                this.viewReferencesButton.action.bind(this.document, state, this.document.getDeckRoot());
                this.viewEntitiesButton.setVisible(false);
            }
            else if (this.document.isFiction()) {
                this.viewProjectButton.setIcon(ProjectPanel.projectFictionBwIcon);
                this.viewProjectButton.setSelectedIcon(ProjectPanel.projectFictionIcon);
                this.viewReferencesButton.setVisible(false);
                this.viewEntitiesButton.setVisible(true);
                this.viewEntitiesButton.action.bind(this.document, state, this.document.getCardRoot());
            }
            else if (this.document.isScreenplay()) {
                this.viewProjectButton.setIcon(ProjectPanel.screenBwIcon);
                this.viewProjectButton.setSelectedIcon(ProjectPanel.screenIcon);
                this.viewReferencesButton.setVisible(false);
                this.viewEntitiesButton.setVisible(true);
                this.viewEntitiesButton.action.bind(this.document, state, this.document.getCardRoot());
            }
            // The trash icon depends on the new document's trash count, so it is refreshed only
            // after document is set.
            this.updateTrashIcon();
            // If the document's first selection state is not this panel's selection, the whole
            // column is hidden, divider and explore included. A panel serving any other selection
            // therefore shows no navigation.
            if (project != state) {
                this.viewProjectButton.setVisible(false);
                this.viewEntitiesButton.setVisible(false);
                this.viewReferencesButton.setVisible(false);
                this.viewCategoriesButton.setVisible(false);
                this.viewTrashButton.setVisible(false);
                this.viewFlagsButton.setVisible(false);
                this.exploreButton.setVisible(false);
                this.dividerLabel.setVisible(false);
            }
        }
        else if (command.getKind() == 2) {
            // Kind 2 chooses the card: an empty entry list shows the Open/New card "b", and any
            // other size shows card "p".
            if (command.getSource().getEntries().size() == 0) {
                this.cardLayout.show(this.cardPanel, "b");
            }
            else {
                this.cardLayout.show(this.cardPanel, "p");
            }
        }
        // This runs for every command kind. setSelected fires no ActionEvent, so ExploreAction
        // does not run and the manager's mode is left as it is.
        this.exploreButton.setSelected(command.getSource().isExplored());
    }
    
    /**
     * Required by ProjectListener; this panel takes no action on project events.
     */
    public final void onProjectEvent(final ProjectEvent event) {
    }
    
    /**
     * Selects the navigation button that matches the newly selected node.
     */
    public final void onEditEvent(final ChangeEvent event) {
        // Edits that belong to another selection are ignored.
        if (this.project != event.getSelection()) {
            return;
        }
        // Only kind 0 changes the highlight, and SelectionAction fires that kind after a button
        // click.
        if (event.getKind() == 0) {
            final DeckNode item = event.getSelection().getNode();
            // If the node kind matches no branch below, only the hidden placeholder stays selected.
            this.placeholderButton.setSelected(true);
            // The trash test comes first, so a node for which removeFrameCheck returns true
            // selects Trash whatever its kind.
            if (item.getKind() == 5521 || this.document.removeFrameCheck(item)) {
                this.viewTrashButton.setSelected(true);
            }
            else if (item.getKind() == 5516 || item.getKind() == 5517 || (item.getKind() == 5503 && item.getDepth() == 10)) {
                // The event's project decides between references and entities, so the same branch
                // serves both project types.
                if (event.getProject().isNonFiction()) {
                    this.viewReferencesButton.setSelected(true);
                    this.viewReferencesButton.action.bind(this.document, event.getSelection(), item);
                }
                else {
                    this.viewEntitiesButton.setSelected(true);
                    this.viewEntitiesButton.action.bind(this.document, event.getSelection(), item);
                }
            }
            else if (item.getKind() == 5502 || item.getKind() == 5503) {
                this.viewCategoriesButton.setSelected(true);
            }
            else if (item.getKind() == 5511) {
                this.viewFlagsButton.setSelected(true);
            }
            else if (item.getKind() == 5500 || item.getKind() == 5504 || item.getKind() == 5501) {
                // The project button is rebound to the node; categories and flags keep the root
                // nodes they were bound to at load.
                this.viewProjectButton.setSelected(true);
                this.viewProjectButton.action.bind(this.document, event.getSelection(), item);
            }
        }
    }
    
    public final void onNodeEvent(final NodeEvent event) {
        // Kind 2 refreshes the trash icon and every other kind is ignored. The refresh reads
        // document, so it needs a loaded document.
        if (event.getKind() == 2) {
            this.updateTrashIcon();
        }
    }
    
    private void updateTrashIcon() {
        // A count of 1 or more gives the full-trash pair and 0 gives the empty pair.
        if (this.document.getTrash().getCount() > 0) {
            this.viewTrashButton.setIcon(ProjectPanel.trashFullBwIcon);
            this.viewTrashButton.setSelectedIcon(ProjectPanel.trashFullIcon);
        }
        else {
            this.viewTrashButton.setIcon(ProjectPanel.trashBwIcon);
            this.viewTrashButton.setSelectedIcon(ProjectPanel.trashIcon);
        }
    }
    
    private JPanel buildProjectPanel() {
        final JPanel panel = new JPanel();
        // All navigation toggles join one ButtonGroup, so selecting one clears the others.
        final ButtonGroup group = new ButtonGroup();
        // Axis 1 is BoxLayout.Y_AXIS, which stacks the buttons from top to bottom.
        final BoxLayout layout = new BoxLayout(panel, 1);
        panel.setLayout(layout);
        panel.setOpaque(false);
        (this.viewProjectButton = new NavButton(this, Resources.getIcon("BTN32_PROJECT"), "View Project", new SelectionAction(this))).setText(Labels.getLabel("PROJECT"));
        // Each NavButton gets its own SelectionAction, which stays unbound until updateFromState
        // and ignores clicks until then.
        group.add(this.viewProjectButton);
        panel.add(this.viewProjectButton);
        panel.add(Box.createVerticalStrut(2));
        (this.viewReferencesButton = new NavButton(this, Resources.getIcon("BTN32_REFERENCES_BW"), "View " + Labels.REFERENCES, new SelectionAction(this))).setSelectedIcon(Resources.getIcon("BTN32_REFERENCES"));
        // References and entities start hidden; updateFromState shows at most one of them,
        // depending on the project type.
        this.viewReferencesButton.setVisible(false);
        this.viewReferencesButton.setText(Labels.REFERENCES);
        group.add(this.viewReferencesButton);
        panel.add(this.viewReferencesButton);
        (this.viewEntitiesButton = new NavButton(this, Resources.getIcon("BTN32_ENTITIES_BW"), "View " + Labels.ENTITIES, new SelectionAction(this))).setSelectedIcon(Resources.getIcon("BTN32_ENTITIES"));
        this.viewEntitiesButton.setVisible(false);
        this.viewEntitiesButton.setText(Labels.ENTITIES);
        group.add(this.viewEntitiesButton);
        panel.add(this.viewEntitiesButton);
        panel.add(Box.createVerticalStrut(2));
        (this.viewCategoriesButton = new NavButton(this, Resources.getIcon("BTN32_CATEGORIES_BW"), "View " + Labels.CATEGORIES, new SelectionAction(this))).setSelectedIcon(Resources.getIcon("BTN32_CATEGORIES"));
        this.viewCategoriesButton.setText(Labels.CATEGORIES);
        group.add(this.viewCategoriesButton);
        panel.add(this.viewCategoriesButton);
        panel.add(Box.createVerticalStrut(2));
        (this.viewFlagsButton = new NavButton(this, Resources.getIcon("BTN32_FLAG_BW"), "View " + Labels.getLabel("FLAGGED"), new SelectionAction(this))).setSelectedIcon(Resources.getIcon("BTN32_FLAG"));
        this.viewFlagsButton.setText(Labels.getLabel("FLAGGED"));
        this.viewFlagsButton.setText("Flags");
        group.add(this.viewFlagsButton);
        panel.add(this.viewFlagsButton);
        panel.add(Box.createVerticalStrut(2));
        (this.viewTrashButton = new NavButton(this, Resources.getIcon("BTN32_TRASH_BW"), "View Trash", new SelectionAction(this))).setSelectedIcon(Resources.getIcon("BTN32_TRASH"));
        this.viewTrashButton.setText(Labels.getLabel("TRASH"));
        group.add(this.viewTrashButton);
        panel.add(this.viewTrashButton);
        panel.add(Box.createVerticalStrut(8));
        (this.dividerLabel = new DividerLabel(this)).setMaximumSize(new Dimension(BUTTON_SIZE.width, 4));
        this.dividerLabel.setPreferredSize(new Dimension(BUTTON_SIZE.width, 4));
        panel.add(this.dividerLabel);
        panel.add(Box.createVerticalStrut(2));
        (this.exploreButton = new NavButton(this, Resources.getIcon("BTN32_EXPLORE"), "Explore Project", null)).addActionListener(new ExploreAction(this));
        this.exploreButton.setText(Labels.getLabel("EXPLORER"));
        panel.add(this.exploreButton);
        Box.createHorizontalStrut(16);
        // Vertical glue takes up the leftover height, which keeps the buttons packed at the top.
        panel.add(Box.createVerticalGlue());
        // Hidden group member, selected so that no navigation button stays selected
        group.add(this.placeholderButton = new JButton());
        return panel;
    }
    
    private JPanel buildEmptyPanel() {
        // Open and New have no SelectionAction and belong to no ButtonGroup. Their listeners call
        // the host's manager directly.
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, 1));
        panel.setOpaque(false);
        final NavButton openButton = new NavButton(this, Resources.getIcon("BTN32_OPEN_PROJECT"), Labels.getLabel("BTN_OPEN_EXISTING_PROJECT"), null);
        openButton.addActionListener(new OpenProjectAction(this));
        openButton.setText("Open");
        panel.add(openButton);
        panel.add(Box.createVerticalStrut(2));
        final NavButton newButton = new NavButton(this, Resources.getIcon("BTN32_NEW_PROJECT"), Labels.getLabel("BTN_OPEN_NEW_PROJECT"), null);
        newButton.addActionListener(new NewProjectAction(this));
        newButton.setText("New");
        panel.add(newButton);
        return panel;
    }
    
    /**
     * The action listeners use this to reach the manager.
     */
    public final Theme getHost() {
        return this.host;
    }
    
    static {
        // Loaded once when the class loads and shared by every instance.
        projectFictionBwIcon = Resources.getIcon("BTN32_PROJECT_FICTION_BW");
        projectFictionIcon = Resources.getIcon("BTN32_PROJECT_FICTION");
        nonFictionBwIcon = Resources.getIcon("BTN32_PROJECT_NON_FICTION_BW");
        nonFictionIcon = Resources.getIcon("BTN32_PROJECT_NON_FICTION");
        screenBwIcon = Resources.getIcon("BTN32_PROJECT_SCREEN_BW");
        screenIcon = Resources.getIcon("BTN32_PROJECT_SCREEN");
        trashFullBwIcon = Resources.getIcon("BTN32_TRASH_FULL_BW");
        trashFullIcon = Resources.getIcon("BTN32_TRASH_FULL");
        trashBwIcon = Resources.getIcon("BTN32_TRASH_BW");
        trashIcon = Resources.getIcon("BTN32_TRASH");
    }
}
