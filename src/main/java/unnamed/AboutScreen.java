/*
 * Shows an about form with a title, the version text when the midlet reports one, a note, a logo
 * and a closing text, plus an exit command. Two DelayedCallback timers drive it and share the
 * menuVisible flag with the key handlers. onShow starts a 350 ms timer, and when it fires, key
 * events start reaching the form. Choosing exit blocks keys again, posts a hide event and starts a
 * 300 ms timer whose timeout swaps in the main menu screen.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class AboutScreen extends FormScreen implements MenuListener, TimerListener {

    private ExtCommand exitItem = new ExtCommand(Strings.getString(67), 2, 10);
    private ExtCommand spacer = new ExtCommand(" ", 4, 1);
    private final AppMidlet midlet;
    private final String version;
    private Image logo = null;
    private DelayedCallback hideTimer;
    private DelayedCallback showTimer;
    /** true iff key input is passed on to the screen. */
    private volatile boolean menuVisible = false;

    public AboutScreen() {
        super(Strings.getString(83), MenuStyle.screenStyle);
        midlet = Main.instance;
        version = midlet.getMidletVersion();

        try {
            // If loading fails, the stack trace is printed and logo stays null, and that null is
            // still passed to the ImageItem below.
            logo = Image.createImage("/vcbLogo.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        addText(Strings.getString(66), MenuStyle.titleStyle);
        if (version != null) {
            addText(Strings.getString(70) + " " + version, MenuStyle.textStyle);
        }
        addText(Strings.getString(69), MenuStyle.noteStyle);
        addItem(new ImageItem(null, logo, 0, null, MenuStyle.imageStyle), null);
        addText(Strings.getString(68), MenuStyle.textStyle);

        addCommand(exitItem);
        addCommand(spacer);

        setMenuListener(this);

    }

    public final void onClick(ExtCommand cmd) {
        if (cmd == exitItem) {
            // Clearing the flag first keeps key events away from the form during the 300 ms before
            // the screen changes.
            menuVisible = false;
            postEvent("hideMenuAndTitle", null);
            hideTimer = new DelayedCallback(this, 300);
        }
    }

    public final void onTimeout(DelayedCallback t) {
        if (t == hideTimer) {
            // A new MainMenuScreen is built on every exit.
            midlet.setScreen(new MainMenuScreen());
        } else if(t == showTimer) {
                //key input is accepted from now on
                menuVisible = true;
        }
    }

    public final void onShow() {
        super.onShow();
        //key input is ignored until this callback fires
        showTimer = new DelayedCallback(this, 350);
    }

    //ignore key input until showTimer has fired

    public final void onKeyPressed(int keyCode) {
        if(menuVisible) super.onKeyPressed(keyCode);
    }

    public final void onKeyReleased(int keyCode) {
        if(menuVisible) super.onKeyReleased(keyCode);
    }

    public final void onKeyRepeated(int keyCode) {
        if(menuVisible) super.onKeyRepeated(keyCode);
    }
}
