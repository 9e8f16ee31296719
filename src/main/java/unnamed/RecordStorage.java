/*
 * Stores one serialized object per named RMS record store. save writes the object with
 * DigitDisplay into a byte array and writeRecord overwrites the store's first record, or adds one
 * if the store is empty; load reads the first record back through DigitDisplay. Every record store
 * error surfaces as an IOException carrying its text.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStorage
{
  private final RecordStore recordStore;
  private final Cache primaryCache;
  private final Cache backupCache;
  private final int currentRecordId = -1;
  
  public RecordStorage() {
    backupCache = (this.primaryCache = null);
    recordStore = null;
  }
  

  public final void save(Object data, String filename)
    throws IOException
  {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(byteStream);
    DigitDisplay.writeObject(data, out);
    byte[] recordData = byteStream.toByteArray();
    out.close();
    byteStream.close();
    
    writeRecord(filename, null, recordData);
  }
  
  private void writeRecord(String storeName, String tag, byte[] data)
    throws IOException
  {
    RecordStore store = null;
    try
    {
      store = RecordStore.openRecordStore(storeName, true);
      int recordId = -1;
      // The first enumerated record is reused, so repeated saves replace it instead of appending.
      RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
      if (enumeration.hasNextElement()) {
        recordId = enumeration.nextRecordId();
      }
      enumeration.destroy();
      if (recordId == -1) {
        store.addRecord(data, 0, data.length);
      }
      else
      {
        store.setRecord(recordId, data, 0, data.length);
      }
    }
    catch (RecordStoreException e) {
      throw new IOException(e.toString());
    }
    finally {
      // The store is closed even when adding or setting the record fails.
      try {
        if (store != null) {
          store.closeRecordStore();
        }
      } catch (RecordStoreNotOpenException ignored) {} catch (RecordStoreException e) {
        // A close failure here replaces any exception already thrown in the try block.
        throw new IOException(e.toString());
      }
    }
  }
  
  public final Object load(String storeName)
    throws IOException
  {
    byte[] recordData = null;RecordStore store = null;
    try {
      // Opened without create, so a store that was never saved throws
      // RecordStoreNotFoundException, reported to the caller as IOException.
      store = RecordStore.openRecordStore(storeName, false);
      RecordEnumeration enumeration = store.enumerateRecords(null, null, false);
      // An empty store makes nextRecord throw an RMS exception, which also ends up as IOException.
      recordData = enumeration.nextRecord();
      enumeration.destroy();
    }
    catch (RecordStoreException e) {
      throw new IOException(e.toString());
    }
    finally {
      try {
        if (store != null) {
          store.closeRecordStore();
        }
      } catch (RecordStoreNotOpenException ignored) {} catch (RecordStoreException e) {
        throw new IOException(e.toString());
      }
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(recordData));
    return DigitDisplay.readObject(in);
  }
  
  public final void flush() {}
}
