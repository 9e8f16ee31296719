/*
 * Tests that the stopwatch state and language survive quitting and restarting the MIDlet, and that
 * DigitDisplay's writer and reader round-trip the saved types and reject bad input. A temporary
 * home folder is made once per class so the emulator's file record store lands there, and its
 * .microemulator folder is wiped before each test so file-store runs begin empty. runAndQuit
 * drives the app by keys to the stopwatch, then through the exit screen to the end; a second start
 * then reads the saved state back. roundTrip and assertUnreadable use byte streams only.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SavingTest {

    static File home;

    /** The file record store lives in this folder, under .microemulator. */
    @BeforeClass
    public static void storeInATemporaryFolder() throws IOException {
        // createTempFile only yields a unique name; the file is deleted and a folder is made under
        // that same name.
        home = File.createTempFile("stopwatch", "");
        home.delete();
        home.mkdirs();
        // Set before any emulator start, so the file store resolves under the temporary folder.
        System.setProperty("user.home", home.getPath());
    }

    @Before
    public void emptyStore() {
        // Runs before each test, so a file-store start never sees records left by an earlier test.
        delete(new File(home, ".microemulator"));
    }

    /**
     * Depth first: File.delete fails on a non-empty folder, so children go first; listFiles gives
     * null for a plain file or a missing path, which ends the recursion.
     */
    static void delete(File file) {
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }

    /** Starts with the file store, takes laps and leaves through the exit screen; returns the stopwatch. */
    static Object runAndQuit(Emulator emu, boolean german, int... keys) throws Exception {
        emu.toTitle();
        if (german) {
            emu.press(Emulator.FIRE);
            emu.ready("LanguageScreen");
            emu.press(Emulator.DOWN, Emulator.FIRE);
            emu.ready("TitleScreen");
        }
        Object watch = emu.openFromMenu(0, "StopwatchScreen");
        emu.press(keys);
        // '7' leaves the stopwatch for the main menu, as in MenuTest.
        emu.press('7');
        emu.ready("MainMenuScreen");
        // Three DOWNs from the first entry reach the fourth, the exit screen.
        emu.press(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.FIRE);
        emu.ready("ExitConfirmScreen");
        emu.press(Emulator.RIGHT_SOFT);
        emu.waitForEnd();
        // The screen object of the ended run; callers compare its fields with those of the next
        // run.
        return watch;
    }

    /** Running clock, two laps and German survive quitting through the exit screen. */
    @Test
    public void restartKeepsRunningClockLapsAndLanguage() throws Exception {
        // '0' starts the clock and each '1' takes a lap, so the saved state is a running clock
        // with two laps.
        Object before = runAndQuit(Emulator.start("--rms", "file"), true, '0', '1', '1');
        Emulator emu = Emulator.start("--rms", "file");
        emu.toTitle();
        assertEquals("Stoppuhr", emu.text(83));
        Object watch = emu.openFromMenu(0, "StopwatchScreen");
        assertEquals(true, Emulator.get(watch, "timerState.running"));
        // An equal start time shows the clock was restored, not started anew.
        assertEquals(Emulator.get(before, "timerState.startTime"), Emulator.get(watch, "timerState.startTime"));
        assertEquals(2, Emulator.get(watch, "lapList.count"));
    }

    /** A stopped clock comes back with its held time. */
    @Test
    public void restartKeepsStoppedClock() throws Exception {
        // The trailing '0' stops the clock again, so the held end time is saved.
        Object before = runAndQuit(Emulator.start("--rms", "file"), false, '0', '1', '1', '0');
        Emulator emu = Emulator.start("--rms", "file");
        emu.toTitle();
        Object watch = emu.openFromMenu(0, "StopwatchScreen");
        assertEquals(false, Emulator.get(watch, "timerState.running"));
        assertEquals(Emulator.get(before, "timerState.endTime"), Emulator.get(watch, "timerState.endTime"));
        assertEquals(Emulator.get(before, "timerState.startTime"), Emulator.get(watch, "timerState.startTime"));
    }

    /** The host destroying the MIDlet saves it too. */
    @Test
    public void destroyByTheHostSaves() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.openFromMenu(0, "StopwatchScreen");
        emu.press('0', '1');
        // restart, unlike start, does not call notifyDestroyed first, so the lap reaches the new
        // run only through the host's destroy path.
        emu = Emulator.restart("--rms", "memory");
        emu.toTitle();
        Object watch = emu.openFromMenu(0, "StopwatchScreen");
        assertEquals(1, Emulator.get(watch, "lapList.count"));
    }

    /** A missing store loads as null, so Main starts from a fresh SaveEntry. */
    @Test
    public void missingStoreLoadsAsNull() throws Exception {
        Emulator emu = Emulator.start();
        // With an empty memory store loadAppData gives null.
        assertNull(Emulator.call(emu.midlet, "loadAppData"));
        assertNull(Emulator.get(emu.midlet, "savings.timer"));
    }

    static Object roundTrip(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DigitDisplay.writeObject(value, new DataOutputStream(bytes));
        return DigitDisplay.readObject(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    /** The saved types come back field for field, laps and empty slots included. */
    @Test
    public void savedTypesRoundTrip() throws Exception {
        SaveEntry entry = new SaveEntry();
        entry.language = "de";
        entry.timer = new TimeRecord();
        entry.timer.startTime = 1000;
        entry.timer.endTime = 5000;
        entry.timer.running = true;
        entry.statsList = new StatRecordList();
        StatRecord lap = new StatRecord();
        lap.startTime = 1000;
        lap.createdAt = 3000;
        lap.elapsed = 2000;
        lap.level = 1;
        // Only slot 0 of the 99 is filled and count is 1, so the empty slots must come back null.
        entry.statsList.records[0] = lap;
        entry.statsList.count = 1;

        SaveEntry copy = (SaveEntry) roundTrip(entry);
        assertEquals("de", copy.language);
        assertEquals(1000, copy.timer.startTime);
        assertEquals(5000, copy.timer.endTime);
        assertTrue(copy.timer.running);
        assertEquals(1, copy.statsList.count);
        assertEquals(99, copy.statsList.records.length);
        assertEquals(2000, copy.statsList.records[0].elapsed);
        assertEquals(1, copy.statsList.records[0].level);
        assertNull(copy.statsList.records[1]);
        assertNull(roundTrip(null));
        assertEquals("b", ((String[]) roundTrip(new String[] { "a", "b" }))[1]);
    }

    static void assertUnreadable(byte[] data) {
        try {
            DigitDisplay.readObject(new DataInputStream(new ByteArrayInputStream(data)));
            // fail throws an AssertionError, which is not an Exception, so it escapes the catch;
            // only exceptions from readObject reach the check.
            fail();
        } catch (Exception e) {
            // The exception's text becomes the message, showing what was thrown when it is not an
            // IOException.
            assertTrue(e.toString(), e instanceof IOException);
        }
    }

    /** An unknown type tag or class name fails as an IOException. */
    @Test
    public void unknownTagOrClassFails() throws Exception {
        assertUnreadable(new byte[] { 1, 0, 99 });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        out.writeBoolean(false);
        out.writeByte(0);
        // A class name no class has, so the reader must fail at the lookup.
        out.writeUTF("unnamed.NoSuchRecord");
        assertUnreadable(bytes.toByteArray());
    }
}
