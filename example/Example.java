// Example: a few ADB jobs against the device on PATH's adb (here the stand-in stubs/adb).
import im.dart.boot.adb.common.ADB;
import im.dart.boot.adb.common.data.Device;
import im.dart.boot.common.data.Size;

public class Example {

    public static void main(String[] args) {
        // Header and blank lines of adb devices are not listed as devices.
        for (Device device : ADB.devices()) System.out.println("device: " + device.getSerial() + " " + device.getState());
        Size<Integer> size = ADB.physicalSize();
        System.out.println("size: " + size.getWidth() + "x" + size.getHeight());
        // The trailing separator matters, because the capture path is this folder followed
        // directly by a generated file name.
        System.out.println("capture: " + ADB.screenCap(System.getProperty("java.io.tmpdir") + "/"));
        ADB.startApp("com.android.settings", ".Settings");
        System.out.println("focus: " + ADB.findCurrentFocus());
        System.out.println("packages: " + ADB.listPackages());
    }

}
