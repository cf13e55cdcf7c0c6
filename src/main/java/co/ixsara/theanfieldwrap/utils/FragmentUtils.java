/*
 * Static helpers that swap the fragment in a container through one shared transaction routine,
 * with or without slide animations, and that empty the whole back stack.
 */
package co.ixsara.theanfieldwrap.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.ixsara.theanfieldwrap.R;

/**
 * Shows fragments in a container; a back stack entry is named by its fragment's tag.
 */
public class FragmentUtils {

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        show(manager.beginTransaction(), containerId, fragment, tag, addToBackStack);
    }

    /** The same, sliding the new fragment in from the side. */
    public static void showFragmentSlideHorizontal(FragmentManager manager, int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        // The four ids are enter, exit, pop-enter and pop-exit, so going back slides the fragments
        // the opposite way.
        show(manager.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right), containerId, fragment, tag, addToBackStack);
    }

    private static void show(FragmentTransaction transaction, int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        // The tag lets findFragmentByTag find the fragment; commit only schedules the change and
        // throws if the activity's state is already saved.
        transaction.replace(containerId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        transaction.commit();
    }

    public static void clearBackStack(FragmentManager manager) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, back to the container's
        // content before the first addition.
        manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
