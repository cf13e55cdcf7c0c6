/*
 * Shows a full-screen, titleless yes/no dialog with a title and description supplied by the
 * caller, and reports the answer to a ConfirmListener. The constructor only stores its arguments.
 * onCreate sets the window feature, flags and animation style, inflates and binds the layout, and
 * sizes the window to the display. It then applies fonts, HTML-parsed texts and click handlers.
 * Each button dismisses the dialog before calling onConfirm or onCancel. Because onBackPressed
 * does nothing, the two buttons are the user's only way to close it.
 */
package co.ixsara.theanfieldwrap.dialog.twoButton;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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

public class TwoButtonDialog extends Dialog {

    private String title;
    private String description;
    private Context context;
    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    private ConfirmListener listener;

    @BindView(R.id.txt_dialog_title)
    TextView txtDialogTitle;
    @BindView(R.id.txt_dialog_description) TextView txtDialogDescription;
    @BindView(R.id.btn_yes) Button btnYes;
    @BindView(R.id.btn_no) Button btnNo;

    public TwoButtonDialog(String title, String description, Context context, ConfirmListener listener) {
        super(context);

        this.title = title;
        this.description = description;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Yes maps to onConfirm, called after the dialog has been dismissed.
     */
    private void onYesClicked(View view) {
        dismiss();
        listener.onConfirm();
    }

    /**
     * No maps to onCancel, also called after dismissing.
     */
    private void onNoClicked(View view) {
        dismiss();
        listener.onCancel();
    }

    private void setupButtons() {
        btnYes.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnNo.setTypeface(FontManager.getInstance().getDinAlternateBold());
        btnYes.setOnClickListener(this::onYesClicked);
        btnNo.setOnClickListener(this::onNoClicked);
    }

    private void setupTexts() {
        txtDialogTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtDialogDescription.setTypeface(FontManager.getInstance().getArialRegular());
        // Html.fromHtml turns tags in the caller's strings into styled text, and it is called with
        // no null check.
        txtDialogTitle.setText(Html.fromHtml(title));
        txtDialogDescription.setText(Html.fromHtml(description));
    }

    @Override
    public void onBackPressed() {
        // Back button is blocked
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getAttributes().windowAnimations = R.style.TAWDialogAnimationStyle;
        }
        setContentView(R.layout.dialog_two_button);
        // Binding must follow inflation; setupTexts and setupButtons rely on the bound fields.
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
        // Example: h = 1920 with a 30dp offset of 90.5 px gives 1829.5, which the cast truncates
        // to 1829.
        layoutParams.height = (int) (h - DisplayUtils.dpToPx(30.0F, context));
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupTexts();
        setupButtons();
    }
}
