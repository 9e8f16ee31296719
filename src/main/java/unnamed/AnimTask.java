package unnamed;

final class AnimTask implements Runnable 
{
	private final AnimatedScreen2 screen;

	AnimTask(AnimatedScreen2 screen){
		this.screen = screen;
	}//end AnimTask(AnimatedScreen2)
	
	public final void run()
	{
		// Until running is false, each pass repaints the screen and sleeps frameDelay ms.
		for(;this.screen.running;)
		{
			this.screen.repaint();
			try {
				Thread.sleep(this.screen.frameDelay);
			} catch (InterruptedException e) {
			}
		}//end for
	}//end run()
	
}//end AnimTask
