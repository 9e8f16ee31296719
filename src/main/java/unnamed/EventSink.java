/*
 * Contract for exposing a ValueSink target, handling a Message and notifying changes.
 */
package unnamed;

public interface EventSink 
{
	public ValueSink getTarget();
	public void handleMessage(final Message msg);
	public void notifyChange(final ValueSink target, final boolean allowQuiet);
}//end interface
