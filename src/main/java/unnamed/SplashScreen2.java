package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * SplashScreen - Displays an animated vcbLogo.png reveal animation.
 *
 * <p>Each frame draws the logo in horizontal 10px bands, of which only the
 * first rows are shown, so the logo is revealed, held and hidden again.
 *
 */
public final class SplashScreen2 extends AnimatedScreen2 {

	public SplashScreen2(LogoListener listener) {
		this.state = 1; // 1 = reveal in progress
		this.listener = listener;

		try {
			// If loading fails, logo stays null and paint only clears the screen, so the listener
			// is never notified.
			logo = Image.createImage("/vcbLogo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected final void onKey(int keyCode) {
		// A key during the hold starts the hide at once and resets stateStart.
		if (this.state == 2) {
			this.stateStart = System.currentTimeMillis();
			this.state = 3;
			return;
		}
	}

	protected final void keyPressed(int keyCode) {
		onKey(keyCode);
	}

	/**
	 * Render the current frame of the logo animation.
	 *
	 * <p>The logo is revealed (state 1), held (state 2),
	 * then hidden again (state 3), after which the listener is notified.
	 */
	protected final void paint(Graphics graphics) {
		graphics.setColor(0);
		graphics.fillRect(0, 0, DisplayCanvas.getScreenWidth(), getScreenHeight());
		if (logo != null) {
			try {
				int yOffset = 0;
				if (state == 1) {
					long elapsed = System.currentTimeMillis() - startTime;
					// This works out to elapsed / 50, truncated: 250 ms shows 5 rows, and the hold
					// begins once the value passes 10, at 550 ms.
					yOffset = (int) (elapsed * 1000L / 500L * 10L / 1000L);
					if (yOffset > 10) {
						yOffset = 10;
						this.state = 2;
					}
				} else if (this.state == 2) {
					yOffset = 10;
					// The hold is timed from startTime, so it ends 2.5 s after the reveal began,
					// not after it finished.
					if (System.currentTimeMillis() - startTime > 2500L) {
						this.stateStart = System.currentTimeMillis();
						this.state = 3;
					}
				} else if (this.state == 3) {
					// Hiding runs at the same rate of 10 rows per 500 ms. The state moves on to 4
					// before the listener is told, so it is told once.
					yOffset = 10 - (int) ((System.currentTimeMillis() - stateStart) * 1000L / 500L * 10L / 1000L);
					if (yOffset < 0) {
						yOffset = 0;
						this.state = 4;
						this.listener.animatedLogoScreenDone();
					}
				}
				int left = (DisplayCanvas.getScreenWidth() - logo.getWidth()) / 2;
				int top = (getScreenHeight() - logo.getHeight()) / 2;
				int bands = logo.getHeight() / 10;
				// Every 10px band shows its top yOffset rows, so all bands open and close
				// together.
				for (int i = 0; i < bands; ++i) {
					graphics.drawRegion(logo, 0, i * 10, logo.getWidth(), yOffset, Sprite.TRANS_NONE, left, top + i * 10, Graphics.TOP | Graphics.LEFT);
				}
				int remaining;
				// Rows below the last full band are shown up to yOffset: a 95px logo has 9 bands
				// plus 5 rows.
				if ((remaining = logo.getHeight() - bands * 10) > yOffset) {
					remaining = yOffset;
				}
				if (remaining > 0) {
					graphics.drawRegion(logo, 0, bands * 10, logo.getWidth(), remaining, Sprite.TRANS_NONE, left, top + bands * 10, Graphics.TOP | Graphics.LEFT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected final void onShow() {
		super.onShow();
		this.startTime = System.currentTimeMillis();
		// running is set before the thread starts; onHide clears it.
		this.running = true;
		this.animTask = new AnimTask(this);
		this.animThread = new Thread(this.animTask);
		this.animThread.start();
	}

	protected final void onHide() {
		super.onHide();
		this.running = false;
	}

	/**
	 * Animation phase: 1 = reveal, 2 = hold, 3 = hide, 4 = done.
	 */
	private int state;
	/**
	 * Logo image, drawn in 10px bands.
	 */
	private Image logo;
	/**
	 * Timestamp when the hide phase started.
	 */
	private long stateStart;
	/**
	 * Notified via animatedLogoScreenDone() when the animation has finished.
	 */
	private final LogoListener listener;
}
