package unnamed;

/**
 * <p>Implemented by objects that can animate.</p>
 *
 */
public interface TickListener {
    
    /** 
     * <p>Called periodically to animate the object.</p>
     *
     * @param frameStart the time the frame started
     */
    public void onTick(long frameStart, Message msg);
    
}
