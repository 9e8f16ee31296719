package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * A style: attribute values by id. An id the style does not set is answered by its parent.
 * Animations push their values in through accept.
 */
public final class ValueSink implements ColorSource
{
  /** Font of the text. */
  public static final int FONT = 1;
  /** Integer colour of the text. */
  public static final int COLOR = 2;
  /** Drawable painted behind an item. */
  public static final int BACKGROUND = 3;
  /** Drawable painted over an item's area after its background. */
  public static final int BORDER = 4;
  /** Integer padding on every side of an item. */
  public static final int PADDING = 5;
  /** Integer share, 0 to 100, of the title and menu bar that is moved out of view. */
  public static final int HIDDEN = 6;
  
  /** Graphics anchor bits for the content: 3 centre, 2 right, 1 left, 0 none. */
  public int alignment;
  
  Animation[] animations;
  
  private final ValueSink parent;
  private final Hashtable values = new Hashtable();
  
  public ValueSink(ValueSink parent) {
    this.parent = parent;
    if (parent != null) {
      alignment = parent.alignment;
    }
  }
  
  /**
   * Sets an attribute; null removes it, so the parent answers again.
   */
  public final void accept(int id, Object value) {
    if (value == null) {
      values.remove(new Integer(id));
    } else {
      values.put(new Integer(id), value);
    }
  }
  
  public final Object getObject(int id) {
    Object value = values.get(new Integer(id));
    if ((value == null) && (parent != null)) {
      return parent.getObject(id);
    }
    return value;
  }
  
  public final Integer get(int id) {
    return (Integer)getObject(id);
  }
  
  public final Integer getInteger(int id) {
    return get(id);
  }
  
  public final Boolean getBoolean(int id) {
    return (Boolean)getObject(id);
  }
  
  public final ColorSource getColorSource(int id) {
    return (ColorSource)getObject(id);
  }
  
  public final int getColor() {
    Integer color = get(COLOR);
    return color == null ? 0 : color.intValue();
  }
  
  public final Font getFont() {
    return (Font)getObject(FONT);
  }
  
  public final Animation[] getAnimations() {
    if ((animations == null) && (parent != null)) {
      return parent.getAnimations();
    }
    return animations;
  }
}
