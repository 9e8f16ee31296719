package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartupTest {

    /** The logo reveal, the splash with its clock for 5 s, then the title screen, each shown once. */
    @Test
    public void showsLogoSplashAndTitleInOrder() throws Exception {
        Emulator emu = Emulator.start();
        List<Object> seen = new ArrayList<Object>();
        long start = System.currentTimeMillis();
        long splashShown = 0, titleShown = 0;
        while (System.currentTimeMillis() - start < 11000) {
            Object screen = emu.screen();
            if (screen != null && (seen.isEmpty() || seen.get(seen.size() - 1) != screen)) {
                seen.add(screen);
                if (emu.screenName().equals("SplashScreen")) {
                    splashShown = System.currentTimeMillis();
                } else if (emu.screenName().equals("TitleScreen")) {
                    titleShown = System.currentTimeMillis();
                }
            }
            Thread.sleep(10);
        }
        assertEquals(3, seen.size());
        assertEquals("SplashScreen2", seen.get(0).getClass().getSimpleName());
        assertEquals("SplashScreen", seen.get(1).getClass().getSimpleName());
        assertEquals("TitleScreen", seen.get(2).getClass().getSimpleName());
        assertEquals(5000, titleShown - splashShown, 300);
    }

    /** A key during the logo's hold starts the hide, and a key on the splash ends it. */
    @Test
    public void keysEndBothSplashesEarly() throws Exception {
        Emulator emu = Emulator.start();
        long start = System.currentTimeMillis();
        emu.toTitle();
        assertTrue(System.currentTimeMillis() - start < 3000);
    }
}
