/*
 * Comparable wrapper around a Date that orders later dates first; only the date is kept, the
 * SortPanel2 argument is dropped.
 */
package com.obvelor.editor;

import java.util.Date;

final class DateComparableKey implements Comparable {

    private Date date;

    public DateComparableKey(SortPanel2 session, Date date) {
        this.date = date;
    }

    public final int compareTo(Object obj) {
        if (obj instanceof DateComparableKey) {
            long l = ((DateComparableKey) obj).date.getTime();
            // Example: 2000 ms against 1000 ms gives -1; equal or earlier times give 1, and 0 is
            // never returned.
            if (date.getTime() > l) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }
}
