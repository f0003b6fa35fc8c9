/*
 * Keeps one chosen locale in a static field and reapplies it. setAppLanguage stores the language
 * in Preferences and sets the JVM default, onConfigurationChanged pushes the locale into the
 * application resources, and applyLocaleOverride sets it on a wrapper's override configuration.
 * Until a language is set the field is null and both apply methods do nothing.
 */
package app.prefs;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import java.util.Locale;

import app.language.Language;

public class LocaleHelper {

    private static Locale locale;

    public static void setAppLanguage(Context context, Language language) {

        new Preferences(context).setLanguage(language);

        applyLocale(language.getLocale());

    }

    private static void applyLocale(Locale locale) {

        LocaleHelper.locale = locale;

        if (locale != null) {

            Locale.setDefault(locale);

        }

    }

    public static void onConfigurationChanged(Application application, Configuration newConfig) {

        if (locale != null) {

            Locale.setDefault(locale);
            // Copies newConfig so the object passed in is left unchanged.
            Configuration conf = new Configuration(newConfig);
            conf.setLocale(locale);
            application.getResources().updateConfiguration(conf, application.getResources().getDisplayMetrics());

        }

    }

    public static void applyLocaleOverride(ContextThemeWrapper wrapper) {

        if (locale != null) {

            Configuration conf = new Configuration();
            conf.setLocale(locale);
            // Android accepts an override configuration only before the wrapper's resources are
            // first used, so this must run early, such as in attachBaseContext.
            wrapper.applyOverrideConfiguration(conf);

        }

    }

}
