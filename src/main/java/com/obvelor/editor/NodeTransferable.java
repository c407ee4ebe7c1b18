/*
 * Carries one source-target pair through drag-and-drop under two flavors of the same class: a
 * serialized-object flavor and a JVM-local object-reference flavor. Both flavors yield the same
 * pair, and any other flavor is rejected.
 */
package com.obvelor.editor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.List;

public final class NodeTransferable implements ClipboardOwner, Transferable {	
	public static DataFlavor nonLocalFlavor = null;

	private static DataFlavor localFlavor = null;

	private static DataFlavor[] flavors;
	
	private static final List flavorList;

	private SourceTargetPair sourceTargetPair;

	static {
		// A failure here is only printed, and any flavor left unbuilt stays null.
		try {
			nonLocalFlavor = new DataFlavor(SourceTargetPair.class, "Non Local Symbol");

			localFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=com.obvelor.editor.SourceTargetPair", "Local Symbol");
		} catch (Exception e) {
			e.printStackTrace();
		}

		flavors = new DataFlavor[] { nonLocalFlavor, localFlavor };

		// The list view backs isDataFlavorSupported, which checks membership by DataFlavor
		// equality.
		flavorList = Arrays.asList(flavors);
	}

	public NodeTransferable(final SourceTargetPair sourceTargetPair) {
		super();

		this.sourceTargetPair = sourceTargetPair;
	}

	public synchronized DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public boolean isDataFlavorSupported(DataFlavor dataFlavor) {
		return flavorList.contains(dataFlavor);
	}

	public void lostOwnership(Clipboard clipboard, Transferable transferable) {
		
	}

	public synchronized Object getTransferData(DataFlavor dataFlavor) throws UnsupportedFlavorException {
		// Both accepted flavors hand back the same pair instance held by this transferable; no
		// copy is made here.
		if (dataFlavor.equals(nonLocalFlavor)) {
			return this.sourceTargetPair;
		}
		
		if (localFlavor.equals(dataFlavor)) {
			return this.sourceTargetPair;
		}
		
		throw new UnsupportedFlavorException(dataFlavor);
	}
}
