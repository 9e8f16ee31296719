package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A MarqueeLabel with an optional icon placed left or right of the text, or stacked above or below
 * it.
 */
public class ImageItem2 extends MarqueeLabel
{
	private Image icon;
	private int iconAlign;
	private int iconWidth;
	private int iconHeight;
	private int iconX;
	private int iconY;
	private int iconOffsetY;

	private boolean textVisible = true;
	
	public ImageItem2(String label, Image image)
	{
		this(null, label, image, null);
	}//end ImageItem2(String, Image)
	
	
	public ImageItem2(String text, Image image, ValueSink owner)
	{
		this(null, text, image, owner);

	}//end ImageItem2(String, Image, ValueSink)
	
	public ImageItem2(String id, String text, Image image)
	{
		this(id, text, image, null);
	}//end ImageItem2(String, String, Image)
	
	public ImageItem2(String id, String text, Image icon, ValueSink owner)
	{
		super(id, text, 3, owner);
		iconAlign = Graphics.LEFT;
		// With no icon, the item lays out as plain text.
		if(icon != null)
		{
			setIcon(icon);
		}//end if
	}//end ImageItem2(String, String, Image, ValueSink)
	
	protected final String getTagName()
	{
		return "icon";
	}//end getTagName()
	
	protected void layoutText(int availableContentWidth, int lineWidth, int availableContentHeight)
	{
		// Without an icon, a hidden text gives the item zero size.
		if(icon == null)
		{
			if(this.textVisible)
			{
				super.layoutText(availableContentWidth, lineWidth, availableContentHeight);
				this.iconOffsetY = 0;
				return;
			}
			
			this.contentWidth = 0;
			this.contentHeight = 0;
			return;
		}//end if
		
		int iconWidth = icon.getWidth();
		int iconHeight = icon.getHeight();
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		
		int stackedOffset = 0;
		
		// Stacked icon: its height plus verticalGap adds to the content height, and the width
		// becomes the larger of text and icon.
		if(iconAlign != Graphics.LEFT && iconAlign != Graphics.RIGHT)
		{	
			iconHeight += verticalGap;
			this.iconHeight = iconHeight;
			
			if(this.textVisible)
			{
				super.layoutText(availableContentWidth, lineWidth, availableContentHeight);
			}
			else
			{
				this.contentHeight = 0;
				this.contentWidth = 0;
			}//end if
			this.contentHeight += iconHeight;
			
			if(iconWidth > this.contentWidth)
			{
				this.contentWidth = iconWidth;
			}//end if
		}
		else
		{
			// icon is beside the text
			iconWidth += horizontalGap;
			this.iconWidth = iconWidth;
			// Side icon: the text gets the width left after the icon and the gap.
			availableContentWidth -= iconWidth;
			lineWidth -= iconWidth;
			if(this.textVisible) 
			{
				// If the icon leaves no room, restore the line width. For example, 30 - 40 = -10
				// becomes 30 again.
				if(lineWidth <= 0)
				{
					lineWidth += iconWidth;
				}//end if
				super.layoutText(availableContentWidth, lineWidth, availableContentHeight);
			}//end if
			else
			{
				this.contentWidth = 0;
				this.contentHeight = iconHeight;
			}//end if
			
			// vertical layout bits: TOP, BOTTOM, both or none centred
			if(iconHeight > this.contentHeight)
			{
				int verticalLayout = this.anchor & (Graphics.TOP | Graphics.BOTTOM);
				if(verticalLayout == (Graphics.TOP | Graphics.BOTTOM) || verticalLayout == 0)
				{
					// iconOffsetY moves the text down within a taller icon. For example, an icon
					// of 32 and text of 20 give 6.
					this.iconOffsetY = (iconHeight- this.contentHeight) / 2 ;
				}
				else if (verticalLayout == Graphics.BOTTOM)
				{
					this.iconOffsetY = iconHeight - this.contentHeight;
				}
				else
				{
					this.iconOffsetY = 0;
				}//end if
				
				this.contentHeight = iconHeight;
			}
			else
			{
				this.iconOffsetY = 0;
				if(this.contentHeight > iconHeight)
				{
					int verticalLayout = this.anchor & (Graphics.TOP | Graphics.BOTTOM);
					if(verticalLayout == (Graphics.TOP | Graphics.BOTTOM) || verticalLayout == 0)
					{
						// Here the icon is the shorter one, so the icon moves down instead.
						stackedOffset = (this.contentHeight - iconHeight) / 2;
					}
					else if (verticalLayout == Graphics.BOTTOM)
					{
						stackedOffset = (this.contentHeight - iconHeight);
					}//end if
				}//end if
			}//end if
			
			// Full width with a right icon: the text spans all available width so the icon sits at
			// the right edge.
			if(fullWidth && iconAlign == Graphics.RIGHT)
			{
				this.contentWidth = availableContentWidth;
			}//end if
			this.contentWidth += iconWidth;
		}//end if
		
		int iconXOffset;
		
		int iconYOffset = stackedOffset;
		
		if(iconAlign == Graphics.LEFT)
		{
			iconXOffset = 0;
		}
		else if (iconAlign == Graphics.RIGHT)
		{
			iconXOffset = availableContentWidth;
		}
		else
		{
			if(fullWidth)
			{
				// Centre the icon horizontally; >> 1 halves the difference.
				iconXOffset = (lineWidth - iconWidth) >> 1;
			}
			else
			{
				iconXOffset = (this.contentWidth - iconWidth) >> 1;	
			}//end if
			
			if (iconAlign == Graphics.BOTTOM) 
			{
				iconYOffset += (this.contentHeight - iconHeight);			
			}//end if
		}//end if
		this.iconX = iconXOffset;
		this.iconY = iconYOffset;	
	}//end layoutText()
	

	/**
	 * A stacked icon is recentred by half the extra width, and a right icon is pinned to the new
	 * right edge.
	 */
	protected final void onWidthChanged(int newWidth){
	    if(iconAlign == Graphics.TOP || iconAlign == Graphics.BOTTOM)
	    {
	        int totalPaddingForItem = newWidth - this.contentWidth;
	        iconX = iconX + totalPaddingForItem/2;
	    }
	    else if(iconAlign == Graphics.RIGHT)
	    {
	        iconX = newWidth - iconWidth;
	    }//end if
	    super.onWidthChanged(newWidth);
	}//end onWidthChanged(int)
	
	
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g)
	{
		if(icon != null)
		{
			// The text is then shifted past the icon so the two do not overlap.
			g.drawImage(icon, x + iconX, y + iconY, Graphics.LEFT | Graphics.TOP);
			
            if (iconAlign == Graphics.LEFT)
            {
            	x += iconWidth;
                leftBorder += iconWidth;
                y += iconOffsetY;
            }
            else if (iconAlign == Graphics.RIGHT)
            {
                rightBorder -= iconWidth;
                y += iconOffsetY;
            }
            else if (iconAlign == Graphics.TOP)
            {
                // Text goes below a top icon. iconHeight already includes the gap.
                y += iconHeight;
            }//end if
            
		}//end if
		
		if(this.textVisible)
		{
			super.paint(x, y, leftBorder, rightBorder, g);
		}//end if
		
	}//end paint(int, int, int, int, Graphics)
	
	public void applyStyle(ValueSink owner)
	{
		super.applyStyle(owner);
	}//end applyStyle(ValueSink)
	
    public void applyStyle(ValueSink context, boolean traverseAll)
    {
    	super.applyStyle(context, traverseAll);    	
    }//end applyStyle(ValueSink, boolean)
	    
	
	public final void setIcon(Image icon)
	{
		if(icon == this.icon) return; // setting our Image to be exactly what is already there does nothing
		this.icon = icon;
		// if we have layout properties and the new icon has different
		// bound from before then we should invalidate
		// to draw correctly, otherwise the current layout is fine
		if(this.hasLayout() && (icon == null || iconWidth != icon.getWidth() || iconHeight != icon.getHeight()))
		{
			this.invalidateSize();
		}
		else
		{
			// Same size means the layout stays valid, so only repaint, and only when attached.
			if(this.attached)
			{
				refresh();
			}//end if
		}//end if
	}//end setIcon(Image)

	public final void resetAlignment(int align)
	{
		this.iconAlign = align;
		invalidateLayout(false);
	}//end resetAlignment(int)

}//end ImageItem2
