/*
 * Static app-wide SharedPreferences slot, null until some code assigns it.
 */
package app.news;

import android.content.SharedPreferences;

public final class SharedPrefsHolder {

    public static SharedPreferences pref;
}
