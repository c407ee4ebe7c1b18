/*
 * On each action, prints the stored fontName string through PrintHelper using the target dialog's
 * current font resized to 10 points; the font is read at click time, not at construction.
 */
package com.obvelor.editor;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.obvelor.ui.util.PrintHelper;

final class FontLaunchListener implements ActionListener {

    private String fontName;
    private TextPrintDialog target;

    FontLaunchListener(TextPrintDialog target, String fontName){
        this.target = target;
        this.fontName = fontName;
    }

    public final void actionPerformed(ActionEvent event){
        Font font = target.getFont();
        PrintHelper.printText(fontName, font.deriveFont(10.0f));
    }
}
