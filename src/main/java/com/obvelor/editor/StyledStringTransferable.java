/*
 * Wraps a StyledString for transfer in three forms: the handler's styled flavor, its RTF flavor
 * and plain text. The flavor objects come from the owning StyledTextTransferHandler, so both the
 * supported-flavor check and getTransferData compare against that handler's instances.
 */
package com.obvelor.editor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * The wrapper around the StyledString that enables its transfer into other components.
 */
final class StyledStringTransferable implements Transferable {

    public StyledStringTransferable(StyledTextTransferHandler h, StyledString s) {
        owner = h;
        styledString = s;
    }

    /**
     * Checks support before anything else, so unknown flavors raise UnsupportedFlavorException.
     * Plain text returns only the StyledString's text field, and RTF returns the result of
     * toRtfStream. The only other supported flavor is the handler's styled flavor, which returns
     * the StyledString object itself.
     */
    public final Object getTransferData(DataFlavor flavor) throws
            UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        if (flavor.equals(DataFlavor.stringFlavor))
            return styledString.text;
        if (flavor.equals(owner.rtfFlavor))
            return styledString.toRtfStream();
        else
            return styledString;
    }

    public final DataFlavor[] getTransferDataFlavors() {
        // Flavors are listed from richest to plainest: the styled object, then RTF, then plain
        // text. A new array is built on each call.
        return new DataFlavor[]
                {
                        owner.styledFlavor, owner.rtfFlavor, DataFlavor.stringFlavor
                };
    }

    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        return owner.styledFlavor.equals(flavor) || flavor.equals(owner.rtfFlavor) ||
                flavor == DataFlavor.stringFlavor;
    }

    @Override
    public final String toString() {
        return "StyledStringTransferable: " + styledString;
    }

    private StyledString styledString;
    private StyledTextTransferHandler owner;
}
