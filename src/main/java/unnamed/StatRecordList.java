/*
 * Holds StatRecord entries in an array with a count and the index shown at the top. The stream
 * holds topIndex, a present flag, the array length and each slot, then count; readFrom must follow
 * writeTo's order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatRecordList implements Persistable
{
  StatRecord[] records = new StatRecord[99];
  int count = 0;
  /** index of the record on the top row of the list */
  int topIndex = count;
  
  public StatRecordList() {}
  
  public final void readFrom(DataInputStream in) throws IOException { topIndex = in.readInt();
    // If the flag is false the existing array, 99 empty slots for a new list, is kept.
    if (in.readBoolean()) {
      int length = in.readInt();
      records = new StatRecord[length];
      for (int i = 0; i < length; i++)
      {
        records[i] = ((StatRecord)DigitDisplay.readObject(in));
      }
    }
    count = in.readInt();
  }
  
  public final void writeTo(DataOutputStream out)
    throws IOException
  {
    out.writeInt(topIndex);
    if (records != null) {
      out.writeBoolean(true);
      int length = records.length;
      out.writeInt(length);
      for (int i = 0; i < length; i++)
      {
        DigitDisplay.writeObject(records[i], out);
      }
    } else {
      out.writeBoolean(false);
    }
    out.writeInt(count);
  }
}
