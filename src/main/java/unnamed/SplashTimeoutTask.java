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
		SplashScreen screen;
		// Cancelling the timer from inside its own task stops further runs; the field is cleared
		// before the listener is told.
		if ((screen = this.owner).timer != null) {
			screen.timer.cancel();
		}
		screen.timer = null;
		screen.listener.splashScreenScreenDone();
	}
}
