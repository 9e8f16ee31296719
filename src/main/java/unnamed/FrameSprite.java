/*
 * Builds a sprite whose image holds three equal frames side by side, each painted from the fill,
 * shadow and highlight colors as two stacked panels with inset rectangles. All drawing happens in
 * the constructor. The image is stored on the shared DrawStyle, and a later FrameSprite with the
 * same style reuses it as it is, whatever its own size and colors. setFrame then only picks which
 * frame shows.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * FrameSprite — a three-frame sprite whose frames are drawn procedurally
 * from a highlight, shadow and fill color. The generated image is cached in
 * the DrawStyle and reused.
 *
 */
public final class FrameSprite {

	public FrameSprite(DrawStyle parentStyle, int x, int y, int width, int height, int highlightColor, int shadowColor, int fillColor) {
		this.theme = parentStyle;
		this.highlightColor = highlightColor;
		this.shadowColor = shadowColor;
		this.fillColor = fillColor;
		if (this.built) {
			this.sprite.setPosition(x, y);
		}

		this.x = x;
		this.y = y;
		// Width and height start at 0, so any nonzero size builds the sprite; with both 0 nothing
		// is built and sprite stays null.
		if (this.width != width | this.height != height) {
			this.built = false;
			this.width = width;
			this.height = height;
			Image image;
			if (this.theme.cachedImage != null) {
				image = this.theme.cachedImage;
			} else {
				int frameWidth = this.width;
				int frameHeight = this.height;
				int shadow = this.shadowColor;
				int highlight = this.highlightColor;
				int fill = this.fillColor;
				// Border is the smaller of about 9% of the width and about 3.6% of the height, but
				// at least 1. Example: 100x200 gives 9 and 7, so border 7, innerWidth 86,
				// topHeight 89, bottomY 103, bottomHeight 90.
				int borderX = (int) (frameWidth * 0.0916169218790553);
				int borderY = (int) (frameHeight * 0.0358266517811834);
				int smaller = borderX < borderY ? borderX : borderY;
				int border = smaller <= 0 ? 1 : smaller;
				int innerWidth = frameWidth - border - border;
				int topHeight = (frameHeight - border - border - border) / 2;
				int bottomY = border + topHeight + border;
				int bottomHeight = frameHeight - border - border - border - topHeight;
				int x0 = border;
				// x1 works out to frameWidth + border and x2 to 2*frameWidth + border, so each
				// frame's panels start border pixels into its own third (7, 107 and 207 in the
				// example).
				int x1 = x0 + border + border + innerWidth;
				int x2 = x1 + border + border + innerWidth;
				int topY = border;

				image = Image.createImage(frameWidth * 3, frameHeight);
				Graphics graphics = image.getGraphics();
				graphics.setColor(fill);
				graphics.fillRect(0, 0, frameWidth * 3, frameHeight);
				graphics.setColor(shadow);
				// Shadow covers frame 0 from the top through the top panel's lower border. The
				// next line covers frame 1 from the top panel's bottom edge to the image bottom.
				// Frame 2 gets no shadow block.
				graphics.fillRect(0, 0, frameWidth, border + border + topHeight);
				graphics.fillRect(frameWidth, border + topHeight, frameWidth, border + border + bottomHeight);
				graphics.setColor(highlight);
				graphics.fillRect(x0, topY, innerWidth, topHeight);
				graphics.fillRect(x0, bottomY, innerWidth, bottomHeight);
				graphics.fillRect(x1, topY, innerWidth, topHeight);
				graphics.fillRect(x1, bottomY, innerWidth, bottomHeight);
				graphics.fillRect(x2, topY, innerWidth, topHeight);
				graphics.fillRect(x2, bottomY, innerWidth, bottomHeight);

				// With border 7 the inset is 10, giving inner rectangles of 66x69 in the top panel
				// and 66x70 in the bottom one.
				int inset = (int) (border * 1.5);
				int topInX0 = x0 + inset;
				int topInX1 = x1 + inset;
				int topInX2 = x2 + inset;
				int topInY = topY + inset;
				int topInWidth = innerWidth - inset - inset;
				int topInHeight = topHeight - inset - inset;
				graphics.setColor(shadow);
				graphics.fillRect(topInX0, topInY, topInWidth, topInHeight);
				graphics.setColor(fill);
				graphics.fillRect(topInX1, topInY, topInWidth, topInHeight);
				graphics.fillRect(topInX2, topInY, topInWidth, topInHeight);
				graphics.setColor(highlight);
				// The highlight is shifted right by border and shortened by border, so a strip of
				// the color beneath stays visible on the left and along the bottom.
				graphics.fillRect(topInX0 + border, topInY, topInWidth, topInHeight - border);
				graphics.fillRect(topInX1 + border, topInY, topInWidth, topInHeight - border);
				graphics.fillRect(topInX2 + border, topInY, topInWidth, topInHeight - border);

				int bottomInX0 = x0 + inset;
				int bottomInX1 = x1 + inset;
				int bottomInX2 = x2 + inset;
				int bottomInY = bottomY + inset;
				int bottomInWidth = innerWidth - inset - inset;
				int bottomInHeight = bottomHeight - inset - inset;
				graphics.setColor(shadow);
				graphics.fillRect(bottomInX1, bottomInY, bottomInWidth, bottomInHeight);
				graphics.setColor(fill);
				graphics.fillRect(bottomInX0, bottomInY, bottomInWidth, bottomInHeight);
				graphics.fillRect(bottomInX2, bottomInY, bottomInWidth, bottomInHeight);
				// The bottom inner area is split into two bars with border gaps: height 70 and
				// border 7 give an upper bar of 24 and a lower bar of 25. The upper bar is shifted
				// right by border; the lower one is not.
				int upperBar = (bottomInHeight - border * 3) / 2;
				int lowerBar = bottomInHeight - border * 3 - upperBar;
				graphics.setColor(highlight);
				graphics.fillRect(bottomInX0 + border, bottomInY + border, bottomInWidth - border, upperBar);
				graphics.fillRect(bottomInX1 + border, bottomInY + border, bottomInWidth - border, upperBar);
				graphics.fillRect(bottomInX2 + border, bottomInY + border, bottomInWidth - border, upperBar);
				graphics.fillRect(bottomInX0, bottomInY + border + border + upperBar, bottomInWidth - border, lowerBar);
				graphics.fillRect(bottomInX1, bottomInY + border + border + upperBar, bottomInWidth - border, lowerBar);
				graphics.fillRect(bottomInX2, bottomInY + border + border + upperBar, bottomInWidth - border, lowerBar);
				this.theme.cachedImage = image;
			}

			// The image holds three frames side by side
			this.sprite = new Sprite(image, image.getWidth() / 3, image.getHeight());
			this.sprite.setPosition(this.x, this.y);
			this.built = true;
		}
	}

	/**
	 * Set the current frame index (0, 1, or 2).
	 */
	public final void setFrame(int n) {
		// Sprite.setFrame throws IndexOutOfBoundsException for an index outside 0 to 2.
		sprite.setFrame(n);
	}

	boolean built = false;
	Sprite sprite;
	private final DrawStyle theme;
	private final int highlightColor;
	private final int shadowColor;
	private final int fillColor;
	private int x;
	private int y;
	private int width;
	private int height;
}
