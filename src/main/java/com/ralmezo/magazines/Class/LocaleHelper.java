/*
 * Changes the process default locale and the configuration of both the given context's resources
 * and the application's, so later resource lookups through either use the new language.
 */
package com.ralmezo.magazines.Class;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's language ("ta" or "en") so that resources follow it.
 */
public class LocaleHelper {

    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        // Both are updated because the activity context and the application context can hold
        // separate Resources objects.
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
        // Returns the same context it was given, not a new one.
        return context;
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
