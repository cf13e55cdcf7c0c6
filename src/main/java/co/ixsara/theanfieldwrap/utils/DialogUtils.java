/*
 * Static helpers that each build one dialog from their arguments and show it at once; none returns
 * the dialog, so a caller can react only through the listener it passes.
 */
package co.ixsara.theanfieldwrap.utils;

import android.content.Context;
import android.content.DialogInterface;

import co.ixsara.theanfieldwrap.dialog.DeviceLimitDialog;
import co.ixsara.theanfieldwrap.dialog.SingleButtonDialog;
import co.ixsara.theanfieldwrap.dialog.twoButton.TwoButtonDialog;

import listeners.ConfirmListener;

/**
 * Shows the app's dialogs.
 */
public class DialogUtils {

    /** A message with an OK button; the listener, if any, hears of its dismissal. */
    public static void showSingleButtonDialog(String title, String message, Context context, DialogInterface.OnDismissListener listener) {
        // The third constructor argument is null here; the dismiss listener, which may be null, is
        // attached before show so it is already set when the dialog appears.
        SingleButtonDialog dialog = new SingleButtonDialog(title, message, null, context);
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    public static void showTwoButtonDialog(String title, String message, Context context, ConfirmListener listener) {
        new TwoButtonDialog(title, message, context, listener).show();
    }

    public static void showDeviceLimitDialog(Context context, ConfirmListener listener) {
        new DeviceLimitDialog(context, listener).show();
    }
}
