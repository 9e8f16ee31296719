package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator without a window, presses its keys and reads its state. The
 * app's classes live in the emulator's class loader, so they are reached by reflection.
 */
final class Emulator {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2;

    final MIDlet midlet;

    private Emulator(MIDlet midlet) {
        this.midlet = midlet;
    }

    private static Emulator last;

    /**
     * Starts Main with a record store in memory, or with the options given. The MIDlet of an
     * earlier start ends first without saving, so starts share nothing.
     */
    static Emulator start(String... options) {
        if (last != null && MIDletBridge.getCurrentMIDlet() == last.midlet) {
            last.midlet.notifyDestroyed();
        }
        return restart(options);
    }

    /** Starts Main again; the host destroys the running MIDlet, as on a restart. */
    static Emulator restart(String... options) {
        List<String> args = new ArrayList<String>();
        if (options.length == 0) {
            args.add("--rms");
            args.add("memory");
        }
        for (String option : options) {
            args.add(option);
        }
        args.add("--quiet");
        args.add("--appclasspath");
        args.add("target/classes");
        args.add("de.vcbasic.professionalstopwatch.Main");
        Headless.main(args.toArray(new String[0]));
        return last = new Emulator(MIDletBridge.getCurrentMIDlet());
    }

    Class<?> type(String name) throws Exception {
        return midlet.getClass().getClassLoader().loadClass(name.indexOf('.') < 0 ? "unnamed." + name : name);
    }

    static Field field(Class<?> type, String name) throws Exception {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Follows a dotted path of fields from an object. */
    static Object get(Object target, String path) throws Exception {
        for (String name : path.split("\\.")) {
            target = field(target.getClass(), name).get(target);
        }
        return target;
    }

    /** A static field of an app class, then a dotted path from it. */
    Object statics(String type, String path) throws Exception {
        int dot = path.indexOf('.');
        Object value = field(type(type), dot < 0 ? path : path.substring(0, dot)).get(null);
        return dot < 0 ? value : get(value, path.substring(dot + 1));
    }

    /** Calls a method by name on an object, or on a class when target is a Class. */
    static Object call(Object target, String name, Object... args) throws Exception {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target instanceof Class ? null : target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    Object canvas() throws Exception {
        return statics("DisplayCanvas", "canvas");
    }

    Object screen() throws Exception {
        Object canvas = canvas();
        return canvas == null ? null : get(canvas, "screen");
    }

    String screenName() throws Exception {
        Object screen = screen();
        return screen == null ? null : screen.getClass().getSimpleName();
    }

    String text(int index) throws Exception {
        return (String) call(type("Strings"), "getString", index);
    }

    /** The i-th item of a form screen. */
    static Object item(Object screen, int i) throws Exception {
        return ((Object[]) get(screen, "items.items"))[i];
    }

    /** Presses and releases each key, as the host does. */
    void press(int... keys) throws Exception {
        for (int key : keys) {
            call(canvas(), "keyPressed", key);
            call(canvas(), "keyReleased", key);
        }
    }

    /** Waits until the named screen shows; fails after the time given. */
    Object waitFor(String name, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!name.equals(screenName())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + name + " but saw " + screenName());
            }
            Thread.sleep(10);
        }
        return screen();
    }

    /** Waits for the form screen's 350 ms key lock to pass. */
    Object ready(String name) throws Exception {
        Object screen = waitFor(name, 3000);
        Thread.sleep(450);
        return screen;
    }

    /** Skips the logo and splash with keys and waits for the title screen. */
    Object toTitle() throws Exception {
        Object logo = waitFor("SplashScreen2", 5000);
        while ((Integer) get(logo, "state") != 2) {
            Thread.sleep(10);
        }
        press('5');
        waitFor("SplashScreen", 3000);
        press('5');
        return ready("TitleScreen");
    }

    /** Waits until the MIDlet has ended; fails after two seconds. */
    void waitForEnd() throws Exception {
        long end = System.currentTimeMillis() + 2000;
        while (MIDletBridge.getCurrentMIDlet() == midlet) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the MIDlet did not end");
            }
            Thread.sleep(10);
        }
    }

    /** Chooses an entry of the main menu, from the title screen. */
    Object openFromMenu(int entry, String name) throws Exception {
        press(LEFT_SOFT);
        ready("MainMenuScreen");
        for (int i = 0; i < entry; i++) {
            press(DOWN);
        }
        press(FIRE);
        return ready(name);
    }
}
