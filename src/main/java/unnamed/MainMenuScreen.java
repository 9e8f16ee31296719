/*
 * Main menu with four entries, each an ImageItem2 labelled from catalog strings 61 to 64, all
 * sharing one select command and this screen as button listener. Choosing an entry records its
 * index, blocks keys, posts "hideMenuAndTitle" and starts a 300 ms timer, whose timeout shows the
 * screen for that index. Each onShow starts a 350 ms timer that lets keys through again.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

// Main menu: the stopwatch, help, about and exit
public final class MainMenuScreen extends FormScreen
        implements ButtonListener, TimerListener {
    /**
     * One command shared by all entries; having a command makes an entry focusable, so FIRE
     * reaches onSelect.
     */
    private final ExtCommand selectButton = new ExtCommand(Strings.getString(65), 4, 10);

    private final Main mainApp;
    private final ImageItem2[] entries;
    /** index of the entry chosen last */
    private int chosen;
    private DelayedCallback exitTimer;
    private DelayedCallback enableTimer;
    /**
     * Keys are ignored until enableTimer fires 350 ms after onShow, and again from the moment an
     * entry is chosen.
     */
    private volatile boolean inputEnabled = false;

    public MainMenuScreen() {
        super(Strings.getString(83), MenuStyle.screenStyle);
        mainApp = Main.instance;
        entries = new ImageItem2[4];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new ImageItem2(null, Strings.getString(61 + i), null);
            entries[i].setCommand(selectButton);
            entries[i].setButtonListener(this);
            addItem(entries[i], MenuStyle.selectorStyle);
        }
    }

    public final void onSelect(ExtCommand cmd, ItemEvent item) {
        // Matches by identity; an item that is not an entry leaves chosen unchanged.
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == item) {
                chosen = i;
            }
        }
        inputEnabled = false;
        postEvent("hideMenuAndTitle", null);
        // Waits 300 ms for the hide animation before switching screens.
        exitTimer = new DelayedCallback(this, 300);
    }

    public final void onTimeout(DelayedCallback timer) {
        // A timer that is neither the current exitTimer nor the current enableTimer, such as one
        // replaced by a later onShow, does nothing.
        if (timer == exitTimer) {
            if (chosen == 0) {
                mainApp.setScreen(new StopwatchScreen());
            } else if (chosen == 1) {
                mainApp.setScreen(new MainMenuScreen2());
            } else if (chosen == 2) {
                mainApp.setScreen(new AboutScreen());
            } else {
                // Any chosen value of 3 or more, that is the fourth entry, leads here.
                mainApp.setScreen(new ExitConfirmScreen());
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
