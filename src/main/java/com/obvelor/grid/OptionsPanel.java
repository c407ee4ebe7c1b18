/*
 * Builds the sizing section of the options dialog: a bold caption over three captioned slider rows
 * for card size, card shape and tag size. Each slider is seeded once from the given CellState when
 * the panel is built, and the panel writes nothing back; the sliders are package fields, readable
 * by other classes in the package. Each row is a horizontal box of indent strut, small-end icon,
 * slider and large-end icon, and the rows are stacked in nested boxes indented below the caption.
 */
package com.obvelor.grid;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

import com.obvelor.product.Resources;

/**
 * A sub-panel of the options dialog where the card sizing options can be set.
 * @see CellState
 */
final class OptionsPanel extends JPanel {
    /** The size slider */
    JSlider sizeSlider;

    /** The shape slider */
    JSlider shapeSlider;

    /** The tag size slider */
    JSlider tagSlider;

    /**
     * Our constructor.
     * @param parent the {@link Category} dialog this panel belongs to
     * @param cellState the {@link CellState} instance to query for option information
     */
    public OptionsPanel(Category parent, CellState cellState) {
        // Left-aligned flow with 8-pixel gaps keeps the single outer box at its preferred size in
        // the top left corner.
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
        this.setOpaque(false);
        Box sizeBox, shapeBox, tagBox;

        //	Box container for size slider
        sizeBox = Box.createHorizontalBox();
        sizeBox.setOpaque(false);
        // A vertical box lines up its children by X alignment, so every row and nested box uses
        // LEFT_ALIGNMENT to keep labels and sliders flush left.
        sizeBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        sizeSlider = new JSlider();
        sizeSlider.setOpaque(false);
        // Not focusable, so clicking the slider does not take keyboard focus.
        sizeSlider.setFocusable(false);
        sizeSlider.setMinimum(1);
        sizeSlider.setMaximum(40);
        // The bounds are set before the value because setValue clamps into the current range; a
        // stored size outside 1 to 40 shows as the nearer end.
        sizeSlider.setValue(cellState.getSize());
        // Caps the width, since a horizontal box would otherwise stretch the slider across the
        // row.
        sizeSlider.setMaximumSize(new Dimension(150, 22));
        // The 24-pixel strut indents the slider row under its caption label.
        sizeBox.add(Box.createHorizontalStrut(24));
        sizeBox.add(new JLabel(Resources.get("BTN_SIZE_SMALL")));
        sizeBox.add(sizeSlider);
        sizeBox.add(new JLabel(Resources.get("BTN_SIZE_LARGE")));

        //	Box container for shape slider
        shapeBox = Box.createHorizontalBox();
        shapeBox.setOpaque(false);
        shapeBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        shapeSlider = new JSlider();
        shapeSlider.setOpaque(false);
        shapeSlider.setFocusable(false);
        shapeSlider.setMinimum(20);
        shapeSlider.setMaximum(180);
        // The aspect is shown as a truncated percentage, so 1.25 becomes 125 and 0.333 becomes 33;
        // setting the maximum to 180 first matters, as the default maximum of 100 would clamp 125
        // down to 100.
        shapeSlider.setValue((int) (cellState.getAspect() * 100.0));
        shapeSlider.setMaximumSize(new Dimension(150, 22));
        shapeBox.add(Box.createHorizontalStrut(24));
        shapeBox.add(new JLabel(Resources.get("BTN_ASPECT_HORIZ")));
        shapeBox.add(shapeSlider);
        shapeBox.add(new JLabel(Resources.get("BTN_ASPECT_VERT")));

        //	Box container for tag size slider
        tagBox = Box.createHorizontalBox();
        tagBox.setOpaque(false);
        tagBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        tagBox.add(Box.createHorizontalStrut(24));
        tagSlider = new JSlider();
        tagSlider.setOpaque(false);
        tagSlider.setFocusable(false);
        // Only the four whole values 77 through 80 are possible, with a tick painted at each.
        tagSlider.setMinimum(77);
        tagSlider.setMaximum(80);
        tagSlider.setValue(cellState.getTagSize());
        tagSlider.setMajorTickSpacing(1);
        tagSlider.setPaintTicks(true);
        tagSlider.setSnapToTicks(true);
        tagSlider.setMaximumSize(new Dimension(150, 22));
        tagBox.add(new JLabel(Resources.get("BTN_TAG_SMALL")));
        tagBox.add(tagSlider);
        tagBox.add(new JLabel(Resources.get("BTN_TAG_LARGE")));

        //	Nested boxes align the captions and the slider rows
        Box vert = Box.createVerticalBox(), horizLeft = Box.createHorizontalBox(),
                vertLeft = Box.createVerticalBox();
        vert.setAlignmentY(Component.TOP_ALIGNMENT);
        vert.add(new BoldLabel(parent, "Sizing Options"));
        vert.add(Box.createVerticalStrut(8));
        vert.add(horizLeft);
        horizLeft.setAlignmentY(Component.TOP_ALIGNMENT);
        horizLeft.setAlignmentX(Component.LEFT_ALIGNMENT);
        // The 16-pixel strut indents the whole column of rows from the caption.
        horizLeft.add(Box.createHorizontalStrut(16));
        horizLeft.add(vertLeft);
        vertLeft.setAlignmentY(Component.TOP_ALIGNMENT);
        vertLeft.setAlignmentX(Component.LEFT_ALIGNMENT);
        // A horizontal strut in a vertical box adds no height, only a minimum width of 16.
        vertLeft.add(Box.createHorizontalStrut(16));
        vertLeft.add(new JLabel("Card Size: "));
        vertLeft.add(sizeBox);
        // 16-pixel vertical struts separate the three captioned rows.
        vertLeft.add(Box.createVerticalStrut(16));
        vertLeft.add(new JLabel("Card Shape: "));
        vertLeft.add(shapeBox);
        vertLeft.add(Box.createVerticalStrut(16));
        vertLeft.add(new JLabel("Tag, Flag, Marker Size: "));
        vertLeft.add(tagBox);
        this.add(vert);
    }
}
