package com.ralmezo.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SwitchCompat;

import com.ralmezo.magazines.Activity.MoreSetting_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 16: the settings switch changes the app language between English and Tamil. */
public class SettingsTest extends AppTestBase {

    @Test
    public void switchTurnsTamilOnAndOff() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTabs(main, "Current News", "Bakthi");

        main = flipLanguage(main, false);
        assertTrue(main.getSharedPreferences("ah_firebase", 0).getBoolean("ischecked", false));
        assertTabs(main, "தற்போதைய செய்திகள்", "பக்தி");
        // A later start of the app, on a device set to English, keeps Tamil.
        RuntimeEnvironment.setQualifiers("en");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTabs(main, "தற்போதைய செய்திகள்", "பக்தி");

        main = flipLanguage(main, true);
        assertFalse(main.getSharedPreferences("ah_firebase", 0).getBoolean("ischecked", true));
        assertTabs(main, "Current News", "Bakthi");
        // Once off, a start on a device set to Tamil stays English.
        RuntimeEnvironment.setQualifiers("ta");
        assertTabs(Robolectric.buildActivity(MainActivity.class).setup().get(), "Current News", "Bakthi");
    }

    /** Opens Settings from the menu, taps the switch and goes back to the MainActivity it starts. */
    private static MainActivity flipLanguage(MainActivity main, boolean wasOn) {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent settings = shadowOf(main).getNextStartedActivity();
        MoreSetting_Activity more = Robolectric.buildActivity(MoreSetting_Activity.class, settings).setup().get();
        SwitchCompat language = more.findViewById(R.id.switchCompat);
        assertEquals(wasOn, language.isChecked());
        language.performClick();
        more.onBackPressed();
        Intent back = shadowOf(more).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, back).setup().get();
    }

    private static void assertTabs(MainActivity main, String first, String last) {
        TabLayout tabs = main.findViewById(R.id.hometab_layout);
        assertEquals(first, tabs.getTabAt(0).getText().toString());
        assertEquals(last, tabs.getTabAt(7).getText().toString());
    }
}
