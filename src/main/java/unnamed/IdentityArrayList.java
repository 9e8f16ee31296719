/*
 * Keeps a growable array of non-null objects compared by reference, not equals. Slots below size
 * are filled and the rest are null, which EventBus relies on when it scans the raw array. The list
 * writes itself through DigitDisplay and rebuilds from the same stream layout.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class IdentityArrayList implements Persistable
{
  public int size;
  
  public Object[] items;
  private int growthPercent;
  
  
  public IdentityArrayList() {
    this(10, 75);
  }
  
  
  private IdentityArrayList(int initialCapacity, int growthPercent) {
    items = new Object[initialCapacity];
    // Growth starts at 75 percent; readFrom may replace it with the stored rate.
    this.growthPercent = 75;
  }
  
  
  public final boolean contains(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException("IdentityArrayList cannot contain a null element.");
    }

    for (int i = 0; i < size; i++) {
      if (items[i] == obj)
      {
        return true;
      }
    }
    return false;
  }
  
  
  public final int indexOf(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException("IdentityArrayList cannot contain a null element.");
    }

    for (int i = 0; i < size; i++) {
      if (items[i] == obj)
      {
        return i;
      }
    }
    return -1;
  }
  
  
  public final Object removeAt(int index) {
    if ((index < 0) || (index >= size)) {
      throw new IndexOutOfBoundsException();
    }
    Object result = items[index];
    // Shifts later entries down one place, then clears the last slot so no stale reference stays
    // and the null-terminated scan still ends at size.
    for (int i = index + 1; i < size; i++) {
      items[(i - 1)] = items[i];
    }
    size -= 1;
    items[size] = null;
    return result;
  }
  
  
  public final Object get(int index) {
    if ((index < 0) || (index >= size)) {
      throw new IndexOutOfBoundsException();
    }
    return items[index];
  }
  
  public final int size() {
    return size;
  }
  
  /**
   * target must hold at least size elements, or System.arraycopy throws; slots past size in target
   * are left untouched.
   */
  public final Object[] toArray(Object[] target) {
    System.arraycopy(items, 0, target, 0, size);
    return target;
  }
  
  
  public final void add(Object obj) {
    if (obj == null) {
      throw new IllegalArgumentException("ArrayList cannot contain null.");
    }
    if (size >= items.length) {
      grow();
    }
    items[size] = obj;
    size += 1;
  }
  
  
  public final String toString() {
    StringBuffer sb = new StringBuffer(size * 23);
    sb.append(super.toString()).append("{\n");
    for (int i = 0; i < size; i++) {
      sb.append(items[i]);
      sb.append('\n');
    }
    sb.append('}');
    return sb.toString();
  }
  
  
  public void grow() {
    int oldLength = items.length;
    // Example: length 10 grows to 10 + 750 / 100 = 17; lengths 0 and 1 would not change under
    // integer division, so they grow by one instead.
    int newLength = oldLength + oldLength * growthPercent / 100;
    if (newLength == oldLength) {
      newLength++;
    }
    Object[] newItems = new Object[newLength];
    System.arraycopy(items, 0, newItems, 0, size);
    items = newItems;
  }
  
  public final void readFrom(DataInputStream in) throws IOException
  {
    int length = in.readInt();
    int percent = in.readInt();
    // Allocates exactly the stored count, so the array is full and the next add grows it.
    Object[] newItems = new Object[length];
    for (int i = 0; i < newItems.length; i++)
    {
      newItems[i] = DigitDisplay.readObject(in);
    }
    items = newItems;
    size = length;
    growthPercent = percent;
  }
  
  
  public final void writeTo(DataOutputStream out)
    throws IOException
  {
    out.writeInt(size);
    out.writeInt(growthPercent);
    for (int i = 0; i < size; i++) {
      DigitDisplay.writeObject(items[i], out);
    }
  }
}
