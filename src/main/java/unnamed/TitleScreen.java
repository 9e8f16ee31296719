/*
 * Shows the title text, a selector naming the current language, and a play command. Keys are
 * ignored until 350 ms after onShow; play or selecting the language item posts hideMenuAndTitle,
 * then 300 ms later opens either MainMenuScreen or LanguageScreen depending on openSettings.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

public final class TitleScreen extends FormScreen implements MenuListener, ButtonListener, TimerListener
{
  private ExtCommand playButton = new ExtCommand(Strings.getString(80), 2, 10);
  private ExtCommand settingsButton = new ExtCommand(Strings.getString(81), 4, 10);
  private final Main midlet;
  private DelayedCallback hideTimer;
  private final ImageItem2 languageMenu;
  /**
   * Chooses the screen onTimeout opens: set by onSelect, cleared by the play command.
   */
  private boolean openSettings;
  private DelayedCallback showTimer;
  private volatile boolean menuVisible = false;
  
  public TitleScreen() {
    super(Strings.getString(83), MenuStyle.screenStyle);
    midlet = Main.instance;
    addText(Strings.getString(82), MenuStyle.textStyle);
    
    String languageCode = midlet.language.currentLanguage;
    
    languageMenu = new ImageItem2(null, midlet.language.getLanguageName(languageCode), null);
    languageMenu.setCommand(settingsButton);
    
    languageMenu.setButtonListener(this);
    addItem(languageMenu, MenuStyle.selectorStyle);
    addCommand(playButton);
    
    setMenuListener(this);
  }
  
  public final void onClick(ExtCommand command)
  {
    if (command == playButton) {
      menuVisible = false;
      openSettings = false;
      postEvent("hideMenuAndTitle", null);
      hideTimer = new DelayedCallback(this, 300L);
    }
  }
  
  /**
   * Called on the timer's own thread; only the latest hide and show timers are recognised by
   * identity, others are ignored.
   */
  public final void onTimeout(DelayedCallback timer) {
    if (timer == hideTimer) {
      if (openSettings) {
        midlet.setScreen(new LanguageScreen());
      }
      else {
        midlet.setScreen(new MainMenuScreen());
      }
    } else if (timer == showTimer) {
      menuVisible = true;
    }
  }
  
  public final void onSelect(ExtCommand command, ItemEvent event) {
    menuVisible = false;
    // Set before the timer is created, so the timeout sees LanguageScreen as the target.
    openSettings = true;
    postEvent("hideMenuAndTitle", null);
    hideTimer = new DelayedCallback(this, 300L);
  }
  
  public final void onShow()
  {
    super.onShow();
    showTimer = new DelayedCallback(this, 350L);
  }
  
  public final void onKeyPressed(int key)
  {
    // Keys pass through only while menuVisible, blocking input during both transitions.
    if (menuVisible) {
      super.onKeyPressed(key);
    }
  }
  
  public final void onKeyReleased(int key) {
    if (menuVisible) {
      super.onKeyReleased(key);
    }
  }
  
  public final void onKeyRepeated(int key)
  {
    if (menuVisible) {
      super.onKeyRepeated(key);
    }
  }
}
