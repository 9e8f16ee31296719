package unnamed;

/**
 * Lock that serialises queries of the display flags.
 */
public final class DisplayLock {

    private static Object lock;

    static {
        lock = new Object();
    }

    private DisplayLock() {
    }

    // The argument is not used; flag 25 is always queried.
    public static boolean isFlagSet(int flag) {
        boolean set;
        // Every query through this method takes the same lock, so these reads of the display flags
        // never overlap.
        synchronized (lock) {
            // DisplayCanvas.canvas must exist before this is called.
            set = DisplayCanvas.canvas.flags.isSet(25);
        }
        return set;
    }
}
