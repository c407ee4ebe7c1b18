package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The path bar gives the context within a project. A context is the sequence of
 * element titles from an inner element to a top-level element.
 * 
 * <p>
 * The bar holds a back button, a home button and one button per path element.
 * Each path button changes the current location to the element for which the
 * button is labeled.
 * </p>
 * 
 * <p>
 * When the path elements do not fit into the bar, the leading elements are
 * hidden and an overflow button is shown instead.
 * </p>
 */
public final class PathBar extends JPanel implements DeckEventListener,
		ComponentListener {
	/** The current project. */
	private Project session;

	/** The element state. */
	private ElementState settings;

	/** The original path buttons. */
	private UnderlinedButton crumb0, crumb1, crumb2, crumb3, crumb4, crumb5,
			crumb6, crumb7, crumb8, crumb9, crumb10, crumb11, crumb12, crumb13,
			crumb14, crumb15, crumb16, crumb17;

	/** The buttons that hold the path text. */
	UnderlinedButton[] crumbButtons;

	/** The labels for the path bar. */
	private JLabel[] crumbLabels;

	/** The back button. */
	private UnderlinedButton backButton;

	/** The home button. */
	private UnderlinedButton homeButton;

	/** The overflow button, shown while path buttons are hidden. */
	UnderlinedButton overflowButton;

	private ImageIcon dividerIcon = IconLoader.getIcon("BTN_PATH_DIVIDER");

	private ImageIcon homeIcon = IconLoader.getIcon("BTN_HOUSE");

	private ImageIcon dropIcon = IconLoader.getIcon("BTN_DROP");

	private JLabel dividerLabel = new JLabel(dividerIcon);

	private JLabel sizeLabel;

	/**
	 * Last measured widths by index, kept so layoutButtons can tell whether a hidden button would
	 * fit again. There are 20 slots, enough for all 18 buttons and 17 labels.
	 */
	private int[] buttonWidths = new int[20];

	private int[] labelWidths = new int[20];

	public PathBar(ElementState settings) {
		this.settings = settings;
		addComponentListener(this);
		// == Section: Arrangement ==
		setOpaque(false);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		backButton = new UnderlinedButton();
		backButton.setIcon(IconLoader.getIcon("BTN_BACK"));
		backButton.setToolTipText("Back");
		backButton.addActionListener(new SourceActionListener(this));
		add(backButton);
		add(Box.createHorizontalStrut(2));
		homeButton = new UnderlinedButton();
		homeButton.setIcon(homeIcon);
		homeButton.setToolTipText("Show Project Home");
		add(homeButton);
		add(dividerLabel);
		overflowButton = new UnderlinedButton();
		overflowButton.addActionListener(new ToolbarMenuAction(this));
		overflowButton.setIcon(dropIcon);
		overflowButton.setToolTipText("Show Intermediate Elements");
		overflowButton.setVisible(false);
		add(overflowButton);
		crumb0 = new UnderlinedButton();
		crumb0.setVisible(false);
		crumb1 = new UnderlinedButton();
		crumb1.setVisible(false);
		crumb2 = new UnderlinedButton();
		crumb2.setVisible(false);
		crumb3 = new UnderlinedButton();
		crumb3.setVisible(false);
		crumb4 = new UnderlinedButton();
		crumb4.setVisible(false);
		crumb5 = new UnderlinedButton();
		crumb5.setVisible(false);
		crumb6 = new UnderlinedButton();
		crumb6.setVisible(false);
		crumb7 = new UnderlinedButton();
		crumb7.setVisible(false);
		crumb8 = new UnderlinedButton();
		crumb8.setVisible(false);
		crumb9 = new UnderlinedButton();
		crumb9.setVisible(false);
		crumb10 = new UnderlinedButton();
		crumb10.setVisible(false);
		crumb11 = new UnderlinedButton();
		crumb11.setVisible(false);
		crumb12 = new UnderlinedButton();
		crumb12.setVisible(false);
		crumb13 = new UnderlinedButton();
		crumb13.setVisible(false);
		crumb14 = new UnderlinedButton();
		crumb14.setVisible(false);
		crumb15 = new UnderlinedButton();
		crumb15.setVisible(false);
		crumb16 = new UnderlinedButton();
		crumb16.setVisible(false);
		crumb17 = new UnderlinedButton();
		crumb17.setVisible(false);
		JLabel labelX0 = new JLabel(dividerIcon);
		labelX0.setVisible(false);
		JLabel labelX1 = new JLabel(dividerIcon);
		labelX1.setVisible(false);
		JLabel labelX2 = new JLabel(dividerIcon);
		labelX2.setVisible(false);
		JLabel labelX3 = new JLabel(dividerIcon);
		labelX3.setVisible(false);
		JLabel labelX4 = new JLabel(dividerIcon);
		labelX4.setVisible(false);
		JLabel labelX5 = new JLabel(dividerIcon);
		labelX5.setVisible(false);
		JLabel labelX6 = new JLabel(dividerIcon);
		labelX6.setVisible(false);
		JLabel labelX7 = new JLabel(dividerIcon);
		labelX7.setVisible(false);
		JLabel labelX8 = new JLabel(dividerIcon);
		labelX8.setVisible(false);
		JLabel labelX9 = new JLabel(dividerIcon);
		labelX9.setVisible(false);
		JLabel labelX10 = new JLabel(dividerIcon);
		labelX10.setVisible(false);
		JLabel labelX11 = new JLabel(dividerIcon);
		labelX11.setVisible(false);
		JLabel labelX12 = new JLabel(dividerIcon);
		labelX12.setVisible(false);
		JLabel labelX13 = new JLabel(dividerIcon);
		labelX13.setVisible(false);
		JLabel labelX14 = new JLabel(dividerIcon);
		labelX14.setVisible(false);
		JLabel labelX15 = new JLabel(dividerIcon);
		labelX15.setVisible(false);
		JLabel labelX16 = new JLabel(dividerIcon);
		labelX16.setVisible(false);
		sizeLabel = new JLabel();
		sizeLabel.setFont(crumb0.getFont().deriveFont(Font.PLAIN));
		sizeLabel.setVisible(false);
		add(crumb0);
		add(labelX0);
		add(crumb1);
		add(labelX1);
		add(crumb2);
		add(labelX2);
		add(crumb3);
		add(labelX3);
		add(crumb4);
		add(labelX4);
		add(crumb5);
		add(labelX5);
		add(crumb6);
		add(labelX5);
		add(crumb6);
		add(labelX6);
		add(crumb7);
		add(labelX7);
		add(crumb8);
		add(labelX8);
		add(crumb9);
		add(labelX9);
		add(crumb10);
		add(labelX10);
		add(crumb11);
		add(labelX11);
		add(crumb12);
		add(labelX12);
		add(crumb13);
		add(labelX13);
		add(crumb14);
		add(labelX14);
		add(crumb15);
		add(labelX15);
		add(crumb16);
		add(labelX16);
		add(crumb17);
		add(Box.createHorizontalStrut(6));
		add(sizeLabel);
		// There are 18 buttons but 17 labels: label i is the divider after button i, so the last
		// button has none.
		crumbButtons = new UnderlinedButton[18];
		crumbButtons[0] = crumb0;
		crumbButtons[1] = crumb1;
		crumbButtons[2] = crumb2;
		crumbButtons[3] = crumb3;
		crumbButtons[4] = crumb4;
		crumbButtons[5] = crumb5;
		crumbButtons[6] = crumb6;
		crumbButtons[7] = crumb7;
		crumbButtons[8] = crumb8;
		crumbButtons[9] = crumb9;
		crumbButtons[10] = crumb10;
		crumbButtons[11] = crumb11;
		crumbButtons[12] = crumb12;
		crumbButtons[13] = crumb13;
		crumbButtons[14] = crumb14;
		crumbButtons[15] = crumb15;
		crumbButtons[16] = crumb16;
		crumbButtons[17] = crumb17;
		crumbLabels = new JLabel[17];
		crumbLabels[0] = labelX0;
		crumbLabels[1] = labelX1;
		crumbLabels[2] = labelX2;
		crumbLabels[3] = labelX3;
		crumbLabels[4] = labelX4;
		crumbLabels[5] = labelX5;
		crumbLabels[6] = labelX6;
		crumbLabels[7] = labelX7;
		crumbLabels[8] = labelX8;
		crumbLabels[9] = labelX9;
		crumbLabels[10] = labelX10;
		crumbLabels[11] = labelX11;
		crumbLabels[12] = labelX12;
		crumbLabels[13] = labelX13;
		crumbLabels[14] = labelX14;
		crumbLabels[15] = labelX15;
		crumbLabels[16] = labelX16;
	}

	public final void componentHidden(ComponentEvent e) {
	}

	public final void componentMoved(ComponentEvent e) {
	}

	public final void componentResized(ComponentEvent e) {
		// Sizes only mean something while the bar is on screen, so resizes of a hidden bar are
		// ignored.
		if (!e.getComponent().isShowing()) {
			return;
		}
		layoutButtons();
	}

	public final void componentShown(ComponentEvent e) {
	}

	/**
	 * Takes the project from the event's target when the event index is 1.
	 * 
	 * @param event
	 *            the page change event
	 */
	public final void handleEvent(PageChangeEvent event) {
		// Only index 1 changes the project; other indices leave it as it was.
		if (event.getIndex() == 1) {
			session = event.getTarget().getSelectedProject();
		}
	}

	/**
	 * Resets the path bar label.
	 * 
	 * @param current
	 *            the last card in the path list
	 * @param topLevelCard
	 *            the top-level card or null if there is no home path
	 */
	public final void showPath(TreeItem current, TreeItem topLevelCard) {
		// reset all the buttons and their paths
		for (int i1 = 0; i1 < crumbButtons.length; i1++) {
			UnderlinedButton button;
			(button = crumbButtons[i1]).setVisible(false);
			button.underlined = false;
			button.setText(null);
			button.setIcon(null);
			clearActionListeners(button);
			if (i1 < crumbLabels.length) {
				crumbLabels[i1].setVisible(false);
			}
		}
		// drop the home card when the project reports the current card
		if (topLevelCard != null
				&& session != null
				&& session.isTopLevel(current)) {
			topLevelCard = null;
		}
		// Buttons fill from the right. The current card goes in the last slot (17), its parent in
		// 16, and so on.
		int iconIndex = crumbButtons.length - 1;
		boolean settingsSet = true;
		TreeItem content = current;
		// Without a home card the loop stops before the item that has no parent, so the root gets
		// no button. With one, it stops at the home card by identity.
		while (content != null && iconIndex >= 0
				&& (topLevelCard != null || content.getParent() != null)) {
			if (topLevelCard == content) {
				break;
			}
			UnderlinedButton button = crumbButtons[iconIndex];
			if (Snc.getApp().isExplorerIndexVisible()
					&& (content.getType2() == 5504 || content
							.getType2() == 5501)
					&& topLevelCard != null) {
				// Show the complete context.
				StringBuffer buffer2 = CardActions.buildPath(
						content.getHandler(), content, new StringBuffer());
				if (buffer2.length() > 0) {
					buffer2.append(". ");
				}
				button.setText(buffer2.toString() + content.getTitle());
			} else {
				button.setText(content.getTitle());
			}
			boolean outlineTypesOnly = settings.getOptions()
					.isOutlineOnly();
			if (content.getType2() == 5501) {
				button.setIcon(new ItemFlagIcon(content, outlineTypesOnly));
			} else if (content.getType2() == 5504) {
				button.setIcon(new FlagIcon(content, outlineTypesOnly));
			} else {
				button.setIcon(content.getIcon());
			}
			button.setVisible(true);
			button.addActionListener(new ItemSelectionListener(
					PathBar.this, content));
			// Only the first button filled, the current card, is marked current.
			if (settingsSet) {
				button.underlined = true;
				settingsSet = false;
			}
			// The last slot has no divider label after it.
			if (iconIndex < crumbLabels.length) {
				crumbLabels[iconIndex].setVisible(true);
			}
			// Move on to the next entry.
			iconIndex--;
			content = content.getParent();
		}
		// set the home button properties
		if (topLevelCard != null) {
			homeButton.setVisible(true);
			clearActionListeners(homeButton);
			homeButton.addActionListener(new ItemSelectionListener(
					PathBar.this, topLevelCard));
			// When the current card is the home card, the home button is marked current and the
			// divider is hidden.
			boolean changed = current != topLevelCard;
			dividerLabel.setVisible(changed);
			homeButton.underlined = !changed;
			sizeLabel.setVisible(false);
			sizeLabel.setText("");
		} else {
			homeButton.setVisible(false);
			dividerLabel.setVisible(false);
			// The size label shows only when there is no home card and the current card is
			// collapsed and not type 5501, 5504 or 5500.
			if (current.getType2() != 5501
					&& current.getType2() != 5504
					&& current.getType2() != 5500
					&& !current.isExpanded()) {
				sizeLabel.setVisible(true);
				sizeLabel.setText(current.getLabel());
			} else {
				sizeLabel.setVisible(false);
			}
		}
		backButton.setEnabled(settings.hasStack());
		// The follow-up is queued for a later turn of the event queue, after the buttons just
		// changed have been laid out again.
		SwingUtilities.invokeLater(new ReloadRunnable(this));
		repaint();
	}

	/**
	 * Sets the text and icon for the last displayed card. Used to update the
	 * path bar when presenting a new location.
	 * 
	 * @param cardData
	 *            the card shown by the last path button
	 */
	public final void setRootButton(TreeItem cardData) {
		// The last slot always holds the current card, as showPath fills it.
		JButton button = crumbButtons[crumbButtons.length - 1];
		button.setText(cardData.getTitle());
		boolean outlineTypesOnly = settings.hasHistory();
		if (cardData.getType2() == 5501) {
			button.setIcon(new ItemFlagIcon(cardData, outlineTypesOnly));
		} else if (cardData.getType2() == 5504) {
			button.setIcon(new FlagIcon(cardData, outlineTypesOnly));
		} else {
			button.setIcon(cardData.getIcon());
		}
		SwingUtilities.invokeLater(new UpdateRunnable(
				PathBar.this));
	}

	/**
	 * Checks the window size and hides or shows path buttons so that they fit.
	 * The overflow button is shown while buttons are hidden.
	 */
	final void layoutButtons() {
		int width = getWidth();
		int totalWidth = backButton.getWidth() + dividerLabel.getWidth()
				+ homeButton.getWidth() + overflowButton.getWidth();
		for (int i1 = 0; i1 < crumbButtons.length; i1++) {
			JButton button = crumbButtons[i1];
			if (!button.isVisible()) {
				continue;
			}
			totalWidth += button.getWidth();
			buttonWidths[i1] = button.getWidth();
		}
		for (int i1 = 0; i1 < crumbLabels.length; i1++) {
			JLabel label = crumbLabels[i1];
			if (!label.isVisible()) {
				continue;
			}
			totalWidth += label.getWidth();
			labelWidths[i1] = label.getWidth();
		}
		// check for overflow
		if (totalWidth > width) {
			// eat the labels
			for (int i1 = 0; width <= totalWidth && i1 < crumbLabels.length; i1++) {
				JButton button = crumbButtons[i1];
				JLabel label = crumbLabels[i1];
				// hide the visible buttons
				if (button.isVisible()) {
					totalWidth -= button.getWidth();
					button.setVisible(false);
				}
				if (label.isVisible()) {
					totalWidth -= label.getWidth();
					label.setVisible(false);
				}
			}
			overflowButton.setVisible(true);
		} else if (overflowButton.isVisible()) {
			int hasText = 0;
			// expandable labels
			for (int i1 = crumbLabels.length - 1; width > totalWidth;) {
				if (i1 < 0) {
					break;
				}
				JButton button = crumbButtons[i1];
				JLabel label = crumbLabels[i1];
				if (button.isVisible()) {
					i1--;
					continue;
				}
				// Slots showPath never filled have no icon and stay hidden.
				if (button.getIcon() == null) {
					// skip buttons without a path element
					i1--;
					continue;
				}
				if (labelWidths[i1] + buttonWidths[i1] + totalWidth >= width) {
					// A hidden button that would not fit keeps the overflow button visible.
					hasText = 1;
					break;
				}
				// replace the buttons as needed
				totalWidth += buttonWidths[i1];
				button.setVisible(true);
				totalWidth += label.getWidth();
				label.setVisible(true);
				i1--;
			}
			if (totalWidth < width && hasText == 0) {
				overflowButton.setVisible(false);
			}
		}
	}

	/**
	 * Clears the listeners for a given button.
	 * 
	 * @param button
	 *            the button that contains the listeners
	 */
	private static void clearActionListeners(JButton button) {
		// getActionListeners returns a separate array, so removing listeners while looping over it
		// is fine.
		ActionListener[] listeners = button.getActionListeners();
		for (int i1 = 0; i1 < listeners.length; i1++) {
			button.removeActionListener(listeners[i1]);
		}
	}

	/**
	 * Returns the current project.
	 */
	public final Project getSession() {
		return session;
	}

	/**
	 * Returns the element state.
	 */
	public final ElementState getSettings() {
		return settings;
	}
}
