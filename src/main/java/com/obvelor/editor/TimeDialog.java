/*
 * Popup panel for entering a time in two two-digit number fields, with a reset button beside them
 * and Cancel and Ok buttons below. Each field and button hands its action to a listener built from
 * this panel and the owning StopwatchPanel, so the owner does the actual work. setTime fills the
 * two fields, and getMinutes and getSeconds read them back in the same order: first field, then
 * second.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.obvelor.ui.util.UiUtil;

final class TimeDialog extends JPanel {

    private NumberField hourField = new NumberField(2, "00");
    private NumberField minuteField = new NumberField(2, "00");
    final StopwatchPanel owner;

    public TimeDialog(StopwatchPanel owner) {
        this.owner = owner;
        this.setBorder((Border) UiUtil.getDefault("PopupMenu.border"));
        this.setLayout(new BorderLayout(0, 0));

        Insets noInsets = new Insets(0, 0, 0, 0);
        hourField.addActionListener(new ShowDialogAltAction(this, owner));
        minuteField.addActionListener(new ShowDialogOnAction(this, owner));

        //Create reset button and respose action
        JButton resetButton = new JButton(StopwatchPanel.clearIcon);
        resetButton.setToolTipText("Reset Time");
        resetButton.setPreferredSize(new Dimension(24, 24));
        resetButton.addActionListener(new PanelResetAction(this, owner));

        //Create ok button and respose action
        JButton okButton = new JButton("Ok");
        // Ok uses a 9-point copy of the panel's font, and Cancel copies that font and margin so
        // the two buttons match.
        okButton.setFont(getFont().deriveFont(9.0f));
        okButton.setMargin(new Insets(2, 1, 2, 1));
        okButton.setPreferredSize(new Dimension(24, 24));
        okButton.addActionListener(new ShowDialogEnableAction(this, owner));

        //Create cancel button and respose action
        JButton cancelButton = new JButton("Cancel");
        cancelButton.setMargin(okButton.getMargin());
        cancelButton.setFont(okButton.getFont());
        cancelButton.setPreferredSize(new Dimension(46, 24));
        cancelButton.addActionListener(new HideDialogAction(this, owner));

        //Create panel for buttons
        JPanel buttons = new JPanel();
        // Leading glue pushes Cancel and Ok to the right edge, with 2-pixel struts between them
        // and after Ok.
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
        buttons.add(Box.createHorizontalGlue());
        buttons.add(cancelButton);
        buttons.add(Box.createHorizontalStrut(2));
        buttons.add(okButton);
        buttons.add(Box.createHorizontalStrut(2));

        GridBagConstraints c = new GridBagConstraints();

        //Build panel for field input
        JPanel p = new JPanel(new GridBagLayout());
        c.gridy = 0;
        c.insets = noInsets;
        c.gridx = 0;
        p.add(hourField, c);
        c.gridx = 1;
        JLabel label = new JLabel(" : ");
        p.add(label, c);
        c.gridx = 2;
        p.add(minuteField, c);
        c.gridx = 3;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 4, 0, 0);
        p.add(resetButton, c);
        // The same constraints object is reused for every cell, so fill and insets are restored
        // here to keep the reset button's settings out of the later cells.
        c.fill = GridBagConstraints.NONE;
        c.insets = noInsets;

        //Add labels below text field
        c.gridy = 1;
        // Row 1 puts the icon labels in columns 0 and 2, so each sits under its field and the
        // separator column stays empty.
        c.insets = new Insets(2, 0, 2, 0);
        c.gridx = 0;
        p.add(new JLabel(StopwatchPanel.minuteIcon), c);
        c.gridx = 2;
        p.add(new JLabel(StopwatchPanel.secondIcon), c);

        this.add(p, BorderLayout.CENTER);
        this.add(buttons, BorderLayout.SOUTH);
    }

    public final void setTime(int hours, int minutes) {
        hourField.setValue(hours);
        minuteField.setValue(minutes);
    }

    public final int getMinutes() {
        return hourField.getValue();
    }

    public final int getSeconds() {
        return minuteField.getValue();
    }
}
