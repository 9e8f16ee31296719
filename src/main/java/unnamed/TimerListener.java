/*
 * Receives a fired DelayedCallback, which listeners compare by identity to tell timers apart.
 */
package unnamed;

public interface TimerListener {
  void onTimeout(DelayedCallback callback);
}
