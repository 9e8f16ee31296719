/*
 * Splits a width by height box at x, y into three parts side by side: a TwoDigitDisplay at the
 * left edge, a FrameSprite bar, and a DigitDisplay taking the remaining width, separated by border
 * gaps.
 */
package unnamed;

public class MenuLayout
{
  private int x;
  private int y;
  private int innerWidth;
  private int innerHeight;
  private DrawStyle owner;
  private int colorBackground;
  private int colorForeground;
  private int colorHighlight;
  DigitDisplay topBar;
  FrameSprite middleBar;
  TwoDigitDisplay bottomItem;
  boolean laidOut = false;
  
  public MenuLayout(DrawStyle owner, int x, int y, int width, int height, int background, int foreground, int highlight) {
    this.owner = owner;
    colorBackground = background;
    colorForeground = foreground;
    colorHighlight = highlight;
    
    this.x = x;
    this.y = y;
    recalculate(width, height);
  }
  
  private void recalculate(int width, int height) {
    // Sizes start at 0, so a 0 by 0 layout builds no parts and leaves them null.
    if ((innerWidth != width) | (innerHeight != height)) {
      laidOut = false;
      innerWidth = width;
      innerHeight = height;
      
      int borderWidth;
      if ((borderWidth = (int)(0.044938572156485301D * innerWidth)) <= 0) {
        borderWidth = 1;
      }
      int barWidth;
      if ((barWidth = (int)(0.054301364434127797D * innerWidth)) < 7) {
        barWidth = 7;
      }
      // Example: width 100 gives border 4, bar 5 raised to its minimum of 7, left part 14, and top
      // bar width 100 - 4 - 4 - 7 - 14 = 71 starting at x + 29.
      int w1 = (int)(0.1436901998528D * innerWidth);
      int w2 = innerWidth - borderWidth - borderWidth - barWidth - w1;
      int topBarX = x + w1 + borderWidth + barWidth + borderWidth;
      topBar = new DigitDisplay(owner, topBarX, y, w2, innerHeight,
        colorBackground, colorForeground, colorHighlight, true);
      
      middleBar = new FrameSprite(owner, x + w1 + borderWidth, y, barWidth, innerHeight, colorBackground, colorForeground, colorHighlight);
      
      int iconHeightDiff = owner.compactDigitImage.getHeight() - owner.compactHundredthsImage.getHeight();
      
      bottomItem = new TwoDigitDisplay(owner, x, y + iconHeightDiff);
      laidOut = true;
    }
  }
  
  public MenuLayout() {}
}
