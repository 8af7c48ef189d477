/*
 * Shares one SharedPreferences instance app-wide through a static field that is null until some
 * code sets it.
 */
package app.news;

import android.content.SharedPreferences;

public final class AppPrefsHolder {

    public static SharedPreferences encryptedPref;
}
