package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Three bars side by side in the pressed look of TitledBar, each with a centred text. Flashing
 * dims all three.
 */
public final class ButtonBar
{
	private int left;
	private int top;
	private int barWidth;
	private int height;
	private int gap;
	private int padding;
	private String[] texts;
	
	private int shadowColor;
	private int textColor;
	private int dimColor;
	private int dimHighlightColor;
	
	private Font font;
	private long flashUntil;

	public ButtonBar(int left, int top, int width, int height, int gap, String text1, String text2, String text3, int highlightColor, int shadowColor, int textColor, int padding, int dimColor, int dimHighlightColor)
	{
		this.left = left;
		this.top = top;
		this.barWidth = (width - gap - gap) / 3;
		this.height = height;
		this.gap = gap;
		this.padding = padding;
		this.texts = new String[] { text1, text2, text3 };
		this.shadowColor = shadowColor;
		this.textColor = textColor;
		this.dimColor = dimColor;
		this.dimHighlightColor = dimHighlightColor;
		this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}//end ButtonBar(int, int, int, int, int, String, String, String, int, int, int, int, int, int)
	
	public final void paint(Graphics g, long currentTime)
	{
		boolean flashing = flashUntil > currentTime;
		g.setFont(font);
		for(int i = 0; i < 3; i++)
		{
			int x = this.left + i * (this.barWidth + this.gap);
			g.setColor(flashing?dimColor:shadowColor);
			g.fillRect(x, this.top, this.barWidth, this.height);
			g.setColor(flashing?dimHighlightColor:textColor);
			g.fillRect(x + this.padding, this.top + this.padding, this.barWidth - this.padding - this.padding, this.height - this.padding - this.padding);
			g.setColor(flashing?dimColor:shadowColor);
			g.drawString(texts[i], x + this.barWidth / 2, this.top + (this.height - font.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
		}//end for
	}//end paint(Graphics, long)
	
	public final void flash(long currentTime, int duration)
	{
		this.flashUntil = (currentTime + duration);
	}//end flash(long, int)
	
	public final LayoutRegion getFirstBounds()
	{
		return new LayoutRegion(left, top, barWidth, height);
	}//end getFirstBounds()
	
	public final LayoutRegion getSecondBounds()
	{
		return new LayoutRegion(left + barWidth + gap, top, barWidth, height);
	}//end getSecondBounds()
	
	public final LayoutRegion getThirdBounds()
	{
		return new LayoutRegion(left + barWidth + gap + barWidth + gap, top, barWidth, height);
	}//end getThirdBounds()
	
	/**
	 * Returns the image, or null when it cannot be read.
	 */
	public static Image loadImage(String path)
	{
		try
		{
			return Image.createImage(path);
		}
		catch (IOException e)
		{
			return null;
		}
	}//end loadImage(String)
}
