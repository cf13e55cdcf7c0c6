/*
 * Shows a full-screen, titleless message dialog with a title, a description and one button that
 * only dismisses it. The constructor stores the texts. onCreate sets the window feature, flags and
 * animation style, inflates and binds the layout, and sizes the window. It then applies fonts and
 * texts and wires up the button. Title and description are parsed as HTML, so markup in them is
 * rendered as styled text. No listener is involved, so a caller learns of the close only through
 * Dialog's own dismiss hooks.
 */
package co.ixsara.theanfieldwrap.dialog;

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

public class SingleButtonDialog extends Dialog {

    private String title;
    private String description;
    /**
     * If null, the button keeps the label from the layout.
     */
    private String buttonText;
    private Context context;

    @BindView(R.id.txt_dialog_title)
    TextView txtDialogTitle;
    @BindView(R.id.txt_dialog_description) TextView txtDialogDescription;
    @BindView(R.id.btn_ok) Button btnOk;

    public SingleButtonDialog(String title, String description, String buttonText, Context context) {
        super(context);

        this.title = title;
        this.description = description;
        this.context = context;
        this.buttonText = buttonText;
    }

    /**
     * Only closes the dialog; no callback follows.
     */
    private void onOkClicked(View view) {
        dismiss();
    }

    private void setupButton() {
        btnOk.setTypeface(FontManager.getInstance().getDinAlternateBold());
        if (buttonText != null) {
            btnOk.setText(buttonText);
        }
        btnOk.setOnClickListener(this::onOkClicked);
    }

    private void setupTexts() {
        txtDialogTitle.setTypeface(FontManager.getInstance().getDinProBlack());
        txtDialogDescription.setTypeface(FontManager.getInstance().getArialRegular());
        // Unlike buttonText, title and description get no null check before being parsed.
        txtDialogTitle.setText(Html.fromHtml(title));
        txtDialogDescription.setText(Html.fromHtml(description));
    }

    /**
     * Default behaviour: back cancels the dialog when it is cancelable, which closes it just as
     * the button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getAttributes().windowAnimations = R.style.TAWDialogAnimationStyle;
        }
        setContentView(R.layout.dialog_single_button);
        // setupTexts and setupButton use the fields set here, so both calls must stay after this
        // line.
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
        // Worked case: a 1920 px tall display with a 30dp offset of 90 px gives a window height of
        // 1830.
        layoutParams.height = (int) (h - DisplayUtils.dpToPx(30.0F, context));
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setupTexts();
        setupButton();
    }
}
