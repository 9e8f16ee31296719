package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that DigitDisplay.writeObject and readObject store field by field.
 */
public interface Persistable {
  void readFrom(DataInputStream in) throws IOException;
  void writeTo(DataOutputStream out) throws IOException;
}
