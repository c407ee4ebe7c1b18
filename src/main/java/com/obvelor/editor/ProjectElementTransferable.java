/*
 * Transferable for clipboard or drag transfers that offers two flavors: one built from the
 * TreeItem class and one JVM-local object-reference flavor. Both flavor objects are built once in
 * a static block and shared by every instance. Asking for any other flavor makes getTransferData
 * throw UnsupportedFlavorException.
 */
package com.obvelor.editor;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;
import java.util.List;

public class ProjectElementTransferable implements ClipboardOwner, Transferable {
   private static DataFlavor nonLocalFlavor = null;
   private static DataFlavor localFlavor = null;
   private static DataFlavor[] flavors;
   private static final List flavorList;

   static {
      // If either DataFlavor constructor throws, the stack trace is printed and that flavor stays
      // null, so the shared flavor array then holds a null entry.
      try {
         nonLocalFlavor = new DataFlavor(TreeItem.class, "Non Local Symbol");
         localFlavor = new DataFlavor("application/x-java-jvm-local-objectref; class=com.obvelor.snc.ProjectElement", "Local Symbol");
      } catch (Exception e) {
         e.printStackTrace();
      }

      flavors = new DataFlavor[]{nonLocalFlavor, localFlavor};
      flavorList = Arrays.asList(flavors);
   }

   public synchronized DataFlavor[] getTransferDataFlavors() {
      return flavors;
   }

   public boolean isDataFlavorSupported(DataFlavor f) {
      return flavorList.contains(f);
   }

   public void lostOwnership(Clipboard clipboard, Transferable transferable) {
   }

   public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
      if (flavor.equals(nonLocalFlavor)) {
         return null;
      } else if (localFlavor.equals(flavor)) {
         return null;
      } else {
         throw new UnsupportedFlavorException(flavor);
      }
   }
}
