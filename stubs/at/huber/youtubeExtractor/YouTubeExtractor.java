// Stand-in for android-youtubeExtractor's YouTubeExtractor (no registry serves the library, and
// YouTube cannot be reached here): it asks the stand-in server, at the address the app's API
// uses, for the streams of a YouTube video and hands them over by itag, as the library does.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import co.ixsara.theanfieldwrap.networking.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor {
    private static final Pattern VIDEO_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|^)([\\w-]{11})(?:$|[&#?])");

    public YouTubeExtractor(Context context) {
    }

    /** Called on the main thread with the streams by itag, or null when none could be found. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /** Looks up the streams of a watch link or a bare video id in the background. */
    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        // parseDashManifest and includeWebM are ignored here; the library uses them to add DASH
        // and WebM streams.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            SparseArray<YtFile> files = null;
            VideoMeta meta = null;
            Matcher id = VIDEO_ID.matcher(youtubeLink);
            try {
                JSONObject reply = id.find() ? get("youtube/streams?v=" + URLEncoder.encode(id.group(1), "UTF-8")) : null;
                if (reply != null && reply.optBoolean("status")) {
                    meta = new VideoMeta(id.group(1), reply.optString("title"));
                    files = new SparseArray<>();
                    JSONArray streams = reply.getJSONArray("streams");
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject stream = streams.getJSONObject(i);
                        files.put(stream.getInt("itag"), new YtFile(stream.getString("url")));
                    }
                }
            } catch (Exception e) {
                files = null;
            }
            SparseArray<YtFile> found = files;
            VideoMeta foundMeta = meta;
            main.post(() -> onExtractionComplete(found, foundMeta));
        }).start();
    }

    private static JSONObject get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiClient.getBaseUrl() + path).openConnection();
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }
}
