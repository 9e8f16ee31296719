package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot task. Each instance starts its own java.util.Timer and calls onTimeout once after delay
 * milliseconds; the timer is cancelled when the task runs, so its thread ends.
 */
public final class DelayedCallback
  extends TimerTask
{
  private final Timer timer;
  private final TimerListener listener;
  
  public DelayedCallback(TimerListener listener, long delay)
  {
    this.listener = listener;
    timer = new Timer();
    timer.schedule(this, delay);
  }
  
  public final void run() {
    timer.cancel();
    if (listener != null) {
      listener.onTimeout(this);
    }
  }
}
