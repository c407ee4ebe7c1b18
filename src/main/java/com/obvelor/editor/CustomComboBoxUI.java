package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

import sun.swing.DefaultLookup;

import com.obvelor.product.ProductFlags;

/**
 * Custom combo box UI with a rounded current value background, a custom popup
 * and a custom arrow button.
 * 
 * 
 */
public final class CustomComboBoxUI extends BasicComboBoxUI {
     
	private ComboBoxLayout layoutManager = null;

    int fixedHeight = 19;

    private int extraHeight = 4;

    public CustomComboBoxUI() {
        UIManager.getColor("ComboBox.buttonShadow");
    }

    /**
     * Paints the current value of a non-editable combo box.
     * */
    @Override
	public void paint(Graphics g, JComponent c) {
        hasFocus = comboBox.hasFocus();

        // An editable combo is painted by its editor component, so nothing is painted here.
        if (!comboBox.isEditable()) {
            Rectangle r = rectangleForCurrentValue();
            paintCurrentValueBackground(g, r, hasFocus);
            paintCurrentValue(g, r, hasFocus);
        }
    }

    /**
     * Paint component selection settings (combobox)
     * 
     * @param g graphics
     * @param bounds bounding box
     * @param hasFocus true, if already focused
     * */
    @Override
    public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus) {
        ListCellRenderer renderer = comboBox.getRenderer();
        Component c;
        if (hasFocus && !isPopupVisible(comboBox)) {
            // A focused combo with a closed popup renders its value as selected.
            c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, true, false);
        } else {
            c = renderer.getListCellRendererComponent(listBox, comboBox.getSelectedItem(), -1, false, false);
            c.setBackground(UIManager.getColor("ComboBox.background"));
        }
        // The combo's colors override the renderer's. Disabled colors then replace them when the
        // combo is disabled and either unfocused or showing its popup.
        c.setForeground(comboBox.getForeground());
        c.setBackground(comboBox.getBackground());
        c.setFont(comboBox.getFont());
        if ((!hasFocus || isPopupVisible(comboBox)) && !comboBox.isEnabled()) {
            c.setForeground(DefaultLookup.getColor(comboBox, this, "ComboBox.disabledForeground", null));
            c.setBackground(DefaultLookup.getColor(comboBox, this, "ComboBox.disabledBackground", null));
        }
        boolean shouldValidate = false;
        // Panel renderers are validated so their children are laid out before painting through the
        // renderer pane.
        if (c instanceof JPanel) {
            shouldValidate = true;
        }

        // The value is drawn 3 pixels right of the background; the width is not reduced.
        currentValuePane.paintComponent(g, c, comboBox, bounds.x + 3, bounds.y, bounds.width, bounds.height, shouldValidate);
    }
    
    /**
     * Paints combo box rendererer background using given region and graphics
     * 
     * */
    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        Color oldColor = g.getColor();

        if (comboBox.isEnabled())
            g.setColor(DefaultLookup.getColor(comboBox, this, "ComboBox.background", null));
        else
            g.setColor(DefaultLookup.getColor(comboBox, this, "ComboBox.disabledBackground", null));

        // The fill is one pixel smaller than the bounds so it stays inside them; the arc diameter
        // is 4.
        g.fillRoundRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1, 4, 4);
        g.setColor(oldColor);
    }
 
    /**
     * Computes dropdown sizing, enlarged when the product flag is set
     * */
    @Override
    protected Dimension getDisplaySize() {
        Dimension d = super.getDisplaySize();
        // On macOS the display size grows by 3 in width and by extraHeight in height. For example,
        // 80x18 becomes 83x22.
        if (ProductFlags.isMacOS()) {
            d.setSize(d.width + 3, d.height + extraHeight);
        }
        return d;
    }

    /**
     * The current value covers the whole area inside the insets.
     */
    @Override
    protected Rectangle rectangleForCurrentValue() {
        int width = comboBox.getWidth();
        int height = comboBox.getHeight();
        Insets insets = getInsets();
        // The arrow button's width is not subtracted, so the value covers the whole interior. For
        // example, 120x24 with insets of 2 gives 116x20.
        return new Rectangle(insets.left, insets.top, width - (insets.left + insets.right),
                height - (insets.top + insets.bottom));
    }

    /**
     * Supplies the custom combo box popup.
     */
    @Override
    protected ComboPopup createPopup() {
        return new NoScrollComboPopup(comboBox);
    }

    /**
     * Creates the arrow button with the combo box button colors.
     */
    @Override
    protected JButton createArrowButton() {
        ArrowButton button = new ArrowButton(SwingConstants.SOUTH,
                UIManager.getColor("ComboBox.buttonBackground"), UIManager
                        .getColor("ComboBox.buttonShadow"), UIManager
                        .getColor("ComboBox.buttonDarkShadow"), UIManager
                        .getColor("ComboBox.buttonHighlight"));

        button.setName("ComboBox.arrowButton");
        return button;
    }

    /**
     * Creates the combo layout manager once and reuses it.
     */
    @Override
    protected LayoutManager createLayoutManager() {

        // The same layout manager is returned each time the UI is installed.
        if (layoutManager == null) {
            layoutManager = new ComboBoxLayout(this);
        }

        return layoutManager;
    }

    /**
     * The arrow button, for ComboBoxLayout, which cannot reach the protected field.
     */
    final JButton getArrowButton() {
        return arrowButton;
    }

    /**
     * The editor component, for ComboBoxLayout, which cannot reach the protected field.
     */
    final Component getEditorComponent() {
        return editor;
    }
}
