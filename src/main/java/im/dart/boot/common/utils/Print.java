/*
 * Prints all arguments as one line, with no separator between them.
 */
package im.dart.boot.common.utils;

public class Print {

    public static void log(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) sb.append(arg);
        System.out.println(sb);
    }

}
