/*
 * Final BaseUtils subclass that adds only a public no-argument constructor.
 */
package com.obvelor.snc.util;

public final class ExtraUtils extends BaseUtils {

    public ExtraUtils() {
        super();
    }
}
