/*
 * Keeps the app's user state in one private SharedPreferences file behind a lazily created
 * singleton: getInstance(Context) must run once before requireInstance() can be used. Every typed
 * setter opens an editor through ensureEditor, writes one key and applies it, so each write is
 * saved on its own. Getters return fixed defaults (false, 0, null) for missing keys. Subscription
 * and notification lists are stored as Gson JSON strings, and logout wipes every key but the auth
 * token.
 */
package co.ixsara.theanfieldwrap.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import co.ixsara.theanfieldwrap.data.NotificationSetting;
import co.ixsara.theanfieldwrap.data.Subscription;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPreferences {
    private static AppPreferences instance;
    private final static String logTag = "v";

    /**
     * Shared by ensureEditor and commit; it is non-null only during a single write, because commit
     * drops it after applying.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences("TAW-defaults", Context.MODE_PRIVATE);
    }

    /**
     * apply() writes asynchronously; clearing the field makes the next ensureEditor start a fresh
     * editor instead of reusing one that was already applied.
     */
    private void commit() {
        editor.apply();
        editor = null;
    }

    @SuppressLint("CommitPrefEdits")
    private void ensureEditor() {
        if (editor == null) editor = prefs.edit();
    }

    /**
     * @return the one and only instance of this class, this instance must be
     * "created" before this can return anything
     * @throws IllegalStateException if the instance has not been attained before
     */
    public static synchronized AppPreferences requireInstance() {
        AppPreferences ret = instance;
        if (ret == null)
            throw new IllegalStateException(logTag + "is not initialized, call getInstance(Context) first");
        return ret;
    }

    /**
     * must be called before using requireInstance()
     */
    public static synchronized AppPreferences getInstance(Context context) {
        AppPreferences ret = instance;
        // Later calls ignore their context and return the first instance, so the preferences
        // object always comes from whichever context was passed first.
        if (ret == null) {
            ret = new AppPreferences(context);
            instance = ret;
        }

        return ret;
    }

    public void logout() {
        ensureEditor();
        // Both values are read before clear(); a missing user id reads as 0, which skips the
        // delayed write below.
        final Long userId = requireInstance().getLong(PrefKey.USER_ID);
        final String token = getString(PrefKey.AUTH_TOKEN);
        editor.clear();
        commit();
        // The wipe is applied first and the token is then written back in its own apply, so it is
        // the one value kept; in SharedPreferences, putString with a null value removes the key.
        putString(PrefKey.AUTH_TOKEN, token);
        if (userId != 0) {
            // Remember the previous user id after a short delay
            Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper, so logout must run on a thread
            // that has one, such as the main thread; the previous id is stored 2000 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    putLong(PrefKey.PREV_LOGGED_IN_USER_ID, userId);
                }
            }, 2000);
        }
    }

    public boolean getBoolean(PrefKey key) {
        return prefs.getBoolean(key.name(), false);
    }

    public String getFlags() {
        String flags = getString(PrefKey.FLAGS);
        if (flags != null) {
            return flags;
        } else {
            return "NN";
        }    }

    public int getInt(PrefKey key) {
        return prefs.getInt(key.name(), 0);
    }

    /**
     * Returns a boxed long; absent keys read as 0, never null.
     */
    public Long getLong(PrefKey key) {
        return prefs.getLong(key.name(), 0);
    }

    public List<NotificationSetting> getNotificationSettings() {
        String json = getString(PrefKey.USER_SETTINGS);
        if (json != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // The anonymous TypeToken subclass keeps the generic List<NotificationSetting> type,
            // which Gson needs to build elements of the right class.
            Type type = new TypeToken<List<NotificationSetting>>() {
            }.getType();
            List<NotificationSetting> settings = gson.fromJson(json, type);
            return settings;
        } else {
            // With nothing stored, callers get a new empty list rather than null.
            return new ArrayList<>();
        }    }

    public String getString(PrefKey key) {
        return prefs.getString(key.name(), null);
    }

    public List<Subscription> getSubscriptions() {
        String json = getString(PrefKey.USER_SUBS);
        if (json != null) {
            //convert string to list using gson
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type type = new TypeToken<List<Subscription>>() {
            }.getType();
            List<Subscription> subscriptions = gson.fromJson(json, type);
            return subscriptions;
        } else {
            return new ArrayList<>();
        }
    }

    public void putBoolean(PrefKey key, boolean value) {
        ensureEditor();
        editor.putBoolean(key.name(), value);
        commit();
    }

    public void putInt(PrefKey key, int value) {
        ensureEditor();
        editor.putInt(key.name(), value);
        commit();
    }

    public void putLong(PrefKey key, Long value) {
        ensureEditor();
        // value is unboxed here, so passing null throws NullPointerException.
        editor.putLong(key.name(), value);
        commit();
    }

    public void putString(PrefKey key, String value) {
        ensureEditor();
        editor.putString(key.name(), value);
        commit();
    }

    public void setFlags(String flags) {
        putString(PrefKey.FLAGS, flags);
    }

    public void setNotificationSettings(List<NotificationSetting> settings) {
        //convert list to string using gson
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Uses default Gson settings, the same as the plain Gson that reads it back.
        String json = gson.toJson(settings);
        putString(PrefKey.USER_SETTINGS, json);
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        //convert list to string using gson
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(subscriptions);
        putString(PrefKey.USER_SUBS, json);
    }




}
