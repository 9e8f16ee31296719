package unnamed;

import javax.microedition.lcdui.Graphics;

public class ButtonLayout
{
  /** the colour the marks are drawn in: litColor for a time, dimColor when there is none */
  int color;
  int litColor;
  int dimColor;
  
  int minuteLeft;
  int minuteRight;
  
  int minuteTop;
  int minuteBottom;
  int secondsLeft1;
  int secondsRight1;
  int secondsBottom1;
  int secondsLeft2;
  int secondsRight2;
  int secondsBottom2;
  int secondsTop1;
  int secondsTop2;
  
  /**
   * Derives three horizontal spans of width markWidth: the minutes mark spacing right of minuteX,
   * and the two seconds marks spacing right of secondsX, spacing apart. All share the vertical
   * span from y to y + markHeight.
   */
  public ButtonLayout(int minuteX, int secondsX, int y, int digitWidth, int digitHeight, int litColor, int dimColor) {
    this.dimColor = dimColor;
    this.litColor = litColor;
    color = dimColor;
    
    // box sizes and gaps scale with the given dimensions, at least 1
    int boxW;
    // Example: digit width 100 gives width 22 and spacing 12, and digit height 60 gives height
    // 10. Results under 1 are raised to 1 so no span collapses.
    int markWidth = 1;
    if ((boxW = (int)(0.22580645161290322D * digitWidth)) > 0) { markWidth = boxW;
    }
    int boxH;
    int markHeight = 1;
    if ((boxH = (int)(0.16666666666666666D * digitHeight)) > 0) { markHeight = boxH;
    }
    int spacing;
    if ((spacing = (int)(0.12903225806451613D * digitWidth)) <= 0) {
      spacing = 1;
    }
    
    minuteLeft = minuteX + spacing;
    
    minuteTop = y;
    minuteRight = minuteLeft + markWidth;
    minuteBottom = y + markHeight;
    
    secondsLeft1 = secondsX + spacing;
    secondsTop1 = y;
    secondsRight1 = secondsLeft1 + markWidth;
    secondsBottom1 = y + markHeight;
    
    secondsLeft2 = secondsRight1 + spacing;
    secondsTop2 = y;
    secondsRight2 = secondsLeft2 + markWidth;
    secondsBottom2 = y + markHeight;
  }
  
  /**
   * Draws the minutes mark and the two seconds marks in the current colour.
   */
  public final void paint(Graphics g) {
    g.setColor(color);
    g.fillRect(minuteLeft, minuteTop, minuteRight - minuteLeft, minuteBottom - minuteTop);
    g.fillRect(secondsLeft1, secondsTop1, secondsRight1 - secondsLeft1, secondsBottom1 - secondsTop1);
    g.fillRect(secondsLeft2, secondsTop2, secondsRight2 - secondsLeft2, secondsBottom2 - secondsTop2);
  }
  
  private ButtonLayout() {}
}
