package de.vcbasic.professionalstopwatch;

import unnamed.AppMidlet;
import unnamed.Language;
import unnamed.LogoListener;
import unnamed.RepaintThread;
import unnamed.SaveEntry;
import unnamed.SplashListener;
import unnamed.SplashScreen;
import unnamed.SplashScreen2;
import unnamed.TitleScreen;

/**
 * The MIDlet: the logo reveal, then the splash, then the title screen.
 */
public final class Main extends AppMidlet implements LogoListener, SplashListener {
  public static Main instance;
  
  /** what is kept across restarts */
  public SaveEntry savings;
  public Language language;
  
  /**
   * startApp runs again after a pause; the set-up runs once.
   */
  protected void startApp() {
    if (instance == this) {
      return;
    }
    instance = this;
    savings = (SaveEntry)loadAppData();
    if (savings == null) {
      savings = new SaveEntry();
    }
    language = new Language();
    if (savings.language != null) {
      language.setLanguage(savings.language);
    }
    new RepaintThread().start();
    setScreen(new SplashScreen2(this));
  }
  
  protected void destroyApp(boolean unconditional) {
    saveAppData(savings);
  }
  
  public void animatedLogoScreenDone() {
    setScreen(new SplashScreen(this, 5000));
  }
  
  public void splashScreenScreenDone() {
    setScreen(new TitleScreen());
  }
}
