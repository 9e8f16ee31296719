package unnamed;

// Rectangular region with position and size
public final class LayoutRegion {
    public LayoutRegion(int x, int y, int width, int height) {
        new StringUtil(x, y); // position
        new Size(width, height); // size
    }
}
