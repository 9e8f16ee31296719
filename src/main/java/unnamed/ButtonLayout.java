package unnamed;

import javax.microedition.lcdui.Graphics;

public class ButtonLayout
{
  int initialY;
  int initialX;
  int spacingX;
  
  int row2X;
  int row3X;
  int row3Y;
  
  int column1X;
  int column1Y;
  int column1Width;
  int column1Height;
  int column1Top;
  int column2X;
  int column2Y;
  int column2Width;
  int column2Height;
  int column2Top;
  int column3X;
  int column3Y;
  int column3Width;
  int column3Height;
  int row2Y;
  
  /**
   * Derives three horizontal spans of width minW, separated by spacing. All share the vertical
   * span from icon to icon + minH.
   */
  public ButtonLayout(int label, int actionId, int icon, int style, int level, int languageIndex, int langCount) {
    spacingX = langCount;
    initialX = languageIndex;
    initialY = langCount;
    
    // box sizes and gaps scale with the given dimensions, at least 1
    int boxW;
    // Example: style 100 gives width 22 and spacing 12, and level 60 gives height 10. Results
    // under 1 are raised to 1 so no span collapses.
    int minW = 1;
    if ((boxW = (int)(0.22580645161290322D * style)) > 0) { minW = boxW;
    }
    int boxH;
    int minH = 1;
    if ((boxH = (int)(0.16666666666666666D * level)) > 0) { minH = boxH;
    }
    int spacing;
    if ((spacing = (int)(0.12903225806451613D * style)) <= 0) {
      spacing = 1;
    }
    
    row2X = (this.column1Y = label + spacing);
    
    this.column1X = icon;
    row3X = icon;
    row3Y = row2X + minW;
    this.column1Width = icon + minH;
    
    this.column1Height = (this.column3Width = actionId + spacing);
    this.column3Y = icon;
    this.column1Top = icon;
    this.column2X = this.column1Height + minW;
    this.column2Y = icon + minH;
    
    this.column2Width = (this.column3Height = this.column2X + spacing);
    row2Y = icon;
    this.column2Top = icon;
    this.column2Height = this.column2Width + minW;
    this.column3X = icon + minH;
  }
  
  /**
   * Draws the minutes mark and the two seconds marks in the current colour, initialY.
   */
  public final void paint(Graphics g) {
    g.setColor(initialY);
    g.fillRect(row2X, column1X, row3Y - row2X, column1Width - column1X);
    g.fillRect(column1Height, column3Y, column2X - column1Height, column2Y - column3Y);
    g.fillRect(column2Width, row2Y, column2Height - column2Width, column3X - row2Y);
  }
  
  private ButtonLayout() {}
}
