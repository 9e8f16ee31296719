package unnamed;

import javax.microedition.lcdui.Image;

/**
 * The images that the digit displays and lap rows of one screen share. Each is built by the first
 * display that needs it and reused by the others.
 */
public final class DrawStyle {
	/** digit strip of the big clock */
	Image digitImage;
	/** hundredths strip of the big clock */
	Image hundredthsImage;
	/** digit strip of a lap row */
	Image compactDigitImage;
	/** hundredths strip of a lap row, also drawn by the lap number */
	Image compactHundredthsImage;
	/** the three marker frames of a lap row */
	Image cachedImage;
	/** gap between a lap row's hundredths */
	int gapTiny;
}
