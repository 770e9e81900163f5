/*
 * Null-safe emptiness checks for strings, lists and any object; whitespace-only strings count as
 * not empty.
 */
package im.dart.boot.common.utils;

import java.util.List;

public class Checker {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Object o) {
        // Any non-null object counts as not empty unless it equals the empty string.
        return o != null && !"".equals(o);
    }

}
