/*
 * Toggles one color attribute on or off in a ColorUtils map and keeps a check box in step with it.
 * The KEY_L and KEY_M attributes also trigger a color refresh of the preferences panel.
 */
package com.obvelor.grid;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import com.obvelor.snc.util.BaseUtils;
import com.obvelor.snc.util.ColorChoice;
import com.obvelor.snc.util.ColorUtils;

final class ToggleOptionListener implements ActionListener
{
    private ColorUtils colors;
    private JCheckBox checkBox;
    private String key;
    private ColorChoice choice;
    private PreferencesPanel panel;
    
    public ToggleOptionListener(final PreferencesPanel panel, final ColorUtils colors, final JCheckBox check, final String attr, final ColorChoice value) {
        this.panel = panel;
        this.colors = colors;
        this.checkBox = check;
        this.key = attr;
        this.choice = value;
    }
    
    public final void actionPerformed(final ActionEvent event) {
        // state becomes true when the key has just been removed, and the box is then cleared. For
        // example, for a key that is set, the key is removed, state becomes true and
        // setSelected(false) follows.
        boolean state = false;
        if (this.colors.isSet(this.key)) {
            this.colors.remove(this.key);
            state = true;
        }
        else {
            // A key that is absent gets the stored choice, and the box ends up selected.
            this.colors.put(this.key, this.choice);
            state = false;
        }
        this.checkBox.setSelected(!state);
        // The key is compared by identity, so only the BaseUtils constants themselves trigger the
        // refresh, not equal strings made elsewhere.
        if (this.key == BaseUtils.KEY_L || this.key == BaseUtils.KEY_M) {
            PreferencesPanel.refreshColor(this.panel, this.colors);
        }
    }
}
