package com.obvelor.grid;

import com.obvelor.editor.Project;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

/**
 * A dialog for selecting a type and a color.
 */
public final class TypeColorDialog extends CardDialog {

    /**
     * Set in both constructors before the content is added, so applyStyle always has a panel to
     * pass values to.
     */
    TypeColorPanel panel;

    /**
     * Creates a new dialog based on an owner dialog.
     */
    public TypeColorDialog (Dialog owner, Selection infoAdmin) {

        super (owner, "Cancel", "Ok", null);
        panel = new TypeColorPanel (this, infoAdmin);
        setContent (panel);

        // Both constructors give the same size and title; only the owner type differs.
        setSize (new Dimension (300, 180));
        setTitle ("Select Type & Color");
    }

    /**
     * Creates a new dialog based on an owner frame.
     */
    public TypeColorDialog (Frame owner, Selection infoAdmin) {

        super (owner, "Cancel", "Ok", null);
        panel = new TypeColorPanel (this, infoAdmin);
        setContent (panel);

        setSize (new Dimension (300, 180));
        setTitle ("Select Type & Color");
    }

    /** Passes the values on to the panel. */
    public final void applyStyle (Project project, ArrayList sources, int color, Color background) {

        panel.setValues ( project, sources, color, background);
    }

    /** Makes ok always enabled for this panel. */
    @Override
    public final boolean isOkEnabled () {
        // Ok stays enabled whatever the panel holds.
        return true;
    }
}
