package co.ixsara.theanfieldwrap.utils;

import android.transition.Slide;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's fragments: they slide in and out, and hear of being hidden, of leaving
 * their host and of the host moving on to its next step.
 */
public abstract class AnimatedFragment extends Fragment {

    /** Makes the fragment slide in from the end and out to the start. */
    public void initTransition() {
        // START and END follow the layout direction, so the slide mirrors in right-to-left
        // layouts.
        setEnterTransition(new Slide(Gravity.END));
        setExitTransition(new Slide(Gravity.START));
    }

    /** The host asks the fragment on top to finish its step before the next one. */
    public void onPrepareTransition() {
    }

    /** The fragment left its host. */
    public void onHostDetached() {
    }

    /** The fragment was hidden. */
    public void onHidden() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, after the framework's own onDetach.
        onHostDetached();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding is reported; being shown again calls nothing.
        if (hidden) onHidden();
    }
}
