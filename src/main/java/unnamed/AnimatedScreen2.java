package unnamed;

/**
 * Base Screen subclass for animated screens
 *
 */
public abstract class AnimatedScreen2 extends BaseScreen {

	public AnimatedScreen2() {
		super();
		setFullScreen(true);
	}

	/**
	 * Frame delay in milliseconds; defaults to 35ms.
	 */
	public int frameDelay = 35;

	// Animation control
	boolean running = false;

	// Animation timing
	Thread animThread;
	AnimTask animTask;
	/**
	 * Marks the start of the animation; SplashScreen2 times its reveal and hold from it.
	 */
	long startTime;
}
