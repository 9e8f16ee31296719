package unnamed;

import de.vcbasic.professionalstopwatch.Main;

/**
 * Saves the app data and ends the MIDlet. It runs on the canvas found by id, or at once through
 * fallbackExit when there is no canvas.
 */
final class QuitTask implements Runnable {
    /** the canvas the task runs on */
    final DisplayCanvas handle = DisplayCanvas.canvas;
    final int id = 0;

    public final void run() {
        Main main = Main.instance;
        main.saveAppData(main.savings);
        main.notifyDestroyed();
    }

    final void fallbackExit() {
        run();
    }
}
