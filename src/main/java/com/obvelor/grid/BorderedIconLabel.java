/*
 * Label showing AttachDialog's link icon, with 4 pixels of empty space above and below.
 */
package com.obvelor.grid;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

final class BorderedIconLabel extends JLabel {

    public BorderedIconLabel(AttachDialog dialog) {
        super(AttachDialog.linkIcon);
        setBorder(new EmptyBorder(4,0,4,0));
    }
}
