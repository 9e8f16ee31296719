package unnamed;

/**
 * Runs one Animation on one EventSink: every tick pushes the animation's value into the sink's
 * style and tells the sink; once the duration has passed it leaves RepaintThread's list.
 */
final class AnimationBinding implements TickListener {
	final Animation anim;
	final EventSink sink;
	private final long start;

	AnimationBinding(Animation anim, EventSink sink) {
		this.anim = anim;
		this.sink = sink;
		this.start = System.currentTimeMillis();
	}

	public final void onTick(long now, Message msg) {
		// The animation starts startTime ms after the binding was made.
		long elapsed = now - start - anim.startTime;
		if (elapsed >= anim.duration) {
			finish(false, now);
		} else if (elapsed >= 0) {
			sink.getTarget().accept(anim.id, anim.valueAt(elapsed));
			sink.handleMessage(msg);
		}
	}

	/**
	 * Leaves the list. A binding that ran to its end first pushes the end value; a stopped one
	 * leaves the value where it is.
	 */
	final void finish(boolean stopped, long now) {
		IdentityArrayList list = RepaintThread.listeners;
		int index = list.indexOf(this);
		if (index >= 0) {
			list.removeAt(index);
		}
		if (!stopped) {
			ValueSink target = sink.getTarget();
			target.accept(anim.id, anim.valueAt(now - start - anim.startTime));
			sink.notifyChange(target, false);
		}
	}
}
