package unnamed;

/**
 * Supplies a colour when it is needed.
 */
public interface ColorSource {
    int getColor();
}
