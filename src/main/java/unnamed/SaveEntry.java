package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class SaveEntry implements Persistable {
  /** code of the language in use, null until one is chosen */
  public String language = null;
  
  public TimeRecord timer;
  public StatRecordList statsList;
  private boolean enabled = true;
  
  public SaveEntry() {}
  
  /**
   * The order must match writeTo: language, timer and stats list through DigitDisplay, then
   * enabled as a raw boolean.
   */
  public final void readFrom(DataInputStream in) throws IOException {
    language = ((String)DigitDisplay.readObject(in));
    timer = ((TimeRecord)DigitDisplay.readObject(in));
    statsList = ((StatRecordList)DigitDisplay.readObject(in));
    enabled = in.readBoolean();
  }
  
  public final void writeTo(DataOutputStream out) throws IOException
  {
    DigitDisplay.writeObject(language, out);
    DigitDisplay.writeObject(timer, out);
    DigitDisplay.writeObject(statsList, out);
    out.writeBoolean(enabled);
  }
}
