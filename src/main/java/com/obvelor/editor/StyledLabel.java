/*
 * Shows its text in bold: the public constructor forwards to the private one, which sets the text
 * and derives a bold font (Font.BOLD is 1) from the inherited font.
 */
package com.obvelor.editor;

import java.awt.Color;

import javax.swing.JLabel;

final class StyledLabel extends JLabel
{
    public StyledLabel(final DeckDisplayOptionsDialog deckDisplayOptionsDialog, final String text)
    {
        this(deckDisplayOptionsDialog, text, null);
    }

    private StyledLabel(final DeckDisplayOptionsDialog deckDisplayOptionsDialog, final String s, final Color color)
    {
        super(s);
        this.setFont(this.getFont().deriveFont(1));
    }
}
