/*
 * Wraps one private SharedPreferences file with typed getters and setters for fixed keys. Every
 * instance opens the same file, so values written through one instance are seen by the others.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the one purchase state (1 = subscribed, 0 = not), the signed-in
 * user's profile and the app-open count.
 */
public class PrefsHelper {

    /**
     * Renaming this or any key below orphans the values already saved under the old name.
     */
    private static final String PREFS_NAME = "app_prefs";
    /**
     * Read with getInt, so it must hold an int; 0 also stands for a value never saved.
     */
    private static final String KEY_PURCHASE_STATE = "purchase_state";
    private static final String KEY_LOGGED_IN = "logged_in";
    private static final String KEY_USER_EMAIL = "user_email";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PHOTO = "user_photo";
    /**
     * Kept up to date by AppController, once for each time the app comes to the foreground.
     */
    private static final String KEY_APP_OPEN_COUNT = "app_open_count";

    private final SharedPreferences preferences;

    public PrefsHelper(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public int getPurchaseState() {
        // Returns 0 until a purchase state has been saved.
        return preferences.getInt(KEY_PURCHASE_STATE, 0);
    }

    public void setPurchaseState(int state) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after the call sees the new value.
        preferences.edit().putInt(KEY_PURCHASE_STATE, state).apply();
    }

    public int getAppOpenCount() {
        return preferences.getInt(KEY_APP_OPEN_COUNT, 0);
    }

    public void setAppOpenCount(int count) {
        preferences.edit().putInt(KEY_APP_OPEN_COUNT, count).apply();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public String getUserEmail() {
        // Null until set, and TextView shows null as empty text.
        return preferences.getString(KEY_USER_EMAIL, null);
    }

    public void setUserEmail(String email) {
        preferences.edit().putString(KEY_USER_EMAIL, email).apply();
    }

    public String getUserName() {
        return preferences.getString(KEY_USER_NAME, null);
    }

    public void setUserName(String name) {
        preferences.edit().putString(KEY_USER_NAME, name).apply();
    }

    public String getUserPhoto() {
        return preferences.getString(KEY_USER_PHOTO, null);
    }

    public void setUserPhoto(String photo) {
        preferences.edit().putString(KEY_USER_PHOTO, photo).apply();
    }

    public void saveString(String key, String value) {
        // Writes into the same file as the typed keys. Storing a string under one of the int or
        // boolean keys would make their getters throw ClassCastException.
        preferences.edit().putString(key, value).apply();
    }
}
