/*
 * Lists each language code from mainApp.language as a selectable item and preselects the current
 * one. Choosing an item applies that language and stores its code in mainApp.savings. Both a
 * selection and the close command then disable keys, post hideMenuAndTitle and start a 300
 * DelayedCallback whose timeout opens TitleScreen. Keys are ignored until the 350 callback started
 * in onShow fires.
 */
package unnamed;

import de.vcbasic.professionalstopwatch.Main;

// Language selection
public final class LanguageScreen extends FormScreen
        implements MenuListener, ButtonListener, TimerListener {
    private ExtCommand closeButton = new ExtCommand(Strings.getString(71), 2, 10);
    private ExtCommand selectButton = new ExtCommand(Strings.getString(72), 4, 10);

    private final Main mainApp;
    /**
     * languageItems[i] shows languageCodes[i], so an item's array index is also the index of its
     * code.
     */
    private final String[] languageCodes;
    private final ImageItem2[] languageItems;
    private DelayedCallback exitTimer;
    private DelayedCallback enableTimer;
    private volatile boolean inputEnabled = false;

    public LanguageScreen() {
        super(Strings.getString(83), MenuStyle.screenStyle);
        mainApp = Main.instance;
        addText(Strings.getString(73), MenuStyle.textStyle);

        String currentLang = mainApp.language.currentLanguage;
        languageCodes = mainApp.language.languageCodes;
        languageItems = new ImageItem2[languageCodes.length];

        for (int i = 0; i < languageCodes.length; i++) {
            languageItems[i] = new ImageItem2(null,
                mainApp.language.getLanguageName(languageCodes[i]), null);
            // Every item carries the same selectButton, so onSelect tells items apart by the item
            // it receives, not by the command.
            languageItems[i].setCommand(selectButton);
            languageItems[i].setButtonListener(this);
            addItem(languageItems[i], MenuStyle.selectorStyle);

            // Only the item whose code equals currentLang is preselected, and if none matches,
            // none is selected.
            if (languageCodes[i].equals(currentLang)) {
                setItemSelected(languageItems[i], false);
            }
        }
        addCommand(closeButton);
        setMenuListener(this);
    }

    public final void onClick(ExtCommand cmd) {
        if (cmd == closeButton) {
            inputEnabled = false;
            postEvent("hideMenuAndTitle", null);
            exitTimer = new DelayedCallback(this, 300);
        }
    }

    public final void onTimeout(DelayedCallback timer) {
        // Both close and selection lead here, so either way the screen ends on TitleScreen.
        if (timer == exitTimer) {
            mainApp.setScreen(new TitleScreen());
        } else if (timer == enableTimer) {
            inputEnabled = true;
        }
    }

    public final void onSelect(ExtCommand cmd, ItemEvent item) {
        if (cmd == selectButton) {
            int idx = -1;
            for (int i = 0; i < languageItems.length; i++) {
                // Identity search over the items: an item not on this screen leaves idx at -1,
                // which skips the language change but still leaves the screen.
                if (languageItems[i] == item) {
                    idx = i;
                    break;
                }
            }
            if (idx >= 0) {
                mainApp.language.setLanguage(languageCodes[idx]);
                mainApp.savings.language = languageCodes[idx];
            }
            inputEnabled = false;
            postEvent("hideMenuAndTitle", null);
            exitTimer = new DelayedCallback(this, 300);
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
