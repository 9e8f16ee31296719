/*
 * Draws a pressable bar with a label in a height-wide square at its left end and centred text in
 * an inset panel filling the rest, picking system font sizes so both fit. Construction and setText
 * run the font fitting, which then fixes the drawing offsets, while setFont swaps fonts and only
 * recomputes offsets. paint reads the pressed and flash state set by setPressed and flash,
 * comparing the flash deadline with the time it is given. The static wrap, wrapInto and ellipsize
 * helpers break text into width-limited lines and shorten the last kept one with an indicator.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TitledBar
{
	private int highlightColor;
	private int shadowColor;
	private int textColor;
	private int padding;
	private int dimColor;
	private int dimHighlightColor;
	
	public Font textFont;
	private Font labelFont;
	
	private String text;
	private String label;
	
	private int left;
	private int top;
	private int width;
	private int height;
	
	private int labelX;
	private int labelY;
	private int textX;
	private int textY;
	
	/**
	 * Time before which a pressed bar paints with the dim colours; zero until flash is called.
	 */
	private long flashUntil;
	private boolean normal;

	public TitledBar(int left, int top, int width, int height, String text, String label, int highlightColor, int shadowColor, int textColor, int padding, int dimColor, int dimHighlightColor) 
	{
		this.flashUntil = 0L;
		this.normal = true;
		this.highlightColor = highlightColor;
		this.shadowColor = shadowColor;
		this.textColor = textColor;
		this.text = text;
		this.label = label;
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.padding = padding;
		this.dimColor = dimColor;
		this.dimHighlightColor = dimHighlightColor;
		layout();
	}//end TitledBar(int, int, int, int, String, String, int, int, int, int, int, int)
	  
	private void layout()
	{
		// The label height budget leaves four paddings; the width budget removes the label square
		// and three paddings. For example, height 40, width 200 and padding 4 give 24 and 148.
		int availableHeight = this.height - this.padding - this.padding - this.padding - this.padding;
		int availableWidth = this.width - this.height - this.padding - this.padding - this.padding;
		
		labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		
		// Steps the bold label font down from large while it is taller than the budget; small is
		// kept even if it still does not fit.
		if(labelFont.getHeight() > availableHeight)
		{
			labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		}//end if
		
		if(labelFont.getHeight() > availableHeight)
		{
			labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		}//end if
		
		textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, labelFont.getSize());
		
		// The plain text font always matches the label size. If the text is too wide both drop one
		// size, and the second check can take medium on to small, so large can fall two sizes; no
		// size below small is tried.
		if(textFont.stringWidth(text) > availableWidth)
		{
			if(labelFont.getSize() == Font.SIZE_LARGE)
			{
				labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			}
			else if(labelFont.getSize() == Font.SIZE_MEDIUM)
			{
				labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
			}//end if
		}//end if
		textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, labelFont.getSize());
		
		if(textFont.stringWidth(text) > availableWidth && labelFont.getSize() == Font.SIZE_MEDIUM)
		{
			labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		}//end if
		textFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, labelFont.getSize());
		
		layoutText();
	}//end layout()
  
	private void layoutText()
	{
		// Offsets are relative to left and top. The label is centred in the height-wide square and
		// the text in the panel, e.g. height 40, width 200, padding 4 give textX = 40 + 156/2 =
		// 118, the middle of the panel spanning 40 to 196.
		labelX = this.height / 2;
		labelY = (this.height - labelFont.getHeight()) / 2;
		textX = this.height + (this.width - this.height - this.padding) / 2;
		textY = (this.height - textFont.getHeight()) / 2;
	}//end layoutText()
	  
	public final void paint(Graphics g, long currentTime)
	{
		// Body colour: textColor at rest; when pressed, dimColor while flashUntil is after
		// currentTime, otherwise shadowColor.
		g.setColor(normal?textColor:(flashUntil>currentTime)?dimColor:shadowColor);
		g.fillRect(this.left, this.top, this.width, this.height);
		// The label is drawn in this panel colour over the body, and the text in the body colour
		// over the panel, so each region's writing uses the other region's colour.
		g.setColor(normal?highlightColor:(flashUntil>currentTime)?dimHighlightColor:textColor);
		// The panel starts right after the label square and is inset by padding at the top, bottom
		// and right.
		g.fillRect(this.left + this.height, this.top + this.padding, this.width - this.height - this.padding, this.height - this.padding - this.padding);
		g.setFont(labelFont);
		g.drawString(label, this.labelX + this.left, this.labelY + this.top, Graphics.TOP |Graphics.HCENTER);
		g.setColor(normal?textColor:(flashUntil>currentTime)?dimColor:shadowColor);
		g.setFont(textFont);
		g.drawString(text, this.textX + this.left, this.textY + this.top, Graphics.TOP |Graphics.HCENTER);
	}//end paint(Graphics, long)
  

  /**
   * Re-runs the full font fitting, so fonts set by setFont are replaced with system-face choices.
   */
  public final void setText(String text)
  {
    this.text = text;
    layout();
  }//end setText(String)
  

  /**
   * Only changes state; nothing is repainted here.
   */
  public final void setPressed(boolean press)
  {
    this.normal = !press;
  }//end setPressed(boolean)
  

  /**
   * Runs no layout, so both fonts stay null until setFont is called.
   */
  public TitledBar() {}
  

  /**
   * Null is ignored. The label takes the bold style of the given face and size; no fitting is
   * done, only offsets are recomputed.
   */
  public final void setFont(Font font)
  {
    if (font == null) {
      return;
    }
    

    this.textFont = font;
    this.labelFont = Font.getFont(font.getFace(), Font.STYLE_BOLD, font.getSize());
    layoutText();
  }//end setFont(Font)
  

  public final LayoutRegion getBounds()
  {
    return new LayoutRegion(left, top, width, height);
  }//end getBounds()
  

  /**
   * Dim colours then show only while pressed and while paint is given a time before currentTime +
   * duration, e.g. flash(1000, 300) dims through time 1299.
   */
  public final void flash(long currentTime, int duration)
  {
    this.flashUntil = (currentTime + duration);
  }//end flash(long, int)
  
  /**
   * Returns the text as one line when either width is not positive, or when it has no line feed
   * and fits the first line. Otherwise it splits at line feeds and CR LF pairs, wraps over-wide
   * segments with wrapInto, and ellipsizes the last kept line once maxLines is reached;
   * wrapWholeWord also serves as the ellipsize trimming side.
   */
  public static String[] wrap(String textToWrap, Font f, int firstLineWidth, int lineWidth, int maxLines, String replacementIndicator, int wrapWholeWord)
  {
    if ((firstLineWidth <= 0) || (lineWidth <= 0)) {
      return new String[] { textToWrap };
    }
    boolean containsNewline = textToWrap.indexOf('\n') != -1;
    
    int textWidth = f.stringWidth(textToWrap);
    if ((textWidth <= firstLineWidth) && (!containsNewline)) {
      return new String[] { textToWrap };
    }
    
    IdentityArrayList lineList = new IdentityArrayList();
    
    if (containsNewline)
    {
      char[] chars = textToWrap.toCharArray();
      
      int lastNew = 0;
      int newlineCount = 0;
      char cc = ' ';
      
      for (int j = 0; j < chars.length; j++)
      {
        cc = chars[j];
        // A CR directly followed by LF ends a segment; the CR is left out of the segment and the
        // LF is skipped below.
        boolean crnl = j < chars.length - 1 ? (cc=='\r') && (chars[(j + 1)] == '\n') : false;
        if ((cc == '\n') || (j == chars.length - 1) || (crnl))
        {
          newlineCount++;
          
          String sline;
          // The final segment includes its last character unless that is a line feed. Other
          // segments stop before the terminator.
          if (j == chars.length - 1 && cc != '\n') {
            sline = new String(chars, lastNew, j + 1 - lastNew);
          } else {
            sline = new String(chars, lastNew, j - lastNew);
          }
          
          // Segments after the first are measured against lineWidth, since firstLineWidth is
          // overwritten below.
          int slineWidth = f.stringWidth(sline);
          if (slineWidth <= firstLineWidth)
          {
            lineList.add(sline);
            if (lineList.size == maxLines) {
              break;
            }
            
          } else {
            wrapInto(sline, f, firstLineWidth, lineWidth, lineList, maxLines, wrapWholeWord);
          }
          
          firstLineWidth = lineWidth;
          
          if (crnl) {
            j++;
          }
          
          lastNew = j + 1;
        }
      }
      
      if (newlineCount > 0) {
        // When the last character examined is a line feed, an empty line is added if room remains,
        // e.g. "a\n" yields "a" and "".
        if (cc == '\n')
        {
          if (lineList.size != maxLines) {
            lineList.add("");
          }
        }
      }
    }
    else {
      wrapInto(textToWrap, f, firstLineWidth, lineWidth, lineList, maxLines, wrapWholeWord);
    }
    

    // At the limit, the line at index maxLines - 1 is shortened (against the first-line width only
    // when one line is allowed), replaced in place, and later lines are dropped.
    if (lineList.size >= maxLines) {
      String lastLine = (String)lineList.get(maxLines - 1);
      if (replacementIndicator == null) {
        replacementIndicator = "...";
      }
      
      lastLine = ellipsize(lastLine, f, maxLines == 1 ? firstLineWidth : lineWidth, replacementIndicator, wrapWholeWord);
      
      int eindex = maxLines - 1;
      
      if (eindex < 0 || eindex >= lineList.size) {
        throw new IndexOutOfBoundsException("the index [" + eindex + "] is not valid for this list with the size [" + lineList.size + "].");
      }
      lineList.items[eindex] = lastLine;
      
      while (lineList.size > maxLines) {
        lineList.removeAt(lineList.size - 1);
      }
    }
    

    return (String[])lineList.toArray(new String[lineList.size]);
  }//end wrap(String, Font, int, int, int, String, int)
  

  /**
   * Appends wrapped lines to into by summing character widths. Breaks prefer the last space or tab
   * on the line; with none, the line is cut before the character that overflowed.
   */
  public static void wrapInto(String text, Font f, int firstLineWidth, int lineWidth, IdentityArrayList into, int maxLines, int wrapWholeWord)
  {
    if ((wrapWholeWord == 1) && (maxLines == 1)) {
      into.add(text);
      return;
    }
    
    // When into already holds maxLines - 1 lines, the next overflow puts all remaining text on one
    // last line for wrap to ellipsize.
    int mlm1 = maxLines - 1;
    
    char[] chars = text.toCharArray();
    
    // position of the last whitespace on the current line and the line width up to it
    int lastwsPos = -1;
    int lastwsLineWidth = 0;
    int currentLineWidth = 0;
    int lastPos = 0;
    
    for (int j = 0; j < chars.length; j++)
    {
      char cc = chars[j];
      int charWidth = f.charWidth(cc);
      
      currentLineWidth += charWidth;
      // The limit is the first-line width until the first break, then lineWidth.
      int lineWidthAllowed = firstLineWidth;
      
      if (cc == '\n')
      {
        into.add(new String(chars, lastPos, j - lastPos));
        lastPos = j + 1;
        currentLineWidth = 0;
        lastwsPos = -1;
        firstLineWidth = lineWidth;
        j = lastPos;
      }
      else if ((currentLineWidth >= lineWidthAllowed) && (j > 0))
      {
        if (into.size == mlm1)
        {
          into.add(new String(chars, lastPos, chars.length - lastPos));
          break;
        }
        
        if ((cc == ' ') || (cc == '\t'))
        {

          String str_line = new String(chars, lastPos, j - lastPos);
          
          if ((lastwsPos != -1) && (f.stringWidth(str_line) > currentLineWidth))
          {
            if (j > lastPos + 1) j--;
            into.add(new String(chars, lastPos, lastwsPos - lastPos));
            lastPos = lastwsPos;
            currentLineWidth -= lastwsLineWidth;
            lastwsPos = j;
            lastwsLineWidth = currentLineWidth;
            
          }
          else
          {
            into.add(str_line);
            j++;
            lastPos = j;
            currentLineWidth = 0;
            lastwsPos = -1;
          }
        }
        else if (lastwsPos != -1)
        {
          // The line ends before the earlier whitespace and the next starts after it, dropping the
          // width measured up to it. With 10-pixel characters and limit 40, "ab cd" overflows at c
          // (40) and gives "ab" then "cd".
          currentLineWidth -= lastwsLineWidth;
          into.add(new String(chars, lastPos, lastwsPos - lastPos));
          lastPos = lastwsPos + 1;
          lastwsPos = -1;
        }
        else
        {

          // No whitespace on the line: cut before the overflowing character, which starts the next
          // line with its own width.
          into.add(new String(chars, lastPos, j - lastPos));
          lastPos = j;
          currentLineWidth = f.charWidth(chars[j]);
        }
        
        firstLineWidth = lineWidth;
      }
      else if (cc == ' ')
      {
        lastwsPos = j;
        lastwsLineWidth = currentLineWidth;
      }
      else if (cc == '\t')
      {
        lastwsPos = j;
        lastwsLineWidth = currentLineWidth;
      }
    }
    
    // Skips the remainder when the overflow branch has already filled the list to maxLines.
    if (into.size != maxLines) {
      into.add(new String(chars, lastPos, chars.length - lastPos));
    }
  }//end wrapInto(String, Font, int, int, IdentityArrayList, int, int)
  



  /**
   * Alignment 0 trims from the end and appends the indicator; 1 trims from the start and prepends
   * it. Returns "" if an ArrayIndexOutOfBoundsException is raised.
   */
  public static String ellipsize(String label, Font f, int w, String replacementIndicator, int alignment)
  {
    try
    {
      int replacementIndicatorWidth = f.stringWidth(replacementIndicator);
      
      int labelWidth = f.stringWidth(label);
      int truncatedWidth = labelWidth + replacementIndicatorWidth;
      

      // If the indicator alone is wider than w, only the indicator is returned, trimmed by the
      // same side rule until it fits.
      if (w < replacementIndicatorWidth) {
        String trimmedReplacementIndicator = replacementIndicator;
        

        labelWidth = replacementIndicatorWidth;
        

        while (labelWidth > w) {
          if (alignment == 0) {
            trimmedReplacementIndicator = trimmedReplacementIndicator.substring(0, trimmedReplacementIndicator.length() - 1);
          } else if (alignment == 1) {
            trimmedReplacementIndicator = trimmedReplacementIndicator.substring(1);
          }
          
          labelWidth = f.stringWidth(trimmedReplacementIndicator);
        }
        
        return trimmedReplacementIndicator;
      }
      
      if (labelWidth <= w) return label;
      


      // Removes one character per pass and remeasures, e.g. with indicator width 9 and w 30
      // trimming continues until the label is at most 21 wide.
      while (truncatedWidth > w) {
        if (alignment == 0) {
          label = label.substring(0, label.length() - 1);
        } else if (alignment == 1) {
          label = label.substring(1);
        }
        truncatedWidth = f.stringWidth(label) + replacementIndicatorWidth;
      }
      

      if (alignment == 0) {
        return label + replacementIndicator;
      }
      return replacementIndicator + label;
    } catch (ArrayIndexOutOfBoundsException re) {}
    return "";
  }//end ellipsize(String, Font, int, String, int)
}
