/*
 * Builds a panel of word and element counts for a project. The constructor walks the project's
 * selection once under default filter settings. It tallies cards, decks, items and categories and
 * counts words with a spell-check word tokenizer. It then lays the totals out in a three-column
 * grid: labels, right-aligned numbers, and a " words" suffix on the word rows.
 */
package com.obvelor.editor;

import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Category;
import com.obvelor.snc.reference.Reference;
import com.obvelor.ui.util.FilterSettings;
import com.obvelor.ui.util.VerbiageStrings;
import com.swabunga.spell.event.StringWordTokenizer;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.NumberFormat;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;

final class StatisticsPanel extends JPanel
{
	private Project project;
	/**
	 * A shared default-locale formatter, so counts get grouping separators; for example, 12345
	 * becomes "12,345" in a US locale.
	 */
	private static NumberFormat numberFormat = NumberFormat.getInstance();

	public StatisticsPanel(Project paramSNCheckerProject)
	{
		super(new BorderLayout(8, 8));
		this.project = paramSNCheckerProject;

		int cardCount = 0;
		int deckCount = 0;
		int itemCount = 0;
		int categoryCount = 0;

		int cardWords = 0;
		int cardTitleWords = 0;

		int allWords = 0;
		int allTitleWords = 0;
		for (Iterator localIterator = this.project.getSelection(
				FilterSettings.defaults()).iterator(); localIterator.hasNext();)
		{
			TreeItem localTreeItem = (TreeItem) localIterator.next();
			// The type checks below are separate ifs, not else branches, so one item can add to
			// several totals.
			int labelWords = 0;
			if ((localTreeItem instanceof Card))
			{
				cardCount++;
				labelWords = 0;
				if (localTreeItem.getLabel() != null)
				{
					// Only the label's words go to cardWords and allWords, while the title totals
					// add label plus title. A card labelled "one two three" and titled "My Card"
					// adds 3 to cardWords and allWords and 5 to both title totals.
					labelWords = countWords(new StringWordTokenizer(localTreeItem.getLabel()));
					cardWords += labelWords;
					allWords += labelWords;
				}
				int titleWords = 0;
				if (localTreeItem.getName2() != null)
				{
					titleWords = countWords(new StringWordTokenizer(localTreeItem
							.getName2()));
				}
				cardTitleWords += labelWords + titleWords;
				allTitleWords += labelWords + titleWords;
			}
			// type 5504 elements are counted as decks
			if (localTreeItem.getType2() == 5504)
			{
				deckCount++;
				int deckLabelWords = 0;
				int deckTitleWords = 0;
				if (localTreeItem.getLabel() != null)
				{
					deckLabelWords = countWords(new StringWordTokenizer(localTreeItem
							.getLabel()));
				}
				// Deck words go only to the deck-and-card totals, never to the card-only ones.
				allWords += deckLabelWords;
				if (localTreeItem.getName2() != null)
				{
					deckTitleWords = countWords(new StringWordTokenizer(localTreeItem
							.getName2()));
				}
				allTitleWords += deckLabelWords + deckTitleWords;
			}
			if ((localTreeItem instanceof Reference))
			{
				// Items are counted only among Reference instances with this type value.
				if (localTreeItem.getType2() == 5517)
				{
					itemCount++;
				}
			}
			if ((localTreeItem instanceof Category))
			{
				categoryCount++;
			}
		}
		JLabel localJLabel1 = new JLabel("Word Statistics");
		// Style 1 is Font.BOLD, and the second heading copies that bold font.
		localJLabel1.setFont(localJLabel1.getFont().deriveFont(1));
		JLabel localJLabel2 = new JLabel("Element Statistics");
		localJLabel2.setFont(localJLabel1.getFont());

		JLabel localJLabel3 = new JLabel();
		localJLabel3.setText(this.project.getItemsLabel() + ":");
		JLabel localJLabel4 = new JLabel();
		localJLabel4.setText(VerbiageStrings.categoriesKey + ":");

		GridBagConstraints localGridBagConstraints = new GridBagConstraints();
		JPanel localJPanel = new JPanel(new GridBagLayout());
		Insets localInsets1 = new Insets(2, 4, 2, 2);
		// GridBagLayout keeps its own copy of the constraints on each add, so this one object is
		// reused and changed between adds.
		localGridBagConstraints.insets = localInsets1;
		// Anchor 17 is WEST, used for headings; 13 is EAST, used for row labels.
		localGridBagConstraints.anchor = 17;
		localGridBagConstraints.gridx = 0;
		localGridBagConstraints.gridy = 0;
		localJPanel.add(localJLabel1, localGridBagConstraints);
		localGridBagConstraints.gridy = 1;
		localGridBagConstraints.anchor = 13;
		localJPanel.add(new JLabel("Cards:"), localGridBagConstraints);
		localGridBagConstraints.gridy = 2;
		localJPanel.add(new JLabel("Cards w/ Titles:"), localGridBagConstraints);
		localGridBagConstraints.gridy = 3;
		localJPanel.add(new JLabel("Decks & Cards:"), localGridBagConstraints);
		localGridBagConstraints.gridy = 4;
		// The fourth word row is indented 20 pixels on the left.
		Insets localInsets2 = new Insets(2, 20, 2, 2);
		localGridBagConstraints.insets = localInsets2;
		localJPanel.add(new JLabel("Decks & Cards w/ Titles:"),
				localGridBagConstraints);

		localGridBagConstraints.gridy = 5;
		// A 16-pixel top gap separates the element section from the word section.
		Insets localInsets3 = new Insets(16, 4, 2, 2);
		localGridBagConstraints.insets = localInsets3;
		localGridBagConstraints.anchor = 17;
		localJPanel.add(localJLabel2, localGridBagConstraints);
		localGridBagConstraints.gridy = 6;
		localGridBagConstraints.insets = localInsets1;
		localGridBagConstraints.anchor = 13;
		localJPanel.add(new JLabel(VerbiageStrings.verbiage("CARD") + "s:"),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 7;
		localJPanel.add(new JLabel(VerbiageStrings.verbiage("DECK") + "s:"),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 8;
		localJPanel.add(localJLabel3, localGridBagConstraints);
		localGridBagConstraints.gridy = 9;
		localJPanel.add(localJLabel4, localGridBagConstraints);

		localGridBagConstraints.gridx = 1;
		localGridBagConstraints.anchor = 13;
		localGridBagConstraints.gridy = 0;
		// Rows 0 and 5 hold headings, so the number column starts at row 1 and skips row 5.
		localGridBagConstraints.gridy = 1;
		// Alignment 4 is SwingConstants.RIGHT, so the digits line up on the right.
		localJPanel.add(new JLabel(numberFormat.format(cardWords), 4),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 2;
		localJPanel.add(new JLabel(numberFormat.format(cardTitleWords), 4),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 3;
		localJPanel.add(new JLabel(numberFormat.format(allWords), 4),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 4;
		localJPanel.add(new JLabel(numberFormat.format(allTitleWords), 4),
				localGridBagConstraints);

		localGridBagConstraints.gridy = 5;
		localGridBagConstraints.gridy = 6;
		localJPanel.add(new JLabel(numberFormat.format(cardCount), 4),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 7;
		localJPanel.add(new JLabel(numberFormat.format(deckCount), 4),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 8;
		localJPanel.add(new JLabel(numberFormat.format(itemCount), 4),
				localGridBagConstraints);
		localGridBagConstraints.gridy = 9;
		localJPanel.add(new JLabel(numberFormat.format(categoryCount), 4),
				localGridBagConstraints);

		localGridBagConstraints.gridx = 2;
		localGridBagConstraints.anchor = 17;
		// Fill 2 is HORIZONTAL. With weightx 1, this column takes all spare width, which keeps the
		// first two columns compact.
		localGridBagConstraints.fill = 2;
		localGridBagConstraints.weightx = 1.0d;
		localGridBagConstraints.gridy = 1;
		localJPanel.add(new JLabel(" words"), localGridBagConstraints);
		localGridBagConstraints.gridy = 2;
		localJPanel.add(new JLabel(" words"), localGridBagConstraints);
		localGridBagConstraints.gridy = 3;
		localJPanel.add(new JLabel(" words"), localGridBagConstraints);
		localGridBagConstraints.gridy = 4;
		localJPanel.add(new JLabel(" words"), localGridBagConstraints);

		add(localJPanel, "Center");
	}

	private static int countWords(StringWordTokenizer stringTokenizer)
	{
		int i = 0;
		while (stringTokenizer.hasMoreWords())
		{
			stringTokenizer.nextWord();
			i++;
		}
		return i;
	}
}
