/*
 * Tooltip button that opens a file chooser. It keeps its options page so FileChooseAction can
 * reach the page's path field.
 */
package com.obvelor.grid;

import com.obvelor.product.Resources;

final class FileChooserButton extends TooltipButton
{
    final OptionsPage page;
    
    public FileChooserButton(final OptionsPage page) {
        super(Resources.getIcon("BTN_SHORTCUT_ADD"), "Select a File");
        this.page = page;
        this.addActionListener(new FileChooseAction(this, page));
    }
}
