/*
 * Builds a menu screen of styled marquee labels and gates its key input with two one-shot timers.
 * Keys are ignored until 350 ms after onShow; the play command blocks keys again, posts
 * hideMenuAndTitle and 300 ms later switches the MIDlet to a MainMenuScreen. The timers fire on
 * their own threads, which is why the input flag is volatile.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

public final class MainMenuScreen2 extends FormScreen implements MenuListener, TimerListener
{
  private ExtCommand playButton = new ExtCommand(Strings.getString(60), 2, 10);
  private ExtCommand helpButton = new ExtCommand(" ", 4, 1);
  private final AppMidlet midlet;
  private DelayedCallback hideTimer;
  private DelayedCallback showTimer;
  private volatile boolean inputEnabled = false;
  
  public MainMenuScreen2()
  {
    super(Strings.getString(83), MenuStyle.screenStyle);
    midlet = Main.instance;
    
    // Content order: a heading, four options, a second heading, then seven left and right pairs,
    // each label taken by number from Strings.
    MarqueeLabel titleItem = new MarqueeLabel(null, Strings.getString(88));
    titleItem.setStyle(null);
    
    titleItem.setAlignment(0);
    addItem(titleItem, MenuStyle.headingStyle);
    addOption(Strings.getString(84));
    addOption(Strings.getString(85));
    addOption(Strings.getString(86));
    addOption(Strings.getString(87));
    
    MarqueeLabel statsItem = new MarqueeLabel(null, Strings.getString(104));
    statsItem.setStyle(null);
    
    statsItem.setAlignment(0);
    addItem(statsItem, MenuStyle.headingStyle);
    addLeftOption(Strings.getString(91));
    addRightOption(Strings.getString(90));
    addLeftOption(Strings.getString(93));
    addRightOption(Strings.getString(92));
    addLeftOption(Strings.getString(95));
    addRightOption(Strings.getString(94));
    addLeftOption(Strings.getString(97));
    addRightOption(Strings.getString(96));
    addLeftOption(Strings.getString(99));
    addRightOption(Strings.getString(98));
    addLeftOption(Strings.getString(101));
    addRightOption(Strings.getString(100));
    addLeftOption(Strings.getString(103));
    addRightOption(Strings.getString(102));
    addCommand(playButton);
    addCommand(helpButton);
    setMenuListener(this);
  }
  
  private void addOption(String label) {
    MarqueeLabel menuItem = new MarqueeLabel(null, label);
    menuItem.setStyle(null);
    menuItem.setAlignment(0);
    addItem(menuItem, MenuStyle.itemStyle);
  }
  
  private void addLeftOption(String label) {
    MarqueeLabel menuItem = new MarqueeLabel(null, label);
    menuItem.setStyle(null);
    menuItem.setAlignment(0);
    addItem(menuItem, MenuStyle.leftItemStyle);
  }
  
  private void addRightOption(String label) {
    MarqueeLabel menuItem = new MarqueeLabel(null, label);
    menuItem.setStyle(null);
    menuItem.setAlignment(0);
    addItem(menuItem, MenuStyle.itemStyle);
  }
  

  public final void onClick(ExtCommand command)
  {
    if (command == playButton) {
      inputEnabled = false;
      postEvent("hideMenuAndTitle", null);
      // A fresh DelayedCallback replaces hideTimer; onTimeout compares by identity, so only the
      // most recent hide timer triggers the switch.
      hideTimer = new DelayedCallback(this, 300L);
    }
  }
  
  /**
   * Runs on the timer's own thread; a callback matching neither field does nothing.
   */
  public final void onTimeout(DelayedCallback timer) {
    if (timer == hideTimer) {
      midlet.setScreen(new MainMenuScreen());
    }
    else if (timer == showTimer) {
      inputEnabled = true;
    }
  }
  
  public final void onShow()
  {
    super.onShow();
    // Keys stay ignored until this fires and sets inputEnabled.
    showTimer = new DelayedCallback(this, 350L);
  }
  
  public final void onKeyPressed(int key)
  {
    // Drops the key while input is off so nothing reacts during the show and hide transitions;
    // released and repeated keys are filtered the same way.
    if (inputEnabled) {
      super.onKeyPressed(key);
    }
  }
  
  public final void onKeyReleased(int key) {
    if (inputEnabled) {
      super.onKeyReleased(key);
    }
  }
  
  public final void onKeyRepeated(int key)
  {
    if (inputEnabled) {
      super.onKeyRepeated(key);
    }
  }
}
