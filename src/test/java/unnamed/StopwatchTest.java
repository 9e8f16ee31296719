/*
 * Drives the stopwatch screen through an Emulator and checks what it holds after key presses. Each
 * test starts an emulator, reaches the title screen, opens the stopwatch from menu entry 0,
 * presses keys, then reads screen fields by paths such as timerState.running and compares them
 * with wall-clock times. The helpers build on one another: open reaches the screen, longOf and
 * frame read single fields, and shown joins seven digit frames into a time string. The last two
 * tests build a DigitDisplay and a LevelMeterLayout directly after Emulator.start(). Timing checks
 * rely on sleeps and tolerances.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class StopwatchTest {

    /**
     * The title screen must be reached first, since the stopwatch is opened from menu entry 0.
     */
    static Object open(Emulator emu) throws Exception {
        emu.toTitle();
        return emu.openFromMenu(0, "StopwatchScreen");
    }

    /**
     * The cast means the path must name a long-valued field; a null value would throw on unboxing.
     */
    static long longOf(Object target, String path) throws Exception {
        return (Long) Emulator.get(target, path);
    }

    /**
     * Each digit is a Sprite whose frame index is the digit it shows.
     */
    static int frame(Object display, String digit) throws Exception {
        return ((Sprite) Emulator.get(display, digit)).getFrame();
    }

    /** The clock's digits, read as H:MM'SS"hh. */
    static String shown(Object display) throws Exception {
        // Frames 1,0,2,0,3,4,5 read as 1:02'03"45.
        return frame(display, "digit1") + ":" + frame(display, "digit2") + frame(display, "digit3") + "'"
                + frame(display, "digit4") + frame(display, "digit5") + "\"" + frame(display, "digit6")
                + frame(display, "digit7");
    }

    /** 0 starts the clock, 0 stops it with the time held, 0 resumes from the held time. */
    @Test
    public void startStopAndResume() throws Exception {
        Emulator emu = Emulator.start();
        Object watch = open(emu);
        // The first 0 starts the clock and switches the start button to text 53; the stopped label
        // is text 52.
        emu.press('0');
        assertEquals(true, Emulator.get(watch, "timerState.running"));
        assertEquals(emu.text(53), Emulator.get(watch, "startButton.text"));
        Thread.sleep(300);
        emu.press('0');
        assertEquals(false, Emulator.get(watch, "timerState.running"));
        assertEquals(emu.text(52), Emulator.get(watch, "startButton.text"));
        // held is the time the clock ran before the stop.
        long held = longOf(watch, "timerState.endTime") - longOf(watch, "timerState.startTime");
        assertTrue(held >= 300);
        Thread.sleep(200);
        // For held 345 ms, 345/1000 gives 00 seconds and 345/10%100 gives 34 hundredths, so the
        // expected string is 0:00'00"34. The 200 ms sleep before this shows the display stays
        // frozen while stopped.
        assertEquals(String.format("0:00'%02d\"%02d", held / 1000, held / 10 % 100),
                shown(Emulator.get(watch, "clockDisplay")));
        emu.press('0');
        // On resume, startTime moves forward by the held time, so now minus startTime comes back
        // to about held, within 50 ms.
        long shift = System.currentTimeMillis() - longOf(watch, "timerState.startTime");
        assertEquals(held, shift, 50);
    }

    /** 1 takes a lap, 3 a split, only while running; the newest is on top and UP/DOWN scroll. */
    @Test
    public void lapsSplitsAndScrolling() throws Exception {
        Emulator emu = Emulator.start();
        Object watch = open(emu);
        // Laps and splits pressed before the clock starts are ignored, so the count stays 0.
        emu.press('1', '3');
        assertEquals(0, Emulator.get(watch, "lapList.count"));
        emu.press('0');
        long start = longOf(watch, "timerState.startTime");
        Thread.sleep(100);
        emu.press('1');
        Thread.sleep(100);
        emu.press('3');
        Thread.sleep(100);
        emu.press('3');
        // Records are in creation order: the lap (level 1) measures from the clock start. The
        // first split (level 0) also starts at the clock start, and the second split starts where
        // the first was created.
        Object[] records = (Object[]) Emulator.get(watch, "lapList.records");
        assertEquals(1, Emulator.get(records[0], "level"));
        assertEquals(start, longOf(records[0], "startTime"));
        assertEquals(longOf(records[0], "createdAt") - start, longOf(records[0], "elapsed"));
        assertEquals(0, Emulator.get(records[1], "level"));
        assertEquals(start, longOf(records[1], "startTime"));
        assertEquals(longOf(records[1], "createdAt"), longOf(records[2], "startTime"));
        // A lap makes the lap button flash until a time no earlier than 500 ms ago.
        assertTrue((Long) Emulator.get(watch, "lapButton.flashUntil") > System.currentTimeMillis() - 500);

        // Three records exist, so the loop adds rows.length - 1 laps, giving rows.length + 2 in
        // all. With 5 rows that is 4 presses and 7 records, the newest at index 6.
        Object[] rows = (Object[]) Emulator.get(watch, "lapListView.bars");
        for (int i = 3; i < rows.length + 2; i++) {
            emu.press('1');
        }
        int newest = rows.length + 1;
        assertEquals(newest, Emulator.get(watch, "lapList.topIndex"));
        assertEquals(newest % 10, ((Sprite) Emulator.get(rows[0], "bottomItem.onesSprite")).getFrame());
        // DOWN moves the top one record older, and two UPs stop at the newest rather than going
        // past it.
        emu.press(Emulator.DOWN);
        assertEquals(newest - 1, Emulator.get(watch, "lapList.topIndex"));
        assertEquals((newest - 1) % 10, ((Sprite) Emulator.get(rows[0], "bottomItem.onesSprite")).getFrame());
        emu.press(Emulator.UP, Emulator.UP);
        assertEquals(newest, Emulator.get(watch, "lapList.topIndex"));
    }

    /** 9 resets the clock and the list while running, and the buttons go back to their stopped look. */
    @Test
    public void resetClearsClockAndList() throws Exception {
        Emulator emu = Emulator.start();
        Object watch = open(emu);
        // After start, lap and split, the lap button has left its normal look.
        emu.press('0', '1', '3');
        assertEquals(false, Emulator.get(watch, "lapButton.normal"));
        emu.press('9');
        assertEquals(false, Emulator.get(watch, "timerState.running"));
        // Reset zeroes the start time and clears the list's first slot to null.
        assertEquals(0L, longOf(watch, "timerState.startTime"));
        assertEquals(0, Emulator.get(watch, "lapList.count"));
        assertNull(((Object[]) Emulator.get(watch, "lapList.records"))[0]);
        assertEquals(emu.text(52), Emulator.get(watch, "startButton.text"));
        assertEquals(true, Emulator.get(watch, "lapButton.normal"));
        assertEquals(true, Emulator.get(watch, "splitButton.normal"));
        assertTrue((Long) Emulator.get(watch, "buttonBar.flashUntil") > System.currentTimeMillis() - 500);
    }

    /** 7 opens the main menu; the stopwatch opened again shows the same running clock and laps. */
    @Test
    public void menuAndBackKeepsTheRunningClock() throws Exception {
        Emulator emu = Emulator.start();
        Object watch = open(emu);
        emu.press('0', '1');
        // The timer is kept to check that reopening reuses the same object rather than a new one.
        Object timer = Emulator.get(watch, "timerState");
        emu.press('7');
        emu.ready("MainMenuScreen");
        // FIRE on the main menu leads back to the stopwatch screen.
        emu.press(Emulator.FIRE);
        Object again = emu.ready("StopwatchScreen");
        assertSame(timer, Emulator.get(again, "timerState"));
        assertEquals(emu.text(53), Emulator.get(again, "startButton.text"));
        assertEquals(true, Emulator.get(timer, "running"));
        assertEquals(1, Emulator.get(again, "lapList.count"));
    }

    /** A landscape screen puts the lap list beside the clock, a portrait one below it. */
    @Test
    public void landscapeLayout() throws Exception {
        // The default portrait device puts the list left-aligned with the clock and below it.
        Object watch = open(Emulator.start());
        Object clock = Emulator.get(watch, "clockDisplay");
        assertEquals(Emulator.get(clock, "x"), Emulator.get(watch, "lapListView.left"));
        assertTrue((Integer) Emulator.get(watch, "lapListView.top") > (Integer) Emulator.get(clock, "y"));

        // A 320 by 240 resizable device is landscape, so the list starts right of the clock's
        // right edge.
        Emulator emu = Emulator.start("--rms", "memory", "--resizableDevice", "320", "240");
        watch = open(emu);
        assertEquals(320, Emulator.call(emu.canvas(), "getWidth"));
        clock = Emulator.get(watch, "clockDisplay");
        int listX = (Integer) Emulator.get(watch, "lapListView.left");
        assertTrue(listX > (Integer) Emulator.get(clock, "x") + (Integer) Emulator.get(clock, "width"));
    }

    /** A resume shifts the start and the open splits by the pause; a split then excludes it. */
    @Test
    public void resumeShiftsStartAndSplits() throws Exception {
        Emulator emu = Emulator.start();
        Object watch = open(emu);
        emu.press('0', '1', '3');
        Object[] records = (Object[]) Emulator.get(watch, "lapList.records");
        long lap = longOf(records[0], "createdAt");
        long split = longOf(records[1], "createdAt");
        long start = longOf(watch, "timerState.startTime");
        emu.press('0');
        Thread.sleep(300);
        emu.press('0');
        // pause is how far the resume moved the start time.
        long pause = longOf(watch, "timerState.startTime") - start;
        assertTrue(pause >= 300);
        assertEquals(lap, longOf(records[0], "createdAt"));
        // The lap's time is kept, while the open split moves by the pause.
        assertEquals(split + pause, longOf(records[1], "createdAt"));
        emu.press('3');
        // A new split measures from the shifted previous split, so its elapsed time leaves out the
        // 300 ms pause.
        assertTrue(longOf(records[2], "elapsed") < 100);
    }

    /** At most 99 laps are kept. */
    @Test
    public void listKeepsAtMost99() throws Exception {
        Emulator emu = Emulator.start();
        Object watch = open(emu);
        emu.press('0');
        // 105 laps are pressed, but only 99 are kept, and the top index 98 is the newest of them.
        for (int i = 0; i < 105; i++) {
            emu.press('1');
        }
        assertEquals(99, Emulator.get(watch, "lapList.count"));
        assertEquals(98, Emulator.get(watch, "lapList.topIndex"));
    }

    /** The display splits a time into hours, minutes, seconds and hundredths. */
    @Test
    public void digitsReadHoursMinutesSecondsHundredths() throws Exception {
        Emulator.start();
        DigitDisplay display = new DigitDisplay(new DrawStyle(), 0, 0, 170, 35, 0, 0x7AFF, 0x52, false);
        String[] expected = { "0:00'59\"99", "0:01'00\"00", "0:59'59\"99", "1:00'00\"00", "1:02'03\"45" };
        // 3723456 ms is 1 h, 2 min, 3 s and 456 ms; hundredths are truncated to 45. 59990 gives
        // 59"99.
        long[] times = { 59990, 60000, 3599990, 3600000, 3723456 };
        for (int i = 0; i < times.length; i++) {
            display.setTime(times[i], false);
            assertEquals(expected[i], shown(display));
        }
        // A negative time marks the colon as not valid.
        display.setTime(-1, false);
        assertFalse((Boolean) Emulator.get(display, "colon.valid"));
    }

    /** The lap rows take the colours the layout is given. */
    @Test
    public void lapRowsTakeTheGivenColours() throws Exception {
        Emulator.start();
        // The values 1, 2 and 3 become each bar's background, foreground and highlight colours.
        LevelMeterLayout list = new LevelMeterLayout(0, 0, 170, 100, 4, new DrawStyle(), 1, 2, 3, null);
        assertEquals(1, Emulator.get(list.bars[0], "colorBackground"));
        assertEquals(2, Emulator.get(list.bars[0], "colorForeground"));
        assertEquals(3, Emulator.get(list.bars[0], "colorHighlight"));
    }
}
