package app.language;

import java.util.Locale;

/**
 * The languages the app is translated into; the key is what the preferences store.
 */
public enum Language {

    /**
     * The language tag keeps the country, e.g. "en-US" and "ru-RU", while fromCode matches only
     * the language part.
     */
    ENGLISH(new Locale("en", "US"), "English"),
    RUSSIAN(new Locale("ru", "RU"), "Русский");

    private final Locale locale;
    private final String displayName;

    Language(Locale locale, String displayName) {
        this.locale = locale;
        this.displayName = displayName;
    }

    /**
     * The enum constant's name, e.g. "RUSSIAN", is what gets stored, so renaming a constant loses
     * saved choices.
     */
    public String getKey() {
        return name();
    }

    public Locale getLocale() {
        return locale;
    }

    public String getLanguageTag() {
        return locale.toLanguageTag();
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A null or unknown key gives null, meaning no language is saved.
     */
    public static Language fromKey(String key) {
        for (Language language : values()) {
            // Called on the constant's key, so a null key just fails to match instead of throwing.
            if (language.getKey().equals(key)) {
                return language;
            }
        }
        return null;
    }

    /**
     * Takes an ISO 639 language code such as "ru"; an unsupported one gives null.
     */
    public static Language fromCode(String code) {
        for (Language language : values()) {
            if (language.locale.getLanguage().equals(code)) {
                return language;
            }
        }
        return null;
    }
}
