package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * <p>A screen that the {@link DisplayCanvas} shows.</p>
 * <p>The canvas hands the current screen its paints, keys, size changes and show/hide.</p>
 */
public abstract class BaseScreen implements Callback {

    /** true iff the canvas is set to full-screen mode while this screen shows */
    boolean fullScreen = false;

    protected final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public final int getScreenHeight() {
        return DisplayCanvas.canvas.getHeight();
    }

    /**
     * The height left to the screen's content; the canvas shows no bars of its own in full-screen
     * mode, so this is the whole height there.
     */
    public final int getContentHeight() {
        return DisplayCanvas.canvas.getHeight();
    }

    protected abstract void paint(Graphics g);

    protected void keyPressed(int keyCode) {
    }

    protected void keyReleased(int keyCode) {
    }

    protected void keyRepeated(int keyCode) {
    }

    public void sizeChanged(int width, int height) {
        onSizeChanged(width, height);
    }

    protected void onSizeChanged(int width, int height) {
    }

    protected void onShow() {
    }

    protected void onHide() {
    }

    /**
     * Asks the canvas to repaint the whole screen.
     */
    protected final void repaint() {
        DisplayCanvas.canvas.repaint();
    }
}
