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
  
  /**
   * Rebuilds the three children only when the size changed. A first call with 0×0 leaves them
   * null.
   */
  private void recalculate(int width, int height) {
    if ((innerWidth != width) | (innerHeight != height)) {
      laidOut = false;
      innerWidth = width;
      innerHeight = height;
      
      MenuLayout item = this;
      
      int borderWidth;
      if ((borderWidth = (int)(0.044938572156485301D * innerWidth)) <= 0) {
        borderWidth = 1;
      }
      int barWidth;
      // The bar is at least 7 px wide and the border at least 1. Width 200 gives border 8, bar 10,
      // w1 28 and top bar width 146.
      if ((barWidth = (int)(0.054301364434127797D * innerWidth)) < 7) {
        barWidth = 7;
      }
      int w1 = (int)(0.1436901998528D * innerWidth);
      int w2 = item.innerWidth - borderWidth - borderWidth - barWidth - w1;
      // Left to right the row is: w1, border, bar, border, then the top bar.
      int topBarX = item.x + w1 + borderWidth + barWidth + borderWidth;
      item.topBar = new DigitDisplay(item.owner, topBarX, item.y, w2, item.innerHeight,
      




        item.colorBackground, item.colorForeground, item.colorHighlight, true);
      
      item.middleBar = new FrameSprite(item.owner, item.x + w1 + borderWidth, item.y, barWidth, item.innerHeight, item.colorBackground, item.colorForeground, item.colorHighlight);
      
      // Can be negative when the bottom icon is taller, which moves bottomItem above y.
      int iconHeightDiff = item.owner.compactDigitImage.getHeight() - item.owner.compactSepImage.getHeight();
      
      item.bottomItem = new TwoDigitDisplay(item.owner, item.x, item.y + iconHeightDiff);
      laidOut = true;
    }
  }
  
  public MenuLayout() {}
}
