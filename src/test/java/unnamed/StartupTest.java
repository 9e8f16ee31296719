package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StartupTest {

    /** The logo reveal, the splash with its clock for 5 s, then the title screen, each once. */
    @Test
    public void showsLogoSplashAndTitleInOrder() throws Exception {
        Emulator emu = Emulator.start();
        List<String> seen = new ArrayList<String>();
        long start = System.currentTimeMillis();
        long splashShown = 0, titleShown = 0;
        while (System.currentTimeMillis() - start < 11000) {
            String name = emu.screenName();
            if (name != null && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(name))) {
                seen.add(name);
                if (name.equals("SplashScreen")) {
                    splashShown = System.currentTimeMillis();
                } else if (name.equals("TitleScreen")) {
                    titleShown = System.currentTimeMillis();
                }
            }
            Thread.sleep(10);
        }
        assertEquals("[SplashScreen2, SplashScreen, TitleScreen]", seen.toString());
        assertEquals(5000, titleShown - splashShown, 300);
    }
}
