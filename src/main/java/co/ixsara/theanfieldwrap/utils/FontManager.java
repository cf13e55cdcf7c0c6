/*
 * Loads typefaces lazily from the assets' fonts folder and caches them by file name. init must run
 * before getInstance, which otherwise returns null; each public getter names one font file and
 * goes through the synchronized font method, which reads the asset on the first request and
 * returns the cached object after that.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces, read once each from the fonts in its assets.
 */
public class FontManager {
    /**
     * Null until init runs; a second init replaces it and drops the earlier cache.
     */
    private static FontManager instance;

    private final AssetManager assets;
    private final Map<String, Typeface> typefaces = new HashMap<>();

    private FontManager(AssetManager assets) {
        this.assets = assets;
    }

    /** Called once at start-up by the application. */
    public static synchronized void init(Context context) {
        instance = new FontManager(context.getAssets());
    }

    public static FontManager getInstance() {
        return instance;
    }

    /**
     * Example: the first getDinAlternateBold call reads fonts/DINAlternate-Bold.ttf and stores it,
     * and every later call, from any thread, gets that same Typeface.
     */
    private synchronized Typeface font(String file) {
        Typeface typeface = typefaces.get(file);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, "fonts/" + file);
            typefaces.put(file, typeface);
        }
        return typeface;
    }

    public Typeface getArialRegular() {
        return font("Arial-Regular.ttf");
    }

    public Typeface getDinAlternateBold() {
        return font("DINAlternate-Bold.ttf");
    }

    public Typeface getDinBlack() {
        return font("DIN-Black.ttf");
    }

    public Typeface getDinCondensedBold() {
        return font("DINCondensed-Bold.ttf");
    }

    public Typeface getDinProBlack() {
        return font("DINPro-Black.ttf");
    }

    public Typeface getRobotoBold() {
        return font("Roboto-Bold.ttf");
    }
}
