/*
 * Shows a full-screen, titleless loading dialog whose text pulses while it is open and which the
 * back button cannot close. onCreate inflates the layout, binds the text view, sizes the window to
 * the display, and then styles and animates the text. The caller's message replaces the layout's
 * text only when it is non-null and non-empty; otherwise the layout's own text stays.
 */
package co.ixsara.theanfieldwrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.ViewAnimations;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;

public class LoadingDialog extends Dialog {

    /**
     * May be null or empty; the check at the end of onCreate then keeps the default text.
     */
    private String message;
    private Context context;

    @BindView(R.id.txt_loading_text) TextView txtLoadingText;

    public LoadingDialog(String message, Context context) {
        super(context);

        this.message = message;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView. Unlike the other dialogs, no window animation style is
        // set here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int w = point.x;
        int h = point.y;
        // Size the window to the screen, 30dp shorter than its height
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = w;
        // Same sizing as the other dialogs: if 30dp comes to 90 px, a 1920 px tall display gives a
        // height of 1830.
        layoutParams.height = (int) (h - DisplayUtils.dpToPx(30.0F, context));
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtLoadingText.setTypeface(FontManager.getInstance().getDinProBlack());
        // The animation starts before any custom text is set, so a caller's message pulses the
        // same way as the default one.
        txtLoadingText.startAnimation(ViewAnimations.getPulsateFadeAnimation(context));
        if (message != null && !message.equals("")) {
            txtLoadingText.setText(message);
        }
    }

    /**
     * Empty override: back never calls cancel, so the dialog stays open until code dismisses it.
     */
    @Override
    public void onBackPressed() {
    }

}
