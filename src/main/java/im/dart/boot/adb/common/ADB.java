/*
 * Wraps the adb command-line tool as static helpers with no shared state. Each public method
 * builds an argument string and passes it to exec, which prefixes "adb", runs it through
 * ShellUtil, logs the command and output, and throws an EXEC_ERROR exception on a shell error.
 * Query methods then parse the returned lines: execFirstLine takes the trimmed first line, toStr
 * joins all lines, and others strip fixed prefixes such as "Physical size:" or "package:".
 */
package im.dart.boot.adb.common;

import im.dart.boot.adb.common.data.Device;
import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.data.Size;
import im.dart.boot.common.utils.Checker;
import im.dart.boot.common.utils.Convert;
import im.dart.boot.common.utils.Print;
import im.dart.boot.common.utils.ShellUtil;
import im.dart.boot.common.utils.UUID;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ADB {

    /**
     * Every command goes through here; on error it throws with the error text, so callers never
     * receive output from a failed command.
     */
    private static List<String> exec(String cmd) {
        String newCmd = String.format("adb %s", cmd);
        ShellUtil.ShellData data = ShellUtil.exec(newCmd);
        Print.log("\n==== ADB EXEC ==============================================\n");
        Print.log("CMD: ", newCmd);
        Print.log("=============================");
        if (data.hasError()) {
            Print.log(data.getErrorStr());
            throw DartCode.EXEC_ERROR.exception(data.getErrorStr());
        }
        Print.log(data.getLineStr());
        Print.log("==== ADB EXEC ==============================================\n");
        return data.getLines();
    }

    /**
     * Used for single-value queries, where only the trimmed first output line matters.
     */
    private static String execFirstLine(String cmd) {
        return Convert.trim(Convert.fetchFirst(exec(cmd)));
    }

    private static String toStr(List<String> lines) {
        // Returns null when Checker reports the list empty; otherwise each line gets a trailing
        // newline, so ["a","b"] gives "a\nb\n".
        if (Checker.isEmpty(lines)) return null;
        StringBuffer sb = new StringBuffer();
        for (String s : lines) {
            sb.append(s);
            sb.append("\n");
        }
        return sb.toString();
    }

    // ============================= [ basic ]
    public static void inputKey(int key) {
        // The key is sent as a numeric code to input keyevent; home and back reuse this.
        exec(String.format("shell input keyevent %s", key));
    }

    public static void start() {
        exec("start-server");
    }

    public static void end() {
        exec("kill-server");
    }

    public static void home() {
        inputKey(3);
    }

    public static void back() {
        inputKey(4);
    }

    public static void tap(int x, int y) {
        exec(String.format("shell input tap %s %s", x, y));
    }

    public static String screenCap(String savePath) {
        // A fresh ulid-based name keeps captures from overwriting one another on the device.
        String file = UUID.ulid() + ".png";
        exec(String.format("shell screencap -p /sdcard/%s", file));
        exec(String.format("pull /sdcard/%s %s", file, savePath));
        // The screenshot is written to /sdcard and then pulled; the returned path is savePath
        // joined directly to the file name, with no separator added.
        return savePath + file;
    }

    public static String version() {
        return toStr(exec("version"));
    }

    public static String getAndroidId() {
        return execFirstLine("shell settings get secure android_id");
    }

    public static String getBuildVersion() {
        return execFirstLine("shell getprop ro.build.version.release");
    }

    public static List<String> ifconfig() {
        return exec(" shell ifconfig | grep Mask");
    }

    public static Size<Integer> physicalSize() {
        String line = execFirstLine("shell wm size");
        if (Checker.isEmpty(line)) return null;
        // Removes the fixed prefix and splits on "x", so "Physical size: 1080x1920" yields parts "
        // 1080" and "1920"; any other part count returns null.
        String[] ls = line.substring("Physical size:".length()).split("x");
        if (ls.length != 2) return null;
        Size<Integer> size = new Size<>();
        size.setWidth(Convert.toInt(ls[0]));
        size.setHeight(Convert.toInt(ls[1]));
        return size;
    }

    public static int density() {
        String line = execFirstLine("shell wm density");
        if (Checker.isEmpty(line)) return -1;
        // For "Physical density: 420" this returns 420; empty output returns -1.
        return Convert.toInt(line.substring("Physical density: ".length()));
    }

    public static void setPort(int port) {
        // -P sets the port that the started server listens on.
        exec(String.format("-P %s start-server", port));
    }

    public static List<Device> devices() {
        List<String> lines = exec("devices");
        int size = lines.size();
        // The first output line is a header, so fewer than two lines means no devices and returns
        // null; parsing starts at index 1 and drops lines whose Device Checker reports empty.
        if (size < 2) return null;
        List<Device> list = new ArrayList<>();
        for (int i = 1; i < size; i++) {
            Device device = Device.ofDeviceLine(lines.get(i));
            if (Checker.isNotEmpty(device)) list.add(device);
        }
        return list;
    }

    public static List<String> listPackages() {
        List<String> lines = exec("shell pm list packages");
        if (Checker.isEmpty(lines)) return null;
        // Collecting to a list keeps the original line order despite the parallel stream.
        return lines.parallelStream()
                .map(s -> s.substring("package:".length()))
                .collect(Collectors.toList());
    }


    public static String findCurrentFocus() {
        List<String> lines = exec("shell dumpsys window w |grep \\/ |grep name=");
        Print.log(lines);
        String line = Convert.fetchFirst(lines);
        if (Checker.isEmpty(line)) return null;
        // Takes the text after "name=" up to the next ')', so "name=com.app/.Main)" gives
        // "com.app/.Main".
        int start = line.indexOf("name=") + "name=".length();
        return line.substring(start, line.indexOf(')', start));
    }

    public static void startApp(String pkg, String activity) {
        // Output of am start is logged, not returned.
        Print.log(exec(String.format("shell am start %s/%s", pkg, activity)));
    }

}
