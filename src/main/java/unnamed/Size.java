package unnamed;

// 2D dimensions container
public final class Size {
    public Size(int width, int height) {}

    public Size() {}
}
