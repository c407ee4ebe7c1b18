/*
 * A Transferable and ClipboardOwner offering two DataFlavors, one built from the DeckNode class
 * and one JVM-local object reference. Both flavors are created once in a static initializer and
 * shared by all instances. Either flavor is reported as supported, yet getTransferData returns
 * null for both and throws UnsupportedFlavorException for any other flavor.
 */
package com.obvelor.grid;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.List;

public class ProjectElementTransferable implements ClipboardOwner,
		Transferable {

	private static DataFlavor nonLocalFlavor = null;
	private static DataFlavor localFlavor = null;
	private static DataFlavor flavors[];
	private static final List flavorList;

	static {
		try {
			nonLocalFlavor = new DataFlavor(
					DeckNode.class,
					"Non Local Symbol");
			localFlavor = new DataFlavor(
					"application/x-java-jvm-local-objectref; class=com.obvelor.snc.ProjectElement",
					"Local Symbol");

		} catch (Exception exc) {
			// A flavor whose construction throws stays null and is still placed in the flavor
			// array.
			exc.printStackTrace();
		}

		flavors = (new DataFlavor[] { nonLocalFlavor, localFlavor });

		flavorList = Arrays.asList(flavors);
	}

	// Transferable interface methods

	public synchronized DataFlavor[] getTransferDataFlavors() {
		// The same array backs flavorList, so writing into the returned array changes what
		// isDataFlavorSupported accepts.
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavorList.contains(flavor);
	}

	// empty implementation of the ClipboardOwner interface method
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
	}

	public synchronized Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException {

		if (flavor.equals(nonLocalFlavor)) {
			return null;
		} else if (localFlavor.equals(flavor)) {
			return null;
		} else {
			throw new UnsupportedFlavorException(flavor);
		}

	}

}
