/*
 * Shows a text with two commands, and choosing either one disables keys, posts hideMenuAndTitle
 * and starts a 300 DelayedCallback. When that callback fires, onTimeout opens MainMenuScreen for
 * confirmButton or runs a QuitTask for cancelButton. Keys are ignored until the 350 callback
 * started in onShow fires.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

// Dialog that either returns to the main menu or quits
public final class ExitConfirmScreen extends FormScreen
        implements MenuListener, TimerListener {
    private final ExtCommand confirmButton = new ExtCommand(Strings.getString(54), 2, 1);
    private final ExtCommand cancelButton = new ExtCommand(Strings.getString(55), 4, 1);

    private final Main mainApp;
    /**
     * Set only by confirmButton, and onTimeout reads it to choose between the main menu and
     * quitting.
     */
    private boolean confirmed = false;
    private DelayedCallback delayTimer;
    private DelayedCallback enableTimer;
    /**
     * Volatile because onTimeout writes it and the key methods read it, and it is false both
     * before enabling and after a command, so a second command can't be taken during the hide.
     */
    private volatile boolean inputEnabled = false;

    public ExitConfirmScreen() {
        super(Strings.getString(83), MenuStyle.screenStyle);
        mainApp = Main.instance;
        addText(Strings.getString(56), MenuStyle.textStyle);
        addCommand(confirmButton);
        addCommand(cancelButton);
        setMenuListener(this);
    }

    public final void onClick(ExtCommand cmd) {
        if (cmd == confirmButton) {
            inputEnabled = false;
            postEvent("hideMenuAndTitle", null);
            delayTimer = new DelayedCallback(this, 300);
            confirmed = true;
        } else if (cmd == cancelButton) {
            inputEnabled = false;
            postEvent("hideMenuAndTitle", null);
            delayTimer = new DelayedCallback(this, 300);
        }
    }

    public final void onTimeout(DelayedCallback timer) {
        // Identity comparison tells the delayed exit apart from the enable callback, since both
        // arrive through this method.
        if (timer == delayTimer) {
            if (confirmed) {
                mainApp.setScreen(new MainMenuScreen());
            } else {
                QuitTask quit = new QuitTask();
                // Without a handle the QuitTask exits through fallbackExit, and otherwise it runs
                // on the DisplayCanvas found by its id, with nothing happening if none is found.
                if (quit.handle == null) {
                    quit.fallbackExit();
                } else {
                    DisplayCanvas dc = DisplayCanvas.find(quit.id);
                    if (dc != null) { dc.execute(quit); }
                }
            }
        } else if (timer == enableTimer) {
            inputEnabled = true;
        }
    }

    public final void onShow() {
        super.onShow();
        enableTimer = new DelayedCallback(this, 350);
    }

    public final void keyPressed(int key) {
        if (inputEnabled) { super.keyPressed(key); }
    }

    public final void keyReleased(int key) {
        if (inputEnabled) { super.keyReleased(key); }
    }

    public final void keyRepeated(int key) {
        if (inputEnabled) { super.keyRepeated(key); }
    }
}
