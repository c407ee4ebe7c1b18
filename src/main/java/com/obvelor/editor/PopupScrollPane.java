/*
 * White, vertically stacked scroll pane drawn with the look-and-feel's popup menu border,
 * scrolling 22 pixels per unit or block step.
 */
package com.obvelor.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import com.obvelor.ui.util.UiUtil;

final class PopupScrollPane extends JScrollPane {

    protected static final Border border = (Border) UiUtil.getDefault("PopupMenu.border");
    private int scrollIncrement;
    private JPanel content;

    public PopupScrollPane() {
        // 20 and 31 are the ScrollPaneConstants values for a vertical bar as needed and no
        // horizontal bar.
        super(20, 31);
        scrollIncrement = -1;
        content = new JPanel();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        getViewport().add(content);
        content.setBackground(Color.white);
        getViewport().setBackground(Color.white);
        setBackground(Color.white);
        setBorder(border);
        scrollIncrement = 22;
        getVerticalScrollBar().setBlockIncrement(scrollIncrement);
        getVerticalScrollBar().setUnitIncrement(scrollIncrement);
    }

    @Override
    public final Component[] getComponents() {
        return content.getComponents();
    }
}
