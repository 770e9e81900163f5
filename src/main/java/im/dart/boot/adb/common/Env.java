/*
 * Resolves a temp directory and checks for an adb.exe under temp/dart/adb/, calling repairEnv when
 * it is missing; both checks return true in every case.
 */
package im.dart.boot.adb.common;

import im.dart.boot.common.utils.Checker;
import im.dart.boot.common.utils.FileUtil;
import im.dart.boot.common.utils.Print;

import java.io.File;

public class Env {

    public static final String path_pro = "dart" + File.separator;
    public static final String path_adb = "adb" + File.separator;
    public static final String path_temp;

    static {
        String tmpdir = System.getProperty("java.io.tmpdir");
        if (Checker.isEmpty(tmpdir)) tmpdir = "./";
        // A trailing separator lets path_pro and path_adb be appended directly.
        if (!tmpdir.endsWith(File.separator)) tmpdir += File.separator;
        path_temp = tmpdir;
    }

    public static boolean checkABD() {
        String adbP = String.format("%s%s%sadb.exe", path_temp, path_pro, path_adb);
        Print.log(adbP);
        if (!FileUtil.exists(adbP)) {
            repairEnv();
        }
        return true;
    }

    public static boolean repairEnv() {
        Print.log(path_temp);
        return true;
    }

}
