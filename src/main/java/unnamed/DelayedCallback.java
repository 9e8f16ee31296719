package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot task. Each instance starts its own java.util.Timer and calls onTimeout once after delay
 * milliseconds.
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
    if (listener != null) {
      listener.onTimeout(this);
    }
  }
}
