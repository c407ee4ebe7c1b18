/*
 * Vertical navigation strip for a project: a CardLayout switches between a card of view toggles
 * and a start card with Open and New buttons. handleEvent drives it from page events, binding each
 * toggle's PendingActionListener to the selected project, its first element state and a tree root,
 * choosing icons and visible toggles by project kind, and showing the start card when no project
 * is open. Registered as the project's listener, the panel moves the toggle selection to match the
 * selected row and refreshes the trash icon. The project field is set only by an index-1 page
 * event, so the listener callbacks and updateTrashIcon rely on one having arrived first.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;
import com.obvelor.ui.util.VerbiageStrings;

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

public final class ProjectPanel2 extends JPanel implements DeckEventListener, ProjectListener {
	/**
	 * The element state this panel follows; row events from other states are ignored, and if the
	 * project's first state is a different one the whole strip is hidden.
	 */
	private ElementState elementState;
	/**
	 * Null until a page event with index 1 sets it.
	 */
	private Project project;
	private WorkspaceSettings settings;
	private ActionToggleButton projectButton;
	private ActionToggleButton categoriesButton;
	private ActionToggleButton entitiesButton;
	private ActionToggleButton referencesButton;
	private ActionToggleButton flagButton;
	/**
	 * Joins the toggle group but is never added to a panel, so it is never shown.
	 */
	private JButton hiddenButton;
	/**
	 * Package-visible and outside the button group, so it toggles on its own; every page event
	 * resets it to the explorer's visibility.
	 */
	ActionToggleButton exploreButton;
	private ActionToggleButton trashButton;
	private JPanel cards;
	private JLabel divider;
	private CardLayout cardLayout;
	/**
	 * The width is also used for the divider; both sides grow by UiUtil.wideGap.
	 */
	final static Dimension buttonSize = new Dimension(58 + UiUtil.wideGap, 48 + UiUtil.wideGap);
	protected Color darkerBackground;

	/**
	 * <p>Creates the project navigation panel.</p>
	 * 
	 * @param settings      the workspace settings
	 * @param state   the element state this panel follows
	 */
	public ProjectPanel2(WorkspaceSettings settings, ElementState state) {
		// Ten units darker in each channel than the default background; each channel of that
		// background must be at least 10, since the Color constructor rejects negative values.
		this.darkerBackground = new Color(this.getBackground().getRed() - 10,
			this.getBackground().getGreen() - 10, this.getBackground().getBlue() - 10);
		this.settings = settings;
		this.elementState = state;
		this.setLayout(new BorderLayout(0, 0));
		this.setOpaque(false);
		// The project card is added under "p" and the start card under "b"; handleEvent picks
		// between them by these names.
		this.cardLayout = new CardLayout();
		this.cards = new JPanel(this.cardLayout);
		this.cards.setOpaque(false);
		JPanel cardHolder = this.cards;
		ProjectPanel2 self = this;
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		BoxLayout layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
		// Every view toggle on the project card except Explore joins this group, so selecting one
		// clears the others.
		ButtonGroup group = new ButtonGroup();
		panel.setLayout(layout);

		// Each view toggle keeps its own PendingActionListener in its action field; handleEvent
		// and onRowSelected later point it at a project, state and item through setContext.
		self.projectButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_PROJECT"), 
			"View Project", new PendingActionListener(self));
		self.projectButton.setText(VerbiageStrings.verbiage("PROJECT"));
		group.add(self.projectButton);
		panel.add(self.projectButton);
		
		panel.add(Box.createVerticalStrut(2));
		self.referencesButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_REFERENCES_BW"), 
			"View " + VerbiageStrings.referencesKey, new PendingActionListener(self));
		self.referencesButton.setSelectedIcon(IconLoader.getIcon("BTN32_REFERENCES"));
		// References and entities start hidden; handleEvent reveals whichever one the project kind
		// needs.
		self.referencesButton.setVisible(false);
		self.referencesButton.setText(VerbiageStrings.referencesKey);
		group.add(self.referencesButton);
		panel.add(self.referencesButton);
		
		self.entitiesButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_ENTITIES_BW"),  
			"View " + VerbiageStrings.entitiesKey, new PendingActionListener(self));
		self.entitiesButton.setSelectedIcon(IconLoader.getIcon("BTN32_ENTITIES"));
		self.entitiesButton.setVisible(false);
		self.entitiesButton.setText(VerbiageStrings.entitiesKey);
		group.add(self.entitiesButton);
		panel.add(self.entitiesButton);
		
		panel.add(Box.createVerticalStrut(2));
		self.categoriesButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_CATEGORIES_BW"), 
			"View " + VerbiageStrings.categoriesKey, new PendingActionListener(self));
		self.categoriesButton.setSelectedIcon(IconLoader.getIcon("BTN32_CATEGORIES"));
		self.categoriesButton.setText(VerbiageStrings.categoriesKey);
		group.add(self.categoriesButton);
		panel.add(self.categoriesButton);
		
		panel.add(Box.createVerticalStrut(2));
		self.flagButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_FLAG_BW"), 
			"View " + VerbiageStrings.verbiage("FLAGGED"), new PendingActionListener(self));
		self.flagButton.setSelectedIcon(IconLoader.getIcon("BTN32_FLAG"));
		self.flagButton.setText(VerbiageStrings.verbiage("FLAGGED"));
		self.flagButton.setText("Flags");
		group.add(self.flagButton);
		panel.add(self.flagButton);
		
		panel.add(Box.createVerticalStrut(2));
		self.trashButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_TRASH_BW"), 
			"View Trash", new PendingActionListener(self));
		self.trashButton.setSelectedIcon(IconLoader.getIcon("BTN32_TRASH"));
		self.trashButton.setText(VerbiageStrings.verbiage("TRASH"));
		group.add(self.trashButton);
		panel.add(self.trashButton);
		
		panel.add(Box.createVerticalStrut(8));
		// A RuleLabel capped at the button width and four pixels high separates the view toggles
		// from Explore.
		self.divider = new RuleLabel(self);
		self.divider.setMaximumSize(new Dimension(ProjectPanel2.buttonSize.width, 4));
		self.divider.setPreferredSize(new Dimension(ProjectPanel2.buttonSize.width, 4));
		panel.add(self.divider);
		
		panel.add(Box.createVerticalStrut(2));
		// Explore has no pending action and is not in the group; ToggleWrapListener handles its
		// clicks.
		self.exploreButton = new ActionToggleButton(self, IconLoader.getIcon("BTN32_EXPLORE"), 
			"Explore Project", null);
		self.exploreButton.addActionListener(new ToggleWrapListener(self));
		self.exploreButton.setText(VerbiageStrings.verbiage("EXPLORER"));
		panel.add(self.exploreButton);

		Box.createHorizontalStrut(16);
		panel.add(Box.createVerticalGlue());
		self.hiddenButton = new JButton();
		group.add(self.hiddenButton);
		cardHolder.add(panel, "p");
		JPanel cardHolder1 = this.cards;
		ProjectPanel2 self1 = this;
		// Start card shown when no project is open; its Open and New buttons stay outside the
		// toggle group and use their own listeners.
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
		panel1.setOpaque(false);
		ActionToggleButton openButton = new ActionToggleButton(self1, IconLoader.getIcon("BTN32_OPEN_PROJECT"), 
			VerbiageStrings.verbiage("BTN_OPEN_EXISTING_PROJECT"), null);
		openButton.addActionListener(new ReloadListener(self1));
		openButton.setText("Open");
		panel1.add(openButton);
		panel1.add(Box.createVerticalStrut(2));
		ActionToggleButton newButton = new ActionToggleButton(self1, IconLoader.getIcon("BTN32_NEW_PROJECT"), 
			VerbiageStrings.verbiage("BTN_OPEN_NEW_PROJECT"), null);
		newButton.addActionListener(new ActionListenerA(self1));
		newButton.setText("New");
		panel1.add(newButton);
		cardHolder1.add(panel1, "b");
		// CardLayout shows the first card added, the project card, until an index-2 event chooses
		// one.
		this.add(this.cards, "Center");
	}

	/**
	 * Each pair is a _BW icon for the normal state and a plain one for the selected state;
	 * handleEvent picks a project pair by project kind and updateTrashIcon a trash pair by trash
	 * count.
	 */
	private static final ImageIcon projectFictionBw = IconLoader.getIcon("BTN32_PROJECT_FICTION_BW");
	private static final ImageIcon projectFiction = IconLoader.getIcon("BTN32_PROJECT_FICTION");
	private static final ImageIcon projectNonFictionBw = IconLoader.getIcon("BTN32_PROJECT_NON_FICTION_BW");
	private static final ImageIcon projectNonFiction = IconLoader.getIcon("BTN32_PROJECT_NON_FICTION");
	private static final ImageIcon projectScreenBw = IconLoader.getIcon("BTN32_PROJECT_SCREEN_BW"); 
	private static final ImageIcon projectScreen = IconLoader.getIcon("BTN32_PROJECT_SCREEN");
	private static final ImageIcon trashFullBw = IconLoader.getIcon("BTN32_TRASH_FULL_BW");
	private static final ImageIcon trashFull = IconLoader.getIcon("BTN32_TRASH_FULL");
	private static final ImageIcon trashBw = IconLoader.getIcon("BTN32_TRASH_BW");
	private static final ImageIcon trash = IconLoader.getIcon("BTN32_TRASH");

	/**
	 * <p>Handles Project opening and displays the project buttons.</p>
	 * 
	 * @param event describes the change.
	 */
	public final void handleEvent(PageChangeEvent event) {
		// Index 1 means a project was selected: listen to it and rebind the view toggles to it.
		if (event.getIndex() == 1) {
			this.project = event.getTarget().getSelectedProject();
			this.project.setListener(this);
			// The toggles are bound to the project's first element state, which is also compared
			// with this panel's own state below.
			ElementState selection = this.project.getSelections()[0];
			ActionToggleButton projectButtonRef = this.projectButton;
			PendingActionListener projectAction = projectButtonRef.action;
			ProjectPanel2 self = this;
			Project project1 = this.project;
			ProjectPanel2 self1 = this;
			// Project is bound to the cards root, trash to the trash root, flags to the cards tree
			// root and categories to the entities root.
			projectAction.setContext(project1, selection, this.project.getCardsRoot());
			ActionToggleButton trashButtonRef = this.trashButton;
			PendingActionListener trashAction = trashButtonRef.action;
			ProjectPanel2 self2 = this;
			Project project2 = this.project;
			ProjectPanel2 self3 = this;
			trashAction.setContext(project2, selection, this.project.getTrashRoot());
			ActionToggleButton flagButtonRef = this.flagButton;
			PendingActionListener flagAction = flagButtonRef.action;
			ProjectPanel2 self4 = this;
			Project project3 = this.project;
			ProjectPanel2 self5 = this;
			flagAction.setContext(project3, selection, this.project.getCardsTreeRoot());
			ActionToggleButton categoriesButtonRef = this.categoriesButton;
			PendingActionListener categoriesAction = categoriesButtonRef.action;
			ProjectPanel2 self6 = this;
			Project project4 = this.project;
			ProjectPanel2 self7 = this;
			categoriesAction.setContext(project4, selection, this.project.getEntitiesRoot());
			ProjectPanel2 self8 = this;
			// Kinds are tested as non-fiction, fiction, presentation; non-fiction shows References
			// on the references root, the other two show Entities on the alternate decks root, and
			// a project of none of these keeps its earlier icons and visibility.
			if (this.project.isNonFiction()) {
				this.projectButton.setIcon(projectNonFictionBw);
				this.projectButton.setSelectedIcon(projectNonFiction);
				this.referencesButton.setVisible(true);
				ActionToggleButton referencesButtonRef = this.referencesButton;
				PendingActionListener referencesAction = referencesButtonRef.action;
				ProjectPanel2 self9 = this;
				Project project5 = this.project;
				ProjectPanel2 self10 = this;
				referencesAction.setContext(project5, selection, this.project.getReferencesRoot());
				this.entitiesButton.setVisible(false);
			}
			else {
				ProjectPanel2 self9 = this;
				if (this.project.isFiction()) {
					this.projectButton.setIcon(projectFictionBw);
					this.projectButton.setSelectedIcon(projectFiction);
					this.referencesButton.setVisible(false);
					this.entitiesButton.setVisible(true);
					ActionToggleButton entitiesButtonRef = this.entitiesButton;
					PendingActionListener entitiesAction = entitiesButtonRef.action;
					ProjectPanel2 self10 = this;
					Project project5 = this.project;
					ProjectPanel2 self11 = this;
					entitiesAction.setContext(project5, selection, this.project.getDecksRootAlt());
				}
				else {
					ProjectPanel2 self10 = this;
					if (this.project.isPresentation()) {
						this.projectButton.setIcon(projectScreenBw);
						this.projectButton.setSelectedIcon(projectScreen);
						this.referencesButton.setVisible(false);
						this.entitiesButton.setVisible(true);
						ActionToggleButton entitiesButtonRef = this.entitiesButton;
						PendingActionListener entitiesAction = entitiesButtonRef.action;
						ProjectPanel2 self11 = this;
						Project project5 = this.project;
						ProjectPanel2 self12 = this;
						entitiesAction.setContext(project5, selection, this.project.getDecksRootAlt());
					}
				}
			}

			// Sets the trash icon for the new project at once instead of waiting for a refresh
			// event.
			this.updateTrashIcon();
			ProjectPanel2 self9 = this;
			// When this panel follows a different state, all toggles and the divider are hidden,
			// overriding the visibility just set above.
			if (this.elementState != selection) {
				this.projectButton.setVisible(false);
				this.entitiesButton.setVisible(false);
				this.referencesButton.setVisible(false);
				this.categoriesButton.setVisible(false);
				this.trashButton.setVisible(false);
				this.flagButton.setVisible(false);
				this.exploreButton.setVisible(false);
				this.divider.setVisible(false);
			}
		}
		else if (event.getIndex() == 2) {
			// Index 2: with zero open projects the start card is shown, otherwise the project
			// card.
			if (event.getTarget().getProjects().size() == 0) {
				this.cardLayout.show(this.cards, "b");
			}
			else {
				this.cardLayout.show(this.cards, "p");
			}
		}

		// Runs for every event index, keeping Explore in step with the explorer's visibility.
		this.exploreButton.setSelected(event.getTarget().isExplorerVisible());
	}

	/**
	 * View changes need no response from this panel.
	 */
	public final void onViewChanged(SelectionEvent event) {
	}

	/**
	 * <p>Responds to TreeItem selection.</p>
	 * 
	 * @param event describes the TreeItem selected.
	 */
	public final void onRowSelected(RowEvent event) {
		ProjectPanel2 self = this;
		if (this.elementState != event.getItem()) {
			return;
		}

		// Only model 0 is handled; rows from other models change nothing.
		if (event.getModel() == 0) {
			TreeItem item = event.getItem().getCurrent();
			// Checks run in order and the first match wins. Types that match nothing leave only the
			// hidden button selected.
			this.hiddenButton.setSelected(true);
			// Example: any top-level item selects Trash even if its type would match a later
			// check.
			if (item.getType2() == 5521 || this.project.isTopLevel(item)) {
				this.trashButton.setSelected(true);
				return;
			}

			// && binds tighter than ||, so types 5516 and 5517 match at any level but 5503 only at
			// level 10; a 5503 item at another level falls through to Categories.
			if (item.getType2() == 5516 || item.getType2() == 5517 || item.getType2() == 5503 && item.getLevel() == 10) {
				// The kind test uses the object from event.getIndex(), not this.project; the
				// chosen toggle is then rebound to the selected item instead of the root set in
				// handleEvent.
				if (event.getIndex().isNonFiction()) {
					this.referencesButton.setSelected(true);
					ActionToggleButton referencesButtonRef = this.referencesButton;
					PendingActionListener referencesAction = referencesButtonRef.action;
					ProjectPanel2 self2 = this;
					referencesAction.setContext(project, event.getItem(), item);
					return;
				}

				this.entitiesButton.setSelected(true);
				ActionToggleButton entitiesButtonRef = this.entitiesButton;
				PendingActionListener entitiesAction = entitiesButtonRef.action;
				ProjectPanel2 self2 = this;
				entitiesAction.setContext(project, event.getItem(), item);
				return;
			}

			// Categories and Flags only change the selection; their bound roots stay as
			// handleEvent set them.
			if (item.getType2() == 5502 || item.getType2() == 5503) {
				this.categoriesButton.setSelected(true);
				return;
			}

			if (item.getType2() == 5511) {
				this.flagButton.setSelected(true);
				return;
			}

			// The Project toggle is rebound to the selected item, as References and Entities are
			// above.
			if (item.getType2() == 5500 || item.getType2() == 5504 || item.getType2() == 5501) {
				this.projectButton.setSelected(true);
				ActionToggleButton projectButtonRef = this.projectButton;
				PendingActionListener projectAction = projectButtonRef.action;
				ProjectPanel2 self2 = this;
				projectAction.setContext(project, event.getItem(), item);
				return;
			}
		}

	}

	public final void onRefreshRequested(SncEvent event) {
		// Only refresh kind 2 updates the trash icon; other kinds are ignored.
		if (event.getKind() == 2) {
			this.updateTrashIcon();
			return;
		}

		return;
	}

	/**
	 * Chooses the full trash pair when the trash root holds at least one item, otherwise the empty
	 * pair.
	 */
	private void updateTrashIcon() {
		if(this.project.getTrashRoot().getCount() > 0) {
			this.trashButton.setIcon(trashFullBw);
			this.trashButton.setSelectedIcon(trashFull);
		}
		else {
			this.trashButton.setIcon(trashBw);
			this.trashButton.setSelectedIcon(trash);
		}

	}

	/**
	 * Returns the settings passed to the constructor.
	 */
	public final WorkspaceSettings getSession() {
		return this.settings;
	}
}
