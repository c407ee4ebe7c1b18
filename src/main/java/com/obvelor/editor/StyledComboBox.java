/*
 * A combo box that, only when ProductFlags.useCustomLook() is true, installs the custom UI, turns
 * off opacity and adds a one-pixel border in the default background color.
 */
package com.obvelor.editor;

import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.UiUtil;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

public class StyledComboBox extends JComboBox {
    public StyledComboBox() {
        if (ProductFlags.useCustomLook()) {
            setUI(new CustomComboBoxUI());
            setOpaque(false);
            setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, UiUtil.defaultBackground));
        }
    }
}
