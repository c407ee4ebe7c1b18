/*
 * Renders every cell of an item table whose rows are DeckNode values, choosing text, icon,
 * alignment and foreground from the table's per-column type code in columnTypes.
 * getTableCellRendererComponent first lets DefaultTableCellRenderer reset the component, then
 * applies row striping and a focus border. It then grays rows that do not match the current link
 * of a LinkTable or the current card of a CardTable3. One renderer instance serves every cell, so
 * per-cell state such as icon, alignment and markers is reset at the start of each call. Cells for
 * flag or marker nodes store that node's markers child in markers, and paint then draws it as
 * small color bars over the cell, so paint relies on the render call made just before it for the
 * same cell.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.DateUtils;
import com.obvelor.snc.util.Patterns;
import com.obvelor.snc.model.CardReference;
import com.obvelor.snc.model.DateFormats;
import com.obvelor.product.ReferenceImporter;
import com.obvelor.product.Resources;

public class ItemCellRenderer2 extends DefaultTableCellRenderer {
	/**
	 * Consulted only by canEdit; while it is null, every flag and marker icon is built as
	 * non-editable.
	 */
	Selection owner;

    /**
     * One-pixel gray line on all four sides, set only on the focused cell and only while
     * drawBorder is true.
     */
    private final Border focusBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, Color.gray);
    private boolean drawBorder = true;
    private boolean stripedRows = true;

    // Node whose children are painted as small color bars on top of the cell
    private DeckNode markers = null;
    /**
     * Very light gray, applied as the background of unselected rows on alternating lines when
     * striping is on.
     */
    private final Color stripeColor = new Color(245, 245, 245);

    /**
     * Loaded once when the class initializes and shared by all instances, so rendering a cell
     * never reloads an image.
     */
    private static final ImageIcon editIcon = Resources.getIcon("BTN_EDIT_SMALL");
    private static final ImageIcon viewIcon = Resources.getIcon("BTN_VIEW_SMALL");
    private static final ImageIcon attachIcon = Resources.getIcon("BTN_ATTACH_SMALL");
    private static final ImageIcon attachCancelIcon = Resources.getIcon("BTN_ATTACH_CANCEL_SMALL");
    private static final ImageIcon trashIcon = Resources.getIcon("BTN_TRASH_MINI");
    private static final ImageIcon linkIcon = Resources.getIcon("BTN_LINK_SMALL");
    private static final ImageIcon noteIcon = Resources.getIcon("BTN_NOTE_SMALL");
    private static final ImageIcon noteAddIcon = Resources.getIcon("BTN_NOTE_ADD_SMALL");
    private static final ImageIcon checkIcon = Resources.getIcon("CHECK");

    /**
     * Striping chosen here can be changed later with setStripedRows, and the change shows on the
     * next repaint.
     */
    public ItemCellRenderer2(boolean stripedRows) {
        super();
        this.stripedRows = stripedRows;
    }

    @Override
    public Component getTableCellRendererComponent(JTable itemTable, Object value, boolean isSelected, final boolean hasFocus, int rowIndex, int vColIndex) {
        // Cleared first because the renderer is shared: a non-null value left from the previous
        // cell would make paint draw that cell's marker bars here.
        markers = null;

        // Passing "" clears any text from the previous cell, and passing false for focus makes the
        // superclass fall back to its no-focus border and table font; the real focus border is
        // added below, and the font reset keeps the bold from type 50 from leaking into other
        // cells.
        super.getTableCellRendererComponent(itemTable, "", isSelected, false, rowIndex, vColIndex);

        // Selected cells keep the selection colors the superclass just set; only unselected cells
        // get a stripe or table background.
        if (isSelected == false) {
            if (stripedRows) {
                // Rows for which isDivisible(rowIndex, 2) is false get the stripe color, so the
                // colors alternate row by row.
                if (!ReferenceImporter.isDivisible(rowIndex, 2)) {
                    setBackground(stripeColor);
                }
                else {
                    setBackground(itemTable.getBackground());
                }
            }
            else {
                // Without striping the cell is made transparent so the table's own background
                // shows through.
                this.setOpaque(false);
            }
        }
        else {
            this.setOpaque(true);
        }

        if ((hasFocus) && (drawBorder)) {
            setBorder(focusBorder);
        }

        // Anything that is not a DeckNode in an ItemTable keeps only the generic look set above,
        // with empty text.
        if ((value != null) && (value instanceof DeckNode) && (itemTable instanceof ItemTable)) {
            DeckNode node = ((DeckNode) value);
            // grayInvalids ends up true when the row matches the table's current link or card;
            // hasGrayInvalids records whether the table supports that check at all.
            boolean grayInvalids = false;
            boolean hasGrayInvalids = false;
            boolean hasTreeCheckStyle = false;

            ItemTable cardTable = (ItemTable) itemTable;
            if (cardTable instanceof LinkTable) {
                hasGrayInvalids = true;
                LinkTable table = ((LinkTable) cardTable);
                DeckNode link = table.getLink();
                if (link != null) {
                    // For a LinkTable, a row matches when the current link holds the row's card,
                    // that is, when withCard returns non-null; with no link set every row stays
                    // unmatched and gray.
                    grayInvalids = (link.withCard(node.getCard()) != null);
                }
            }
            else if (cardTable instanceof CardTable3) {
                hasGrayInvalids = true;
                hasTreeCheckStyle = true;
                CardTable3 table = ((CardTable3) cardTable);
                DeckNode card = table.getCard();
                if (card != null) {
                    // For a CardTable3, a row matches when it is an ancestor of the table's
                    // current card; this table type also enables the cancel-attachment icon used
                    // by type 21.
                    grayInvalids = (node.isAncestorOf(card));
                }
            }

            /*
             * Rows that don't match the table's current link or card are grayed out.
             */
            if ((hasGrayInvalids) && (!grayInvalids)) {
                setForeground(Color.gray);
            }
            else if (isSelected == false) {
                // Unselected rows in other cases get the table foreground back; selected ones keep
                // the selection foreground from the superclass.
                setForeground(itemTable.getForeground());
            }

            // Each view column has a type code; a column index beyond the array keeps only the
            // generic look set above.
            int[] columnTypes = cardTable.columnTypes;
            if (vColIndex < columnTypes.length) {
                // Icon and alignment are reset here because the shared instance would otherwise
                // carry them over from the previous cell.
                setIcon(null);
                setHorizontalAlignment(SwingConstants.LEFT);
                switch (columnTypes[vColIndex]) {
                    case 12: {
                        setHorizontalAlignment(SwingConstants.CENTER);
                        // Nodes of rank 5517 or 5508 get the ColorIcon variant built with the
                        // extra argument 1; all other ranks use the two-argument form.
                        if (node.getRank() == 5517 || node.getRank() == 5508) {
                            setIcon(new ColorIcon(node.getIcon(), node.getColor(), 1));
                        }
                        else {
                            setIcon(new ColorIcon(node.getIcon(), node.getColor()));
                        }
                        break;
                    }
                    // Selection column: it shows a check mark only while the row is selected and
                    // stays empty otherwise.
                    case 1: {
                        setHorizontalAlignment(SwingConstants.CENTER);
                        if (isSelected) {
                            setIcon(checkIcon);
                        }
                        break;
                    }
                    case 13: {
                        setIcon(editIcon);
                        break;
                    }
                    case 15: {
                        // displayText and prefixBuffer are instance fields used as scratch space
                        // for this call only.
                        displayText = node.getTitle();
                        if (node.getRank() == 5501) {
                            markers = node.findChild(BaseUtils.MARKERS);
                            setIcon(new CardFlagIcon(node, canEdit()));
                            // Sequence numbers take precedence over outline numbers, and they
                            // appear only for a positive opacity; for example, an opacity of 3 and
                            // the title Intro give "3. Intro".
                            if ((Snc.getController().showsSequenceNumbers()) && (node.getOpacity() > 0)) {
                                displayText = node.getOpacity() + ". " + displayText;
                            }
                            else if ((Snc.getController().showsOutlineNumbers()) && (!node.getProject().isTopLevel(node))) {
                                // The outline prefix is built only for nodes that are not top
                                // level in their project, so top-level items show a bare title.
                                prefixBuffer = ItemActions.buildOutlineNumber(node.getProject(), node, new StringBuffer());
                                displayText = prefixBuffer.toString() + ". " + displayText;
                            }
                        }
                        else if (node.getRank() == 5504) {
                            markers = node.findChild(BaseUtils.MARKERS);
                            setIcon(new CardMarkerIcon(node, canEdit()));
                            if ((Snc.getController().showsOutlineNumbers()) && (!node.getProject().isTopLevel(node))) {
                                prefixBuffer = ItemActions.buildOutlineNumber(node.getProject(), node, new StringBuffer());
                                displayText = prefixBuffer.toString() + ". " + displayText;
                            }
                        }
                        else {
                            if ((node.getRank() == 5508) || (node.getRank() == 5517)) {
                                setIcon(new ColorIcon(node.getIcon(), node.getColor(), 1));
                            }
                            else {
                                setIcon(new ColorIcon(node.getIcon(), node.getColor()));
                            }
                        }
                        setText(displayText);
                        break;
                    }
                    case 17: {
                        // With no folder the cell keeps the empty text from the superclass call.
                        if (node.getFolder() != null) {
                            setText(node.getFolder().getTitle());
                        }
                        break;
                    }
                    case 19: {
                        // Builds a breadcrumb by prepending each ancestor's title with " > " until
                        // the chain ends or reaches a rank 5500 or 5515 node.
                        StringBuffer buffer = new StringBuffer(node.getTitle());
                        DeckNode parent = node.getParent();
                        while (parent != null) {
                            buffer.insert(0, parent.getTitle() + " > ");
                            parent = parent.getParent();
                            // The rank check runs after moving up, so the direct parent is always
                            // shown; for example, C under B under a rank 5500 node A renders as "B
                            // > C".
                            if ((parent != null) && ((parent.getRank() == 5500) || (parent.getRank() == 5515))) {
                                parent = null;
                            }
                        }
                        setText(buffer.toString());

                        markers = node.findChild(BaseUtils.MARKERS);
                        // Flag or marker icons are shown only for nodes with a folder; for other
                        // nodes the icon is cleared.
                        if (node.getFolder() != null) {
                            if (node.getRank() == 5501) {
                                setIcon(new CardFlagIcon(node, canEdit()));
                            }
                            else {
                                setIcon(new CardMarkerIcon(node, canEdit()));
                            }
                        }
                        else {
                            setIcon(null);
                        }
                        break;
                    }
                    case 16:
                    case 18: {
                        if (node.getLabel() != null) {
                            // URL kinds are split with URL_SUFFIX: text before the first match
                            // becomes the link and the rest follows as plain text; with no match
                            // the whole label is the link.
                            if (ReferenceImporter.isUrlKind(node.getDepth())) {
                                String url = node.getLabel();
                                if (url != null) {
                                    String suffix = "";
                                    java.util.regex.Matcher matcher = Patterns.URL_SUFFIX.matcher(url);
                                    if (matcher.find()) {
                                        url = node.getLabel().substring(0, matcher.start());
                                        suffix = node.getLabel().substring(matcher.start());
                                    }
                                    // Wrapping the text in an HTML anchor makes Swing's HTML label
                                    // support draw it in link style.
                                    setText("<html><a href='x'>" + url + "</a> " + suffix + "</html>");
                                }
                                // Each break leaves the switch early so the plain setText below
                                // never overwrites the HTML text.
                                break;
                            }
                            else if (ReferenceImporter.isPdfUrlKind(node.getDepth())) {
                                setText("<html><a href='x'>" + node.getLabel() + "</a></html>");
                                break;
                            }
                        }
                        // Reached for labels that are neither URL nor PDF URL kinds, and for null
                        // labels, which clear the text.
                        setText(node.getLabel());
                        break;
                    }
                    case 21: {
                        // In tables that can gray rows, grayed rows show the attach icon; matching
                        // rows show the cancel icon only in a CardTable3, and none in a LinkTable.
                        if (hasGrayInvalids == true) {
                            if (!grayInvalids) {
                                setIcon(attachIcon);
                            }
                            else if (hasTreeCheckStyle) {
                                setIcon(attachCancelIcon);
                            }
                        }
                        else {
                            setIcon(attachIcon);
                        }
                        break;
                    }
                    case 22: {
                        setIcon(trashIcon);
                        break;
                    }
                    case 20: {
                        setText(DateUtils.format(node.getDate()));
                        break;
                    }
                    case 14: {
                        // A rank 5520 node is treated as a CardReference; it shows the view icon
                        // unless its referenced node has rank 5506, while every other rank always
                        // shows it.
                        if (node.getRank() == 5520) {
                            if (((CardReference) node).getReferencedNode().getRank() != 5506) {
                                setIcon(viewIcon);
                            }
                        }
                        else {
                            setIcon(viewIcon);
                        }
                        break;
                    }
                    case 23: {
                        // The link icon appears only on matching rows whose node is a rank 5520
                        // reference to something other than rank 5506, so it never appears in
                        // tables that don't gray rows.
                        if (grayInvalids == true) {
                            if ((node.getRank() == 5520) && (((CardReference) node).getReferencedNode().getRank() != 5506)) {
                                setIcon(linkIcon);
                            }
                        }
                        break;
                    }
                    case 25: {
                        // Casts without checking the rank, so this column type assumes every row
                        // is a CardReference; anything else throws ClassCastException.
                        DeckNode card = ((CardReference) node).getReferencedNode();
                        displayText = card.getTitle();
                        if (card.getRank() == 5506) {
                            // For rank 5506 targets the text comes from the label, and page or
                            // title codes render as title, hyphen and label.
                            if (ReferenceImporter.isPageOrTitleCode(card.getDepth())) {
                                displayText = card.getTitle() + "-" + card.getLabel();
                            }
                            else if (ReferenceImporter.isUrlKind(card.getDepth())) {
                                String url = card.getLabel();
                                if (url != null) {
                                    String suffix = "";
                                    java.util.regex.Matcher matcher = Patterns.URL_SUFFIX.matcher(url);
                                    if (matcher.find()) {
                                        url = card.getLabel().substring(0, matcher.start());
                                        suffix = card.getLabel().substring(matcher.start());
                                    }
                                    displayText = "<html><a href='x'>" + url + "</a> " + suffix + "</html>";
                                }
                            }
                            else if (ReferenceImporter.isPdfUrlKind(card.getDepth())) {
                                displayText = "<html><a href='x'>" + card.getLabel() + "</a></html>";
                            }
                            else {
                                displayText = card.getLabel();
                            }
                            // Rank 5506 targets show their own icon rather than a ColorIcon,
                            // whatever their label kind.
                            setIcon(card.getIcon());
                        }
                        else if (card.getRank() == 5501) {
                            // The referenced card, not the reference row, supplies the markers,
                            // the flag icon and the numbering prefix.
                            markers = card.findChild(BaseUtils.MARKERS);
                            setIcon(new CardFlagIcon(card, canEdit()));
                            if ((Snc.getController().showsSequenceNumbers()) && (card.getOpacity() > 0)) {
                                displayText = card.getOpacity() + ". " + displayText;
                            }
                            else if ((Snc.getController().showsOutlineNumbers()) && (!card.getProject().isTopLevel(card))) {
                                StringBuffer buffer = ItemActions.buildOutlineNumber(card.getProject(), card, new StringBuffer());
                                displayText = buffer.toString() + ". " + displayText;
                            }
                        }
                        else if (card.getRank() == 5504) {
                            markers = card.findChild(BaseUtils.MARKERS);
                            setIcon(new CardMarkerIcon(card, canEdit()));
                            if ((Snc.getController().showsOutlineNumbers()) && (!card.getProject().isTopLevel(card))) {
                                StringBuffer buffer = ItemActions.buildOutlineNumber(card.getProject(), card, new StringBuffer());
                                displayText = buffer.toString() + ". " + displayText;
                            }
                        }
                        else {
                            if ((card.getRank() == 5508) || (card.getRank() == 5517)) {
                                setIcon(new ColorIcon(card.getIcon(), card.getColor(), 1));
                            }
                            else {
                                setIcon(card.getIcon());
                            }
                        }
                        setText(displayText);
                        break;
                    }
                    case 26: {
                        // Same assumption as type 25: the row must be a CardReference.
                        DeckNode card = ((CardReference) node).getReferencedNode();
                        setText(card.getLabel());
                        break;
                    }
                    case 27: {
                        setText(node.getLabel());
                        // Non-empty labels show the note icon and empty or null ones the add-note
                        // icon; in tables that gray rows this applies only to matching rows.
                        if (hasGrayInvalids == true) {
                            if (grayInvalids) {
                                if ((node.getLabel() != null) && (node.getLabel().length() > 0)) {
                                    setIcon(noteIcon);
                                }
                                else {
                                    setIcon(noteAddIcon);
                                }
                            }
                        }
                        else {
                            if ((node.getLabel() != null) && (node.getLabel().length() > 0)) {
                                setIcon(noteIcon);
                            }
                            else {
                                setIcon(noteAddIcon);
                            }
                        }
                        break;
                    }
                    case 24: {
                        // Same numbering as type 15, but no icon is set, so the cell stays
                        // icon-less from the reset above.
                        displayText = node.getTitle();
                        if (node.getRank() == 5501) {
                            markers = node.findChild(BaseUtils.MARKERS);
                            if ((Snc.getController().showsSequenceNumbers()) && (node.getOpacity() > 0)) {
                                displayText = node.getOpacity() + ". " + displayText;
                            }
                            else if ((Snc.getController().showsOutlineNumbers()) && (!node.getProject().isTopLevel(node))) {
                                StringBuffer buffer = ItemActions.buildOutlineNumber(node.getProject(), node, new StringBuffer());
                                displayText = buffer.toString() + ". " + displayText;
                            }
                        }
                        else if (node.getRank() == 5504) {
                            markers = node.findChild(BaseUtils.MARKERS);
                        }
                        setText(displayText);
                        break;
                    }
                    case 28: {
                        // Renders the grandparent of the row, so every row in this column must
                        // have both a parent and a grandparent or a NullPointerException follows.
                        DeckNode flag = (node.getParent()).getParent();
                        displayText = flag.getTitle();
                        if (flag.getRank() == 5501) {
                            markers = flag.findChild(BaseUtils.MARKERS);
                            setIcon(new CardFlagIcon(flag, canEdit()));
                            if ((Snc.getController().showsSequenceNumbers()) && (flag.getOpacity() > 0)) {
                                displayText = flag.getOpacity() + ". " + displayText;
                            }
                            else if ((Snc.getController().showsOutlineNumbers()) && (!flag.getProject().isTopLevel(flag))) {
                                StringBuffer buffer = ItemActions.buildOutlineNumber(flag.getProject(), flag, new StringBuffer());
                                displayText = buffer.toString() + ". " + displayText;
                            }
                        }
                        else if (flag.getRank() == 5504) {
                            markers = flag.findChild(BaseUtils.MARKERS);
                            setIcon(new CardMarkerIcon(flag, canEdit()));
                            if ((Snc.getController().showsOutlineNumbers()) && (!flag.getProject().isTopLevel(flag))) {
                                StringBuffer buffer = ItemActions.buildOutlineNumber(flag.getProject(), flag, new StringBuffer());
                                displayText = buffer.toString() + ". " + displayText;
                            }
                        }
                        else {
                            if ((flag.getRank() == 5508) || (flag.getRank() == 5517)) {
                                setIcon(new ColorIcon(flag.getIcon(), flag.getColor(), 1));
                            }
                            else {
                                setIcon(new ColorIcon(flag.getIcon(), flag.getColor()));
                            }
                        }
                        setText(displayText);
                        break;
                    }
                    case 29: {
                        // Shows the grandparent's label and carries the same two-level parent
                        // precondition as type 28.
                        setText((node.getParent()).getParent().getLabel());
                        break;
                    }
                    case 49: {
                        // Only rank 5503 nodes with depth 5 append their creation time, formatted
                        // with DateFormats.DEFAULT after " - ".
                        if ((node.getRank() == 5503) && (node.getDepth() == 5)) {
                            setText(node.getTitle() + " - " + DateFormats.DEFAULT.format(new Date(node.getCreated())));
                        }
                        else {
                            setText(node.getTitle());
                        }
                        setIcon(new ColorIcon(node.getIcon(), node.getColor()));
                        break;
                    }
                    case 50: {
                        if (node.getRank() == 5503) {
                            // The leading space pads the date from the cell edge; the bold font is
                            // undone on the next call because the superclass resets the font.
                            setText(" " + DateFormats.DEFAULT.format(new Date(node.getCreated())));
                            setFont(getFont().deriveFont(Font.BOLD));
                        }
                        else {
                            setText("");
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }

        return this;
    }

    /**
     * Scratch fields shared across calls; their values matter only within a single render and are
     * overwritten on the next one.
     */
    private StringBuffer prefixBuffer;
    private String displayText;

    /**
     * Modifies the border drawing characteristic of this renderer.
     *
     * @param drawBorder {@code true} to draw the border around the selected cell
     */
    public final void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    /**
     * Takes effect on the next render; an unstriped look comes from making the component
     * transparent rather than from setting a color.
     */
    public final void setStripedRows(boolean stripedRows) {
        this.stripedRows = stripedRows;
    }

    @Override
    public void paint(Graphics g) {
        // The superclass draws text and icon first so the marker bars sit on top of them.
        super.paint(g);
        // One small colored bar per marker along the top edge of the cell
        if (markers != null) {
            // Each child of the markers node must be a CardReference; its referenced node's color
            // fills a 5 by 3 pixel bar, starting at x 14 and stepping 6 pixels, so bar 0 covers x
            // 14 to 18 and bar 1 covers x 20 to 24.
            for (int i = 0; i < markers.getCount(); i++) {
                g.setColor(((CardReference) markers.getChildAt(i)).getReferencedNode().getColor());
                g.fillRect(14 + (i * 6), 0, 5, 3);
            }
        }
    }

    /**
     * Decides whether the flag and marker icons are built as editable, and returns false when
     * there is no owner.
     */
    private boolean canEdit() {
        if (owner != null) {
            return owner.isEditable();
        }
        return false;
    }
}
