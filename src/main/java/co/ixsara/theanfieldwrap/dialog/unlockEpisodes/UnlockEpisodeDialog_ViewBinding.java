/*
 * Fills the seven view fields of an UnlockEpisodeDialog from a root view, then clears them. The
 * constructor looks up each view by id and checks its type, throwing if a view is missing or of
 * the wrong class. The quoted field name is used in that error. unbind nulls the same seven fields
 * and may run only once.
 */
package co.ixsara.theanfieldwrap.dialog.unlockEpisodes;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class UnlockEpisodeDialog_ViewBinding implements Unbinder {
    private UnlockEpisodeDialog target;

    public UnlockEpisodeDialog_ViewBinding(UnlockEpisodeDialog target, View source) {
        this.target = target;

        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.txtUnlockToHearMore = Utils.findRequiredViewAsType(source, R.id.txt_unlock_to_hear_more, "field 'txtUnlockToHearMore'", TextView.class);
        target.txtUnlockToHearMoreBody = Utils.findRequiredViewAsType(source, R.id.txt_unlock_to_hear_more_body, "field 'txtUnlockToHearMoreBody'", TextView.class);
        target.btnHowToSubscribe = Utils.findRequiredViewAsType(source, R.id.btn_how_to_subscribe, "field 'btnHowToSubscribe'", Button.class);
        target.llBuyEpisode = Utils.findRequiredViewAsType(source, R.id.ll_buy_episode, "field 'llBuyEpisode'", LinearLayout.class);
        target.txtPodcastCost = Utils.findRequiredViewAsType(source, R.id.txt_podcast_cost, "field 'txtPodcastCost'", TextView.class);
        target.imgToken = Utils.findRequiredViewAsType(source, R.id.img_token, "field 'imgToken'", ImageView.class);
    }

    @Override
    public void unbind() {
        UnlockEpisodeDialog target = this.target;
        // The target reference also records whether the views are bound: null means unbind has
        // already run, so a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.txtUnlockToHearMore = null;
        target.txtUnlockToHearMoreBody = null;
        target.btnHowToSubscribe = null;
        target.llBuyEpisode = null;
        target.txtPodcastCost = null;
        target.imgToken = null;
    }
}
