package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * <p>Provides functionality to animate a {@link BaseScreen}.</p>
 */
public abstract class AnimatedScreen extends BaseScreen {

    /** true iff the screen's worker thread is currently running */
    boolean active = false;

    /** the screen's worker thread */
    private Thread worker;

    /** the screen's worker task */
    private RenderLoop workerTask;

    private int frameCounter = 0;

    /** true iff the timer is suspended */
    private boolean paused = false;

    private final Image warningImage;

    private final String caption = Strings.getString(46);

    private final Font font;

    public AnimatedScreen() {
        setFullScreen(true);
        warningImage = ButtonBar.loadImage("/oriwarning.png");
        font = Font.getDefaultFont();
    }

    protected abstract void onTick(long now);

    /**
     * Asks the canvas to repaint and sleeps one frame of 40 ms.
     */
    static void waitFrame() {
        DisplayCanvas.canvas.repaint();
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
        }
    }

    protected abstract void paintContent(Graphics g);

    /**
     * {@inheritDoc}
     */
    protected final void paint(Graphics g) {
        paintContent(g);
    }

    /**
     * {@inheritDoc}
     */
    protected final void onShow() {
        super.onShow();
        active = true;
        workerTask = new RenderLoop(this);
        worker = new Thread(workerTask);
        worker.start();
    }

    /**
     * {@inheritDoc}
     */
    protected final void onHide() {
        super.onHide();
        active = false;
        worker = null;
        workerTask = null;
    }
}
