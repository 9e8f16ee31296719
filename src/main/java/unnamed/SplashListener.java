package unnamed;

// Splash screen completion callback
public interface SplashListener {
    void splashScreenScreenDone();
}
