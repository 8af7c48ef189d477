package app.session;

import app.news.SharedPrefsHolder;
import com.google.gson.Gson;
import com.torlarex.yahu.models.User;

/**
 * Keeps the signed-in user as JSON under "CurrentUser" in the app's shared preferences.
 */
public final class SessionManager {
    private static final String KEY = "CurrentUser";

    public static User getCurrentUser() {
        String json = SharedPrefsHolder.pref.getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void saveUser(User user) {
        SharedPrefsHolder.pref.edit().putString(KEY, new Gson().toJson(user)).apply();
    }
}
