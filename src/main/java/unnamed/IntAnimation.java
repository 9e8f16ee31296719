package unnamed;

// Animation of an int from one value to another
public final class IntAnimation extends Animation {

    public IntAnimation(int id, String label, long start, long dur, int style, int from, int to) {
        super(id, label, start, dur, style, 0, null, new Integer(from), new Integer(to));
    }

    // The value after time ms, moving from the primary value to the secondary one
    public Object valueAt(long time) {
        return new Integer(interpolate(((Integer) getValue()).intValue(), ((Integer) getTag()).intValue(),
                time, duration, style));
    }
}
