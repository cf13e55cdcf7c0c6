package loading;

import androidx.recyclerview.widget.RecyclerView;

import databinding.LoadingItemBinding;

/**
 * The "loading more" row at the end of a paged list.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so the row's views stay reachable; its root is the item view.
     */
    public final LoadingItemBinding binding;

    public LoadingViewHolder(LoadingItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
