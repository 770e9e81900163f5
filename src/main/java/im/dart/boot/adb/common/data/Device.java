package im.dart.boot.adb.common.data;

public class Device {

    private final String serial;
    private final String state;

    private Device(String serial, String state) {
        this.serial = serial;
        this.state = state;
    }

    /**
     * Reads a line of "adb devices" such as "emulator-5554\tdevice"; any other line gives null.
     */
    public static Device ofDeviceLine(String line) {
        String[] parts = line.split("\t");
        // Blank and header lines give one part, and so does "serial\t", since split drops trailing
        // empty strings, so each gives null.
        if (parts.length != 2) return null;
        return new Device(parts[0], parts[1]);
    }

    public String getSerial() {
        return serial;
    }

    public String getState() {
        return state;
    }

}
