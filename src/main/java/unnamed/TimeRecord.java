package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimeRecord
  implements Persistable {
  long startTime;
  long endTime;
  public boolean running = false;
  
  public TimeRecord() {}
  
  /**
   * Stream layout: running flag, then start and end times as longs. writeTo must match.
   */
  public final void readFrom(DataInputStream in) throws IOException {
    running = in.readBoolean();
    startTime = in.readLong();
    endTime = in.readLong();
  }
  
  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeBoolean(running);
    out.writeLong(startTime);
    out.writeLong(endTime);
  }
}
