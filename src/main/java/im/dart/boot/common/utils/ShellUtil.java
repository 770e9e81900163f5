/*
 * Runs an external command and gathers its standard output lines and its error text into a
 * ShellData result. The command string is split on whitespace by Runtime.exec rather than passed
 * to a shell, so pipes or quoting in it are not interpreted. Callers decide failure by checking
 * whether any error text came back, either from the process's error stream or from an exception
 * raised while running it.
 */
package im.dart.boot.common.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

public class ShellUtil {

    /**
     * Runs the command with no host shell and waits for it; a command that cannot be started
     * gives its reason as the error output.
     */
    public static ShellData exec(String cmd) {
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            // Error output is drained on another thread while standard output is read here, so a
            // child that fills its error pipe cannot block before standard output ends.
            CompletableFuture<List<String>> errors = CompletableFuture.supplyAsync(() -> read(process.getErrorStream()));
            List<String> lines = read(process.getInputStream());
            // The exit status is not kept; only error output marks a failure.
            process.waitFor();
            return new ShellData(lines, String.join("\n", errors.join()));
        } catch (Exception e) {
            // Any exception becomes the error text, with no output lines, so hasError reports it.
            return new ShellData(Collections.emptyList(), e.toString());
        }
    }

    private static List<String> read(InputStream in) {
        return new BufferedReader(new InputStreamReader(in)).lines().collect(Collectors.toList());
    }

    public static class ShellData {

        private final List<String> lines;
        private final String errorStr;

        private ShellData(List<String> lines, String errorStr) {
            this.lines = lines;
            this.errorStr = errorStr;
        }

        public List<String> getLines() {
            return lines;
        }

        public String getLineStr() {
            return String.join("\n", lines);
        }

        public String getErrorStr() {
            return errorStr;
        }

        /**
         * True whenever any error text was captured, even a warning the command printed while
         * still succeeding.
         */
        public boolean hasError() {
            return Checker.isNotEmpty(errorStr);
        }
    }

}
