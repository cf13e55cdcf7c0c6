/*
 * Row holder for a credit transaction. It fills the item title and the formatted entry date, and
 * its three labels get fixed typefaces once when the holder is created.
 */
package co.ixsara.theanfieldwrap.wallet.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.utils.DateTimeUtils;
import co.ixsara.theanfieldwrap.utils.FontManager;

import transactions.TransactionViewHolder;

public class WalletCreditViewHolder extends TransactionViewHolder {

    @BindView(R.id.txt_credit) TextView txtCredit;
    @BindView(R.id.txt_item_title) TextView txtItemTitle;
    @BindView(R.id.txt_purchase_date) TextView txtPurchaseDate;

    /**
     * Views are bound and typefaces applied once per holder rather than on each bind, since
     * holders are reused across rows.
     */
    public WalletCreditViewHolder(View source) {
        super(source);
        ButterKnife.bind(this, source);
        this.txtCredit.setTypeface(FontManager.getInstance().getDinProBlack());
        this.txtItemTitle.setTypeface(FontManager.getInstance().getDinAlternateBold());
        this.txtPurchaseDate.setTypeface(FontManager.getInstance().getDinAlternateBold());
    }

    @Override
    public void bind(Transaction transaction) {
        super.bind(transaction);
        this.txtItemTitle.setText(transaction.getIapTitle());
        this.txtPurchaseDate.setText(DateTimeUtils.formatDate(transaction.getEntryDate()));
    }
}
