/*
 * Inflates the podcast player layout and keeps references to its controls, wrapping the included
 * toolbar in a nested binding of its own. All lookups happen once in the private constructor, so
 * the fields stay the same for the life of the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import co.ixsara.theanfieldwrap.R;

import com.loopeer.shadow.ShadowView;

import loader.LoaderView;

/**
 * The view binding of podcast_player, as the view-binding compiler would write it.
 */
public class PodcastPlayerBinding implements ViewBinding {
    private final View rootView;
    public final ImageView artworkImage;
    public final ShadowView artworkShadow;
    public final LoaderView loaderView;
    public final ImageView playPauseButton;
    /**
     * The skip and download controls are typed as plain View, so only View methods such as click
     * listeners are available on them.
     */
    public final View skipBackButton;
    public final View skipForwardButton;
    public final View downloadButton;
    public final ProgressBar downloadProgress;
    public final TextView downloadPercentText;
    public final TextView titleText;
    public final TextView currentTimeText;
    public final TextView durationText;
    public final SeekBar seekBar;
    /**
     * This is a nested binding, not a view; its root is the view with id toolbar.
     */
    public final Toolbar toolbar;

    private PodcastPlayerBinding(View root) {
        rootView = root;
        // Each lookup gives null when the id is absent, so a missing view shows up later as a
        // NullPointerException where it is used.
        artworkImage = root.findViewById(R.id.artwork_image);
        artworkShadow = root.findViewById(R.id.artwork_shadow);
        loaderView = root.findViewById(R.id.loader_view);
        playPauseButton = root.findViewById(R.id.play_pause_button);
        skipBackButton = root.findViewById(R.id.skip_back_button);
        skipForwardButton = root.findViewById(R.id.skip_forward_button);
        downloadButton = root.findViewById(R.id.download_button);
        downloadProgress = root.findViewById(R.id.download_progress);
        downloadPercentText = root.findViewById(R.id.download_percent_text);
        titleText = root.findViewById(R.id.title_text);
        currentTimeText = root.findViewById(R.id.current_time_text);
        durationText = root.findViewById(R.id.duration_text);
        seekBar = root.findViewById(R.id.seek_bar);
        // The toolbar's children are searched for within the toolbar view only; if the layout
        // lacks that id, the Toolbar constructor fails on the null root.
        toolbar = new Toolbar(root.findViewById(R.id.toolbar));
    }

    public static PodcastPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps root as the player layout for both values
        // of attachToParent; parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.podcast_player, parent, false);
        if (attachToParent) parent.addView(root);
        return new PodcastPlayerBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The binding of the player's toolbar. */
    public static class Toolbar implements ViewBinding {
        private final View rootView;
        public final View minimiseButton;
        public final TextView toolbarTitle;

        Toolbar(View root) {
            rootView = root;
            minimiseButton = root.findViewById(R.id.minimise_button);
            toolbarTitle = root.findViewById(R.id.toolbar_title);
        }

        @Override
        public View getRoot() {
            return rootView;
        }
    }
}
