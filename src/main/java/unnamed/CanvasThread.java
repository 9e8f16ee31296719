/*
 * Loads the canvas's resources on a separate thread, then resets its state and lock fields.
 */
package unnamed;

final class CanvasThread extends Thread {
    private final DisplayCanvas canvas;

    CanvasThread(DisplayCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        this.canvas.loadResources();
        this.canvas.state = 0;
        this.canvas.lock = false;
    }
}
