/*
 * Small null-tolerant helpers for trimming, taking a list's first element and parsing integers.
 */
package im.dart.boot.common.utils;

import java.util.List;

public class Convert {

    public static String trim(String s) {
        return s == null ? null : s.trim();
    }

    public static <T> T fetchFirst(List<T> list) {
        return Checker.isEmpty(list) ? null : list.get(0);
    }

    public static int toInt(String s) {
        // Trims first, so " 320\n" gives 320; null or non-numeric text throws.
        return Integer.parseInt(s.trim());
    }

}
