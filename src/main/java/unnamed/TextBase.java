package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text effect that a style sets under attribute 88; a label measures and draws its lines through
 * it.
 */
public abstract class TextBase
  implements Persistable
{
  /** true iff every label takes its own instance instead of the style's */
  public boolean perInstance = false;
  private boolean enabled = true;
  protected Font font = Font.getDefaultFont();
  
  public void applyStyle(ValueSink style)
  {
    Font f;
    if ((f = style.getFont()) != null) {
      font = f;
    }
  }
  
  public abstract void drawString(String text, int color, int x, int y, int anchor, Graphics g);
  
  public int stringWidth(String text) {
    return font.stringWidth(text);
  }
  
  public int getHeight() {
    return font.getHeight();
  }
  
  public int linesWidth(String[] lines)
  {
    int width = 0;
    for (int i = 0; i < lines.length; i++) {
      int w;
      if ((w = stringWidth(lines[i])) > width) {
        width = w;
      }
    }
    return width;
  }
  
  /**
   * Called on every tick of the label; a still effect does nothing.
   */
  public void animate(ItemEvent item, Message m) {}
  
  public boolean isEnabled() {
    return enabled;
  }
  
  public void readFrom(DataInputStream in) throws IOException {
    enabled = in.readBoolean();
  }
  
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeBoolean(enabled);
  }
}
