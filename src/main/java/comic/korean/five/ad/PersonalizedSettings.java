/*
 * Reads and writes one boolean in the "ad_settings" preferences file under the key "personalized".
 */
package comic.korean.five.ad;

import android.content.Context;
import android.content.SharedPreferences;

import comic.korean.five.App;

/**
 * The personalised-ads switch, kept in SharedPreferences. It is on until the user turns it off.
 */
public class PersonalizedSettings {

    private static SharedPreferences preferences() {
        // Needs App.getContext, so it works only after App.onCreate has run.
        return App.getContext().getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        // Returns true while no value has been saved.
        return preferences().getBoolean("personalized", true);
    }

    public static void setEnabled(boolean enabled) {
        // apply writes to disk in the background but updates the in-memory value at once, so the
        // next isEnabled sees it.
        preferences().edit().putBoolean("personalized", enabled).apply();
    }
}
