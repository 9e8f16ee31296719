package unnamed;

// Logo screen completion callback
public interface LogoListener {
    void animatedLogoScreenDone();
}
