package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class TimeRecord
  implements Persistable {
  long startTime;
  long endTime;
  public boolean finished = false;
  
  public TimeRecord() {}
  
  /**
   * Stream layout: finished flag, then start and end times as longs. writeTo must match.
   */
  public final void readFrom(DataInputStream in) throws IOException {
    finished = in.readBoolean();
    startTime = in.readLong();
    endTime = in.readLong();
  }
  
  public final void writeTo(DataOutputStream out) throws IOException {
    out.writeBoolean(finished);
    out.writeLong(startTime);
    out.writeLong(endTime);
  }
}
