/*
 * Shows wallet transactions in a list with one row type per content type. Podcast and video rows
 * report to their click listeners, and a credit row covers everything else. The list given to the
 * constructor is kept and grows as pages are appended.
 */
package purchases;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.ixsara.theanfieldwrap.R;
import co.ixsara.theanfieldwrap.data.Transaction;
import co.ixsara.theanfieldwrap.wallet.viewholders.WalletCreditViewHolder;
import co.ixsara.theanfieldwrap.wallet.viewholders.WalletPodcastViewHolder;
import co.ixsara.theanfieldwrap.wallet.viewholders.WalletVideoViewHolder;

import java.util.List;

import podcasts.PodcastClickListener;
import transactions.TransactionViewHolder;
import videofeed.OnVideoClickListener;

/**
 * The wallet's transactions: a podcast or a video bought with tokens (the transaction's content
 * type), else a credit of tokens. Later pages are appended.
 */
public class WalletAdapter extends RecyclerView.Adapter<TransactionViewHolder> {
    private static final int CREDIT = 0, PODCAST = 1, VIDEO = 2;

    private final List<Transaction> transactions;
    private final PodcastClickListener podcastListener;
    private final OnVideoClickListener videoListener;

    public WalletAdapter(List<Transaction> transactions, PodcastClickListener podcastListener, OnVideoClickListener videoListener) {
        this.transactions = transactions;
        this.podcastListener = podcastListener;
        this.videoListener = videoListener;
    }

    /** Appends a further page. */
    public void setTransactions(List<Transaction> page) {
        // Null entries are skipped, and only the added rows are announced. Example: 20 rows and a
        // page of 10 with 2 nulls give start 20 and 8 inserted rows; an all-null page inserts 0.
        int start = transactions.size();
        for (Transaction transaction : page) {
            if (transaction != null) transactions.add(transaction);
        }
        notifyItemRangeInserted(start, transactions.size() - start);
    }

    @Override
    public int getItemViewType(int position) {
        String type = transactions.get(position).getContentType();
        // Any other value, null included, gives a credit row, since calling equals on a literal
        // does not throw on null.
        return "podcast".equals(type) ? PODCAST : "video".equals(type) ? VIDEO : CREDIT;
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type from getItemViewType picks the layout and holder; only podcast and video
        // rows get a listener.
        if (viewType == PODCAST) return new WalletPodcastViewHolder(inflate(inflater, R.layout.item_wallet_podcast, parent), podcastListener);
        if (viewType == VIDEO) return new WalletVideoViewHolder(inflate(inflater, R.layout.item_wallet_video, parent), videoListener);
        return new WalletCreditViewHolder(inflate(inflater, R.layout.item_wallet_credit, parent));
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        // The false argument means the parent is used only for layout params, and RecyclerView
        // attaches the row itself.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        holder.bind(transactions.get(position));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }
}
