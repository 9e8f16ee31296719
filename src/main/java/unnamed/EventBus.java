/*
 * Holds one shared registry for events sent by key. dispatch calls each global listener, then any
 * listeners stored under the key, dropping every exception so one failing listener cannot stop the
 * others.
 */
package unnamed;

import java.util.Hashtable;

public final class EventBus
{
  private static EventBus instance = new EventBus();
  private final Hashtable listeners;
  private final IdentityArrayList globalListeners;
  
  private EventBus()
  {
    listeners = new Hashtable();
    
    globalListeners = new IdentityArrayList();
  }
  
  public static EventBus getInstance() {
    return instance;
  }
  
  public static void dispatch(String key, Object eventData, Object extra) {
    IdentityArrayList globalListeners = instance.globalListeners;
    // Scans the backing array and stops at the first empty slot; add never stores null and
    // removeAt clears vacated slots, so only live entries run.
    for (int i = 0; i < globalListeners.items.length; i++) {
      BusListener listener;
      if ((listener = (BusListener)globalListeners.items[i]) == null) break;
      try {
        listener.onEvent(key, eventData);
      }
      catch (Exception e) {}
    }
    
    BusListener[] localListeners = (BusListener[])instance.listeners.get(key);
    if (localListeners != null) {
      for (int i = 0; i < localListeners.length; i++) {
        BusListener listener = localListeners[i];
        
        try {
          listener.onEvent(key, eventData);
        }
        catch (Exception e) {}
      }
    }
  }
  
  public final void addListener(String eventName, BusListener listener) {
    globalListeners.add(listener);
  }
}
