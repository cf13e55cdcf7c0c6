/*
 * Connects WalletFragment's eight view fields to the views in its inflated layout by id. Each
 * lookup fails if a view is missing or has the wrong type. unbind sets every field back to null
 * and can run only once per binding object.
 */
package co.ixsara.theanfieldwrap.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class WalletFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were filled; set to null by unbind so a second unbind is detected.
     */
    private WalletFragment target;

    /**
     * Every lookup is required. A missing id or wrong view class throws, with the quoted field
     * name in the message.
     */
    public WalletFragment_ViewBinding(WalletFragment target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.txtWalletTitle = Utils.findRequiredViewAsType(source, R.id.txt_wallet_title, "field 'txtWalletTitle'", TextView.class);
        target.txtNoPurchases = Utils.findRequiredViewAsType(source, R.id.txt_no_purchases, "field 'txtNoPurchases'", TextView.class);
        target.txtTokenBalance = Utils.findRequiredViewAsType(source, R.id.txt_token_balance, "field 'txtTokenBalance'", TextView.class);
        target.imgAddTokens = Utils.findRequiredViewAsType(source, R.id.img_add_tokens, "field 'imgAddTokens'", ImageView.class);
        target.rvPurchases = Utils.findRequiredViewAsType(source, R.id.rv_wallet, "field 'rvPurchases'", RecyclerView.class);
        target.srlWallet = Utils.findRequiredViewAsType(source, R.id.srl_wallet, "field 'srlWallet'", SwipeRefreshLayout.class);
        target.llWalletLazyLoader = Utils.findRequiredViewAsType(source, R.id.ll_wallet_lazy_loader, "field 'llWalletLazyLoader'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        WalletFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views, which lets the views be
        // freed.
        target.llBack = null;
        target.txtWalletTitle = null;
        target.txtNoPurchases = null;
        target.txtTokenBalance = null;
        target.imgAddTokens = null;
        target.rvPurchases = null;
        target.srlWallet = null;
        target.llWalletLazyLoader = null;
    }
}
