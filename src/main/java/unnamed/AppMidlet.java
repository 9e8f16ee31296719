/*
 * Acts as the MIDlet that owns one RecordStorage and passes screens to the display. Saving and
 * loading both use the record store appRms; failures are printed and reported as false or null, so
 * callers must check the result.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;

public class AppMidlet extends MIDlet
{
  public final RecordStorage storage = new RecordStorage();
  private static final String RmsStorageName = "appRms";
  
  protected void destroyApp(boolean unconditional) {}
  
  protected void pauseApp() {}
  
  protected void startApp() {}
  
  public boolean saveAppData(Object data) {
    try {
      storage.flush();
      storage.save(data, RmsStorageName);
      return true;
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }
  
  public Object loadAppData() {
    Object data = null;
    try {
      data = storage.load(RmsStorageName);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    return data;
  }
  
  public String getMidletVersion() {
    try {
      String version = getAppProperty("MIDlet-Version");
      
      // Returns the property unchanged when it is absent or non-blank; an all-whitespace value
      // gives null, as does any exception thrown while reading it.
      if ((version == null) || (version.trim().length() != 0)) {
        return version;
      }
      return null;
    }
    catch (Exception e) {}
    
    return null;
  }
  

  public DisplayCanvas getDisplay()
  {
    return DisplayCanvas.create(this);
  }
  
  public void setScreen(Callback screen) {
    getDisplay().showScreen(screen);
  }
}
