/*
 * Positions and paints a colon as two filled rectangles in the box at x, y; recalculate derives
 * their sizes once and paint reuses them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class GridLayout
{
  int x;
  int y;
  private int cachedWidth;
  private int cachedHeight;
  int offsetX;
  int offsetY;
  int halfWidth;
  int halfHeight;
  int marginLeft;
  int marginTop;
  int litColor;
  int dimColor;
  boolean valid;
  boolean recalculated;
  
  public GridLayout(int x, int y, int width, int height, int litColor, int dimColor) {
    valid = true;
    recalculated = false;
    this.dimColor = dimColor;
    this.litColor = litColor;
    
    this.x = x;
    this.y = y;
    recalculate(width, height);
  }
  
  private void recalculate(int width, int height) {
    // Only recomputes when the size differs from the cached one; since the cache starts at 0, a 0
    // by 0 box leaves every offset and size at 0.
    if ((cachedWidth != width) | (cachedHeight != height)) {
      recalculated = false;
      cachedWidth = width;
      cachedHeight = height;
      
      // Example: width 21, height 30 gives halfWidth 10 raised to 11 because 21 minus 10 is odd,
      // halfHeight staying 10, offsetX 5, offsetY 5 and marginTop 15.
      halfHeight = (halfWidth = cachedWidth / 2);
      if ((cachedWidth - halfWidth) % 2 != 0) {
        halfWidth++;
      }
      offsetX = (marginLeft = (cachedWidth - halfWidth) / 2);
      offsetY = (cachedHeight / 3 - halfHeight / 2);
      marginTop = (offsetY + cachedHeight / 3);
      
      recalculated = true;
    }
  }
  
  /**
   * Draws the colon's two dots in the first colour while valid, in the second otherwise. While
   * blink is set, the dots are dark in the second half of every second.
   */
  public final void paint(Graphics g, boolean blink) {
    boolean lit = valid && !(blink && System.currentTimeMillis() % 1000 >= 500);
    g.setColor(lit ? litColor : dimColor);
    g.fillRect(x + offsetX, y + offsetY, halfWidth, halfHeight);
    g.fillRect(x + marginLeft, y + marginTop, halfWidth, halfHeight);
  }
  
  public GridLayout() {}
}
