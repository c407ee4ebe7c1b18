/*
 * Sorts titles in reverse, case-insensitive order, and never reports two keys as equal.
 */
package com.obvelor.editor;

final class SortKey implements Comparable {
    private String title;

    public SortKey(SortPanel2 panel, String title) {
        this.title = title;
    }

    public final int compareTo(final Object other) {
        if (other instanceof SortKey) {
            SortKey key = (SortKey) other;
            int result;
            // The comparison is reversed: with this "b" and other "a" the result is negative, so
            // "b" sorts first. Equal titles give 1 instead of 0, so a sorted set keeps both.
            if ((result = key.title.compareToIgnoreCase(this.title)) == 0) {
                result = 1;
            }

            return result;
        } else {
            // A non-SortKey object always compares as greater than this key.
            return 1;
        }
    }
}
