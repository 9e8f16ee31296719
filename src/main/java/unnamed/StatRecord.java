package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StatRecord implements Persistable
{
  public long createdAt;
  public long lastUpdate;
  public long elapsed;
  public int score;
  public int level;
  
  public StatRecord() {}
  
  /**
   * Stream order is lastUpdate, elapsed, createdAt, not declaration order, then score and level as
   * ints. Keep both methods in step.
   */
  public final void readFrom(DataInputStream in) throws IOException
  {
    lastUpdate = in.readLong();
    elapsed = in.readLong();
    createdAt = in.readLong();
    score = in.readInt();
    level = in.readInt();
  }
  
  public final void writeTo(DataOutputStream out)
    throws IOException
  {
    out.writeLong(lastUpdate);
    out.writeLong(elapsed);
    out.writeLong(createdAt);
    out.writeInt(score);
    out.writeInt(level);
  }
}
