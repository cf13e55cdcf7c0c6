/*
 * Shows a dialog that offers to unlock a podcast episode. When created, the window has no title,
 * is full-screen flagged and stretched to the screen width; then the views are bound, fonts and
 * tap handlers are set, and the cost row is filled in. Each of the three taps ends by dismissing
 * the dialog, and the buy and how-to-subscribe taps first call the UnlockListener given to the
 * constructor. The guest flag in AppPreferences is read twice: once to choose the cost row's text
 * when the dialog is created, and again to choose the action when that row is tapped.
 */
package co.ixsara.theanfieldwrap.dialog.unlockEpisodes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Podcast;
import co.ixsara.theanfieldwrap.utils.AppPreferences;
import co.ixsara.theanfieldwrap.utils.FontManager;
import co.ixsara.theanfieldwrap.utils.PrefKey;

import unlock.UnlockListener;

public class UnlockEpisodeDialog extends Dialog {

    @BindView(R.id.btn_how_to_subscribe)
    Button btnHowToSubscribe;
    @BindView(R.id.txt_podcast_cost)
    TextView txtPodcastCost;
    @BindView(R.id.ll_buy_episode)
    LinearLayout llBuyEpisode;
    @BindView(R.id.txt_unlock_to_hear_more)
    TextView txtUnlockToHearMore;
    @BindView(R.id.txt_unlock_to_hear_more_body)
    TextView txtUnlockToHearMoreBody;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.img_token)
    ImageView imgToken;
    /**
     * Kept after construction for the window-service lookup in setDialogWidth and the string
     * lookup in onCreate.
     */
    private Context context;
    private UnlockListener actionListener;
    private Podcast podcast;

    public UnlockEpisodeDialog(Context context, UnlockListener actionListener, Podcast podcast) {
        super(context);
        this.context = context;
        this.actionListener = actionListener;
        this.podcast = podcast;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * The listener is called before dismiss, so its callback runs while the dialog is still
     * showing.
     */
    private void onBuyEpisodeClick(View view) {
        // Guests are sent to create a full account instead of buying the episode
        if(AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)){
            actionListener.onCreateAccount();
            dismiss();
        } else{
            actionListener.onBuyEpisode();
            dismiss();
        }


    }

    private void onHowToSubscribeClick(View view) {
        actionListener.onHowToSubscribe();
        dismiss();
    }

    private void applyButtonTypefaces() {
        btnHowToSubscribe.setTypeface(FontManager.getInstance().getDinAlternateBold());
        txtPodcastCost.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    /**
     * Must run after ButterKnife.bind; before that the view fields are null and setting listeners
     * would throw.
     */
    private void bindClickListeners() {
        imgClose.setOnClickListener(this::onCloseClick);
        llBuyEpisode.setOnClickListener(this::onBuyEpisodeClick);
        btnHowToSubscribe.setOnClickListener(this::onHowToSubscribeClick);
    }

    // Stretches the dialog to the full width of the screen
    private void setDialogWidth() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Current attributes are copied first so that only the width changes, for example to 1080
        // on a 1080-pixel-wide display. Setting a fresh LayoutParams on its own would reset
        // everything else, including the animation style set in onCreate.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = width;
        getWindow().setAttributes(layoutParams);
    }

    private void applyTextTypefaces() {
        txtUnlockToHearMore.setTypeface(FontManager.getInstance().getDinProBlack());
        txtUnlockToHearMoreBody.setTypeface(FontManager.getInstance().getArialRegular());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView, or it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getAttributes().windowAnimations = R.style.TAWDialogAnimationStyle;
        }
        setContentView(R.layout.dialog_unlock_to_hear_more);
        setDialogWidth();
        // Binding happens after setContentView so the layout's views exist; the typeface, listener
        // and text steps below all use the bound fields.
        ButterKnife.bind(this);
        applyTextTypefaces();
        applyButtonTypefaces();
        bindClickListeners();

        if(AppPreferences.requireInstance().getBoolean(PrefKey.IS_GUEST_ACCOUNT)){
            imgToken.setVisibility(View.GONE);
            txtPodcastCost.setText(R.string.create_full_account);
        } else {
            // The token cost is placed into the tokens_argument string; on this non-guest path
            // podcast must be non-null.
            txtPodcastCost.setText(String.format(context.getString(R.string.tokens_argument), podcast.getCost()));
        }

    }
}
