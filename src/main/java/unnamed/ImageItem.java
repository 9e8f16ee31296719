package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * ImageItem — shows an image, or a text when no image is set:
 *
 * <ul>
 * <li><strong>Image mode</strong>: layoutText(...) takes the image's intrinsic size, with width capped at the available width; if the image is too wide,
 *     it is clipped and the user can scroll it with the Left/Right game actions.</li>
 * <li><strong>Text mode</strong>: if no image is present, the size is taken from the font metrics and the string is drawn directly.</li>
 * </ul>
 *
 */
public final class ImageItem extends ItemEvent {
	public ImageItem(String label, Image image, int layout, String altText, ValueSink target) {
		// Only image and target are kept. label, layout and altText are dropped, so the item
		// starts with no text.
		this(null, image, 0, null, 0, target);
	}

	/**
	 * Internal initializer.
	 *
	 * @param label label passed to the superclass
	 * @param altText optional text shown when there is no image (may be null)
	 * @param anchor layout bits passed to the superclass
	 */
	private ImageItem(String label, Image image, int anchor, String altText, int param3, ValueSink target) {
		super(label, anchor, 0, target);
		this.image = image;
		this.text = altText;
	}

	/**
	 * Draws the image (if any) at the current scroll offset; otherwise draws this.text.
	 * Scrolling is achieved by temporarily modifying the graphics clip, calling drawImage, then restoring the clip.
	 */
	public final void paint(int x, int y, int leftBorder, int rightBorder, Graphics graphics) {
		if (image != null) {
			int clipX = 0;
			int clipY = 0;
			int clipWidth = 0;
			int clipHeight = 0;
			// If there is leftover overflow, save the current clip and restrict it to the visible width
			if (overflow != 0) {
				// The current clip is saved so it can be restored after drawing.
				clipX = graphics.getClipX();
				clipY = graphics.getClipY();
				clipWidth = graphics.getClipWidth();
				clipHeight = graphics.getClipHeight();
				// clipRect intersects with the saved clip and uses the unshifted x, so the
				// scrolled image is cut at the item's own left edge and at contentWidth.
				graphics.clipRect(x, clipY, contentWidth, clipHeight);
			}
			// offset lies in [-overflow, 0] and moves the image left as the user scrolls right.
			x = x + offset;
			if (aligned) {
				if (centered) {
					graphics.drawImage(image, x + (rightBorder - x) / 2, y, Graphics.HCENTER | Graphics.TOP);
				} else if (rightAligned) {
					graphics.drawImage(image, rightBorder, y, Graphics.RIGHT | Graphics.TOP);
				} else {
					graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
				}
			} else {
				graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
			}

			if (overflow != 0) {
				// Restoring the clip keeps later painting from being limited to this item.
				graphics.setClip(clipX, clipY, clipWidth, clipHeight);
			}
		} else if (text != null) {
			graphics.setColor(textColor);
			graphics.setFont(font);
			graphics.drawString(text, x, y, Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Width calculation:
	 * <ul>
	 * <li>If there is an image: contentWidth = image.getWidth(); if contentWidth &gt; availableWidth, overflow = contentWidth - availableWidth and
	 *     contentWidth is capped at availableWidth.</li>
	 * <li>If there is no image but there is a text: use the font's height and the text's width.</li>
	 * <li>Whenever fixedHeight != -1, the height is forcibly set to fixedHeight.</li>
	 * </ul>
	 */
	protected final void layoutText(int formWidth, int availableWidth, int availableHeight) {
		// Overflow is recomputed on every measure; if the image now fits, scrolling is turned off.
		overflow = 0;
		if (image != null) {
			this.contentHeight = image.getHeight();
			this.contentWidth = image.getWidth();
			// Example: a 300px image in 240px gives overflow 60, contentWidth 240 and an offset range
			// of -60 to 0.
			if (this.contentWidth > availableWidth) {
				overflow = this.contentWidth - availableWidth;
				this.contentWidth = availableWidth;
				anchor = 3;
			}
		} else if (text != null) {
			if (font == null) {
				font = Font.getDefaultFont();
			}
			this.contentHeight = font.getHeight();
			this.contentWidth = font.stringWidth(text);
		} else {
			this.contentHeight = 0;
			this.contentWidth = 0;
		}

		// The offset stays within the new overflow, so an image that now fits is drawn unshifted.
		if (offset < -overflow) {
			offset = -overflow;
		}

		// The override applies in every mode, including when there is neither image nor text.
		if (fixedHeight != -1) {
			this.contentHeight = fixedHeight;
		}
	}

	/**
	 * Pull the text color and font from the ValueSink so paint() can use them directly.
	 */
	public final void applyStyle(ValueSink target, boolean parent) {
		super.applyStyle(target, parent);
		// The text color and font are taken only when parent is true.
		if (parent) {
			textColor = target.getColor();
			font = target.getFont();
		}
	}

	/**
	 * Scrolling: when overflow != 0 and the LEFT/RIGHT game actions occur, shift offset by 10px, clamped to [-overflow, 0].
	 */
	protected final boolean handleKey(int keyCode, int gameAction) {
		if (overflow != 0) {
			// Keys 6 and 4 are excluded, so digit keys mapped to these game actions go to the
			// superclass instead of scrolling.
			if (gameAction == Canvas.RIGHT
					&& keyCode != Canvas.KEY_NUM6
					&& offset + overflow > 0) {
				int newOffset;
				// Steps are 10px and clamped: offset -55 with overflow 60 moves to -60, not -65.
				if ((newOffset = offset - 10) + overflow < 0) {
					newOffset = -overflow;
				}
				offset = newOffset;
				return true;
			}
			if (gameAction == Canvas.LEFT
					&& keyCode != Canvas.KEY_NUM4
					&& offset < 0) {
				int newOffset;
				// Offset -5 moves to 0, not 5. Returning true consumes the key.
				if ((newOffset = offset + 10) > 0) {
					newOffset = 0;
				}
				offset = newOffset;
				return true;
			}
		}
		return super.handleKey(keyCode, gameAction);
	}

	protected final String getTypeName() {
		return "img";
	}

	private Image image;
	private String text;
	private int textColor;
	private Font font;
	/**
	 * When not -1, layoutText forcibly overrides the height with this value; by default -1 means the intrinsic height is used.
	 */
	private int fixedHeight = -1;
	/**
	 * Scroll offset: drawImage's x coordinate = x + offset. Scrolling right decreases offset.
	 */
	private int offset;
	/**
	 * Amount by which the image is wider than the available width (default 0).
	 */
	private int overflow;
}
