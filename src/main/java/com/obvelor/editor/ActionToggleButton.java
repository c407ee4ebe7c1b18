package com.obvelor.editor;

import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * Toggle button with a compact icon layout.
 */
final class ActionToggleButton extends JToggleButton {

    /**
     * Button's action listener.
     */
    PendingActionListener action;

    /**
     * Constructs a toggle button.
     *
     * @param ps Project panel.
     * @param imageIcon Button icon.
     * @param string    Button text.
     * @param listener  Action listener.
     */
    public ActionToggleButton(ProjectPanel2 ps,
                              ImageIcon imageIcon,
                              String string,
                              PendingActionListener listener) {

        // Call super constructor.
        super(imageIcon);

        // Save reference to listener.
        action = listener;

        // Listen for action events.
        addActionListener(action);

        // Set square size.
        setMargin(new Insets(0, 0, 0, 0));
        // Preferred, maximum and minimum are all the same size, so the layout can neither stretch
        // nor shrink the button. With the zero margin, the icon fills the button.
        setPreferredSize(ProjectPanel2.buttonSize);
        setMaximumSize(ProjectPanel2.buttonSize);
        setMinimumSize(ProjectPanel2.buttonSize);

        // Set tool tip.
        setToolTipText(string);

        // Remove focus painted border.
        setFocusPainted(false);

        // Set text position.
        setVerticalTextPosition(SwingConstants.BOTTOM);
        // The text sits centred under the icon. Together with the 1-pixel gap and the 10-point
        // font, this keeps the label inside the fixed square.
        setHorizontalTextPosition(SwingConstants.CENTER);

        // Reduce gap between icon and text.
        setIconTextGap(1);

        // Reduce font size.
        setFont(getFont().deriveFont(10.0f));
    }
}
