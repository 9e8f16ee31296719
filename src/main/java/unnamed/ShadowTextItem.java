/*
 * Text item that draws each string twice, a shadow copy one pixel right and down, then the text
 * itself on top. The shadow colour comes from the style and is persisted after the TextBase state.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ShadowTextItem
  extends TextBase
{
  private int shadowColor;
  
  public ShadowTextItem() {}
  
  public final void applyStyle(ValueSink style)
  {
    super.applyStyle(style);
    Integer n;
    // Without a value under this key the shadow colour is kept, starting at 0.
    if ((n = style.get(89)) != null) {
      shadowColor = n.intValue();
    }
  }
  
  public final void drawString(String text, int color, int x, int y, int anchor, Graphics g)
  {
    g.setColor(shadowColor);
    g.drawString(text, x + 1, y + 1, anchor);
    g.setColor(color);
    g.drawString(text, x, y, anchor);
  }
  
  public final boolean isEnabled() {
    return super.isEnabled();
  }
  
  public final void readFrom(DataInputStream dataInputStream) throws IOException {
    super.readFrom(dataInputStream);
    shadowColor = dataInputStream.readInt();
  }
  
  public final void writeTo(DataOutputStream dataOutputStream) throws IOException {
    super.writeTo(dataOutputStream);
    dataOutputStream.writeInt(shadowColor);
  }
}
