package com.obvelor.grid;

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

import com.obvelor.product.Immediator;
import com.obvelor.product.Resources;
import com.obvelor.snc.util.BaseUtils;

/**
 * Renders the cells of a grid table, including item cells, range labels and
 * row or column overlays.
 */
public final class CellRenderer implements TableCellRenderer {

	/**
	 * A complex style description that dictates how this cell renders.
	 */
	private CellStyle style = CellStyle.DEFAULT;

	Color plainColor = null;

	/**
	 * Flag indicating if the footer link of an item is passed to the render
	 * panel.
	 */
	boolean showFirstMarks = true;

	/**
	 * Flag indicating if range labels are drawn in the last column.
	 */
	boolean showLastMarks = true;

	/**
	 * Mode of the range labels; 1 shows plain numbers, any other value prefixes
	 * them with {@link #labelPrefix}.
	 */
	int labelMode = 0;

	/**
	 * The prefix used in range labels.
	 */
	String labelPrefix = "";

	/**
	 * Indicates that item titles should be drawn in bold.
	 */
	boolean boldTitle = false;

	/**
	 * Flag indicating that time labels should be displayed.
	 */
	boolean showLabels = true;

	/**
	 * Flag indicating that progress should be displayed.
	 */
	boolean showProgress = true;

	/**
	 * Flag indicating that the alternate item color should be used for items of
	 * type 5501.
	 */
	boolean useAltColor = false;

	/**
	 * Indicates that letter labels should be drawn along the first row or the
	 * first column of the grid.
	 */
	boolean overlayEnabled = false;

	/**
	 * The overlay mode; 2 labels the columns along the first row, any other
	 * value labels the rows along the first column.
	 */
	int overlayMode = -1;

	/**
	 * The component that shows range labels in the last column.
	 */
	private JTextArea countArea;

	/**
	 * The text of the range label.
	 */
	private StringBuffer labelText = new StringBuffer();

	/**
	 * The number of items that are covered by a single grid row.
	 */
	private int pageSize = 0;

	/**
	 * The collection index of the first element in a grid range.
	 */
	private int pageStart = 0;

	/**
	 * The collection index of the last element in a grid range.
	 */
	private int pageEnd = 0;

	/**
	 * Indicates that the range label is split over two lines.
	 */
	private boolean multiPage = false;

	/**
	 * The component displayed that contains the title and header components.
	 */
	CellPanel renderPanel = new CellPanel(this, new BorderLayout(2, 2));

	/**
	 * The text component placed into the center of item cells.
	 */
	private HeaderArea headerArea;

	/**
	 * The text component that receives item titles.
	 */
	JTextComponent contentArea;

	/**
	 * The label that shows item titles.
	 */
	JLabel titleLabel;

	/**
	 * The component placed at the top of item cells.
	 */
	JComponent titleComponent;

	/**
	 * The letter label overlays used along the top and left side of collection
	 * grids.
	 */
	OverlayLabel overlay = new OverlayLabel(this);

	/**
	 * The default font used to draw text on items.
	 */
	public static Font baseFont;

	/**
	 * The font metrics of {@link #baseFont}.
	 */
	public FontMetrics baseFontMetrics;

	static {
		// Unused color, created during class initialization
		new Color(0xAD, 0xAD, 0xAD);
	}

	static final Color markColor = new Color(0xF5, 0xDF, 0xDF);

	static final Color headerColor = new Color(0xF2, 0xF7, 0xF7);

	static final Color errorColor = new Color(0xCC, 0x00, 0x00);

	/**
	 * The selection background of the last table that rendered a selected cell.
	 */
	private Color selectionColor = null;

	/**
	 * The background of unselected empty cells when overlays are enabled.
	 */
	private Color plainBackground = null;

	/**
	 * The background of selected empty cells; also the overlay text color.
	 */
	Color selectedBackground = null;

	/**
	 * The fill color of items that have no color of their own or are white.
	 */
	private Color defaultBackground = new Color(0xF5, 0xF5, 0xF5);

	/**
	 * The string values drawn on top of each panel in a collection grid.
	 */
	private String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z" };

	/**
	 * The number of letters in {@link #letters}.
	 */
	private int letterCount = letters.length;

	/**
	 * The calendar used to engage in date and time manipulation.
	 */
	private static final GregorianCalendar workCal = new GregorianCalendar();

	/**
	 * Icon loaded from the {@code FLAG_FRAGMENT_14} resource.
	 */
	static final ImageIcon binderIcon = Resources.getIcon("FLAG_FRAGMENT_14");

	/**
	 * Icon loaded from the {@code BINDER_CLIP} resource.
	 */
	static final ImageIcon clipIcon = Resources.getIcon("BINDER_CLIP");

	/**
	 * Icon loaded from the {@code POINTER} resource.
	 */
	static final ImageIcon pointerIcon = Resources.getIcon("POINTER");

	/**
	 * Creates a new renderer of items for grid tables.
	 */
	public CellRenderer() {
		// Two rows leave room for a range label that breaks onto a second line.
		countArea = new JTextArea("", 2, 14);
		countArea.setMargin(new Insets(4, 0, 0, 0));
		headerArea = new HeaderArea(this);
		headerArea.setMargin(new Insets(0, 4, 0, 0));
		contentArea = new ContentArea(this);
		contentArea.setMargin(new Insets(0, 0, 0, 0));
		titleLabel = new JLabel();
		titleComponent = titleLabel;

		// Set up the item pane
		baseFont = renderPanel.getFont().deriveFont(Font.PLAIN, 9f);
		// baseFont is static, so each new renderer replaces it for every instance. These metrics
		// belong to this instance only.
		baseFontMetrics = renderPanel.getFontMetrics(baseFont);
		countArea.setFont(baseFont);
		countArea.setOpaque(false);
		headerArea.setOpaque(false);
		contentArea.setOpaque(false);
		renderPanel.setOpaque(false);
		renderPanel.add(titleComponent, BorderLayout.NORTH);
		renderPanel.add(headerArea, BorderLayout.CENTER);
	}

	/**
	 * Sets the style of rendering that the renderer employs.
	 * 
	 * @param value
	 *            the new style; see {@link #getStyle()}.
	 */
	public final void setStyle(CellStyle value) {
		this.style = value;
	}

	/**
	 * Returns the style of rendering employed by the renderer.
	 * 
	 * @return the current style; see {@link #setStyle(CellStyle)}.
	 */
	public final CellStyle getStyle() {
		return style;
	}

	/**
	 * Sets the background color used to draw non-selected empty cells.
	 * 
	 * @param value
	 *            the new color
	 */
	public final void setPlainBackground(Color value) {
		this.plainBackground = value;
	}

	/**
	 * Sets the color used to draw selected empty cells.
	 * 
	 * @param value
	 *            the new color
	 */
	public final void setSelectedBackground(Color value) {
		this.selectedBackground = value;
	}

	/**
	 * Retrieves the drawing component for the table item at the specified
	 * coordinates.
	 * 
	 * @param table
	 *            the table that is being drawn
	 * @param value
	 *            the visual object to draw
	 * @param selected
	 *            whether or not this item is selected
	 * @param hasFocus
	 *            whether or not the UI thinks this item is active
	 * @param rowIx
	 *            the vertical coordinate of this item
	 * @param colIx
	 *            the horizontal coordinate of this item
	 */
	public final Component getTableCellRendererComponent(JTable table,
			Object value, boolean selected, boolean hasFocus, int rowIx, int colIx) {

		// Empty cells where neither index is divisible by 2 get a new blank panel. Nothing from
		// earlier cells carries over, and only the selection decides its color.
		if (overlayEnabled && value == null && !Immediator.isDivisible(rowIx, 2)
				&& !Immediator.isDivisible(colIx, 2)) {
			// Use blank overlay over empty pockets
			JPanel buffPanel = new JPanel();
			if (selected) {
				buffPanel.setBackground(selectedBackground);
			} else {
				buffPanel.setBackground(plainBackground);
			}
			return buffPanel;
		}

		// Range label for rows not divisible by 2 in the last column. With pageSize 10, row 3
		// gives start 10 and end 20, so labelMode 1 shows "11 - 20".
		if (showLastMarks && !overlayEnabled
				&& (colIx == (table.getColumnCount() - 1))
				&& !Immediator.isDivisible(rowIx, 2)) {
			pageSize = ((DeckTableModel) table.getModel()).getPageSize();
			pageStart = pageSize * ((rowIx - 1) / 2);
			pageEnd = pageStart + pageSize;
			int maxCount = ((DeckTableModel) table.getModel()).getRoot().getItemCount();
			// The last range is capped at the item count. For 25 items, row 5 gives 20 to 30,
			// capped to "21 - 25".
			pageEnd = Math.min(pageEnd, maxCount);
			// An end of 100 or more breaks the label onto two lines so it fits the two-row area.
			multiPage = pageEnd > 99;

			if (labelMode == 1) {
				labelText.replace(0, labelText.length(), String.valueOf(pageStart + 1));
				// A range of one item shows only its start number. For example, start 24 and end
				// 25 shows "25".
				if (pageEnd > (pageStart + 1)) {
					labelText.append(" - ");
					if (multiPage) {
						labelText.append("\n");
					}
					labelText.append(String.valueOf(pageEnd));
				}
			} else {
				labelText.replace(0, labelText.length(), labelPrefix);
				if (labelPrefix.length() > 0) {
					labelText.append(".");
				}
				labelText.append(String.valueOf(pageStart + 1));
				if (pageEnd > (pageStart + 1)) {
					labelText.append(" - ");
					// With a prefix such as "B", the label always breaks: "B.11 - " then "B.20".
					if (labelPrefix.length() > 0 || multiPage) {
						labelText.append("\n");
					}
					labelText.append(labelPrefix);
					if (labelPrefix.length() > 0) {
						labelText.append(".");
					}
					labelText.append(String.valueOf(pageEnd));
				}
			}
			countArea.setText(labelText.toString());
			return countArea;
		}

		// The same components are returned for every cell, so each branch must reset every field
		// it shows. Otherwise values from the previous cell leak through.
		renderPanel.shadowed = selected;
		if (selected) {
			// Kept for getSelectionColor, which callers read after rendering.
			selectionColor = table.getSelectionBackground();
			overlay.setBackground(table.getSelectionBackground());
			overlay.setOpaque(true);
		} else {
			renderPanel.setBackground(table.getBackground());
			overlay.setBackground(table.getBackground());
			overlay.setOpaque(false);
		}

		// Decide what kind of component to use to draw the cell
		if (value instanceof DeckNode && value != null) {
			DeckNode item = (DeckNode) value;
			contentArea.setText(item.getTitle());
			titleLabel.setText(item.getTitle());
			headerArea.setText(item.getDescription());
			if (boldTitle) {
				titleComponent.setFont(table.getFont().deriveFont(Font.BOLD));
			} else {
				titleComponent.setFont(table.getFont());
			}
			headerArea.setFont(table.getFont());
			titleComponent.setForeground(table.getForeground());
			headerArea.setForeground(table.getForeground());

			// Set the state and the linked items
			renderPanel.showIndicator = item.isSubItem();
			renderPanel.dataCells = item.getLinked(BaseUtils.DATA);
			if (showFirstMarks) {
				renderPanel.footerCells = item
						.getLinked(BaseUtils.FOOTER);
			} else {
				renderPanel.footerCells = null;
			}
			// Type 5501 items draw with the marker border, and their progress comes from the item.
			// Other items use the item border, a count, and their duration.
			if (item.getType() == 5501) {
				if (useAltColor) {
					renderPanel.fillColor = item.getAltColor();
				} else {
					renderPanel.fillColor = item.getColor();
				}
				renderPanel.selected = false;
				renderPanel.setBorder(style.markerBorder);
				if (showProgress) {
					renderPanel.progress = item.getProgress();
				} else {
					renderPanel.progress = 0;
				}
			} else {
				// Compared by packed ARGB value, so white with another alpha keeps its own fill
				// instead of defaultBackground.
				if (item.getColor() == null
						|| item.getColor().getRGB() == Color.white
								.getRGB()) {
					renderPanel.fillColor = defaultBackground;
				} else {
					renderPanel.fillColor = item.getColor();
				}
				renderPanel.selected = true;

				// Sub items take the count of their parent item
				if (item.isSubItem()) {
					renderPanel.count = item.getParentItem().getItemCount();
				} else {
					renderPanel.count = item.getItemCount();
				}
				renderPanel.setBorder(style.itemBorder);
				renderPanel.progress = (int) item.getDuration();
			}
			if (item.hasTarget()) {
				renderPanel.showArrow = true;
				renderPanel.setBackgroundColor(item.getTarget().getColor());
			} else {
				renderPanel.showArrow = false;
				renderPanel.setBackgroundColor(null);
			}

			// Set the label
			if (showLabels) {
				if (item.isTimed()) {
					renderPanel.label = formatTime(item.getTime());
				} else {
					renderPanel.label = formatTime(item.getDefaultTime());
				}
			} else {
				renderPanel.label = null;
			}
			return renderPanel;
		} else {
			// Non-item cells return the shared overlay. Clearing active makes it paint no text, so
			// a stale label is never drawn.
			if (overlayEnabled) {
				// Mode 2 labels columns along row 0. Any other mode labels rows along column 0.
				if (overlayMode == 2) {
					if (rowIx == 0 && !Immediator.isDivisible(colIx, 2)) {
						overlay.showText(toLetterLabel(colIx), 0);
					} else {
						overlay.active = false;
					}
				} else {
					if (colIx == 0 && !Immediator.isDivisible(rowIx, 2)) {
						overlay.showText(toLetterLabel(rowIx), 1);
					} else {
						overlay.active = false;
					}
				}
			} else {
				overlay.active = false;
			}
			return overlay;
		}
	}

	/**
	 * Returns the selection background of the last table that rendered a
	 * selected cell.
	 * 
	 * @return the color
	 */
	public final Color getSelectionColor() {
		return this.selectionColor;
	}

	/**
	 * Sets a new array to use for marking columns when the grid is showing
	 * pocket ranges.
	 * 
	 * @param values
	 *            the new set of alphabetical markers
	 */
	public final void setLetters(String[] values) {
		// values must hold at least one entry, because toLetterLabel divides by its length.
		this.letters = values;
		this.letterCount = letters.length;
	}

	/**
	 * Returns a row or column label that represents a position when the grid
	 * labels are shown along the edges.
	 * 
	 * @param value
	 *            the row or column index to convert to a label
	 * 
	 * @return the computed string of the form LetterNumber, where 'Letter' is
	 *         taken from {@link #letters} and 'Number' counts how many times the
	 *         set of letters has been passed.
	 */
	private String toLetterLabel(int value) {
		// Grid index to letter label, skipping the separator positions. With 26 letters, index 1
		// gives "A", 51 gives "Z", 53 gives "A1", and 55 gives "B1".
		int labelIndex = (value - 1) / 2;
		int divisor = labelIndex / letterCount;
		int multiple = labelIndex - (divisor * letterCount);
		String label = letters[multiple];
		if (divisor > 0) {
			label = label + String.valueOf(divisor);
		}
		return label;
	}

	/**
	 * Formats a millisecond duration; durations over one hour use the long
	 * format.
	 * 
	 * @param value
	 *            the millisecond value to format
	 * 
	 * @return the textual form of the millisecond value
	 */
	private static String formatTime(long value) {
		// Durations over 3,600,000 ms are added to a calendar reset to midnight. For example,
		// 5,400,000 ms formats as 01:30:00. Exactly one hour uses the short format.
		if (value > 3600000L) {
			// workCal is shared and static, so calls must stay on one thread, as Swing rendering
			// does.
			workCal.set(2000, Calendar.JANUARY, 1, 0, 0, 0);
			workCal.set(Calendar.MILLISECOND, 0);
			workCal.add(Calendar.MILLISECOND, (int) value);
			return StopWatchPanel.longFormat.format(workCal.getTime());
		} else {
			return StopWatchPanel.shortFormat.format(new Date(value));
		}
	}

}
