/*
 * Null-tolerant emptiness check: a null list counts as empty.
 */
package com.torletix.sldc.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
