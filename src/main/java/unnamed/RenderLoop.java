/*
 * Drives the screen while its active flag holds: each pass ticks it with the current time, waits a
 * frame, flushes pending repaints, then yields.
 */
package unnamed;

final class RenderLoop implements Runnable 
{
	private final AnimatedScreen screen;

	RenderLoop(AnimatedScreen screen){
		this.screen = screen;
	}//end RenderLoop(AnimatedScreen)
	
	public final void run()
	{
		for(;this.screen.active;)
		{
		    final long currentTime = System.currentTimeMillis();
		    this.screen.onTick(currentTime);
			AnimatedScreen.waitFrame();
		    DisplayCanvas.canvas.serviceRepaints();
		    Thread.yield(); 
		}//end for
	}//end run()
	
}//end RenderLoop
