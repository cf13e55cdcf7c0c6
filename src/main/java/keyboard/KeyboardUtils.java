package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /** Hides the soft keyboard that the view's window shows. */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then the keyboard is left as it is.
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
