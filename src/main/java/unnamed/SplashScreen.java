package unnamed;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends AnimatedScreen {
    /** Color of the screen background, if the image does not fill the entire screen. */
    private int backgroundColor = 0xffffff;
    /** Absolute horizontal position of the logo image. */
    private int logoX = 0;
    /** Absolute vertical position of the logo image. */
    private int logoY = 0;
    /** The logo image, which may be null. */
    private Image logo = null;
    /** Listener that receives callbacks when the screen is dismissed. */
    SplashListener listener = null;
    /** Timer that triggers the timeout, or null if none is running. */
    Timer timer = null;
    private DigitDisplay clockDisplay;
    private DrawStyle drawStyle;

    private long startTime;

    public SplashScreen(SplashListener listener, int showMillis) {
        backgroundColor = 0x000000;
        setFullScreen(true);
        try {
            // If loading fails, logo stays null; layout is then skipped and only the background is
            // painted.
            logo = Image.createImage("/ssc.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.listener = listener;

        layoutContents();
        startTime = System.currentTimeMillis();

        // The task keeps a reference to this screen so that the timeout can dismiss it. It fires
        // once, showMillis ms after construction.
        timer = new Timer();
        timer.schedule(new SplashTimeoutTask(this), showMillis);
    }

    /**
     * Centers the logo and lays out the lower panel according to the current canvas size
     */
    private void layoutContents() {
        if (logo != null) {
            int cw = DisplayCanvas.getScreenWidth();
            int ch = getScreenHeight();
            // try to vertically center the logo based on the screen height,
            // leaving room for the clock bar if it fits
            int lw = logo.getWidth();
            int lh = logo.getHeight();

            // Clock bar height is about 0.208 of the logo width, and its width is the logo
            // width inset by 4.8% on each side: a 240-pixel logo gives height 50 and width 240 -
            // 2*11 = 218.
            int dh = (int)(lw * 0.208333333333333);
            int barWidth = lw - 2 * ((int)(lw * 0.048));

            //center horizontally
            logoX = (cw - lw) / 2;
            // The bar is created only when logo and bar together fit the screen height; otherwise
            // the logo alone is centred and no bar is shown.
            if (ch - lh - dh >= 0) {
                //center vertically
                logoY = (ch - lh - dh) / 2;

                int barX = (cw - barWidth) / 2;
                // The bar sits directly under the logo, and the two are centred as one block.
                int barY = logoY + lh;

                drawStyle = new DrawStyle();
                clockDisplay = new DigitDisplay(drawStyle, barX, barY, barWidth, dh, backgroundColor, 0x007aff, 0x000052, false);
            } else {
                logoY = (ch - lh) / 2;
                clockDisplay = null;
            }
            
            
        }
    }

    public final void onSizeChanged(int width, int height) {
        super.onSizeChanged(width, height);
        // Layout runs again on resize and replaces the bar. The time is measured from startTime,
        // so it carries on from the same point.
        layoutContents();
    }

    protected final void paintContent(Graphics g) {
        // clear background
        g.setColor(backgroundColor);
        g.fillRect(0, 0, DisplayCanvas.getScreenWidth(), getScreenHeight());
        // draw logo
        if (logo != null) {
            g.drawImage(logo, logoX, logoY, 0);
        }

        if(clockDisplay != null) {
            clockDisplay.paint(g);
        }
    }

    protected final void onDismiss(int reason) {
        // The timer is cancelled so the scheduled task cannot fire after the screen is gone.
        // listener must be non-null here.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        // notify the listener
        listener.splashScreenScreenDone();
    }

    protected final void keyPressed(int keyCode) {
        onDismiss(keyCode);
    }

    protected final void onTick(long now) {
        if(clockDisplay != null) {
            // Shows the time elapsed since the screen was constructed.
            clockDisplay.setTime(now - startTime, true);
        }
    }
}
