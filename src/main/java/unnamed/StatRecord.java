package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatRecord implements Persistable
{
  public long createdAt;
  public long startTime;
  public long elapsed;
  public int number;
  public int level;
  
  public StatRecord() {}
  
  /**
   * Stream order is startTime, elapsed, createdAt, not declaration order, then number and level as
   * ints. Keep both methods in step.
   */
  public final void readFrom(DataInputStream in) throws IOException
  {
    startTime = in.readLong();
    elapsed = in.readLong();
    createdAt = in.readLong();
    number = in.readInt();
    level = in.readInt();
  }
  
  public final void writeTo(DataOutputStream out)
    throws IOException
  {
    out.writeLong(startTime);
    out.writeLong(elapsed);
    out.writeLong(createdAt);
    out.writeInt(number);
    out.writeInt(level);
  }
}
