/*
 * Timer task that stops the splash screen's timer and then tells its listener that the splash is
 * done.
 */
package unnamed;

import java.util.TimerTask;

/**
 * Cancels the splash screen's timer and fires listener.splashScreenScreenDone().
 */
final class SplashTimeoutTask extends TimerTask {
	private final SplashScreen owner;

	SplashTimeoutTask(SplashScreen owner) {
		this.owner = owner;
	}

	public final void run() {
		if (owner.timer != null) {
			owner.timer.cancel();
		}
		owner.timer = null;
		owner.listener.splashScreenScreenDone();
	}
}
