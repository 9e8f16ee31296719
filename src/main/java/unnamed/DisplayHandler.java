/*
 * Wraps the MIDlet's lcdui Display so screens, colours and vibration go through one object; the
 * static create and the public constructor both bind it to the given MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class DisplayHandler implements DeviceService
{
  public Display display;
  
  private DisplayHandler() {}
  
  public DisplayHandler(MIDlet midlet)
  {
    display = Display.getDisplay(midlet);
  }
  
  public int getColor(int id) {
    return display.getColor(id);
  }
  
  public void showForm(DisplayCanvas form) {
    display.setCurrent(form);
  }
  
  
  public void showScreen(Callback screen) {
    // The screen must also be a Displayable, or this cast throws ClassCastException.
    Displayable d = (Displayable)screen;
    display.setCurrent(d);
  }
  
  public void showDisplayable(Displayable d) {
    display.setCurrent(d);
  }
  
  public boolean vibrate(int duration) {
    return display.vibrate(duration);
  }
  
  public static DisplayHandler create(MIDlet midlet) {
    return new DisplayHandler(midlet);
  }
}
