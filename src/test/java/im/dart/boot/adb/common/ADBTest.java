package im.dart.boot.adb.common;

import im.dart.boot.adb.common.data.Device;
import im.dart.boot.common.data.Size;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class ADBTest {

    private static Path device(String file) throws IOException {
        // Creates the stub folder if needed; an unset ADB_STUB_DIR makes Paths.get throw.
        return Files.createDirectories(Paths.get(System.getenv("ADB_STUB_DIR"))).resolve(file);
    }

    @Test
    public void serverAndVersion() {
        ADB.start();
        // The port is changed after start and before version; the test only checks that the
        // version banner comes back.
        ADB.setPort(5038);
        assertTrue(ADB.version().startsWith("Android Debug Bridge"));
        ADB.end();
    }

    @Test
    public void devicesDropsHeaderAndBlankLine() {
        List<Device> devices = ADB.devices();
        // Exactly one device is expected, so the header line and the blank line in the listing
        // must not become devices.
        assertEquals(1, devices.size());
        assertEquals("emulator-5554", devices.get(0).getSerial());
        assertEquals("device", devices.get(0).getState());
    }

    @Test
    public void keysAndTapReachTheDevice() throws IOException {
        ADB.home();
        ADB.back();
        ADB.inputKey(26);
        ADB.tap(10, 20);
        String log = new String(Files.readAllBytes(device("input.log")));
        // Checked with endsWith because the log may hold entries from earlier runs; home is
        // keycode 3, back is 4, and tap writes its two coordinates.
        assertTrue(log.endsWith("keyevent 3\nkeyevent 4\nkeyevent 26\ntap 10 20\n"));
    }

    @Test
    public void screenCapPullsAFreshFile() throws IOException {
        String savePath = Files.createTempDirectory("caps") + File.separator;
        String first = ADB.screenCap(savePath);
        assertTrue(first.startsWith(savePath));
        // The file name must be 26 Crockford base32 characters, the same alphabet as UUID.ulid,
        // plus ".png".
        assertTrue(first.substring(savePath.length()).matches("[0-9A-HJKMNP-TV-Z]{26}\\.png"));
        assertTrue(new File(first).exists());
        // A second capture into the same folder must give a different file name.
        assertNotEquals(first, ADB.screenCap(savePath));
    }

    @Test
    public void screenCapIntoMissingFolderThrows() {
        try {
            ADB.screenCap("/no/such/folder/");
            fail();
        } catch (RuntimeException e) {
            // The failure must come through DartCode.EXEC_ERROR, whose messages begin with the
            // code name.
            assertTrue(e.getMessage().startsWith("EXEC_ERROR"));
        }
    }

    @Test
    public void deviceFacts() throws IOException {
        // The size and density files set what the device reports; "720x1280" is expected to split
        // into width 720 and height 1280.
        Files.write(device("size"), "720x1280\n".getBytes());
        Files.write(device("density"), "320\n".getBytes());
        Size<Integer> size = ADB.physicalSize();
        assertEquals(720, (int) size.getWidth());
        assertEquals(1280, (int) size.getHeight());
        assertEquals(320, ADB.density());
        assertEquals("9774d56d682e549c", ADB.getAndroidId());
        assertEquals("13", ADB.getBuildVersion());
        List<String> mask = ADB.ifconfig();
        assertEquals(1, mask.size());
        // Only one line of the interface listing is expected back, and it must hold the network
        // mask.
        assertTrue(mask.get(0).contains("Mask:"));
    }

    @Test
    public void listPackagesStripsPrefixInOrder() throws IOException {
        Files.write(device("packages"), "org.b\norg.a\norg.c\n".getBytes());
        // Each line's prefix is removed and the stub's order, not sorted order, is kept.
        assertEquals(Arrays.asList("org.b", "org.a", "org.c"), ADB.listPackages());
    }

    @Test
    public void startedAppHasTheFocus() {
        ADB.startApp("com.android.settings", ".Settings");
        // Focus is reported as package, slash, activity, just as they were passed to startApp.
        assertEquals("com.android.settings/.Settings", ADB.findCurrentFocus());
    }

    @Test
    public void checkABDLooksInTempDartAdb() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured so the path that checkABD prints can be compared.
        System.setOut(new PrintStream(printed));
        assertTrue(Env.checkABD());
        System.setOut(out);
        String expected = new File(System.getProperty("java.io.tmpdir"), "dart/adb/adb.exe").getPath();
        // The first printed line must be the adb.exe path under the dart/adb folder in the system
        // temp directory.
        assertTrue(printed.toString().startsWith(expected + System.lineSeparator()));
    }

}
