package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * The device calls that DisplayHandler forwards to the lcdui Display.
 */
public interface DeviceService {
  int getColor(int id);
  void showForm(DisplayCanvas form);
  void showScreen(Callback screen);
  void showDisplayable(Displayable d);
  boolean vibrate(int duration);
}
