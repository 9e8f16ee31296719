package unnamed;

/**
 * A <code>MenuListener</code> that forwards onto an attached
 * <code>Dispatcher</code> implementation.
 */
public class Forwarder implements MenuListener 
{
	private Dispatcher dispatcher;
	
	/**
	 * Every command passed to send goes straight to this dispatcher.
	 */
	Forwarder(Dispatcher d)
	{
		dispatcher = d;
	}//end Forwarder(Dispatcher)
	
	/**
	 * Send this command to the dispatcher.
	 * @param c ExtCommand to be dispatched.
	 */
	public final void onClick(ExtCommand c)
	{
		dispatcher.dispatchCommand(c);
	}//end onClick(ExtCommand)
	
	public Forwarder() {}
	
}//end Forwarder
