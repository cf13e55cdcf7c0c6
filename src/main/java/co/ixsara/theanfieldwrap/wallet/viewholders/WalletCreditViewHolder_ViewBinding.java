/*
 * Fills WalletCreditViewHolder's three text fields from the row view by id and clears them again
 * on unbind.
 */
package co.ixsara.theanfieldwrap.wallet.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ixsara.theanfieldwrap.R;

public class WalletCreditViewHolder_ViewBinding implements Unbinder {
    private WalletCreditViewHolder target;

    /**
     * Each lookup is required. A missing id or a view that is not a TextView throws, naming the
     * field in its message.
     */
    public WalletCreditViewHolder_ViewBinding(WalletCreditViewHolder target, View source) {
        this.target = target;

        target.txtCredit = Utils.findRequiredViewAsType(source, R.id.txt_credit, "field 'txtCredit'", TextView.class);
        target.txtPurchaseDate = Utils.findRequiredViewAsType(source, R.id.txt_purchase_date, "field 'txtPurchaseDate'", TextView.class);
        target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.txt_item_title, "field 'txtItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WalletCreditViewHolder target = this.target;
        // Once bindings are cleared, another unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCredit = null;
        target.txtPurchaseDate = null;
        target.txtItemTitle = null;
    }
}
