package unnamed;

// Animated value that transitions between two values over time
public abstract class Animation {
    public static final Object NullValue = new Object();

    protected final int id;            // identifier handed to value sinks
    protected String label;
    protected final long startTime;
    protected final long duration;
    protected final int style;
    protected final int color;
    private Object value;
    private Object tag;
    protected final String key;

    public Animation(int id, String label, long start, long dur, int style, int color,
                     String key, Object value, Object tag) {
        this.id = id;
        this.label = label;
        this.startTime = start;
        this.duration = dur;
        this.style = style;
        this.color = color;
        this.key = key;
        this.value = value;
        this.tag = tag;
    }

    // Push the primary value to a target
    public final void pushPrimary(ValueSink target) {
        target.accept(this.id, value);
    }

    // Push the secondary value (tag) to a target
    public final void pushSecondary(ValueSink target) {
        target.accept(this.id, tag);
    }

    public final Object getValue() {
        return value;
    }

    public final Object getTag() {
        return tag;
    }

    // Value of the animation at the given time
    public abstract Object valueAt(long time);

    // Interpolate integer value between 'from' and 'to' based on time progress
    public static int interpolate(int from, int to, long elapsed, long total, int interp) {
        // This also covers a total of 0 when elapsed is 0 or more, avoiding a division by zero.
        if (elapsed >= total) return to;  // animation finished, return end value

        int delta = to - from;  // value range
        switch (interp) {
            case 1: // sine curve, approximated in fixed point
            {
                // Progress maps to 0..250 of a 1000-step cycle, which is a quarter turn. The
                // branches fold other quadrants back into 0..250 with a sign.
                int bt = (int) ((elapsed * 250L) / total);
                int factor = 1;
                int rem = bt % 1000;
                if (rem < 0) rem += 1000;
                if (rem > 250) {
                    if (rem < 500) { factor = 1; rem = 500 - rem; }
                    else if (rem < 750) { factor = -1; rem = rem - 500; }
                    else { factor = -1; rem = 1000 - rem; }
                }
                // Thousandths of a turn become milliradians, so 250 gives 1570.
                int angle = (rem * 3141) << 1; angle /= 1000;
                int angleSq = (angle * angle) / 1000;
                // The series x - x^3/6 + x^5/120 is scaled by 10^9. Dividing by 1005000 gives 1000
                // at rem 250 and 703 at rem 125, close to sin 45 degrees.
                int sin = (angle * 1000000) + angle * (-angleSq / 6 * 1000 + angleSq * angleSq / 120);
                sin /= 1005000L;
                // delta * sin must fit in an int, which limits |delta| to about 2,100,000.
                sin = (delta * sin * factor) / 1000;
                return from + sin;
            }
            case 2: // LINEAR - constant speed
                // The multiplication is widened to long so delta * elapsed cannot overflow.
                return (int) (from + ((long) delta * elapsed) / total);
            case 3:
            case 4: // style 4 measures back from the end value
            {
                long denom = total * total;
                if (interp == 4) return (int) (to - (total - elapsed) * (total - elapsed) * delta / denom);
                return (int) (from + elapsed * elapsed * delta / denom);
            }
            default:
                // Unknown styles are rejected.
                throw new IllegalArgumentException();
        }
    }

    public final int getColor() { return color; }
}
