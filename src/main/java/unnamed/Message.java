package unnamed;

/**
 * The region a frame of RepaintThread has to repaint. MAX_VALUE and MIN_VALUE mark an untouched
 * side.
 */
public final class Message {
	boolean dirty;
	int minX = Integer.MAX_VALUE;
	int minY = Integer.MAX_VALUE;
	int maxX = Integer.MIN_VALUE;
	int maxY = Integer.MIN_VALUE;

	/**
	 * Adds the rectangle to the region; the bounds are inclusive.
	 */
	public final void add(int x, int y, int width, int height) {
		dirty = true;
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		maxX = Math.max(maxX, x + width - 1);
		maxY = Math.max(maxY, y + height - 1);
	}
}
