package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that shows one piece of data, handed to it as a string.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing here; a row that shows data overrides it.
     */
    public void bind(String data) {
    }
}
