package com.vellator.mnemonist.main;

import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

import k0.b_2;

import app.analytics.Analytics;
import app.customlevel.CustomLevelPreferences;
import app.prefs.LocaleHelper;
import app.prefs.Preferences;

import locale.Language;

/**
 * Application entry point; restores the saved language before anything else runs, then starts
 * analytics and custom level preferences.
 */
public class App extends b_2 {

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        applySavedLanguage();
        // Applies the locale to the current configuration so resources loaded from here on use the
        // saved language.
        LocaleHelper.onConfigurationChanged(this, getBaseContext().getResources().getConfiguration());

        // Initialize analytics
        Analytics.Companion.initialize(getApplicationContext());

        // Initialize custom level preferences
        CustomLevelPreferences.Companion.initialize(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app locale, so the system's configuration change does not revert it to
        // the device language.
        LocaleHelper.onConfigurationChanged(this, newConfig);
    }

    private void applySavedLanguage() {
        Language savedLanguage = new Preferences(this).getLanguage();
        if (savedLanguage != null) {
            LocaleHelper.setAppLanguage(this, savedLanguage);
        }
    }
}
