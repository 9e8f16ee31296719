package unnamed;

import java.io.IOException;

/**
 * The languages of the shipped catalogs and the one in use.
 */
public final class Language {
    /** codes of the catalogs /<code>.loc */
    public final String[] languageCodes = { "en", "de" };
    private final String[] names = { "English", "Deutsch" };

    /**
     * The code in use: the device's language when a catalog has it, English otherwise, as
     * Strings chooses its first catalog.
     */
    public String currentLanguage = "en";

    public Language() {
        String locale = System.getProperty("microedition.locale");
        for (int i = 0; i < languageCodes.length; i++) {
            if (locale != null && locale.startsWith(languageCodes[i])) {
                currentLanguage = languageCodes[i];
            }
        }
    }

    public String getLanguageName(String code) {
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(code)) {
                return names[i];
            }
        }
        return code;
    }

    /**
     * Loads the catalog of the code; Strings answers from it from then on.
     */
    public void setLanguage(String code) {
        try {
            Strings.load("/" + code + ".loc");
            currentLanguage = code;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
