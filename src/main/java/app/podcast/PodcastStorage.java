/*
 * Keeps the current podcast, its album art and an auto-play flag in a private SharedPreferences
 * file, storing the podcast as Gson JSON and the art as Base64-encoded PNG. Each writer opens the
 * shared editor field, stages its change and applies it at once, so writes are never batched
 * across calls. getInstance(Context) creates the one shared instance, and requireInstance returns
 * it afterwards.
 */
package app.podcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;

import java.io.ByteArrayOutputStream;

import com.google.gson.Gson;

public class PodcastStorage {

    private static final String TAG = "d";

    private static PodcastStorage instance;
    private SharedPreferences prefs;
    private final String prefsName = "co.ixsara.theanfieldwrap.PODCAST_STORAGE_UTIL";
    private SharedPreferences.Editor editor;

    public PodcastStorage(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Reuses a pending editor if one exists. commitEditor must follow, since it uses the editor
     * and then resets it to null.
     */
    @SuppressLint("CommitPrefEdits")
    private void openEditor() {
        if (editor == null) {
            editor = prefs.edit();
        }
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background.
     */
    private void commitEditor() {
        editor.apply();
        editor = null;
    }

    /**
     * Throws until getInstance(Context) has created the instance.
     */
    public static synchronized PodcastStorage requireInstance() {

        if (instance == null) {
            throw new IllegalStateException(TAG
                    + "is not initialized, call getInstance(Context) first");
        }
        return instance;
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static synchronized PodcastStorage getInstance(Context context) {

        if (instance == null) {
            instance = new PodcastStorage(context);
        }
        return instance;
    }

    public void clearPodcastData() {
        openEditor();
        editor.remove("PODCAST");
        editor.remove("ALBUM_ART");
        editor.remove("PLAY_POSITION");
        editor.remove("AUTO_PLAY");
        // clear() empties every key in this file, including ones not named above, so the store is
        // empty after apply.
        editor.clear();
        commitEditor();
    }

    public Bitmap getAlbumArt(Context context) {
        String encodedImage = prefs.getString("ALBUM_ART", null);
        // With no saved art, the bundled placeholder drawable is returned instead of null.
        if (encodedImage == null) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_placeholder_podcast_small);
        }
        byte[] imageBytes = Base64.decode(encodedImage.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    public Podcast getPodcast() {
        String podcastJson = prefs.getString("PODCAST", null);

        // Returns null when nothing has been saved.
        if (podcastJson != null) {
            return new Gson().fromJson(podcastJson, Podcast.class);
        }

        return null;
    }

    public void setAutoPlay(boolean autoPlay) {
        openEditor();
        editor.putBoolean("AUTO_PLAY", autoPlay);
        commitEditor();
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean("AUTO_PLAY", false);
    }

    public void saveAlbumArt(Bitmap albumArt) {
        // A null bitmap is ignored, keeping any previously saved art.
        if (albumArt != null) {
            openEditor();
            ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
            albumArt.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
            byte[] byteArray = bitmapStream.toByteArray();
            editor.putString("ALBUM_ART", Base64.encodeToString(byteArray, Base64.DEFAULT));
            commitEditor();
        }
    }

    public void savePodcast(Podcast podcast) {
        openEditor();
        editor.putString("PODCAST", new Gson().toJson(podcast));
        commitEditor();
    }
}
