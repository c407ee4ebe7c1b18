/*
 * Keeps one static, application-wide clipboard of cloned tree items, together with the project
 * they were copied from. copy fills it from a selection and fires a selection event on that
 * project. copyFor hands out each stored item's counterpart for a given project, and detaches
 * parent links when that project is not the source. size, isEmpty and getLastName only read the
 * stored array.
 */
package com.obvelor.editor;

import java.util.ArrayList;
import java.util.Vector;

public final class ClipboardManager {
    /**
     * Holds the last item of type 5517 that the latest copy call saw; a folder later in the same
     * selection resets it to null.
     */
    private static Object cutSource = null;
    private static TreeItem[] clipboardItems;
    private static Project clipboardController;
    private static ArrayList pending = new ArrayList();

    /**
     * controller must be non-null, because its event fires even when items is null; in that case
     * the previous clipboard contents stay as they were.
     */
    public static void copy(Project controller, TreeItem[] items) {
        TreeItem[] source;
        if((source = items) != null) {
            Vector vec = new Vector();

            // If a clone fails, the loop ends early, and the items cloned before it are still
            // stored below.
            try {
                for(int i = 0; i < source.length; ++i) {
                    TreeItem item;
                    // Only folders and items whose getType2 is 5517 are copied; anything else in
                    // the selection is skipped without notice.
                    if(CardActions.isFolder(item = source[i])) {
                        vec.add((TreeItem)item.clone());
                        cutSource = null;
                    } else if(item.getType2() == 5517) {
                        cutSource = item;
                        TreeItem clone;
                        (clone = (TreeItem)item.clone()).moveTo((TreeItem)null);
                        vec.add(clone);
                    }
                }
            } catch (CloneNotSupportedException ignored) {
            }

            clipboardItems = new TreeItem[vec.size()];

            for(int i = 0; i < clipboardItems.length; ++i) {
                TreeItem item = (TreeItem)vec.get(i);
                clipboardItems[i] = item;
            }
        }

        clipboardController = controller;
        notifyListeners();
        controller.fireEvent(new SelectionEvent(controller, controller, 15));
    }

    public static int size() {
        return clipboardItems != null?clipboardItems.length:0;
    }

    public static String getLastName() {
        int count;
        return (count = size()) > 0?clipboardItems[count - 1].getTitle():null;
    }

    public static TreeItem[] copyFor(Project controller) {
        if(clipboardItems == null) {
            return null;
        } else {
            // Items pasted into a different project lose every parent link, down through all
            // descendants; pastes into the source project keep them.
            boolean foreign = controller != clipboardController;
            TreeItem[] items = new TreeItem[clipboardItems.length];

            for(int i = 0; i < clipboardItems.length; ++i) {
                TreeItem item;
                // The returned array holds what each stored item's getAttribute yields for the
                // target controller, not the stored items themselves.
                TreeItem proxy = (TreeItem)(item = clipboardItems[i]).getAttribute(controller);
                if(foreign) {
                    clearParents(proxy);
                }

                items[i] = proxy;
            }

            return items;
        }
    }

    /**
     * Works depth-first through getEntries, calling moveTo(null) on the item and then on every
     * descendant.
     */
    private static void clearParents(TreeItem item) {
        item.moveTo((TreeItem)null);
        for(TreeItem child : (ArrayList<TreeItem>)item.getEntries()) {
            clearParents(child);
        }

    }

    public static Object getCutSource() {
        return cutSource;
    }

    public static boolean isEmpty() {
        return clipboardItems != null && clipboardItems.length != 0?false:true;
    }

    private static void notifyListeners() {
        new EmptyHelper();
        for(Object listener : pending) {
        }

    }
}
