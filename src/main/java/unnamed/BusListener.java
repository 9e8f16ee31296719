package unnamed;

/**
 * Receives the events EventBus.dispatch sends: the event name and the object that sent it.
 */
public interface BusListener {
  void onEvent(String name, Object source);
}
