/*
 * Paints a separator bar along the bottom of the area it is given, and stores its line color after
 * the base bounds in a stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a horizontal line, as thick as the widget's height, along the bottom
 * of the given area, using lineColor.
 */
public final class SeparatorWidget extends Widget {

	private int lineColor;

	public SeparatorWidget(int x, int y) {
		// Height 2 gives a two-pixel bar.
		super(0, 0, 0, 2);
		lineColor = 0xdb272d;
	}

	public final void paint(int clipX, int clipY, int clipWidth, int clipHeight, Graphics g) {
		g.setColor(lineColor);
		// The first line sits on the area's last row, and each extra unit of height adds a line
		// one row higher. Example: height 2 and area 10,20,100,5 draw rows 24 and 23, from x 10 to
		// 109.
		clipY = clipY + (clipHeight - 1);
		clipWidth = clipX + clipWidth - 1;
		g.drawLine(clipX, clipY, clipWidth, clipY);
		if (this.height > 1) {
			for (clipHeight = this.height - 1; clipHeight > 0; --clipHeight) {
				g.drawLine(clipX, clipY - clipHeight, clipWidth, clipY - clipHeight);
			}
		}
	}

	public SeparatorWidget() {
	}

	public final void readState(DataInputStream stream) throws IOException {
		super.readState(stream);
		lineColor = stream.readInt();
	}

	public final void writeState(DataOutputStream stream) throws IOException {
		super.writeState(stream);
		stream.writeInt(lineColor);
	}
}
