package com.obvelor.editor;

final class CaseInsensitiveKey implements Comparable {
    private String label;

    /**
     * The panel argument is not kept. Only the label takes part in comparison.
     */
    public CaseInsensitiveKey(SortPanel3 panel, String key) {
        label = key;
    }

    // Descending, case-insensitive order; equal labels never compare as 0 so sorted collections keep both
    public final int compareTo(Object obj) {
        if (obj instanceof CaseInsensitiveKey) {
            int i;
            if ((i = ((CaseInsensitiveKey) obj).label.compareToIgnoreCase(label)) == 0) {
                i = 1;
            }
            return i;
        } else {
            // Any object that is not a key compares as smaller, so this key sorts after it.
            return 1;
        }
    }
}
