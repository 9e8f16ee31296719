package unnamed;

import javax.microedition.lcdui.game.Sprite;

// Two-digit numeric display
public final class TwoDigitDisplay {
    final Sprite tensSprite;
    final Sprite onesSprite;

    public TwoDigitDisplay(DrawStyle style, int x, int y) {
        // The lap number uses the row's hundredths strip, 11 equal-width frames, which must be set
        // before this runs.
        tensSprite = new Sprite(style.compactHundredthsImage, style.compactHundredthsImage.getWidth() / 11,
                style.compactHundredthsImage.getHeight());
        onesSprite = new Sprite(style.compactHundredthsImage, style.compactHundredthsImage.getWidth() / 11,
                style.compactHundredthsImage.getHeight());
        tensSprite.setPosition(x, y);
        onesSprite.setPosition(x + tensSprite.getWidth() + style.gapTiny, y);
    }

    /**
     * Frame 10 is used for negative values. For 0-99 the sprites show tens and ones, and larger
     * values drop the hundreds, so 123 shows 23.
     */
    public final void setValue(int value) {
        if (value < 0) {
            tensSprite.setFrame(10);
            onesSprite.setFrame(10);
        } else {
            tensSprite.setFrame((value / 10) % 10);
            onesSprite.setFrame(value % 10);
        }
    }
}
