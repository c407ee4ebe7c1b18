package com.obvelor.editor;

import java.awt.Insets;

/**
 * Label drawn in the theme's text color.
 */
final class HeaderLabel extends VerticalLabel {
    public HeaderLabel(final ReportView reportView, final String aText) {
        super(aText);
        new Insets(0, 0, 2, 0);
        // The foreground is read from the theme once, at construction.
        setForeground(WorkspaceSettings.getTextColor());
    }
}
