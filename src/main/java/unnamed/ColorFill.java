/*
 * Fills a rectangle with one color. The color is given either directly or through a ColorSource
 * that is read on the first paint. writeTo and readFrom handle the color, the source and the
 * resolved flag in the same order, so the two methods must change together.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ColorFill extends Drawable {

    private int color = 0;
    // The color is resolved lazily from colorSource on the first paint.
    private ColorSource colorSource;
    private boolean colorResolved;

    public ColorFill(int color) {
        this.color = color;
        this.colorResolved = true;
    }

    public ColorFill(ColorSource colorSource) {
        this.colorSource = colorSource;
        this.colorResolved = false;
    }

    public final void paint(int x, int y, int w, int h, Graphics g) {
        if(!colorResolved) {
            color = colorSource.getColor();
            colorResolved = true;
            // Once the color is resolved, the source is released and later paints use only the
            // stored color.
            colorSource = null;
        }
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    public final void reset() {
    }

    public ColorFill() {
        
    }

    public final void readFrom(DataInputStream in) throws IOException {
      super.readFrom(in);
      color = in.readInt();
      colorSource = (ColorSource) DigitDisplay.readObject(in);
      colorResolved = in.readBoolean();
    }
    
    public final void writeTo(DataOutputStream out) throws IOException {
      super.writeTo(out);
      out.writeInt(color);
      DigitDisplay.writeObject(colorSource, out);
      out.writeBoolean(colorResolved);
    }
    
}
