/*
 * Writes a toggle button's current selected state into FilterSettings under a fixed key each time
 * the button fires, so that after a click the stored flag matches the button.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

import com.obvelor.ui.util.FilterSettings;

/**
 * Routes one toggle button to a single flag setter on FilterSettings, chosen by the option index.
 * Indexes outside 0 to 11 do nothing.
 */
final class ToggleOptionListener2 implements ActionListener
{
    private int option;
    private FilterSettings colors;
    private JToggleButton button;
    private String key;
    
    public ToggleOptionListener2(final PreferencesPanel panel, final FilterSettings colors, final JToggleButton box, final String attr, final int value) {
        this.colors = colors;
        this.button = box;
        this.key = attr;
        this.option = value;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        // The state is read from the button on each event rather than flipped locally, so the
        // value written is always what the button shows after the click.
        final boolean state = this.button.isSelected();
        switch (this.option) {
            case 0: {
                this.colors.setRequired(this.key, state);
                break;
            }
            case 1: {
                this.colors.setVisible(this.key, state);
                break;
            }
            case 2: {
                this.colors.setEditable(this.key, state);
                break;
            }
            case 3: {
                this.colors.setLocked(this.key, state);
                break;
            }
            case 4: {
                this.colors.setBold(this.key, state);
                break;
            }
            case 5: {
                this.colors.setUnderlined(this.key, state);
                break;
            }
            case 6: {
                this.colors.setNumbered(this.key, state);
                break;
            }
            case 7: {
                this.colors.setBulleted(this.key, state);
                break;
            }
            // Options 8 and 9 exclude each other; option 10 clears both
            case 8: {
                // Turning option 8 on clears the sorted flag, while turning it off leaves sorted
                // as it is; these two cases can leave both flags off but never set both.
                this.colors.setCentered(this.key, state);
                if (state) {
                    this.colors.setSorted(this.key, !state);
                    break;
                }
                break;
            }
            case 9: {
                this.colors.setSorted(this.key, state);
                if (state) {
                    this.colors.setCentered(this.key, !state);
                    break;
                }
                break;
            }
            // Option 10 acts only when selected, and then clears both sorted and centered;
            // deselecting it writes nothing. For example, with sorted on, selecting 10 sets both
            // sorted and centered to false.
            case 10: {
                if (state) {
                    this.colors.setSorted(this.key, !state);
                    this.colors.setCentered(this.key, !state);
                    break;
                }
                break;
            }
            case 11: {
                this.colors.setPointed(this.key, state);
                break;
            }
        }
    }
}
