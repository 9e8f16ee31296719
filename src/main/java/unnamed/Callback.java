package unnamed;

/**
 * What AppMidlet.setScreen and DisplayCanvas.showScreen take. Every screen is one, through
 * BaseScreen.
 */
public interface Callback {
}
