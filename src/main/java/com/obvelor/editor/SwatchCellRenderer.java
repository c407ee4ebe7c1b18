package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.IntRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

/**
 * Table cell renderer that draws items as cards, range labels and header
 * captions.
 */
public final class SwatchCellRenderer implements TableCellRenderer {

	/*
	 * Style settings.
	 */
	// Spacing style supplying the cell borders.
	private SpacingStyle renderMode = SpacingStyle.DEFAULT;
	// Background color to use for the cell.
	private Color backgroundColor = null;
	// True if a secondary item should be displayed.
	private boolean showSecondary = true;
	// True if a range number should be displayed in the last column of each row.
	private boolean showRangeNumbers = true;
	// The range style; 1 shows plain numbers without the prefix.
	private int rangeStyle = 0;
	// The prefix applied to displayed range numbers.
	private String prefix = "";
	// True if the item title should be drawn in bold.
	private boolean boldLabel = false;
	// True if a formatted time should be shown as the badge text.
	private boolean showDates = true;
	// Show indentation if enabled.
	private boolean showIndent = true;
	// True if the item's background color should fill cells of type 5501.
	private boolean useAltColor = false;

	// Header mode is true if table header is rendered instead of item.
	private boolean headerMode = false;
	// The depth of the table level the header renderer is being applied to.
	// Default is all levels (-1).
	private int treeLevel = -1;

	/**
	 * Range fields are scratch state, overwritten on every range-cell render, so one renderer
	 * instance must not draw two range cells concurrently.
	 */
	private JTextArea rangeLabel;
	private StringBuffer rangeText = new StringBuffer();
	private int pageSize = 0;
	private int pageOffset = 0;
	private int pageTotal = 0;
	private boolean largeRange = false;
	
	private JTextComponent titleField;
	private JLabel dateLabel;
	private WrappedTextArea valueArea;
	private ItemPanel panel = new ItemPanel(this,
		new BorderLayout(2, 2));

	/**
	 * Whichever of dateLabel or titleField currently occupies the panel's NORTH slot; setShowDate
	 * swaps it.
	 */
	JComponent activeComponent;


	private CaptionPanel cellPanel = new CaptionPanel(this);

	/**
	 * Static, so every newly constructed renderer replaces the font seen by all instances.
	 */
	public static Font labelFont;
	public FontMetrics labelMetrics;

	/**
	 * Line color.
	 */
	final static Color lineColor = new Color(173, 173, 173);

	static final Color warnColor = new Color(245, 223, 223);
	static final Color lightColor = new Color(242, 247, 247);
	static final Color errorColor = new Color(204, 0, 0);

	/** Calendar used to format long durations. */
	private static final GregorianCalendar epochCalendar = new GregorianCalendar();

	static final ImageIcon flagIcon = IconLoader.getIcon("FLAG_FRAGMENT_14");
	static final ImageIcon clipIcon = IconLoader.getIcon("BINDER_CLIP");
	static final ImageIcon pointerIcon = IconLoader.getIcon("POINTER");

	/**
	 * Color used as background of selected item.
	 */
	private Color selectionColor = null;

	/**
	 * Background of blank header cells that are not selected.
	 */
	private Color evenColor = null;

	Color oddColor = null;

	/**
	 * Fill used for non-5501 items whose foreground is null or white.
	 */
	private Color greyColor = new Color(245, 245, 245);

	// Labels used to name header rows and columns.
	private String[] letterLabels =
		{ "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	// Number of labels.
	private int letterCount = letterLabels.length;

	/**
	 * Public constructor.
	 */
	public SwatchCellRenderer() {

		// Two rows leave room for a range split onto a second line.
		rangeLabel = new JTextArea("", 2, 14);
		rangeLabel.setMargin(new Insets(4, 0, 0, 0));
		valueArea = new WrappedTextArea(this);
		valueArea.setMargin(new Insets(0, 4, 0, 0));
		titleField = new WrappingTextArea(this);
		titleField.setMargin(new Insets(0, 0, 0, 0));
		dateLabel = new JLabel();

		// Starts with the label, matching setShowDate(true).
		activeComponent = dateLabel;

		labelFont =
			panel.getFont().deriveFont(Font.PLAIN, 9);

		labelMetrics = panel.getFontMetrics(labelFont);

		rangeLabel.setFont(labelFont);
		rangeLabel.setOpaque(false);
		valueArea.setOpaque(false);
		titleField.setOpaque(false);
		panel.setOpaque(false);

		panel.add(activeComponent, BorderLayout.NORTH);
		panel.add(valueArea, BorderLayout.CENTER);

	}

	// /////////////////////////////////////////////////////////////////////////////
	// Style Setters
	// /////////////////////////////////////////////////////////////////////////////

	/**
	 * Sets the render mode for cell borders.
	 *
	 * @param mode the spacing style supplying the cell borders
	 */
	public final void setRenderMode(SpacingStyle mode) {
		this.renderMode = mode;
	}
	
	/**
	 * Returns the active rendering mode, which determines cell border values.
	 * @return the active rendering mode
	 */
	public final SpacingStyle getRenderMode() {
		return (this.renderMode);
	}

	/**
	 * Sets the background color to use for the cell.
	 *
	 * @param color the color to use
	 */
	public final void setBackgroundColor(Color color) {
		this.backgroundColor = color;
	}
	
	/**
	 * Returns the background color set for the cell.
	 *
	 * @return a color object
	 */
	public final Color getBackgroundColor() {
		return this.backgroundColor;
	}
	
	/**
	 * Use this method to define the depth of the level that is being rendered.
	 * Use -1 if headers occur at all levels.
	 *
	 * @param level an integer level value
	 */
	public final void setTreeLevel(int level) {
		this.treeLevel = level;
	}
	
	/**
	 * Governs whether table body or headers are drawn.
	 *
	 * @param mode set to true if a header is drawn
	 */
	public final void setHeaderMode(boolean mode) {
		this.headerMode = mode;
	}
	
	/**
	 * Determines whether the item background color or foreground color fills
	 * cells of items of type 5501.
	 *
	 * @param useColor
	 *            set to true if the background should be used as the color
	 */
	public final void setUseAltColor(boolean useColor) {
		this.useAltColor = useColor;
	}

	/**
	 * Determines whether the secondary item should be displayed or hidden.
	 *
	 * @param enabled set to true if the secondary item should be visible
	 */
	public final void setShowSecondary(boolean enabled) {
		this.showSecondary = enabled;
	}

	/**
	 * Determines whether range numbers should display in the last column.
	 *
	 * @param enabled set to true if the numbers should be visible
	 */
	public final void setShowRangeNumbers(boolean enabled) {
		this.showRangeNumbers = enabled;
	}

	/**
	 * Sets the style used to present range numbers.
	 *
	 * @param style an integer representing the style to use
	 */
	public final void setRangeStyle(int style) {
		this.rangeStyle = style;
	}

	/**
	 * Sets the prefix used for displaying range numbers; e.g. "S" or "POV".
	 *
	 * @param prefix the prefix text
	 */
	public final void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Chooses whether the item name at the top of the cell is shown in a label
	 * or in a text component.
	 *
	 * @param visible if true, the label is used
	 */
	public final void setShowDate(boolean visible) {

		// Remove before add so the replaced component stops being a child of the panel;
		// BorderLayout only tracks the newest NORTH component.
		if (activeComponent != null)
			panel.remove(activeComponent);

		if (visible)
			activeComponent = dateLabel;
		else
			activeComponent = titleField;

		panel.add(activeComponent, BorderLayout.NORTH);
	}

	/**
	 * Governs whether a formatted time is shown as the badge text of the item
	 * box.
	 *
	 * @param show set to true if the time should display in the box
	 */
	public final void setShowDates(boolean show) {
		this.showDates = show;
	}

	/**
	 * Governs whether container indentation is shown.
	 *
	 * @param show set to true if container indentation should be shown
	 */
	public final void setShowIndent(boolean show) {
		this.showIndent = show;
	}

	/**
	 * Determines whether the title should be shown with bold font.
	 *
	 * @param bold
	 *            set to true if the title should be bold
	 */
	public final void setBoldLabel(boolean bold) {
		this.boldLabel = bold;
	}

	/**
	 * Sets the background color of blank header cells that are not selected.
	 *
	 * @param color a Color applied to unselected blank cells
	 */
	public final void setEvenColor(Color color) {
		evenColor = color;
	}

	/**
	 * Sets the background color of blank header cells that are selected.
	 *
	 * @param color a Color applied to selected blank cells
	 */
	public final void setOddColor(Color color) {
		oddColor = color;
	}

	/**
	 * Returns the component used to draw the given cell.
	 */
	public final Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// Header cells with no value at odd row and odd column get a fresh plain panel; selection
		// picks oddColor, otherwise evenColor.
		if (headerMode && value == null && 
			!IntRange.isDivisible(row, 2) && !IntRange.isDivisible(column, 2)) {

			JPanel blankPanel = new JPanel();

			if (isSelected)
				blankPanel.setBackground(oddColor);
			else
				blankPanel.setBackground(evenColor);

			return (blankPanel);

		}
		
		// A numbered range is displayed in the last column of odd rows.
		else if (this.showRangeNumbers && !(headerMode) &&
			column == table.getColumnCount() - 1 && 
			!IntRange.isDivisible(row, 2)) {

			// Each odd row covers one page of rowCount2 items. Example: pageSize 12, row 5 gives
			// offset 12 * 2 = 24, so the label starts at 25.
			pageSize = ((ItemTableModel2) table.getModel()).getRowCount2();
			pageOffset = (pageSize * ((row - 1) / 2));
			// Clamped to the item count, so with 30 items the last page reads 25 - 30, not 25 -
			// 36.
			pageTotal = Math.min(pageOffset + pageSize, ((ItemTableModel2) table.getModel()).getItem().getCount());
			// Past 99 the end number moves to its own line to fit the label width.
			largeRange = (pageTotal > 99);

			// Style 1 ignores the prefix. A one-item page shows only the start number.
			if (rangeStyle == 1) {
				// The buffer is reused, so replace clears the previous cell's text.
				rangeText.replace(0, rangeText.length(), String.valueOf(pageOffset + 1));
				if (pageTotal > pageOffset + 1) {
					rangeText.append(" - ");
					if (largeRange)
						rangeText.append("\n");
					rangeText.append(String.valueOf(pageTotal));
				}
			}
			else {
				// Prefix style example: prefix "S", offset 24, total 30 gives "S.25 - " then
				// "S.30" on the next line. A non-empty prefix always breaks the line.
				rangeText.replace(0, rangeText.length(), prefix);
				if (prefix.length() > 0) rangeText.append(".");
				rangeText.append(String.valueOf(pageOffset + 1));

				if (pageTotal > pageOffset + 1) {
					rangeText.append(" - ");
					if (prefix.length() > 0 || largeRange) rangeText.append("\n");
					rangeText.append(prefix);
					if (prefix.length() > 0) rangeText.append(".");
					rangeText.append(String.valueOf(pageTotal));
				}
			}

			rangeLabel.setText(rangeText.toString());

			return rangeLabel;

		}
		
		else {

		// Set panel to highlight if it is selected
		panel.highlighted = isSelected;

		// Only a selected cell makes the caption panel opaque. Otherwise it stays transparent over
		// the table background.
		if (isSelected) {

			// Remembered for getSelectionColor.
			selectionColor = table.getSelectionBackground();

			cellPanel.setBackground(table.getSelectionBackground());
			cellPanel.setOpaque(true);

		}

		else {
			panel.setBackground(table.getBackground());
			cellPanel.setBackground(table.getBackground());
			cellPanel.setOpaque(false);
		}

		if ((value instanceof TreeItem) && value != null) {

			// Get the item
			TreeItem p = (TreeItem) value;

			// Add the item name, metadata to the panel
			titleField.setText(p.getName2());
			// Both components get the name, so the text is right whichever one setShowDate made
			// active.
			dateLabel.setText(p.getName2());
			valueArea.setText(p.getLabel());

			// Font and color go only to the active top component, not the hidden one.
			if (boldLabel)
				activeComponent.setFont(table.getFont().deriveFont(Font.BOLD));
			else
				activeComponent.setFont(table.getFont());

			valueArea.setFont(table.getFont());

			activeComponent.setForeground(table.getForeground());
			valueArea.setForeground(table.getForeground());

			panel.starred = p.isLocked();

			panel.primaryItem = p.withKey(CardType.U);

			if (showSecondary) panel.secondaryItem = p.withKey(CardType.S);
			else panel.secondaryItem = null;

			// Items of type 5501...
			if ((p.getType2() == 5501)) {

				// Fill with the item's background or foreground color
				if (useAltColor) panel.fillColor = (p.getBackground());
				else panel.fillColor = (p.getForeground());

				panel.selected = (false);

				// Type 5501 uses the content border and is never marked selected; indentation
				// follows the item's order unless showIndent is off.
				panel.setBorder(renderMode.contentBorder);

				if (showIndent)	panel.badgeLevel = (p.getOrder());
				else panel.badgeLevel = 0;

			}
			// Other item types...
			else {

				// Without a color, or with white...
				if ((p.getForeground() == null) || (p.getForeground().getRGB() ==
					Color.white.getRGB())) {

					// Set the color to the grey value
					panel.fillColor = greyColor;

				}

				// Else use the item's color.
				else {

					panel.fillColor = (p.getForeground());

				}

				// Locked items report the count of their last child instead of their own.
				panel.selected = (true);

				// Set the number of items indicator
				if (p.isLocked()) panel.count = (p.getLastChild().getCount());
				else panel.count = (p.getCount());

				panel.setBorder(renderMode.marginBorder);

				// The cast truncates any fractional score toward zero.
				panel.badgeLevel = (int) p.getScore();


			}

			// Set the content indicator
			if (p.hasContent()) {
				panel.flagged = true;
				panel.setAccentColor(p.getPrevious().getForeground());
			}
			else {
				panel.flagged = false;
				panel.setAccentColor(null);
			}

			// The badge text shows a formatted time if enabled.
			if (showDates) {


				// Expanded items show their timestamp, others their size, both formatted as a
				// time.
				if (p.isExpanded()) panel.badgeText = (formatTime(p.getTimestamp()));

				else panel.badgeText = (formatTime(p.getSize()));

			} else panel.badgeText = (null);

			return panel;

		}

		// Otherwise, return the caption panel.
		else {

			// At tree level 2 only odd columns of the first row get captions (orientation 0).
			// Other header levels caption odd rows of column 0 (orientation 1).
			if (headerMode && treeLevel == 2) {

				// Caption odd columns of the first row.
				if (row == 0 && !IntRange.isDivisible(column, 2))
					cellPanel.setCaption(columnLabel(column), 0);

				else cellPanel.hasCaption = false;

			}

			else if (headerMode) {

				if (column == 0 && !IntRange.isDivisible(row, 2))
					cellPanel.setCaption(columnLabel(row), 1);

				else cellPanel.hasCaption = false;

			} else cellPanel.hasCaption = false;

			return (cellPanel);

		}

	}

}

	/**
	 * Returns the cell panel's background color when selected.
	 * 
	 * @return the background color used when a cell is selected
	 */
	public final Color getSelectionColor() {
		// Null until a selected cell has been rendered; then the last table selection background
		// seen.
		return selectionColor;
	}

	/**
	 * Sets the labels used to name header rows and columns.
	 *
	 * @param labels a String[] array containing the labels
	 */
	public final void setLetterLabels(String[] labels) {
		this.letterLabels = labels;
		// Kept in step with the array. An empty array would make columnLabel divide by zero.
		letterCount = letterLabels.length;
	}

	/**
	 * Sets the size of the header caption font.
	 *
	 * @param newSize
	 *            the new font size in points
	 */
	public final void setFontSize(int newSize) {
		cellPanel.captionFont =
			cellPanel.getFont().deriveFont((float) newSize);
	}


	// /////////////////////////////////////////////////////////////////////////////
	// Field Handlers
	// /////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns a label applied to a header row or column.
	 *
	 * @param column row or column number containing the heading
	 * @return a string
	 */
	private String columnLabel(int column) {

		// Odd numbers 1, 3, 5 map to groups 0, 1, 2. Example with 26 letters: column 53 gives
		// group 26, set 1, label "A1".
		int grp = ((column - 1) / 2);
		int set = (grp / letterCount);

		String label = letterLabels[grp - (set * letterCount)];

		// The first set has no suffix, so labels run A..Z, then A1..Z1.
		if (set > 0) label += String.valueOf(set);

		return (label);

	}

	/**
	 * Converts an input value into a formatted time string.
	 *
	 * @param value the number of milliseconds to convert to time
	 * @return a formatted String
	 */
	private static String formatTime(long value) {

		// Only values strictly above one hour use the hour format; exactly 3,600,000 ms still uses
		// minutes and seconds.
		if (value > 3600000) {

			// The calendar is shared and static, so it is reset on every call. Callers must stay
			// on one thread.
			epochCalendar.set(2000, 0, 1, 0, 0, 0);
			epochCalendar.set(Calendar.MILLISECOND, 0);
			// The int cast keeps only values up to Integer.MAX_VALUE milliseconds intact.
			epochCalendar.add(Calendar.MILLISECOND, (int) value);
			Date timeDate = epochCalendar.getTime();
			return StopwatchPanel.HOUR_SECOND_FORMAT.format(timeDate);

		} else return StopwatchPanel.MINUTE_SECOND_FORMAT.format(new Date(value));

	}

}
