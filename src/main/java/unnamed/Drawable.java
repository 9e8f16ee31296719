/*
 * Base for paintable items carrying one int value, which is their whole persisted state: readFrom
 * and writeTo move just that int, and subclasses supply paint.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable implements Persistable
{
  public int value;
  
  public Drawable() {
    value = 0;
  }
  
  public abstract void paint(int x, int y, int width, int height, Graphics g);
  
  public void reset() {}

  public void readFrom(DataInputStream in)
    throws IOException
  {
    value = in.readInt();
  }
  
  public void writeTo(DataOutputStream out)
    throws IOException
  {
    out.writeInt(value);
  }
}
