package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.app.util.MIDletSystemProperties;

public class MenuTest {

    static String text(Object item) throws Exception {
        return (String) Emulator.get(item, "text");
    }

    /** The title shows its text and the current language's name. */
    @Test
    public void titleShowsTextAndLanguage() throws Exception {
        Emulator emu = Emulator.start();
        Object title = emu.toTitle();
        assertEquals(emu.text(82), text(Emulator.item(title, 0)));
        assertEquals("English", text(Emulator.item(title, 1)));
    }

    /** Choosing Deutsch switches the texts, stores the code and returns to the title; keys during the hide are dropped. */
    @Test
    public void languageChoiceSwitchesTexts() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.press(Emulator.FIRE);
        Object languages = emu.ready("LanguageScreen");
        assertEquals("English", text(Emulator.item(languages, 1)));
        assertEquals("Deutsch", text(Emulator.item(languages, 2)));
        assertSame(Emulator.item(languages, 1), Emulator.get(languages, "focused"));
        emu.press(Emulator.DOWN, Emulator.FIRE);
        emu.press(Emulator.UP, Emulator.FIRE);
        Object title = emu.ready("TitleScreen");
        assertEquals("Stoppuhr", emu.text(83));
        assertEquals("Deutsch", text(Emulator.item(title, 1)));
        assertEquals("de", Emulator.get(emu.midlet, "savings.language"));
    }

    /** The close command returns to the title without a change. */
    @Test
    public void languageCloseKeepsTheLanguage() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.press(Emulator.FIRE);
        emu.ready("LanguageScreen");
        emu.press(Emulator.DOWN, Emulator.LEFT_SOFT);
        emu.ready("TitleScreen");
        assertEquals("Stopwatch", emu.text(83));
        assertEquals(null, Emulator.get(emu.midlet, "savings.language"));
    }

    /** Each entry of the main menu opens its screen, and each of those leads back. */
    @Test
    public void mainMenuOpensEachScreenAndBack() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        String[] screens = { "StopwatchScreen", "MainMenuScreen2", "AboutScreen", "ExitConfirmScreen" };
        int[] backKeys = { '7', Emulator.LEFT_SOFT, Emulator.LEFT_SOFT, Emulator.LEFT_SOFT };
        emu.press(Emulator.LEFT_SOFT);
        for (int i = 0; i < screens.length; i++) {
            emu.ready("MainMenuScreen");
            for (int j = 0; j < i; j++) {
                emu.press(Emulator.DOWN);
            }
            emu.press(Emulator.FIRE);
            emu.ready(screens[i]);
            emu.press(backKeys[i]);
        }
        emu.ready("MainMenuScreen");
    }

    /** Help lists its headings, lines and left/right pairs in their styles. */
    @Test
    public void helpShowsItsItemsInTheirStyles() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        Object help = emu.openFromMenu(1, "MainMenuScreen2");
        assertEquals(20, Emulator.get(help, "items.size"));
        String[] styles = { "headingStyle", "itemStyle", "itemStyle", "itemStyle", "itemStyle", "headingStyle",
                "leftItemStyle", "itemStyle" };
        for (int i = 0; i < styles.length; i++) {
            assertSame(emu.statics("MenuStyle", styles[i]), Emulator.get(Emulator.item(help, i), "style"));
        }
        assertEquals(emu.text(91), text(Emulator.item(help, 6)));
        assertEquals(emu.text(90), text(Emulator.item(help, 7)));
    }

    /** About: title, the version line from the MIDlet's properties, note, logo and text. */
    @Test
    public void aboutShowsTheVersionLine() throws Exception {
        Emulator emu = Emulator.start("--rms", "memory", "--propertiesjad", "src/test/resources/version.jad");
        emu.toTitle();
        Object about = emu.openFromMenu(2, "AboutScreen");
        assertEquals(5, Emulator.get(about, "items.size"));
        assertEquals(emu.text(66), text(Emulator.item(about, 0)));
        assertEquals(emu.text(70) + " 2.5.1", text(Emulator.item(about, 1)));
        assertEquals("ImageItem", Emulator.item(about, 3).getClass().getSimpleName());
    }

    /** Without a version from the host, the version line is left out. */
    @Test
    public void aboutWithoutVersionLeavesTheLineOut() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        Object about = emu.openFromMenu(2, "AboutScreen");
        assertEquals(4, Emulator.get(about, "items.size"));
        assertEquals(emu.text(69), text(Emulator.item(about, 1)));
    }

    /** The exit command ends the MIDlet. */
    @Test
    public void exitEndsTheMidlet() throws Exception {
        Emulator emu = Emulator.start();
        emu.toTitle();
        emu.openFromMenu(3, "ExitConfirmScreen");
        emu.press(Emulator.RIGHT_SOFT);
        emu.waitForEnd();
    }

    /** A device locale without a catalog reads the English one. */
    @Test
    public void missingCatalogFallsBackToEnglish() throws Exception {
        MIDletSystemProperties.setProperty("microedition.locale", "fr-FR");
        Emulator emu = Emulator.start();
        assertEquals("fr-FR", emu.call(emu.type("java.lang.System"), "getProperty", "microedition.locale"));
        assertEquals("Stopwatch", emu.text(83));
    }
}
