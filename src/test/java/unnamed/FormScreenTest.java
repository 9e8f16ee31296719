package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FormScreenTest {

    static int hidden(Object screen) throws Exception {
        Integer value = (Integer) Emulator.call(Emulator.call(screen, "getTarget"), "get", ValueSink.HIDDEN);
        return value == null ? 0 : value;
    }

    /** Play on the left soft key reaches the title's listener; the bars slide out, then the menu shows. */
    @Test
    public void softKeyRunsCommandAfterTheHide() throws Exception {
        Emulator emu = Emulator.start();
        Object title = emu.toTitle();
        emu.press(Emulator.LEFT_SOFT);
        assertSame(title, emu.screen());
        Thread.sleep(200);
        assertTrue(hidden(title) > 0);
        Object menu = emu.waitFor("MainMenuScreen", 1000);
        Thread.sleep(200);
        assertEquals(100, hidden(title));
        assertEquals(0, hidden(menu));
    }

    /** FIRE on the focused language entry reaches the title's ButtonListener. */
    @Test
    public void fireRunsTheFocusedItemsCommand() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.press(Emulator.FIRE);
        emu.waitFor("LanguageScreen", 1000);
    }

    /** Keys in the first 350 ms after a screen shows are dropped. */
    @Test
    public void keysRightAfterShowAreIgnored() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.press(Emulator.LEFT_SOFT);
        emu.waitFor("MainMenuScreen", 1000);
        emu.press(Emulator.FIRE);
        Thread.sleep(600);
        assertEquals("MainMenuScreen", emu.screenName());
    }

    /** UP and DOWN move the focus among items with a command, and scroll a screen without any. */
    @Test
    public void focusMovesAndLongScreensScroll() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.press(Emulator.LEFT_SOFT);
        Object menu = emu.ready("MainMenuScreen");
        assertSame(Emulator.item(menu, 0), Emulator.get(menu, "focused"));
        emu.press(Emulator.UP);
        assertSame(Emulator.item(menu, 0), Emulator.get(menu, "focused"));
        emu.press(Emulator.DOWN, Emulator.DOWN);
        assertSame(Emulator.item(menu, 2), Emulator.get(menu, "focused"));

        emu.press(Emulator.UP, Emulator.FIRE);
        Object help = emu.ready("MainMenuScreen2");
        assertNull(Emulator.get(help, "focused"));
        emu.press(Emulator.DOWN);
        int step = (Integer) Emulator.get(help, "scrollY");
        assertTrue(step > 0);
        for (int i = 0; i < 30; i++) {
            emu.press(Emulator.DOWN);
        }
        int bottom = (Integer) Emulator.get(help, "scrollY");
        int area = (Integer) Emulator.call(help, "areaHeight");
        assertEquals((Integer) Emulator.get(help, "itemsHeight") - area, bottom);
        emu.press(Emulator.UP);
        assertEquals(bottom - step, Emulator.get(help, "scrollY"));
    }

    /** Text wraps at spaces to the width, keeps its newlines and ends in "..." at the line limit. */
    @Test
    public void wrapping() throws Exception {
        Emulator.start();
        Font font = Font.getDefaultFont();
        String text = "one two three four five six seven eight nine ten eleven twelve";
        int width = font.stringWidth("one two three");
        assertEquals(1, TitledBar.wrap("one two", font, width, width, 99, null, 0).length);
        String[] lines = TitledBar.wrap(text, font, width, width, 99, null, 0);
        assertTrue(lines.length > 3);
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i], font.stringWidth(lines[i].trim()) <= width);
            joined.append(lines[i].trim()).append(' ');
        }
        assertEquals(text, joined.toString().trim());
        assertEquals(2, TitledBar.wrap("a\nb", font, width, width, 99, null, 0).length);
        String[] cut = TitledBar.wrap(text, font, width, width, 2, null, 0);
        assertEquals(2, cut.length);
        assertTrue(cut[1].endsWith("..."));
        String[] narrow = TitledBar.wrap(text, font, 3 * width, width, 2, null, 0);
        assertTrue(narrow[1], font.stringWidth(narrow[1]) <= width);
    }

    /** The hide animation moves linearly from 0 to 100 in its 300 ms and stays there; styles 3 and 4 ease by the square. */
    @Test
    public void hideAnimationValuesOverTime() {
        IntAnimation anim = new IntAnimation(ValueSink.HIDDEN, "hideMenuAndTitle", 0L, 300L, 2, 0, 100);
        assertEquals(0, anim.valueAt(0));
        assertEquals(50, anim.valueAt(150));
        assertEquals(100, anim.valueAt(300));
        assertEquals(100, anim.valueAt(900));
        assertEquals(25, new IntAnimation(ValueSink.HIDDEN, null, 0L, 300L, 3, 0, 100).valueAt(150));
        assertEquals(75, new IntAnimation(ValueSink.HIDDEN, null, 0L, 300L, 4, 0, 100).valueAt(150));
    }

    /** An image wider than the screen scrolls 10 px a key press with RIGHT and LEFT, within its overflow. */
    @Test
    public void wideImageScrollsSideways() throws Exception {
        Emulator.start();
        ImageItem item = new ImageItem(null, Image.createImage(200, 10), 0, null, null);
        item.layoutText(170, 170, 100);
        assertEquals(170, item.contentWidth);
        assertTrue(item.handleKey(-4, 5));
        assertEquals(-10, Emulator.get(item, "offset"));
        for (int i = 0; i < 5; i++) {
            item.handleKey(-4, 5);
        }
        assertEquals(-30, Emulator.get(item, "offset"));
        assertTrue(item.handleKey(-3, 2));
        assertEquals(-20, Emulator.get(item, "offset"));
    }

    /** An icon given to the three-argument item goes where resetAlignment puts it; a marquee style keeps a label on one line; a fill paints its colour. */
    @Test
    public void itemsFollowIconMarqueeAndFill() throws Exception {
        Emulator.start();
        ImageItem2 item = new ImageItem2(null, "x", Image.createImage(20, 10));
        item.resetAlignment(Graphics.RIGHT);
        item.layoutText(170, 170, 100);
        assertEquals(170 - 20 - item.horizontalGap, Emulator.get(item, "iconX"));

        ValueSink style = new ValueSink(null);
        style.accept(ValueSink.FONT, Font.getDefaultFont());
        style.accept(150, Boolean.TRUE);
        MarqueeLabel label = new MarqueeLabel(null, "one two three four five six seven");
        label.applyStyle(style, true);
        label.layoutText(40, 40, 100);
        assertEquals(Font.getDefaultFont().getHeight(), label.contentHeight);

        Image image = Image.createImage(2, 2);
        new ColorFill(0x123456).paint(0, 0, 2, 2, image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        assertEquals(0x123456, rgb[0] & 0xffffff);
    }

    /** A one-shot callback ends its timer once it has fired. */
    @Test
    public void delayedCallbackEndsItsTimer() throws Exception {
        final Object[] fired = new Object[1];
        DelayedCallback callback = new DelayedCallback(new TimerListener() {
            public void onTimeout(DelayedCallback c) {
                fired[0] = c;
            }
        }, 10);
        Thread.sleep(200);
        assertSame(callback, fired[0]);
        try {
            ((Timer) Emulator.get(callback, "timer")).schedule(new TimerTask() {
                public void run() {
                }
            }, 10);
            fail();
        } catch (IllegalStateException cancelled) {
        }
    }
}
