package unnamed;

final class RenderLoop implements Runnable 
{
	private final AnimatedScreen engine;

	RenderLoop(AnimatedScreen display){
		this.engine = display;
	}//end RenderLoop(AnimatedScreen)
	
	public final void run()
	{
		// Until active is false, each pass ticks with the current time, waits a frame, then
		// flushes pending repaints.
		for(;this.engine.active;)
		{
		    final long currentTime = System.currentTimeMillis();
		    this.engine.onTick(currentTime);
			AnimatedScreen.waitFrame();
		    DisplayCanvas.canvas.serviceRepaints();
		    Thread.yield(); 
		}//end for
	}//end run()
	
}//end RenderLoop
