/*
 * Runs once when the app process starts, before any activity: it turns on vector drawables from
 * resources for compat views and applies the language stored in Preferences. It then hands the
 * current configuration to LocaleHelper and initializes analytics and custom level preferences
 * with the application context. Each later configuration change also goes to LocaleHelper.
 */
package com.vellator.mnemonist.main;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDexApplication;

import app.analytics.Analytics;
import app.customlevel.CustomLevelPreferences;
import app.prefs.LocaleHelper;
import app.prefs.Preferences;

import app.language.Language;

public class App extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        applySavedLanguage();
        LocaleHelper.onConfigurationChanged(this, getBaseContext().getResources().getConfiguration());

        // Initialize analytics
        Analytics.Companion.init(getApplicationContext());

        // Initialize custom level preferences
        CustomLevelPreferences.Companion.init(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.onConfigurationChanged(this, newConfig);
    }

    private void applySavedLanguage() {
        Language savedLanguage = new Preferences(this).getLanguage();
        // With no saved language, setAppLanguage is skipped and no language is forced here.
        if (savedLanguage != null) {
            LocaleHelper.setAppLanguage(this, savedLanguage);
        }
    }
}
