/*
 * Shows a full-screen, titleless dialog with a title, a description and two buttons, and reports
 * the user's choice to a ConfirmListener. The constructor only stores the context and listener.
 * onCreate does the real setup in a fixed order: window feature and flags, layout inflation, view
 * binding, window sizing, then fonts and click handlers. Either button first dismisses the dialog
 * and then calls onConfirm or onCancel, so each tap produces one callback. The title and
 * description texts come from the layout; only their typefaces are set here.
 */
package co.ixsara.theanfieldwrap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.DisplayUtils;

import listeners.ConfirmListener;

public class DeviceLimitDialog extends Dialog {

    private Context context;
    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private ConfirmListener listener;

    @BindView(R.id.txt_dialog_title)
    TextView txtDialogTitle;
    @BindView(R.id.txt_dialog_description) TextView txtDialogDescription;
    @BindView(R.id.btn_cancel) Button btnCancel;
    @BindView(R.id.btn_unlink) Button btnUnlink;

    public DeviceLimitDialog(Context context, ConfirmListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }

    /**
     * The unlink button is the confirm choice: the dialog is dismissed first and onConfirm is
     * called after.
     */
    private void onUnlinkClicked(View view) {
        dismiss();
        listener.onConfirm();
    }

    /**
     * Cancel path, in the same order: dismiss, then onCancel.
     */
    private void onCancelClicked(View view) {
        dismiss();
        listener.onCancel();
    }

    private void setupButtons() {
        btnUnlink.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnCancel.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnUnlink.setOnClickListener(this::onUnlinkClicked);
        btnCancel.setOnClickListener(this::onCancelClicked);
    }

    private void setupTexts() {
        txtDialogTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtDialogDescription.setTypeface(FontManager.getInstance().getArialRegular());
    }

    /**
     * Keeps the default Dialog behaviour: back cancels the dialog when it is cancelable, and no
     * listener method is called on that path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, so it sits between super.onCreate and inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getAttributes().windowAnimations = R.style.TAWDialogAnimationStyle;
        }
        setContentView(R.layout.dialog_device_limit);
        // Fills the annotated fields from the inflated layout; setupTexts and setupButtons
        // dereference them, so both calls must stay after this line.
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
        // The cast truncates: with h = 1920 and a 30dp offset of 90.5 px, the height becomes 1829.
        layoutParams.height = (int) (h - DisplayUtils.dpToPx(30.0F, context));
        getWindow().setAttributes(layoutParams);
        // Replaces the default dialog background with a transparent one, so only the inflated
        // layout is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupTexts();
        setupButtons();
    }
}
