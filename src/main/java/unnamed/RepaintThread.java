package unnamed;

/**
 * A background thread which drives the per-frame UI update/animation loop.
 * The loop ticks the active screen (and registered TickListeners) with a Message collector, then repaints any accumulated dirty rect and calls serviceRepaints.
 *
 * Each frame has a budget of 50ms.
 * The sleepDelay is set to the remaining budget time (50 - processMs); if processing takes 50ms or longer the sleepDelay becomes Integer.MIN_VALUE, which causes Thread.yield instead of Thread.sleep.
 *
 * The thread is idle when the Dispatcher's lastActive timestamp is at least 3 minutes old; when idle it sleeps 300ms per iteration.
 */
public final class RepaintThread extends Thread implements BusListener {
	static IdentityArrayList listeners;

	public RepaintThread() {
		// Registers with the EventBus when the object is built, so notifications can arrive before
		// start() is called.
		EventBus.getInstance().addListener(null, this);
	}

	public final void run() {
		long sleepDelay = 50;
		Message msg = new Message();
		// Any exception, including an interrupt, silently ends the inner loop and this loop
		// restarts it, so run() never returns.
		while (true) {
			try {
				while (true) {
					Dispatcher dispatcher;
					if ((dispatcher = MenuStyle.dispatcher) != null) {
						long currentTime;
						// Only animate while the dispatcher was active within the last 3 minutes
						if ((currentTime = System.currentTimeMillis()) - dispatcher.lastActive < 180000L) {
							// Tick the dispatcher with the accumulator message
							dispatcher.onTick(currentTime, msg);
							// Let the registered listeners tick too
							if (listeners != null) {
								Object[] objArray = listeners.items;
								TickListener listener;
								// Scanning stops at the first null slot; listeners are ticked in
								// list order.
								for (int n = 0; n < objArray.length && (listener = (TickListener) objArray[n]) != null; n++) {
									listener.onTick(currentTime, msg);
								}
							}

							// If the message is marked dirty, commit the accumulated dirty rect via repaint and serviceRepaints
							if (msg.dirty) {
								// MAX_VALUE and MIN_VALUE mark an untouched side, which falls back
								// to origin 0 and size 1. Bounds are inclusive: minX 10 and maxX
								// 29 repaint 20 pixels wide.
								int left = msg.minX == Integer.MAX_VALUE ? 0 : msg.minX;
								int top = msg.minY == Integer.MAX_VALUE ? 0 : msg.minY;
								int dirtyWidth = msg.maxX == Integer.MIN_VALUE ? 0 : msg.maxX - msg.minX;
								int dirtyHeight = msg.maxY == Integer.MIN_VALUE ? 0 : msg.maxY - msg.minY;
								dispatcher.onRepaint(left, top, dirtyWidth + 1, dirtyHeight + 1);
								// Resetting to the sentinels lets the next frame's min and max
								// start from nothing.
								msg.minX = msg.minY = Integer.MAX_VALUE;
								msg.maxX = msg.maxY = Integer.MIN_VALUE;
								msg.dirty = false;
								DisplayCanvas.canvas.serviceRepaints();
							}

							// Compute remaining budget: up to 50ms total per frame
							long elapsed = System.currentTimeMillis() - currentTime;
							// Example: 12 ms of work sleeps 38 ms; 60 ms of work gives MIN_VALUE
							// and only yields.
							sleepDelay = (elapsed < 50L) ? (50L - elapsed) : Integer.MIN_VALUE;
						} else if (sleepDelay != 300) {
							sleepDelay = 300;
							continue;
						}

						// If sleepDelay == Integer.MIN_VALUE (frame overrun), just yield; otherwise sleep the budget remainder
						if (sleepDelay == Integer.MIN_VALUE) {
							Thread.yield();
						} else {
							Thread.sleep(sleepDelay);
						}
						continue;
					}
					// No screen is active
					sleepDelay = 300;
					Thread.sleep(300);
				}
			} catch (InterruptedException interruptedException) {
			} catch (Throwable throwable) {
			}
		}
	}

	// EventBus listener: look up the sink's animations by label, start the matching ones,
	// finish other bindings of the same sink and animation id, and register the new binding.
	public final void onEvent(String token, Object sink) {
		EventSink eventSink;
		ValueSink owner;
		Animation[] list;
		if (sink instanceof EventSink
				&& (list = (owner = (eventSink = (EventSink) sink).getTarget()) != null ? owner.getAnimations() : null) != null) {
			for (int n = 0; n < list.length; n++) {
				Animation anim = list[n];
				if (anim.label.equals(token)) {
					// Animations without a duration are pushed to the owner at once: secondary
					// when startTime is 0, primary otherwise.
					if (anim.duration == 0L) {
						if (anim.startTime == 0L) {
							anim.pushSecondary(owner);
						} else {
							anim.pushPrimary(owner);
						}
					}
					// A color of -2 clears the label, so this animation stops matching the token
					// that just started it.
					if (anim.color == -2) {
						anim.label = "";
					}
					if (listeners == null) {
						listeners = new IdentityArrayList();
					}

					// Stop any other bindings attached to the same EventSink and anim id
					Object[] objArray = listeners.items;
					Object item;
					// Only AnimationBinding entries are compared; other listeners in the list keep
					// running.
					for (int n8 = 0; n8 < objArray.length && (item = objArray[n8]) != null; n8++) {
						if (item instanceof AnimationBinding) {
							AnimationBinding animationBinding = (AnimationBinding) item;
							if (animationBinding.sink == eventSink && animationBinding.anim.id == anim.id) {
								animationBinding.finish(true, 0L);
							}
						}
					}
					AnimationBinding animationBinding = new AnimationBinding(anim, eventSink);
					// Bindings with neither start time nor duration are never ticked, but earlier
					// ones for the same sink and id are still finished.
					if (anim.startTime != 0L || anim.duration != 0L) {
						listeners.add(animationBinding);
					}
				}
			}
		}
	}
}
