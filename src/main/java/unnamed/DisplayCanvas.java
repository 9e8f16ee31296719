package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * <p>The one lcdui Canvas of the MIDlet, in full-screen mode.</p>
 * <p>It shows the current screen and hands it paints, keys, size changes and show/hide. While
 * CanvasThread loads the resources, it paints no screen and drops keys.</p>
 */
public final class DisplayCanvas extends Canvas {

    /** the one instance, made by create */
    static DisplayCanvas canvas;

    /** 1 while the resources load, 0 after */
    int state = 1;

    /** true while the resources load */
    boolean lock = true;

    final Flags flags = new Flags();

    private final DisplayHandler handler;

    private BaseScreen screen;

    /** true between showNotify and hideNotify */
    private boolean visible = false;

    private DisplayCanvas(MIDlet midlet) {
        setFullScreenMode(true);
        handler = DisplayHandler.create(midlet);
        new CanvasThread(this).start();
    }

    /**
     * Returns the one canvas, made and shown on the first call.
     */
    public static DisplayCanvas create(MIDlet midlet) {
        if (canvas == null) {
            canvas = new DisplayCanvas(midlet);
            canvas.handler.showForm(canvas);
        }
        return canvas;
    }

    /**
     * There is one canvas, so every id finds it.
     */
    public static DisplayCanvas find(int id) {
        return canvas;
    }

    public static int getScreenWidth() {
        return canvas.getWidth();
    }

    /**
     * Runs the task on the UI thread.
     */
    public void execute(Runnable task) {
        handler.display.callSerially(task);
    }

    /**
     * Builds the styles of the form screens.
     */
    void loadResources() {
        MenuStyle.load();
    }

    /**
     * Hides the old screen and shows the new one, sized to the canvas.
     */
    public synchronized void showScreen(Callback next) {
        BaseScreen old = screen;
        if (old != null && visible) {
            old.onHide();
        }
        screen = (BaseScreen) next;
        setFullScreenMode(screen.fullScreen);
        if (visible) {
            screen.onShow();
        }
        screen.sizeChanged(getWidth(), getHeight());
        repaint();
    }

    protected void paint(Graphics g) {
        BaseScreen current = screen;
        if (lock || current == null) {
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            return;
        }
        current.paint(g);
    }

    protected void keyPressed(int keyCode) {
        BaseScreen current = screen;
        if (!lock && current != null) {
            current.keyPressed(keyCode);
        }
    }

    protected void keyReleased(int keyCode) {
        BaseScreen current = screen;
        if (!lock && current != null) {
            current.keyReleased(keyCode);
        }
    }

    protected void keyRepeated(int keyCode) {
        BaseScreen current = screen;
        if (!lock && current != null) {
            current.keyRepeated(keyCode);
        }
    }

    protected void sizeChanged(int width, int height) {
        BaseScreen current = screen;
        if (current != null) {
            current.sizeChanged(width, height);
        }
    }

    protected synchronized void showNotify() {
        visible = true;
        if (screen != null) {
            screen.onShow();
        }
    }

    protected synchronized void hideNotify() {
        visible = false;
        if (screen != null) {
            screen.onHide();
        }
    }

    /**
     * Bits of the display state, read through DisplayLock.
     */
    static final class Flags {
        int bits;

        boolean isSet(int flag) {
            return (bits & (1 << flag)) != 0;
        }
    }
}
