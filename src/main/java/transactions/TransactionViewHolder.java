package transactions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.ixsara.theanfieldwrap.data.Transaction;

/**
 * A wallet row: each kind of transaction binds its own views over this.
 */
public abstract class TransactionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses look up their own views in itemView, which the base holder keeps.
     */
    public TransactionViewHolder(View itemView) {
        super(itemView);
    }

    /** The rows share no views; each kind shows its transaction itself. */
    public void bind(Transaction transaction) {
    }
}
